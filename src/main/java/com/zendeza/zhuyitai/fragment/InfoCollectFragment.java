/*
 * Shows the signed-in user's collected info items in a pull-to-refresh list that pages in more
 * items as the user scrolls down. On view creation it wires up the views, shows any cached first
 * page at once, and after the first layout pass requests page 1 from the server. Each server
 * response goes through the login check, advances the page counter, and is handed to showInfoList,
 * which builds a new adapter or appends to the current one. The flags loadingMore and hasMore,
 * together with page, are shared by the scroll listener, the request callbacks and showInfoList,
 * so a failed load-more must roll page back. EventBus events keep the shown counts in sync with
 * changes made elsewhere.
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
import com.zendeza.zhuyitai.adapter.InfoUserListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Set once a cached list has been shown; it keeps the no-network view hidden so the cached
     * items stay visible.
     */
    private boolean cacheLoaded = false;
    public static String cacheKeyPrefix = "info_json";//缓存json中的key的前缀
    private int page = 1;
    /**
     * True from the moment the scroll listener starts a load-more request until the response is
     * handled or fails.
     */
    private boolean loadingMore = false;//防止多次请求更多数据

    private InfoUserListRecyclerAdapter adapter;

    /**
     * Only the first server response is compared with the cache and written to it; later pages
     * never touch the cache.
     */
    private boolean firstResponse = true;
    /**
     * Cleared when a load-more returns an empty page and set again by onRefresh; while false,
     * scrolling only hides the footer.
     */
    private boolean hasMore = true;
    private boolean initialized = false;

    private static final String HTTP_REQUEST_TAG = "Info_Http_Request";

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(HTTP_REQUEST_TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    /**
     * 在视图绑定成功之后调用，初始化数据
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 is used here as the view setup step: it configures the refresh layout and list,
        // hides the fab and sets the empty-state text.
        onStop2();
        loadCachedInfoList();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the first network refresh runs exactly once,
                // after the root view has been laid out.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only scrolls driven by the user (dragging or the fling that follows) can start a
                // load-more; layout-driven scroll events are ignored.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int lastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideFooter();
                                }
                                return;
                            } else {
                                if (adapter != null) {
                                    adapter.setLoadingEnabled(true);
                                }
                            }

                            // 向下滑动并且最后几个可见时加载更多
                            if (recyclerView.getAdapter().getItemCount() <= (lastItem  + 2) && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });

    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Returns true only if a load-more was in progress, so callers can tell a failed page load
     * (just hide the footer) from a failed refresh (show the empty view).
     */
    private boolean stopLoadingMore() {
        if (!loadingMore) {
            return false;
        }
        loadingMore = false;
        if (adapter != null) {
            adapter.hideFooter();
        }
        return true;
    }

    private boolean endFailedLoadMore() {
        if (loadingMore) {
            // The response callback has already advanced page before the parse, so a failed
            // load-more steps it back and the same page is asked for on the next attempt.
            --page;
        }
        return stopLoadingMore();
    }

    private void showInfoList(String json) {
        InfoList infoList = JsonUtils.fromJson(json,InfoList.class);
        // A missing head, an unsuccessful head or a missing body are all treated alike: during
        // load-more only the footer is hidden, otherwise the empty-state layout is shown.
        if (infoList == null || infoList.head == null) {
            if (!endFailedLoadMore()) {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (!infoList.head.success) {
            ToastUtils.showToast(infoList.head.msg);
            if (!endFailedLoadMore()) {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (infoList.body == null) {
            if (!endFailedLoadMore()) {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (loadingMore) {
            //防止加载更多时的数据总量出现问题
        }
        else if(infoList.body.info_list == null || infoList.body.info_list.size() == 0) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }

        layoutNoInfo.setVisibility(View.GONE);
        // A refresh replaces the whole adapter with the new page, while a load-more appends to it.
        if (adapter == null) {
            adapter = new InfoUserListRecyclerAdapter(this, infoList.body.info_list, "", true, layoutNoInfo);
            mRecyclerView.setAdapter(adapter);
            // A page shorter than page_size is the last one, e.g. 7 items with a page_size of 10
            // turns the loading footer off.
            if (infoList.body.info_list.size() < infoList.body.page_size) {
                adapter.setLoadingEnabled(false);
            }
        }
        else if (!loadingMore){
            adapter = null;
            adapter = new InfoUserListRecyclerAdapter(this, infoList.body.info_list, "", true, layoutNoInfo);
            mRecyclerView.setAdapter(adapter);
            if (infoList.body.info_list.size() < infoList.body.page_size) {
                adapter.setLoadingEnabled(false);
            }
        }
        else if (infoList.body.info_list == null || infoList.body.info_list.size() == 0){
            // page was advanced before this empty page arrived, so it is stepped back; hasMore
            // then stops further requests until the next refresh.
            --page;
            ToastUtils.showToast("没有更多数据了");
            hasMore = false;
            adapter.hideFooterAndScroll(mRecyclerView);
            loadingMore = false;
        }
        else {
            adapter.appendData(infoList.body.info_list);
            loadingMore = false;
        }
    }

    /**
     * 尝试读取缓存数据
     */
    private void loadCachedInfoList() {
        CacheManager cacheManager = CacheManager.get(getContext());
        // The cache key is the shared prefix plus the "收藏" suffix, the same key the response
        // callback writes.
        String json = cacheManager.getAsString(cacheKeyPrefix + "收藏");
        if (!TextUtils.isEmpty(json)) {
            showInfoList(json);
            cacheLoaded = true;
        }
    }

    public void loadMore(){
        onStart2();
    }

    // 网络请求时需要checkLoginAndRedirect
    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 is treated as offline: no request is sent, and any pending load-more
        // is ended so the footer does not stay visible.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooter();
                }
            }
            return;
        }

        // Missing user id and token fall back to defaults, and the request is still sent.
        String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        String userToken = PrefsUtils.getConfigString(getContext(),"user_token", "暂无");

        DeviceUtils.buildPostParams()
        .url("https://app2.example/app/infoCollect/getInfoCollectsByUserId.action")
        .addParams("userId", userId)
        .addParams("page", String.valueOf(page))
        .addParams("token", userToken)
        .tag(HTTP_REQUEST_TAG)
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String response) {
                setNoNetworkVisible(false);
                setLoadingVisible(false);

                // When the login check fails, only the load-more state is reset; page is left
                // unchanged.
                if (!checkLoginAndRedirect(response)) {
                    stopLoadingMore();
                    return;
                }

                // The page counter advances before the body is parsed; showInfoList steps it back
                // if a load-more turns out to have failed or to be empty.
                ++page;

                CacheManager cacheManager = CacheManager.get(getContext());
                String cachedResponse = cacheManager.getAsString(cacheKeyPrefix + "收藏");
                if (firstResponse) {
                    firstResponse = false;
                    // If the first response equals the cached JSON already on screen, it is not
                    // shown again.
                    if (response.equals(cachedResponse)) {
                        return;
                    }
                    // Responses containing the text "失败" are not written to the cache.
                    if (!response.contains("失败")) {
                        cacheManager.put(cacheKeyPrefix + "收藏", response);
                    }
                }

                showInfoList(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                setLoadingVisible(false);
                // Any request error shows the no-network view, which setNoNetworkVisible still
                // suppresses when cached data is shown or a load-more was running.
                setNoNetworkVisible(true);
                if (loadingMore) {
                    loadingMore = false;
                    if (adapter != null) {
                        adapter.hideFooter();
                    }
                }
            }
        });
    }


    @Override
    public void onStop2() {
        super.onStop2();
        // Sets up the refresh layout, the list, the fab and the empty-state text; onViewCreated
        // calls this before anything is loaded.
        setupRefreshLayout();
        setupRecyclerView();


        fab.hide(false);
        textNoInfo.setText("您还没有收藏相关信息");

        showNoNetwork();
        setNoNetworkVisible(false);
    }


    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isVisible);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean isVisible) {
        if (noNetworkView != null) {
            // The no-network view only appears when nothing is on screen, meaning no cache was
            // loaded and this is not a load-more.
            if (isVisible && !cacheLoaded && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            }
            else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        String id = event.infoId;
        int commentNumber = event.commentsNumber;
        int starNumber = event.likeNumber;
        int proStarNumber = event.proLikeNumber;
        if (adapter != null) {
            adapter.updateInfoCounts(id, commentNumber, starNumber, proStarNumber);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 and allows paging again after an earlier empty page.
        page = 1;
        hasMore = true;
        onStart2();
    }

}
