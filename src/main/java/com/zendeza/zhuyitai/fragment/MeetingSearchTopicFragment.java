/*
 * Shows paged search results for a keyword in a pull-to-refresh list, with an optional advert
 * image. It posts to the same list endpoint as the guest search, with "type" set to "2". onStart2
 * sends the keyword and page; the first successful response waits in requestAdvert for the advert
 * URL, then showTopicList parses it. showTopicList either rebuilds the adapter or appends a page,
 * as loadingMore decides. The scroll listener, onRefresh, and the showMessage and dismiss pair
 * drive the later requests, all tagged with the fragment's toString for cancellation.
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
import com.zendeza.zhuyitai.adapter.MeetingTopicAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.MeetingSearchTopic;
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

/**
 * OnRefreshListener ties the swipe gesture to onRefresh; MessageCallback lets showMessage deliver
 * a new keyword.
 */
public class MeetingSearchTopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MessageCallback {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_ad)
    SimpleDraweeView imageAd;
    /**
     * Rebuilt for each first load or refresh; load-more pages are appended to the existing
     * instance.
     */
    private MeetingTopicAdapter adapter;
    /**
     * Page number for the next request. It is advanced on each successful response, reset to 1 by
     * onRefresh, and stepped back by one after an empty load-more page.
     */
    private int page = 1;
    /**
     * Guards against overlapping scroll loads and selects append mode in showTopicList; all error
     * and empty paths clear it.
     */
    private boolean loadingMore = false;
    /**
     * Turned off by a page shorter than pageSize or an empty load-more page, after which scrolling
     * only hides the loading footer.
     */
    private boolean hasMore = true;
    /**
     * Makes only the first successful response wait for the advert; later responses use the stored
     * advertPicUrl directly.
     */
    private boolean firstLoad = true;
    private String keyword;
    private String advertPicUrl;
    /**
     * Cleared by each successful list response and set by showMessage; dismiss checks it before
     * searching again.
     */
    private boolean needsRefresh = true;

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Throws if the fragment was created without arguments.
        keyword = getArguments().getString("search_content");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void loadNextPage() {
        onStart2();
    }

    /**
     * The list JSON is carried through and shown once the advert request returns; on success
     * advertPicUrl is already set when showTopicList reads it.
     */
    private void requestAdvert(final String json) {
        // Each callback path ends in showTopicList(json), so the held list response is shown
        // whether the advert request fails, returns bad data or succeeds.
        DeviceUtils.buildPostParams().url("http://app2.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "3")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        setRefreshing(false);
                        showTopicList(json);
                    }


                    @Override
                    public void onResponse(String response) {

                        LogUtils.logLong("广告 ：" + response);
                        setRefreshing(false);

                        AdInConstruct adInConstruct = JsonUtils.fromJson(response, AdInConstruct.class);
                        if (adInConstruct == null || adInConstruct.head == null || adInConstruct.body == null) {
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            showTopicList(json);
                            return;
                        }

                        if (!adInConstruct.head.success) {
                            ToastUtils.showToast(adInConstruct.head.msg);
                            showTopicList(json);
                            return;
                        }

                        // Stored only on a successful head; otherwise the previous value, or null,
                        // stays in place.
                        advertPicUrl = adInConstruct.body.advert_pic;

                        showTopicList(json);

                    }
                });
    }

    public void setRefreshing(final boolean isRefreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Starts a next-page load during a downward drag or fling near the end. Example: 15 items
        // with position 12 last completely visible gives 15 <= 14, which is false, so no load
        // starts yet. At position 13 it gives 15 <= 15, and a load starts if nothing else is
        // loading or refreshing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the latest scroll state, starting at 0 (idle); events seen while idle do not
            // trigger loading.
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) &&
                        dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                        int lastVisiblePosition =
                                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (!hasMore) {
                            if (adapter != null)
                                adapter.hideLoading();
                        } else {
                            if (adapter != null)
                                adapter.setLoadingVisible(true);
                            if (recyclerView.getAdapter().getItemCount() <= lastVisiblePosition + 2 &&
                                    !mRefreshLayout.isRefreshing() && !loadingMore) {
                                // Raised before the request so repeated onScrolled calls during
                                // the same gesture do not send duplicates.
                                loadingMore = true;
                                loadNextPage();
                            }
                        }
                    }
                }


            }
        });

    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright
                , android.R.color.holo_green_light
                , android.R.color.holo_orange_light
                , android.R.color.holo_red_light);
    }

    /**
     * Parses one list response. An unparsable body shows the no-network view, and a failed head
     * shows its message. Neither replaces the adapter, and both clear loadingMore.
     */
    private void showTopicList(String response) {
        MeetingSearchTopic meetingSearchTopic = JsonUtils.fromJson(response, MeetingSearchTopic.class);

        if (meetingSearchTopic == null || meetingSearchTopic.head == null || meetingSearchTopic.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后再试");
            loadingMore = false;
            return;
        }

        if (!meetingSearchTopic.head.success) {
            ToastUtils.showToast(meetingSearchTopic.head.msg);
            loadingMore = false;
            return;
        }

        // Not a load-more, so the adapter is rebuilt from this page alone.
        if (!loadingMore) {
            adapter = null;
            adapter = new MeetingTopicAdapter(getActivity(), meetingSearchTopic.body.resultList);

            adapter.setAdUrl(advertPicUrl);

            // The advert image is only shown on top when there are no results
            if (meetingSearchTopic.body.resultList == null || meetingSearchTopic.body.resultList.isEmpty()) {
                if (!TextUtils.isEmpty(advertPicUrl)) {
                    ImageLoader.loadImage(imageAd, advertPicUrl);
                    imageAd.setVisibility(View.VISIBLE);
                } else {
                    imageAd.setVisibility(View.GONE);
                }
            } else {
                imageAd.setVisibility(View.GONE);
            }

            // Fewer results than pageSize means the last page: e.g. 4 of 10 ends loading and shows
            // the ad. A null list skips this block.
            if (meetingSearchTopic.body.resultList != null && meetingSearchTopic.body.resultList.size() < meetingSearchTopic.body.pageSize) {
                adapter.setLoadingVisible(false);
                hasMore = false;

                adapter.showAd();
            }

            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            // Nothing more came back. onResponse already moved page forward, so it is moved back:
            // a request for page 5 leaves page at 6, and this returns it to 5.
            if (meetingSearchTopic.body.resultList == null || meetingSearchTopic.body.resultList.size() == 0) {
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideFooterAndScroll(mRecyclerView);
                loadingMore = false;

                adapter.showAd();

                if (!TextUtils.isEmpty(advertPicUrl)) {
                    // With an advert URL, the adapter reports an insertion at its count minus two
                    // and the list scrolls there, e.g. position 8 for 10 items.
                    adapter.notifyItemInserted(adapter.getItemCount() - 2);
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 2);
                }
            } else {
                adapter.appendTopics(meetingSearchTopic.body.resultList);
                loadingMore = false;
            }
        }

    }

    @Override
    public void showMessage(final String message) {
        // Records the new keyword and marks the list stale; the search itself waits for dismiss.
        keyword = message;
        needsRefresh = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any list or advert request still pending under this fragment's tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onStart2() {

        // A network type of 0 skips the request, stops the spinner, shows the no-network view and
        // clears loadingMore.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setRefreshing(false);
            setNoNetworkVisible(true);
            loadingMore = false;
            return;
        }

        // The page is sent as it stands; only a successful response advances it, so an error
        // retries the same page.
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/chccForum/getScheduleList.action")
                .addParams("keyWord", keyword)
                .addParams("type", "2")
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        loadingMore = false;
                        setRefreshing(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        needsRefresh = false;

                        setNoNetworkVisible(false);
                        // Moved forward before parsing; an empty load-more page undoes this in
                        // showTopicList.
                        page++;

                        // The first response waits for the advert before the list is shown
                        if (firstLoad) {
                            // The spinner keeps running until the advert callbacks stop it.
                            requestAdvert(response);

                            firstLoad = false;
                            return;
                        }
                        setRefreshing(false);
                        showTopicList(response);
                    }
                });
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 serves as view setup here: the no-network view, the refresh listener and the
        // scroll listener.
        onStop2();
        // Runs once after the first layout and then unregisters itself. It only shows the spinner,
        // since setting it in code does not call onRefresh.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setRefreshing(true);
            }
        });
    }

    @Override
    public void onStop2() {
        showNoNetwork();
        setNoNetworkVisible(false);
        noNetworkView.setBackgroundColor(DisplayUtils.getColor(R.color._F7F7F7));
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Override
    public void dismiss() {
        // Searches again only for a keyword that arrived through showMessage; a running refresh is
        // cancelled by tag first.
        if (mRefreshLayout != null && needsRefresh) {

            if (mRefreshLayout.isRefreshing()) {
                OkHttpUtils.getInstance().cancelTag(toString());
            }
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // With loadingMore false, the next response rebuilds the adapter; hasMore is reopened for
        // the new results.
        page = 1;
        hasMore = true;
        loadingMore = false;

        setRefreshing(true);
        onStart2();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_search_recycler;
    }
}
