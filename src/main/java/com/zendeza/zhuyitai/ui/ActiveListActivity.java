/*
 * Shows a paged, filterable list of activities. A cached first page can appear at once. After the
 * first layout pass, onRefresh resets paging and onShow posts the current page and filters. Each
 * successful response advances page, may be written back to the cache, and goes to showActives,
 * which replaces or appends to the adapter depending on loadingMore. Scrolling near the end sets
 * loadingMore and reuses onShow through loadNextPage. Filter options from loadScreenOptions feed
 * ScreenActivePopup, and its choices come back through setFilter, which restarts from page 1.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActiveList;
import com.zendeza.zhuyitai.bean.ActiveScreen;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ScreenActivePopup;

import java.util.List;

import okhttp3.Call;

public class ActiveListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key for the raw response of the unfiltered first page, used both to show cached content on
     * start and to compare against the first fresh response.
     */
    public static final String ACTIVE_LIST_CACHE_KEY = "active_list_json";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.text_screen)
    TextView textScreen;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;
    private ActiveListRecyclerAdapter mAdapter;
    private ScreenActivePopup screenPopup;

    /**
     * Stays null until loadScreenOptions gets a successful response, and only the first such
     * result is ever stored.
     */
    private ActiveScreen screen;//筛选条件

    /**
     * Set once cached content has been rendered; while true, setNoNetworkVisible keeps the
     * no-network view hidden so the cached list stays on screen.
     */
    private boolean hasCache = false;
    /**
     * Number of the page to request next: onRefresh resets it to 1, every successful response
     * increments it, and cancelLoadingMore or an empty appended page steps it back by one.
     */
    private int page = 1;
    /**
     * Cleared when a load-more returns no items; while false, reaching the end of the list only
     * hides the footer instead of requesting.
     */
    private boolean hasMore = true;

    /**
     * 数据是否正在分页更新中
     */
    private boolean loadingMore = false;
    /**
     * 是否第一次加载
     */
    private boolean firstLoad = true;

    private String month = "";//月份
    private String city = "";//城市
    private String categoryId = "";//品类
    /**
     * Comes only from the intent; when set, loadScreenOptions turns it into categoryId by exact
     * name match, and onRefresh holds back the list request until the options are known.
     */
    private String categoryName;
    private String tagId = "";//主题
    /**
     * Always sent with the request; any value other than "0" counts as an active filter.
     */
    private String enrollStatus = "0";//报名
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    /**
     * Handed to every new adapter; loadMemberStatus only ever switches it to true.
     */
    private boolean isMember = false;//是否是会员
    /**
     * Recomputed by every onShow call; while true, the response is kept out of the cache.
     */
    boolean hasFilter = false;//是否有筛选

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras can preselect a category or theme; empty extras leave the defaults, so the
        // unfiltered list is requested.
        String cId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        String tId = getIntent().getStringExtra("tagId");
        if (!TextUtils.isEmpty(cId)) {
            categoryId = cId;
        }
        if (!TextUtils.isEmpty(tId)) {
            tagId = tId;
        }
        // onHide performs the view wiring (swipe refresh, recycler view, no-network view, filter
        // button) before anything is shown.
        onHide();

        // Only the unfiltered list is ever cached, so cached content is shown only when no
        // category or theme came in.
        if (TextUtils.isEmpty(cId) && TextUtils.isEmpty(tId) && TextUtils.isEmpty(categoryName)) {
            // 优先显示缓存数据
            loadCachedActives();
        }
        // The first network load waits for the first global layout, and the listener removes
        // itself so the load runs once.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setLoadingVisible(true);
                        onRefresh();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this class carries this.toString() as its tag, so this cancels all of
        // this activity's calls still in flight.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView == null) {
            return;
        }
        // The view stays hidden when cached items are on screen or when the failure came from a
        // load-more, because a list is already visible in both cases.
        if (visible && !hasCache && !loadingMore) {
            // 如果联网失败并且没有缓存数据，则显示隐藏内容和重试按钮
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载缓存的活动列表
     */
    private void loadCachedActives() {
        CacheManager cacheManager = CacheManager.getInstance(context);
        String json = cacheManager.getString(ACTIVE_LIST_CACHE_KEY);
        // hasCache is set only after a non-empty string was rendered; a missing or empty entry
        // leaves the screen untouched.
        if (!TextUtils.isEmpty(json)) {
            showActives(json);
            hasCache = true;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Load-more trigger. Only dragging or settling scrolls that move downward (dy > 0) count,
        // so scroll callbacks that arrive while idle, such as after a layout change, are ignored.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state reported by onScrollStateChanged; 0 is SCROLL_STATE_IDLE.
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItem;
                    if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                        // 手指拖动内容向上滑动
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (hasMore) {
                            // Fires when the last fully visible position is within two of the item
                            // count; for example, with 22 items any position from 20 on qualifies.
                            // The loadingMore check prevents overlapping requests.
                            if (recyclerView.getAdapter().getItemCount() - 2 <= lastVisibleItem && !loadingMore) {
                                // Set before the request so showActives appends the result instead
                                // of replacing the list.
                                loadingMore = true;
                                loadNextPage();
                            }
                        } else {
                            if (mAdapter != null) {
                                mAdapter.hideFooterLoading();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initSwipeRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Parses a list response and uses loadingMore to choose between rebuilding the adapter for a
     * refresh or appending for a load-more. Every append path clears loadingMore again.
     */
    private void showActives(String json) {
        ActiveList actives = JsonUtils.fromJson(json, ActiveList.class);
        // An unparsable or incomplete response rolls back the page advance during a load-more, and
        // otherwise shows the empty-data layout.
        if (actives == null || actives.head == null || actives.body == null || actives.body.actives == null) {
            if (loadingMore) {
                cancelLoadingMore();
            } else {
                layoutNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A server-side failure shows the server's message and leaves the current list as it is.
        if (!actives.head.success) {
            ToastUtils.showToast(actives.head.msg);
            if (loadingMore) {
                cancelLoadingMore();
            }
            return;
        }

        if (!loadingMore) {
            // 不是加载更多状态，全部覆盖
            mAdapter = new ActiveListRecyclerAdapter(activity, actives.body.actives, isMember);
            mRecyclerView.setAdapter(mAdapter);
            // Example: page_num 3 with total 3 tells the adapter there is nothing more to load.
            // The activity's own hasMore field is not touched here.
            if (actives.body.page_num >= actives.body.total) {
                mAdapter.setHasMore(false);
            }
            if (actives.body.actives.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.GONE);
            }
        } else {
            if (actives.body.actives.size() == 0) {
                // Undoes the increment from onResponse, so page again names the page that came
                // back empty.
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                mAdapter.stopLoadMore(mRecyclerView);
                loadingMore = false;
            } else {
                mAdapter.addActives(actives.body.actives);
                loadingMore = false;
            }
        }
    }

    /**
     * Rolls back the page++ done in onResponse and clears the load-more state. It is only reached
     * after a response arrived, so the decrement always pairs with that increment.
     */
    private void cancelLoadingMore() {
        page--;
        loadingMore = false;
        if (mAdapter != null) {
            mAdapter.hideFooterLoading();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 aborts before sending anything, clearing the spinner and any
        // load-more footer. page is left as is because no request went out.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (mAdapter != null) {
                    mAdapter.hideFooterLoading();
                }
            }
            return;
        }

        // hasFilter starts from enrollStatus and is raised by each optional parameter added below.
        // For example, an empty month with a set city gives true.
        hasFilter = !"0".equals(enrollStatus);
        PostFormBuilder requestBuilder = DeviceUtils.buildPostParams()
                .url("http://app2.backend.example/app/active/listActives.action")
                .addParams("page", String.valueOf(page))
                .addParams("enrollStatus", enrollStatus);
        if (!TextUtils.isEmpty(month)) {
            requestBuilder.addParams("month", month);
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(city)) {
            requestBuilder.addParams("holdCity", city);
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(categoryId)) {
            requestBuilder.addParams("categoryId", categoryId);
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(tagId)) {
            requestBuilder.addParams("tagId", tagId);
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(startTime)) {
            requestBuilder.addParams("startTime", startTime);
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(endTime)) {
            requestBuilder.addParams("endTime", endTime);
            hasFilter = true;
        }
        // The tag ties the call to this activity so onDestroy can cancel it; the connect timeout
        // is 5000 ms.
        requestBuilder.tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            loadingMore = false;
                            if (mAdapter != null) {
                                mAdapter.hideFooterLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        textScreen.setVisibility(View.VISIBLE);
                        // 比较缓存与联网的内容
                        CacheManager cacheManager = CacheManager.getInstance(context);
                        String json = cacheManager.getString(ACTIVE_LIST_CACHE_KEY);
                        // Incremented before the early return below, so after the first successful
                        // request page is 2 even when the response matched the cache.
                        page++;
                        // Only the very first response is compared with the cache; if they are
                        // identical, the list already on screen is kept and nothing is parsed.
                        if (firstLoad) {
                            firstLoad = false;
                            if (response.equals(json)) {
                                // 如果两者相同，则无需更新
                                return;
                            }
                        }
                        // page == 2 means this response was page 1. Responses that contain the
                        // failure text, or that were fetched with any filter, are kept out of the
                        // cache.
                        if (page == 2 && !response.contains("失败") && !hasFilter) {
                            // 如果是第一页内容（刷新），则更新缓存
                            cacheManager.putString(ACTIVE_LIST_CACHE_KEY, response);
                        }
                        showActives(response);
                    }
                });
    }

    @Override
    public void onHide() {
        initSwipeRefresh();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        textScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on first tap. Options that arrived earlier are passed in
                // now; otherwise loadScreenOptions passes them on arrival.
                if (screenPopup == null) {
                    screenPopup = new ScreenActivePopup(ActiveListActivity.this);
                    if (screen != null) {
                        screenPopup.setScreenData(screen, categoryId, tagId);
                    }
                }
                screenPopup.show();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadMemberStatus();
        page = 1;
        hasMore = true;
        if (TextUtils.isEmpty(categoryName)) {
            onShow();
            if (screen == null) {
                loadScreenOptions();
            }
        } else {
            if (screen == null) {
                loadScreenOptions();
            } else {
                onShow();
            }
        }
    }

    /**
     * Membership check with no result returned. Status "1" marks the user as a member and switches
     * the current adapter to compact mode; errors and other statuses change nothing.
     */
    private void loadMemberStatus() {
        if (CommonUtils.getNetworkType(activity) == 0) {
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.backend.example/app/knowledgeMemberOrder/getStatus.action")
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        MemberInfo memberInfo = JsonUtils.fromJson(response, MemberInfo.class);
                        if (memberInfo == null || memberInfo.head == null || memberInfo.body == null) {
                            return;
                        }
                        if ("1".equals(memberInfo.body.status)) {
                            isMember = true;
                            if (mAdapter != null) {
                                mAdapter.setCompact(isMember);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    /**
     * 获取筛选选项
     */
    public void loadScreenOptions() {
        DeviceUtils.buildPostParams()
                .url("http://app2.backend.example/app/active/activeSelectIf.action")
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        if (!TextUtils.isEmpty(categoryName)) {
                            onShow();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("筛选 " + response);
                        ActiveScreen screen1 = JsonUtils.fromJson(response, ActiveScreen.class);
                        if (screen1 == null || screen1.head == null || screen1.body == null) {
                            onShow();
                            return;
                        }
                        if (!screen1.head.success) {
                            ToastUtils.showToast(screen1.head.msg);
                            onShow();
                            return;
                        }
                        if (!TextUtils.isEmpty(categoryName)) {
                            // Exact name match; if nothing matches, categoryId keeps its previous
                            // value, such as the intent's value or an empty string.
                            List<ActiveScreen.BodyEntity.CategorysEntity> categorys = screen1.body.categorys;//品类列表
                            for (ActiveScreen.BodyEntity.CategorysEntity category : categorys) {
                                if (categoryName.equals(category.category_name)) {
                                    categoryId = category.category_id;
                                    break;
                                }
                            }
                            onShow();
                        }
                        // Only the first successful result is kept; later refreshes fetch the
                        // options again but leave screen and the popup unchanged.
                        if (screen == null) {
                            screen = screen1;
                            if (screenPopup != null) {
                                screenPopup.setScreenData(screen1, categoryId, tagId);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    /**
     * Relies on page already pointing at the next page, since each successful response advanced
     * it.
     */
    public void loadNextPage() {
        onShow();
    }

    /**
     * Replaces every filter value at once, so an empty argument clears that filter, then restarts
     * from page 1 through onRefresh. categoryName is left unchanged.
     */
    public void setFilter(String month, String city, String categoryId, String tagId, String enrollStatus, String startTime, String endTime) {
        this.month = month;
        this.city = city;
        this.categoryId = categoryId;
        this.tagId = tagId;
        this.enrollStatus = enrollStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        LogUtils.logLong("month:" + month + ", city:" + city + ", theme:" + tagId);
        setLoadingVisible(true);
        onRefresh();
    }
}
