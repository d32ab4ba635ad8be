/*
 * Shows paged search results for the keyword passed in the "keyWords" intent extra. onCreate
 * prepares views through onHide and requests page 1 through onRefresh. onShow posts the keyword
 * and pageNum; onResponse then increments pageNum and hands the body to parseSearchResult.
 * Depending on isLoadingMore, that method replaces the adapter's items or appends to them. The
 * scroll listener triggers further pages through loadNextPage. pageNum, hasMore and isLoadingMore
 * are shared by the listener, the request callbacks and the parser, and onRefresh resets all
 * three.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.StandardListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.StandardList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class StandardSearchResultActivity extends BaseActivity {

    /**
     * Set from the intent extra in onCreate and replaced by searchKeyWords; sent with every page
     * request.
     */
    private String keyWords;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private StandardListRecyclerAdapter adapter;

    private boolean isSearching = false;
    private boolean isLoadingFirstPage = false;
    /**
     * isLoadingMore marks a follow-up page request in flight. pageNum is the page the next request
     * asks for. hasMore turns false once a follow-up page returns no items.
     */
    private boolean isLoadingMore = false;
    private int pageNum = 1;
    private boolean hasMore = true;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        //添加滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Latest scroll state. Loading and FAB changes only happen while the user drags or the
            // list settles, so onScrolled calls made in the idle state do nothing.
            private int scrollState;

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
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    // The value is -1 when no row is completely visible.
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    //向下滑动
                    if (dy > 0) {
                        // Once hasMore is false, scrolling down only hides the footer spinner and
                        // never requests another page.
                        if (!hasMore) {
                            //没有更多内容的时候隐藏底部菊花
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                            return;
                        }
                        if (adapter != null) {
                            adapter.setLoadingVisible(true);
                        }
                        //距底部两项以内时加载下一页
                        if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2) {
                            // Stops duplicate requests while one is in flight. The flag is cleared
                            // in parseSearchResult, in onShow's offline branch and on a request error.
                            if (!isLoadingMore) {
                                isLoadingMore = true;
                                // Example: with 20 items and row 18 the last fully visible one, 20
                                // <= 18 + 2 holds, so page pageNum is requested.
                                loadNextPage();
                            }
                        }
                    } else {
                        // Scrolling up shows the FAB once row 10 or later is fully visible and
                        // hides it above that. When no row is fully visible (-1), the FAB is left
                        // as it is.
                        if (lastVisibleItem >= 10) {
                            fab.show();
                        } else {
                            if (lastVisibleItem == -1) {
                                return;
                            }
                            fab.hide();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs after onResponse has already advanced pageNum. The decrements below move it back to the
     * page that failed or came back empty. Example: a load-more for page 3 makes pageNum 4, and an
     * empty body returns it to 3.
     */
    private void parseSearchResult(String jsonStr) {
        StandardList standardList = JsonUtils.fromJson(jsonStr, StandardList.class);
        // A missing head or body, or a failed head, shows the empty state on a first page; a
        // load-more page keeps its items and undoes the increment. The server's message is
        // shown only when the full structure came back with a failure.
        if (standardList == null || standardList.head == null
                || standardList.body == null || !standardList.head.success) {
            if (standardList != null && standardList.head != null
                    && standardList.body != null && !standardList.head.success) {
                ToastUtils.showToast(standardList.head.msg);
            }
            if (isLoadingMore) {
                pageNum--;
                isLoadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
                return;
            }
            showNoData(true);
            return;
        }
        // The empty state is decided only for a first page; an appended page always hides it.
        if (!isLoadingMore) {
            if (standardList.body.list == null || standardList.body.list.isEmpty()) {
                showNoData(true);
            } else {
                showNoData(false);
            }
        } else {
            showNoData(false);
        }

        if (!isLoadingMore) {
            // The adapter is created on the first successful first-page response. It is reused
            // after that, with its items replaced on each later refresh.
            if (adapter == null) {
                adapter = new StandardListRecyclerAdapter(this,
                        standardList.body.list, standardList.body.info_count, keyWords);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setSearchItems(standardList.body.list, standardList.body.info_count, keyWords);
            }
            // A first page shorter than page_size, say 7 of 10, switches the footer spinner off.
            if (standardList.body.list == null || standardList.body.list.size() < standardList.body.page_size) {
                adapter.setLoadingVisible(false);
            }
        } else {
            // An empty follow-up page ends paging. hasMore false keeps the scroll listener from
            // requesting more until onRefresh sets it back to true.
            if (standardList.body.list == null || standardList.body.list.size() == 0) {
                pageNum--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideLoadingWithScroll(mRecyclerView);
                isLoadingMore = false;
            } else {
                adapter.appendItems(standardList.body.list);
                isLoadingMore = false;
            }
        }
    }

    /**
     * Showing the empty state also resets the adapter to no items and count 0, so earlier results
     * are not left behind the message.
     */
    private void showNoData(boolean isShow) {
        if (isShow) {
            textNoData.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setSearchItems(null, 0, keyWords);
            }
        } else {
            textNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses onShow with the current pageNum, which the last successful response has already
     * advanced.
     */
    public void loadNextPage() {
        onShow();
    }

    /**
     * Switches the keyword and restarts from page 1 with cleared paging flags.
     */
    public void searchKeyWords(String newText) {
        keyWords = newText;
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWords = getIntent().getStringExtra("keyWords");
        // onHide prepares the views and list listeners before onRefresh sends the first request.
        onHide();
        onRefresh();
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity's toString(), the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next response is parsed as a first page that replaces the list.
        pageNum = 1;
        hasMore = true;
        isLoadingMore = false;
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onShow() {
        // When getNetworkType returns 0, no request is sent. A pending load-more flag is released
        // so that a later scroll can try again.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (isLoadingMore) {
                isLoadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }

        // The request sends the keyword and the page as a string, with a 5000 ms connection
        // timeout. Its tag matches the cancel in onDestroy.
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/standard/getStandardList.action")
                .addParams("keyWords", keyWords)
                .addParams("page", String.valueOf(pageNum))
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // pageNum is left unchanged here because only onResponse increments it. A
                        // retry therefore asks for the same page.
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        }
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(final String response) {
                        LogUtils.logLong("搜索结果：===" + response);
                        setLoadingVisible(false);
                        // pageNum advances before parsing, even when the body turns out to be a
                        // failure or empty.
                        pageNum++;
                        parseSearchResult(response);
                    }

                });
    }

    @Override
    public void onHide() {
        // Sets up the no-data text, the no-network and loading views in their hidden state, and
        // the list with its FAB; onCreate runs this once.
        textNoData.setText("暂无相关标准，换个搜索条件试试吧");
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);

        initRecyclerView();
        fab.attachToRecyclerView(mRecyclerView);
        // The false argument hides the FAB without animation, so it starts out of sight.
        fab.hide(false);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row, then hides the FAB, which the scroll listener shows
                // again past row 10.
                mRecyclerView.scrollToPosition(0);
                fab.hide();
            }
        });
    }
}
