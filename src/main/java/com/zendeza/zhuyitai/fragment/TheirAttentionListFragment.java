/*
 * Shows another user's followed topics, followed authors or fans as a paged vertical list with
 * pull-to-refresh; the "guestType" argument picks which list. onStart2 chooses an endpoint from
 * listType and POSTs the login id, viewed user id and page. onResponse passes the body to
 * handleTopicResponse or handleRecommendResponse, each filling its own adapter. The scroll
 * listener sets isLoading before loadNextPage, and the handlers read it to choose between
 * replacing and appending rows. EventBus events whose flag equals listType update one row's follow
 * state.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.AttentionTopicAdapter;
import com.zendeza.zhuyitai.adapter.RecommendListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AttentionTopic;
import com.zendeza.zhuyitai.bean.RecommendList;
import com.zendeza.zhuyitai.bean.eventbus.UpdateCurrentPageData;
import com.zendeza.zhuyitai.bean.eventbus.UpdatePrePageData;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TheirAttentionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.show_layout)
    FrameLayout mShowLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.ptv_no_data)
    PFLightTextView mPtvNoData;
    /**
     * 访客点击的类型（话题/作者/粉丝）
     */
    private String listType;
    /**
     * 标记当前数据是否正在请求
     */
    private boolean isRequesting = false;
    /**
     * 当前第几页
     */
    private int page = 1;
    /**
     * 是否正在加载更多
     */
    private boolean isLoading = false;
    /**
     * 是否有更多
     */
    private boolean hasMore = true;
    /**
     * 是否首次加载数据
     */
    private boolean isFirstLoad=true;
    /**
     * 用户id
     */
    private String userId;
    /**
     * Serves both the author and fan lists; the first non-empty first-page response creates it,
     * and later refreshes reuse it.
     */
    private RecommendListRecyclerAdapter recommendAdapter;
    /**
     * Used only for the topic list; the event handlers check this adapter before recommendAdapter.
     */
    private AttentionTopicAdapter topicAdapter;
    /**
     * onStart2 and onDestroy both combine this with listType, so each list type's requests are
     * tagged and cancelled separately.
     */
    private final String requestTag = "REQUEST_ATTENTION_LIST_TAG";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_their_attention_list;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setVerticalScrollBarEnabled(true);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                this.scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll while dragging or settling can trigger paging.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                            // When there are no more pages, the footers of both adapters are
                            // hidden; otherwise the footer is shown on each existing adapter
                            // before the end-of-list check.
                            if (!hasMore) {
                                if (recommendAdapter != null) {
                                    recommendAdapter.hideFooterLoading();
                                }
                                if (topicAdapter != null) {
                                    topicAdapter.hideLoading();
                                }
                            } else {
                                if (recommendAdapter != null) {
                                    recommendAdapter.setLoadingVisible(true);
                                }
                                if (topicAdapter != null) {
                                    topicAdapter.setHasMore(true);
                                }
                                int itemCount = recyclerView.getAdapter().getItemCount();
                                //真正的加支拉载的逻辑
                                if (itemCount <= lastCompletelyVisibleItemPosition + 2) {
                                    if (!isLoading) {
                                        // Set before the request so later scroll events cannot
                                        // start a second one, and so the handler appends the
                                        // result.
                                        isLoading = true;
                                        loadNextPage();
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
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * 处理作者/粉丝数据
     */
    private void handleRecommendResponse(String response) {
        // A null parse result or missing head leaves the list untouched; onResponse still clears
        // isLoading afterwards.
        RecommendList recommendList = JsonUtils.fromJson(response, RecommendList.class);
        if (recommendList != null && recommendList.head != null) {
            if (recommendList.head.success) {
                // A null body changes nothing on screen, while page stays advanced from
                // onResponse.
                if (recommendList.body == null) {
                    return;
                }
                if (!isLoading) {
                    // A first page with no rows clears the old rows and shows a message chosen by
                    // listType: the author text for "TA的作者", the fan text for anything else.
                    if (recommendList.body.user_newsList == null || recommendList.body.user_newsList.size() == 0) {
                        if (recommendAdapter != null) {
                            recommendAdapter.setItems(null);  //清空之前的适配器数据
                        }
                        if ("TA的作者".equals(listType)) {
                            mPtvNoData.setText("该用户很懒，暂没有关注作者！");
                        } else {
                            mPtvNoData.setText("该用户暂没有粉丝！");
                        }
                        mPtvNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached with rows on a first page, or with any next-page result.
                mPtvNoData.setVisibility(View.GONE);
                //non-empty
                if (!isLoading) {
                    // The adapter is built once and then refilled with setItems, so the recycler
                    // keeps the same adapter instance across refreshes.
                    if (recommendAdapter == null) {
                        recommendAdapter = new RecommendListRecyclerAdapter(getActivity(), recommendList.body.user_newsList, listType);
                        mRecycler.setAdapter(recommendAdapter);
                    } else {
                        this.recommendAdapter.setItems(recommendList.body.user_newsList);
                    }
                    // A first page shorter than page_size is the last one, so the footer is
                    // hidden: with page_size 10, a page of 7 rows hides it and a page of 10 keeps
                    // it.
                    if (recommendList.body.user_newsList.size() < recommendList.body.page_size) {
                        this.recommendAdapter.setLoadingVisible(false);
                    }
                    // Puts a refreshed list back at its top.
                    mRecycler.scrollToPosition(0);
                } else {
                    // An empty next page ends paging: page steps back to the last page actually
                    // shown, hasMore turns false, and the adapter ends its loading footer.
                    if (recommendList.body.user_newsList.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        this.recommendAdapter.endLoadingAndScroll(mRecycler);
                        finishLoading();
                    } else {
                        this.recommendAdapter.appendItems(recommendList.body.user_newsList);
                        finishLoading();
                    }
                }
            } else {
                // head.success false shows only the server message, and the list keeps its old
                // rows.
                ToastUtils.showToast(recommendList.head.msg);
            }
        }
    }

    /**
     * 处理话题数据
     */
    private void handleTopicResponse(String response) {
        AttentionTopic attentionTopic = JsonUtils.fromJson(response, AttentionTopic.class);
        if (attentionTopic != null && attentionTopic.head != null) {
            if (attentionTopic.head.success) {
                if (attentionTopic.body == null) {
                    return;
                }
                if (!isLoading) {  //下拉刷新的处理
                    // A first page with no topics gets the same handling as authors and fans,
                    // using the topic message.
                    if (attentionTopic.body.userLableList == null || attentionTopic.body.userLableList.size() == 0) {
                        if (topicAdapter != null) {
                            topicAdapter.setTopics(null);  //清空之前的适配器数据
                        }
                        mPtvNoData.setText("该用户很懒，暂没有关注话题！");
                        mPtvNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                mPtvNoData.setVisibility(View.GONE);
                if (!isLoading) {
                    // One topic adapter per fragment: created on the first non-empty first page,
                    // then refilled with setTopics.
                    if (topicAdapter == null) {
                        topicAdapter = new AttentionTopicAdapter(getActivity(), attentionTopic.body.userLableList, "0");
                        mRecycler.setAdapter(topicAdapter);
                    } else {
                        this.topicAdapter.setTopics(attentionTopic.body.userLableList);
                    }
                    // As with authors, a first page shorter than pageSize turns off the adapter's
                    // more-pages state.
                    if (attentionTopic.body.userLableList.size() < attentionTopic.body.pageSize) {
                        this.topicAdapter.setHasMore(false);
                    }
                    mRecycler.scrollToPosition(0);
                } else {    //上拉加载
                    // An empty next page steps page back, stops paging and ends the adapter's
                    // load-more state.
                    if (attentionTopic.body.userLableList.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        this.topicAdapter.finishLoadMore(mRecycler);
                        finishLoading();
                    } else {
                        this.topicAdapter.addTopics(attentionTopic.body.userLableList);
                        finishLoading();
                    }
                }
            } else {
                ToastUtils.showToast(attentionTopic.head.msg);
            }
        }
    }

    /**
     * 返回缓存名
     */
    public String getCacheKey() {
        // For example, listType "TA的粉丝" gives "TheirAttentionTA的粉丝Cache".
        return "TheirAttention" + listType + "Cache";
    }

    public void loadNextPage() {
        // Reuses onStart2 with the current page; the scroll listener sets isLoading first so the
        // result is appended.
        onStart2();
    }

    public void finishLoading() {
        // onResponse calls this after the handler runs, so the handlers still see the flag value
        // from the time of the request.
        isLoading = false;
    }

    @Override
    public void onStart2() {
        // Network type 0 is handled as no connection, as the toast says: nothing is sent, page is
        // unchanged, and a pending next page is ended with the author/fan footer hidden.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (isLoading) {
                isLoading = false;
                if (recommendAdapter != null) {
                    recommendAdapter.hideFooterLoading();
                }
            }
            return;
        }
        String url = "";
        // The endpoint is chosen from the same three listType values that onResponse uses to pick
        // a handler.
        if ("TA的话题".equals(listType)) {
            url = "http://app.example/app/news/getConcernLableListAll.action";
        } else if ("TA的作者".equals(listType)) {
            url = "http://app.example/app/news/getConcernUserListAll.action";
        } else if ("TA的粉丝".equals(listType)) {
            url = "http://app.example/app/news/getConcernUserFansListAll.action";
        }
        // The logged-in user's id from preferences, sent as login_id alongside the viewed user's
        // id.
        String loginId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        // Tagged with requestTag + listType, the same string onDestroy cancels, with a 5000 ms
        // connect timeout.
        DeviceUtils.buildPostParams().url(url)
                .addParams("login_id", loginId)
                .addParams("user_id", userId)
                .addParams("page", String.valueOf(page))
                .tag(requestTag + listType)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        // page is unchanged on error, so a retry fetches the same page; any
                        // pending next-page state and the author/fan footer are reset.
                        if (isLoading) {
                            isLoading = false;
                            if (recommendAdapter != null) {
                                recommendAdapter.hideFooterLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("关注列表：====" + response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // If isLoginValid rejects the response, the login screen opens with
                        // request code 99, nothing is parsed, and page is not advanced.
                        if (!isLoginValid(response)) {
                            startLogInActivity(getActivity(), 99);
                            finishLoading();
                            return;
                        }
                        // Advanced before dispatch; the handlers step it back when a next page
                        // comes back empty.
                        page++;
                        if ("TA的话题".equals(listType)) {
                            handleTopicResponse(response);
                        } else if ("TA的作者".equals(listType)) {
                            handleRecommendResponse(response);
                        } else if ("TA的粉丝".equals(listType)) {
                            handleRecommendResponse(response);
                        }
                        // Runs after dispatch, so isLoading is cleared even when a handler
                        // returned early.
                        finishLoading();
                    }
                });
    }


    @Override
    public void onStop2() {
        // Sets up the recycler with its paging listener and the refresh listener, then the base
        // no-network view, which starts hidden.
        initRecyclerView();
        initRefreshLayout();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void onRefresh() {
        // Unlike a next-page load, a refresh clears isLoading so the response replaces the list.
        page = 1;
        hasMore = true;
        isLoading = false;
        setLoadingVisible(true);
        onStart2();
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        if (mRefresh != null) {
            mRefresh.setRefreshing(loadingVisible);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach this fragment
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消关注请求
        OkHttpUtils.getInstance().cancelTag(requestTag+listType);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a follow-state change to one row: only events whose flag equals listType are used,
     * and the topic adapter is tried before the author/fan adapter.
     */
    @Subscribe
    public void onMessageEvent(UpdateCurrentPageData updateCurrentPageData) {
        if (updateCurrentPageData != null) {
            if (listType.equals(updateCurrentPageData.flag)) {
                if (topicAdapter != null) {
                    topicAdapter.updateCurrentPageConcern(updateCurrentPageData.isAttention, updateCurrentPageData.position, updateCurrentPageData.userOrTopicID);
                } else {
                    if (recommendAdapter != null) {
                        recommendAdapter.updateConcernCurrentPage(updateCurrentPageData.isAttention, updateCurrentPageData.position, updateCurrentPageData.userOrTopicID);
                    }
                }
            }
        }
    }

    /**
     * Same routing as the other event, sent to the adapters' previous-page update instead.
     */
    @Subscribe
    public void onMessageEvent(UpdatePrePageData updatePrePageData) {
        if (updatePrePageData != null) {
            if (listType.equals(updatePrePageData.flag)) {
                if (topicAdapter != null) {
                    topicAdapter.updatePreviousPageConcern(updatePrePageData.isAttention, updatePrePageData.position, updatePrePageData.userOrTopicID);
                } else {
                    if (recommendAdapter != null) {
                        recommendAdapter.updateConcernPreviousPage(updatePrePageData.isAttention, updatePrePageData.position, updatePrePageData.userOrTopicID);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // Both values are read with Bundle.get and cast, so they must be stored as strings.
        listType = (String) args.get("guestType");
        userId = (String) args.get("userId");
        // Unlike a pull-to-refresh, the first load goes straight to onStart2 after setup, with the
        // spinner turned on first.
        onStop2();
        setLoadingVisible(true);
        onStart2();
    }
}
