/*
 * Shows the user's membership state and purchased room plans in a two-column grid, with
 * pull-to-refresh and page-by-page loading while scrolling down. onCreate sets up the list and
 * refresh layout, renders any cached first-page JSON, then requests page 1. Each response goes
 * through parseRoomPlan, which switches between the non-member, member and empty-list panels and
 * then either replaces the adapter or appends rows. The scroll listener, the network callback and
 * the parser share the fields page, loadingMore, hasMore and firstLoad. An UpdateMyRoomPlan event
 * starts a fresh page-1 load.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanListAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.RoomPlanList;
import com.zendeza.zhuyitai.bean.eventbus.UpdateMyRoomPlan;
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

/**
 * Implements OnRefreshListener so that the swipe gesture calls onRefresh, which reloads from page
 * 1.
 */
public class MyRoomPlanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also used as the cache key under which the first-page response is stored and read back.
     */
    private static final String TAG = "MyRoomPlanActivity";
    @BindView(R.id.ptv_member)
    PFLightTextView ptvMember;
    @BindView(R.id.fl_no_member)
    FrameLayout flNoMember;//暂无会员
    @BindView(R.id.ptv_date)
    PFLightTextView ptvDate;//到期
    @BindView(R.id.ll_no_past)
    LinearLayout llNoPast;
    @BindView(R.id.ptv_past)
    PFLightTextView ptvPast;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ptv_look)
    PFLightTextView ptvLook;//去寻找方案
    @BindView(R.id.ll_no_buy)
    LinearLayout llNoBuy;//暂无购买方案
    @BindView(R.id.ll_member)
    LinearLayout llMember; //是会员
    @BindView(R.id.ll_tip)
    LinearLayout llTip; //提示信息
    @BindView(R.id.sdv)
    SimpleDraweeView mDv;

    private RoomPlanListAdapter roomPlanAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Set once cached JSON has been parsed; while true, setNoNetworkVisible keeps the offline view
     * hidden.
     */
    private boolean cacheLoaded = false;
    /**
     * The next page number to request. It goes up after every successful response and back down
     * when an appended page comes back empty.
     */
    private int page = 1;
    /**
     * True while a next-page request is in flight; it also makes parseRoomPlan append rows instead
     * of rebuilding the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Only the first response in this activity's lifetime is compared with the cache or written to
     * it.
     */
    private boolean firstLoad = true;
    /**
     * Cleared when the server reports the last page or returns an empty later page; this stops the
     * scroll listener from requesting more.
     */
    private boolean hasMore = true;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_room_plan;
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // Two columns; showNoNetworkPlaceholder decides which rows span both.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the latest scroll state so that onScrolled can ignore scroll callbacks that
            // arrive while the list is idle.
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState != RecyclerView.SCROLL_STATE_SETTLING && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (!(lm instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager layoutManager = (GridLayoutManager) lm;
                // Returns -1 when no item is fully visible.
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

                if (dy > 0) {
                    if (!hasMore) {
                        if (roomPlanAdapter != null) {
                            roomPlanAdapter.hideFooterLoading();
                        }
                    } else {
                        if (roomPlanAdapter != null) {
                            roomPlanAdapter.setFooterLoadingVisible(true);
                        }
                        // Loads ahead of the end: with 10 items and position 8 fully visible, 10
                        // <= 8 + 2 holds, so the next page is requested.
                        if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2 && !loadingMore) {
                            // Set before the request so that further scroll events cannot start a
                            // duplicate request; cleared in parseRoomPlan or onError.
                            loadingMore = true;
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    //初始化控件
    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    //数据解析判空
    private void parseRoomPlan(String result) {
        RoomPlanList resultObject = JsonUtils.fromJson(result, RoomPlanList.class);
        // Any missing part of the reply falls through to the offline view and the network toast at
        // the end.
        if (resultObject != null && resultObject.head != null && resultObject.body != null) {
            if (!resultObject.head.success) {
                ToastUtils.showToast(resultObject.head.msg);
                return;
            } else if ("no".equals(resultObject.body.memberStatus)) {
                //未开通会员
                llMember.setVisibility(View.GONE);
                flNoMember.setVisibility(View.VISIBLE);
                // Anchors the placeholder image at horizontal centre and top edge.
                mDv.getHierarchy().setPlaceholderImageFocusPoint(new PointF(0.5f, 0f));
                ptvMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("请开通超级会员，获取更多下载券！");
                    }
                });
            } else {
                //会员周期
                llMember.setVisibility(View.VISIBLE);
                flNoMember.setVisibility(View.GONE);
                llTip.setVisibility(View.VISIBLE);
                if ("old".equals(resultObject.body.memberStatus)) {
                    //过期
                    ptvPast.setVisibility(View.VISIBLE);
                    llNoPast.setVisibility(View.GONE);
                } else if ("yes".equals(resultObject.body.memberStatus)) {
                    //未过期
                    ptvPast.setVisibility(View.GONE);
                    llNoPast.setVisibility(View.VISIBLE);
                    ptvDate.setText(resultObject.body.endDate + "到期");
                }
                //判断是否有方案列表
                if (!loadingMore) {//首页
                    if (resultObject.body.rows != null && !resultObject.body.rows.isEmpty()) {
                        mSwipeLayout.setVisibility(View.VISIBLE);
                        llNoBuy.setVisibility(View.GONE);
                    } else {
                        mSwipeLayout.setVisibility(View.GONE);
                        llNoBuy.setVisibility(View.VISIBLE);
                        ptvLook.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RoomPlanListActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                    // The adapter is rebuilt on every page-1 parse, which drops rows appended
                    // earlier.
                    roomPlanAdapter = null;
                    roomPlanAdapter = new RoomPlanListAdapter(this, resultObject.body.rows, false, null, false, 0);
                    // For example, pageNum 1 with total 1 means nothing follows, so the footer is
                    // hidden and paging stops.
                    if (resultObject.body.rows != null && resultObject.body.pageNum >= resultObject.body.total) {
                        roomPlanAdapter.setFooterLoadingVisible(false);
                        hasMore = false;
                    }
                    mRecyclerView.setAdapter(roomPlanAdapter);
                } else {//分页加载
                    if (resultObject.body.rows != null && resultObject.body.rows.size() != 0) {
                        roomPlanAdapter.appendRows(resultObject.body.rows);
                        loadingMore = false;
                    } else {
                        // Undoes the increment made in onResponse for this empty page.
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        roomPlanAdapter.stopLoadMore(mRecyclerView);
                        loadingMore = false;
                    }
                }
                // Re-installs the span lookup after every member parse.
                showNoNetworkPlaceholder();
            }
            return;
        }
        // Reached when the JSON did not parse or lacked head or body.
        setNoNetworkVisible(true);
        ToastUtils.showToast("网络异常，请检查您的网络后重试");
    }

    //加载缓存
    private void loadCache() {
        // Renders cached content before the network reply arrives.
        CacheManager cacheManager = CacheManager.getInstance(this);
        String result = cacheManager.getString(TAG);
        if (!TextUtils.isEmpty(result)) {
            parseRoomPlan(result);
            cacheLoaded = true;
        }
    }

    //设置网格列宽：类型0和4占满两列，其余占一列
    private void showNoNetworkPlaceholder() {
        // The lookup reads roomPlanAdapter on each call, so it follows the adapter after it is
        // replaced.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (roomPlanAdapter.getItemViewType(position) == 0
                        || roomPlanAdapter.getItemViewType(position) == 4
                        ) {
                    return 2;
                }
                return 1;
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        // Once cached content is on screen, the offline view stays hidden even on failure.
        if (visible && !cacheLoaded) {
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses onShow, which sends whatever page number the last success left in page.
     */
    public void loadNextPage() {
        onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 is treated as no connection; no request is sent and page is
        // unchanged.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        String userId = PrefsUtils.getConfigString(this, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Tagged with toString() so that onDestroy can cancel the request by the same tag.
        DeviceUtils.buildPostParams()
                .url("https://app.example/app/designtool/houseUser/saleList.action")
                .addParams("page", "" + page)
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // Clears loadingMore so that a later scroll can retry; page is not
                        // advanced on error.
                        loadingMore = false;
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.logLong(result);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // On a failed login check the response is dropped before page is advanced.
                        if (!checkLoginAndRedirect(result)) {
                            return;//判断是否登录
                        }
                        // onRefresh showed the member panel, so it is hidden again if the
                        // non-member panel is up.
                        if (flNoMember.getVisibility() == View.VISIBLE) {
                            llMember.setVisibility(View.GONE);
                        }
                        // Advanced before parsing; a page-1 response moves page from 1 to 2.
                        page++;

                        CacheManager cacheManager = CacheManager.getInstance(context);
                        String key = TAG;
                        String cache = cacheManager.getString(key);

                        if (firstLoad) {
                            firstLoad = false;

                            // A reply identical to the cache is not parsed again, because
                            // loadCache already rendered it.
                            if (result.equals(cache)) {
                                return;
                            } else if (!result.equals(cache) && !result.contains("失败") && page == 1 + 1) {
                                cacheManager.setValue(key, result);
                            }
                        }

                        parseRoomPlan(result);
                    }
                });
    }

    @Override
    public void onHide() {
        // Called from onCreate before loadCache, because parseRoomPlan needs layoutManager, which
        // initRecyclerView creates.
        showNoNetwork();
        setNoNetworkVisible(false);
        initRecyclerView();
        initSwipeLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        onHide();
        // Cache first, so content and cacheLoaded are in place before the network reply or error.
        loadCache();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request with this activity's tag so that no callback touches views
        // after destruction.
        OkHttpUtils.getInstance().cancelTag(toString());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(UpdateMyRoomPlan event) {
        // A posted UpdateMyRoomPlan reloads the list from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and re-enables paging; firstLoad is not reset.
        llMember.setVisibility(View.VISIBLE);
        loadingMore = false;
        setLoadingVisible(true);
        page = 1;//从第一页开始
        hasMore = true;
        onShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Guards against calls made while the refresh layout field is unset.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(visible);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }
}
