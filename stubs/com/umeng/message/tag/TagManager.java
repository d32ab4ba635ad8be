package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

/** Stand-in for Umeng push's tags: no push service is present here, so every change answers failure. */
public class TagManager {
    public void addTags(TCallBack callback, String... tags) {
        callback.onMessage(false, null);
    }

    public void deleteTags(TCallBack callback, String... tags) {
        callback.onMessage(false, null);
    }

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }
}
