/*
 * Shows venue information for the forum in the "meetId" extra as a paged list with an advert
 * picture. onCreate sets up the views through onHide and starts onShow; the first successful venue
 * reply is not rendered at once but handed to loadAdvert, which fetches the advert and then
 * renders that page through handleResponse with advertPic set. Later replies, for next pages or a
 * refresh, raise page and go straight to handleResponse, which rebuilds the adapter or appends
 * topics. The page, loadingMore, hasMore and firstLoad fields are shared by the scroll listener,
 * pull-to-refresh and the request callbacks.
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
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MeetingPositionAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.MeetingPosition;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class MeetingPositionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private int page = 1;
    private boolean loadingMore = false;
    private boolean hasMore = true;
    /**
     * True until the first venue reply, which alone is routed through loadAdvert.
     */
    private boolean firstLoad = true;
    private String meetId;
    private String toolbarTitle;
    private MeetingPositionAdapter adapter;
    /**
     * Picture URL from the advert reply; kept across refreshes so each rebuilt adapter gets it,
     * and null when the advert request failed or has not replied.
     */
    private String advertPic;

    /**
     * topicInfo is the first page JSON. It is rendered after the advert request replies, so the
     * adapter already has advertPic when the advert succeeds. On a failed head it is rendered
     * without the advert; on an error it is not rendered here.
     */
    private void loadAdvert(final String topicInfo) {

        // Offline here, the held first page is dropped and the spinner stops; firstLoad is already
        // false, so a later refresh renders its page without an advert.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The fixed advertPage value is sent as is; the request shares the activity tag, so
        // onDestroy cancels it too.
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "" + 7)
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The held first page is not rendered, so the list stays empty until a
                        // refresh.
                        setNoNetworkVisible(true);
                        setLoadingVisible(false);

                    }

                    @Override
                    public void onResponse(final String result) {
                        AdInConstruct ad = JsonUtils.fromJson(result, AdInConstruct.class);

                        // An unparsable advert reply counts as a network failure, and the held
                        // page is discarded with it.
                        if(ad == null || ad.head == null || ad.body == null) {
                            setNoNetworkVisible(true);
                            setLoadingVisible(false);
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            return;
                        }
                        if(!ad.head.success) {
                            ToastUtils.showToast(ad.head.msg);
                            setLoadingVisible(false);
                            handleResponse(topicInfo);
                            return;
                        }
                        advertPic = ad.body.advert_pic;
                        setLoadingVisible(false);
                        handleResponse(topicInfo);

                    }
                });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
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
                            if (!hasMore) {
                                if (adapter != null)
                                    adapter.hideFooter();
                            } else {
                                if (adapter != null)
                                    adapter.setLoadingVisible(true);

                                // Triggers when the last fully visible row is within two of the
                                // end, e.g. 15 items with row 13 visible; loadingMore is set first
                                // so repeated scroll events send one request.
                                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2 && !loadingMore) {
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
        MeetingPosition meetingPosition = JsonUtils.fromJson(result, MeetingPosition.class);
        // Each failure path clears loadingMore so a later scroll can ask for the same page again.
        if(meetingPosition == null || meetingPosition.head == null || meetingPosition.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            loadingMore = false;
            return;
        }
        if(!meetingPosition.head.success) {
            ToastUtils.showToast(meetingPosition.head.msg);
            loadingMore = false;
            return;
        }
        // First page or refresh: a new adapter gets the whole body and the advert URL before it is
        // attached.
        if(!loadingMore) {
            adapter = null;
            adapter = new MeetingPositionAdapter(this, meetingPosition.body);
            adapter.setAdUrl(advertPic);

            //当前页小于page_size时，隐藏footer，并停止加载下一页
            List<MeetingPosition.BodyBean.OngoingTopicBean> list = meetingPosition.body.ongoingTopic;
            // A page shorter than pageSize is the last; with pageSize 10 and 4 topics, the footer
            // hides, the advert loading stops and no further page is requested.
            if (list != null && list.size() < meetingPosition.body.pageSize) {
                adapter.setLoadingVisible(false);
                hasMore = false;
                adapter.stopAdLoading();
            }
            mRecyclerView.setAdapter(adapter);
        } else {
            List<MeetingPosition.BodyBean.OngoingTopicBean> topic = meetingPosition.body.ongoingTopic;
            // onResponse already raised page, so an empty next page lowers it back to the number
            // of the page that came back empty.
            if (topic == null || topic.size() == 0) {
                page--;
                hasMore = false;
                loadingMore = false;
                ToastUtils.showToast("没有更多数据了");
                adapter.hideLoadingAndScroll(mRecyclerView);
                adapter.stopAdLoading();
                // With an advert URL the adapter is told of an insertion two places before its end
                // and the list scrolls there; with 12 items reported, that is position 10.
                if(!TextUtils.isEmpty(advertPic)) {
                    adapter.notifyItemInserted(adapter.getItemCount() - 2);
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 2);
                }
            } else {
                adapter.appendTopics(meetingPosition.body.ongoingTopic);

                loadingMore = false;
            }
        }
    }

    public void loadNextPage() {
        onShow();
    }

    @Override
    public void onShow() {
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // meetId is never null here because onCreate replaces a missing extra with an empty
        // string.
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/chccForum/getVenueInfo.action")
                .addParams("forumId", meetId)
                .addParams("page", "" + page)
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, final Exception e) {
                        // page is not raised on failure, so a retry asks for the same page.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        loadingMore = false;
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(final String result) {
                        // page is raised on every reply, including the one held for loadAdvert, so
                        // the next request asks for page 2.
                        page++;
                        if(firstLoad) {
                            // The spinner stays on while the advert is fetched; loadAdvert stops
                            // it and renders this page.
                            loadAdvert(result);
                            firstLoad = false;
                            return;
                        }

                        setLoadingVisible(false);
                        handleResponse(result);
                    }
                });
    }

    @Override
    public void onHide() {
        showNoNetwork();
        setNoNetworkVisible(false);
        setupSwipeRefresh();
        setupRecyclerView();
        // Without a title extra a default title is used.
        if (TextUtils.isEmpty(toolbarTitle))
            setToolbarTitle("会场位置");
        else
            setToolbarTitle(toolbarTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle = getIntent().getStringExtra("toolbarTitle");
        meetId = getIntent().getStringExtra("meetId");
        if (TextUtils.isEmpty(meetId))
            meetId = "";
        onHide();
        // onShow does not turn the spinner on itself, so it is started here for the first load.
        setLoadingVisible(true);
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_position;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Clearing loadingMore makes handleResponse rebuild the adapter; firstLoad stays false, so
        // the refreshed page is rendered at once with the advertPic already held.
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
}
