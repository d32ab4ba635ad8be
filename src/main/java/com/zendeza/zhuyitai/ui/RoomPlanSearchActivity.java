/*
 * Searches room plans by a typed keyword and shows the results in a two-column grid that loads
 * further pages as the user scrolls down. onCreate calls onHide, which sets up the toolbar icon,
 * the grid, the search box listeners and the loading and no-network overlays. Submitting from the
 * keyboard runs startSearch, which resets the paging state and calls onShow to POST the keyword
 * and current page. A response that passes the login check advances page and goes to
 * handleSearchResult, which either builds a new adapter for a first page or appends rows for a
 * later one. The scroll listener calls loadNextPage near the end of the list, and the page,
 * loadingMore and hasMore fields keep one page request in flight at a time.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.RoomPlanList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 房型设计模块 - 搜索
 */
public class RoomPlanSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_delete)
    ImageView mImageDelete;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNoData;

    /**
     * Next page number to request. It starts at 1, is incremented after each response that passes
     * the login check, and is decremented again when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Trimmed keyword captured by startSearch. Later pages reuse it, so scrolling fetches more of
     * the same query even if the box has been edited since.
     */
    private String searchKeyword;
    /**
     * True from the scroll trigger until the response or error arrives. It blocks duplicate page
     * requests and tells handleSearchResult to append rows instead of replacing the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a first page reports pageNum >= total or a later page is empty; startSearch
     * sets it back to true.
     */
    private boolean hasMore = true;
    private boolean firstPage = true;
    /**
     * Kept in a field so setupSpanSizeLookup can install a new span lookup after each result.
     */
    private GridLayoutManager layoutManager;
    /**
     * Replaced by a new instance on every non-empty first page and appended to on later pages.
     */
    private RoomPlanListAdapter adapter;


    /**
     * 搜索框事件监听
     */
    private void setupListeners() {
        TextViewUtils.bindEditText(mEditSearch);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for an Enter key press rather than a
                // soft-keyboard action, so both routes start a search; returning true consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mEditSearch) {
                    // Clearing the text fires onTextChanged, which hides this delete icon again.
                    mEditSearch.setText("");
                }
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The delete icon is visible only while the box holds text.
                if (TextUtils.isEmpty(text)) {
                    mImageDelete.setVisibility(View.GONE);
                } else {
                    mImageDelete.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable text) {

            }
        });

    }

    private void setupRecyclerView() {
        // Two spans per row; setupSpanSizeLookup lets some view types take both spans.
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //RecyclerView滚动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // onScrolled also runs for layout-driven scrolls, so the last reported state is kept
            // to react only while the user drags or the list is settling.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward movement (dy > 0) during a drag or fling can show the footer or
                // load a page.
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && dy > 0) {
                    RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                    if (mLayoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
                        int lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (hasMore) {
                            if (adapter != null) {
                                adapter.setFooterLoadingVisible(true);
                            }
                            // With 20 items and the last fully visible position at 18, 20 <= 18 +
                            // 2 holds and the next page loads; loadingMore stops a second request
                            // until the first finishes.
                            if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2 && !loadingMore) {
                                loadingMore = true;
                                loadNextPage();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.hideFooterLoading();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Parses one response and updates the list. A missing head or body counts as a network
     * failure, and a head without success shows the server message. Otherwise the rows are
     * appended or used to build a new adapter, depending on loadingMore.
     */
    private void handleSearchResult(String response) {
        //解析Json
        RoomPlanList roomPlanList = JsonUtils.fromJson(response, RoomPlanList.class);
        if (null == roomPlanList
                || null == roomPlanList.head
                || null == roomPlanList.body) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }
        // On a server-side failure the current list and paging state are left untouched.
        if (!roomPlanList.head.success) {
            ToastUtils.showToast(roomPlanList.head.msg);
            return;
        }

        if (loadingMore) {
            //第二页开始
            if (null == roomPlanList.body.rows
                    || roomPlanList.body.rows.size() == 0) {
                // onShow already advanced page before this call. Stepping back keeps it on the
                // page that came back empty: a request for page 3 sets page to 4, and this returns
                // it to 3.
                page--;
                //无更多数据隐藏底部加载
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.stopLoadMore(mRecyclerView);
                loadingMore = false;
            } else {
                adapter.appendRows(roomPlanList.body.rows);
                loadingMore = false;
            }
        } else {
            //第一页
            if (null == roomPlanList.body.rows
                    || roomPlanList.body.rows.isEmpty()) {
                // An empty first page shows the no-data view and returns before the adapter or
                // span lookup is touched.
                mLlNoData.setVisibility(View.VISIBLE);
                return;
            } else {
                mLlNoData.setVisibility(View.GONE);
            }

            adapter = null;
            adapter = new RoomPlanListAdapter(RoomPlanSearchActivity.this, roomPlanList.body.rows, false, null, true, roomPlanList.body.records);
            if (roomPlanList.body.rows != null) {
                // For example, pageNum 2 with total 2 means nothing is left, so the footer is
                // hidden and scrolling will not request more.
                if (roomPlanList.body.pageNum >= roomPlanList.body.total) {
                    adapter.setFooterLoadingVisible(false);
                    hasMore = false;
                }
            }
            mRecyclerView.setAdapter(adapter);
        }
        // Runs after both first and later pages so the grid always has a span lookup for the
        // current adapter.
        setupSpanSizeLookup();
    }

    private void startSearch() {
        searchKeyword = mEditSearch.getText().toString().trim();
        // A blank or whitespace-only keyword shows a toast and sends no request.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showToast("请输入要搜索的专家姓名、专业方向");
            return;
        }
        CommonUtils.hideSoftInput(decorView);
        setLoadingVisible(true);
        // Resetting these makes the coming response be treated as a first page, so it replaces the
        // results of any earlier search.
        page = 1;
        loadingMore = false;
        hasMore = true;
        firstPage = true;

        onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_search;
    }

    private void setupSpanSizeLookup() {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型0和3占满一行
                if (adapter.getItemViewType(position) == 0 ||
                        adapter.getItemViewType(position) == 3) {
                    return 2;
                }
                return 1;
            }
        });
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * page already points at the next page, so fetching it only needs onShow.
     */
    public void loadNextPage() {
        onShow();
    }

    @Override
    public void onShow() {
        // Hides the no-data view before every request, including page loads.
        mLlNoData.setVisibility(View.GONE);
        // A network type of 0 is treated as offline; no request is sent.
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // Falls back to an empty user id and a fixed placeholder token when none is stored.
        String userId = PrefsUtils.getConfigString(this, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // The request is tagged with this activity's toString() so onDestroy can cancel it by the
        // same tag; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams().url("https://app2.roomplan.example/app/designtool/house/search.action")
                .addParams("page", "" + page)
                .addParams("name", searchKeyword)
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                setLoadingVisible(false);
                // Clearing loadingMore lets the next scroll retry; page was not advanced, so the
                // retry asks for the same page.
                loadingMore = false;
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                setLoadingVisible(false);
                // When the login check fails, the response is dropped and page stays unchanged.
                if (!checkLoginAndRedirect(response)) {
                    return;
                }
                // Advanced before parsing, which is why an empty later page steps it back in
                // handleSearchResult.
                page = page + 1;
                handleSearchResult(response);
            }
        });
    }

    @Override
    public void onHide() {
        // Performs the activity's one-time view setup and is called from onCreate.
        super.onHide();
        mToolbar.setNavigationIcon(R.drawable.arrow_left_white);
        setupRecyclerView();
        setupListeners();
        // Each overlay helper is called and then set not visible, so both start hidden until a
        // search or error needs them.
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor2(this, 0xff1e88e5);

        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any search request still in flight, using the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the toolbar shows no options menu.
        return true;
    }
}
