/*
 * Shows one tab of a paged list of standards, driven by the page, loadingMore and hasMore fields.
 * onViewCreated wires the views through onStop2 and, after the first layout, calls onRefresh,
 * which resets page to 1 and sends a request through onStart2. showStandardList parses each reply:
 * it replaces the list on a refresh and appends it when the scroll listener has set loadingMore.
 * page is advanced on every response and stepped back when a load-more yields nothing usable.
 * Filter changes arrive as ScreenStandardEvent for the matching tab and restart the list from page
 * 1.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.StandardListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.StandardClassify;
import com.zendeza.zhuyitai.bean.StandardList;
import com.zendeza.zhuyitai.bean.eventbus.ScreenStandardEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ScreenStandardPopup;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 标准列表
 */
public class StandardListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Optional filters taken from ScreenStandardEvent; onStart2 sends each one only when it is
     * non-empty, and it stays in force for later refreshes and pages.
     */
    private String classifyId;
    private String orderBy;
    private String dateStart;
    private String dateEnd;
    private String carryOutStatus;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private StandardListRecyclerAdapter adapter;

    /**
     * True while a next-page request is pending. It makes showStandardList append instead of
     * replace, keeps the scroll listener from starting a second request, and keeps the no-network
     * view hidden.
     */
    private boolean loadingMore;
    /**
     * Cleared when a load-more returns an empty page; onRefresh sets it back to true.
     */
    private boolean hasMore;
    /**
     * Page sent with the next request. onResponse raises it before parsing, so after page 1 loads
     * it already holds 2.
     */
    private int page = 1;
    /**
     * Tab index from the arguments; only a ScreenStandardEvent whose which equals it changes this
     * fragment's filters.
     */
    private int tabPosition;
    /**
     * Sent as navClassifyId with every request.
     */
    private String tabId;
    private ArrayList<StandardClassify.BodyBean.StandardClassifysBean> classifyList;
    private ScreenStandardPopup screenPopup;
    private String extraFilter;

    /**
     * hasMore starts true so the first downward scroll can ask for a next page.
     */
    public StandardListFragment() {
        super();
        loadingMore = false;
        hasMore = true;
    }

    /**
     * Rejects an unparsable reply, a missing head or body, or head.success false with a toast, and
     * ends any pending load-more through endFailedLoadMore. Otherwise a refresh replaces the
     * adapter's items, creating the adapter on first use, or shows the no-data layout when the
     * list is empty. A load-more appends the page, or on an empty page sets hasMore false.
     */
    private void showStandardList(String response) {
        StandardList standardList = JsonUtils.fromJson(response, StandardList.class);

        if (standardList == null || standardList.head == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            endFailedLoadMore();
            return;
        }
        if (!standardList.head.success) {
            ToastUtils.showToast(standardList.head.msg);
            endFailedLoadMore();
            return;
        }
        if (standardList.body == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            endFailedLoadMore();
            return;
        }

        // 非加载更多时刷新整个列表，加载更多时把本页数据追加到列表末尾
        if (!loadingMore) {
            // 判空
            if (standardList.body.list == null || standardList.body.list.isEmpty()) {
                layoutNoData.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new StandardListRecyclerAdapter(getActivity(), standardList.body.list);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems(standardList.body.list);
                }

                int currentDataCount = standardList.body.list.size();
                // A first page shorter than page_size means nothing follows, so the loading footer
                // is hidden; e.g. 7 items with page_size 10.
                if (currentDataCount < standardList.body.page_size) {
                    adapter.setLoadingVisible(false);
                }
            }
        } else {
            if (standardList.body.list == null || standardList.body.list.size() == 0) {
                // page was already advanced in onResponse() before this method ran. Stepping it back means
                // the next request asks for the same page again, e.g. requesting page 3 moves page
                // to 4, then back to 3.
                page--;
                ToastUtils.showToast("没有更多数据了");
                // With hasMore false the scroll listener stops requesting pages until onRefresh
                // sets it true again.
                hasMore = false;
                adapter.hideLoadingWithScroll(mRecyclerView);
                loadingMore = false;
            } else {
                // The items already shown are kept, and page already points past this page for the
                // next request.
                adapter.appendItems(standardList.body.list);
                loadingMore = false;
            }
        }
    }

    /**
     * Ends a load-more whose response could not be used: page steps back, so the next request
     * asks for the same page again.
     */
    private void endFailedLoadMore() {
        if (loadingMore) {
            page--;
        }
        loadingMore = false;
    }

    /**
     * Uses a vertical LinearLayoutManager and adds the scroll listener that drives paging and the
     * FAB; onStop2 calls this once the views are bound.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        // 滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state from onScrollStateChanged, so onScrolled can ignore scrolls reported
            // while the list is idle.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 只在滑动和惯性滑动的时候，滑动到底部才自动加载下一页
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING
                        && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // -1 when no item is fully visible.
                    int lastVisiableItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    //当滑动到列表底部时，开始加载更多
                    if (dy > 0) { // 向下滑动的时候
                        // 没有更多数据时不再加载下一页
                        if (!hasMore) {
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setLoadingVisible(true);
                            }
                            // Loads the next page when the last fully visible item is within two
                            // of the end. With 20 items, position 18 gives 20 <= 20 and starts a
                            // load, while position 17 gives 20 <= 19 and does not.
                            if (recyclerView.getAdapter().getItemCount() <= (lastVisiableItem + 2) && !loadingMore) {
                                loadingMore = true;
                                loadNextPage();
                            }
                        }
                    }
                    // 滑动到一定的地方显示 FAB
                    if (lastVisiableItem >= 10) {
                        fab.show();
                    } else if (lastVisiableItem != -1) {
                        // Hidden for positions 0 to 9; -1 reaches neither branch, so the FAB stays
                        // as it is.
                        fab.hide();
                    }
                }
            }
        });
    }

    /**
     * A pull-to-refresh gesture calls this fragment's onRefresh.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        onStart2();
    }

    /**
     * Sends one list request for the current page and filters. With no network it shows a toast
     * and the no-network view and sends nothing.
     */
    @Override
    public void onStart2() {
        super.onStart2();
        int networkType = CommonUtils.getNetworkType(getContext());
        // 0 表示网络不可用
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            // A pending load-more is dropped here; page needs no step back because no response has
            // raised it.
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) adapter.hideLoading();
            }
            return;
        }
        // navClassifyId and page go with every request; the optional filters below are added only
        // when non-empty.
        PostFormBuilder b = DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/standard/getStandardList.action")
                .addParams("navClassifyId", tabId)
                .addParams("page", String.valueOf(page));
        if (!TextUtils.isEmpty(classifyId)) {
            b.addParams("classifyId", classifyId);
        }

        if (!TextUtils.isEmpty(orderBy)) {
            b.addParams("orderBy", orderBy);
        }
        if (!TextUtils.isEmpty(dateStart)) {
            b.addParams("dateStart", dateStart);
        }
        if (!TextUtils.isEmpty(dateEnd)) {
            b.addParams("dateEnd", dateEnd);
        }
        if (!TextUtils.isEmpty(carryOutStatus)) {
            b.addParams("carryOutStatus", carryOutStatus);
        }

        // The same toString() value is passed to OkHttpUtils.getInstance().cancelTag(...) in onDestroy, so the two
        // must stay the same.
        b.tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            // A failed request leaves page unchanged, so the same page is asked for again. It
            // stops the spinner and hides the footer of a pending load-more.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }

                setNoNetworkVisible(false);
                if (loadingMore) {
                    loadingMore = false;
                    if (adapter != null) adapter.hideLoading();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("标准列表 " + response);

                // Raised before parsing for refreshes and load-mores alike; for a load-more,
                // showStandardList and endFailedLoadMore step it back when the page is empty or
                // unusable.
                page++;
                setNoNetworkVisible(false);
                setLoadingVisible(false);

                showStandardList(response);
            }
        });
    }

    /**
     * Shows the no-network view only when asked and no load-more is pending, so a failed next page
     * does not cover the rows already shown. Nothing happens when noNetworkView is null.
     */
    @Override
    public void setNoNetworkVisible(boolean flag) {
        if (noNetworkView != null) {
            if (flag && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the views: onViewCreated calls it to wire the refresh layout, the RecyclerView and
     * the FAB, and it starts the no-network and no-data views hidden.
     */
    @Override
    public void onStop2() {
        super.onStop2();

        initRefreshLayout();

        initRecyclerView();

        fab.setVisibility(View.VISIBLE);
        fab.attachToRecyclerView(mRecyclerView);
        // The FAB is made visible and tied to the list, then hidden without animation, so it
        // starts out of sight until the scroll listener shows it.
        fab.hide(false);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(0);
                fab.hide();
            }
        });

        showNoNetwork();
        setNoNetworkVisible(false);

        layoutNoData.setVisibility(View.GONE);
        // Tapping the no-data layout reloads from page 1 with the current filters.
        layoutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    /**
     * Loading is shown through the swipe-refresh spinner.
     */
    @Override
    public void setLoadingVisible(boolean flag) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(flag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        tabPosition = args.getInt("standard_tab_position");
        tabId = args.getString("standard_tab_id");
        classifyList = args.getParcelableArrayList("standard_tab_classify");
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_standard_list;
    }

    /**
     * Unregisters from EventBus and cancels the requests sent under this fragment's toString()
     * tag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Applies a filter change for this tab. All five filter fields are replaced, and a null or
     * empty value drops that filter from the request. The no-data text becomes a filter hint, and
     * the list reloads from page 1.
     */
    @Subscribe
    public void onMessageEvent(ScreenStandardEvent event) {
        if (event.which == tabPosition) {
            classifyId = event.classifyId;
            orderBy = event.orderBy;
            dateStart = event.startTime;
            dateEnd = event.endTime;
            carryOutStatus = event.carryOutStatus;
            textNoData.setText("暂无相关标准，换一个筛选条件试试吧");
            onRefresh();
        }
    }

    /**
     * Restarts paging: page goes back to 1 and hasMore to true, so later scrolls can load more.
     */
    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        setLoadingVisible(true);
        onStart2();
    }

    /**
     * Sets up the views, then waits for the first global layout before loading. The listener
     * removes itself first, so only that layout triggers the initial refresh.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setLoadingVisible(true);
                onRefresh();
            }
        });
    }
}
