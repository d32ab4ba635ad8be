/*
 * Shows one video column, identified by the "columnId" intent extra, under a collapsing banner
 * header with one tab of video lists per child column. onCreate makes the status bar transparent
 * and then calls onHide. onHide prepares the loading and no-network states, reads columnId and, on
 * the first global layout, calls onShow. onShow POSTs the column request, and bindColumnData turns
 * the response into the banner, title, intro, share button, header size and tabs. An AppBarLayout
 * offset listener reads collapseHeight, which the posted runnables write, to switch the status bar
 * overlay and icons as the header collapses. Requests are tagged with this.toString() and
 * cancelled by that tag in onDestroy.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.VideoColumn;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.VideoChannelListFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoColumnActivity extends BaseActivity {
    /********************xml元素********************/
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.layout_collapse)
    CollapsingToolbarLayout layoutCollapse;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.image_top)
    SimpleDraweeView imageTop;
    @BindView(R.id.layout_text)
    LinearLayout layoutText;
    @BindView(R.id.text_intro)
    PFLightTextView textIntro;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.text_no_data)
    PFLightTextView textNoData;

    /********************全局变量********************/
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private int pageIndex;
    /**
     * Stays 0 until a posted runnable measures or computes it; the offset listener ignores
     * scrolling while it is 0.
     */
    private int collapseHeight;  //layout_collapse的高度
    private boolean isFirstLoad = true;
    /**
     * Read from the intent in onHide before any request; sent with the request and put into every
     * tab fragment's arguments.
     */
    private String columnId;

    /********************继承、接口********************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_column;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Returns silently when head, body or columnInfo is missing, and shows head.msg when
     * head.success is false; both exits leave textNoData's visibility and the tabs unchanged.
     */
    private void bindColumnData(String result) {
        VideoColumn videoColumn = JsonUtils.fromJson(result, VideoColumn.class);
        if (videoColumn == null || videoColumn.head == null || videoColumn.body == null || videoColumn.body.columnInfo == null) {
            return;
        }

        VideoColumn.HeadBean head = videoColumn.head;
        if (!head.success) {
            ToastUtils.showToast(head.msg);
            return;
        }

        VideoColumn.BodyBean body = videoColumn.body;
        ImageLoader.loadImage(imageTop, body.bannerUrl);
        layoutCollapse.setTitle(videoColumn.body.columnInfo.columnName);
        textIntro.setText(videoColumn.body.columnInfo.introduce);
        // Captured here but null-checked only at click time, so without share info the button does
        // nothing.
        final VideoColumn.BodyBean.ShareInfoBean shareInfo = videoColumn.body.shareInfo;
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo == null) {
                    return;
                }
                AppActionUtils.showShareBoard(activity, shareInfo.linkUrl, shareInfo.iconUrl, shareInfo.title, shareInfo.description);
            }
        });

        // Posted so it runs after layout, when layoutText has a measured height.
        layoutCollapse.post(new Runnable() {
            @Override
            public void run() {
                // Example at 1080 px width, density 3 and layoutText 300 px: bannerHeight = (int)
                // (1080 / 2.788) = 387, collapseHeight = 387 + 300 - 18 = 669.
                int bannerHeight = (int) (DisplayUtils.getScreenWidth(context) / 2.788f);
                collapseHeight = bannerHeight + layoutText.getHeight() - DisplayUtils.dp2px(context, 6);
                layoutCollapse.getLayoutParams().height = collapseHeight;
                layoutCollapse.requestLayout();

                //展开时标题与顶部的距离
                int marginTop = (bannerHeight - collapseHeight / 2 + DisplayUtils.dp2px(context, 11)) * 2;
                layoutCollapse.setExpandedTitleMarginTop(marginTop);

                // The no-data view is sized to the screen height left below the header.
                int nestedHeight = DisplayUtils.getScreenHeight(context) - collapseHeight;
                ViewGroup.LayoutParams layoutParams = textNoData.getLayoutParams();
                layoutParams.height = nestedHeight;
            }
        });

        // Hidden only once the response has passed every check above.
        textNoData.setVisibility(View.GONE);

        List<VideoColumn.BodyBean.ChildColumnsBean> childList = videoColumn.body.childColumns;
        // With no child columns there is a single "全部视频" tab whose fragment gets only columnId.
        if (childList == null || childList.size() == 0) {
            tabTitles = new String[]{"全部视频"};
            // Cleared before refilling, so a retry through onShow replaces the pages instead of
            // appending duplicates.
            fragments.clear();
            Bundle bundle = new Bundle();
            bundle.putString("columnId", columnId);
            bundle.putString("is_column_page", "column");
            VideoChannelListFragment fragment = new VideoChannelListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        } else {
            // One slot more than the children, because index 0 is "全部视频"; two children give titles
            // [全部视频, c0, c1] and three fragments.
            tabTitles = new String[videoColumn.body.childColumns.size() + 1];
            fragments.clear();
            tabTitles[0] = "全部视频";
            Bundle bundle = new Bundle();
            bundle.putString("columnId", columnId);
            bundle.putString("is_column_page", "column");
            VideoChannelListFragment fragment = new VideoChannelListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

            for (int i = 0; i < videoColumn.body.childColumns.size(); i++) {
                tabTitles[i + 1] = videoColumn.body.childColumns.get(i).columnName;
                bundle = new Bundle();
                bundle.putString("columnId", columnId);
                // Child tabs also carry their own childColumnId, next to the parent columnId.
                bundle.putString("childColumnId", videoColumn.body.childColumns.get(i).columnId);
                bundle.putString("is_column_page", "column");
                fragment = new VideoChannelListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // Both branches keep tabTitles and fragments the same length.
        tabs.setViewPager(viewPager, tabTitles, getSupportFragmentManager(), fragments);
    }

    /**
     * 初始化AppBarLayout监听
     */
    public void initAppBarListener() {
        // The statusBar view is given the system status bar height and starts fully transparent.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        statusBar.setAlpha(0f);

        layoutCollapse.post(new Runnable() {
            @Override
            public void run() {
                // Takes the laid-out header height; bindColumnData's own posted runnable later
                // overwrites it with its computed value.
                collapseHeight = layoutCollapse.getHeight();
            }
        });

        // Collapsed styling applies once the header's remaining height is at most 195 dp.
        final int maxOffset = DisplayUtils.dp2px(context, 195);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 or a negative offset, so its absolute value is the
                // distance scrolled.
                int verticalOffset = Math.abs(offset);
                // Example: collapseHeight 900 and maxOffset 585 (density 3); an offset of -315
                // leaves 900 - 315 = 585, which counts as collapsed.
                if (collapseHeight != 0 && collapseHeight - verticalOffset <= maxOffset) {
                    if (statusBar.getVisibility() != View.VISIBLE) {
                        statusBar.setVisibility(View.VISIBLE);
                    }
                    // The fade starts only from alpha exactly 0 (and the fade-out only from
                    // exactly 1), so repeated offset callbacks during a running fade don't restart
                    // it.
                    if (statusBar.getAlpha() == 0f) {
                        com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(statusBar, "alpha", 0f, 1f);
                        alpha.setDuration(300L);
                        alpha.setInterpolator(new DecelerateInterpolator());
                        alpha.start();
                    }

                    // Adding SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons on API 23
                    // and up; the else branch drops it again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //设置状态栏黑色字体
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }

                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left);
                    }
                    // The back arrow and share icon switch to dark versions to match the collapsed
                    // state; the else branch restores the white ones.
                    imgShare.setImageResource(R.drawable.info_share_new);
                } else {
                    if (statusBar.getAlpha() == 1f) {
                        com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(statusBar, "alpha", 1f, 0f);
                        alpha.setDuration(200L);
                        alpha.setInterpolator(new AccelerateInterpolator());
                        alpha.start();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //设置状态栏白色字体
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_video_white);
                    }
                    imgShare.setImageResource(R.drawable.video_share_white);
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 shows the no-network state and skips the request.
        if (CommonUtils.getNetworkType(context) == 0) //若没有网络
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The request is tagged with this.toString() so onDestroy can cancel it, and it uses a 5
        // second connect timeout.
        DeviceUtils.buildPostParams()
                .url("http://app2.columns.example/app/video/column")
                .addParams("columnId", columnId)
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The LoginCheckCallback super call runs first, then the no-network state
                        // is shown.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("栏目：" + response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // The loading and no-network states are cleared before binding, so a
                        // response that fails the checks in bindColumnData still leaves both off.
                        bindColumnData(response);
                    }
                });
    }

    @Override
    public void onHide() {
        showLoading();// 加载状态
        showNoNetwork();// 无网络状态
        setNoNetworkVisible(false);// 隐藏无网络时的布局

        // Tapping the no-data text retries the request.
        textNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingVisible(true);
                onShow();
            }
        });
        // columnId is read here, before the layout listener below can call onShow.
        columnId = getIntent().getStringExtra("columnId");
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the request goes out only on the first
                // layout pass and not on every later one.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onShow();
            }
        });

        /********************初始化状态栏********************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initAppBarListener();
        } else {
            StatusBarUtils.setStatusBarColor2(activity, 0xFFbdbdbd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so share flows started from the share board
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // statusBarTint is set before super.onCreate, which runs after it.
        statusBarTint = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A transparent, layout-fullscreen status bar lets the banner draw beneath it; the
            // statusBar view covers that strip once the header collapses.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_video_white);
        }
        // onHide holds the screen's setup and the first request.
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending column request by its tag so its callbacks don't run after the
        // activity is gone.
        OkHttpUtils.getInstance().cancelTag(this.toString());
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
