/*
 * Shows the user's collected videos in a two-column grid, loaded page by page from a POST request
 * that sends the stored user id and token. A refresh resets the page counter and replaces the
 * adapter. Scrolling near the end sets loadingMore and requests the next page through the same
 * onStart2 path, and handleResponse then either rebuilds or appends. The page, loadingMore and
 * hasMore fields are shared by the scroll listener, the request callbacks and the failure
 * handling, so each path must restore them when a load ends. onViewCreated runs the view setup in
 * onStop2 before the first refresh, and EventBus events trigger a reload or a removal.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.VideoChannelListAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.VideoColumnList;
import com.zendeza.zhuyitai.bean.eventbus.CancelVideoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.VideoCollectEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the pull-to-refresh listener itself, so a swipe on the refresh layout calls onRefresh
 * below.
 */
public class VideoCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;


    @BindView(R.id.fab)
    FloatingActionButton fab;


    private String columnId;
    /**
     * Next page to request; it starts at 1, is increased after each reply that passes the login
     * check, and is decreased again when that page comes back empty or fails.
     */
    private int page = 1;
    private GridLayoutManager layoutManager;
    private VideoChannelListAdapter adapter;

    /**
     * True from the moment the scroll listener starts a next-page load until its reply or failure
     * is handled; it also makes handleResponse append instead of replace.
     */
    private boolean loadingMore = false;
    private boolean autoLoad = true;
    /**
     * Cleared once a next-page load comes back empty, after which scrolling only hides the loading
     * footer; onRefresh sets it again.
     */
    private boolean hasMore = true;


    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Parses the JSON reply and branches on loadingMore: a fresh load builds a new adapter over
     * the list and toggles the empty view, while a next-page load either appends or, on an empty
     * list, steps page back and stops further paging. A parse failure, a missing head or body, or
     * an unsuccessful head all go to handleLoadFailure.
     */
    private void handleResponse(String response) {
        VideoColumnList headlineList = JsonUtils.fromJson(response, VideoColumnList.class);
        if (headlineList != null && headlineList.head != null){
            if (headlineList.head.success){
                if (headlineList.body != null && headlineList.body.list != null){
                    if (!loadingMore){
                        adapter = null;
                        adapter = new VideoChannelListAdapter(getActivity(),headlineList.body.list,true,layoutNoInfo);
                        mRecyclerView.setAdapter(adapter);
                        if (headlineList.body.list.size() == 0){
                            layoutNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoInfo.setVisibility(View.GONE);
                        }
                        // With one page or fewer there is nothing more to fetch, so the footer
                        // loader is hidden at once.
                        if (headlineList.body.pages <= 1) {
                            adapter.setLoadingVisible(false);
                        }
                    } else {
                        if (headlineList.body.list.size() == 0){
                            // Undoes the increment made in onResponse: after page 1 loads, page is
                            // 2; page 2 is requested, page becomes 3, the list is empty, and page
                            // returns to 2.
                            --page;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore = false;
                            loadingMore = false;
                            adapter.setLoadingVisible(false);
                        } else {
                            adapter.appendItems(headlineList.body.list);
                            loadingMore = false;
                        }
                    }
                    // Set only once the adapter exists, because getSpanSize calls into the
                    // adapter.
                    updateSpanSizeLookup();
                } else{
                    handleLoadFailure();
                }
            } else {
                ToastUtils.showToast(headlineList.head.msg);
                handleLoadFailure();
            }
        }else {
            handleLoadFailure();
        }
    }
    /**
     * A failed next-page load steps page back, since onResponse had already increased it, and
     * hides the footer so the list stays as it was; a failed fresh load shows the empty view
     * instead.
     */
    private void handleLoadFailure() {
        if (loadingMore) {
            --page;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideLoading();
            }
        } else {
            layoutNoInfo.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The values 2 and 1 returned below depend on the span count of 2 set in initRecyclerView, so
     * other items sit two per row.
     */
    private void updateSpanSizeLookup(){
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 0 take the whole row
                if (adapter.getItemViewType(position) == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }
    //初始化Recycler视图
    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the latest scroll state so that loads start only from user drags or the fling
            // that follows, not from other onScrolled calls.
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
                    if (dy > 0) {
                        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        // GridLayoutManager extends LinearLayoutManager, so this check holds for
                        // the grid set above.
                        if (lm instanceof LinearLayoutManager) {
                            // Position of the last fully shown item; with 20 items, position 18
                            // gives 20 <= 20 below and starts a load, while position 17 does not.
                            int l = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.setLoadingVisible(false);
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setLoadingVisible(true);
                                }
                                //当滑动到底部和底部之前两个的时候
                                if (recyclerView.getAdapter().getItemCount() <= l + 2 && !loadingMore) {
                                    //设置为正在加载状态，并去加载下一页
                                    loadingMore = true;
                                    // loadingMore is already true here, so onStart2 sends the
                                    // current page and handleResponse appends the result.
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
     * Relies on the caller having set loadingMore first, which routes the reply to the append
     * branch.
     */
    public void loadNextPage() {
        onStart2();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 is handled as offline: the request is skipped and next-page state is
        // rolled back so a later scroll can try again. setNoNetworkVisible runs before loadingMore
        // is cleared, so a failed next-page attempt keeps the no-network view hidden over the
        // list.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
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

        // Credentials come from stored preferences, each with its own fallback when absent.
        String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");

        // Tagged with this fragment's toString() so that onDestroy and onDestroyView can cancel
        // it; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams().
                url("https://app2.videosite.example/app/userCollect/videoPage")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("page", String.valueOf(page))
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // page is not changed here because only onResponse increases it; as in the
                        // offline branch, the no-network view is updated before loadingMore is
                        // cleared.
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
                        LogUtils.logLong("视频收藏： " + response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // The page counter advances only for replies that pass the login check and
                        // before parsing, which is why the failure and empty paths decrement it.
                        if (checkLoginAndRedirect(response)) {
                            page++;
                            handleResponse(response);
                        }
                    }
                });
    }

    @Override
    public void onStop2() {
        // Performs the view setup: refresh colours, the grid and its scroll listener, the hidden
        // FAB, the empty-state text, and the no-network view, which starts hidden.
        super.onStop2();
        initRefresh();
        initRecyclerView();
        mRecyclerView.setBackgroundResource(R.color.white);
        fab.hide(false);
        textNoInfo.setText("您还没有收藏相关信息");
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        // The refresh spinner doubles as the loading indicator; the null check covers calls made
        // before the views are bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(loadingVisible);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops pending requests whose callbacks would otherwise touch the views bound to this
        // view.
        OkHttpUtils.getInstance().cancelTag(toString());
    }


    @Override
    public void onRefresh() {
        // Starts over from page 1 with paging enabled again.
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        // Waits for the first layout pass, then removes itself so the initial refresh runs once,
        // with the spinner shown.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Stays hidden during a next-page load so that a failure there leaves the loaded list
            // in view.
            if (visible && ! loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(CancelVideoCollectEvent event){
        // Removes the uncollected item from the current list without a reload.
        adapter.removeById(event.articleId);
    }


    @Subscribe
    public void onMessageEvent(VideoCollectEvent event){
        // A newly collected video anywhere reloads the list from page 1, with the spinner shown.
        setLoadingVisible(true);
        onRefresh();
    }
}
