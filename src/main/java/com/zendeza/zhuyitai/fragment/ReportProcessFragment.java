/*
 * Shows the approval and filing process as an expandable list, first from a cached JSON string and
 * then from a network request. onViewCreated resets the overlays through onStop2 and renders any
 * cached copy. After the first layout pass it calls onRefresh, which runs onStart2 to post the
 * request. A changed, successful response is cached, parsed into ReportProcess1, and its body is
 * handed to a child data-provider fragment while a separate list fragment is placed beside it.
 * cacheLoaded keeps the no-network overlay hidden once cached content is on screen.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ReportProcess1;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.expand.ExpandableDataProvider;
import com.zendeza.zhuyitai.expand.ExpandableDataProviderFragment;
import com.zendeza.zhuyitai.expand.RecyclerListViewFragment;

import okhttp3.Call;

/**
 * 审批//报建
 */
public class ReportProcessFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key under which the last response body is kept in CacheManager; it is read at view creation
     * and compared against every new response.
     */
    private static final String CACHE_KEY = "report_process_json";
    /**
     * Tag that getDataProvider uses to find the provider fragment again after renderProcess has
     * committed it.
     */
    private static final String DATA_PROVIDER_TAG = "data provider";
    private static final String LIST_VIEW_TAG = "list view";

    /**
     * Set once a non-empty cached response has been rendered; from then on setNoNetworkVisible
     * always hides the overlay.
     */
    private boolean cacheLoaded;

    private void renderProcess(String json) {
        ReportProcess1 process = JsonUtils.fromJson(json, ReportProcess1.class);
        // A missing head, body or process list counts as a failed load, so the overlay is
        // requested instead of an empty list.
        if (process == null || process.head == null || process.body == null || process.body.process==null) {
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }


        final Fragment providerFragment = new ExpandableDataProviderFragment();
        Bundle data = new Bundle();
        // The provider fragment gets the body only through its arguments under the report_process
        // key, so the body type must be Parcelable.
        data.putParcelable("report_process", process.body);
        providerFragment.setArguments(data);
        // replace swaps whatever sits in the container, so a second render (cache, then network)
        // leaves one provider, not two; commitAllowingStateLoss lets a late network callback
        // commit even after state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.data, providerFragment, DATA_PROVIDER_TAG).commitAllowingStateLoss();

        final RecyclerListViewFragment listViewFragment = new RecyclerListViewFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.container, listViewFragment, LIST_VIEW_TAG).commitAllowingStateLoss();


        setNoNetworkVisible(false);
        setLoadingVisible(false);
    }

    private void loadCachedProcess() {
        String cacheProcess = CacheManager.getInstance(getContext()).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(cacheProcess)) {
            renderProcess(cacheProcess);
            cacheLoaded = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_process;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 is handled as no connection: the request is skipped and only the
        // toast and overlays change.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.company.example/app/aprovalProcess/getAprovalProcess.action")
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
               setLoadingVisible(false);
               setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String json) {

                LogUtils.logLong("===报审报建：  "+json);
                CacheManager cacheManager = CacheManager.getInstance(getContext());
                String cache = cacheManager.getAsString(CACHE_KEY);
                // A reply identical to the cached text is not parsed or rendered again.
                if (json.equals(cache)) {
                    //缓存和新数据相同,不再请求数据
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    return;
                }

                //获取数据成功
                if (!json.contains("失败")) {
                    cacheManager.put(CACHE_KEY, json);
                }
                renderProcess(json);
            }
        });
    }

    @Override
    public void onStop2() {
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        loadingView.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this fragment's tag so no callback arrives for a
        // destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh simply re-runs the whole check-and-fetch path.
        onStart2();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        loadCachedProcess();
        // The listener removes itself on the first layout pass, so onRefresh runs once per view
        // creation and only after the views have been laid out.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView == null) {
            return;
        }
        // The overlay shows only when asked for and no cached data has been rendered; every other
        // case hides it, e.g. an offline start with a cache shows the cached list and no overlay.
        if (visible && !cacheLoaded) {
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the provider by tag, so it returns data only after renderProcess has committed that
     * fragment.
     */
    public ExpandableDataProvider getDataProvider() {
        final ExpandableDataProviderFragment providerFragment =
                (ExpandableDataProviderFragment)getChildFragmentManager().findFragmentByTag(DATA_PROVIDER_TAG);
        return providerFragment.getDataProvider();
    }
}
