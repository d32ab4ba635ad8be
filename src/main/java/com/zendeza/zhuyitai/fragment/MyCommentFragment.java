/*
 * Shows the user's own comments in a pull-to-refresh list that loads one page at a time, using a
 * cached copy of the first server response. onViewCreated sets up the views through onStop2 and
 * draws any cached JSON. After the first layout pass it calls onRefresh, which resets paging and
 * lets onStart2 POST userId, page and token. A response that passes the login check advances page,
 * may update the cache, and reaches renderComments, which rebuilds the adapter or appends rows
 * depending on loadingMore. The scroll listener sets loadingMore and calls loadMore near the list
 * end; the failure paths clear that flag and hide the footer.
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

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MyCommentRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.MyComment;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * Desc: fragment->我的->评论Fragment
 */

public class MyCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag put on every request from onStart2 so that onDestroy can cancel whatever call is still
     * pending.
     */
    private static final String REQUEST_TAG = "My_comment_Http_Request";
    private String userId;
    private String token;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    private MyCommentRecyclerAdapter adapter;
    /**
     * Set once cached JSON has been drawn; after that, setNoNetworkVisible keeps the no-network
     * view hidden so the cached list stays in view.
     */
    private boolean cacheLoaded = false;
    public static String CACHE_KEY = "my_comment_json";
    /**
     * Next page to request: onRefresh resets it to 1, each response that passes the login check
     * increments it, and an empty or rejected load-more page decrements it so that page is asked
     * for again.
     */
    private int page = 1;
    private boolean loadingMore = false;
    /**
     * Only the first response after creation is compared with or written to the cache; later
     * refreshes and pages never touch it.
     */
    private boolean firstResponse = true;
    /**
     * Cleared when a load-more returns no rows, so further scrolling only hides the footer;
     * onRefresh sets it back to true.
     */
    private boolean hasMore = true;

    /**
     * Desc: 初始化RecyclerView---滑动监听
     * 以及 LayoutManager
     */
    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 记录RecyclerView当前滑动状态
             */

            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only drags and flings count, so onScrolled calls made in the idle state, such as
                // after a new adapter is set, never start a load.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearManager;
                if (layoutManager instanceof LinearLayoutManager) {
                    linearManager = (LinearLayoutManager) layoutManager;
                } else {
                    return;
                }
                //获取最后一个可见view的位置
                int lastItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
                //判断是否滑动到了最后一个item，并且是向下滑动
                if (dy > 0) {
                    if (!hasMore) {
                        if (adapter != null) {
                            adapter.hideFooterLoading();
                        }
                    } else {
                        if (adapter != null) {
                            adapter.updateFooterLoading(true);
                        }
                        // Loads when the item count is at most two past the last fully visible
                        // position, e.g. 21 items and position 19 visible gives 21 <= 21.
                        // loadingMore is set before the request so later scroll events don't start
                        // a second one.
                        if (recyclerView.getAdapter().getItemCount() <= lastItemPosition + 2) {
                            //如果没有在加载
                            if (!loadingMore) {
                                //加载更多...
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Desc: 初始化RecyclerView的刷新监听、以及样式
     * 刷新监听的回调在 onRefresh() 方法中
     * 样式如下：颜色变化的圆圈
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(MyCommentFragment.this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * On a first load or refresh this shows the empty view; during load-more it instead undoes the
     * page++ from onResponse, so the same page is retried on the next scroll, and stops the
     * footer.
     */
    private void showNoInfo() {
        if (!loadingMore) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        page--;
        loadingMore = false;
        if (adapter != null) {
            adapter.hideFooterLoading();
        }
    }

    /**
     * 渲染界面
     * 如果adapter为空或不是加载更多，就新建，否则追加
     *
     * @param result
     */
    private void renderComments(String result) {
        MyComment myComment = JsonUtils.fromJson(result, MyComment.class);
        // A missing body, a missing head, or head.success false (which also toasts head.msg) all
        // route to showNoInfo.
        if (myComment == null || myComment.head == null) {
            showNoInfo();
            return;
        }
        if (!myComment.head.success) {
            ToastUtils.showToast(myComment.head.msg );
            showNoInfo();
            return;
        }
        if (myComment.body == null) {
            showNoInfo();
            return;
        }
        // An empty first page shows the empty view and leaves any existing adapter and its rows as
        // they are.
        if (!loadingMore && (myComment.body.rows == null || myComment.body.rows.size() == 0)) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }

        layoutNoInfo.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new MyCommentRecyclerAdapter(getActivity(), myComment.body.rows);
            mRecyclerView.setAdapter(adapter);
            // A short first page means there is no next page, e.g. page_size 10 with 7 rows turns
            // the footer spinner off.
            if (myComment.body.rows.size() < myComment.body.page_size) {
                adapter.updateFooterLoading(false);
            }
        } else {
            // A refresh replaces the adapter with a new one holding only page 1 rather than
            // clearing the old one.
            if (!loadingMore) {
                adapter = null;
                adapter = new MyCommentRecyclerAdapter(getActivity(), myComment.body.rows);
                mRecyclerView.setAdapter(adapter);
                if (myComment.body.rows.size() < myComment.body.page_size) {
                    adapter.updateFooterLoading(false);
                }
            } else {
                // An empty load-more page undoes page++, sets hasMore false and stops the footer.
                if (myComment.body.rows == null || myComment.body.rows.size() == 0) {
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.stopLoading(mRecyclerView);
                    loadingMore = false;
                } else {
                    adapter.addRows(myComment.body.rows);
                    loadingMore = false;
                }
            }
        }
    }

    /**
     * 加载本地缓存数据
     */

    private void loadCache() {
        // Runs before any request, so loadingMore is false and renderComments takes the rebuild
        // path; cacheLoaded is set only when a non-empty string was found.
        String string = CacheManager.get(getContext()).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(string)) {
            renderComments(string);
            cacheLoaded = true;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //外部传递的参数
        Bundle args = getArguments();
        // The fragment must be created with arguments; getArguments() returns null otherwise and
        // this line throws.
        userId = args.getString("userId");
        token = args.getString("token");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under REQUEST_TAG, so its callbacks don't run against
        // a destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(REQUEST_TAG);
    }

    @Override
    public void onRefresh() {
        // Used by both the swipe gesture and the first-layout listener; it starts again from page
        // 1 and allows paging again.
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 is used here as view setup: listeners, hidden fab, empty-state text and the
        // no-network view.
        onStop2();
        loadCache();
        // The listener removes itself on its first call, so the initial refresh runs once, after
        // rootView has been laid out.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    public void loadMore() {
        onStart2();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 is taken as no connection; a pending load-more is released so
        // scrolling can try again later.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            //网络不可用——显示NoNewwork界面
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
            return;
        }
        // POST with userId, page and token under REQUEST_TAG, with a 5 second connect timeout.
        DeviceUtils.buildPostParams()
                .url("https://app2.service-host.example/app/comment/getCommentsInfoByUserId.action")
                .addParams("userId", userId)
                .addParams("page", String.valueOf(page))
                .addParams("token", token)
                .tag(REQUEST_TAG)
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
                                adapter.hideFooterLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // If the login check fails, processing stops here, before page is
                        // advanced.
                        if (!checkLoginAndRedirect(result)) {
                            return;
                        }
                        // page is advanced before rendering; renderComments steps it back when a
                        // load-more page is empty or rejected.
                        page++;
                        CacheManager mCache = CacheManager.get(MyCommentFragment.this.getContext());
                        String oldJson = mCache.getAsString(CACHE_KEY);
                        if (firstResponse) {
                            firstResponse = false;
                            // A first response equal to the cache is not drawn again because
                            // loadCache already drew it; a response containing the failure text
                            // "失败" is drawn but not cached.
                            if (result.equals(oldJson)) {
                                return;
                            } else if (!result.contains("失败")) {
                                mCache.put(CACHE_KEY, result);
                            }
                        }
                        renderComments(result);
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        // These add listeners, so onStop2 is called only once, from onViewCreated; a second call
        // would attach another scroll listener.
        initRefreshLayout();
        initRecyclerView();
        fab.hide(false);
        textNoInfo.setText("您还没有评论过");
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean flag) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(flag);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean flag) {
        if (noNetworkView != null) {
            // The no-network view appears only when nothing was loaded from cache and the failure
            // was not a load-more.
            if (flag && !cacheLoaded && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
