/*
 * Shows a paged list with pull-to-refresh and scroll-triggered paging. onViewCreated reads the
 * type argument, sets up the refresh layout and list through onStop2, renders the cached first
 * page, and after the first layout shows the spinner and calls onRefresh, which resets page and
 * hasMore and calls onStart2. onStart2 posts type, page and login id; each response advances page,
 * only the first is compared with and stored in the cache, and renderList replaces the items or,
 * when loadingMore is set, appends them. The scroll listener sets loadingMore and calls
 * loadNextPage near the end, and failure paths clear it again. EventBus events whose flag matches
 * certifiedAuthorTag update the adapter.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RecommendListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.RecommendList;
import com.zendeza.zhuyitai.bean.eventbus.UpdateCurrentPageData;
import com.zendeza.zhuyitai.bean.eventbus.UpdatePrePageData;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The key does not include type, so instances of every type read and write the same entry.
     */
    private static final String recommendListCacheKey = "recommend_list_json";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;

    private String type;
    private String certifiedAuthorTag;

    private RecommendListRecyclerAdapter adapter;

    /**
     * Next page to request. It starts at 1 and is incremented on each response; when a load-more
     * fails, abortLoadMore steps it back.
     */
    private int page = 1;
    /**
     * True while a next-page request is in flight; it selects append over replace in renderList
     * and hides the no-network view.
     */
    private boolean loadingMore = false;
    /**
     * Set false after an empty extra page, which stops scroll paging; onRefresh sets it true
     * again.
     */
    private boolean hasMore = true;
    /**
     * Only the first response after creation is compared with and written to the cache; later
     * refreshes are neither cached nor skipped.
     */
    private boolean firstLoad = true;

    /**
     * Once a cached page is rendered, setNoNetworkVisible never shows the no-network view.
     */
    private boolean loadedFromCache = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only drag or fling scrolls trigger paging, so the programmatic scrollToPosition in
            // renderList does not.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                this.scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isTouched = scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || scrollState == RecyclerView.SCROLL_STATE_SETTLING;

                // Upward scrolls and scrolls with no vertical movement are ignored.
                if (!isTouched || dy <= 0) return;

                RecyclerView.LayoutManager layoutManager_ = recyclerView.getLayoutManager();
                if (layoutManager_ instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManager_;
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    if (!hasMore) {
                        if (adapter != null) adapter.hideFooterLoading();
                        return;
                    }

                    if (adapter != null) adapter.setLoadingVisible(true);

                    // Example: 20 items with position 18 completely visible gives 20 <= 20, so the
                    // next page loads. When nothing is completely visible the position is -1, and
                    // paging waits until one item or none is left.
                    if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2) {
                        // Prevents a second request while one is pending.
                        if (!loadingMore) {
                            loadingMore = true;
                            loadNextPage();
                        }
                    }
                }

            }
        });
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Runs for every response and for the cache, and it branches on loadingMore. A missing head or
     * body, or a failure head, rolls back a pending load-more.
     */
    private void renderList(String json) {
        RecommendList recommendList = JsonUtils.fromJson(json, RecommendList.class);
        if (recommendList == null ||
                recommendList.head == null) {
            abortLoadMore();
            return;
        }
        if (!recommendList.head.success) {
            ToastUtils.showToast(recommendList.head.msg);
            abortLoadMore();
            return;
        }

        RecommendList.BodyEntity body = recommendList.body;
        if (body == null) {
            abortLoadMore();
            return;
        }

        // An empty first page clears the items, but only if an adapter already exists.
        if (!loadingMore && (body.user_newsList == null || body.user_newsList.size() == 0)) {
            if (adapter != null) {
                adapter.setItems(null);
            }
            return;
        }

        if (!loadingMore) {
            if (adapter == null) {
                // The adapter is created once; later first pages only replace the items, so the
                // top picture and info from this first render are kept.
                adapter = new RecommendListRecyclerAdapter(getActivity(), recommendList.body.user_newsList, certifiedAuthorTag,recommendList.body.user_top_pic,recommendList.body.user_top_info_id);

                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(recommendList.body.user_newsList);
            }

            // Example: page_size 10 with 7 items means there is no further page, so the footer
            // spinner is hidden.
            if (recommendList.body.user_newsList.size() < recommendList.body.page_size) {
                adapter.setLoadingVisible(false);
            }

            mRecyclerView.scrollToPosition(0);
        }
        else {
            if (recommendList.body.user_newsList == null || recommendList.body.user_newsList.size() == 0) {
                // Undoes the increment made in onResponse, so page again points at the page that
                // came back empty.
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.endLoadingAndScroll(mRecyclerView);
                finishLoadMore();
                return;
            }

            adapter.appendItems(recommendList.body.user_newsList);
            finishLoadMore();
        }
    }

    /**
     * Acts only during a load-more. Decrementing page undoes onResponse's increment, so the same
     * page is requested again; for example, requesting page 3 advances it to 4 and a bad body sets
     * it back to 3.
     */
    private void abortLoadMore() {
        if (loadingMore) {
            page--;
            finishLoadMore();
            if (adapter != null) adapter.hideFooterLoading();
        }
    }

    /**
     * Uses the application context; it renders with loadingMore false, so the cached page replaces
     * the items.
     */
    private void loadCache() {
        CacheManager cacheManager = CacheManager.getInstance(BaseApplication.getAppContext());
        String json = cacheManager.getString(recommendListCacheKey);

        if (!TextUtils.isEmpty(json)) {
            renderList(json);
            loadedFromCache = true;
        }
    }

    /**
     * Reuses onStart2 with the current page; the caller must set loadingMore first so the reply is
     * appended.
     */
    public void loadNextPage() {
        onStart2();
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public void onStart2() {
        if (CommonUtils.getNetworkType(BaseApplication.getAppContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            // Clearing loadingMore lets the next downward scroll retry.
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) adapter.hideFooterLoading();
            }
            return;
        }

        String login_id = PrefsUtils.getConfigString(getActivity(), "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://app.service.example/app/news/userNewsList.action")
                .addParams("type", type)
                .addParams("page", String.valueOf(page))
                .addParams("login_id", login_id)
                .tag(this.toString()).build().connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);

                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            loadingMore = false;
                            if (adapter != null) adapter.hideFooterLoading();
                        }
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtils.logLong("推荐作者列表：" + json);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // Incremented before rendering, even for replies that renderList rejects.
                        page++;
                        CacheManager cacheManager = CacheManager.getInstance(BaseApplication.getAppContext());
                        String prevJson = cacheManager.getString(recommendListCacheKey);

                        if (firstLoad) {
                            firstLoad = false;

                            // The cached copy is already on screen, so an identical first reply
                            // skips renderList.
                            if (json.equals(prevJson)) return;

                            if (!json.contains("失败")) {
                                cacheManager.putString(recommendListCacheKey, json);//缓存
                            }
                        }

                        renderList(json);
                    }
                });
    }

    /**
     * Used here as view setup, called from onViewCreated before loadCache renders anything.
     */
    @Override
    public void onStop2() {
        showNoNetwork();
        setNoNetworkVisible(false);
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // The view stays hidden when cached content is showing or a load-more is pending,
            // because the list already has content.
            if (!visible || loadedFromCache || loadingMore) {
                noNetworkView.setVisibility(View.GONE);
            } else {
                noNetworkView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The swipe layout's spinner serves as the loading indicator.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.logLong("recommendListFragment:setUserVisibleHint");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events keep arriving while the fragment exists;
        // the handlers check that the adapter is not null.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(UpdateCurrentPageData event){
        // Only events whose flag equals certifiedAuthorTag are applied.
        if (adapter!=null&&event!=null&&certifiedAuthorTag.equals(event.flag))adapter.updateConcernCurrentPage(event.isAttention,event.position,event.userOrTopicID);
    }
    @Subscribe
    public void onMessageEvent(UpdatePrePageData event){
        if (adapter!=null&&event!=null&&certifiedAuthorTag.equals(event.flag))adapter.updateConcernPreviousPage(event.isAttention,event.position,event.userOrTopicID);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this.toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments bundle must be present, or this line throws NullPointerException.
        type = getArguments().getString("recommend_fragment_position");
        // The same fixed text is passed to the adapter and used to filter EventBus events.
        certifiedAuthorTag = "认证作者";

        onStop2();
        loadCache();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // A programmatic onRefresh does not start the swipe spinner by itself, so it is
                // shown here first.
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }
}
