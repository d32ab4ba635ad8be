/*
 * Shows one paged list of users, picked by the "guestType" argument, using a disk cache and paged
 * POST requests. onViewCreated sets up the list and pull-to-refresh, renders any cached response,
 * then calls onStart2 to fetch page one. Each response that passes the login check advances page,
 * may update the cache on the first load, and goes to renderList, which replaces or appends rows
 * depending on loadingMore. The scroll listener and onRefresh send later requests through the same
 * onStart2, sharing page, loadingMore and hasMore as paging state. EventBus events patch follow
 * state into rows whose list type matches guestType.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RecommendListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.RecommendList;
import com.zendeza.zhuyitai.bean.eventbus.UpdateCurrentPageData;
import com.zendeza.zhuyitai.bean.eventbus.UpdatePrePageData;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAttentionAuthorAndFansFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.refresh) SwipeRefreshLayout mRefresh;

    /**
     * Chooses the endpoint, the cache key and the adapter's mode, and filters EventBus events;
     * renderList may switch it between the two author values.
     */
    private String guestType;
    private RecommendListRecyclerAdapter adapter;

    /**
     * Set once a cached response is rendered; after that setNoNetworkVisible keeps the no-network
     * view hidden so cached rows stay on screen.
     */
    private boolean cacheLoaded = false;

    /**
     * Next page number to request: starts at 1 and is advanced after each response that passes the
     * login check, so after the first page it holds 2.
     */
    private int page = 1;
    /**
     * True from the scroll trigger until the page is appended or the request fails; it blocks
     * duplicate requests and tells renderList to append instead of replace.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a load-more returns no rows; only onRefresh sets it back to true.
     */
    private boolean hasMore = true;
    private final String cacheKey="my_attention_list";
    /**
     * Only the first response after creation is compared with the cache and written to it.
     */
    private boolean firstLoad = true;

    /**
     * Both author types share the key "my_attention_list我的关注作者", so the cache still matches after
     * renderList switches between them; "我的粉丝" gives "my_attention_list我的粉丝".
     */
    private String getCacheKey() {
        if("我的推荐作者".equals(guestType)){
            return cacheKey+"我的关注作者";
        }
        return cacheKey + guestType;
    }

    private void  setupRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setVerticalScrollBarEnabled(true);
        // Pages only during a drag or fling moving down (dy > 0); a scrollToPosition(0) made while
        // idle is ignored.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last state reported to onScrollStateChanged, read by onScrolled below.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (scrollState != RecyclerView.SCROLL_STATE_SETTLING
                        && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }

                if (dy <= 0) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager =
                        recyclerView.getLayoutManager();

                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }

                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) layoutManager;

                int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                if (!hasMore) {
                    if (adapter != null){
                        adapter.hideFooterLoading();
                    }
                } else {
                    if (adapter != null){

                        // While more pages may exist, each qualifying scroll shows the footer
                        // spinner again.
                        adapter.setLoadingVisible(true);
                    }

                    int itemCount = recyclerView.getAdapter().getItemCount();

                    // Loads only when the last fully visible row is within the last two positions:
                    // with 20 items, position 17 gives 20 > 19 and returns, while position 18
                    // gives 20 > 20, false, so the next page is requested.
                    if (itemCount > lastCompletelyVisiblePosition + 2 || loadingMore)
                        return;
                        loadingMore = true;
                        loadMore();
                }
            }
        });
    }

    private void setupRefresh() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * A response that cannot be parsed, or has no head or no body, leaves the list unchanged; a
     * head with success false shows its msg instead.
     */
    private  void renderList(String response , boolean showLoadingTip){
        RecommendList recommendList = JsonUtils.fromJson(response, RecommendList.class);

        if(null==recommendList || null==recommendList.head){
            return;
        }
        if(!recommendList.head.success) {
            ToastUtils.showToast(recommendList.head.msg);
            return;
        }
        if( null==recommendList.body ) {
            return;
        }
        // For the author types, listNum 0 switches to "我的推荐作者" and any other count to "我的关注作者";
        // the adapter and the event filters then use the new value.
        if("我的推荐作者".equals(guestType)||"我的关注作者".equals(guestType)){
            if(recommendList.body.listNum ==0){
                guestType="我的推荐作者";
            }else{
                guestType="我的关注作者";
            }
        }

        if(!loadingMore) {
            //获取第一页数据
            if(adapter ==null){
                adapter = new RecommendListRecyclerAdapter(getActivity(),
                        recommendList.body.user_newsList,guestType);
                mRecycler.setAdapter(adapter);
            }else{
                // The recycler is given the adapter again if it holds a different one, and the
                // adapter's from is updated because guestType may have just changed.
                if (mRecycler.getAdapter() != adapter) {
                    mRecycler.setAdapter(adapter);
                }
                adapter.from =guestType;
                adapter.setItems(recommendList.body.user_newsList);
            }
            // A first page shorter than page_size, for example 7 rows with page_size 10, hides the
            // footer spinner because no second page is expected.
            if(recommendList.body.user_newsList.size()<recommendList.body.page_size){
                adapter.setLoadingVisible(false);
            }
            mRecycler.scrollToPosition(0);
        }else{
                // page was advanced in onResponse, so an empty page 2 leaves page at 3, and page--
                // sets it back to 2; hasMore false stops scroll requests until a refresh.
                if(recommendList.body.user_newsList.size() == 0){
                    //没有更多数据了，回滚到原来的页面
                    page--;
                    ToastUtils.showToast( "没有更多数据了");
                    hasMore = false;
                    adapter.endLoadingAndScroll(mRecycler);
                    resetLoadingMore();
                }else{
                    adapter.appendItems(recommendList.body.user_newsList);
                    resetLoadingMore();
                }
        }
    }

    /**
     * Runs before the first request so cached rows appear at once; loadingMore is false here, so
     * renderList replaces the list.
     */
    private void loadCache() {
        CacheManager cn = CacheManager.get(BaseApplication.getAppContext());
        String cacheValue = cn.getAsString(getCacheKey());

        if (!TextUtils.isEmpty(cacheValue)) {
            renderList(cacheValue, true);
            cacheLoaded = true;
        }
    }

    /**
     * Requests the current page; the scroll listener sets loadingMore first so the response is
     * appended.
     */
    public void loadMore() {
        onStart2();
    }

    public void resetLoadingMore() {
        loadingMore = false;
    }
    @Override
    public void onStart2() {
        // Network type 0 means no connection: the spinner stops, the no-network view may show, and
        // a pending load-more is released so a later scroll can retry.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if(adapter!=null){
                    adapter.hideFooterLoading();
                }
            }
            return;
        }
        String url="";
        // Both author types use one endpoint and "我的粉丝" another; any other guestType leaves url
        // empty.
        if("我的关注作者".equals(guestType)||"我的推荐作者".equals(guestType)){
            url="http://app2.service.example/app/news/getConcernUserListAll.action";
        }else  if("我的粉丝".equals(guestType)){
            url="http://app2.service.example/app/news/getConcernUserFansListAll.action";
        }

        // The stored user id, empty if none, is sent as both user_id and login_id.
        String  userId   =   PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "" );
        PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无" );
        // The request is tagged with this fragment's toString() so onDestroy can cancel it by the
        // same tag; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams().url(url)
                .addParams("user_id", userId) //用户id(登录账号的id)
                .addParams("login_id", userId)  //用户id
                .addParams("page", String.valueOf(page))  //页码
                .tag(toString()).build().
                connTimeOut(5000).execute(new LoginCheckCallback() {

            // page is not advanced on error, so the next scroll or refresh asks for the same page
            // again.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                if (loadingMore) {
                    loadingMore = false;
                    if(null!=adapter) {
                        adapter.hideFooterLoading();
                    }
                }
            }
            @Override
            public void onResponse(final String response) {
                LogUtils.logLong(guestType+":====" + response);

                setNoNetworkVisible(false);
                setLoadingVisible(false);
                // A failed login check opens login with request code 99 and leaves page and the
                // list as they are.
                if(!isLoginValid(response)) {
                    startLogInActivity(getActivity(), 99);
                    return;
                }
                // Advanced before rendering; renderList steps it back when a load-more page is
                // empty.
                page++;
                CacheManager cn = CacheManager.get(BaseApplication.getAppContext());
                String cacheValue = cn.getAsString(getCacheKey());
                // On the first response only, a body equal to the non-empty cache was already
                // rendered by loadCache, so it returns; otherwise it is cached unless it contains
                // "失败".
                if (firstLoad) {
                    firstLoad = false;
                    if (response.equals(cacheValue)) {
                        return;
                    } else {
                        if(!response.contains("失败")) {
                            cn.put(getCacheKey(), response);
                        }

                    }
                }
                renderList(response, false);
            }
        });
    }

    @Override
    public void onStop2() {
        // Sets up the list and refresh views, which must be ready before loadCache renders into
        // mRecycler.
        setupRecycler();
        setupRefresh();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // A null mRefresh, when views are not bound, makes this a no-op.
        if(null!=mRefresh) {
            mRefresh.setRefreshing(visible);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention_author_fans;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive when no adapter
        // exists yet; the handlers check for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request by the same tag onStart2 used.
        OkHttpUtils.getInstance().cancelTag(toString());
        EventBus.getDefault().unregister(this);
    }


    /**
     * 同步当前页的关注状态
     */
    @Subscribe
    public void onMessageEvent(UpdateCurrentPageData updateCurrentPageData) {
        // Only events whose flag equals the current guestType are applied.
        if(null!=adapter&&null!=updateCurrentPageData&&guestType.equals(updateCurrentPageData.flag)){
            adapter.updateConcernCurrentPage(updateCurrentPageData.isAttention,updateCurrentPageData.position,updateCurrentPageData.userOrTopicID);
        }
    }
    /**
     * 同步前一页的关注状态
     */
    @Subscribe
    public void onMessageEvent(UpdatePrePageData updatePrePageData) {
        // Same flag filter as above, for rows on the previous page.
        if(null!=adapter&&null!=updatePrePageData&&guestType.equals(updatePrePageData.flag)){
            adapter.updateConcernPreviousPage(updatePrePageData.isAttention,updatePrePageData.position,updatePrePageData.userOrTopicID);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so page 1 is requested again, and clears loadingMore so its response
        // replaces the rows.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);


        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // guestType must be read before loadCache and onStart2, because the cache key and the URL
        // depend on it.
        guestType=getArguments().getString("guestType");
        onStop2();
        loadCache();
        setLoadingVisible(true);
        onStart2();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (null != noNetworkView) {
            // Shown only when there are no cached rows and no load-more in progress; a failed
            // load-more leaves the rows visible.
            if (visible && !cacheLoaded && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
