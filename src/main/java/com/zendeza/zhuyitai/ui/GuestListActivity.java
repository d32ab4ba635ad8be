/*
 * Shows a paged guest list with pull-to-refresh and load-more on scroll. onCreate first wires up
 * the widgets, then shows any cached first page, then calls onRefresh, which resets paging and
 * calls onShow to post a request for the current page. Each response goes through onShow's
 * callback, which drops stale responses, increments page and may write the first page to the
 * cache. showList then either replaces the adapter or appends the new items. The fields loading,
 * hasMore, page, fromCache, firstLoad and requestSeq carry this state between callbacks.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructListAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.GuestList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class GuestListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.toolbar_title)
    PFLightTextView mToolbarTitle;
    private ConstructListAdapter adapter;
    //分页起始
    private int page = 1;
    //是否正在加载
    private boolean loading = false;
    //是否还有数据
    private boolean hasMore = true;
    /**
     * Key under which the raw JSON of the first page is cached.
     */
    private final String tag = "GuestListActivity";
    //是否是缓存数据
    private boolean fromCache = false;
    //是否是进入Activity的第一次加载
    private boolean firstLoad = true;
    //请求序号，刷新时递增，旧请求的回调被忽略
    private int requestSeq = 0;

    /**
     * 初始化列表控件
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Keeps the latest scroll state, because onScrolled does not report whether the user
            // is dragging.
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only to downward movement while the list is being dragged or is settling,
                // so a call with dy of 0 never starts paging.
                if ((lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING)
                        && dy > 0) {
                    LinearLayoutManager manager = null;
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    } else {
                        return;
                    }
                    int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    if (hasMore) {
                        if (adapter != null) {
                            adapter.setLoading(true);
                        }
                        // Loads the next page when the last fully visible item is within two of
                        // the end. With 20 items and position 18 fully visible, 20 <= 20 starts a
                        // load, and the loading flag stops a second request from starting while
                        // the first is still pending.
                        if (recyclerView.getAdapter().getItemCount() <= lastCompletelyVisibleItemPosition + 2 && !loading) {
                            loading = true;
                            loadNextPage();
                        }
                    } else {
                        if (adapter != null) {
                            adapter.hideLoading();
                        }
                    }
                }
            }
        });


    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void showList(String response) {
        GuestList list = JsonUtils.fromJson(response, GuestList.class);
        if (list != null && list.head != null && list.body != null) {
            if (list.head.success) {
                // 如果是第一次加载，需要把adapter清空
                if (!loading) {
                    adapter = null;
                    adapter = new ConstructListAdapter(this, list.body.guests);
                    // A first page shorter than pageSize means there is no more data: 7 guests
                    // with a pageSize of 10 turns off the adapter's loading state and sets hasMore
                    // to false.
                    if (list.body.guests != null && list.body.guests.size() < list.body.pageSize) {
                        adapter.setLoading(false);
                        hasMore = false;
                    }

                    mRecyclerView.setAdapter(adapter);
                } else {
                    if (list.body.guests != null && list.body.guests.size() == 0) {
                        // page was already incremented in onShow's callback, and this undoes it: a
                        // request for page 3 leaves page at 4, and the empty result sets it back
                        // to 3.
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.finishLoading(mRecyclerView);
                        loading = false;
                    } else {
                        adapter.addItems(list.body.guests);
                        loading = false;
                    }
                }

                return;
            } else {
                loading = false;
                ToastUtils.showToast(list.head.msg);
                return;
            }
        }
        // A response that does not parse, or has no head or body, ends any pending load and asks
        // for the no-network view, which setNoNetworkVisible may still hide.
        loading = false;
        setNoNetworkVisible(true);
        ToastUtils.showToast("网络异常，请检查网络后重试");
    }

    /**
     * 加载缓存的列表
     */
    private void loadCachedList() {
        CacheManager cacheManager = CacheManager.getInstance(BaseApplication.getAppContext());
        String json = cacheManager.getAsString(tag);
        if (!TextUtils.isEmpty(json)) {
            showList(json);
            fromCache = true;
        }
    }



    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Hides the no-network view while cached data is on screen or a next-page load is
            // pending, even when visible is true.
            if (visible && !fromCache && !loading) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity's toString, which is the tag onShow
        // uses.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    /**
     * 加载下一页的数据
     */
    public void loadNextPage() {
        onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guest_list;
    }

    @Override
    public void onShow() {
        // A network type of 0 is treated as no connection, so no request is posted.
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // Captures the sequence number when the request is sent. onRefresh increments requestSeq,
        // so callbacks from requests sent before the latest refresh return early.
        final int seq = requestSeq;
        DeviceUtils.buildPostParams().url("http://api.example/app/chccForum/getGuest.action")
                .addParams("page", page + "")
                .tag(this.toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                if (seq != requestSeq) {
                    return;
                }
                setLoadingVisible(false);
                page++;
                CacheManager cacheManager = CacheManager.getInstance(GuestListActivity.this);
                String json = cacheManager.getAsString(tag);
                // On the first network response after the screen opens, a result identical to the
                // cached JSON is not shown again, because loadCachedList has already shown it.
                if (firstLoad) {
                    firstLoad = false;
                    if (response.equals(json)) {
                        return;
                    }
                }

                // Only the first page is cached: page was 1 when the request was sent and is 2
                // after the increment. Responses that equal the cache or contain 失败 are not
                // written.
                if (!response.equals(json) && page == 2&&!response.contains("失败")) {
                    cacheManager.put(tag, response);
                }
                showList(response);
            }
        });
    }

    @Override
    public void onHide() {
        // Sets up pull-to-refresh, the list, the no-network view and the toolbar title, which
        // opens the guest search screen.
        initSwipeRefresh();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, GuestSearchActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide must run first so the list has its layout manager before loadCachedList may set
        // an adapter; the cached list then shows before onRefresh starts the network request.
        onHide();
        loadCachedList();
        setLoadingVisible(true);
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and re-enables paging. Responses of earlier requests are ignored.
        requestSeq++;
        loading = false;
        page = 1;
        hasMore = true;
        onShow();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Maps the loading state onto the swipe layout's refresh spinner.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(visible);
        }
    }
}
