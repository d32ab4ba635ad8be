/*
 * Shows a paged, pull-to-refresh list of forum schedule results for a search keyword, with an ad
 * image shown only when the first page comes back empty. onViewCreated sets up the views, and
 * onStart2 fetches the current page. The first response is held until an ad request finishes, and
 * later responses go straight to showSchedules. Paging state is shared by the scroll listener, the
 * request callbacks and the refresh path: page, hasMore and loadingMore. Every request is tagged
 * with toString(), so dismiss and onDestroyView can cancel it by that tag.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MeetingScheduleAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.MeetingSearchForum;
import com.zendeza.zhuyitai.callback.MessageCallback;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class MeetingSearchForumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,MessageCallback {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_ad)
    SimpleDraweeView imageAd;
    private MeetingScheduleAdapter adapter;
    /**
     * page is the next page to request; it starts at 1 and goes up by one after each successful
     * response.
     */
    private int page = 1;
    /**
     * loadingMore is true while a load-more request is in flight; it also tells showSchedules to
     * append rather than rebuild the adapter.
     */
    private boolean loadingMore = false;
    private boolean hasMore = true;
    private String keyWord;
    /**
     * Once firstLoad is cleared, no later response goes through loadAd, so a refresh keeps
     * whatever advertPic was already fetched.
     */
    private boolean firstLoad = true;
    private String advertPic;
    /**
     * canRefresh is set by showMessage and cleared by any successful list response, so dismiss
     * reloads only after a keyword arrives that no response has yet answered.
     */
    private boolean canRefresh = true;

    /**
     * data is the raw list response. It is parsed only after the ad request finishes, so
     * advertPic, if known, is already set when the adapter is built.
     */
    private void loadAd(final String data){
        // The ad request uses the same toString() tag as the list request, so one cancelTag call
        // drops both; its connect timeout is 5000 ms.
        DeviceUtils.buildGetParams().url("http://app2.conference-app.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage","3")
                .tag(toString())
                .build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed ad request still shows the list, just with advertPic left as it was.
                showSchedules(data);
                setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("\u5e7f\u544a \uff1a" + response);
                setRefreshing(false);
                AdInConstruct adInConstruct = JsonUtils.fromJson(response, AdInConstruct.class);
                if (adInConstruct != null && adInConstruct.head != null && adInConstruct.body != null) {
                    // Only a successful head updates advertPic; a failed head shows its message,
                    // and the list is still shown afterwards.
                    if (adInConstruct.head.success) {
                        advertPic = adInConstruct.body.advert_pic;
                        showSchedules(data);
                    } else {
                        ToastUtils.showToast(adInConstruct.head.msg);
                        showSchedules(data);
                    }
                } else {
                    showSchedules(data);
                    ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Loads the next page when the user scrolls down near the end of the list
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The last reported scroll state is kept so onScrolled can ignore scroll events that
            // do not come from a drag or fling.
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Only downward scrolling (positive dy) can trigger a load.
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                        if (!(layoutManager instanceof LinearLayoutManager)) {
                            return;
                        }
                        int last = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (!hasMore) {
                            if (adapter != null) {
                                adapter.hideFooter();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setLoadingVisible(true);
                            }
                            // With 20 items and last completely visible position 18, 20 <= 20
                            // starts a load; at position 17, 20 <= 19 does not, so loading starts
                            // once the user is within two items of the end.
                            if (rv.getAdapter().getItemCount() <= last + 2) {
                                if (!mRefreshLayout.isRefreshing()) {
                                    // Both guards keep a page load from overlapping a refresh or
                                    // another page load; loadingMore is reset by showSchedules or
                                    // by the error paths in onStart2.
                                    if (!loadingMore) {
                                        loadingMore = true;
                                        loadMore();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Parses one page response and either rebuilds the adapter (first page or refresh) or appends
     * to it (load more). Every early return resets loadingMore so the scroll listener can try
     * again.
     */
    private void showSchedules(String data) {
        MeetingSearchForum meetingScheduleIssue = JsonUtils.fromJson(
                data, MeetingSearchForum.class);
        if (meetingScheduleIssue == null || meetingScheduleIssue.head == null
                || meetingScheduleIssue.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            loadingMore = false;
            return;
        }
        if (!meetingScheduleIssue.head.success) {
            ToastUtils.showToast(meetingScheduleIssue.head.msg);
            loadingMore = false;
            return;
        }
        // When loadingMore is false, a whole new adapter replaces the old one, discarding earlier
        // pages.
        if (!loadingMore) {
            adapter = null;
            adapter = new MeetingScheduleAdapter(getActivity(), meetingScheduleIssue.body.resultList,
                    true);
            // advertPic is passed through setKeyword as it stands; the adapter decides what to do
            // with it.
            adapter.setKeyword(advertPic);
            // The separate ad image is shown only when the first page has no results and an ad
            // picture was fetched; otherwise it is hidden.
            if ((meetingScheduleIssue.body.resultList == null ||
                    meetingScheduleIssue.body.resultList.isEmpty()) &&
                    !TextUtils.isEmpty(advertPic)){
                ImageLoader.loadImage(imageAd,advertPic);
                imageAd.setVisibility(View.VISIBLE);
            }else{
                imageAd.setVisibility(View.GONE);
            }
            // A short page means it is the last: with pageSize 10 and 7 results, hasMore becomes
            // false and the loading footer is hidden, so the scroll listener stops asking for
            // more.
            if (meetingScheduleIssue.body.resultList != null
                    && meetingScheduleIssue.body.resultList.size() < meetingScheduleIssue.body.pageSize) {
                adapter.setLoadingVisible(false);
                hasMore = false;
                adapter.disableAd();
            }
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            if (meetingScheduleIssue.body.resultList == null
                    || meetingScheduleIssue.body.resultList.size() == 0) {
                // onResponse has already incremented page, so an empty page undoes that: a request
                // for page 3 moves page to 4, and this puts it back to 3.
                page--;
                ToastUtils.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                hasMore = false;
                adapter.stopLoadMore(mRecyclerView);
                loadingMore = false;
                adapter.disableAd();
                if (!TextUtils.isEmpty(advertPic)) {
                    // With an ad picture present, the item two from the end is announced as
                    // inserted and scrolled into view.
                    adapter.notifyItemInserted(adapter.getItemCount() - 2);
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 2);
                }
                return;
            }
            adapter.appendData(meetingScheduleIssue.body.resultList);
            loadingMore = false;
        }
    }

    public void loadMore() {
        // Load-more reuses the normal request; the page number in the request comes from the page
        // field, not from this call.
        onStart2();
    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void showMessage(String message) {
        // Stores the new search keyword and arms dismiss to reload with it; nothing is fetched
        // here.
        keyWord = message;
        canRefresh = true;
    }

    @Override
    public void onStart2() {
        // A network type of 0 from CommonUtils stops the request before it is built, clearing the
        // spinner and the loading flag.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            setRefreshing(false);
            setNoNetworkVisible(true);
            loadingMore = false;
            return;
        }
        // The toString() value given here is the same one later passed to OkHttpUtils.getInstance().cancelTag in dismiss and
        // onDestroyView.
        DeviceUtils.buildGetParams().url("http://app2.conference-app.example/app/chccForum/getScheduleList.action")
                .addParams("keyWord", keyWord)
                .addParams("type", "1")
                .addParams("page", String.valueOf(page))
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                setRefreshing(false);
                loadingMore = false;
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                // Any successful response, even one showSchedules later rejects, clears canRefresh
                // and moves page forward.
                canRefresh = false;
                setNoNetworkVisible(false);
                page++;
                // The first response is shown only after the ad has been loaded
                if (firstLoad) {
                    loadAd(response);
                    firstLoad = false;
                } else {
                    setRefreshing(false);
                    showSchedules(response);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_search_recycler;
    }

    @Override
    public void onStop2() {
        // Despite its name, onStop2 only sets up the views: the no-network view starts hidden with
        // a light background, then the refresh layout and list are set up.
        showNoNetwork();
        setNoNetworkVisible(false);
        noNetworkView.setBackgroundColor(DisplayUtils.getColor(R.color._F7F7F7));
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void dismiss() {
        // Reloading happens only while a keyword from showMessage is still unanswered; otherwise
        // dismiss does nothing.
        if (mRefreshLayout != null && canRefresh) {
            if (mRefreshLayout.isRefreshing()) {
                // With a refresh in flight, OkHttpUtils.getInstance().cancelTag is called first with the same toString()
                // value its request was built with.
                OkHttpUtils.getInstance().cancelTag(toString());
            }
            // onRefresh resets paging to page 1, so the new keyword's results replace the old
            // list.
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound to the result of one super.onCreateView call, while a second call's
        // result is returned to the framework.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        // getArguments() must be non-null and hold the search_content key, or keyWord is null or
        // this call fails.
        keyWord = getArguments().getString("search_content");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any list or ad request still in flight for this fragment, using the tag they
        // were built with.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRefresh() {
        // Resetting loadingMore makes showSchedules build a fresh adapter from page 1 instead of
        // appending.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setRefreshing(true);
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        // After the first layout pass the refresh spinner is shown; the listener removes itself so
        // later layouts do not show it again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setRefreshing(true);
            }
        });
    }
}
