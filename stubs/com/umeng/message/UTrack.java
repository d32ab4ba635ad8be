package com.umeng.message;

/** Stand-in for Umeng push's alias tracking types. */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
