/*
 * Searches exhibitors by a typed keyword and shows the results as a paged list, with an advert
 * image fetched once per search. performSearch checks the keyword, resets paging and sets
 * firstLoad, then onShow posts the keyword and page number. The first response of a search is held
 * while fetchAdvert loads the advert URL, and only then does handleResponse display it, so the new
 * adapter is given adPicUrl. Later pages come from the scroll listener through loadMore, which
 * reuses onShow and appends. When a search finds nothing, a no-data label and any known advert
 * image are shown instead.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.Booth;
import com.zendeza.zhuyitai.bean.BoothList;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

/**
 * 展位搜索页面
 */

public class BoothSearchActivity extends BaseActivity {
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
    @BindView(R.id.image_ad)
    SimpleDraweeView mImageAd;
    /**
     * Next page to request. performSearch resets it to 1, onShow raises it on each response, and
     * it is lowered when an appended page is empty or fails.
     */
    private int pageNo = 1;
    /**
     * True while a scroll-triggered request is outstanding. It guards against duplicate requests
     * and makes handleResponse append instead of rebuilding.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when the first page is shorter than page_size or an appended page is empty;
     * performSearch sets it back to true.
     */
    private boolean hasMore = true;
    private ConstructListAdapter adapter;
    /**
     * Trimmed text of the last search. It is sent as displayId and reused for every later page of
     * that search.
     */
    private String keyword;
    /**
     * Advert image URL from the last successful advert reply. It is kept across searches and is
     * not cleared when an advert call fails.
     */
    private String adPicUrl;
    /**
     * While true, the next response is held and passed to fetchAdvert, which shows that page with
     * or without the ad. performSearch sets this back to true.
     */
    private boolean firstLoad = true;


