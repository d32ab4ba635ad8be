/*
 * Shows one video's detail screen. It reads an articleId from the launching Intent and waits for
 * the first layout pass. It then posts that id to the detail endpoint and, on a successful reply,
 * builds three tab fragments that get the same arguments Bundle, and attaches them to a ViewPager
 * through SlidingTabLayout. The loading and no-network overlays are swapped around each request,
 * and tapping the no-network overlay repeats the request through onShow. Sharing goes through
 * UMShareAPI, which receives activity results and is released in onDestroy, and back presses go to
 * Jzvd first.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.VideoDetail;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.fragment.VideoDetailColumnListFragment;
import com.zendeza.zhuyitai.fragment.VideoDetailFragment;
import com.zendeza.zhuyitai.fragment.VideoRelatedListFragment;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class VideoDetailActivity extends BaseActivity {
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;
    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in onHide from the "articleId" Intent extra, and null if that extra is absent; it is
     * sent as the request parameter and copied into every fragment's arguments.
     */
    private String articleId;
    /**
     * Tab labels, paired by index with the fragments list: entry 0 labels VideoDetailFragment, 1
     * VideoRelatedListFragment and 2 VideoDetailColumnListFragment.
     */
    private String[] tabTitles = new String[]{"视频", "相关视频", "其他栏目"};
    /**
     * Rebuilt on each successful response and cleared first, so a retry does not append a second
     * set of three pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while BaseActivity's
        // onCreate runs; the status bar is then set to black explicitly.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor2(this, Color.BLACK);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeAsUpIndicator(R.drawable.arrow_left_video_white);
        }
        // onHide holds this screen's setup; the request itself starts later, from the layout
        // listener that onHide registers.
        onHide();
    }

    @Override
    public void onHide() {
        // Starts with the no-network overlay hidden; the loading overlay appears only once the
        // layout listener fires.
        setNoNetworkVisible(false);
        articleId = getIntent().getStringExtra("articleId");
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first callback makes the request run once per
                // registration; without it every later layout pass would start another detail
                // request and rebuild the tabs.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onShow();
            }
        });

        // Retry path: tapping the no-network overlay hides it, shows the loader and repeats the
        // request with the same articleId.
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onShow();
            }
        });
        // A limit of 2 keeps the pages on either side alive, so with three tabs all of them stay
        // created whichever one is selected.
        viewpagerTab.setOffscreenPageLimit(2);
    }

    @Override
    public void onShow() {
        // A network type of 0 takes the offline branch: no request is made, the loader is hidden
        // and the tappable no-network overlay is shown instead.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            // Posts articleId with a 5000 ms connect timeout. The tag is this activity's
            // toString(), the same key onDestroy passes to cancelTag, so a request still in flight
            // is cancelled when the activity is destroyed.
            DeviceUtils.buildPostParams()
                    .url("http://app2.videoportal.example/app/video/videoDetail")
                    .addParams("articleId", articleId)
                    .tag(toString())
                    .build()
                    .connTimeOut(5 * 1000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // The parent callback's error handling runs first; then the loader is
                            // swapped for the retry overlay.
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong("详情：" + response);
                            // Both overlays are hidden before parsing, so a reply that fails the
                            // checks in showDetail leaves neither an overlay nor new tabs on
                            // screen.
                            setNoNetworkVisible(false);
                            setLoadingVisible(false);
                            showDetail(response);
                        }
                    });
        }
    }

    /**
     * Parses the JSON reply into VideoDetail and goes on only when the object, its head and its
     * body are all non-null; if any is missing it returns without a toast. When head.success is
     * false the head's msg is toasted and the tabs stay as they were.
     */
    private void showDetail(String response) {
        VideoDetail videoDetail = JsonUtils.fromJson(response, VideoDetail.class);
        if (videoDetail != null) {
            VideoDetail.HeadBean head = videoDetail.head;
            VideoDetail.BodyBean body = videoDetail.body;
            if (head != null && body != null) {
                if (head.success) {
                    // Captured as final for the click listener; when shareInfo is null the
                    // listener is still installed but does nothing on tap.
                    final VideoDetail.BodyBean.ShareInfoBean shareInfo = body.shareInfo;
                    imgShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shareInfo == null) {
                                return;
                            }
                            AppActionUtils.showShareBoard(activity, shareInfo.linkUrl,
                                    shareInfo.iconUrl, shareInfo.title, shareInfo.description);
                        }
                    });
                    fragments.clear();
                    // One Bundle instance, holding articleId and the parsed body under
                    // "video_info", is passed to all three fragments.
                    Bundle articleIdBundle = new Bundle();
                    articleIdBundle.putString("articleId", articleId);
                    articleIdBundle.putParcelable("video_info", videoDetail.body);
                    Fragment videoDetailFragment = new VideoDetailFragment();
                    Fragment videoRelatedListFragment = new VideoRelatedListFragment();
                    Fragment videoDetailColumnListFragment = new VideoDetailColumnListFragment();
                    videoDetailFragment.setArguments(articleIdBundle);
                    videoRelatedListFragment.setArguments(articleIdBundle);
                    videoDetailColumnListFragment.setArguments(articleIdBundle);
                    fragments.add(videoDetailFragment);
                    fragments.add(videoRelatedListFragment);
                    fragments.add(videoDetailColumnListFragment);
                    // SlidingTabLayout receives the titles, fragment manager and fragment list and
                    // attaches them to viewpagerTab; titles and fragments pair by index.
                    tabs.setViewPager(viewpagerTab, tabTitles, getSupportFragmentManager(), fragments);
                } else {
                    ToastUtils.showToast(head.msg);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; when Jzvd.backPress() returns true the press
        // is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        // The null check makes calls that arrive while the bound field is null do nothing instead
        // of throwing.
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (layoutLoad != null) {
            layoutLoad.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity's toString(), then releases the
        // UMShareAPI instance tied to this activity.
        OkHttpUtils.getInstance().cancelTag(toString());
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown; sharing is reached only through
        // imgShare.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so that share flows which opened another activity can
        // deliver their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
