/*
 * Shows one video's detail screen. It reads an article id and a parcelled VideoDetail body from
 * the fragment arguments, starts the player, fills the title, summary and counters, and wires the
 * like, collect and comment buttons. onViewCreated needs the views bound in onCreateView, because
 * its call to onStop2 touches both the views and videoDetail. Like and collect send GET requests
 * tagged with this.toString(), which lets onDestroy cancel any still pending. Collect changes the
 * shared videoDetail state and the star icon only after the server reports success, while like
 * raises its counter at once.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nineoldandroids.animation.AnimatorSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.VideoDetail;
import com.zendeza.zhuyitai.bean.eventbus.CancelVideoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.VideoCollectEvent;
import com.zendeza.zhuyitai.common.AliyunVideoPlayer;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.VideoItem;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.view.CommentListPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public class VideoDetailFragment extends BaseFragment {

    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.text_title)
    PFLightTextView textTitle;
    @BindView(R.id.text_see_count)
    PFLightTextView textSeeCount;
    @BindView(R.id.tip_intro)
    PFLightTextView tipIntro;
    @BindView(R.id.text_intro)
    PFLightTextView textIntro;
    @BindView(R.id.open_comment)
    PFLightTextView openComment;
    @BindView(R.id.button_like)
    PFLightTextView buttonLike;
    @BindView(R.id.button_collect)
    PFLightTextView buttonCollect;
    @BindView(R.id.layout_foot)
    RelativeLayout layoutFoot;
    //点赞+1
    @BindView(R.id.text_add_one)
    PFLightTextView textAddOne;

    /**
     * Parcelled body read from the "video_info" argument. The like and collect handlers change
     * likeNum, collectNum and isMyCollected on it in place, so later clicks and redraws see the
     * updated values.
     */
    private VideoDetail.BodyBean videoDetail;

    //文章id
    private String articleId;
    /**
     * Created on the first like tap and reused on every later tap.
     */
    private AnimatorSet likeAnimation;
    /**
     * Built on the first comment tap from the values captured in onStop2; later taps reuse the
     * same popup rather than building a new one.
     */
    private CommentListPopup commentPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * Fills the whole screen from videoDetail and attaches the button listeners. It needs bound
     * views and a non-null videoDetail, which onViewCreated supplies before calling it.
     */
    @Override
    public void onStop2() {
        super.onStop2();

        showNoNetwork();
        setNoNetworkVisible(false);

        // Keeps a 16:9 box from the screen width, e.g. 1080 px wide gives 1080 / 1.777 = 607.7,
        // cast down to 607 px.
        int height = (int) (DisplayUtils.getScreenWidth(getContext()) / 1.777f);
        jzVideo.getLayoutParams().height = height;

        jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The video is addressed by its VOD id and play auth and played through AliyunVideoPlayer.
        // SAVE_PROGRESS is a static Jzvd flag, so switching it off applies to every player, not
        // only this one.
        jzVideo.setUp(new VideoItem(videoDetail.videoInfo.vodVideoId, videoDetail.videoInfo.vodVideoPlayAuth, true), 0, AliyunVideoPlayer.class);
        Jzvd.SAVE_PROGRESS = false;
        jzVideo.startVideo();
        textTitle.setText(videoDetail.videoInfo.title);

        // A null or empty summary hides the intro label and clears the text, so no empty section
        // shows.
        if (!TextUtils.isEmpty(videoDetail.videoInfo.summary)) {
            tipIntro.setVisibility(View.VISIBLE);
            textIntro.setText(videoDetail.videoInfo.summary);
        } else {
            tipIntro.setVisibility(View.GONE);
            textIntro.setText("");
        }

        textSeeCount.setText(String.valueOf(videoDetail.videoInfo.pvNum));
        buttonLike.setText(String.valueOf(videoDetail.videoInfo.likeNum));
        buttonCollect.setText(String.valueOf(videoDetail.videoInfo.collectNum));
        int drawableRes;
        // Only the value 1 counts as collected; any other value shows the empty star.
        if (videoDetail.isMyCollected == 1) {
            drawableRes = R.drawable.video_star_select;
        } else {
            drawableRes = R.drawable.video_star;
        }

        setCollectDrawable(buttonCollect, getContext(), drawableRes);

        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有昵称 没有就要求设置昵称
                String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
                if (!"暂无".equals(token) && !UserUtils.hasNickName(getContext())) {
                    NickNameDialogs.showSetNameDialog(getActivity(), null);
                    return;
                }

                // Network type 0 is treated as no connection.
                if (CommonUtils.getNetworkType(getContext()) == 0) {
                    // 网络不可用
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }

                if (likeAnimation == null) {
                    likeAnimation = new AnimatorSet();
                    AppActionUtils.animateViews(likeAnimation, buttonLike, textAddOne, null);
                }
                likeAnimation.start();

                // The counter is raised locally without waiting for a reply, because likeVideo's
                // callback only logs. The shown count therefore does not depend on the server's
                // answer.
                likeVideo(getContext(), articleId);
                videoDetail.videoInfo.likeNum++;
                buttonLike.setText(String.valueOf(videoDetail.videoInfo.likeNum));
            }
        });

        buttonCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectVideo(getContext());
            }
        });

        // Copied into locals once so the anonymous listener can capture them; the popup keeps
        // these setup-time values.
        int commentNum = videoDetail.videoInfo.commentNum;
        String reportCommentUrl = videoDetail.reportCommentUrl;
        int isComment = videoDetail.isComment;
        openComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopup == null) {
                    commentPopup = new CommentListPopup(getActivity(), articleId, commentNum, reportCommentUrl, openComment, isComment);
                }
                commentPopup.show();
            }
        });
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Jzvd.backPress returns true when a player handles back itself, e.g. by leaving
        // fullscreen. In that case true is returned; otherwise the base answer is used.
        if (Jzvd.backPress()) {
            return true;
        } else {
            return super.isLazyLoadEnabled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields against the view built by the base class, before
        // onViewCreated reads them.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消网络请求
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Static call that releases every Jzvd player, not just jzVideo.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments must be present: null arguments throw here, and a missing "video_info"
        // makes onStop2 fail when it reads videoDetail.
        articleId = getArguments().getString("articleId");
        videoDetail = getArguments().getParcelable("video_info");

        // Must come after the two fields above are set, since onStop2 reads both.
        onStop2();
        // Positions are only known after layout, so this one-shot listener removes itself first
        // and runs once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Centres the "+1" text on the like button. For example, x = 100 and width 61 give
                // 100 + 30 = 130, since width / 2 is integer division.
                float x = buttonLike.getX() + buttonLike.getWidth() / 2;
                textAddOne.setX(x);
            }
        });

    }

    /**
     * Toggles the collect state on the server. Without a stored token it prompts for login and
     * sends nothing. Otherwise it picks the cancel or collect endpoint from the current
     * isMyCollected and sends the article id, user id and token.
     */
    public void collectVideo(final Context context) {
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        if ("暂无".equals(token)) {
            ToastUtils.showToast("尚未登录，请您先登录");
            startActivity(new Intent(getActivity(), LogInActivity.class));
            return;
        }

        String url;
        if (videoDetail.isMyCollected == 1) {
            //取消收藏
            url = "https://app2.example/app/video/cancelCollect";
        } else {
            url = "https://app2.example/app/video/doCollect";
        }
        DeviceUtils.buildGetParams()
                .url(url)
                .addParams("articleId", articleId)
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    // A failed connection is only logged; the icon, count and flag stay as they
                    // were.
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logLong("收藏接口 网络连接失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        // The server message is shown whether or not the call succeeded. State
                        // flips only when success is true. A parse result without a head does
                        // nothing at all.
                        Head head = JsonUtils.fromJson(result, Head.class);
                        if (head != null && head.head != null) {
                            ToastUtils.showToast(head.head.msg);
                            if (!head.head.success) {
                                return;
                            }
                            int drawableRes;
                            // Flips the flag, moves the count by one and posts a matching event.
                            // Only the cancel event carries the article id.
                            if (videoDetail.isMyCollected == 1) {
                                videoDetail.isMyCollected = 0;
                                videoDetail.videoInfo.collectNum--;
                                drawableRes = R.drawable.video_star;
                                EventBus.getDefault().post(new CancelVideoCollectEvent(articleId));
                            } else {
                                videoDetail.isMyCollected = 1;
                                drawableRes = R.drawable.video_star_select;
                                videoDetail.videoInfo.collectNum++;
                                EventBus.getDefault().post(new VideoCollectEvent());
                            }
                            buttonCollect.setText(String.valueOf(videoDetail.videoInfo.collectNum));
                            setCollectDrawable(buttonCollect, getContext(), drawableRes);
                        }
                    }
                });

    }

    /**
     * Sends a like for the article. The user id and token are added only when both are stored, so
     * an anonymous like carries just the article id. The response is logged and nothing else
     * changes.
     */
    public void likeVideo(final Context context, String articleId) {
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        GetBuilder builder = DeviceUtils.buildGetParams()
                .url("https://app2.example/app/video/like")
                .addParams("articleId", articleId)
                .tag(this.toString());
        if (!TextUtils.isEmpty(userId) && !"暂无".equals(token)) {
            builder.addParams("userId", userId)
                    .addParams("token", token);
        }
        builder.build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logLong("点赞接口 网络连接失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.logLong(result);
                        LogUtils.logLong("点赞接口 发送成功");
                    }
                });

    }

    /**
     * 设置收藏按钮的图标
     */
    public void setCollectDrawable(TextView textView, Context context, int drawableRes) {
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. Without them the icon would not show at the expected size.
        Drawable nav_up = ContextCompat.getDrawable(context, drawableRes);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawables(nav_up, null, null, null);
        //设置图片和文字的间距
        textView.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 7));
    }
}
