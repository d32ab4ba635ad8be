/*
 * Shows one interview image, sized to the screen's proportions. onViewCreated sets the image
 * view's aspect ratio, and setImageUrl stores a url and loads it through onStop2.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

public class InterviewImageFragment extends BaseFragment {

    @BindView(R.id.image_interview)
    SimpleDraweeView imageInterview;

    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_image;
    }

    @Override
    public void onStop2() {
        ImageLoader.loadImage(imageInterview, imageUrl);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar height is subtracted so the image matches the area below it. Example:
        // 1080 by 1920 with a 60 pixel status bar gives 1080 / 1860, about 0.58.
        float screenHeight = DisplayUtils.getScreenHeight(getContext()) - StatusBarUtils.getStatusBarHeight(getContext());
        float screenWidth = DisplayUtils.getScreenWidth(getContext());
        float aspectRatio = screenWidth / screenHeight;
        imageInterview.setAspectRatio(aspectRatio);
    }

    /**
     * Loads right away, so it needs imageInterview to be bound before it is called.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        LogUtils.logLong("interview  image  " + imageUrl);
        onStop2();
    }
}
