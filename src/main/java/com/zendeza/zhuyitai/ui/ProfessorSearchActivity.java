/*
 * Shows a searchable, filterable, paged list of experts fetched from a server. Setup runs through
 * onHide, which prepares the recycler, placeholder views and search box listeners and starts the
 * first fetches of screen options and classify tags. onShow posts the list request built from the
 * shared filter fields: page, sortIndex, serviceTypeId, cityId, tagGroupId, tagId and the search
 * text. The sort and screen popups report back through the StatusCallback methods, and the
 * classify dialog reports through a SelectClassifyEvent; each path stores its filter and calls
 * reloadList, which restarts at page 1. Scrolling near the end calls loadNextPage, and
 * handleProfessorList replaces or appends adapter data depending on loadingMore.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ProfessorListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ProClassify;
import com.zendeza.zhuyitai.bean.ProScreen;
import com.zendeza.zhuyitai.bean.ProfessorList;
import com.zendeza.zhuyitai.bean.eventbus.SelectClassifyEvent;
import com.zendeza.zhuyitai.callback.StatusCallback;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.ClassifyDialogFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ScreenProfessorPopup;
import com.zendeza.zhuyitai.view.SortProfessorPopup;

import app.blur.Blur;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfessorSearchActivity extends BaseActivity implements StatusCallback {
    private static final String PROFESSOR_LIST_JSON = "professor_list_json";
    /**
     * Request values for orderByType, indexed by the sort position received in setStatus; a
     * position outside 0 to 2 would throw when the request is built.
     */
    private String[] orderByTypes = new String[]{"5", "1", "4"};
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.layout_edit)
    RelativeLayout layoutEdit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_filter)
    FloatingActionButton fabFilter;
    @BindView(R.id.layout_sort)
    LinearLayout layoutSort;
    @BindView(R.id.text_no_data)
    PFLightTextView textNoData;

    /**
     * -1 means no sort is chosen, and onShow then sends no orderByType.
     */
    private int sortIndex = -1;
    private ProfessorListRecyclerAdapter adapter;

    private SortProfessorPopup sortPopup;
    private ScreenProfessorPopup screenPopup;

    /**
     * Filter values sent with each list request only when non-empty; tagGroupId and tagId come
     * first from the launching intent and later from SelectClassifyEvent.
     */
    private String serviceTypeId, cityId, tagGroupId, tagId;

    /**
     * True when the intent carried a tag; it decides whether the first load starts at once with a
     * loading view and whether the classify dialog preselects those tags.
     */
    private boolean hasTagFilter = false;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh and is advanced by each
     * response, so after the first page arrives it already points at page 2.
     */
    private int page = 1;
    /**
     * Set by the scroll listener before a next-page request and cleared when that request ends;
     * while true, handleProfessorList appends instead of replacing, and the scroll listener starts
     * no second request.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a next-page response is empty and set again only by onRefresh; while false,
     * scrolling only hides the footer.
     */
    private boolean hasMore = true;

    /**
     * Cached responses for the screen popup and classify dialog; each is stored only while still
     * null, and a null value makes onRefresh fetch it again.
     */
    private ProScreen screen;
    private ProClassify classify;

    private ClassifyDialogFragment classifyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professor_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place during the base class's
        // own creation steps.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        StatusBarUtils.setStatusBarColor2(this, 0xff1E88E5);
        // Registration lets onMessageEvent receive SelectClassifyEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        //process intent args
        Intent intent = getIntent();
        tagGroupId = intent.getStringExtra("tagGroupId");
        tagId = intent.getStringExtra("tagId");

        // Either tag alone is enough to count as a tag filter.
        if (!TextUtils.isEmpty(tagGroupId) || !TextUtils.isEmpty(tagId)) {
            hasTagFilter = true;
        }

        // onHide does the view setup and starts the option fetches; it runs before any list
        // request so the recycler has its layout manager and scroll listener when data arrives.
        onHide();

        // With a tag filter the list is fetched at once; otherwise nothing loads until the user
        // submits a search.
        if (hasTagFilter) {
            onShow();
        } else {
            //call after 200 ms to get softinput
            editSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editSearch.requestFocus();
                    CommonUtils.toggleInputMethod();
                }
            }, 200);
        }
    }

    /**
     * Wires the search box: the keyboard search action, or IME_NULL as sent for a hardware Enter,
     * runs searchProfessors, the delete icon clears the text, and that icon is visible only while
     * the text is non-empty.
     */
    private void bindSearchListeners() {
        TextViewUtils.bindEditText(editSearch);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    searchProfessors();
                    // Returning true consumes the action so the editor does not handle it further.
                    return true;
                }
                return false;
            }
        });
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editSearch != null) {
                    editSearch.setText("");
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    imageDelete.setVisibility(View.GONE);
                } else {
                    imageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Every request here is tagged with the activity's toString(), so this one call cancels
        // any list, tag or option request still in flight.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @OnClick({R.id.text_sort, R.id.text_screen, R.id.fab_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_sort:
                showSortPopup();
                break;
            case R.id.text_screen:
                showScreenPopup();
                break;
            case R.id.fab_filter:
                showClassifyDialog();
                break;
        }
    }

    /**
     * Sets up a vertical list and a scroll listener that requests the next page while the user
     * drags or flings downward.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state seen by onScrollStateChanged; onScrolled acts only while dragging or
            // settling, so scroll callbacks in the idle state are ignored.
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
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // Only downward movement can trigger loading.
                        if (dy > 0) {
                            if (!hasMore) {
                                //没有更多数据时，隐藏footer
                                if (adapter != null) {
                                    adapter.hideFooterLoading();
                                }
                            } else {
                                if (adapter != null) {
                                    // While hasMore is true, every downward drag switches the
                                    // adapter's load-more state on again before the distance
                                    // check.
                                    adapter.setLoadMoreEnabled(true);
                                }
                                //提前两个item发起请求
                                if ((recyclerView.getAdapter().getItemCount() <= (lastVisiblePosition + 2))
                                        && !loadingMore) {
                                    loadingMore = true;
                                    //加载更多
                                    loadNextPage();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);
        onShow();
        if (screen == null) {
            loadScreenOptions();
        }
        if (classify == null) {
            loadClassifyTags();
        }
    }

    /**
     * 处理专家列表数据
     * @param json
     * 需要处理：
     * 1. 是否有更多数据，若没有更多数据时，提示用户并设置 hasMore = false;
     * 2. 首次加载时，绑定数据至 adapter
     * 3. 加载更多时，将新数据追加至 adapter data
     */
    private void handleProfessorList(String json) {
        ProfessorList resp = JsonUtils.fromJson(json, ProfessorList.class);
        // An unparsable or incomplete response only clears loadingMore; the list is left
        // unchanged.
        if (resp == null || resp.head == null || resp.body == null) {
            loadingMore = false;
            return;
        }
        if (!resp.head.success) {
            loadingMore = false;
            ToastUtils.showToast(resp.head.msg);
        } else {
            // No adapter yet means this is the first page shown. An empty first page shows the
            // no-data text, hides the sort bar and filter button, and returns without creating an
            // adapter, so the next response is again treated as a first page.
            if (adapter == null) {
                if (resp.body.experts.size() == 0) {
                    textNoData.setVisibility(View.VISIBLE);
                    layoutSort.setVisibility(View.GONE);
                    fabFilter.hide(false);
                    return;
                }
                textNoData.setVisibility(View.GONE);
                layoutSort.setVisibility(View.VISIBLE);
                fabFilter.show(true);
                adapter = new ProfessorListRecyclerAdapter(activity, resp.body.experts, true);
                mRecyclerView.setAdapter(adapter);
                //此页不足一页,设置为不再加载更多
                if (resp.body.experts.size() < resp.body.page_size) {
                    adapter.setLoadMoreEnabled(false);
                }
            } else {
                // Not loading more means a refresh, so the page-1 result replaces the current
                // data.
                if (!loadingMore) {
                    adapter.setData(resp.body.experts);
                    //此页不足一页,设置为不再加载更多
                    if (resp.body.experts.size() < resp.body.page_size) {
                        adapter.setLoadMoreEnabled(false);
                    }
                        if (resp.body.experts.size() == 0) {
                            textNoData.setVisibility(View.VISIBLE);
                        } else {
                            textNoData.setVisibility(View.GONE);
                        }
                } else {
                    //加载更多时
                    //如果此次加载无数据，说明没有更多数据了，结束加载
                    if (resp.body.experts.size() == 0) {
                        // onResponse already advanced page before this call, so it is stepped
                        // back. Example: page 3 requested, page becomes 4, then returns to 3, and
                        // hasMore stays false until onRefresh.
                        page--;
                        ToastUtils.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                        hasMore = false;
                        adapter.finishLoadMore(mRecyclerView);
                        loadingMore = false;
                    } else {
                        adapter.appendData(resp.body.experts);
                        loadingMore = false;
                    }
                }
            }
        }
    }

    /**
     * The search runs only if the trimmed text is non-empty, while onShow sends the untrimmed text
     * as keyword.
     */
    private void searchProfessors() {
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            CommonUtils.hideSoftInput(decorView);
            onRefresh();
        } else {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u7684\u4e13\u5bb6\u59d3\u540d\u6216\u4e13\u4e1a\u65b9\u5411");
        }
    }

    private void showScreenPopup() {
        // Built on first use; cached screen options are passed in now, otherwise loadScreenOptions
        // fills the popup when they arrive.
        if (screenPopup == null) {
            screenPopup = new ScreenProfessorPopup(this, this);
            if (screen != null) {
                screenPopup.populate(screen);
            }
        }
        screenPopup.show();
    }

    private void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortProfessorPopup(this, this);
        }
        sortPopup.show();
    }

    @Override
    public void setStatus(int position) {
        sortIndex = position;
        reloadList();
    }

    @Override
    public void update(String serviceTypeId, String cityId) {
        this.serviceTypeId = serviceTypeId;
        this.cityId = cityId;
        reloadList();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            if (visible && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 网络请求
     */

    public void loadClassifyTags() {
        // Fetches the classify tags with a 5 second connect timeout. The first successful result
        // is cached and handed to the dialog only if it already exists; a dialog built later gets
        // the cached copy in showClassifyDialog.
        String url = "http://app2.expert-service.example/app/expert/findExpertTags.action";
        DeviceUtils.buildPostParams().url(url)
                .tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String json) {
                ProClassify resp = JsonUtils.fromJson(json, ProClassify.class);
                if (resp == null || resp.head == null || resp.body == null) {
                    return;
                }
                if (!resp.head.success) {
                    ToastUtils.showToast(resp.head.msg);
                } else {
                    if (classify == null) {
                        classify = resp;
                        if (classifyDialog != null) {
                            if (hasTagFilter) {
                                classifyDialog.setClassifyWithTags(resp, tagGroupId, tagId);
                            } else {
                                classifyDialog.setClassify(resp);
                            }
                        }
                    }
                }
            }
        });
    }

    public void loadScreenOptions() {
        // Same pattern as loadClassifyTags for the screen options: the first successful result is
        // cached and handed to an existing popup.
        String url = "http://app2.expert-service.example/app/expert/findSelectIf.action";
        DeviceUtils.buildPostParams().url(url)
                .tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String json) {
                ProScreen resp = JsonUtils.fromJson(json, ProScreen.class);
                if (resp == null || resp.head == null || resp.body == null) {
                    return;
                }
                if (!resp.head.success) {
                    ToastUtils.showToast(resp.head.msg);
                } else {
                    if (screen == null) {
                        screen = resp;
                        if (screenPopup != null) {
                            screenPopup.populate(screen);
                        }
                    }
                }
            }
        });
    }

    public void loadNextPage() {
        // Requests the page number held in page, which the previous response already advanced.
        onShow();
    }

    public void reloadList() {
        // Used after any sort, screen or tag change to show the loading view and restart from page
        // 1.
        setLoadingVisible(true);
        onRefresh();
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 is handled as no connection.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            // loadingMore has to be cleared here, or the scroll listener would never start another
            // next-page request.
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
            return;
        }
        String url = "http://app2.expert-service.example/app/expert/findExpertList.action";
        String pageStr = String.valueOf(page);
        com.zhy.http.okhttp.builder.PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams().url(url)
                .addParams("page", pageStr);
        // Each filter is added only when set, so an unset filter is absent from the request rather
        // than sent empty.
        if (sortIndex >= 0) {
            postRequestBuilder.addParams("orderByType", orderByTypes[sortIndex]);
        }
        if (!TextUtils.isEmpty(serviceTypeId)) {
            postRequestBuilder.addParams("serviceTypeId", serviceTypeId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            postRequestBuilder.addParams("cityId", cityId);
        }
        if (!TextUtils.isEmpty(tagGroupId)) {
            postRequestBuilder.addParams("tagGroupId", tagGroupId);
        }
        if (!TextUtils.isEmpty(tagId)) {
            postRequestBuilder.addParams("tagId", tagId);
        }
        String keyword = editSearch.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            postRequestBuilder.addParams("keyword", keyword);
        }
        postRequestBuilder.tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request leaves page unchanged, so the same page is requested again next
                // time.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                if (loadingMore) {
                    loadingMore = false;
                    if (adapter != null) {
                        adapter.hideFooterLoading();
                    }
                }
            }

            @Override
            public void onResponse(String json) {
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                // page is advanced on every response that arrives, before its content is checked.
                page++;
                handleProfessorList(json);
            }
        });
    }

    @Override
    public void onHide() {
        // Initial setup; it starts both option fetches, and onRefresh repeats them only while they
        // are still null.
        setupRecyclerView();
        showNoNetwork();
        showLoading();
        //非标签筛选进入时，不显示加载状态
        if (!hasTagFilter) {
            setLoadingVisible(false);
        }
        //测量排序栏
        layoutSort.measure(0, 0);
        //根据状态栏高度，调整无网络布局于正确的位置
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // A height of 0 falls back to 25 dp so the no-network view still clears the status bar.
        if (statusBarHeight == 0) {
            statusBarHeight = DisplayUtils.dp2px(context, 25.0F);
        }
        noNetworkView.setPadding(0, statusBarHeight, 0, 0);
        setNoNetworkVisible(false);
        fabFilter.hide(false);
        bindSearchListeners();
        loadScreenOptions();
        loadClassifyTags();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showClassifyDialog() {
        // Blurs the whole window behind the dialog; reset removes the blur again.
        Blur.create(context).radius(12).downSampling(3).color(Color.argb(0x42, 33, 33, 33))
                .async().duration(0).into((ViewGroup) decorView);

        // The dialog is created once and reused; tags are handed over at creation only if already
        // cached.
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialogFragment();
            if (classify != null) {
                if (hasTagFilter) {
                    classifyDialog.setClassifyWithTags(classify, tagGroupId, tagId);
                } else {
                    classifyDialog.setClassify(classify);
                }
            }
        }
        classifyDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void reset() {
        // Removes the blur added by showClassifyDialog.
        Blur.remove((ViewGroup) decorView);
    }

    /**
     * Priority 2 runs this handler ahead of lower-priority subscribers, and cancelEventDelivery at
     * the end keeps the event from reaching them.
     */
    @Subscribe(priority = 2)
    public void onMessageEvent(SelectClassifyEvent event) {
        // Stores the new tag selection, which the next list request sends.
        tagGroupId = event.groupId;
        tagId = event.secondId;
        if (classifyDialog != null) {
            // Dismissing and unblurring wait 100 ms, while the reload below starts at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    classifyDialog.dismiss();
                    reset();
                }
            }, 100);
        }
        reloadList();
        EventBus.getDefault().cancelEventDelivery(event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_classify) {
            showClassifyDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
