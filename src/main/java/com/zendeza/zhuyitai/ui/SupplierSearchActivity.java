/*
 * Searches suppliers by company name and shows the results as a paged two-column grid. onCreate
 * wires the views through onHide. The search key, the search icon and a city id from onTextChange
 * all call searchFromStart, which resets paging in onRefresh and posts page 1 through onShow.
 * Scrolling near the end calls loadMore, which posts the next page through onShow as well. Each
 * response goes to handleSearchResponse, which replaces or appends the adapter's rows depending on
 * the shared page, hasMore and loadingMore fields. The city list is fetched by loadArea and cached
 * in areaBody for the area popup.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SupplierArea;
import com.zendeza.zhuyitai.bean.SupplierPlatformList;
import com.zendeza.zhuyitai.callback.TextCallback;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ScreenSupplierAreaPopup;

import java.util.List;

import okhttp3.Call;

/**
 * 找厂商界面
 */
public class SupplierSearchActivity extends BaseActivity implements TextCallback {
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.et_search)
    EditText editSearch;
    @BindView(R.id.iv_search_del)
    ImageView imageDelete;
    @BindView(R.id.iv_search)
    ImageView imageSearch;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.tv_screen)
    TextView textScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    private SupplierListRecyclerAdapter adapter;
    /**
     * Cleared once the server signals the last page or an appended page comes back empty; only
     * onRefresh sets it back.
     */
    private boolean hasMore = true;
    private String keyword;  // 搜索关键词
    /**
     * Page to request next; onResponse increments it before parsing, so a failed or empty
     * load-more steps it back.
     */
    private int page = 1;   // 当前页码
    /**
     * Reused buffer with one slot per grid column, allocated on the first drag or fling.
     */
    private int[] lastVisiblePositions; // 最后可见的条目
    /**
     * True while a next-page request is in flight. It blocks further requests from repeated scroll
     * events and tells handleSearchResponse to append instead of replace.
     */
    private boolean loadingMore = false;
    private String cityId;
    private ScreenSupplierAreaPopup areaPopup;
    /**
     * Cached city data; once set, later area responses are ignored and onRefresh skips the fetch.
     */
    private SupplierArea.BodyEntity areaBody;

    /**
     * Returns the largest entry; with two columns, {7, 8} gives 8. The array must hold at least
     * one element.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 获取所有城市信息
     */
    private void loadArea() {
        // Errors are ignored, so the popup stays without cities until a later call succeeds.
        DeviceUtils.buildPostParams().url
                ("http://app2.example/app/supplier/findArea.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        SupplierArea supplierArea = JsonUtils.fromJson(response, SupplierArea.class);
                        if (supplierArea == null || supplierArea.head == null || supplierArea.body == null)
                            return;
                        SupplierArea.HeadEntity head = supplierArea.head;
                        if (head.success) {
                            // Only the first successful response is kept. If the popup already
                            // exists it is filled now; otherwise showScreenPopup fills it when it
                            // is created.
                            if (areaBody == null) {
                                areaBody = supplierArea.body;
                                if (areaPopup != null)
                                    areaPopup.showCities(areaBody);
                            }
                        } else {
                            ToastUtils.showToast(head.msg);
                        }
                    }
                });
    }

    /**
     * 初始化 RecyclerView
     */
    private void setupRecyclerView() {
        // Two columns; the scroll listener below sizes its position buffer from this span count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        //  设置上拉加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Latest scroll state; onScrolled acts only while the user drags or a fling settles,
            // so scroll callbacks that arrive while idle do not trigger paging.
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView
                            .getLayoutManager();
                    if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                        return;
                    }

                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    if (lastVisiblePositions == null) {
                        lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                    // Highest completely visible position across both columns, or -1 when no item
                    // is fully visible.
                    int lastPosition = findMax(lastVisiblePositions);
                    if (dy > 0) {
                        if (!hasMore) {
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setLoadingVisible(true);
                            }

                            // Loads when the list holds at most two items past the last fully
                            // visible one: with 20 items, position 18 gives 20 <= 20 and starts a
                            // load. loadingMore blocks duplicates until the response or error
                            // handler clears it.
                            if (recyclerView.getAdapter().getItemCount() <= lastPosition + 2
                                    && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    }
                    // The top button appears once position 10 or later is fully visible and hides
                    // below that; -1 leaves it unchanged.
                    if (lastPosition >= 10) {
                        fabTop.show();
                    } else if (lastPosition != -1) {
                        fabTop.hide();
                    }
                }
            }
        });
    }

    /**
     * 处理服务器返回数据，初始化数据或者加载更多
     */
    private void handleSearchResponse(String response) {
        // Unparseable or incomplete JSON for a first page clears the list and shows the no-data
        // view with a count of 0; for a load-more the list is kept and paging is released.
        SupplierPlatformList supplierPlatformList = JsonUtils.fromJson(response, SupplierPlatformList.class);
        if (supplierPlatformList == null || supplierPlatformList.head == null
                || supplierPlatformList.body == null) {
            //请求失败
            if (loadingMore) {
                // Steps back the increment made in onResponse so the next scroll retries the same
                // page.
                page--;
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
                return;
            }
            if (adapter != null) {
                adapter.setRows(null);
            }
            layoutNoData.setVisibility(View.VISIBLE);
            textNum.setText("0");
            layoutNumber.setVisibility(View.VISIBLE);
            fabTop.hide();
        } else {
            // Requests the city list again; its callback only stores the result while areaBody is
            // still null.
            loadArea();
            layoutNumber.setVisibility(View.VISIBLE);
            if (!loadingMore) {
                //初始化
                //没有搜索内容 显示无搜索结果页面
                textNum.setText(String.valueOf(supplierPlatformList.body.records));
                List<SupplierPlatformList.BodyEntity.RowsEntity> rows = supplierPlatformList.body.rows;
                if (rows == null || rows.size() == 0) {
                    if (adapter != null) {
                        adapter.setRows(null);
                    }
                    layoutNoData.setVisibility(View.VISIBLE);
                    fabTop.hide();
                    return;
                }
                layoutNoData.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new SupplierListRecyclerAdapter(activity, supplierPlatformList.body.rows);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setRows(supplierPlatformList.body.rows);
                }
                // Stops paging when pageNum exceeds total or this first page already holds every
                // record, e.g. 8 rows with records 8. adapter is non-null here because it was just
                // created or reused.
                if (supplierPlatformList.body.pageNum > supplierPlatformList.body.total || supplierPlatformList.body.rows.size() == supplierPlatformList.body.records) {
                    // 没有更多数据
                    adapter.setLoadingVisible(false);
                    hasMore = false;
                }
            } else {
                // 加载更多
                List<SupplierPlatformList.BodyEntity.RowsEntity> rows = supplierPlatformList.body.rows;
                // An empty next page marks the end: the page step is undone and the loading footer
                // is hidden through hideLoadingAndScroll.
                if (rows == null || rows.size() == 0) {
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.hideLoadingAndScroll(mRecyclerView);
                    loadingMore = false;
                    return;
                }
                // A load-more starts only from scrolling a list that already has this adapter set,
                // so adapter is non-null here.
                adapter.addRows(supplierPlatformList.body.rows);
                loadingMore = false;
            }
        }
    }

    @Override
    public void setNoNetworkVisible(final boolean visible) {
        if (noNetworkView != null) {
            if (visible && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the page held in page without resetting state; the scroll listener sets loadingMore
     * before calling this.
     */
    public void loadMore() {
        onShow();
    }

    /**
     * Shows the full-screen loading view, then restarts from page 1.
     */
    public void searchFromStart() {
        setLoadingVisible(true);
        onRefresh();
    }

    /**
     * The popup is created once and reused. Cities are filled now if cached, otherwise when
     * loadArea's callback finds the popup.
     */
    public void showScreenPopup() {
        if (areaPopup == null) {
            areaPopup = new ScreenSupplierAreaPopup(this);
            if (areaBody != null) {
                areaPopup.showCities(areaBody);
            }
        }
        areaPopup.show();
    }

    @Override
    public void onTextChange(String id) {
        cityId = id;
        searchFromStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view wiring happens in onHide, called once here after super.onCreate.
        onHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under this activity's tag, which both loadArea and onShow
        // use.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onHide() {
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        // Hidden without animation at start; scrolling past position 10 reveals it.
        fabTop.hide(false);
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
        textScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenPopup();
            }
        });
        // 搜索
        TextViewUtils.bindEditText(editSearch);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers the enter key on keyboards that send no editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    searchFromStart();
                    return true;
                }
                return false;
            }
        });
        // 清空按钮点击事件
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editSearch != null) {
                    editSearch.setText("");
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    imageDelete.setVisibility(View.GONE);
                } else {
                    imageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFromStart();
            }
        });
        // 输入框获取焦点并弹出输入法
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                editSearch.requestFocus();
                CommonUtils.toggleInputMethod();
            }
        }, 200);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Full paging reset before the request; the area list is fetched here only if none is
        // cached.
        page = 1;
        hasMore = true;
        loadingMore = false;
        onShow();
        if (areaBody == null) {
            loadArea();
        }
    }

    @Override
    public void onShow() {
        // The keyword is read again on every page request, so editing the box between a first page
        // and a load-more changes what the next page queries.
        keyword = editSearch.getText().toString().trim();
        // 输入法隐藏
        CommonUtils.hideSoftInput(decorView);
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入搜索的关键词");
            setLoadingVisible(false);
            return;
        }
        // A network type of 0 is handled as no connection. Any load-more in progress is released
        // so a later scroll can retry.
        if (CommonUtils.getNetworkType(context) == 0) {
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
        PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams().url
                ("http://app2.example/app/supplier/findSupplierList.action")
                .addParams("page", String.valueOf(page))
                .addParams("company_name", keyword);
        // Without a selected city the request carries no city filter.
        if (!TextUtils.isEmpty(cityId))
            postRequestBuilder.addParams("city_id", cityId);
        postRequestBuilder.tag(this.toString())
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
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // page is advanced before parsing, so it always names the next page to
                        // fetch; handleSearchResponse undoes this when a load-more fails to parse
                        // or yields nothing.
                        page++;
                        handleSearchResponse(response);
                    }
                });
    }
}
