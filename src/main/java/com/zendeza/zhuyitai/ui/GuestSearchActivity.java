/*
 * Lets the user search guests by name and pages the results into a RecyclerView. A search from the
 * keyboard action or the search button trims the keyword, resets the paging state and calls
 * onShow, which posts the keyword and the current page number. onGuestListResponse then either
 * builds a new ConstructListAdapter or appends to the existing one. A scroll listener calls
 * loadNextPage near the list's end. The fields pageNumber, loadingMore and hasMore are shared by
 * that listener, the request callbacks and the response handler, and they decide which path runs.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.GuestList;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

public class GuestSearchActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.image_delete)
    ImageView mImageDelete;
    @BindView(R.id.ptv_search)
    PFLightTextView mPtvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptv_no_data)
    PFLightTextView mPtvNoData;
    //需要搜索的关键字
    private String searchKeyword;
    /**
     * Page sent with the next request. It starts at 1, is reset by search, is incremented on each
     * successful response, and is stepped back when a later page comes back empty.
     */
    private int pageNumber = 1;
    /**
     * True while an appended page is being requested. It blocks repeated scroll triggers and tells
     * onGuestListResponse to append to the adapter instead of replacing it.
     */
    private boolean loadingMore = false;
    //是否有更多数据
    private boolean hasMore = true;
    private boolean searchStarted = true;
    private ConstructListAdapter adapter;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guest_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide performs this screen's setup here: the list layout, the input listeners, and the
        // loading and no-network views, both left hidden.
        onHide();
    }

    private void initSearchListeners() {
        TextViewUtils.bindEditText(mEditSearch);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the same value, 0, as IME_NULL, which TextView passes
                // for the Enter key, so Enter also starts a search; returning true consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mPtvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditSearch != null) {
                    mEditSearch.setText("");
                }
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the box has text; clearing through that button
                // comes back here and hides it again.
                if (TextUtils.isEmpty(s)) {
                    mImageDelete.setVisibility(View.GONE);
                } else {
                    mImageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //进行上拉加载的判断
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last state from onScrollStateChanged, so onScrolled only loads during a
            // drag or the fling that follows it, not while the list is idle.
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //dy>0表示向上滑动
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            //滑动到倒数第二项时自动加载
                            int last = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                            if (hasMore) {
                                if (adapter != null) {
                                    // setLoading(true) is called on every downward scroll while
                                    // hasMore is set, whether or not a request starts.
                                    adapter.setLoading(true);
                                }
                                // Fires when the item count is at most two more than the last
                                // fully visible position. For example, 20 items with position 18
                                // fully visible gives 20 <= 20. loadingMore keeps it to one
                                // request at a time.
                                if (recyclerView.getAdapter().getItemCount() <= last + 2 && !loadingMore) {
                                    loadingMore = true;
                                    loadNextPage();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.hideLoading();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Paging reuses onShow, which reads the current pageNumber and keyword; loadingMore is already
     * true, so the response is appended.
     */
    public void loadNextPage() {
        onShow();
    }

    @Override
    public void onShow() {
        mPtvNoData.setVisibility(View.GONE);
        //判断网络
        int networkType = CommonUtils.getNetworkType(activity);
        // A network type of 0 takes the no-network path and sends no request. loadingMore is not
        // cleared on this path, so scroll triggers stay blocked until the next search resets it.
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The tag is this activity's toString(). onDestroy passes the same string to
        // OkHttpUtils.getInstance().cancelTag.
        DeviceUtils.buildPostParams().url("http://app2.expo.example/app/forum/getGuest.action")
                .addParams("guestName", searchKeyword)//搜索关键词
                .addParams("page", "" + pageNumber)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure leaves pageNumber unchanged, so the next trigger asks for the
                        // same page again.
                        loadingMore = false;
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String bean) {
                        // pageNumber advances before parsing, so onGuestListResponse sees the
                        // number of the page after the one just received.
                        pageNumber++;
                        setLoadingVisible(false);
                        onGuestListResponse(bean);
                    }
                });
    }

    private void onGuestListResponse(String bean) {
        GuestList guestList = JsonUtils.fromJson(bean, GuestList.class);
        if (guestList != null && guestList.head != null && guestList.body != null) {
            if (guestList.head.success) {
                List<GuestList.BodyBean.GuestsBean> guests = guestList.body.guests;
                // && binds tighter than ||, so this branch runs when guests is non-empty, or when
                // the already-incremented pageNumber is 3 or more (from the second page's response
                // on). A first page with no guests shows the no-data text instead.
                if (guests != null && !guests.isEmpty() || pageNumber >= 3) {
                    mPtvNoData.setVisibility(View.GONE);
                    // A fresh search rebuilds the adapter. A first page shorter than pageSize
                    // marks the end; for example, 7 guests with a pageSize of 10 sets hasMore to
                    // false.
                    if (!loadingMore) {
                        //第一页进行初始化
                        adapter = null;
                        adapter = new ConstructListAdapter(GuestSearchActivity.this, guestList.body.guests);
                        //进行分页的判断
                        if (guestList.body.guests != null && guestList.body.guests.size() < guestList.body.pageSize) {
                            adapter.setLoading(false);
                            hasMore = false;
                        }
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        //判断是否有更多数据
                        if (guestList.body.guests != null && 0 == guestList.body.guests.size()) {
                            // Undoes the increment from onResponse, so pageNumber again names the
                            // next page to fetch.
                            pageNumber--;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore = false;
                            adapter.finishLoading(mRecyclerView);
                            loadingMore = false;
                        } else {
                            //非第一页直接进行追加
                            adapter.addItems(guestList.body.guests);
                            loadingMore = false;
                        }
                    }
                } else {
                    mPtvNoData.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                // A reply whose head reports failure shows the server's message and leaves the
                // list as it was.
                ToastUtils.showToast(guestList.head.msg);
                return;
            }
        }
        // Reached when JSON parsing yields null or the head or body is missing.
        setNoNetworkVisible(true);
        ToastUtils.showToast("网络异常，请检查网络后重试");
    }

    private void search() {
        // The keyword is trimmed, so input of only whitespace counts as empty and only shows a
        // toast.
        searchKeyword = mEditSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyword)) {
            CommonUtils.hideSoftInput(decorView);
            setLoadingVisible(true);
            // Resetting these fields makes the next response take the fresh-adapter branch
            // starting from page 1.
            pageNumber = 1;
            loadingMore = false;
            hasMore = true;
            searchStarted = true;
            onShow();
        } else {
            ToastUtils.showToast("请输入要搜索的展商/展位号");
        }
    }

    @Override
    public void onHide() {
        initRecyclerView();
        initSearchListeners();
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests sent by onShow are cancelled by the same tag when the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(toString());
    }
}
