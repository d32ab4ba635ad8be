/*
 * Shows a paged two-column grid of suppliers, filtered by up to three classify ids and a city id,
 * with pull-to-refresh, scroll-triggered next pages, a cached first page, and area and classify
 * pickers. onCreate wires the views through onHide, copies the intent extras into the filter
 * fields, shows any cached list, and after the first layout calls onRefresh. onRefresh resets to
 * page 1 and calls onShow, which posts the request. parseSupplierList then either replaces or
 * appends rows, and also triggers the area and classify requests. The fields pageNum, hasMore and
 * loadingMore link the scroll listener, the request callbacks and the parser. Every request is
 * tagged with this.toString(), so onRefresh and onDestroy can cancel them as a group.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SupplierArea;
import com.zendeza.zhuyitai.bean.SupplierClassify;
import com.zendeza.zhuyitai.bean.SupplierPlatformList;
import com.zendeza.zhuyitai.bean.eventbus.SupplierAllClassifyIdEvent;
import com.zendeza.zhuyitai.callback.RefreshCallback;
import com.zendeza.zhuyitai.callback.TextCallback;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.SupplierClassifyDialogFragment;
import com.zendeza.zhuyitai.view.ExpandableTextView;
import com.zendeza.zhuyitai.view.SupplierListPopup;
import com.zendeza.zhuyitai.view.ScreenSupplierAreaPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * onRefresh is registered as the swipe listener in initRefreshLayout, and onTextChange receives a
 * city id that restarts the list.
 */
