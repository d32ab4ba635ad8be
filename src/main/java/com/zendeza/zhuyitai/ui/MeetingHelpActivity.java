/*
 * Lists meeting help entries page by page, with pull to refresh and load-more on scroll. onShow
 * posts the current page number. On success it increments page and, while adFirst is set, routes
 * the JSON through loadAd to fetch an advert picture before showMeetingHelp builds the list;
 * otherwise the JSON goes straight to showMeetingHelp. The fields page, loadingMore and hasMore
 * are shared by the scroll listener, the request callbacks and onRefresh. loadingMore decides
 * whether a response replaces the adapter or appends to it, and hasMore stops paging once a short
 * or empty page arrives.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MeetingHelpAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.MeetingHelp;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class MeetingHelpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private MeetingHelpAdapter adapter;

    /**
     * Next page to request, starting at 1. It is incremented on each successful response and
     * stepped back by one when a load-more page comes back empty.
     */
    private int page = 1;
    /**
     * True while a scroll-triggered request is pending. It makes showMeetingHelp append instead of
     * rebuilding, and it blocks a second load-more.
     */
    private boolean loadingMore = false;
    /**
     * Cleared by a short first page or an empty load-more page; the scroll listener then hides the
     * footer instead of loading. onRefresh sets it again.
     */
    private boolean hasMore = true;
    private boolean adFirst = true;

    private String advertPic;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (visible) {
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_help;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // On this screen, loading is shown by the pull-to-refresh spinner itself.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public void onShow() {
        int availableNetwork = CommonUtils.getNetworkType(this);
        if (availableNetwork == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            // A failed load-more must clear loadingMore and the footer; otherwise the scroll
            // listener's !loadingMore check would block every later page request.
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }
        // The same request serves the first load, refreshes and load-more; they differ only in
        // page and loadingMore.
        DeviceUtils.buildPostParams()
                .url("http://app2.meeting-service.example/app/chccIndex/getMeetHelp.action")
                .addParams("page", page + "")
                .tag(toString())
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
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // Incremented here, before the body is parsed or its success flag checked.
                        page ++;
                        if (adFirst) {
                            loadAd(response);
                        } else {
                            showMeetingHelp(response);
                        }
                    }
                });
    }

    @Override
    public void onHide() {
        showNoNetwork();
        setNoNetworkVisible(false);
        // initRefreshLayout registers this activity as the refresh listener, which routes pull
        // gestures to onRefresh.
        initRefreshLayout();
        initRecyclerView();

        // 恢复全局 WebView 计时器
        WebView webView = new WebView(context);
        // resumeTimers acts on all WebViews in the process, so a short-lived instance is enough,
        // and it is destroyed right after.
        webView.resumeTimers();
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as the detail screen: set up views, show the spinner, then request page 1.
        onHide();
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and clears the paging flags, so the next response rebuilds the
        // adapter instead of appending.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);
        onShow();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The last scroll state is kept because onScrolled does not report it. Scrolls made
            // while idle, such as scrollToPosition or layout passes, therefore never trigger
            // paging.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Only downward movement (positive dy) can reach the end of the list.
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            // Position of the last item fully on screen, or
                            // RecyclerView.NO_POSITION (-1) when none is.
                            final int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideLoading();
                                }
                                return;
                            } else {
                                if (adapter != null) {
                                    adapter.setLoadingVisible(true);
                                }
                            }
                            final int itemCount = recyclerView.getAdapter().getItemCount();
                            // Loads when the last fully visible item is within two of the end.
                            // With 20 items, position 18 gives 20 <= 20 and triggers; position 17
                            // gives 20 <= 19 and does not.
                            if (itemCount <= lastVisibleItemPosition + 2) {
                                // Skipped while a load-more is pending or a pull refresh is
                                // running, so scrolling starts at most one page request at a time.
                                if (!loadingMore && mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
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

    /**
     * Fetches this screen's advert picture (advertPage 8), then shows listJson, the help list
     * response already received.
     */
    private void loadAd(final String listJson) {
        int availableNetwork = CommonUtils.getNetworkType(this);
        // If the network dropped between the two requests, the list response already received is
        // discarded.
        if (availableNetwork == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.meeting-service.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "8")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        setNoNetworkVisible(true);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        AdInConstruct adInConstruct = JsonUtils.fromJson(response,
                                AdInConstruct.class);
                        if (adInConstruct == null || adInConstruct.head == null || adInConstruct.body == null) {
                            setNoNetworkVisible(true);
                            setLoadingVisible(false);
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            return;
                        }
                        AdInConstruct.HeadBean headBean = adInConstruct.head;
                        AdInConstruct.BodyBean bodyBean = adInConstruct.body;
                        // A server-side advert failure still shows the list, with advertPic
                        // unchanged.
                        if (!headBean.success) {
                            ToastUtils.showToast(headBean.msg);
                            showMeetingHelp(listJson);
                            return;
                        }

                        advertPic = bodyBean.advert_pic;
                        showMeetingHelp(listJson);
                    }
                });

    }

    private void showMeetingHelp(String response) {
        MeetingHelp meetingHelp = JsonUtils.fromJson(response, MeetingHelp.class);
        // An unparsable response, or one missing head or body, is shown as a network error, and
        // the current list stays as it is.
        if (meetingHelp == null || meetingHelp.head == null || meetingHelp.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }
        MeetingHelp.HeadBean headBean = meetingHelp.head;
        MeetingHelp.BodyBean bodyBean = meetingHelp.body;
        if (!headBean.success) {
            ToastUtils.showToast(headBean.msg);
            return;
        }

        // A response not caused by paging (first load or refresh) replaces the adapter; a
        // load-more response is appended to the existing one.
        if (!loadingMore) {
            adapter = null;
            adapter = new MeetingHelpAdapter(this, bodyBean.chcc_infos);
            adapter.setAdUrl(advertPic);

            List<MeetingHelp.BodyBean.ChccInfosBean> list = meetingHelp.body.chcc_infos;
            // A null first page, or one shorter than page_size, ends paging. For example,
            // page_size 10 with 7 entries hides the footer, sets hasMore to false and hides the
            // advert.
            if (list == null || list.size() < meetingHelp.body.page_size) {
                adapter.setLoadingVisible(false);
                hasMore = false;
                adapter.hideAd();
            }

            mRecyclerView.setAdapter(adapter);
        } else {
            List<MeetingHelp.BodyBean.ChccInfosBean> list = bodyBean.chcc_infos;
            // An empty load-more page ends paging; page is stepped back to undo the increment from
            // onShow.
            if (list == null || list.size() == 0) {
                page --;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideLoadingWithScroll(mRecyclerView);
                loadingMore = false;
                adapter.hideAd();
                // When an advert picture is known, the adapter is told an item was inserted at the
                // second-to-last position, and the list scrolls there; with 12 items that is
                // position 10.
                if (!TextUtils.isEmpty(advertPic)) {
                    adapter.notifyItemInserted(adapter.getItemCount() - 2);
                    //滑动到新插入的广告位置
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 2);
                }
                return;
            }
            // New entries go after the current ones. loadingMore is cleared afterwards so the
            // scroll listener can request the next page.
            adapter.appendItems(meetingHelp.body.chcc_infos);
            loadingMore = false;
        }
    }

    /**
     * Paging reuses the first-load request; the page number advanced by the last success decides
     * which page comes back.
     */
    public void loadNextPage() {
        onShow();
    }
}
