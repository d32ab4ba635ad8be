package com.umeng.message.common.inter;

/** Stand-in for Umeng push's tag result type. */
public interface ITagManager {
    class Result {
    }
}
