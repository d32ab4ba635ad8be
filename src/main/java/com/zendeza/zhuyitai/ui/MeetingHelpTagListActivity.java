/*
 * Shows one help category as a paged list, picked by the "toolbarTitle" extra matching one of four
 * titles. onCreate sets up the views through onHide, renders any cached first page through
 * loadFromCache, then requests from the network through onShow. Each reply raises page, may
 * overwrite the cache, and goes to handleResponse, which either builds a new adapter or appends to
 * the current one. The page, loadingMore, hasMore and firstResponse fields are shared by the
 * scroll listener, pull-to-refresh and the request callbacks, and cacheKey must be set by
 * loadFromCache before any reply arrives.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MeetingHelpTagListAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 *会议帮助--center列表
 */
public class MeetingHelpTagListActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private MeetingHelpTagListAdapter adapter;
    private String tagTitle;
    private String cacheKey;
    /**
     * One cache slot per category, so each category keeps its own first page; loadFromCache maps
     * the four titles onto these keys.
     */
    private final String cacheKey1 = "meet_help_tag_list_json1";
    private final String cacheKey2 = "meet_help_tag_list_json2";
    private final String cacheKey3 = "meet_help_tag_list_json3";
    private final String cacheKey4 = "meet_help_tag_list_json4";
    /**
     * Set once a cached page has been rendered; setNoNetworkVisible then keeps the no-network view
     * hidden so the cached list stays on screen after a failed request.
     */
    private boolean cacheLoaded = false;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Loads the next page while the user pushes the list upward; the listener tracks the
        // scroll state itself so only drag or settle movement can start a load.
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
                if(scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (dy > 0) {//向下滑动
                        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        if (lm instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) lm;
                            int lastVisibleItem = llm.findLastCompletelyVisibleItemPosition();
                            if(!hasMore) {//没有更多数据
                                if(adapter != null) {
                                    adapter.hideLoading();
                                }
                            } else {
                                if(adapter != null)
                                    adapter.setLoadingVisible(true);
                                // Fires when the last fully visible row is within two of the end:
                                // with 20 items and row 18 fully visible, 20 <= 20 triggers. It
                                // waits while a pull-to-refresh runs, and loadingMore is set
                                // before the call so further scroll events do not send a second
                                // request for the same page.
                                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2 && !mRefreshLayout.isRefreshing() && !loadingMore) {
                                    loadingMore = true;
                                    loadNextPage();
                                }
                            }
                        }
                    }
                }


            }
        });
    }

    private void setupSwipeRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 联网获取到的数据进行处理
     * @param result 网络回应的json数据
     */
    private void handleResponse(String result) {
        // Used for both cached and network JSON; a reply that cannot be parsed or lacks head or
        // body is treated as a network failure.
        InfoList infoList = JsonUtils.fromJson(result, InfoList.class);
        if(infoList == null || infoList.head == null || infoList.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }
        // A server-side failure only shows the server's message and leaves the list as it is.
        if(!infoList.head.success) {
            ToastUtils.showToast(infoList.head.msg);
            return;
        }
        // Not loading more means a first load or a refresh, so the list is replaced by a new
        // adapter built from this page.
        if(!loadingMore) {
            adapter = null;
            adapter = new MeetingHelpTagListAdapter(this, infoList.body.info_list);

            //当前页小于page_size时，隐藏footer，并停止加载下一页
            List<InfoList.BodyEntity.InfoListEntity> list = infoList.body.info_list;

            // A short page is the last one: with page_size 10 and 7 items, the footer is hidden
            // and scrolling stops requesting. A null list leaves hasMore unchanged.
            if (list != null && list.size() < infoList.body.page_size) {
                adapter.setLoadingVisible(false);
                hasMore = false;
            }
            mRecyclerView.setAdapter(adapter);
        } else {
            List<InfoList.BodyEntity.InfoListEntity> list = infoList.body.info_list;

            // onResponse already raised page before this call, so an empty next page lowers it
            // back; page again names the page that came back empty.
            if (list == null || list.size() == 0) {
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideLoadingWithScroll(mRecyclerView);
                loadingMore = false;

            } else {
                adapter.appendItems(infoList.body.info_list);

                loadingMore = false;
            }
        }
    }

    /**
     * 从缓存加载列表数据
     */
    private void loadFromCache() {
        // The key chosen here is also the one onResponse reads and writes, so this must run before
        // the first reply; a title outside the four leaves cacheKey unset.
        CacheManager cm = CacheManager.getInstance(MeetingHelpTagListActivity.this);
        if("吃住行".equals(tagTitle)) {
            cacheKey = cacheKey1;
        } else if("论坛看展".equals(tagTitle)) {
            cacheKey = cacheKey3;
        } else if("发票其他".equals(tagTitle)) {
            cacheKey = cacheKey4;
        } else if("报到注册".equals(tagTitle)) {
            cacheKey = cacheKey2;
        }
        String cacheResponse = cm.get(cacheKey);
        // With nothing cached the screen waits for the network reply; otherwise the cached page is
        // rendered at once and marked as loaded.
        if(TextUtils.isEmpty(cacheResponse)) {
        } else {
            handleResponse(cacheResponse);
            cacheLoaded = true;
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if(noNetworkView != null) {
            // Hidden when asked to hide or when cached content is already shown; shown only for a
            // failure with no cache rendered.
            if(!visible || cacheLoaded)
                noNetworkView.setVisibility(View.GONE);
            else
                noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    public void loadNextPage() {
        // A next page uses the same request as the first; page and loadingMore decide which page
        // is fetched and how handleResponse treats it.
        onShow();
    }

    @Override
    public void onShow() {
        setLoadingVisible(true);
        // On this early return the spinner stops, the no-network view may show, and a pending
        // next-page load is released so a later scroll can try again.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if(loadingMore) {
                loadingMore = false;
                if(adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }
        OkHttpRequestBuilder requestFactory = DeviceUtils.buildPostParams();
        if (TextUtils.isEmpty(tagTitle)) {
            return;
        } else  {
            // The title picks the endpoint; each branch posts the current page number.
            if("论坛看展".equals(tagTitle)) {
                ((PostFormBuilder) requestFactory.url("http://api.example/app/chcc/ltkzList.action"))
                        .addParams("page", "" + page);
            } else if("吃住行".equals(tagTitle)) {
                ((PostFormBuilder) requestFactory.url("http://api.example/app/chcc/jtssList.action"))
                        .addParams("page", "" + page);
            } else if("发票其他".equals(tagTitle)) {
                ((PostFormBuilder) requestFactory.url("http://api.example/app/chcc/fpqtList.action"))
                        .addParams("page", "" + page);
            } else if("报到注册".equals(tagTitle)) {
                ((PostFormBuilder) requestFactory.url("http://api.example/app/chcc/bdzcList.action"))
                        .addParams("page", "" + page);
            }
        }
        // Tagged with this activity's toString so onDestroy can cancel the same request; the
        // connection timeout is 5000 ms.
        requestFactory.tag(this.toString()).build()
                .connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                // On failure the spinner stops and a pending next-page load is released with its
                // footer hidden; page is not raised, so a retry asks for the same page.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                if(loadingMore) {
                    loadingMore = false;
                    if(adapter != null) {
                        adapter.hideLoading();
                    }
                }
            }

            @Override
            public void onResponse(final String result) {

                setNoNetworkVisible(false);
                setLoadingVisible(false);
                // page is raised before the reply is checked, so it names the next page to ask
                // for.
                page++;
                CacheManager cm = CacheManager.getInstance(MeetingHelpTagListActivity.this);
                String cache = cm.get(cacheKey);
                // Only the first network reply is compared with the cache: if identical, the page
                // loadFromCache already rendered is kept and the reply dropped, with page already
                // moved to 2.
                if(firstResponse) {
                    firstResponse = false;
                    if(result.equals(cache))
                        return;
                }
                // page == 2 here means the request was for page 1, so only a changed first page
                // without the marker text checked here replaces the cache.
                if(!result.equals(cache) && page == 2 && !result.contains("失败")) {
                    cm.put(cacheKey, result);
                }

                handleResponse(result);
            }
        });
    }

    @Override
    public void onHide() {
        // In the shown code this is called from onCreate, before any data is loaded, to set up the
        // views and title.
        showNoNetwork();
        setNoNetworkVisible(false);
        setupSwipeRefresh();
        setupRecyclerView();
        setToolbarTitle(tagTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra serves both as toolbar title and as the key that picks the endpoint and cache
        // slot.
        tagTitle = getIntent().getStringExtra("toolbarTitle");
        // Order matters: views first, then the cache so cacheKey and cacheLoaded are set, then the
        // network request.
        onHide();
        loadFromCache();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_help_tag_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Clearing loadingMore makes handleResponse rebuild the adapter for page 1; once the first
        // reply has passed, firstResponse is false, so refresh replies are always rendered.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(visible);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * 当前页码
     */
    private int page = 1;

    /**
     * 是否正在加载下一页
     */
    private boolean loadingMore = false;
    /**
     * Cleared by a short or empty page and set again only by onRefresh; while false the scroll
     * listener hides the footer and sends no requests.
     */
    private boolean hasMore = true;
    /**
     * True until the first network reply, which onResponse compares with the cached copy.
     */
    private boolean firstResponse = true;
}
