/*
 * Shows one user's info posts as a paged list with swipe-to-refresh and scroll-triggered loading
 * of later pages; when viewing another user, it also shows recommended users. onViewCreated runs
 * the one-time view setup in onStop2, then on the first global layout calls onRefresh, which
 * resets paging and calls onStart2 to post the request; handleInfoResponse then replaces or
 * appends adapter data depending on loadingMore. The fields page, loadingMore and hasMore are
 * shared by the scroll listener, the request callbacks and resetLoadMore. Every request carries
 * REQUEST_TAG so onDestroy can cancel them, and the EventBus subscription pushes updated counts
 * into the adapter.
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
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.InfoUserListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.UserRecommend;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ApiUrls;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoUserListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by both requests so a single cancelTag call in onDestroy drops every outstanding one.
     */
    private static final String REQUEST_TAG = "Info_User_Http_Request";

    /**
     * 下拉刷新
     *
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * 滑动列表和加载更多
     *
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;

    //每个页面需要记录的当前页面
    private int page = 1;
    //是否加载更多类别
    private boolean loadingMore = false;
    private boolean initialized = true;
    //网络请求的是否有更多的参数
    private boolean hasMore = true;

    //列表的adapter
    private InfoUserListRecyclerAdapter adapter;
    //用户id
    private String userId;
    //是否是查看我自己的资讯
    private boolean isSelfInfo = false;
    /**
     * Body of the last recommend response that had a non-empty list; compared so an identical
     * response does not reset the adapter's recommend data.
     */
    private String lastResponse = "";
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Passed to the adapter constructor, so it must be set in onStop2 before the first successful
     * load creates the adapter.
     */
    private String noInfoText;
    private String isExpert;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }


    /**
     * 网络请求推荐用户
     */
    private void loadRecommend() {
        // An empty login id is sent when no user id is stored.
        String loginId = PrefsUtils.getConfigString(getContext(), "user_id",
                "");
        // Errors are ignored here, so a failed recommend request just leaves the recommend block
        // unset; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams().url(ApiUrls.commendUsersUrl).addParams("is_expert", isExpert).addParams("userId", userId).addParams("loginId",
                loginId).tag(REQUEST_TAG).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError( Call call,  Exception e) {
            }

            @Override
            public void onResponse( String response) {
                UserRecommend userRecommend = JsonUtils.fromJson(response, UserRecommend.class);
                if (userRecommend != null && userRecommend.head != null) {
                    List<UserRecommend.BodyEntity> entityList = userRecommend.body;
                    if (entityList != null && entityList.size() != 0) {
                        // lastResponse is updated even when the adapter is null, so a later
                        // identical response would not be applied.
                        if (adapter != null && !response.equals(lastResponse)) {
                            adapter.setRecommendData(userRecommend.body);
                        }
                        lastResponse = response;
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // RecyclerView reports 1 for dragging and 2 for settling; onScrolled calls made
                // while idle, such as after a layout pass, are ignored so they cannot start a
                // load.
                if (scrollState != 1 && scrollState != 2) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    /*最后完全可见的item位置*/
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                    /*向下滚动时*/
                    if (dy > 0) {
                        if (!hasMore) {
                            if (adapter != null)
                                adapter.hideFooter();
                        } else {
                            if (adapter != null) {
                                adapter.setLoadingEnabled(true);
                            }
                            // Loads when the last fully visible item is within two of the end,
                            // e.g. 20 items and last visible position 18 gives 20 <= 20.
                            if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2) {
                                // loadingMore is set before loadMore so handleInfoResponse takes
                                // the append branch and no second request starts while one is in
                                // flight.
                                if (!loadingMore) {
                                    loadingMore = true;
                                    loadMore();
                                }
                            }
                        }
                    }

                    // The jump-to-top button appears once position 10 is fully visible; -1 (no
                    // fully visible item) leaves it unchanged.
                    if (lastVisibleItem >= 10) {
                        fab.show();
                    } else if (lastVisibleItem != -1) {
                        fab.hide();
                    }


                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    private void setupRefresh() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Parses one page; each failure case shows a toast and calls resetLoadMore, which undoes the
     * page increment from onResponse only when a load-more was in progress.
     */
    private void handleInfoResponse(String response) {

        //解析应答返回的对象
        InfoList informations = JsonUtils.fromJson(response, InfoList.class);
        if (informations == null || informations.head == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            resetLoadMore();
            return;
        }

        if (informations.head.success == false) {
            ToastUtils.showToast(informations.head.msg);
            resetLoadMore();
            return;
        }
        final InfoList.BodyEntity bodyEntity = informations.body;
        if (bodyEntity == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            resetLoadMore();
            return;
        }
        //非加载更多：首次加载或刷新
        if (!loadingMore) {

            // For the user's own list, an empty first page shows the empty layout and returns
            // before the adapter is created or updated.
            if (isSelfInfo) {
                List<InfoList.BodyEntity.InfoListEntity> infoListEntityList =
                        bodyEntity.info_list;
                if (infoListEntityList == null || infoListEntityList.size() == 0) {
                    layoutNoInfo.setVisibility(View.VISIBLE);
                    return;
                }
                layoutNoInfo.setVisibility(View.GONE);
            }


            // The adapter is created on the first successful load, and recommendations are
            // requested only then and only for another user's list.
            if (adapter == null) {
                adapter = new InfoUserListRecyclerAdapter(this, informations.body.info_list,
                        noInfoText);
                mRecyclerView.setAdapter(adapter);
                if (!isSelfInfo) {
                    loadRecommend();
                }
            } else {
                adapter.setData(informations.body.info_list);
            }
            // A short first page means no further pages, e.g. 7 items with page_size 10 turns the
            // loading footer off.
            if (informations.body.info_list.size() < informations.body.page_size) {
                adapter.setLoadingEnabled(false);
            }
        } else {

            //加载更多：没有返回数据时标记为没有更多
            if (bodyEntity.info_list.size() == 0) {
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideFooterAndScroll(mRecyclerView);
                loadingMore = false;
            } else {
                adapter.appendData(informations.body.info_list);
                loadingMore = false;
            }

        }
    }

    /**
     * Does nothing outside a load-more, since only then was page advanced for a page that was not
     * shown.
     */
    private void resetLoadMore() {
        if (loadingMore) {
            page--;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideFooter();
            }
        }
    }

    /**
     * Reuses onStart2 with the current page; the caller has already set loadingMore.
     */
    public void loadMore() {

        onStart2();
    }

    /**
     * 请求当前页的资讯列表，成功后 page +1；
     * 无网络时提示并显示无网络界面。
     */

    @Override
    public void onStart2() {
        super.onStart2();
        // Network type 0 is taken as no connection; page was not incremented yet, so only the
        // load-more flag and footer are reset.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooter();
                }
            }
            return;
        }
        // A fixed placeholder is sent as the token when none is stored.
        String userTokenStr = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");

        // page always names the next page to fetch, because it is incremented only after a
        // response arrives.
        DeviceUtils.buildPostParams().url("https://api.example/app/info/getInfosByUserId.action").addParams("userId",
                userId).addParams("page", String.valueOf(page)).addParams("token",
                userTokenStr).tag(REQUEST_TAG).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError( Call call,  Exception e) {
                super.onError(call, e);
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
                setNoNetworkVisible(false);
                if (loadingMore) {
                    loadingMore = false;
                    if (adapter != null) {
                        adapter.hideFooter();
                    }
                }
            }

            @Override
            public void onResponse( String response) {
                // Incremented before parsing, so a response that fails to parse relies on
                // resetLoadMore to step back.
                page++;
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                handleInfoResponse(response);
            }
        });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        // Called once from onViewCreated; these setup steps would add a second scroll listener if
        // run again.
        setupRefresh();
        setupRecyclerView();

        fab.setVisibility(View.VISIBLE);
        // group with RecyclerView
        fab.attachToRecyclerView(mRecyclerView);
        // Starts hidden without animation; the scroll listener shows it after position 10.
        fab.hide(false);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                mRecyclerView.scrollToPosition(0);
                fab.hide();
            }
        });
        // Only the own-list view sets the empty-layout text, since that layout is shown only for
        // isSelfInfo.
        if (isSelfInfo) {
            noInfoText = "您还没有发布相关信息";
            textNoInfo.setText("您还没有发布相关信息");
        } else {
            noInfoText = "该用户很懒，还没有发布相关信息";
        }
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the fragment receives InfoUpdateEvent for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Arguments must be present; any non-empty is_self_info value marks the list as the user's
        // own.
        Bundle bundle = getArguments();
        userId = bundle.getString("get_info_by_id");
        String self = bundle.getString("is_self_info");
        if (!TextUtils.isEmpty(self)) {
            isSelfInfo = true;
        }
        isExpert = bundle.getString("is_expert");

        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending requests so their callbacks do not touch views of a destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(REQUEST_TAG);
    }

    @Subscribe
    public void onMessageEvent( InfoUpdateEvent infoUpdateEvent) {
        String infoId = infoUpdateEvent.infoId;
        int commentsNumber = infoUpdateEvent.commentsNumber;
        int likeNumber = infoUpdateEvent.likeNumber;
        int proLikeNumber = infoUpdateEvent.proLikeNumber;
        String whichList = infoUpdateEvent.whichList;
        // Events for the own list are skipped; other events update the counts of the matching
        // infoId in the adapter.
        if (!"self".equals(whichList)) {
            if (adapter != null) {
                adapter.updateInfoCounts(infoId,commentsNumber,likeNumber,proLikeNumber);
            }
        }
    }

    /**
     * loadingMore is left as is, so a refresh started during a load-more is handled as an append.
     */
    @Override
    public void onRefresh() {
        //从第一页刷新重新开始计算page的页数；
        page = 1;
        hasMore = true;

        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();

        // The listener removes itself so the initial refresh runs once, after the first layout,
        // with the spinner shown.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Hidden while loading more, so a failed later page does not cover the list already
            // shown.
            if (visible == true && loadingMore == false) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
