/*
 * Shows the paged list of followed topics, using a fixed endpoint, a disk cache and
 * pull-to-refresh. onViewCreated sets up the views, renders any cached response, then calls
 * onStart2 for page one. Each response that passes the login check advances page, may update the
 * cache on the first load, and goes to renderTopics, which replaces or appends rows depending on
 * loadingMore. Scrolling near the end and onRefresh send later requests through onStart2, sharing
 * page, loadingMore and hasMore. failLoadMore undoes the page step when a load-more response is
 * unusable.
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
import com.zendeza.zhuyitai.adapter.AttentionTopicAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AttentionTopic;
import com.zendeza.zhuyitai.bean.eventbus.UpdateCurrentPageData;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyAttentionTopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.refresh) SwipeRefreshLayout mRefresh;
    private AttentionTopicAdapter adapter;
    /**
     * One constant tag marks every request, so onDestroy cancels whatever is still pending.
     */
    private final String tag = "request_attention_list_tag";
    /**
     * Set once cached topics are rendered; setNoNetworkVisible then keeps the no-network view
     * hidden.
     */
    private boolean cacheLoaded = false;

    /**
     * Next page to request: 1 at start, advanced after each response that passes the login check.
     */
    private int page = 1;
    /**
     * True from the scroll trigger until the page is appended or fails; it makes renderTopics
     * append and blocks duplicate requests.
     */
    private boolean loadingMore = false;
    private boolean hasMore = true;
    private final String cacheKey="my_attention_topic_list";
    /**
     * Only the first response is compared with the cache and written to it.
     */
    private boolean firstLoad = true;


    private void setupRefresh() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * When loadingMore is false this replaces the list; otherwise it appends. Unparseable JSON or
     * a missing head or body leaves the list unchanged and ends a load-more as failed. A head with
     * success false also shows its msg.
     */
    private  void renderTopics(String response, boolean showLoadingTip){
        AttentionTopic attentionTopic = JsonUtils.fromJson(response, AttentionTopic.class);

        if(null==attentionTopic|| null==attentionTopic.head){
            failLoadMore();
            return;
        }
        if(!attentionTopic.head.success) {
            ToastUtils.showToast(attentionTopic.head.msg);
            failLoadMore();
            return;
        }
        if( null==attentionTopic.body ) {
            failLoadMore();
            return;
        }

        if(!loadingMore) {
                // An empty first page clears an existing adapter, leaving hasMore as it is; with
                // no adapter yet, an empty one with mode "1" is attached and hasMore false stops
                // scroll paging.
                if(null==attentionTopic.body.userLableList||attentionTopic.body.userLableList.size() ==0 ){
                    if(null!= adapter) {
                        adapter.setTopics(null);
                        return;
                    }else {
                        adapter = new AttentionTopicAdapter(getActivity(),
                                new ArrayList<>() ,"1");
                        mRecycler.setAdapter(adapter);
                        hasMore =false;
                        return;
                    }
                }
        }
        //获取第一页数据
        if(!loadingMore) {
            if(adapter ==null){
                adapter = new AttentionTopicAdapter(getActivity(),
                        attentionTopic.body.userLableList,"1");
                mRecycler.setAdapter(adapter);
            }else{
                adapter.setTopics(attentionTopic.body.userLableList);
            }
            // Fewer rows than pageSize, for example 4 with pageSize 10, means no further page, so
            // the footer spinner is turned off.
            if(attentionTopic.body.userLableList.size()<attentionTopic.body.pageSize){
                adapter.setHasMore(false);
            }
            mRecycler.scrollToPosition(0);
        }else{
            // page was advanced in onResponse, so an empty page 3 leaves page at 4, and page--
            // returns it to 3; hasMore false stops scroll requests until a refresh.
            if(null==attentionTopic.body.userLableList||attentionTopic.body.userLableList.size() == 0){
                //没有更多数据了，回滚到原来的页面
                page--;
                ToastUtils.showToast( "没有更多数据了");
                hasMore = false;
                adapter.finishLoadMore(mRecycler);
                resetLoadingMore();
            }else{
                adapter.addTopics(attentionTopic.body.userLableList);
                resetLoadingMore();
            }
        }
    }

    /**
     * The key is constant, so one cached response serves every visit; an empty or absent value
     * renders nothing.
     */
    private void loadCache() {
        CacheManager cn = CacheManager.get(BaseApplication.getAppContext());
        String cacheValue = cn.getAsString(cacheKey);

        if (!TextUtils.isEmpty(cacheValue)) {
            renderTopics(cacheValue, true);
            cacheLoaded = true;
        }
    }

    private void  setupRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setVerticalScrollBarEnabled(true);
        // Reacts only to drags or flings moving down; a scroll made while idle, such as
        // scrollToPosition(0), is ignored.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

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
                        adapter.hideLoading();
                    }
                } else {
                    if (adapter != null){

                        // While more pages may exist, each qualifying scroll shows the footer
                        // spinner again.
                        adapter.setHasMore(true );
                    }

                    int itemCount = recyclerView.getAdapter().getItemCount();

                    // With 10 items, a last fully visible position of 7 gives 10 > 9 and returns,
                    // while 8 gives 10 > 10, false, so the next page is requested.
                    if (itemCount > lastCompletelyVisiblePosition + 2 || loadingMore)
                        return;
                    loadingMore = true;
                    loadMore();
                }
            }
        });
    }
    /**
     * Requests the current page; loadingMore must already be true so the result is appended.
     */
    public void loadMore() {
        onStart2();
    }

    public void resetLoadingMore() {
        loadingMore = false;
    }

    /**
     * A failed load-more steps page back to the page that failed and releases loadingMore, so the
     * next scroll asks for that page again.
     */
    private void failLoadMore() {
        if (loadingMore) {
            page--;
            resetLoadingMore();
            adapter.hideLoading();
        }
    }

    @Override
    public void onStart2() {
        // Network type 0 means no connection: the spinner stops, and a pending load-more is
        // released without changing page so a later scroll can retry.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if(adapter!=null){
                    adapter.hideLoading();
                }
            }
            return;
        }
        String url="http://app2.service.example/app/news/getConcernLableListAll.action";
        // The stored user id, empty if none, is sent as both login_id and user_id.
        String  userId   =   PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "" );
        PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无" );
        DeviceUtils.buildPostParams().url(url)
                .addParams("login_id", userId)  //用户id
                .addParams("user_id", userId) //用户id(登录账号的id)
                .addParams("page", String.valueOf(page))  //页码
                .tag(tag).build().
                connTimeOut(5000).execute(new LoginCheckCallback() {

            // page is left as it is on error, so the next attempt asks for the same page.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                if (loadingMore) {
                    loadingMore = false;
                    if(null!=adapter) {
                        adapter.hideLoading();
                    }
                }
            }
            @Override
            public void onResponse(final String response) {
                LogUtils.logLong("我的关注话题：====" + response);
                setNoNetworkVisible(false);
                setLoadingVisible(false);

                // A failed login check opens login with request code 99 and leaves the list and
                // page as they are.
                if(!isLoginValid(response)) {
                    startLogInActivity(getActivity(), 99);
                    return;
                }
                // Advanced before rendering; renderTopics steps it back on an empty or failed page.
                page++;
                CacheManager cn = CacheManager.get(BaseApplication.getAppContext());
                String cacheValue = cn.getAsString(cacheKey);
                // On the first response only, a body equal to the non-empty cache was already
                // rendered by loadCache, so it returns; otherwise it is cached unless it contains
                // "失败".
                if (firstLoad) {
                    firstLoad = false;
                    if (response.equals(cacheValue)) {
                        return;
                    } else {
                        if(!response.contains("失败")) {
                            cn.put(cacheKey, response);
                        }

                    }
                }
                renderTopics(response, false);
            }
        });
    }

    @Override
    public void onStop2() {
        // Sets up the list and refresh views before loadCache renders into mRecycler.
        setupRecycler();
        setupRefresh();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if(null!=mRefresh) {
            mRefresh.setRefreshing(visible);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention_topic;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request by the constant tag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 同步当前页的关注状态
     */
    @Subscribe
    public void onMessageEvent(UpdateCurrentPageData updateCurrentPageData) {
        // Applies every such event, without checking any flag against this list.
        if(null!=adapter) {
            adapter.updateCurrentPageConcern(updateCurrentPageData.isAttention, updateCurrentPageData.position,updateCurrentPageData.userOrTopicID);
        }

    }
    @Override
    public void onRefresh() {
        // Resets paging so page 1 is requested again; with loadingMore false the response replaces
        // the rows.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);
        onStart2();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up, then cached topics render, then page one is requested; no spinner is
        // started before that first request.
        onStop2();
        loadCache();
        onStart2();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (null != noNetworkView) {
            // Shown only when there are no cached rows and no load-more in progress.
            if (visible && !cacheLoaded && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
