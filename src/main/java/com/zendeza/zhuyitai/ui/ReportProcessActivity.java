/*
 * Shows the full approval process as an expandable list, filled first from a cached JSON reply and
 * then from the server. onCreate resets the status views and parses any cached JSON. On the first
 * global layout it calls onRefresh, which calls onShow to post the request. A changed reply is
 * cached unless it contains the failure marker, and is parsed into a data-provider fragment built
 * from the reply body plus a list fragment. The cacheLoaded flag keeps the no-network view hidden
 * while cached content is on screen.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActionMenuView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ReportProcess1;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.expand.ExpandableDataProvider;
import com.zendeza.zhuyitai.expand.ExpandableDataProviderFragment;
import com.zendeza.zhuyitai.expand.RecyclerListViewFragment;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * 报审报建全流程
 */
public class ReportProcessActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The last reply stored under this key is parsed at startup and compared with each new reply.
     */
    private static final String PROCESS_JSON_KEY = "report_process_json";
    private static final String DATA_PROVIDER_TAG = "data provider";
    private static final String LIST_VIEW_TAG = "list view";
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;

    /**
     * Set only after a non-empty cached reply was handed to parseProcess; from then on
     * setNoNetworkVisible hides the no-network view whatever it is asked.
     */
    private boolean cacheLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_process;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
        loadCachedProcess();
        // The refresh waits for the first global layout, and the listener removes itself first, so
        // the request goes out once, after the views are laid out.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            AppActionUtils.showShareBoard(activity
                    , "news.example/share/bsbj.jsp"
                    , null
                    , "医院报批报建全流程"
                    , "了解医院报批报建全流程及各阶段的工作项；了解每个节点的审批工作流程；快速查找定位您的报批材料去哪个部门办理");
        }
        // Other items, such as home-as-up, still reach the base class, because super is called
        // after the share check.
        return super.onOptionsItemSelected(item);
    }

    private void parseProcess(String response) {
        ReportProcess1 reportProcess = JsonUtils.fromJson(response, ReportProcess1.class);
        // head, body and body.process must all be present. Otherwise loading is hidden and the
        // no-network view is requested, which cacheLoaded may override.
        if (reportProcess != null && reportProcess.head != null && reportProcess.body != null && reportProcess.body.process != null) {
            ExpandableDataProviderFragment dataProviderFragment = new ExpandableDataProviderFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("report_process", reportProcess.body);
            dataProviderFragment.setArguments(bundle);
            // commitAllowingStateLoss lets this run from a network callback that may arrive after
            // the activity's state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.data, dataProviderFragment, DATA_PROVIDER_TAG)
                    .commitAllowingStateLoss();
            // The list fragment is replaced, so each successful call leaves a single one in the
            // container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new RecyclerListViewFragment(), LIST_VIEW_TAG)
                    .commitAllowingStateLoss();
            setNoNetworkVisible(false);
            setLoadingVisible(false);
        } else {
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        }
    }

    private void loadCachedProcess() {
        String cachedProcess = CacheManager.getInstance(context).getString(PROCESS_JSON_KEY);
        // cacheLoaded depends only on the string being non-empty, not on parseProcess succeeding.
        if (!TextUtils.isEmpty(cachedProcess)) {
            parseProcess(cachedProcess);
            cacheLoaded = true;
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // For example, with cached content shown (cacheLoaded true), a failed refresh calls
            // this with true and the view is set to GONE. With no cache, the same call makes it
            // VISIBLE. A null noNetworkView makes the call a no-op.
            if (visible && !cacheLoaded) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    public ExpandableDataProvider getDataProvider() {
        // Finds the fragment that parseProcess added under DATA_PROVIDER_TAG. A successful parse
        // must come first, because the result is cast and used without a null check.
        ExpandableDataProviderFragment f = (ExpandableDataProviderFragment) getSupportFragmentManager().findFragmentByTag(DATA_PROVIDER_TAG);
        return f.getDataProvider();
    }

    @Override
    public void onRefresh() {
        onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            DeviceUtils.buildPostParams()
                    .url("http://api.example/app/aprovalProcess/getAprovalProcess.action")
                    .tag(toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            CacheManager cacheManager = CacheManager.getInstance(context);
                            String cachedProcess = cacheManager.getString(PROCESS_JSON_KEY);
                            // An unchanged reply skips both the cache write and re-parsing. The
                            // views from the cached parse stay, loading is hidden, and cacheLoaded
                            // overrides the no-network request.
                            if (response.equals(cachedProcess)) {
                                setLoadingVisible(false);
                                setNoNetworkVisible(true);
                            } else {
                                // A reply containing the failure marker is still parsed but never
                                // cached, so it cannot replace good cached data.
                                if (!response.contains("失败")) {
                                    cacheManager.putString(PROCESS_JSON_KEY, response);
                                }
                                parseProcess(response);
                            }
                        }
                    });
        }
    }

    @Override
    public void onHide() {
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        // Top padding equal to the status bar height keeps the loading view's content below the
        // status bar.
        loadingView.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
    }

}
