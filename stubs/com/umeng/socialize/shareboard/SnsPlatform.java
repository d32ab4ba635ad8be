package com.umeng.socialize.shareboard;

/** Stand-in for Umeng share's board entry. */
public class SnsPlatform {
}