public class SupplierListActivity extends BaseActivity implements TextCallback, RefreshCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys written by the launch helpers and read back in onCreate; any non-empty id
     * or city id among them marks the query as non-default.
     */
    public static final String FIRST_ID_KEY = "first_id";
    public static final String SECOND_ID_KEY = "second_id";
    public static final String THIRD_ID_KEY = "third_id";
    public static final String CITY_ID_KEY = "city_id";
    public static final String CITY_NAME_KEY = "city_name";

    /**
     * The expand ids are only stored; the two selected positions are handed to the classify dialog
     * together with the three ids.
     */
    public static final String EXPAND_ID_KEY = "expand_id";
    public static final String LEFT_SELECTED_KEY = "left_selected";
    public static final String RIGHT_SELECTED_KEY = "right_selected";

    /**
     * Cache key for the raw JSON of the first default-query reply; loadCachedList parses it at
     * start-up.
     */
    public static final String SUPPLIER_LIST_JSON_KEY = "supplier_list_json";

    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Hidden without animation in onHide; the scroll listener shows it once the grid is scrolled
     * far enough.
     */
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;

    /**
     * Stays GONE until requestClassifies stores its first classify body.
     */
    @BindView(R.id.fab_filter)
    ImageView fabFilter;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    /**
     * Holds the remark of the selected first classify; imageArrow appears only when that remark
     * spans more than one line.
     */
    @BindView(R.id.text_expand)
    ExpandableTextView textExpand;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.text_search)
    TextView textSearch;

    /**
     * Sent as first_classify_id, two_classify_id and three_classify_id when non-empty; replaced,
     * even with null, by onMessageEvent.
     */
    private String firstClassifyId;
    private String secondClassifyId;
    private String thirdClassifyId;
    /**
     * Sent as city_id; onTextChange overwrites it with the text it receives.
     */
    private String cityId;
    private String cityName;
    /**
     * Set false when the last page is detected or a next page comes back empty, then reset to true
     * by onRefresh.
     */
    private boolean hasMore = true;
    /**
     * Makes sure initActionMenu runs only for the first readable reply.
     */
    private boolean filtersLoaded;
    /**
     * Once a cached list has been parsed, setNoNetworkVisible keeps the no-network view hidden for
     * the rest of the activity's life.
     */
    private boolean cachedListShown = false;
    /**
     * The next page to request. onResponse increments it before parsing, and the parser decrements
     * it again for an unreadable or empty next page. Example: page 1 arrives, so it becomes 2;
     * page 2 comes back empty, so it goes to 3 and back to 2.
     */
    private int pageNum = 1;
    /**
     * True while a next-page request is in flight. It makes parseSupplierList append instead of
     * replace, and it stops the scroll listener from firing a second request.
     */
    private boolean loadingMore = false;
    /**
     * Cleared by the first reply of a default query, so the cache is written at most once per
     * activity.
     */
    private boolean cacheEnabled = true;
    /**
     * Cleared in onCreate when any id or city id extra is present; it is never set back to true.
     */
    private boolean isDefaultQuery = true;
    private ArrayList<String> expandIds = new ArrayList<>();
    private int leftSelected = 0;
    private int rightSelected = 0;

    /**
     * The first successful area reply is kept and later ones are ignored; while it is null,
     * onRefresh asks again.
     */
    private SupplierArea.BodyEntity areaBody;
    /**
     * Rows of the current first page, handed to the adapter by refreshAdapter.
     */
    private List<SupplierPlatformList.BodyEntity.RowsEntity> rows;
    private SupplierListRecyclerAdapter adapter;
    /**
     * Reused buffer with one slot per grid span, allocated on the first scroll.
     */
    private int[] lastVisiblePositions;

    /**
     * The first successful classify body, kept for the dialog; while it is null, onRefresh asks
     * again.
     */
    private SupplierClassify.BodyEntity classifyBody;

    private ScreenSupplierAreaPopup areaPopup;

    private SupplierListPopup moreMenu;

    private SupplierClassifyDialogFragment classifyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * The extra is left out when the id is null or empty, so onCreate keeps the default query.
     */
    public static void launchWithFirstId(Activity activity, String firstId) {
        Intent intent = new Intent(activity, SupplierListActivity.class);
        if (!TextUtils.isEmpty(firstId)) {
            intent.putExtra(FIRST_ID_KEY, firstId);
        }
        activity.startActivity(intent);
    }

    /**
     * Each extra is added only when present. A negative selection is left out, so onCreate reads 0
     * for it. A non-null expandIds list is always added, even when it is empty.
     */
    public static void launchWithFilters(Activity activity, String firstId, String secondId, String thirdId,
                                         String cityId, ArrayList<String> expandIds, int leftSelected, int
                                                 rightSelected, String cityName) {
        Intent intent = new Intent(activity, SupplierListActivity.class);
        if (!TextUtils.isEmpty(firstId)) {
            intent.putExtra(FIRST_ID_KEY, firstId);
        }
        if (!TextUtils.isEmpty(secondId)) {
            intent.putExtra(SECOND_ID_KEY, secondId);
        }
        if (!TextUtils.isEmpty(thirdId)) {
            intent.putExtra(THIRD_ID_KEY, thirdId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            intent.putExtra(CITY_ID_KEY, cityId);
        }
        if (expandIds != null) {
            intent.putExtra(EXPAND_ID_KEY, expandIds);
        }
        if (leftSelected >= 0) {
            intent.putExtra(LEFT_SELECTED_KEY, leftSelected);
        }
        if (rightSelected >= 0) {
            intent.putExtra(RIGHT_SELECTED_KEY, rightSelected);
        }
        if (!TextUtils.isEmpty(cityName)) {
            intent.putExtra(CITY_NAME_KEY, cityName);
        }
        activity.startActivity(intent);
    }

    /**
     * Requests page pageNum with the current filters; the reply goes to parseSupplierList.
     * loadNextPage and onRefresh both come through here.
     */
    @Override
    public void onShow() {
        super.onShow();
        // 先判断网络状态
        int networkType = CommonUtils.getNetworkType(context);
        // Network type 0 is treated as offline. No request is sent, and a pending next-page flag
        // is cleared so a later scroll can try again; pageNum is untouched because it only moves
        // on a response.
        if (networkType == 0) {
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
        // The page is always sent; each filter is sent only when non-empty. Example: city "12"
        // with no classify ids gives just page and city_id.
        PostFormBuilder builder = DeviceUtils.buildPostParams()
                .url("http://api.example/app/supplier/findSupplierList.action")
                .addParams("page", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(cityId)) {
            builder.addParams("city_id", cityId);
        }
        if (!TextUtils.isEmpty(firstClassifyId)) {
            builder.addParams("first_classify_id", firstClassifyId);
        }
        if (!TextUtils.isEmpty(secondClassifyId)) {
            builder.addParams("two_classify_id", secondClassifyId);
        }
        if (!TextUtils.isEmpty(thirdClassifyId)) {
            builder.addParams("three_classify_id", thirdClassifyId);
        }
        // The shared tag lets onRefresh and onDestroy cancel this call along with the area and
        // classify requests; the connect timeout is 5 seconds.
        builder.tag(this.toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // A cancelled call is ignored, so a cancel from onRefresh does not bring
                        // up the no-network view over a list that is reloading.
                        if (call.isCanceled()) {
                            return;
                        }
                        setLoadingVisible(false);
                        // This runs while loadingMore is still true, so a failed next page keeps
                        // the no-network view hidden. Clearing the flag afterwards lets the same
                        // page be retried.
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
                        LogUtils.logLong("列表 " + response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        CacheManager cacheManager = CacheManager.get(context);
                        cacheManager.getAsString(SUPPLIER_LIST_JSON_KEY);
                        // The increment happens before parsing, so pageNum already points at the
                        // following page when a next page is appended.
                        pageNum++;
                        // Only the first reply of a default query can be cached, and a reply whose
                        // text contains 失败 ("failure") is not stored.
                        if (cacheEnabled && isDefaultQuery) {
                            cacheEnabled = false;
                            if (!response.contains("失败")) {
                                cacheManager.put(SUPPLIER_LIST_JSON_KEY,
                                        response);
                            }
                        }
                        parseSupplierList(response);
                    }
                });
    }

    /**
     * One-time view wiring, called from onCreate before any request is made.
     */
    @Override
    public void onHide() {
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);

        fabTop.hide(false);
        // Tapping the button hides it, jumps to the first item, and expands the app bar with
        // animation.
        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabTop.hide();
                mRecyclerView.scrollToPosition(0);
                if (appBar != null) {
                    appBar.setExpanded(true, true);
                }
            }
        });
        fabFilter.setVisibility(View.GONE);
        fabFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassifyDialog();
            }
        });
        // Opens SupplierSearchActivity; the filters on this screen are not passed along.
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, SupplierSearchActivity.class));
            }
        });
        // Both remark views stay hidden until a classify reply supplies a remark.
        textExpand.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);
    }

    /**
     * Returns the largest entry and needs a non-empty array; the two-span grid gives two entries.
     * Example: {7, -1} gives 7, where -1 means that span has no fully visible item.
     */
    private int findMax(int[] positions) {
        int max = positions[0];
        for (int position : positions) {
            if (position > max) {
                max = position;
            }
        }
        return max;
    }

    /**
     * Errors are dropped silently. When the popup already exists, the first stored body is pushed
     * into it; otherwise showAreaPopup supplies the body when it creates the popup.
     */
    private void requestAreas() {
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/supplier/findArea.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        SupplierArea supplierArea = JsonUtils.fromJson(response, SupplierArea.class);
                        if (supplierArea == null ||
                                supplierArea.head == null ||
                                supplierArea.body == null) {
                            return;
                        }
                        SupplierArea.HeadEntity head = supplierArea.head;
                        if (!head.success) {
                            ToastUtils.showToast(head.msg);
                            return;
                        }
                        if (areaBody == null) {
                            areaBody = supplierArea.body;
                            if (areaPopup != null) {
                                areaPopup.showCities(areaBody);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Shows the remark for firstClassifyId and stores the first classify body. Repeated replies
     * only refresh the remark, because the body is kept once.
     */
    private void requestClassifies() {
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/supplier/getSupplierClassify.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("筛选： " + response);
                        SupplierClassify supplierClassify = JsonUtils.fromJson(response, SupplierClassify.class);
                        if (supplierClassify == null ||
                                supplierClassify.head == null ||
                                supplierClassify.body == null) {
                            return;
                        }
                        SupplierClassify.HeadEntity head = supplierClassify.head;
                        if (!head.success) {
                            ToastUtils.showToast(head.msg);
                            return;
                        }
                        String remark = "";
                        // The recommended list is scanned first and the classify tree second, so
                        // when both have a non-empty remark for the id, the tree's remark is the
                        // one shown.
                        for (SupplierClassify.BodyEntity.ClassifyEntity entity : supplierClassify.body
                                .recomends_classify) {
                            entity.dealData();
                            if (entity.classify_id.equals(firstClassifyId)) {
                                if (!TextUtils.isEmpty(entity.remark)) {
                                    remark = entity.remark;
                                }
                            }
                        }
                        for (SupplierClassify.BodyEntity.ClassifyEntity entity : supplierClassify.body.classifyTree) {
                            if (entity.dictId.equals(firstClassifyId)) {
                                if (!TextUtils.isEmpty(entity.remark)) {
                                    remark = entity.remark;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(remark)) {
                            textExpand.setVisibility(View.VISIBLE);
                            textExpand.setText(remark);
                            // The arrow and its toggle appear only when the text view reports more
                            // than one line; a one-line remark hides the arrow.
                            if (textExpand.getTextLineCount() > 1) {
                                imageArrow.setVisibility(View.VISIBLE);
                                imageArrow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        textExpand.toggle();
                                        setAnimation(imageArrow);
                                    }
                                });
                            } else {
                                imageArrow.setVisibility(View.GONE);
                            }
                        } else {
                            textExpand.setVisibility(View.GONE);
                            imageArrow.setVisibility(View.GONE);
                        }
                        // On the first body only: an already-open dialog gets the data with the
                        // current selections, and the filter button becomes visible.
                        if (classifyBody == null) {
                            classifyBody = supplierClassify.body;
                            if (classifyDialog != null) {
                                classifyDialog.setDataWithIds(classifyBody,
                                        leftSelected, rightSelected,
                                        firstClassifyId, secondClassifyId, thirdClassifyId);
                            }
                            fabFilter.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Called for every readable list reply, including the cached one and each appended page, so
     * both lists are requested again each time.
     */
    private void loadFilters() {
        requestAreas();
        requestClassifies();
    }

    private void initRecyclerView() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the scroll state so that onScrolled acts only during a drag or a fling; calls
            // made while idle, such as after scrollToPosition, are ignored.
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
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // 获取最后一个可视 item 的位置
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastVisiblePositions == null) {
                            lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                        int lastVisiblePosition = findMax(lastVisiblePositions);
                        // Paging is considered only for downward movement. With no more pages, the
                        // loading footer is just hidden.
                        if (dy > 0) {
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideLoading();
                                }
                            } else {
                                if (adapter != null) {
                                    // The footer is shown on every downward drag while pages
                                    // remain, even before the next request starts.
                                    adapter.setLoadingVisible(true);
                                }
                                // Loads when the item count is within two of the last fully
                                // visible position. Example: 20 items and last position 18 gives
                                // 20 <= 20, so the request starts, and loadingMore blocks repeats
                                // until it finishes.
                                if (recyclerView.getAdapter().getItemCount() <= lastVisiblePosition + 2) {
                                    if (!loadingMore) {
                                        loadingMore = true;
                                        loadNextPage();
                                    }
                                }
                            }
                        }
                        // The top button appears from position 10 onward and hides below it; -1
                        // leaves it as it is.
                        if (lastVisiblePosition >= 10) {
                            fabTop.show();
                        } else if (lastVisiblePosition != -1) {
                            fabTop.hide();
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four platform colours.
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Runs onShow with the pageNum that the last reply already advanced.
     */
    public void loadNextPage() {
        onShow();
    }

    /**
     * Turns the spinner on and restarts from page 1; used for city changes and classify events.
     */
    public void refreshList() {
        setLoadingVisible(true);
        onRefresh();
    }

    /**
     * Either replaces the grid with the first page or appends a next page, depending on
     * loadingMore. Every readable reply also triggers the filter requests.
     */
    private void parseSupplierList(String json) {
        SupplierPlatformList supplierPlatformList = JsonUtils.fromJson(json, SupplierPlatformList.class);
        // 判断是否返回成功
        if (supplierPlatformList == null || supplierPlatformList.head == null
                || supplierPlatformList.body == null || supplierPlatformList.body.rows == null) {
            // An unreadable or incomplete next page keeps the shown rows and releases loadingMore.
            // Otherwise the reply clears the list and shows the no-data view; with no adapter
            // yet, only the no-data view and the top button change.
            if (loadingMore) {
                // Undoes the increment from onResponse, so the next scroll asks for the same page
                // again.
                pageNum--;
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
                return;
            }
            if (adapter != null) {
                adapter.setRows(null);
                adapter.setLoadingVisible(false);
            }
            layoutNoData.setVisibility(View.VISIBLE);
            fabTop.hide();
            return;
        }
        // Reached for any readable reply, including the cached one, so filters and the action menu
        // can appear before the network answers.
        loadFilters();
        if (!filtersLoaded) {
            initActionMenu();
            filtersLoaded = true;
        }
        if (!loadingMore) {
            // A first-page reply (refresh or cache) replaces the shown rows, and pageNum stays as
            // onResponse left it.
            rows = supplierPlatformList.body.rows;
            // An empty first page clears the adapter and shows the no-data view, leaving hasMore
            // true.
            if (rows.size() == 0) {
                if (adapter != null) {
                    adapter.setRows(null);
                }
                layoutNoData.setVisibility(View.VISIBLE);
                fabTop.hide();
                return;
            }
            layoutNoData.setVisibility(View.GONE);
            refreshAdapter();
            // 是否已经到最后一页
            if (supplierPlatformList.body.pageNum > supplierPlatformList.body.total ||
                    supplierPlatformList.body.rows.size() == supplierPlatformList.body.records) {
                // 没有更多数据了，不再请求
                if (adapter != null) {
                    adapter.setLoadingVisible(false);
                }
                // Example: a reply holding all 8 of 8 records counts as the last page, so later
                // downward scrolls only hide the footer.
                hasMore = false;
            }
        } else {
            if (supplierPlatformList.body.rows.size() == 0) {
                // An empty next page undoes the increment, shows a no-more-data toast, and stops
                // further paging until onRefresh.
                pageNum--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideLoadingAndScroll(mRecyclerView);
                loadingMore = false;
                return;
            }
            // A non-empty next page is appended, and the flag is released so the next threshold
            // crossing can load again.
            adapter.addRows(supplierPlatformList.body.rows);
            loadingMore = false;
        }
    }

    /**
     * Shows the stored JSON through the normal parser before the first network reply; an empty or
     * missing entry changes nothing.
     */
    private void loadCachedList() {
        CacheManager cacheManager = CacheManager.get(context);
        String listJson = cacheManager.getAsString(SUPPLIER_LIST_JSON_KEY);
        // cachedListShown is set only when there was something to parse, even if that parse found
        // no rows.
        if (!TextUtils.isEmpty(listJson)) {
            parseSupplierList(listJson);
            cachedListShown = true;
        }
    }

    /**
     * Replaces the menu contents with a single always-visible item whose tap opens the popup,
     * created on demand.
     */
    private void initActionMenu() {
        actionMenuView.getMenu().clear();
        actionMenuView.setVisibility(View.VISIBLE);
        MenuItem more = actionMenuView.getMenu().add(
                Menu.NONE,
                R.id.action_more,
                Menu.NONE,
                "更多");
        more.setIcon(R.drawable.dian);
        more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (moreMenu == null) {
            moreMenu = new SupplierListPopup(this);
        }
        more.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (moreMenu == null) {
                    moreMenu = new SupplierListPopup(SupplierListActivity.this);
                }
                moreMenu.showAtAnchor(actionMenuView);
                return true;
            }
        });
    }

    /**
     * Returning false keeps the toolbar options menu empty; the only menu is the one built into
     * actionMenuView.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * The adapter is created on the first non-empty first page; after that, setRows swaps its
     * contents.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new SupplierListRecyclerAdapter(activity, rows);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setRows(rows);
        }
    }

    /**
     * The view is shown only when asked for, while no cached list has been shown and no next page
     * is loading; in every other case it is hidden.
     */
    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            if (visible && !cachedListShown && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the blur overlay that showClassifyDialog added over the decor view.
     */
    @Override
    public void onRefresh2() {
        app.blur.Blur.remove((ViewGroup) decorView);
    }

    /**
     * The received text is used as the city id, and the list restarts from page 1.
     */
    @Override
    public void onTextChange(String needFilterText) {
        cityId = needFilterText;
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before anything else and unregistered in onDestroy.
        EventBus.getDefault().register(SupplierListActivity.this);

        onHide();

        Intent intent = getIntent();
        String firstId = intent.getStringExtra(FIRST_ID_KEY);
        if (!TextUtils.isEmpty(firstId)) {
            firstClassifyId = firstId;
            isDefaultQuery = false;
        }
        String secondId = intent.getStringExtra(SECOND_ID_KEY);
        if (!TextUtils.isEmpty(secondId)) {
            secondClassifyId = secondId;
            isDefaultQuery = false;
        }
        String thirdId = intent.getStringExtra(THIRD_ID_KEY);
        if (!TextUtils.isEmpty(thirdId)) {
            thirdClassifyId = thirdId;
            isDefaultQuery = false;
        }
        String cityId = intent.getStringExtra(CITY_ID_KEY);
        if (!TextUtils.isEmpty(cityId)) {
            this.cityId = cityId;
            isDefaultQuery = false;
        }
        ArrayList<String> expandIds = intent.getStringArrayListExtra(EXPAND_ID_KEY);
        if (expandIds != null) {
            this.expandIds = expandIds;
        }
        // A missing selection falls back to position 0.
        int leftSelected = intent.getIntExtra(LEFT_SELECTED_KEY, 0);
        this.leftSelected = leftSelected;
        int rightSelected = intent.getIntExtra(RIGHT_SELECTED_KEY, 0);
        this.rightSelected = rightSelected;
        String cityName = intent.getStringExtra(CITY_NAME_KEY);
        if (!TextUtils.isEmpty(cityName)) {
            this.cityName = cityName;
        }

        // The cached list is parsed before the first request, while loadingMore is false, so it
        // fills the grid as a first page.
        loadCachedList();

        // The first refresh waits for the first layout pass; the listener removes itself so it
        // runs only once.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still pending under this activity's tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());

        EventBus.getDefault().unregister(SupplierListActivity.this);
    }

    /**
     * The three ids are replaced as a set, so any id the event leaves null stops being sent. The
     * list restarts at once, and an existing dialog is dismissed and its blur removed 100 ms
     * later.
     */
    @Subscribe
    public void onMessageEvent(SupplierAllClassifyIdEvent event) {
        firstClassifyId = event.firstId;
        secondClassifyId = event.secondId;
        thirdClassifyId = event.thirdId;
        LogUtils.logLong("first: " + firstClassifyId +
                " , second: " + secondClassifyId +
                " , third: " + thirdClassifyId);
        if (classifyDialog != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    classifyDialog.dismiss();
                    onRefresh2();
                }
            }, 100);
        }
        refreshList();
    }

    /**
     * Starts over from page 1, cancelling a pending next page, and re-requests whichever of the
     * area and classify lists has not arrived yet.
     */
    @Override
    public void onRefresh() {
        fabTop.hide(false);
        pageNum = 1;
        hasMore = true;
        // Cancelling by tag also drops any pending area or classify request, which is why both are
        // requested again below while their bodies are still null.
        if (loadingMore) {
            OkHttpUtils.getInstance().cancelTag(this.toString());
        }
        loadingMore = false;
        onShow();
        if (areaBody == null) {
            requestAreas();
        }
        if (classifyBody == null) {
            requestClassifies();
        }
    }

    @Override
    public void setLoadingVisible(boolean loadingViible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(loadingViible);
        }
    }

    /**
     * Created once, with the city name when one was passed in; the cities are added now if the
     * area list has already arrived, otherwise requestAreas adds them later.
     */
    public void showAreaPopup() {
        if (areaPopup == null) {
            if (!TextUtils.isEmpty(cityName)) {
                areaPopup = new ScreenSupplierAreaPopup(this, cityName);
            } else {
                areaPopup = new ScreenSupplierAreaPopup(this);
            }
            if (areaBody != null) {
                areaPopup.showCities(areaBody);
            }
        }
        areaPopup.show();
    }

    /**
     * Each tap rotates the arrow by a further 180 degrees around X over 360 ms, so it alternates
     * between pointing down and up.
     */
    public void setAnimation(View view) {
        com.nineoldandroids.view.ViewPropertyAnimator
                .animate(view)
                .rotationXBy(180f)
                .setDuration(360)
                .start();
    }

    /**
     * The dialog is created once, and its data is set here or later by requestClassifies. The blur
     * and show run only while the dialog is not already added, so a quick second tap does not
     * stack overlays.
     */
    public void showClassifyDialog() {
        if (classifyDialog == null) {
            classifyDialog = new SupplierClassifyDialogFragment();
            if (classifyBody != null) {
                classifyDialog.setDataWithIds(classifyBody,
                        leftSelected, rightSelected,
                        firstClassifyId, secondClassifyId, thirdClassifyId);
            }
        }
        if (!classifyDialog.isAdded()) {
            // Overlay the content behind the dialog
            app.blur.Blur.create(context)
                    .radius(12)
                    .downSampling(3)
                    .color(Color.argb(50, 33, 33, 33))
                    .async()
                    .duration(0)
                    .into((ViewGroup) decorView);
            classifyDialog.show(getSupportFragmentManager(), "supplierDialog");
        }
    }
}
