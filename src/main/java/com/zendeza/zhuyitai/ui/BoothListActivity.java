/*
 * Shows a paged list of exhibitors for the display id passed in the launching intent under
 * "boothId". Pages are loaded by POST requests that carry a page number. onCreate runs onHide for
 * one-time view setup and then onShow for page 1. Swipe-to-refresh resets paging and calls onShow
 * again, while the scroll listener calls loadMore, which is onShow again with the next page
 * number. pageNo, loadingMore and hasMore are the shared paging state: each response raises pageNo
 * before handleResponse runs, and loadingMore tells handleResponse whether to rebuild the adapter
 * or append to it.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.BoothList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 展商列表
 */

public class BoothListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Page number sent with the next request. It starts at 1, is raised by one on every response,
     * and is lowered again when an appended page is empty or fails.
     */
    private int pageNo = 1;
    /**
     * True from when the scroll listener starts a next-page request until that request's response
     * or error is handled. It blocks duplicate requests and makes handleResponse append rather
     * than rebuild.
     */
    private boolean loadingMore = false;
    /**
     * Cleared once an appended page comes back empty; while it is false, scrolling only hides the
     * adapter's loading footer. onRefresh sets it back to true.
     */
    private boolean hasMore = true;
    private String boothId;
    private ConstructListAdapter adapter;

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy > 0) made while the user drags or the list flings can
                // trigger paging, so layout passes and upward scrolls are ignored.
                if ((lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) &&
                        dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastCompletelyVisibleItemPosition();

                        if (!hasMore) {
                            //数据加载完毕
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setLoading(true);
                            }
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            // Loads when the last fully visible row is within two of the end. For
                            // example, with 20 items a visible position of 18 gives 20 <= 20 and
                            // fires. If no row is fully visible the position is -1, so only lists
                            // of one or no item fire.
                            if (totalItemCount <= lastVisibleItemPosition + 2 && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }


    private void handleResponse(String response) {
        BoothList boothList = JsonUtils.fromJson(response, BoothList.class);
        if (boothList != null && boothList.head != null && boothList.body != null) {
            BoothList.HeadBean head = boothList.head;
            BoothList.BodyBean body = boothList.body;
            if (head.success) {
                // A first page or refresh builds a fresh adapter over the returned list. If the
                // page holds fewer items than the server's page_size, the adapter's loading state
                // is switched off. An empty or absent page_size counts as 0, so no page then
                // counts as short.
                if (!loadingMore) {

                    if (adapter != null) {
                        adapter = null;
                    }
                    adapter = new ConstructListAdapter(this, body.exhibitors);
                    mRecyclerView.setAdapter(adapter);
                    int pageSize = 0;
                    if (!TextUtils.isEmpty(boothList.body.page_size)) {
                        pageSize = Integer.parseInt(boothList.body.page_size);
                    }
                    if (boothList.body.exhibitors != null && boothList.body.exhibitors.size() < pageSize) {
                        adapter.setLoading(false);
                    }
                } else {
                    List<BoothList.BodyBean.ExhibitorsBean> exhibitionList = body.exhibitors;
                    // An empty appended page undoes the pageNo++ done in onResponse, stops further
                    // paging and lets the adapter finish its loading footer.
                    if (exhibitionList != null && exhibitionList.size() == 0) {
                        //没有更多数据了
                        pageNo--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.finishLoading(mRecyclerView);
                        loadingMore = false;
                    } else {
                        adapter.addItems(boothList.body.exhibitors);
                        loadingMore = false;
                    }
                }


            } else {
                // On a server-side failure of a load-more request, the page number is rolled back
                // and the footer hidden. A failed first page leaves the current list as it is.
                ToastUtils.showToast(head.msg);
                if (loadingMore) {
                    pageNo--;
                    stopLoadingMore();
                }
            }
        } else {
            // Unparseable or incomplete JSON is handled the same way as a lost connection.
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            if (loadingMore) {
                pageNo--;
                stopLoadingMore();
            }
        }
    }

    private void stopLoadingMore() {
        loadingMore = false;
        if (adapter != null) {
            adapter.hideLoading();
        }
    }

    /**
     * Next-page loads share onShow with the first load; only pageNo and loadingMore differ.
     */
    public void loadMore() {
        onShow();
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booth_list;
    }

    @Override
    public void onShow() {
        // A network type of 0 takes the offline path. No request is sent, the refresh spinner and
        // any load-more footer are cleared, and pageNo stays unchanged.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/display/listExhibitors.action")
                .addParams("displayId", boothId)
                .addParams("page", pageNo + "")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);

                        // Raised before handleResponse, so the next request asks for the following
                        // page; handleResponse lowers it again if an appended page fails or is
                        // empty.
                        pageNo++;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors leave pageNo alone, since it only moves when a response arrives.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            stopLoadingMore();
                        }
                    }
                });
    }

    @Override
    public void onHide() {

        // Here onHide only prepares the screen: the base-class no-network view, then the refresh
        // and scroll listeners. Each call adds another scroll listener, so it runs once, from
        // onCreate.
        showNoNetwork();
        setNoNetworkVisible(false);

        setupRefresh();
        setupRecyclerView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed unchanged as displayId on every page request.
        boothId = getIntent().getStringExtra("boothId");

        onHide();

        // Shows the refresh spinner (see setLoadingVisible) before the first request.
        setLoadingVisible(true);
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight that carry the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts from page 1 and resets both paging flags, so handleResponse
        // rebuilds the adapter.
        pageNo = 1;
        hasMore = true;
        loadingMore = false;

        setLoadingVisible(true);
        onShow();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu holds no items.
        return true;
    }
}
