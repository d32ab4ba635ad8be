/*
 * Shows a paged list of experts for one service in a RecyclerView, with pull-to-refresh and
 * loading of further pages as the user scrolls. onViewCreated reads the service id, calls onStop2
 * to wire the refresh layout and scroll listener, then calls onStart2 to post the page request.
 * handleResponse then creates the adapter, replaces its items, or appends to them. The fields
 * page, loadingMore and hasMore are shared by the scroll listener, the request callbacks and
 * handleResponse. Requests are tagged with this fragment's toString() and cancelled when the view
 * is destroyed.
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
import com.zendeza.zhuyitai.adapter.ServiceActorAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ProfessorList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ServiceActorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Null until the first usable response arrives; handleResponse uses null to decide between
     * creating the adapter and replacing its items.
     */
    private ServiceActorAdapter adapter;
    private String serviceId;

    /**
     * Page number sent with the next request. onResponse increments it before parsing, so failed
     * or empty load-mores step it back. Example: page 1 loads and page becomes 2; a scroll asks
     * for page 2; an empty answer makes it 3, then it drops back to 2.
     */
    private int page = 1;
    /**
     * Set by the scroll listener when it starts a request, and cleared once the response or error
     * is handled. It blocks duplicate load-more requests and tells handleResponse to append rather
     * than replace.
     */
    private boolean loadingMore = false;
    /**
     * Set false when a load-more comes back empty, which stops further scroll-triggered requests;
     * onRefresh sets it back to true.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_actor;
    }

    private void handleResponse(String response) {
        ProfessorList serviceList = JsonUtils.fromJson(response, ProfessorList.class);
        // An unusable response leaves the list as it is. During a load-more, page steps back so
        // the next scroll asks for the same page again, and the footer is hidden.
        if (null == serviceList || null == serviceList.head || null == serviceList.body) {
            if (loadingMore) {
                page--;
                loadingMore = false;
                if (null != adapter) {
                    adapter.hideLoading();
                }
            }
            return;
        }
        if (!serviceList.head.success) {
            ToastUtils.showToast(serviceList.head.msg);
            if (loadingMore) {
                page--;
                loadingMore = false;
                if (null != adapter) {
                    adapter.hideLoading();
                }
            }
            return;
        }
        //刷新
        if (null == adapter) {
            adapter = new ServiceActorAdapter(getActivity(), serviceList.body.experts);
            mRecyclerView.setAdapter(adapter);
            //设置加载更多
            if (serviceList.body.experts.size() < serviceList.body.page_size) {
                adapter.setShowLoading(false);
            }
        } else if (!loadingMore) {
            adapter.setExperts(serviceList.body.experts);

            //设置加载更多
            if (serviceList.body.experts.size() < serviceList.body.page_size) {
                adapter.setShowLoading(false);
            }
        } else {
            // An empty load-more page undoes the page increment, shows a toast, and sets hasMore
            // false so scrolling stops requesting.
            if (serviceList.body.experts.size() == 0) {
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.endLoadMore(mRecyclerView);
                loadingMore = false;
            } else {
                adapter.addExperts(serviceList.body.experts);
                loadingMore = false;
            }

        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while the user drags or a fling settles, so onScrolled calls caused
                // by layout changes, such as after setAdapter, never start a load.
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView
                            .getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (dy > 0) {
                            if (!hasMore) {
                                if (null != adapter) {
                                    adapter.hideLoading();
                                }
                                return;
                            }
                            if (null != adapter) {
                                adapter.setShowLoading(true);
                            }
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            // Loads once the last fully visible position is within two of the item
                            // count. With 20 items, position 18 triggers (20 <= 20) but position
                            // 17 does not (20 <= 19 is false).
                            if (totalItemCount <= lastVisibleItem + 2) {
                                if (!loadingMore) {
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

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        //设置刷新时动画的颜色，可以设置4个
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Posts the request for the current page. The first load, refreshes and load-mores all go
     * through here, and the page field decides which page is fetched.
     */
    @Override
    public void onStart2() {
        setLoadingVisible(true);

        // A network type of 0 is treated as no connection; a pending load-more is ended so the
        // next scroll can try again.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (null != adapter) {
                    adapter.hideLoading();
                }
            }
            return;
        }

        // The tag matches the one cancelled in onDestroyView; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/wisdom/findWisdomExpertList.action")
                .addParams("page", String.valueOf(page))
                .addParams("wisdomId", serviceId)
                .tag(this.toString())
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
                            if (null != adapter) {
                                adapter.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // Advanced before parsing, so handleResponse must step it back whenever a
                        // load-more yields nothing.
                        page++;
                        handleResponse(response);
                    }
                });
    }

    /**
     * One-time view setup, called from onViewCreated before the first request, so the layout
     * manager and listeners exist before any adapter is set.
     */
    @Override
    public void onStop2() {
        super.onStop2();
        setupRefresh();
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The spinner of the swipe layout serves as the loading indicator; the call is skipped
        // while the field is unbound.
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a "service_id" argument; its value is sent as wisdomId.
        serviceId = getArguments().getString("service_id");
        onStop2();
        onStart2();
    }

    /**
     * Reuses onStart2; the scroll listener has already set loadingMore, so the response is
     * appended.
     */
    public void loadNextPage() {
        onStart2();
    }
}
