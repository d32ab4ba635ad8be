/*
 * Shows paged search results for the query handed over by the search screen, and lets the user
 * edit the query, pull to refresh, or scroll to fetch more. Each request posts the type, the text
 * and currentPage. A successful reply increments currentPage and goes to handleResult, which
 * builds a fresh adapter for a first page or appends for a load-more, chosen by isLoadingMore. The
 * scroll listener, the network callbacks and onRefresh all share hasMore, isLoadingMore and
 * currentPage, and onRefresh resets all three before starting again at page 1.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ReportSearchResultAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ReportSearchResult;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

public class ReportSearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private ReportSearchResultAdapter adapter;
    @BindView(R.id.ptv_no_data)
    PFLightTextView ptvNoData;
    private String searchType;
    private String searchContent;
    /**
     * Number of the next page to request. It starts at 1, grows by one per successful reply, and
     * is stepped back when a load-more returns nothing.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is in flight. It blocks repeat triggers from the scroll
     * listener and tells handleResult to append rather than replace.
     */
    private boolean isLoadingMore = false;
    /**
     * Cleared once a page comes back short or empty, and while it is false scrolling hides the
     * footer instead of requesting.
     */
    private boolean hasMore = true;
    private boolean isRefreshing = true;

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置为垂直布局，这也是默认的
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);
        //设置是否启用垂直方向上滚动条
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // 向上滑动接近列表末尾时加载下一页
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last reported scroll state, kept so onScrolled can ignore scroll callbacks that
            // arrive while the list is idle.
            int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward finger or fling movement, where dy is greater than zero, can
                // trigger paging.
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (!hasMore) {
                            if (adapter != null)
                                adapter.hideFooterLoading();
                        } else {
                            if (adapter != null) {
                                adapter.setLoadingVisible(true);
                            }
                            // Loads when the last fully visible position is within two of the end.
                            // With 20 items, position 18 gives 20 <= 20 and starts a request,
                            // while position 17 gives 20 <= 19 and does not. The check is skipped
                            // while the refresh spinner or another load-more is active.
                            if (recyclerView.getAdapter().getItemCount() <= 2 + lastVisibleItem && !mRefreshLayout.isRefreshing() && !isLoadingMore) {
                                // Set before calling loadMore so that further scroll events during
                                // the request are ignored.
                                isLoadingMore = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void handleResult(String result) {

        // A null parse result, or a reply without head or body, falls to the final else branch and
        // is treated as a network failure.
        ReportSearchResult searchResult = JsonUtils.fromJson(result, ReportSearchResult.class);
        if (searchResult != null && searchResult.head != null && searchResult.body != null) {
            // A server-reported failure shows its message and releases the load-more lock so a
            // later scroll can retry, and the list is left unchanged.
            if (!searchResult.head.success) {
                ToastUtils.showToast(searchResult.head.msg);
                isLoadingMore = false;
                return;
            }

            if (!isLoadingMore) {
                // For a first page or a refresh, an empty result only shows the no-data text and
                // returns.
                if (searchResult.body.procedures == null || searchResult.body.procedures.isEmpty()) {
                    ptvNoData.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ptvNoData.setVisibility(View.GONE);
                    adapter = null;
                    // A new adapter replaces the whole list, which is how a refresh or an edited
                    // query discards earlier pages.
                    adapter = new ReportSearchResultAdapter(this, searchResult.body.procedures,searchType,searchContent);
                    // A first page shorter than page_size means there is nothing further. With
                    // page_size 10 and 7 results, the footer is hidden and hasMore becomes false,
                    // so scrolling stops requesting.
                    if (searchResult.body.procedures.size() < searchResult.body.page_size) {
                        adapter.setLoadingVisible(false);
                        hasMore = false;
                    }
                    mRecyclerView.setAdapter(adapter);
                }
            } else {
                // An empty load-more page undoes the increment made in onResponse, so currentPage
                // again names the page after the last one that had data, and paging ends.
                if (searchResult.body.procedures == null || searchResult.body.procedures.size() == 0) {
                    currentPage--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.finishLoadMore(mRecyclerView);
                    isLoadingMore = false;
                } else {
                    adapter.addProcedures(searchResult.body.procedures);
                    isLoadingMore = false;
                }
            }
        } else {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后再试");
        }
    }

    /**
     * Reuses the first-load request path, and handleResult tells the two apart only through
     * isLoadingMore, which the scroll listener sets before calling.
     */
    public void loadMore() {
        onShow();
    }

    @Override
    public void onShow() {
        setLoadingVisible(true);
        // A network type of 0 is taken as no connection: nothing is sent and the load-more lock is
        // released.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            isLoadingMore = false;
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/aprovalProcess/searchProcedures.action")
                .addParams("searchType",searchType)
                .addParams("searchContent", searchContent)
                .addParams("page", currentPage + "")
                .tag(toString()).build().connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        // currentPage is not advanced on error, so the next attempt asks for the
                        // same page again.
                        isLoadingMore = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        LogUtils.logLong("搜索结果：" + response);
                        // Incremented before handleResult so the next request asks for the
                        // following page, and handleResult undoes it when a load-more page is
                        // empty.
                        currentPage++;
                        handleResult(response);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets paging so that the following onShow runs as a first-page load and handleResult
        // builds a new adapter.
        currentPage = 1;
        hasMore = true;
        isLoadingMore = false;
        onShow();
    }

    @OnClick(R.id.ptv_cancle)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before onHide, which puts searchContent into the edit box.
        searchType = getIntent().getStringExtra("searchType");
        searchContent = getIntent().getStringExtra("searchContent");
        // onHide is called directly here as one-time view setup, and onShow then starts the first
        // request.
        onHide();
        onShow();
    }

    @Override
    public void onHide() {
        initRecyclerView();
        initRefreshLayout();
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        TextViewUtils.bindEditText(editSearch);
        editSearch.setText(searchContent);
        // Places the cursor after the prefilled query, which needs searchContent to have been read
        // from the intent first.
        editSearch.setSelection(searchContent.length());
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {


                    // An edited query goes through onRefresh, so it restarts at page 1 while
                    // keeping the type chosen on the search screen.
                    searchContent = editSearch.getText().toString().trim();
                    LogUtils.logLong("sear content:" + searchContent);
                    onRefresh();
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_search_result;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止OkHttp HTTP请求
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Loading is shown through the pull-to-refresh spinner, and the null check covers calls made
     * while that view field is unset.
     */
    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isLoading);
        }
    }
}
