/*
 * Shows a paged list of past meeting attendees fetched from the server and loads the next page
 * when the user scrolls near the end. onShow posts the request for the current page. A successful
 * reply increments page and goes to parsePage, which either builds a fresh adapter (first load) or
 * appends rows (load-more). The fields page, hasMore and loadingMore are shared by the scroll
 * listener, the network callbacks and the parser. loadingMore blocks overlapping page requests and
 * tells parsePage which mode it is in, and each failure path clears it.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConfereeListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ConfereeByPage;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class ConfereeListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.button_add)
    PFLightTextView buttonAdd;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;

    /**
     * The page number the next request asks for. It starts at 1, is incremented when a reply
     * passes the login check, and is stepped back when a load-more reply is empty or unusable.
     */
    private int page = 1;
    /**
     * Becomes false after a load-more reply returns no rows. From then on, scrolling only hides
     * the footer and never requests again.
     */
    private boolean hasMore = true;
    /**
     * True while a next-page request is in flight. The scroll listener sets it before calling
     * loadNextPage, and it is cleared on success, on error, with no network, and on a failed
     * parse.
     */
    private boolean loadingMore = false;

    private ConfereeListRecyclerAdapter adapter;


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the latest scroll state so that onScrolled ignores movement not caused by the
            // user dragging or a fling settling.
            private int lastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) { //向下滚动，加载更多
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    // dy > 0 limits the check to scrolling toward the end of the list.
                    if (lm instanceof LinearLayoutManager && dy > 0) {
                        int lastVisibleItem = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                        if (!hasMore) {
                            if (adapter != null) {
                                adapter.hideFooter();
                            }
                        } else {
                            // Fires when the last fully visible position is within two of the item
                            // count. For example, with 20 items, reaching position 18 gives 20 <=
                            // 20 and starts a load, while position 17 gives 20 <= 19 and does not.
                            // loadingMore stops the many scroll events of one gesture from
                            // starting a second request.
                            if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2 && !loadingMore) {
                                loadingMore = true;
                                loadNextPage();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses first-load or load-more mode from loadingMore. By the time this runs, onResponse has
     * already incremented page, so the failure paths here undo that through resetFailedLoadMore.
     */
    private void parsePage(String json) {

        ConfereeByPage data = JsonUtils.fromJson(json, ConfereeByPage.class);
        if (data == null || data.head == null) {
            ToastUtils.showToast("服务器繁忙，请重试");
            resetFailedLoadMore();
            return;
        }
        if (!data.head.success) {
            ToastUtils.showToast(data.head.msg);
            resetFailedLoadMore();
            return;
        }
        // First load: replaces any existing adapter with one holding this page's rows, and shows
        // the empty-state layout only when the page has no rows.
        if (!loadingMore) {
            adapter = null;
            adapter = new ConfereeListRecyclerAdapter(this, data.body.rows);
            mRecyclerView.setAdapter(adapter);
            // When the reported page number has reached the total, the footer is told to stop
            // showing loading, since no further page exists.
            if (data.body.pageNum >= data.body.total) {
                adapter.setFooterLoading(false);
            }
            if (data.body.rows.size() == 0) {
                setNoDataVisible(true);
            } else {
                setNoDataVisible(false);
            }
        } else {
            if (data.body.rows.size() == 0){
                // An empty page means the previous page was the last one. page steps back to it,
                // and hasMore stops further requests.
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.finishLoadMore(mRecyclerView);
                loadingMore = false;
            }else {
                adapter.appendRows(data.body.rows);
                loadingMore = false;
            }

        }
    }

    /**
     * Acts only in load-more mode. It rolls back the increment made in onResponse and clears the
     * in-flight flag, so a later scroll retries the same page. In first-load mode it changes
     * nothing.
     */
    private void resetFailedLoadMore() {
        if (loadingMore) {
            page--;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideFooter();
            }
        }
    }

    /**
     * Reuses onShow, so the next page is fetched by the same request using the already-advanced
     * page value.
     */
    public void loadNextPage() {
        onShow();
    }

    public void setNoDataVisible(boolean visible) {
        if (visible) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onShow() {
        // With no network, the request is skipped. A pending load-more is released so that
        // scrolling can trigger it again. page stays as it is, because it only advances on a
        // reply.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if(loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooter();
                }
            }
            return;
        }

        // If nothing is stored, the user id defaults to empty and the token to placeholder text.
        String mUserId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");

        DeviceUtils.buildPostParams().url("https://app.example/app/commonConferee/findCommonConfereesByPage.action")
                .tag(ConfereeListActivity.this.toString())
                .addParams("userId", mUserId)
                .addParams("token", token)
                .addParams("page",String.valueOf(page))
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        // page is not touched here, so the next attempt requests the same page
                        // again.
                        if(loadingMore) {
                            loadingMore = false;
                            if (adapter != null) {
                                adapter.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onResponse(final String s) {
                        LogUtils.logLong(s);
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);
                        // Stops here when the login check fails, leaving page unchanged.
                        if (!checkLoginAndRedirect(s)) {
                            return;
                        }
                        page++;
                        parsePage(s);
                    }
                });
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("历史参会人管理");
        // The add button is hidden; this screen only lists entries.
        buttonAdd.setVisibility(View.GONE);
        initRecyclerView();
        // Calls the base setup for the loading and no-network views, hides both, then shows the
        // loading indicator for the first request made by onShow.
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(ConfereeListActivity.this.toString());
    }
}
