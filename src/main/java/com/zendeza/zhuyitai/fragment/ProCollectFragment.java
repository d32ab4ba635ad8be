/*
 * Fetches a paged list for the stored user id and token and shows it in a RecyclerView with
 * pull-to-refresh and scroll-triggered paging. On view creation, onStop2 wires the refresh layout
 * and scroll listener, and loadFromCache renders any stored JSON. After the first layout pass,
 * onRefresh resets paging and onStart2 posts the request. onResponse advances page, may store the
 * first response in the cache, and passes the JSON to renderList, which installs a fresh adapter
 * or appends a page. The fields page, loadingMore, hasMore and cacheLoaded are shared by the
 * scroll listener, the request callbacks and the no-network view.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ProfessorListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.CollectProList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ProCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private ProfessorListRecyclerAdapter adapter;
    /**
     * Set once cached JSON has been rendered; while true, setNoNetworkVisible keeps the no-network
     * view hidden so the cached list stays on screen.
     */
    private boolean cacheLoaded = false;
    /**
     * Next page to request: reset to 1 by onRefresh, incremented on each accepted response, and
     * stepped back when a load-more page is empty or fails.
     */
    private int page = 1;
    /**
     * True from the moment the scroll listener starts a load-more until a response, error or
     * offline path clears it; it also tells renderList to append rather than rebuild.
     */
    private boolean loadingMore = false;
    /**
     * Only the first response in this fragment's life is compared with, and written to, the cache.
     */
    private boolean firstResponse = true;
    /**
     * Cleared when a load-more page comes back empty, after which the scroll listener only hides
     * the footer; onRefresh sets it again.
     */
    private boolean hasMore = true;
    private boolean pendingLoad = false;
    /**
     * Key shared by loadFromCache for reading and onResponse for writing.
     */
    public static String cacheKey="collect_professor_json";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Remembers the scroll state so paging starts only while the user drags or flings downward
        // (dy > 0), not on scroll callbacks that arrive in the idle state.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (!hasMore) {
                            if (adapter != null)
                                adapter.hideFooterLoading();
                        } else {
                            if (adapter != null)
                                adapter.setLoadMoreEnabled(true);
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            // Starts a load when the last completely visible position is within
                            // two of the item count: with 10 items, position 8 gives 10 <= 10.
                            // loadingMore blocks repeat calls while one is pending.
                            if (totalItemCount <= lastVisibleItem + 2 && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    private void renderList(String json) {
        CollectProList proList = JsonUtils.fromJson(json, CollectProList.class);
        // Unparseable or headless JSON shows the empty view. A failed head or a missing body below
        // does the same on a fresh load, and ends the pending load-more otherwise.
        if (proList == null || proList.head == null) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        CollectProList.HeadEntity head = proList.head;
        CollectProList.BodyEntity body = proList.body;
        if (!head.success) {
            ToastUtils.showToast(head.msg);
            if (loadingMore) abortLoadMore(); else layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        if (body == null) {
            if (loadingMore) abortLoadMore(); else layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        // On a fresh load an empty list shows the empty view; during load-more an empty page is
        // handled further down as the end of the data.
        if (!loadingMore && (body.collect_list == null || body.collect_list.size() == 0)) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        layoutNoInfo.setVisibility(View.GONE);
        if (!loadingMore) {
            // A fresh load replaces any previous adapter. A first page shorter than page_size,
            // e.g. 7 items with page_size 10, switches load-more off at once.
            adapter = new ProfessorListRecyclerAdapter(getActivity(), proList.body.collect_list, true, layoutNoInfo);
            mRecyclerView.setAdapter(adapter);
            if (proList.body.collect_list.size() < proList.body.page_size) {
                adapter.setLoadMoreEnabled(false);
            }
        } else {
            // An empty page ends paging: page steps back to the last page that had data, and
            // hasMore stops further requests until the next refresh.
            if (proList.body.collect_list == null || proList.body.collect_list.size() == 0) {
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.finishLoadMore(mRecyclerView);
                loadingMore = false;
            } else {
                adapter.appendData(proList.body.collect_list);
                loadingMore = false;
            }
        }
    }

    private void abortLoadMore() {
        // The response already advanced page, so step back so a later scroll asks for it again.
        page--;
        loadingMore = false;
        if (adapter != null) {
            adapter.hideFooterLoading();
        }
    }

    /**
     * Renders stored JSON before the network answers; cacheLoaded is set only when a non-empty
     * string was found.
     */
    private void loadFromCache() {
        String cache = CacheManager.get(getContext()).getString(cacheKey);
        if (!TextUtils.isEmpty(cache)) {
            renderList(cache);
            cacheLoaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 sets up the refresh layout, RecyclerView and empty-view text before any cached
        // list is rendered into them.
        onStop2();
        loadFromCache();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the initial refresh runs once, after the first
                // layout pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });

    }

    @Override
    public void onStop2() {
        super.onStop2();
        initRefreshLayout();
        initRecyclerView();
        fab.hide(false);
        textNoInfo.setText("您还没有收藏相关信息");
        // The no-network view is prepared and then hidden until a request fails.
        showNoNetwork();
        setNoNetworkVisible(false);
    }


    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and allows paging again before sending the request.
        page = 1;
        hasMore = true;
        onStart2();

    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 takes the offline branch: no request is sent and page is unchanged,
        // so clearing loadingMore is enough for a later scroll to retry.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
            return;
        } else {
            String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
            String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
            // The request carries the current page and is tagged with this fragment's toString(),
            // the same tag onDestroy cancels; the connect timeout is 5000 ms.
            DeviceUtils.buildPostParams().url("https://app.example/app/userCollect/findCollectList.action").addParams("userId", userId)
                    .addParams("token", token).addParams("collectType", "1").addParams("page", String.valueOf(page))
                    .tag(toString()).build().connTimeOut(5000).execute(new LoginCheckCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Errors leave page unchanged, so clearing loadingMore lets the next scroll
                    // ask for the same page again.
                    super.onError(call, e);
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    if (loadingMore) {
                        loadingMore = false;
                        if (adapter != null) {
                            adapter.hideFooterLoading();
                        }
                    }
                }

                @Override
                public void onResponse(String response) {
                    setNoNetworkVisible(false);
                    setLoadingVisible(false);
                    // When the login check returns false, the response is dropped before page
                    // advances.
                    if (!checkLoginAndRedirect(response))
                        return;
                    // page advances before parsing; renderList and abortLoadMore step it back when
                    // the page brings no data.
                    page++;
                    CacheManager cacheManager = CacheManager.get(getContext());
                    String cache=cacheManager.getString(cacheKey);
                    if (firstResponse) {
                        firstResponse = false;
                        // A first response equal to the cache is not rendered again, because
                        // loadFromCache already showed it; a first response containing the marker
                        // string is not cached.
                        if(response.equals(cache))return;
                        if(!response.contains("失败")){
                            cacheManager.put(cacheKey, response);
                        }
                    }
                    renderList(response);
                }
            });
        }
    }

    @Override
    public void setLoadingVisible(boolean visibility) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visibility);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visibility) {
        if (noNetworkView != null) {
            // With a cached list on screen or a load-more in flight, the no-network view stays
            // hidden even after a failure.
            if (visibility && !cacheLoaded && !loadingMore)
                noNetworkView.setVisibility(View.VISIBLE);
            else
                noNetworkView.setVisibility(View.GONE);
        }
    }

    public void loadMore() {
        onStart2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消请求
        OkHttpUtils.getInstance().cancelTag(toString());
    }
}
