/*
 * Shows one category of messages in a pull-to-refresh list, with the category taken from the
 * message_position argument, and fetches pages of it from a category-specific endpoint.
 * onCreateView reads the arguments, and onViewCreated sets up the list and the empty-state text
 * through onStop2; on the first layout pass it calls onRefresh unless data is already loaded.
 * onRefresh resets paging to page 1 and onStart2 posts the request, while scrolling near the end
 * calls loadMore, which reuses onStart2 with the advanced page. Replies pass a serial check, then
 * handleResponse either replaces the adapter with a fresh list or appends to it, adjusting page,
 * hasMore and loadingMore.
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
import com.zendeza.zhuyitai.adapter.MessageRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.Message;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class MessageListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fab)                             FloatingActionButton fab;
    @BindView(R.id.swipe_refresh)                   SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)                              RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)                  FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)                    TextView textNoInfo;

    private static final String REQUEST_TAG = "Message_Http_Request";

    private boolean loading = false;
    /**
     * Next page to request, starting at 1; it advances after each accepted reply and steps back
     * when an append returns nothing or cannot be parsed.
     */
    private int page = 1;
    /**
     * True while a next-page request is in flight; it stops scrolling from starting another
     * loadMore and tells handleResponse to append rather than replace.
     */
    private boolean loadingMore = false;
    /**
     * Numbers each request, so a reply that is no longer the latest one is ignored.
     */
    private int requestSerial = 0;
    /**
     * Category index from the arguments; it picks the endpoint and the empty-state text and is
     * passed to the adapter. A value outside 0 to 4 leaves the URL empty.
     */
    private int messagePosition;
    private String userId;
    private String token;

    /**
     * Set by the first accepted reply, so a recreated view reattaches the existing adapter instead
     * of reloading.
     */
    private boolean dataLoaded = false;
    /**
     * Cleared when an append returns an empty list; while it is false, scrolling only hides the
     * adapter's loading row, until onRefresh sets it again.
     */
    private boolean hasMore = true;
    private MessageRecyclerAdapter adapter;

    /**
     * Paging fires only while the user drags or a fling settles, so onScrolled calls made while
     * the state is idle, such as during layout, never load pages.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the latest scroll state, because onScrolled does not report whether the user
            // is scrolling.
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Only downward scrolls (positive dy) can approach the end of the list.
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideLoading();
                                }
                                return;
                            } else {
                                if (adapter != null) {
                                    adapter.setLoadingVisible(true);
                                }
                            }
                            // Load the next page when the end of the list is almost reached
                            if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2 && !loadingMore) {
                                // Example: with 20 items the last index is 19, so loading starts
                                // once item 18 is fully visible (20 <= 18 + 2). The flag is set
                                // before the call so that later scroll events in the same gesture
                                // do not send another request.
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
     * Registers this fragment as the refresh listener, so a pull gesture calls onRefresh.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        // 设置颜色
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Relies on loadingMore, still set from the request, to choose between replacing and
     * appending; every append path clears it again.
     */
    private void handleResponse(String response) {
        Message message = JsonUtils.fromJson(response, Message.class);
        // An unparseable or incomplete payload is treated as no data, or as a failed append while
        // loading more.
        if (message == null || message.head == null || message.body == null || message.body.msg_list == null) {
            if (loadingMore) {
                // Undoes the page++ from onResponse so the same page is asked for next time.
                page--;
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            } else {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }
        // An empty first page shows the empty-state view; an empty append is handled further down.
        if (!loadingMore && message.body.msg_list.size() == 0) {
            layoutNoInfo.setVisibility(View.VISIBLE);
        } else {
            layoutNoInfo.setVisibility(View.GONE);
            if (adapter == null) {
                // A first page shorter than page_size has nothing after it, so the loading row is
                // hidden at once; for example, 7 items with page_size 20 hides it.
                adapter = new MessageRecyclerAdapter(getActivity(), message.body.msg_list,messagePosition);
                mRecyclerView.setAdapter(adapter);
                if (message.body.msg_list.size() < message.body.page_size) {
                    adapter.setLoadingVisible(false);
                }
            } else {
                if (!loadingMore) {
                    // A refresh builds a new adapter from the new list, so pages from before the
                    // refresh are dropped.
                    adapter = null;
                    adapter = new MessageRecyclerAdapter(getActivity(), message.body.msg_list,messagePosition);
                    mRecyclerView.setAdapter(adapter);
                    if (message.body.msg_list.size() < message.body.page_size) {
                        adapter.setLoadingVisible(false);
                    }
                } else {
                    if (message.body.msg_list.size() == 0) {
                        // Example: a request for page 3 left page at 4 after onResponse, and this
                        // empty reply steps it back to 3 and stops paging until the next refresh.
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.finishLoading(mRecyclerView);
                        loadingMore = false;
                    } else {
                        adapter.addMessages(message.body.msg_list);
                        loadingMore = false;
                    }
                }
            }
        }
    }

    /**
     * Requests the page currently held in page; the scroll listener sets loadingMore beforehand so
     * the reply is appended.
     */
    public void loadMore() {
        onStart2();
    }

    /**
     * Clears the in-flight flag so scrolling can trigger loadMore again.
     */
    public void resetLoadingMore() {
        loadingMore = false;
    }

    /**
     * Fetches the current page for this category. With no network it sends nothing: it shows a
     * toast and the no-network view and abandons any append in progress.
     */
    @Override
    public void onStart2() {
        super.onStart2();
        if (CommonUtils.getNetworkType(getContext()) == 0) {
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
        String urlPath = "";
        if(messagePosition == 0) {
            urlPath = "https://app.message-center.example/app/msg/getImportantMsg.action";
        } else if (messagePosition == 1) {
            urlPath = "https://app.message-center.example/app/msg/getRemindMsg.action";
        } else if (messagePosition == 2) {
            urlPath = "https://app.message-center.example/app/msg/getCommentMsg.action";
        } else if (messagePosition == 3) {
            urlPath = "https://app.message-center.example/app/msg/getOrderMsg.action";
        } else if (messagePosition == 4) {
            urlPath = "https://app.message-center.example/app/msg/getSysMsg.action";
        }
        // Each call takes a new serial and the callbacks compare it with the latest one, so if a
        // refresh starts while an older request is pending, the older reply or error is dropped
        // rather than overwriting newer data.
        final int serial = ++requestSerial;
        // Posts userId, token and page with a 5000 ms connection timeout; the shared tag lets
        // onDestroy cancel the call.
        DeviceUtils.buildPostParams()
                .url(urlPath)
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("page", String.valueOf(page))
                .tag(REQUEST_TAG)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (serial != requestSerial) {
                            return;
                        }
                        // loadingMore is still set at this point, so during an append
                        // setNoNetworkVisible keeps the no-network view hidden; the append is then
                        // abandoned. page needs no rollback because it only advances in
                        // onResponse.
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
                        if (serial != requestSerial) {
                            return;
                        }
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        super.onResponse(response);
                        dataLoaded = true;
                        // page advances before the reply is parsed, and handleResponse steps it
                        // back when an append yields nothing.
                        page ++;
                        handleResponse(response);
                    }
                });
    }

    /**
     * onViewCreated calls this to wire the refresh layout and the list and to set the empty-state
     * text for the category; the text is only set when a userId was passed.
     */
    @Override
    public void onStop2() {
        super.onStop2();
        initRefreshLayout();
        initRecyclerView();
        fab.hide(false);
        if (!TextUtils.isEmpty(userId)) {
            if (messagePosition == 0) {
                textNoInfo.setText("暂无重要消息");
            } else if (messagePosition == 1) {
                textNoInfo.setText("暂无星河提醒");
            } else if (messagePosition == 2) {
                textNoInfo.setText("暂时还没有收到评论");
            } else if (messagePosition == 3) {
                textNoInfo.setText("暂无订单消息");
            } else if (messagePosition == 4) {
                textNoInfo.setText("暂无系统通知");
            }
        }
        // The no-network view is then hidden, so it appears only after an offline or failed load.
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
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are used without a null check, so they must be set before the view is
        // created; they are read before super so that onViewCreated has messagePosition, userId
        // and token.
        Bundle bundle = getArguments();
        messagePosition = bundle.getInt("message_position");//保存选中的消息类别
        userId = bundle.getString("userId");
        token = bundle.getString("token");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending message request by its tag, so its callback does not run after the
        // fragment is destroyed.
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(REQUEST_TAG);
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1 and clears the append state, so handleResponse replaces the
        // whole list with the reply.
        page = 1;
        hasMore = true;
        loadingMore = false;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        // Waits for the first layout pass and then removes itself, so this runs once per created
        // view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A first load shows the spinner and fetches page 1; a recreated view whose data
                // is already loaded just puts the kept adapter on the new RecyclerView.
                if (!dataLoaded) {
                    setLoadingVisible(true);
                    onRefresh();
                } else if (adapter != null) {
                    mRecyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * While an append is in progress the no-network view stays hidden, so a failed next page does
     * not cover rows already shown.
     */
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
}