    private void fetchAdvert(final String boothListResponse) {
        // When offline at this point, the method returns before handleResponse, so the held page
        // is not displayed and only the no-network view appears.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "5")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    // Every outcome of the advert call still passes the held search page to
                    // handleResponse; only a successful reply updates adPicUrl first.
                    @Override
                    public void onError(Call call, Exception e) {
                        handleResponse(boothListResponse);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        AdInConstruct adInConstruct = JsonUtils.fromJson(response, AdInConstruct.class);
                        if (adInConstruct != null && adInConstruct.head != null && adInConstruct.body != null) {
                            AdInConstruct.HeadBean head = adInConstruct.head;
                            AdInConstruct.BodyBean body = adInConstruct.body;
                            if (head.success) {
                                adPicUrl = body.advert_pic;
                                handleResponse(boothListResponse);
                            } else {
                                ToastUtils.showToast(head.msg);
                                handleResponse(boothListResponse);
                            }
                        } else {
                            handleResponse(boothListResponse);
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                        }
                    }
                });
    }

    private void initSearchListeners() {
        TextViewUtils.bindEditText(mEditSearch);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action starts a search, and so does IME_NULL, which covers
                // Enter key events; other actions fall back to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    //搜索
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        mPtvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();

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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The clear button is visible only while the field has text. Clearing the field
                // runs this check again and hides the button.
                if (TextUtils.isEmpty(charSequence)) {
                    mImageDelete.setVisibility(View.GONE);
                } else {
                    mImageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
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

                // Paging starts only on a downward scroll (dy > 0) made while the user drags or
                // the list flings.
                if ((lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) &&
                        dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastCompletelyVisibleItemPosition();

                        if (!hasMore) {
                            //数据加载完毕
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setLoading(true);
                            }
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            // Fires when the last fully visible row is within two of the end. For
                            // example, 15 items with position 13 visible gives 15 <= 15.
                            if (totalItemCount <= lastVisibleItemPosition + 2 && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    private void handleResponse(String response) {
        BoothList boothList = JsonUtils.fromJson(response, BoothList.class);
        if (boothList != null && boothList.head != null && boothList.body != null) {
            BoothList.HeadBean head = boothList.head;
            BoothList.BodyBean body = boothList.body;
            if (head.success) {
                List<Booth.BodyBean.ExhibitionListBean> exhibitionList = body.exhibitionList;
                // Evaluates as (non-empty list) || pageNo >= 3. pageNo was already raised, so it
                // is 2 after the first page and 3 after the second. An empty first page therefore
                // shows the no-data view, while an empty later page takes the list branch.
                if (exhibitionList != null && !exhibitionList.isEmpty() || pageNo >= 3) {
                    mPtvNoData.setVisibility(View.GONE);
                    mImageAd.setVisibility(View.GONE);
                    // A first page builds a new adapter that carries the advert URL, and a page
                    // shorter than page_size ends paging at once. An empty or absent page_size
                    // counts as 0, which leaves paging on.
                    if (!loadingMore) {

                        if (adapter != null) {
                            adapter = null;

                        }
                        adapter = new ConstructListAdapter(this, boothList.body.exhibitionList);
                        adapter.setAdUrl(adPicUrl);
                        int pageSize = 0;
                        if (!TextUtils.isEmpty(boothList.body.page_size)) {
                            pageSize = Integer.parseInt(boothList.body.page_size);
                        }
                        if (boothList.body.exhibitionList != null && boothList.body.exhibitionList.size() < pageSize) {
                            adapter.setLoading(false);
                            hasMore = false;
                            adapter.setNoMore();
                        }
                        // The adapter is attached only after its loading and no-more state are
                        // set.
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        List<Booth.BodyBean.ExhibitionListBean> exhibitionListNoMore = body.exhibitionList;
                        // An empty appended page rolls pageNo back, ends paging and marks the
                        // adapter as finished.
                        if (exhibitionListNoMore != null && exhibitionListNoMore.size() == 0) {
                            //没有更多数据了
                            pageNo--;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore = false;
                            adapter.finishLoading(mRecyclerView);
                            loadingMore = false;
                            adapter.setNoMore();
                            // With an advert URL, the row two from the end is reported as inserted
                            // and then scrolled to; a count of 12, for example, targets position
                            // 10.
                            if (!TextUtils.isEmpty(adPicUrl)) {
                                adapter.notifyItemInserted(adapter.getItemCount() - 2);
                                mRecyclerView.scrollToPosition(adapter.getItemCount() - 2);
                            }
                        } else {
                            adapter.addItems(boothList.body.exhibitionList);
                            loadingMore = false;
                        }
                    }
                } else {
                    // No results on the first page: the old list is left as it was, and the label
                    // is shown, plus the advert image when a URL is known.
                    mPtvNoData.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(adPicUrl)) {
                        mImageAd.setVisibility(View.GONE);
                    } else {
                        ImageLoader.loadImage(mImageAd, adPicUrl);
                        mImageAd.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                ToastUtils.showToast(head.msg);
                if (loadingMore) {
                    pageNo--;
                    stopLoadingMore();
                }
            }
        } else {
            // Unparseable or incomplete JSON takes the same path as a lost connection.
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查网络后重试");
            if (loadingMore) {
                pageNo--;
                stopLoadingMore();
            }
        }
    }

    private void stopLoadingMore() {
        loadingMore = false;
        if (adapter != null) {
            adapter.hideLoading();
        }
    }

    /**
     * An empty or blank keyword only shows a hint toast. Otherwise the keyboard is hidden and
     * paging restarts at page 1 with firstLoad set, so the new first page waits for a fresh advert
     * fetch.
     */
    private void performSearch() {
        keyword = mEditSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            CommonUtils.hideSoftInput(decorView);
            setLoadingVisible(true);
            pageNo = 1;
            loadingMore = false;
            hasMore = true;
            firstLoad = true;
            onShow();
        } else {
            ToastUtils.showToast("请输入要搜索的展商/展位号");
        }
    }

    /**
     * Next pages reuse onShow with the current keyword and pageNo.
     */
    public void loadMore() {
        onShow();
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booth_search;
    }

    @Override
    public void onShow() {
        // The no-data label is hidden before every request, next-page ones included.
        mPtvNoData.setVisibility(View.GONE);
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                stopLoadingMore();
            }
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/display/findExhibitors.action")
                .addParams("displayId", keyword)
                .addParams("page", pageNo + "")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        // Raised before the response is examined, so handleResponse sees the
                        // number of the page after the one just received.
                        pageNo++;
                        LogUtils.logLong(response);

                        // firstLoad is cleared as soon as the advert fetch starts, so later pages
                        // go straight to handleResponse. The spinner stays up until the advert
                        // call ends.
                        if (firstLoad) {
                            //首次加载时先获取广告
                            fetchAdvert(response);
                            firstLoad = false;
                        } else {
                            setLoadingVisible(false);
                            handleResponse(response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            stopLoadingMore();
                        }
                    }
                });
    }

    @Override
    public void onHide() {
        // onHide is this screen's one-time setup, called from onCreate. It wires the listeners
        // first, then the base-class no-network and loading views, both hidden at start; no search
        // runs until a keyword is entered.
        initRecyclerView();
        initSearchListeners();

        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight search and advert requests, which share this tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
