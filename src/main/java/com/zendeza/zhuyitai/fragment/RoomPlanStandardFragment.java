/*
 * Shows a paged list of room-plan standards for the type and classId taken from the fragment
 * arguments, with pull-to-refresh and loading of the next page on scroll. onRefresh resets paging
 * and calls onStart2, which posts the page number and passes the reply to handleResponse.
 * handleResponse uses mIsLoading to decide between building a new adapter for a first page and
 * appending rows for a later page. The counters page, hasMore and mIsLoading are shared by the
 * scroll listener, the request callbacks and the handler. An empty first page shows a no-data
 * panel whose button opens RoomPlanAddStandardActivity. onViewCreated calls onStop2 to set up the
 * views before the first refresh.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanStandardAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.RoomPlanStandard;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.RoomPlanAddStandardActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class RoomPlanStandardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private String type;
    private String classId;
    @BindView (R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView (R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ptv_next_step)
    PFLightTextView ptvNextStep;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private RoomPlanStandardAdapter adapter;
    /**
     * The page to request next; it is incremented on each successful reply and decremented when a
     * later page comes back empty.
     */
    private int page = 1;
    /**
     * True while a next-page request is running; it also tells handleResponse to append instead of
     * replace.
     */
    private boolean mIsLoading = false;
    /**
     * Becomes false once the last page is reached, after which scrolling hides the footer instead
     * of loading.
     */
    private boolean hasMore = true;

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The latest scroll state; onScrolled acts only while dragging or settling, so scroll
            // callbacks in the idle state never start a load.
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 惯性滑动或触摸滚动时，检查是否需要加载下一页
                if ((scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING)) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Only downward scrolls can start a load.
                        if (dy > 0) {
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideFooter();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setFooterLoading(true);
                                }
                                // Loads when the last fully visible item is within two of the item
                                // count. Example: with 20 items, lastPosition 18 gives 20 <= 20,
                                // so a load starts; lastPosition 17 gives 20 <= 19, so it does
                                // not.
                                if (recyclerView.getAdapter().getItemCount() <= lastPosition + 2) {
                                    // The flag prevents duplicate requests while scroll events
                                    // keep arriving.
                                    if (!mIsLoading) {
                                        mIsLoading = true;
                                        loadNextPage();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android
                .R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
    }

    private void handleResponse(String response) {
        RoomPlanStandard roomPlanStandard = JsonUtils.fromJson(response, RoomPlanStandard.class);
        // A reply that cannot be parsed or is incomplete shows the no-network view.
        if (roomPlanStandard == null || roomPlanStandard.head == null || roomPlanStandard.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }
        // mIsLoading is cleared so scrolling can try again.
        if (!roomPlanStandard.head.success) {
            ToastUtils.showToast(roomPlanStandard.head.msg);
            mIsLoading = false;
            return;
        }
        // Not loading means this reply is a first page from onRefresh, so the adapter is rebuilt.
        if (!mIsLoading) {
            if (roomPlanStandard.body.rows == null || roomPlanStandard.body.rows.isEmpty()) {
                mRefreshLayout.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                ptvNextStep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), RoomPlanAddStandardActivity.class));
                    }
                });
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                adapter = null;
                adapter = new RoomPlanStandardAdapter(getActivity(), roomPlanStandard.body, type);
                // Once the reported pageNum has reached total (for example 3 of 3), the footer is
                // turned off and further loads stop.
                if (roomPlanStandard.body.rows != null && roomPlanStandard.body.pageNum >= roomPlanStandard.body.total) {
                    adapter.setFooterLoading(false);
                    hasMore = false;
                }
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            if (roomPlanStandard.body.rows == null || roomPlanStandard.body.rows.size() == 0) {
                // onResponse already advanced page, so this undoes it and a later request asks for
                // the same page again.
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.onLoadComplete(mRecyclerView);
                mIsLoading = false;
                return;
            }
            // Rows from a later page are appended to the existing adapter.
            adapter.appendRows(roomPlanStandard.body.rows);
            mIsLoading = false;
        }
    }

    /** Android生命周期 **/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_plan_standard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request that carries this fragment's tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created; a missing bundle throws here.
        type = bundle.getString("type");
        classId = bundle.getString("classId");
        onStop2();
        onRefresh();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // With no network, mIsLoading is cleared so a later scroll can retry.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            mIsLoading = false;
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/designtool/standard/findMore.action")
                .addParams("classId", classId)
                .addParams("type", type)
                .addParams("page", page + "")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // page is advanced before handling, which lets handleResponse's empty-page
                        // branch step it back.
                        page++;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        mIsLoading = false;
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        showNoNetwork();
        setNoNetworkVisible(false);
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Uses the same request, because page already holds the next number.
     */
    public void loadNextPage() {
        onStart2();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        setLoadingVisible(true);
        // Resetting mIsLoading makes handleResponse rebuild the adapter rather than append.
        page = 1;
        hasMore = true;
        mIsLoading = false;
        onStart2();
    }

    /** Views **/

    @Override
    public void setLoadingVisible(boolean visible) {
        // The bound view is null once unbound, so the call is skipped.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

}
