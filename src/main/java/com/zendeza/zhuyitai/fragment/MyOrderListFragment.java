/*
 * Shows a paged, pull-to-refresh list of the user's orders of one type, either "1" (other orders)
 * or "4" (activity orders), filtered by a status. Orders are fetched by POST and each type/status
 * response is cached as raw JSON. onViewCreated reads the arguments, sets up the views through
 * onStop2, shows any cached JSON, then waits for the first layout pass before calling
 * startRefresh; setOrderStatus, setUserVisibleHint and onResume can also start a refresh.
 * onRefresh resets paging and calls onStart2, whose callbacks increment pageNum and pass the JSON
 * to parseOtherOrders or parseActOrders. Scrolling down near the end sets loadingMore and requests
 * the next page, and the parsers either append that page or end paging by clearing hasMore.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MyActOrderRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.MyOtherOrderRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActOrderList;
import com.zendeza.zhuyitai.bean.OtherOrderList;
import com.zendeza.zhuyitai.bean.eventbus.CancelOrderEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ColorClickableSpan;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Combined in cacheKey with the type and the status, so each type/status pair keeps its own
     * cached response.
     */
    private static final String orderCacheKeyPrefix = "phone_order_json";

    @BindView(R.id.refresh)
    SwipeRefreshLayout        mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView              mRecyclerView;
    @BindView(R.id.text_no_order)
    PFLightTextView           textNoOrder;//无订单提示
    @BindView(R.id.layout_no_order)
    LinearLayout              layoutNoOrder;

    /**
     * Next page to request. It starts at 1, is reset by onRefresh, is incremented by each accepted
     * response before parsing, and is decremented when a load-more page comes back empty.
     */
    private int                        pageNum          = 1;

    private MyOtherOrderRecyclerAdapter otherOrderAdapter;
    private MyActOrderRecyclerAdapter activeOrderAdapter;

    /**
     * True while a next-page request is in flight. It stops the scroll listener from sending
     * duplicate requests and makes the parsers append rather than replace.
     */
    private boolean                    loadingMore      = false;    //下拉刷新，下滑加载更多
    /**
     * Cleared when the server returns an empty or short page. Once false, scrolling only hides the
     * footer until onRefresh sets it again.
     */
    private boolean                    hasMore          = true;

    /**
     * Only the first response after creation is compared with the cache. If it is identical it is
     * not parsed, since loadCache already displayed it.
     */
    private boolean                    isFirstLoad      = true;     //用于保证缓存的数据与本地的数据比较
    /**
     * Makes onResume refresh. It is set for activity orders in onViewCreated, and for other
     * fragments it follows the visibility hint.
     */
    private boolean                    pendingRefresh   = false;
    /**
     * Set once loadCache found non-empty JSON; setNoNetworkVisible then keeps the no-network view
     * hidden so the cached orders stay visible.
     */
    private boolean                    hasCache         = false;
    /**
     * Becomes true after the first global layout; until then setOrderStatus only records the
     * status.
     */
    private boolean                    layoutReady      = false;
    /**
     * Marks that setOrderStatus ran before onViewCreated, so the argument value must not overwrite
     * that status.
     */
    private boolean                    statusSet        = false;

    private String orderStatus;
    private String orderType;
    private CharSequence               emptyText;
    /**
     * orderType is appended to this tag for both request paths. That lets cancelTag in
     * startRefresh, onRefresh and onDestroy target only this type's request.
     */
    private static String orderRequestTag="Phone_Order_Http_Request";

    @NonNull
    private String cacheKey()
    {
        // Example: type "4" and status "0" give "phone_order_jsonguestType4status0".
        return orderCacheKeyPrefix + "guestType" + orderType + "status" + orderStatus;
    }




    /** 设置RecyclerView的LayoutManager等属性 */
    private void setupRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向，LinearLayoutManager默认方向也是垂直的
        mRecyclerView.setLayoutManager(layoutManager);//设置LayoutManager
        mRecyclerView.setHasFixedSize(true);
        // Implements load-more. Only user-driven scrolls (dragging or settling) that move down (dy
        // > 0) are considered.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;    //初始状态为停止状态
            /**
             * 当RecyclerView滚动状态改变的时候回调此方法
             * 参数:
             *      recyclerView: 发生状态改变的RecyclerView
             *      newState:     RecyclerView当前的状态
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
            /**
             * 当RecyclerView滚动的时候回调此方法
             * 参数:
             *      recyclerView: 发生滚动的RecyclerView
             *      dx:           水平滚动值(像素)
             *      dy:           垂直滚动值(像素)
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Programmatic jumps such as scrollToPosition happen while the state is idle, so
                // they do not trigger a page load.
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING))
                {
                    if(dy>0)
                    {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager)
                        {
                            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                            // With no more pages, each downward scroll only removes the footer
                            // from whichever adapter exists.
                            if (!hasMore)
                            {
                                if (otherOrderAdapter != null)
                                    otherOrderAdapter.removeFooterLoading();
                                if (activeOrderAdapter != null)
                                    activeOrderAdapter.hideLoading();
                            }
                            else
                            {
                                if (otherOrderAdapter != null)
                                    otherOrderAdapter.setShowLoading(true);
                                if (activeOrderAdapter != null)
                                    activeOrderAdapter.setLoadingVisible(true);
                                // Loads when the item count is at most the last fully visible
                                // position plus two. Example: with 20 items, reaching position 18
                                // gives 20 <= 20.
                                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2 && !loadingMore)
                                {
                                    // Set before loadMore, so scroll events during the request do
                                    // not start another one.
                                    loadingMore = true;
                                    loadMore();
                                }
                            }


                        }
                    }
                }
            }
        });
    }

    private void setupRefresh()
    {
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner cycles through these four colors while refreshing.
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 解析活动订单的Json
     * @param json
     */
    private void parseActOrders(String json)
    {
        // A null result, or one without a head or body, is treated as a network failure. A
        // successful first page replaces the adapter; a load-more page is appended, or, when
        // empty, the page increment is undone and paging ends.
        ActOrderList orderList = JsonUtils.fromJson(json, ActOrderList.class);
        if (orderList != null && orderList.head != null && orderList.body != null)
        {
            if (orderList.head.success)
            {
                // A first page with no orders clears any existing adapter and shows the empty
                // layout. An empty load-more page goes to the else branch instead.
                if (!loadingMore && (orderList.body.active_orders == null  || orderList.body.active_orders.size() == 0))    //用户没有订单
                {
                    if (activeOrderAdapter != null)
                        activeOrderAdapter.setOrders(null);
                    layoutNoOrder.setVisibility(View.VISIBLE);
                }
                else
                {
                    if(loadingMore)
                    {
                        int currentOrderCount=orderList.body.active_orders==null?0:orderList.body.active_orders.size();
                        if(currentOrderCount==0)
                        {
                            // The response callback already incremented pageNum, so this restores
                            // it to the page just found empty.
                            pageNum--;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore=false;
                            activeOrderAdapter.finishLoading(mRecyclerView);
                            loadingMore=false;
                        }
                        else
                        {
                            activeOrderAdapter.addOrders(orderList.body.active_orders);
                            loadingMore=false;
                        }
                    }
                    else
                    {
                        //创建Adapter
                        activeOrderAdapter = null;
                        // A new adapter is built for every first page, so a refresh discards the
                        // pages appended before it.
                        activeOrderAdapter = new MyActOrderRecyclerAdapter(getActivity(), orderList.body.active_orders);
                        mRecyclerView.setAdapter(activeOrderAdapter);                   //设置Adapter
                        //当前页码不小于总页数时不再显示加载更多
                        if(orderList.body.page_num>=orderList.body.total)
                        {
                            activeOrderAdapter.setLoadingVisible(false);
                        }
                        if (orderList.body.active_orders.size() == 0)
                            layoutNoOrder.setVisibility(View.VISIBLE);
                        else
                            layoutNoOrder.setVisibility(View.GONE);
                        // Returns to the top so the replaced list starts at its first order.
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }
            else
            {
                // A server-side failure shows its message and releases the load-more flag so
                // scrolling can retry.
                ToastUtils.showToast(orderList.head.msg);
                finishLoadMore();
            }
        }
        else
        {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
        }
    }

    private void parseOtherOrders(String json)
    {
        // Unlike parseActOrders, a null result or missing head is ignored without a message. The
        // adapter here is created once and then reused through setOrders or appendOrders.
        OtherOrderList orderList = JsonUtils.fromJson(json, OtherOrderList.class);
        if (orderList != null && orderList.head != null)
        {
            if (orderList.head.success)
            {
                // A successful head without a body ends any load-more and leaves the list
                // unchanged.
                if (orderList.body == null)
                {
                    finishLoadMore();
                    return;
                }

                if (!loadingMore && (orderList.body.order_list == null || orderList.body.order_list.size() == 0)) //用户没有订单
                {
                    if (otherOrderAdapter != null)
                        otherOrderAdapter.setOrders(null);
                    layoutNoOrder.setVisibility(View.VISIBLE);
                }
                else
                {
                    layoutNoOrder.setVisibility(View.GONE);
                    if (otherOrderAdapter == null)//第一次加载
                    {
                        //创建Adapter
                        otherOrderAdapter = new MyOtherOrderRecyclerAdapter(getActivity(), orderList.body.order_list);
                        mRecyclerView.setAdapter(otherOrderAdapter);                   //设置Adapter
                        // A first page shorter than page_size means there is no next page, so the
                        // loading footer is hidden; for example, 7 orders with a page_size of 10.
                        if (orderList.body.order_list.size() < orderList.body.page_size)
                            otherOrderAdapter.setShowLoading(false);
                    }
                    else
                    {
                            if(!loadingMore) //下拉刷新的时候
                        {
                            // A refresh replaces the rows in the existing adapter and jumps back
                            // to the top.
                            otherOrderAdapter.setOrders(orderList.body.order_list);
                            if (orderList.body.order_list.size() < orderList.body.page_size)
                                otherOrderAdapter.setShowLoading(false);
                            mRecyclerView.scrollToPosition(0);
                        }
                        else //上拉加载更多
                            if (orderList.body.order_list == null || orderList.body.order_list.size() == 0)    //这里pageNum已经++过了，并且没有数据
                            {
                                pageNum--;  //服务器没有数据了，所以还原页码，相当于没有请求一样
                                ToastUtils.showToast("没有更多数据了");
                                hasMore = false;
                                otherOrderAdapter.hideFooterLoadingAndScroll(mRecyclerView);
                                finishLoadMore();
                            }
                            else
                            {
                                otherOrderAdapter.appendOrders(orderList.body.order_list);
                                // A short appended page also ends paging. Example: 4 orders with a
                                // page_size of 10 shows the toast and clears hasMore.
                                if (orderList.body.order_list.size() < orderList.body.page_size && pageNum > 0) //当前数据小于一页并且页码大于0
                                {
                                    ToastUtils.showToast("没有更多数据了");
                                    hasMore = false;
                                    otherOrderAdapter.hideFooterLoadingAndScroll(mRecyclerView);
                                }
                                finishLoadMore();
                            }
                    }
                }
            }
            else
            {
                ToastUtils.showToast(orderList.head.msg);
                finishLoadMore();
            }
        }
    }

    private void loadCache()
    {
        // The cache is read synchronously and parsed by the same parsers as network responses.
        // loadingMore is still false here, so the cached page is shown as a first page.
        String cacheJson = CacheManager.get(BaseApplication.getAppContext()).getAsString(cacheKey());
        if (!TextUtils.isEmpty(cacheJson))
        {
            if ("1".equals(orderType))//其他订单
                parseOtherOrders(cacheJson);
            else if ("4".equals(orderType))//活动订单
                parseActOrders(cacheJson);
            // Set for any non-empty cache, even if the type matched neither branch.
            hasCache = true;
        }
    }

    private void updateEmptyText()
    {
        // Status "0" gets a prompt to browse, and for activity orders that prompt is clickable.
        // Any other status suggests changing the filter.
        if ("0".equals(orderStatus))
        {
            if (!"4".equals(orderType))
                emptyText = "暂无相关订单";
            else
            {
                SpannableStringBuilder ssb = new SpannableStringBuilder("暂无相关订单，去活动列表看看吧！");
                ColorClickableSpan clickableSpan = new ColorClickableSpan(0xFF1E88E5, new ColorClickableSpan.OnSpanClickListener<ColorClickableSpan>()
                {
                    @Override
                    public void onSpanClick(View widget, ColorClickableSpan span)
                    {
                        if ("4".equals(orderType))
                        {
                            Intent intent = new Intent(getActivity(), ActiveListActivity.class);
                            startActivity(intent);
                        }
                        // Finishes the host activity after the activity list is opened, so Back
                        // does not return to this list.
                        getActivity().finish();
                    }
                });
                // Indexes 7 to 12 cover 去活动列表 in the text, which is the only clickable part.
                ssb.setSpan(clickableSpan, 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyText = ssb;
            }
        }
        else
        {
            emptyText = "暂无相关订单，换一个条件试试吧";
        }
    }

    private void startRefresh()
    {
        if (mRefreshLayout != null)
        {
            // A refresh already running has its request cancelled, so two page-1 responses are not
            // both parsed.
            if (mRefreshLayout.isRefreshing())
                OkHttpUtils.getInstance().cancelTag(orderRequestTag+orderType);
            // setRefreshing does not call the listener, so the spinner is shown here and onRefresh
            // is then called directly.
            mRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    public void loadMore()
    {
        // Reuses the normal request; pageNum already names the next page, and loadingMore makes
        // the parser append.
        onStart2();
    }
    public void finishLoadMore()
    {
        loadingMore=false;
    }

    public void setOrderStatus(String status)
    {
        // It can be called before the view exists. In that case only the status is stored, and the
        // layout listener in onViewCreated starts the load.
        orderStatus=status;
        statusSet=true;
        updateEmptyText();
        if (layoutReady)
        {
            startRefresh();
        }
    }



    @Override
    public void onStart2()
    {
        // A network type of 0 aborts the request. It stops the spinner and rolls back a pending
        // load-more so a later scroll can retry.
        if (CommonUtils.getNetworkType(BaseApplication.getAppContext()) == 0)  // 这里进行判断，当无网络的时候进行提示，有网络的时候才进行加载数据
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore)
            {
                loadingMore = false;
                if (activeOrderAdapter != null)
                    activeOrderAdapter.hideLoading();
                if (otherOrderAdapter != null)
                    otherOrderAdapter.removeFooterLoading();
            }
            return;
        }
        // Re-applied because setOrderStatus may have changed the empty text since onStop2.
        textNoOrder.setText(emptyText);

        String status = orderStatus;
        // Status "0" is sent as an empty string.
        if ("0".equals(status))
            status = "";

        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        if ("1".equals(orderType))//其他订单
        {
            DeviceUtils.buildPostParams()                                                     // 这里设置了tag
                    .url("https://app2.service.example/app/userOrder/findOtherOrders.action")
                    .addParams("userId", userId).addParams("token", token).addParams("page", String.valueOf(pageNum)).addParams("orderStatus", status)
                    .tag(orderRequestTag+orderType)                                                         // 所以给取消请求的时候直接传递tag就可以了
                    .build().connTimeOut(5 * 1000)
                    .execute(new LoginCheckCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e)
                        {
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                            if(loadingMore)
                            {
                                loadingMore=false;
                                if (otherOrderAdapter != null)
                                    otherOrderAdapter.removeFooterLoading();
                            }

                        }

                        @Override
                        public void onResponse(String json)
                        {
                            setNoNetworkVisible(false);
                            setLoadingVisible(false);
                            // An invalid login opens the login screen with request code 99 and
                            // leaves pageNum and the list unchanged.
                            if (!isLoginValid(json))
                            {
                                startLogInActivity(getActivity(), 99);
                                return;
                            }
                            // Incremented before parsing so that pageNum names the next page; the
                            // parsers undo it when a load-more page is empty.
                            pageNum++;

                            CacheManager cacheManager = CacheManager.get(BaseApplication.getAppContext());
                            String cacheJson= cacheManager.getAsString(cacheKey());
                            // Only the first response is compared with the cache. If equal, it is
                            // skipped; otherwise it is stored unless it contains 失败 ("failure").
                            // Later responses are neither compared nor stored.
                            if(isFirstLoad)
                            {
                                isFirstLoad=false;
                                if(json.equals(cacheJson))
                                {
                                    return;
                                }
                                else if (!json.contains("失败"))
                                    cacheManager.put(cacheKey(), json);
                            }
                            parseOtherOrders(json);
                        }
                    });
        }
        else //活动订单
        {
            // Same flow as the other-orders request, with orderType fixed to "4" and results
            // parsed by parseActOrders.
            DeviceUtils.buildPostParams().url("https://app2.service.example/app/activeOrder/listOrderActives.action")
                    .addParams("userId", userId).addParams("token",token).addParams("orderType","4").addParams("status", status).addParams("page", String.valueOf(pageNum))
                    .tag(orderRequestTag+orderType).build().connTimeOut(5 * 1000)
                    .execute(new LoginCheckCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e)
                        {
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                            // A failed load-more clears its flag and hides the footer so scrolling
                            // can request the page again.
                            if(loadingMore)
                            {
                                loadingMore=false;
                                if (activeOrderAdapter != null)
                                    activeOrderAdapter.hideLoading();
                            }
                        }

                        @Override
                        public void onResponse(String json)
                        {
                            setNoNetworkVisible(false);
                            setLoadingVisible(false);
                            if (!isLoginValid(json))
                            {
                                startLogInActivity(getActivity(), 99);
                                return;
                            }

                            pageNum++;

                            CacheManager cacheManager = CacheManager.get(BaseApplication.getAppContext());
                            String cacheJson= cacheManager.getAsString(cacheKey());
                            if(isFirstLoad)
                            {
                                isFirstLoad=false;
                                if(json.equals(cacheJson))
                                {
                                    return;
                                }
                                else if (!json.contains("失败"))
                                    cacheManager.put(cacheKey(), json);
                            }

                            parseActOrders(json);
                        }
                    });
        }
    }

    @Override
    public void onStop2()
    {
        // Performs the view setup once, called from onViewCreated before loadCache. Listeners, the
        // empty text and the link handling must be in place before cached data is shown.
        showNoNetwork();
        setNoNetworkVisible(false);

        setupRefresh();
        setupRecyclerView();
        updateEmptyText();
        textNoOrder.setText(emptyText);
        // LinkMovementMethod is what lets the span inside emptyText receive taps.
        textNoOrder.setMovementMethod(LinkMovementMethod.getInstance());
        textNoOrder.setHighlightColor(0xFF64D8EF);
    }



    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_order_refresh_recycler;
    }


    @Override
    public void setLoadingVisible(boolean visible)
    {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels this type's request if it is still in flight.
        OkHttpUtils.getInstance().cancelTag(orderRequestTag+orderType);
    }

    @Subscribe
    public void onMessageEvent(final CancelOrderEvent event)//订阅并接收取消订单事件
    {
        // A position of -1 means no row; otherwise the activity-order adapter marks that row as
        // cancelled.
        final int position = event.position;
        if (position != -1){
            activeOrderAdapter.markCancelled(position);
            ToastUtils.showToast("订单取消成功");
        }
    }

    @Override
    public void onRefresh()
    {
        // Resets paging and cancels a pending load-more request, clearing its flag so the page-1
        // reply is parsed as a first page rather than appended.
        pageNum = 1;
        hasMore = true;
        if (loadingMore)
        {
            OkHttpUtils.getInstance().cancelTag(orderRequestTag+orderType);
            loadingMore = false;
        }
        onStart2();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(pendingRefresh)
        {
            startRefresh();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Receives CancelOrderEvent only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The order_status and order_type arguments are read here; a status passed earlier through
        // setOrderStatus takes precedence over the argument.
        Bundle bundle=getArguments();
        if(!statusSet)
            orderStatus=bundle.getString("order_status");
        orderType=bundle.getString("order_type");
        if("4".equals(orderType))//如果是活动订单的话，开始请求，否则等到必须有了orderStatus的值再开始请求
        {
            pendingRefresh=true;
        }
        onStop2();                          //显示控件，进行页面的设置
        loadCache();
        // Defers the first network load until the view has been laid out. The listener removes
        // itself, so it runs only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutReady = true;
                startRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible)
    {
        if (noNetworkView != null)
        {
            // The no-network view stays hidden when cached orders are shown or during load-more,
            // so the existing rows are not covered.
            if (visible&&!hasCache&&!loadingMore)
                noNetworkView.setVisibility(View.VISIBLE);
            else
                noNetworkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until the view is created. After that, visibility sets pendingRefresh, and
        // becoming visible refreshes immediately.
        if(!created)
            return;
        pendingRefresh=isVisibleToUser;
        if(isVisibleToUser)
        {
            startRefresh();
        }

    }
}
