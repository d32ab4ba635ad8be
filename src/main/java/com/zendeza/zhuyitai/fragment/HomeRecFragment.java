/*
 * Builds the home recommendation feed in a RecyclerView under a pull-to-refresh layout from two
 * JSON responses: a content response and an ad response. When the view is created, it wires the
 * views and renders from the two cached responses if both parse. After the first layout it starts
 * both requests through onRefresh. The two callbacks run independently and meet in updateContent,
 * which waits on the recommendLoaded and adLoaded flags, builds a fresh adapter once both are set
 * and then clears the flags. Each response that lacks the text 失败 is cached under a fixed key for
 * the next start.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.HomeRecRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.HomeRecommend;
import com.zendeza.zhuyitai.bean.InfoAd;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeRecFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_rec)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_rec)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_network)
    FrameLayout layoutNoNetWork;
    /**
     * Last parsed content; updateContent reads its body.columns, so it must be non-null there,
     * which parseRecommend ensures for any value it returns.
     */
    private HomeRecommend recommend;
    /**
     * Holds the first advert of each matching ad group, first-group adverts before second-group
     * ones; null after an ad response that parseAd rejects.
     */
    private List<InfoAd.DataBean.AdvertListBean> adverts;
    /**
     * Set by the content and ad callbacks respectively; updateContent(true) renders only when both
     * are true and then resets both to false for the next refresh.
     */
    private boolean recommendLoaded, adLoaded;
    private HomeRecRecyclerAdapter adapter;
    /**
     * True once the cached feed has been rendered; from then on setNoNetworkVisible keeps the
     * no-network overlay hidden.
     */
    private boolean cacheLoaded = false;
    private static final String recommendCacheKey = "home_recommend_json";
    private static final String adCacheKey = "home_ad_json";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_home_recommend;
    }

    /**
     * Requests both ad groups in one call; tagged with toString() so onDestroyView can cancel it.
     */
    private void loadAds() {
        DeviceUtils.buildPostParams().url("http://ads.example/app/adver/getAdByGroupId.action")
                .addParams("groupId", "01605088427072552960,01559824868965351424")
                .tag(toString())
                .build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception) {
                // A failed ad request still counts as arrived, so the content can render without
                // ads.
                adLoaded = true;
                updateContent(true);
            }

            @Override
            public void onResponse(String response) {
                adLoaded = true;
                LogUtils.logLong("广告：" + response);
                CacheManager cacheManager = CacheManager.getInstance(getContext());
                if (!response.contains("失败"))
                    cacheManager.putString(adCacheKey, response);
                // Cleared first so a response that parseAd rejects leaves no stale adverts from an
                // earlier refresh.
                adverts = null;
                InfoAd ad = parseAd(response);
                if (ad != null && ad.success) {
                    adverts = new ArrayList<>();
                    List<InfoAd.DataBean> data = ad.data;
                    // Two passes fix the order to first-group adverts, then second-group ones,
                    // whatever the order in data; each matching group adds only the first advert
                    // of its list.
                    for (InfoAd.DataBean datum : data) {
                        if ("01605088427072552960".equals(datum.group_id) && !datum.advertList.isEmpty())
                            adverts.add(datum.advertList.get(0));
                    }
                    for (InfoAd.DataBean datum : data) {
                        if ("01559824868965351424".equals(datum.group_id) && !datum.advertList.isEmpty())
                            adverts.add(datum.advertList.get(0));
                    }
                }
                updateContent(true);
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Returns null unless the JSON has head, body and body.columns and head.success is true; a
     * server failure toasts head.msg, while a malformed body toasts a network error and shows the
     * no-network overlay.
     */
    private HomeRecommend parseRecommend(String response) {
        HomeRecommend recommend = JsonUtils.fromJson(response, HomeRecommend.class);
        if (recommend != null && recommend.head != null && recommend.body != null && recommend.body.columns != null) {
            if (!recommend.head.success) {
                ToastUtils.showToast(recommend.head.msg);
                return null;
            }

        } else {
            ToastUtils.showToast("网络异常，请稍后再试");
            setNoNetworkVisible(true);
            return null;
        }
        return recommend;
    }

    private void updateContent(boolean fromNetwork) {
        // From the network, wait until both the content and the ads have arrived
        if (fromNetwork && (!recommendLoaded || !adLoaded)) return;
        List<HomeRecommend.BodyBean.ColumnsBean> columns = new ArrayList<>();
        HomeRecommend.BodyBean.ColumnsBean hotActivityColumn = null;
        boolean hasTopAd = false, hasBottomAd = false;
        // size counts all server columns, including types dropped below, and is used later to
        // place the bottom ad.
        int size = recommend.body.columns.size();
        // Types 4, 5, 6, 9, 11, 12 and 13 keep their server order, type 10 is pulled out as the
        // hot activity column (the last one wins), and any other type is dropped; types 11 and 13
        // also mark that the server already supplies the top or bottom ad slot.
        for (int i = 0; i < size; i++) {
            if (recommend.body.columns.get(i).prc_content_type == 11)
                hasTopAd = true;
            else if (recommend.body.columns.get(i).prc_content_type == 13)
                hasBottomAd = true;
            switch (recommend.body.columns.get(i).prc_content_type) {
                case 4:
                case 5:
                case 6:
                case 13:
                case 9:
                case 12:
                case 11:
                    columns.add(recommend.body.columns.get(i));
                    break;
                case 10:
                    hotActivityColumn = recommend.body.columns.get(i);
                    break;
            }
        }
        // Without a server type 11 column, one type 11 placeholder is put at index 0 for each
        // advert of the first group.
        if (!hasTopAd && adverts != null && adverts.size() > 0) {
            for (InfoAd.DataBean.AdvertListBean advert : adverts)
                if ("01605088427072552960".equals(advert.group_id))
                    columns.add(0, new HomeRecommend.BodyBean.ColumnsBean(11));
        }
        // The bottom placeholder goes three positions before the end of the server list, clamped
        // to the built list. Example: size 8 with 7 built columns gives min(5, 7) = 5, so it lands
        // at index 5; with size 2, size - 3 = -1 and max(0, -1) puts it at index 0.
        if (!hasBottomAd && adverts != null && adverts.size() > 0) {
            for (InfoAd.DataBean.AdvertListBean advert : adverts)
                if ("01559824868965351424".equals(advert.group_id))
                    columns.add(Math.max(0, Math.min(size - 3, columns.size())), new HomeRecommend.BodyBean.ColumnsBean(13));
        }
        // A new adapter replaces the old one on each render, which is why the content callback
        // stops the old adapter's marquee first.
        adapter = new HomeRecRecyclerAdapter(getActivity(),
                recommend.body.centerColumn,
                recommend.body.banners,
                hotActivityColumn,
                columns,
                adverts,
                mRefreshLayout);
        mRecyclerView.setAdapter(adapter);
        UserUtils.fetchUserInfo(getContext());
        // Only the network path resets the flags and hides the spinner; the cache path leaves them
        // untouched, so a refresh in flight still completes.
        if (fromNetwork) {
            recommendLoaded = false;
            adLoaded = false;
            setLoadingVisible(false);
        }
    }

    /**
     * Renders only when both cached strings are non-empty and parse; if only the content parses,
     * recommend is kept but nothing is shown.
     */
    private void loadFromCache() {
        CacheManager cacheManager = CacheManager.getInstance(getContext());
        String recommendJson = cacheManager.getString(recommendCacheKey);
        String adsJson = cacheManager.getString(adCacheKey);
        if (!TextUtils.isEmpty(recommendJson)) {
            HomeRecommend recommend = parseRecommend(recommendJson);
            if (recommend == null) return;
            this.recommend = recommend;
            if (!TextUtils.isEmpty(adsJson)) {
                InfoAd ad = parseAd(adsJson);
                if (ad == null) return;
                // parseAd returns null unless success is true, so this branch always runs here.
                if (ad.success) {
                    adverts = new ArrayList<>();
                    List<InfoAd.DataBean> data = ad.data;
                    for (InfoAd.DataBean datum : data) {
                        if ("01605088427072552960".equals(datum.group_id) && !datum.advertList.isEmpty())
                            adverts.add(datum.advertList.get(0));
                    }
                    for (InfoAd.DataBean datum : data) {
                        if ("01559824868965351424".equals(datum.group_id) && !datum.advertList.isEmpty())
                            adverts.add(datum.advertList.get(0));
                    }
                }
                // Set before rendering so that later failures in parseRecommend or the content
                // request no longer show the no-network overlay over the cached feed.
                cacheLoaded = true;
                updateContent(false);
            }
        }
    }

    @Nullable
    public InfoAd parseAd(String response) {
        InfoAd ad = JsonUtils.fromJson(response, InfoAd.class);
        // Empty or missing data counts as failure, so callers get a non-null result only when
        // there is at least one data group.
        boolean ok = ad != null && ad.success && ad.data != null && ad.data.size() != 0;
        if (ok)
            return ad;
        return null;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 is treated as offline: no request is sent, and the overlay is shown
        // unless cached content was loaded.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams().url("http://app.example/app/indexV2/getIndexContent.action")
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception exception) {
                // The superclass handling runs first; then the spinner stops and the overlay
                // shows, unless cached content is on screen.
                super.onError(call, exception);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                setNoNetworkVisible(false);
                CacheManager cacheManager = CacheManager.getInstance(getContext());
                if (!response.contains("失败"))
                    cacheManager.putString(recommendCacheKey, response);
                // Stopped here because updateContent will replace this adapter.
                if (adapter != null)
                    adapter.stopMarquee();
                recommend = parseRecommend(response);
                // On a parse failure recommendLoaded stays false, so the ad callback's
                // updateContent returns without rendering.
                if (recommend == null) {
                    setLoadingVisible(false);
                    return;
                }
                recommendLoaded = true;
                updateContent(true);
            }
        });
    }

    @Override
    public void onStop2() {
        setupRefreshLayout();
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void showNoNetwork() {
        // Tapping the overlay retries: it hides itself, shows the spinner and reruns both
        // requests.
        layoutNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Guarded because the view binding sets this field to null in unbind.
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // toString() is the same value passed to tag() on every request built in this fragment.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-turning and the marquee stop while paused; onResume restarts them with a
        // 4000 ms turn interval.
        if (adapter != null) {
            if (adapter.getConvenientBanner() != null) {
                adapter.getConvenientBanner().stopTurning();
            }
            adapter.stopMarquee();
        }
    }

    @Override
    public void onRefresh() {
        onStart2();
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.getConvenientBanner() != null) {
                adapter.getConvenientBanner().startTurning(4000L);
            }
            adapter.startMarquee();
        }
        UserUtils.fetchUnreadMessages();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        // Cached content is shown first, before the network refresh below.
        loadFromCache();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the spinner and refresh start once, after the
                // first layout pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (layoutNoNetWork != null) {
            // Once cached content is on screen the overlay is never shown; a request to hide it
            // always applies.
            if (!visible || cacheLoaded)
                layoutNoNetWork.setVisibility(View.GONE);
            else
                layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

}
