package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

/** Stand-in for Umeng share's ShareAction: no share board or platform is present here, so opening the board answers cancel and sharing answers an error. */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Ignored: the board callback is never called here, while Umeng calls it for the tapped
     * platform.
     */
    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public void open(ShareBoardConfig config) {
        if (listener != null) listener.onCancel(platform);
    }

    public void share() {
        if (listener != null) listener.onError(platform, new UnsupportedOperationException("sharing to " + platform + " is not available"));
    }
}
