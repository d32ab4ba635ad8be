/*
 * Shows a document's pages in a vertical RecyclerView with a page counter, a share button and
 * reading-time reporting. onCreate reads the article id from the "infoId" extra. It calls onHide
 * to reset the screen to its loading state and onShow to fetch the document. The JSON reply goes
 * to showPdf, which fills the counter, title, adapter and share menu. A scroll listener keeps the
 * current-page text in step with the last fully visible item. onStart and onStop mark the time on
 * screen, and each onStop posts the seconds read and a progress percentage.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewPropertyAnimator;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.H5PdfRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.H5Pdf;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.DetailMenuPopup;

import okhttp3.Call;

public class H5PdfActivity extends BaseActivity {

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_now_page)
    TextView textNowPage;
    @BindView(R.id.text_all_page)
    TextView textAllPage;
    @BindView(R.id.layout_page)
    LinearLayout layoutPage;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.layout_delete)
    FrameLayout layoutDelete;
    @BindView(R.id.loading_view)
    ProgressView loadingView;

    private boolean loading = false;
    private AnimatorSet shareBridge;
    /**
     * Parsed body of the last reply. It is set in showPdf even when the reply reports failure.
     */
    private H5Pdf.BodyBean body;

    /**
     * Page total parsed from body.fileNum. It is 0 when the value is missing or not a number, and
     * 0 turns off the page updates in the scroll listener.
     */
    private int pageCount;

    private ViewPropertyAnimator bridge;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private String pdfUrl;

    /**
     * Set in onStart and onStop. Their difference is the read time posted in reportReadingStats.
     */
    private long startTime, stopTime;
    /**
     * These three feed the progress percentage in reportReadingStats, and a totalPages of 0 makes
     * that percentage 0.
     */
    public double readRatio;
    public int totalPages;
    public int viewedPages;
    private int pageIndex;

    private DetailMenuPopup loadingDialog;

    /**
     * Sent as the articleId parameter of the detail request and passed to the stats request. It is
     * null if the intent has no "infoId" extra.
     */
    private String articleId;
    private H5PdfRecyclerAdapter pdfAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_pdf;
    }

    /**
     * Vertical list of page items with fixed size. The listener remembers the last scroll state,
     * because onScrolled alone cannot tell a user scroll from a layout pass.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, the idle state, so scroll callbacks before any state change, such as
            // the first layout, leave the counter untouched.
            private int currentScrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动时更新当前页码
                int lastVisibleItemPosition = 0;
                // Only a user drag or the settle after a fling updates the counter.
                if (currentScrollState == RecyclerView.SCROLL_STATE_DRAGGING || currentScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastCompletelyVisibleItemPosition();
                        // findLastCompletelyVisibleItemPosition gives -1 when no item is fully
                        // visible and 0 for the first item. Both are skipped, as is any position
                        // past pageCount. The position is shown as the page number as-is: with
                        // pageCount 10 and item 4 fully in view, the text becomes "4/" next to the
                        // total in textAllPage.
                        if (pageCount > 0 && lastVisibleItemPosition > 0 && lastVisibleItemPosition <= pageCount) {
                            textNowPage.setText(String.valueOf(lastVisibleItemPosition) + "/");
                        }
                    }
                }
            }
        });
    }

    /**
     * When parsing fails or there is no body, nothing is shown, and the caller has already hidden
     * both overlays. A reply whose head reports failure shows the server message and stops before
     * the counter and list appear.
     */
    private void showPdf(String response) {
        H5Pdf data = JsonUtils.fromJson(response, H5Pdf.class);
        if (data != null && data.body != null) {
            body = data.body;
            if (!data.head.success) {
                ToastUtils.showToast(data.head.msg);
                return;
            }
            // The counter resets to page 1 and shows fileNum as given, even if that value fails to
            // parse below.
            layoutPage.setVisibility(View.VISIBLE);
            textNowPage.setText("1/");
            textAllPage.setText(body.fileNum);
            try {
                pageCount = Integer.parseInt(body.fileNum);
            } catch (Exception e) {
                pageCount = 0;
            }

            // busi_type codes 1 to 4 pick a section title. Any other value keeps the current
            // toolbar title.
            if (!TextUtils.isEmpty(data.body.busi_type)) {
                switch (data.body.busi_type) {
                    case "1":
                        setToolbarTitle("产品介绍");
                        break;
                    case "2":
                        setToolbarTitle("项目介绍");
                        break;
                    case "3":
                        setToolbarTitle("解决方案");
                        break;
                    case "4":
                        setToolbarTitle("团队介绍");
                        break;
                    default:
                        break;
                }
            }

            // A new adapter is built for each reply, so a retry replaces the list rather than
            // adding to it.
            pdfAdapter = new H5PdfRecyclerAdapter(H5PdfActivity.this, body);
            mRecyclerView.setAdapter(pdfAdapter);

            layoutDelete.setVisibility(View.GONE);
            String coverImg = body.coverImg;
            // An empty cover is replaced by the platform name string, and the share title gets the
            // platform prefix.
            if (TextUtils.isEmpty(coverImg)){
                coverImg = "示例平台";
            }
            setupShareMenu(body.share_url, coverImg, "示例平台-" + body.title, body.summary);
        }
    }

    /**
     * Adds one always-visible share action to the toolbar's ActionMenuView. Clearing the menu
     * first stops repeated calls, such as after a retry, from adding a second share item.
     */
    private void setupShareMenu(final String url, final String cover, final String title, final String summary) {
        actionMenuView.setVisibility(View.VISIBLE);
        actionMenuView.getMenu().clear();
        MenuItem menuItem = actionMenuView.getMenu().add(Menu.NONE, R.id.action_share, Menu.NONE, "分享");
        menuItem.setIcon(R.drawable.info_share);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // An empty summary becomes a single space rather than empty text.
        final String finalSummary = TextUtils.isEmpty(summary) ? " " : summary;

        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AppActionUtils.showShareBoard(activity, url, cover, title, finalSummary);
                return true;
            }
        });
    }

    /**
     * Read time is in whole seconds, truncated, so 12,900 ms becomes 12. Progress is (viewedPages
     * + readRatio) / totalPages as a rounded percentage in floating point; for example, 3 pages
     * plus 0.5 of 10 gives 35. When totalPages is 0, progress stays 0 instead of dividing by zero.
     */
    private void reportReadingStats() {
        long readSeconds = (stopTime - startTime) / 1000;
        long progress = 0;
        if (totalPages != 0) {
            progress = Math.round((viewedPages + readRatio) / totalPages * 100.0);
        }
        LogUtils.logLong("浏览时间：" + readSeconds + "，浏览百分比：" + progress);

        // 去掉末尾的 "app/" 得到站点根地址
        String reportUrl = "http://app2.example/app/".substring(0, 20) + "tongji/" + readSeconds + "/" + progress;
        // The report uses the article's referer-style params and a 5-second connect timeout. Both
        // callbacks are empty, so a failed report is never shown to the user. The URL keeps the
        // first 20 characters of the base address, so that count must change along with the
        // string.
        DeviceUtils.buildRefererPostParams(articleId)
                .url(reportUrl)
                .tag("tongJi")
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }

    /**
     * Returning false suppresses the activity's options menu; the share action lives in
     * actionMenuView instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Toolbar navigation behaves like the back key.
     */
    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    /**
     * A network type of 0 is treated as offline: the no-network view is shown and no request is
     * made. Otherwise each call posts a new detail request for articleId.
     */
    @Override
    public void onShow() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (layoutNoWifi != null) {
                layoutNoWifi.setVisibility(View.VISIBLE);
            }
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.GONE);
            }
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/lx/article/pdfDetail.action")
                .tag(this.toString())
                .addParams("articleId", articleId)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("示例平台 pdf: " + response);
                        if (layoutNoWifi != null) {
                            layoutNoWifi.setVisibility(View.GONE);
                        }
                        if (layoutLoading != null) {
                            layoutLoading.setVisibility(View.GONE);
                        }
                        showPdf(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (layoutNoWifi != null) {
                            layoutNoWifi.setVisibility(View.VISIBLE);
                        }
                        if (layoutLoading != null) {
                            layoutLoading.setVisibility(View.GONE);
                        }
                        super.onError(call, e);
                    }
                });
    }

    /**
     * Resets the screen to its loading state, with the page counter hidden and the loading view
     * shown. It also adds the scroll listener and sets the retry tap, so it must run before
     * onShow, as onCreate does. Tapping the no-network view swaps back to loading and calls onShow
     * again.
     */
    @Override
    public void onHide() {
        setupRecyclerView();
        layoutPage.setVisibility(View.GONE);
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(View.GONE);
        }
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
        }
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutNoWifi != null) {
                    layoutNoWifi.setVisibility(View.GONE);
                }
                if (layoutLoading != null) {
                    layoutLoading.setVisibility(View.VISIBLE);
                }
                onShow();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so it can finish share flows started from the
        // share board.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("infoId");
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share library release what it holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 201 is the request code this screen handles for storage permission. Only an explicit
        // denial in the first result shows the warning; an empty result does nothing.
        if (requestCode == 201) {
            if (grantResults.length > 0 && !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new start time is taken each time the screen becomes visible, so each start-to-stop
        // span is reported on its own.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop, including moving to the background, posts one report for the span since the
        // last onStart.
        stopTime = System.currentTimeMillis();
        reportReadingStats();
    }
}
