/*
 * Shows a full-screen startup ad built from CacheManager entries, optionally scaling a background
 * image from startScale to endScale, and closes itself when a countdown ends or the skip label is
 * tapped. loadAd runs on every onResume: it reads the cached settings, loads the images, sets the
 * click handlers, sets the countdown and posts countdownRunnable. The runnable lowers the
 * countdown once a second and finishes the activity at zero. onDestroy removes all callbacks still
 * pending on handler, and the back key does nothing.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.StatusBarUtils;

public class ADActivity extends AutoLayoutActivity {
    @BindView(R.id.image_background)
    SimpleDraweeView imageBackground;
    @BindView(R.id.image_foreground)
    SimpleDraweeView imageForeground;
    @BindView(R.id.image_below)
    ImageView imageBelow;
    @BindView(R.id.text_jump)
    TextView textJump;
    /**
     * Used as the Context for cache, push, layout and navigation calls in this class.
     */
    private Activity activity = this;

    private String backgroundImageUrl;
    private String adImageUrl;

    /**
     * Filled in loadAd from cached text. A value of 0 means no animation is configured, and it
     * also decides how long the countdown runs.
     */
    private int animateTimeSeconds;
    private float startScale;
    private float endScale;

    // 点击跳过按钮关闭页面
    private View.OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithAnimation();
        }
    };

    /**
     * Created while the activity is being constructed, so countdownRunnable runs on that thread's
     * looper and may update views.
     */
    private Handler handler = new Handler();

    /**
     * loadAd always overwrites this before the first post, so 3 here is only the starting value.
     */
    private int countdown = 3; // 设置计时器的数值，用于倒计时的过程
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace with animateTimeSeconds 4: loadAd sets 6; the ticks at 1.3 s, 2.3 s and so on
            // show 5, 4, 3, 2, 1, and at 6.3 s the count reaches 0 and the page closes.
            countdown--;
            if (countdown == 0) { // 倒计时结束，关闭页面
                finishWithAnimation();
            } else { // 更新倒计时文字
                // Every branch shows the same "Ns 关闭" label; they differ only in whether the skip
                // listener is set again.
                if (animateTimeSeconds != 0) { // 配置了动画时长
                    if (countdown <= 3) {
                        textJump.setText(String.valueOf(countdown) + "s 关闭");
                        textJump.setOnClickListener(jumpClickListener);
                    } else {
                        textJump.setText(String.valueOf(countdown) + "s 关闭");
                    }
                } else {
                    textJump.setText(String.valueOf(countdown) + "s 关闭");
                    textJump.setOnClickListener(jumpClickListener);
                }
                // The runnable reposts itself, so the chain stops only at zero or when onDestroy
                // clears the handler.
                handler.postDelayed(countdownRunnable, 1000); // 1秒后继续倒计时
            }
        }
    };

    // 关闭广告页并执行退出动画
    private void finishWithAnimation() {
        // The pending transition is applied after finish so this close uses activity_out; the 0
        // means no enter animation for the screen underneath.
        finish();
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        ButterKnife.bind(this);

        PushAgent.getInstance(activity).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭后停止倒计时
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because of this, the ad settings are reread and the countdown is set again each time the
        // activity comes back to the front.
        loadAd();
    }

    public void loadAd() {
        CacheManager msCacheManager = CacheManager.get(activity);
        adImageUrl = msCacheManager.getAsString("start_ad_image");
        backgroundImageUrl = msCacheManager.getAsString("start_ad_background");
        try {
            // A missing value (null) or a non-numeric value throws; the catch falls back to 0,
            // meaning no animation and a 3 second countdown.
            animateTimeSeconds = Integer.parseInt(msCacheManager.getAsString("start_ad_animate_time"));
        } catch (Exception e) {
            animateTimeSeconds = 0;
            e.printStackTrace();
        }
        try {
            // Float.parseFloat throws for both null and malformed text; either way the scale
            // defaults to 1.0, i.e. no zoom.
            startScale = Float.parseFloat(msCacheManager.getAsString("start_ad_start_scale"));
        } catch (Exception e) {
            startScale = 1.0f;
            e.printStackTrace();
        }
        try {
            endScale = Float.parseFloat(msCacheManager.getAsString("start_ad_end_scale"));
        } catch (Exception e) {
            endScale = 1.0f;
            e.printStackTrace();
        }

        final String adId = msCacheManager.getAsString("ad_id");
        final String jumpUrl = msCacheManager.getAsString("ad_jump_url");
        final String linkLocation = msCacheManager.getAsString("ad_link_location");
        final String belongPd = msCacheManager.getAsString("ad_belong_pd");
        final String productType = msCacheManager.getAsString("ad_product_type");
        final String productId = msCacheManager.getAsString("ad_product_id");

        ImageLoader.loadImage(imageBackground, backgroundImageUrl);
        // The start scale is applied at once, so the background first appears at startScale,
        // before the animation begins.
        ViewHelper.setScaleX(imageBackground, startScale);
        ViewHelper.setScaleY(imageBackground, startScale);
        ImageLoader.loadImage(imageForeground, adImageUrl);
        imageForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppActionUtils.recordAdVisit(adId);
                // With a jump URL, an H5 page opens and this activity finishes. Otherwise the app
                // target is opened and this activity stays until its countdown ends.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    AppActionUtils.openH5Page(activity, jumpUrl);
                    finish();
                } else {
                    AppActionUtils.openAdTarget(activity, linkLocation, belongPd, productType, productId);
                }
            }
        });

        // textJump下移到状态栏以下
        int jumpMarginTop = StatusBarUtils.getStatusBarHeight(activity) + DisplayUtils.dp2px(activity, 10f);
        ((android.widget.RelativeLayout.LayoutParams) textJump.getLayoutParams()).topMargin = jumpMarginTop;
        // Countdown is the animation time plus 2, e.g. 4 gives 6. With no animation it is 3.
        if (animateTimeSeconds != 0) {
            countdown = animateTimeSeconds + 2; // 动画时长再加2秒
            textJump.setText(String.valueOf(countdown) + "s 关闭");
            textJump.setOnClickListener(jumpClickListener);
        } else {
            countdown = 3;
            textJump.setText(String.valueOf(countdown) + "s 关闭");
            textJump.setOnClickListener(jumpClickListener);
        }

        // The first decrement comes after 1.3 s instead of 1 s, so the first number stays on
        // screen slightly longer.
        handler.postDelayed(countdownRunnable, 1300);

        // With no background URL, the placeholder image shows and no scaling animation is started.
        if (TextUtils.isEmpty(backgroundImageUrl)) { // 没有背景图片时显示底图
            imageBelow.setVisibility(View.VISIBLE);
        } else {
            imageBelow.setVisibility(View.GONE);
            // 300ms后执行背景缩放动画
            imageBackground.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scales from startScale to endScale over animateTimeSeconds seconds, slowing
                    // near the end. With 0 seconds, it jumps straight to endScale.
                    ViewPropertyAnimator.animate(imageBackground).setDuration(animateTimeSeconds * 1000).setInterpolator(new DecelerateInterpolator()).scaleX(endScale).scaleY(endScale).start();
                }
            }, 300);
        }
    }

    /**
     * The empty body swallows the back key.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
}
