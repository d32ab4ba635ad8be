/*
 * Shows one tab of a paged list of design-tool articles for one class, in a RecyclerView with
 * pull-to-refresh. onViewCreated calls onStop2 to wire up the views, then calls onRefresh after
 * the first layout. onRefresh resets paging and calls onStart2 to post the list request; tab 0
 * also calls loadConfig to fetch the column config. Responses go through parseList and parseConfig
 * into listBody and columns, and updateList either replaces the adapter data or appends a page.
 * EventBus events tagged with the tab index `which` deliver filters and scroll-to-top to the right
 * tab, and this fragment posts menu and top-button visibility events.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.DesignToolListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.DesignToolClassTag;
import com.zendeza.zhuyitai.bean.DesignToolConfig;
import com.zendeza.zhuyitai.bean.DesignToolList;
import com.zendeza.zhuyitai.bean.eventbus.DesignToolTagEvent;
import com.zendeza.zhuyitai.bean.eventbus.ScrollToTopDTEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowTopDTEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ScreenDesignToolPopup;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DesignToolListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener  {
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.fab_filter)
    ImageView fabFilter;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;

    /**
     * The 1-based page number sent with the next list request: onRefresh sets it to 1, each list
     * response increments it, and a failed or empty load-more steps it back down.
     */
    private int page = 1;
    /**
     * loadingMore is true while a next-page request is in flight; it stops repeated scroll
     * callbacks from sending duplicate requests and tells updateList to append instead of replace.
     * hasMoreData turns false after an empty page and then blocks any further load-more.
     */
    private boolean loadingMore = false, refreshable = true, hasMoreData = true;

    private String classId;
    /**
     * The filter ids come from DesignToolTagEvent and are sent as tagGroupId and tagId only when
     * non-empty.
     */
    private String className, selectGroupId, selectTagId;

    /**
     * listBody holds the last parsed page and columns holds the column config; on tab 0 the list
     * needs both, so whichever arrives second triggers updateList.
     */
    private DesignToolList.BodyBean listBody;
    private ArrayList<DesignToolConfig.BodyBean.ColumnsBean> columns;
    private DesignToolListRecyclerAdapter adapter;

    private ArrayList<DesignToolClassTag.BodyBean.TagListBean> tagList;
    private ScreenDesignToolPopup screenPopup;

    /**
     * Tab index taken from the arguments; incoming events are matched against it, and 0 also turns
     * on config loading.
     */
    private int which;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void setLoadingVisible(boolean load) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(load);
        }
    }

    /**
     * While a page is being appended, the no-network view stays hidden so it does not cover the
     * list already shown.
     */
    @Override
    public void setNoNetworkVisible(boolean show) {
        if (noNetworkView != null) {
            if (show && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subscriptions last for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must be set, because it is read without a null check.
        Bundle args = getArguments();
        classId = args.getString("design_tool_class_id");
        className = args.getString("design_tool_class_name");

        tagList = args.getParcelableArrayList("design_tool_tag");
        which = args.getInt("which");

        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated content view.
        ButterKnife.bind(this, contentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both list and config requests are tagged with this.toString(), so this cancels every
        // pending request of this fragment.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Subscribe
    public void onMessageEvent(DesignToolTagEvent event) {
        // A filter change aimed at this tab stores the ids and reloads from page 1.
        if (event.which == which) {
            selectGroupId = event.selectGroup;
            selectTagId = event.selectTag;
            onRefresh();
        }
    }

    @Subscribe
    public void onMessageEvent(ScrollToTopDTEvent event) {
        if (event.position == which) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing columns as well as listBody makes tab 0 wait for a fresh config before showing
        // the list again.
        page = 1;
        hasMoreData = true;
        loadingMore = false;
        listBody = null;
        columns = null;
        mRecyclerView.scrollToPosition(0);
        // Hides the back-to-top button, since the list jumps to position 0.
        EventBus.getDefault().post(new ShowTopDTEvent(which, false));

        setLoadingVisible(true);
        onStart2();
        if (which == 0) {
            loadConfig();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 is used here as one-time view setup: refresh listener, recycler view, filter
        // button and empty-state text.
        onStop2();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the first refresh runs only once, after the
                // first layout pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    private void updateList() {
        setNoNetworkVisible(false);
        setLoadingVisible(false);
        // A refresh replaces the adapter data, while a load-more appends to it.
        if (!loadingMore) {
            // An empty first page shows the empty-state layout and leaves the adapter untouched.
            if (listBody.info_list == null || listBody.info_list.size() == 0) {
                showNoInfo(true);
                return;
            }
            showNoInfo(false);
            if (getActivity() != null) {
                if (adapter == null) {
                    adapter = new DesignToolListRecyclerAdapter(getActivity(), listBody.info_list, columns);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.updateData(listBody.info_list, columns);
                }
            }
            // A page shorter than page_size is the last one; for example 12 items with page_size
            // 20 turns the footer off.
            if (listBody.info_list.size() < listBody.page_size) {
                adapter.setHasMore(false);
            }
        } else {
            if (listBody.info_list == null || listBody.info_list.size() == 0) {
                // This undoes the increment made in onResponse: with page 2 requested, the
                // response sets page to 3 and this puts it back to 2. hasMoreData then stops
                // further requests.
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMoreData = false;
                adapter.stopLoading(mRecyclerView);
                loadingMore = false;
            } else {
                adapter.appendData(listBody.info_list);
                loadingMore = false;
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setBackgroundColor(DisplayUtils.getColor(R.color.white));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 使RecyclerView保持固定的大小
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolling while the state is dragging or settling posts events or loads
                // pages.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        if (dy > 0) {
                            if (!hasMoreData) {
                                if (adapter != null) {
                                    adapter.hideFooterLoading();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setHasMore(true);
                                }

                                // 滑到接近底部时加载下一页
                                int totalItemCount = recyclerView.getAdapter().getItemCount();
                                // Loads when the last fully visible item is within two of the end;
                                // for example, with 20 items, reaching position 18 gives 20 <= 20.
                                if (totalItemCount <= lastPosition + 2) {
                                    if (!loadingMore) {
                                        loadingMore = true;
                                        loadNextPage();
                                    }
                                }
                            }
                            // Scrolling down hides the menu and scrolling up shows it.
                            EventBus.getDefault().post(new ShowMenuEvent(false));
                        } else {
                            EventBus.getDefault().post(new ShowMenuEvent(true));
                        }


                        // The top button shows once position 10 is fully visible; -1 means no item
                        // is fully visible, so the state is left as it is.
                        if (lastPosition >= 10) {
                            EventBus.getDefault().post(new ShowTopDTEvent(which, true));
                        } else if (lastPosition != -1) {
                            EventBus.getDefault().post(new ShowTopDTEvent(which, false));
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only for a load-more: it rolls back the page increment from onResponse and clears the
     * flag, so a later scroll can retry.
     */
    private void endFailedLoadMore() {
        if (loadingMore) {
            page--;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideFooterLoading();
            }
        }
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * A failed head shows the server message; a missing body or missing columns is ignored without
     * a message.
     */
    private void parseConfig(String response) {
        DesignToolConfig designToolConfig = JsonUtils.fromJson(response, DesignToolConfig.class);
        if (designToolConfig != null && designToolConfig.head != null) {
            if (!designToolConfig.head.success) {
                ToastUtils.showToast(designToolConfig.head.msg);
                return;
            }
            if (designToolConfig.body != null && designToolConfig.body.columns != null) {
                columns = designToolConfig.body.columns;
                // If the list arrived before the config, it is shown now that the columns exist.
                if (listBody != null) {
                    updateList();
                }
            }
        }
    }

    private void parseList(String response) {
        DesignToolList designToolList = JsonUtils.fromJson(response, DesignToolList.class);
        // Each of the three failure checks shows a toast and ends any pending load-more.
        if (designToolList == null || designToolList.head == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            endFailedLoadMore();
            return;
        }
        if (!designToolList.head.success) {
            ToastUtils.showToast(designToolList.head.msg);
            endFailedLoadMore();
            return;
        }
        if (designToolList.body == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            endFailedLoadMore();
            return;
        }
        listBody = designToolList.body;
        // 第一个页签需等配置加载完成后再显示列表
        if (columns != null || which != 0) {
            updateList();
        }
    }

    public void loadConfig() {
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
        }
        // The config request is tagged like the list request, so onDestroy also cancels it.
        DeviceUtils.buildPostParams().url("http://api.example/app/article/findConfigInfo.action")
                .tag(this.toString()).build()
                .connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("网络异常，请稍后重试");
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("配置 " + response);
                if (response == null) {
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    ToastUtils.showToast("网络异常，请稍后重试");
                    return;
                }
                DesignToolListFragment.this.parseConfig(response);
            }
        });
    }

    /**
     * Reuses onStart2, because page already points at the next page after the last successful
     * response.
     */
    public void loadNextPage() {
        onStart2();
    }

    public void setFilterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fabFilter.getLayoutParams();
        // 165dp is the base margin also set in onStop2; margin is added to it in pixels.
        layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 165f) + margin;
        fabFilter.requestLayout();
    }

    public void showNoInfo(boolean show) {
        if (layoutNoInfo != null) {
            layoutNoInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 shows the network-unavailable toast, ends any load-more and sends no
        // request.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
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

        PostFormBuilder builder = DeviceUtils.buildPostParams()
                .url("http://api.example/app/article/findArticleList.action")
                .addParams("classifyId", classId)
                .addParams("page", String.valueOf(page));
        // Empty filter ids are left out so the server returns the list unfiltered.
        if (!TextUtils.isEmpty(selectGroupId)) {
            builder.addParams("tagGroupId", selectGroupId);
        }
        if (!TextUtils.isEmpty(selectTagId)) {
            builder.addParams("tagId", selectTagId);
        }
        builder.tag(this.toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                setNoNetworkVisible(false);
                // page is not rolled back here, because it is only incremented in onResponse.
                if (loadingMore) {
                    loadingMore = false;
                    if (adapter != null) {
                        adapter.hideFooterLoading();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                // page is incremented before parsing, so the failure paths in parseList rely on
                // endFailedLoadMore to roll it back.
                page++;
                LogUtils.logLong("列表: " + response);
                parseList(response);
            }
        });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRefresh();
        setupRecyclerView();

        // The filter button shows only when there are tags. Its popup is created on the first
        // click and reused after that.
        if (tagList != null && !tagList.isEmpty()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fabFilter.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 165f);
            fabFilter.setVisibility(View.VISIBLE);
            fabFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (screenPopup == null) {
                        screenPopup = new ScreenDesignToolPopup(getActivity(), tagList, which);
                    }
                    screenPopup.show();
                }
            });
        }
        textNoInfo.setText("暂无相关设计方案");
        showNoNetwork();
        // showNoNetwork comes first, and then the view is hidden until a request fails.
        setNoNetworkVisible(false);
    }

}
