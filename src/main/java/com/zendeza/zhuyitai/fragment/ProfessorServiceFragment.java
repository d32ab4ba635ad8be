/*
 * Shows an expert's service offerings as one vertical list, built from a single JSON response plus
 * pages fetched on demand. onViewCreated reads the arguments, prepares the list and placeholder
 * views through onStop2, renders any cached JSON for this expert, and after the first layout pass
 * calls onRefresh, which reruns onStart2's request. A response that differs from the cache is
 * stored, unless it contains the failure text, and then rendered. renderService rebuilds the
 * shared services list that the adapter displays, and loadMore inserts further review entries into
 * that same list in place. Both requests carry the fragment's toString as tag, which onDestroy
 * cancels.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ProServiceRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ProMoreService;
import com.zendeza.zhuyitai.bean.ProServerEntity;
import com.zendeza.zhuyitai.bean.ProfessorService;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.verticalslide.CustRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProfessorServiceFragment extends BaseFragment {

    // 缓存键前缀，后接专家 ID
    public static String proServiceJsonKey = "pro_service_json";

    /**
     * Filled from the arguments in onViewCreated; expertId also completes the cache key and is
     * sent with both requests.
     */
    private String expertId, expertName;

    private boolean loaded = false;

    /**
     * Any value other than "0", null included, makes the custom-service block appear.
     */
    private String isProCanCustom;
    /**
     * Total number of review entries on the server; it must parse as an int whenever the response
     * has review entries, because renderService and loadMore pass it to Integer.parseInt.
     */
    private String serviceNumber;
    /**
     * A non-empty value disables list touch and stops renderService from toggling the no-data
     * text.
     */
    private String isCheckUser;
    private ProServiceRecyclerAdapter adapter;
    /**
     * Count of review entries fetched so far; loadMore sends it as startNum and compares it with
     * serviceNumber.
     */
    private int loadedCount;

    /**
     * Shared by reference with the adapter, so it is changed in place and the adapter is notified
     * rather than handed a new list.
     */
    private ArrayList<ProServerEntity> services = new ArrayList<>();
    // 评审优化条目的结束位置，加载更多时插入于此
    private int reviewEndIndex;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    CustRecyclerView recyclerView;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pro_detail_service;
    }

    /**
     * Called from onStop2 before any render, so the layout manager exists when an adapter is
     * attached.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        if (!TextUtils.isEmpty(isCheckUser)){
            //专家审核则服务页禁止滑动
            recyclerView.setTouchMode(false);
        }
    }

    /**
     * Parses the response and rebuilds services from scratch, so rendering the cache and then a
     * fresh response does not duplicate entries. A missing head or body does nothing, and a
     * failure head only shows its message.
     */
    private void renderService(String json) {
        ProfessorService proService = JsonUtils.fromJson(json, ProfessorService.class);
        if (proService != null && proService.head != null && proService.body != null) {
            if (!proService.head.success) {
                ToastUtils.showToast(proService.head.msg);
                return;
            }

            services.clear();
            if (!"0".equals(isProCanCustom) ) {//专家可以定制，则出现定制服务块

                services.add(new ProServerEntity(1, "定制服务"));

                ProServerEntity customProService = new ProServerEntity(3);
                customProService.expert_name = expertName;

                services.add(customProService);
            }

            List<ProfessorService.BodyEntity.WisdomsEntity> review_service = proService.body.wisdoms;
            if (review_service != null && review_service.size() > 0) {
                services.add(new ProServerEntity(1, "评审优化"));

                services.addAll(proService.body.wisdoms);
                loadedCount = proService.body.wisdoms.size();
                // Example: with the custom block and 5 review entries, indices 0 and 1 hold the
                // custom block, 2 the review title and 3 to 7 the entries, so reviewEndIndex is 8.
                reviewEndIndex = services.size();

                // Example: serviceNumber "12" with 5 loaded appends this entry at index 8, right
                // at reviewEndIndex, so pages from loadMore are inserted before it.
                if (loadedCount < Integer.parseInt(serviceNumber)) {
                    services.add(new ProServerEntity(6, "评审优化"));
                }
            }
            if (TextUtils.isEmpty(isCheckUser)) {
                if (services.size() == 0) {
                    textNoData.setVisibility(View.VISIBLE);
                    // Returns before setAdapter, so any adapter already attached stays and is
                    // told that the shared list is now empty.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    return;
                } else {
                    textNoData.setVisibility(View.GONE);
                }
            }
            // A new adapter is built on each successful render, replacing the earlier one; in
            // review mode this happens even when services is empty.
            adapter = new ProServiceRecyclerAdapter(ProfessorServiceFragment.this,services,expertId);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Renders cached JSON immediately so the list shows before the network reply; with no cache
     * entry nothing is rendered.
     */
    private void loadCache() {
        CacheManager cacheManager = CacheManager.getInstance(getContext());
        String json = cacheManager.getString(proServiceJsonKey + expertId);

        if (!TextUtils.isEmpty(json)) {
            renderService(json);
            loaded = true;
        }
    }

    /**
     * Needs an adapter already attached by renderService. When offline it only shows a toast and
     * leaves the loading state untouched.
     */
    public void loadMore(){
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // Each error or failure exit below resets this; an empty page collapses the load-more row
        // instead.
        adapter.setLoading(true);

        DeviceUtils.buildPostParams()
                .url("http://app.service.example/app/expert/getExpertWisdomService.action")
                .addParams("expertId", expertId)
                .addParams("startNum", String.valueOf(loadedCount))
                .tag(this.toString()).build().connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        adapter.setLoading(false);
                    }

                    @Override
                    public void onResponse(String json) {
                        ProMoreService proMoreService = JsonUtils.fromJson(json, ProMoreService.class);

                        if (proMoreService == null || proMoreService.head == null || proMoreService.body == null) {
                            adapter.setLoading(false);
                            return;
                        }
                        if (!proMoreService.head.success) {
                            ToastUtils.showToast(proMoreService.head.msg);
                            adapter.setLoading(false);
                            return;
                        }

                        List<ProMoreService.BodyEntity.WisdomsEntity> wisdoms = proMoreService.body.wisdoms;
                        if (wisdoms == null || wisdoms.size() == 0) {
                            adapter.collapseLoadMore();
                            ToastUtils.showToast("没有更多了");
                            return;
                        }
                        adapter.setLoading(false);
                        // Example: reviewEndIndex 8 and 4 new entries puts them at 8 to 11, then
                        // reviewEndIndex becomes 12 and loadedCount 9; with serviceNumber "12" the
                        // load-more entry stays until a later page brings the count to 12.
                        services.addAll(reviewEndIndex,proMoreService.body.wisdoms);
                        reviewEndIndex +=proMoreService.body.wisdoms.size();

                        loadedCount +=proMoreService.body.wisdoms.size();
                        if (loadedCount >= Integer.parseInt(serviceNumber))adapter.collapseLoadMore();
                        // A full refresh, because the list was changed in place.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onStart2() {
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app.service.example/app/expert/getExpertService.action")
                .addParams("expertId", expertId)
                .tag(this.toString()).build().connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String json) {
                        // Placeholders are reset before the duplicate check, so an unchanged reply
                        // still clears the loading state.
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        CacheManager cacheManager = CacheManager.getInstance(getContext());
                        String prevJson = cacheManager.getString(proServiceJsonKey + expertId);
                        // An identical reply is already on screen from loadCache, so rendering
                        // again is skipped.
                        if (json.equals(prevJson)) return;

                        // A reply containing the failure text is not cached but is still rendered,
                        // so renderService can show its message.
                        if (!json.contains("失败")) {
                            cacheManager.putString(proServiceJsonKey + expertId, json);
                        }

                        renderService(json);
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRecyclerView();
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request carrying this tag, which both onStart2 and loadMore use.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            expertId = bundle.getString("expertId");
            expertName = bundle.getString("expertName");
            isProCanCustom = bundle.getString("is_pro_can_custom");
            serviceNumber = bundle.getString("service_number");
            isCheckUser = bundle.getString("is_check_user");
        }

        // Views are set up before loadCache, because renderService touches recyclerView and
        // textNoData.
        onStop2();
        loadCache();

        // The network fetch waits for the first layout pass; the listener removes itself so it
        // fires only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                onRefresh();
            }
        });
    }

}
