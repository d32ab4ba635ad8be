/*
 * Shows the signed-in user's liked news items in a pull-to-refresh list, with hot search tags
 * handed to the same adapter. A refresh starts two requests side by side: the liked-news page in
 * onStart2 and the tags in loadHotTags. Each one sets its own loaded flag and calls
 * updateList(true), which only builds or fills the adapter once both flags are set, and then
 * clears them. Scrolling near the end calls loadMore, which reuses both requests with the next
 * page and appends instead of replacing. The first page and the tags are cached as raw JSON, so
 * loadCachedData can fill the list before the network answers.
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

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MyLikeInfoRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.InfoLike;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.bean.eventbus.ScrollToTopEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowTopEvent;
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

/**
 * 资讯收藏列表
 */
public class InfoLikeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cache keys for the raw JSON of the first liked-news page and of the hot tags, written in the
     * callbacks and read back in loadCachedData.
     */
    private static final String KEY_INFO_LIKE_JSON = "info_like_json";
    private static final String KEY_HOT_TAG_JSON = "hot_tag_json";
    /**
     * Values of listState. onResume and setUserVisibleHint compare it with the stored token to
     * decide whether login status changed since the list was filled.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_LOGGED_OUT = 2;
    private static final int STATE_EMPTY = 3;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;

    private MyLikeInfoRecyclerAdapter likeAdapter;
    /**
     * Join flags for the two parallel requests: updateList(true) does nothing until both are true,
     * and then resets both to false.
     */
    private boolean likeLoaded;
    private boolean tagsLoaded;
    private InfoLike infoLike;
    private List<InfoTag.TagsEntity> tags;
    private int listState = STATE_NORMAL;
    /**
     * Set once cached tags have been applied, after which setNoNetworkVisible keeps the no-network
     * view hidden.
     */
    private boolean tagsCached = false;

    /**
     * Next page to request. The success callback increments it before anything else, so page == 2
     * there means the response was for page 1.
     */
    private int page = 1;
    /**
     * True while a load-more request is in flight. It makes updateList append instead of replace,
     * and it stops the scroll listener from starting a second load.
     */
    private boolean loadingMore = false;
    private boolean hasMore = true;
    /**
     * Tab index used to match ScrollToTopEvent and to tag each ShowTopEvent this list posts.
     */
    private int tabPosition = 2;
    /**
     * Only written in setUserVisibleHint after the base class reports created, and read in
     * onResume.
     */
    private boolean visibleToUser = false;

    /**
     * 加载热搜标签
     */
    private void loadHotTags() {
        // Tagged with this.toString() so onDestroy can cancel it through OkHttpUtils.cancelTag.
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/info/findHotTags.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A call cancelled by onDestroy gives no toast and no state change.
                        if (!call.isCanceled()) {
                            ToastUtils.cancelToast();
                            ToastUtils.showToast("网络异常，请稍后再试");
                            onHotTagsFailed();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        CacheManager manager = CacheManager.getInstance(getContext());
                        // The raw text is cached before it is validated, so any response without
                        // the failure marker is stored, even one that parseInfoTag then rejects.
                        if (!response.contains("失败")) {
                            manager.putString(KEY_HOT_TAG_JSON, response);
                        }
                        InfoTag infoTag = parseInfoTag(response);
                        if (infoTag == null) {
                            onHotTagsFailed();
                            return;
                        }
                        tags = infoTag.body.tags;
                        tagsLoaded = true;
                        // This only rebuilds the list if the liked-news response has also arrived;
                        // otherwise it just records that the tags are done.
                        updateList(true);
                    }
                });
    }

    /**
     * 热搜标签加载失败时，沿用已有标签继续更新列表
     */
    private void onHotTagsFailed() {
        // With no tags and no adapter there is nothing to show, so only the spinner stops.
        // Otherwise the tags count as done, with the old tags field left as it was, so a pending
        // liked-news response is not held back.
        if (tags == null && likeAdapter == null) {
            setLoadingVisible(false);
            return;
        }
        tagsLoaded = true;
        updateList(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // One-element array so the anonymous listener can write the position it computes.
        final int[] lastVisibleItem = new int[1];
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
                // Callbacks that arrive while the list is idle are ignored, so only drags and
                // flings can load more or post menu and top-button events.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem[0] = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    if (dy > 0) {
                        if (!hasMore) {
                            if (likeAdapter != null) {
                                likeAdapter.hideFooterLoading();
                            }
                        } else {
                            if (likeAdapter != null) {
                                likeAdapter.setHasMore(true);
                            }
                            // Loads the next page when the last completely visible position is
                            // within two of the adapter's item count. For example, 20 items with
                            // position 18 fully visible gives 20 <= 20, which starts a load.
                            if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem[0] + 2 && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        }
                        // Scrolling down hides the menu, and any other scroll with dy <= 0 shows
                        // it.
                        EventBus.getDefault().post(new ShowMenuEvent(false));
                    } else {
                        EventBus.getDefault().post(new ShowMenuEvent(true));
                    }

                    // The top button is shown once position 10 or later is fully visible. A value
                    // of -1 means no item is fully visible, so no event is posted.
                    if (lastVisibleItem[0] >= 10) {
                        EventBus.getDefault().post(new ShowTopEvent(tabPosition, true));
                    } else if (lastVisibleItem[0] != -1) {
                        EventBus.getDefault().post(new ShowTopEvent(tabPosition, false));
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 更新资讯列表
     */
    private void updateList(boolean freshLoad) {
        // The cache path passes freshLoad false and updates right away. Network paths pass true
        // and wait for both flags.
        if (!freshLoad || (likeLoaded && tagsLoaded)) {
            // 读取缓存时直接更新，刷新时需等资讯和标签都加载完成
            if (!loadingMore) {
                // The adapter is created once, with the tags. Later refreshes go through setData,
                // and this call passes no tags.
                if (likeAdapter == null) {
                    likeAdapter = new MyLikeInfoRecyclerAdapter(InfoLikeListFragment.this,
                            infoLike.body.newsList, infoLike.body.brands_list,
                            infoLike.body.recommendNewsList, infoLike.body.userList, tags);
                    mRecyclerView.setAdapter(likeAdapter);
                } else {
                    likeAdapter.setData(infoLike.body.newsList, infoLike.body.brands_list,
                            infoLike.body.recommendNewsList, infoLike.body.userList, true);
                }
                List<InfoList.BodyEntity.InfoListEntity> list = infoLike.body.newsList;
                // A page shorter than page_size is taken as the last one. For example, page_size
                // 10 with 7 items turns off the adapter's load-more footer. parseInfoLike has
                // already turned an empty list into null.
                if (list == null || list.size() < infoLike.body.page_size) {
                    likeAdapter.setHasMore(false);
                }
            } else {
                // 加载更多
                List<InfoList.BodyEntity.InfoListEntity> list = infoLike.body.newsList;
                if (list == null || list.size() == 0) {
                    // 防止 page 在没有数据的时候无限增长
                    page--;

                    ToastUtils.showToast("没有更多数据了");

                    // 没有更多了
                    hasMore = false;
                    // Tells the adapter to stop its load-more footer, and clears loadingMore so
                    // scrolling can try again.
                    likeAdapter.stopLoadMore(mRecyclerView);
                    loadingMore = false;
                } else {
                    likeAdapter.appendItems(infoLike.body.newsList);
                    loadingMore = false;
                }
            }
            // Clears the join flags so the next refresh or load-more waits for both responses
            // again. Also stops the spinner. The cache path leaves the flags untouched.
            if (freshLoad) {
                likeLoaded = false;
                tagsLoaded = false;
                setLoadingVisible(false);
            }
        }
    }

    /**
     * 从本地缓存加载数据
     */
    private void loadCachedData() {
        CacheManager manager = CacheManager.getInstance(getContext());
        String infoLikeJson = manager.getString(KEY_INFO_LIKE_JSON);
        String tagJson = manager.getString(KEY_HOT_TAG_JSON);
        // Without a cached liked-news page nothing is applied and the list stays empty until the
        // network answers.
        if (TextUtils.isEmpty(infoLikeJson)) {
            return;
        }
        InfoLike infoLike = parseInfoLike(infoLikeJson);
        if (infoLike == null) {
            return;
        }

        // parseInfoLike turns an empty list into null, so null here means the user has no liked
        // items.
        if (infoLike.body.newsList == null) {
            listState = STATE_EMPTY;
        } else {
            listState = STATE_NORMAL;
        }

        // "暂无" is the default returned when no token is stored, and it is treated as logged out,
        // overriding the empty or normal state.
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        if ("暂无".equals(token)) {
            listState = STATE_LOGGED_OUT;
        }

        // infoLike is stored before the tags are checked, so it is kept even when the tag cache is
        // missing and the list is not drawn.
        this.infoLike = infoLike;
        if (TextUtils.isEmpty(tagJson)) {
            return;
        }
        InfoTag tag = parseInfoTag(tagJson);
        if (tag == null) {
            return;
        }
        tags = tag.body.tags;
        tagsCached = true;
        updateList(false);
    }

    /**
     * Called by the scroll listener after it sets loadingMore. It fetches the current page and the
     * tags again, and updateList appends once both have answered.
     */
    public void loadMore() {
        onStart2();
        loadHotTags();
    }

    /**
     * Returns null when the JSON cannot be parsed, has no head or no body, or reports failure; on
     * failure the server message is also shown as a toast. An empty newsList is normalised to
     * null, so callers only need a null check.
     */
    public InfoLike parseInfoLike(String json) {
        InfoLike infoLike = JsonUtils.fromJson(json, InfoLike.class);
        if (infoLike != null && infoLike.head != null) {
            boolean success = infoLike.head.success;
            if (success) {
                InfoLike.BodyEntity body = infoLike.body;
                if (body == null) {
                    return null;
                }
                List<InfoList.BodyEntity.InfoListEntity> newsList = body.newsList;
                if (newsList == null || newsList.size() == 0) {
                    infoLike.body.newsList = null;
                }
                return infoLike;
            } else {
                String msg = infoLike.head.msg;
                ToastUtils.showToast(msg);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 校验热搜标签数据
     *
     * @param json 来自服务器的热搜标签数据
     * @return 热搜标签实体类
     */
    @Nullable
    public InfoTag parseInfoTag(String json) {
        // An empty tag list is rejected just like a failed response, so the caller goes to
        // onHotTagsFailed and keeps the tags it already had.
        InfoTag infoTag = JsonUtils.fromJson(json, InfoTag.class);
        if (infoTag == null) {
            return null;
        }
        if (infoTag.head == null || !infoTag.head.success) {
            return null;
        }
        if (infoTag.body == null) {
            return null;
        }
        List<InfoTag.TagsEntity> tags = infoTag.body.tags;
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        return infoTag;
    }

    /**
     * Called by onRefresh and loadMore to request the liked-news page. A network type of 0 is
     * treated as offline: the spinner stops and an in-flight load-more is cleared so a later
     * scroll can retry.
     */
    @Override
    public void onStart2() {
        super.onStart2();
        int networkType = CommonUtils.getNetworkType(getContext());
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (likeAdapter != null) {
                    likeAdapter.hideFooterLoading();
                }
            }
            return;
        }

        // login_id is sent as an empty string when no user id is stored.
        String loginId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/news/mlike.action")
                .addParams("login_id", loginId)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            loadingMore = false;
                            if (likeAdapter != null) {
                                likeAdapter.hideFooterLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        page++;
                        CacheManager manager = CacheManager.getInstance(getContext());
                        // Only the first page is cached, and only when the response lacks the
                        // failure marker.
                        if (page == 2 && !response.contains("失败")) {
                            manager.putString(KEY_INFO_LIKE_JSON, response);
                        }
                        infoLike = parseInfoLike(response);

                        // listState is only recalculated for the first page. An empty or rejected
                        // first page becomes LOGGED_OUT or EMPTY depending on the stored token.
                        if (page == 2) {
                            if (infoLike != null && infoLike.body.newsList != null) {
                                listState = STATE_NORMAL;
                            } else {
                                String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
                                if ("暂无".equals(token)) {
                                    listState = STATE_LOGGED_OUT;
                                } else {
                                    listState = STATE_EMPTY;
                                }
                            }
                        }
                        // A rejected response during load-more undoes the page increment, so the
                        // same page is requested next time.
                        if (infoLike == null) {
                            setLoadingVisible(false);
                            if (loadingMore) {
                                page--;
                                loadingMore = false;
                                if (likeAdapter != null) {
                                    likeAdapter.hideFooterLoading();
                                }
                            }
                            return;
                        }
                        // Marks the news half of the join. The list is only drawn if loadHotTags
                        // has also finished.
                        likeLoaded = true;
                        updateList(true);
                    }
                });
    }

    /**
     * Used here as one-time view setup: onViewCreated calls it before loadCachedData to attach the
     * refresh and scroll listeners and to hide the no-network and empty views.
     */
    @Override
    public void onStop2() {
        super.onStop2();
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        if (layoutNoInfo != null) {
            layoutNoInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Views may be unbound when a late callback arrives, hence the null check.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels both request types by their shared tag. Cancelled hot-tag calls then skip their
        // error handling through the isCanceled check.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Subscribe
    public void onMessageEvent(ScrollToTopEvent event) {
        // Events for other tabs are ignored.
        if (event.position == tabPosition) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Restarts paging from page 1, scrolls to the top, hides the top button and fires both
     * requests. The spinner stays on until updateList(true) or a failure path turns it off.
     */
    @Override
    public void onRefresh() {
        setLoadingVisible(true);
        page = 1;
        hasMore = true;
        mRecyclerView.scrollToPosition(0);
        EventBus.getDefault().post(new ShowTopEvent(tabPosition, false));
        onStart2();
        loadHotTags();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logLong("Like Fragment onResume");

        // Refreshes only when login status disagrees with the list: a logged-out list after a
        // token appears, or any other state after the token is gone.
        if (visibleToUser) {
            String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
            LogUtils.logLong("列表状态  ： " + listState + "  -----   token : " + ("暂无".equals(token)));
            if (listState == STATE_LOGGED_OUT) {
                if (!("暂无".equals(token))) {
                    onRefresh();
                }
            } else {
                if ("暂无".equals(token)) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        loadCachedData();

        // 加载数据
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override

            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });

        textNoInfo.setText("暂无喜欢的资讯");
    }

    /**
     * The no-network view is shown only when no cached tags have been applied and no load-more is
     * running. Otherwise the existing content stays visible.
     */
    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            if (visible && !tagsCached && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints received before the base class marks the fragment created are ignored, leaving
        // visibleToUser false.
        if (!created) {
            return;
        }
        visibleToUser = isVisibleToUser;

        LogUtils.logLong("like Fragment visible ");
        if (isVisibleToUser) {
            String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
            LogUtils.logLong("列表状态  ： " + listState + "  -----   token : " + ("暂无".equals(token)));
            if (listState == STATE_LOGGED_OUT) {
                if (!("暂无".equals(token))) {
                    onRefresh();
                }
            } else {
                if ("暂无".equals(token)) {
                    onRefresh();
                }
            }
        }
    }

    /**
     * 资讯信息更新
     *
     * @param event 资讯信息更新的事件
     */
    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        String itemInfoId = event.infoId;

        int commentNum = event.commentsNumber;
        int starNum = event.likeNumber;
        int proLikeNumber = event.proLikeNumber;

        String whichList = event.whichList;
        // Events whose whichList is "list" are skipped. Any other value updates the comment, like
        // and pro-like counts of the item with the matching id, if the adapter exists.
        if (!"list".equals(whichList)) {
            if (likeAdapter != null) {
                likeAdapter.updateInfoCounts(itemInfoId, commentNum, starNum, proLikeNumber);
            }
        }
    }

    /**
     * The base class inflates this layout, and it must contain the four bound view ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }
}
