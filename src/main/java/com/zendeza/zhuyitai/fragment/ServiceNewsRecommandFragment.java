/*
 * Shows a paged, pull-to-refresh list of info items for one fixed category, loaded from the
 * network with no cache. onViewCreated wires the views through onStop2 and then requests page one
 * through onStart2; onRefresh and loadNextPage reuse that same onStart2 with the current page.
 * renderList checks head.success, then replaces or appends the adapter's items according to the
 * loading flag, which the scroll listener sets before a next-page request. Every end of a request
 * clears loading and hides the footer.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.InfoListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class ServiceNewsRecommandFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;

    private InfoListRecyclerAdapter adapter;
    /**
     * Number of the next page to request. It increments on every successful response and onRefresh
     * resets it to 1.
     */
    private int page = 1;
    private boolean loading = false;//请求回来的数据会被认为是更多数据还是setData
    /**
     * Set to false once a next-page response is empty; after that, scrolling down only hides the
     * footer.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_news_recommand;
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // During a downward drag or fling, a request starts when the adapter's item count is at
        // most the last fully visible position plus two. For example, 15 items with position 13
        // fully visible starts a load.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (dy > 0) {
                            //向下滚动
                            if (!hasMore) {
                                //全部加载完毕了
                                if (adapter != null) {
                                    //隐藏更多加载布局
                                    adapter.hideFooterLoading();
                                }
                                return;
                            }
                            if (adapter != null) {
                                //显示更多加载布局
                                adapter.setHasMore(true);
                            }
                            //获取全部条目数，判断全部条目数-2是否<=最后一个条目的position
                            int adapterItemCount = recyclerView.getAdapter().getItemCount();
                            if (adapterItemCount <= lastVisiblePosition + 2 && !loading) {
                                loading = true;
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
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onStart2() {
        // The spinner is shown on every call, including next-page loads started by the scroll
        // listener.
        setLoadingVisible(true);
        int networkType = CommonUtils.getNetworkType(getContext());
        if (networkType == 0) {//没有网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loading) {
                loading = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
            return;
        }
        PrefsUtils.getConfigString(getActivity(), "user_id", "");
        // Tagged with this fragment's toString so onDestroyView can cancel it. The category is
        // fixed, and page is the next page to fetch.
        DeviceUtils.buildPostParams().
                url("http://app2.api.example/app/wisdom/findWisdomInfoList.action")
                .addParams("cateName", "评审优化")
                .addParams("page", String.valueOf(page))
                .tag(ServiceNewsRecommandFragment.this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loading) {
                            loading = false;
                            if (adapter != null) {
                                adapter.hideFooterLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("资讯：" + response);
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);
                        // page advances before renderList, which steps it back if a next-page
                        // response turns out to be empty.
                        page++;
                        renderList(response);
                        // renderList does not clear loading when it returns early on a failed
                        // parse, a missing or failed head, or an empty first page. This resets the
                        // flag and the footer after every response.
                        if (loading) {
                            loading = false;
                            if (adapter != null) {
                                adapter.hideFooterLoading();
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRefreshLayout();
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    /**
     * Resets paging and hasMore and then requests page one. loading is left as it is, so the
     * response is rendered as a full page only when no load-more is pending.
     */
    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        onStart2();
    }

    /**
     * Sets up views and listeners before the first request, so its callback finds them ready.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        onStart2();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);//控制加载图标
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels requests still in flight under this fragment's tag when the view goes away.
        OkHttpUtils.getInstance().cancelTag(ServiceNewsRecommandFragment.this.toString());
    }

    public void loadNextPage() {
        onStart2();
    }

    /**
     * Parses the response and applies it to the list. A null parse, a missing head or body, or a
     * head with success false leaves the list unchanged; a failed head also shows head.msg as a
     * toast.
     */
    public void renderList(String responseJson) {
        InfoList serviceList = JsonUtils.fromJson(responseJson, InfoList.class);
        if (serviceList != null) {
            InfoList.HeadEntity head = serviceList.head;
            if (head != null) {
                if (!head.success) {
                    ToastUtils.showToast(head.msg);
                    return;
                }
            } else {
                return;
            }
            InfoList.BodyEntity body = serviceList.body;
            if (body != null) {
                if (!loading) {//请求的数据被认为是页面数据
                    List<InfoList.BodyEntity.InfoListEntity> info_list = body.info_list;
                    // An empty or missing first page clears the existing adapter's items so no old
                    // ones stay on screen. If there is no adapter yet, none is created.
                    if (info_list == null || info_list.size() == 0) {
                        if (adapter != null) {
                            adapter.replaceList(null);
                        }
                        return;
                    }
                }
                if (!loading) {//请求的数据被认为是页面数据
                    // The adapter is created once and then reused, so later refreshes swap its
                    // list instead of setting a new adapter on the RecyclerView.
                    if (adapter != null) {
                        adapter.replaceList(serviceList.body.info_list);
                    } else {
                        adapter = new InfoListRecyclerAdapter(ServiceNewsRecommandFragment.this, serviceList.body.info_list);
                        mRecyclerView.setAdapter(adapter);
                    }
                    //如果当前显示的数据小于一页的数据量，说明没有更多数据了
                    if (serviceList.body.info_list.size() < serviceList.body.page_size) {
                        adapter.setHasMore(false);
                    }
                } else {//请求的数据被认为是下一页的数据
                    if (serviceList.body.info_list == null || serviceList.body.info_list.size() == 0) {//说明已经没有更多
                        // Undoes the increment made in onResponse, so page again names the page
                        // that came back empty.
                        page -= 1;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.stopLoadMore(mRecyclerView);//已经加载所有的项目
                        loading = false;//如果没有更多数据则把loading置为false
                        return;
                    }
                    adapter.appendItems(serviceList.body.info_list);
                    loading = false;//置为false，以便继续加载更多数据
                }
            }
        }
    }
}
