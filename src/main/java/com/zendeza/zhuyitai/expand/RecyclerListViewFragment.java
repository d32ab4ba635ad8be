/*
 * Fragment that shows the report phases as an expandable list and fills a phase's children on
 * demand. The data provider comes from the hosting activity or the parent fragment, and
 * onViewCreated wraps an item adapter over it with the expandable item manager. An ExpandEvent
 * received while the fragment is started first shows any cached response for that phase, then
 * requests fresh data, caches it and shows it when it differs, and expands the group. Opening
 * another group collapses the one opened before.
 */
package com.zendeza.zhuyitai.expand;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.bean.ReportProcess2;
import com.zendeza.zhuyitai.bean.eventbus.ExpandEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.fragment.ReportProcessFragment;
import com.zendeza.zhuyitai.ui.ReportProcessActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 申报流程实现类
 * 功能：一级数据item-阶段item，根据需要刷新item
 */
public class RecyclerListViewFragment extends Fragment
        implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener {
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";
    private static final String EXPANDABLE_MANAGER_STATE_KEY  = "RecyclerViewExpandableItemManager";
    /**
     * Prefix of the cache key; the phase id is appended to it, so each phase caches its own
     * response.
     */
    private              String cacheKeyPrefix                 = "report_process_2_json";
    private RecyclerView            recyclerView;
    private LinearLayoutManager     layoutManager;
    private RecyclerView.Adapter    wrappedAdapter;
    private RecyclerViewExpandableItemManager expandableItemManager;
    //上一次展开的位置
    private int                              expandedGroupPosition = -1;
    private MyExpandableItemAdapter          adapter;
    private ProgressView                     loadingView;

    /**
     * Checks the activity first, then the parent fragment, and returns null when neither is one of
     * these two host types, in which case onViewCreated builds no adapter.
     */
    public ExpandableDataProvider getDataProvider() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ReportProcessActivity) {
            return ((ReportProcessActivity) activity).getDataProvider();
        } else if (getParentFragment() instanceof ReportProcessFragment) {
            return ((ReportProcessFragment) getParentFragment()).getDataProvider();
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_recycler, container, false);
    }

    //加载数据
    private void loadPhaseProcesses(final int position, final String phaseId) {
        // When the network type is 0, a toast is shown and no request is made.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);//显示加载框
        // Requests are tagged with this fragment's toString(), the same tag onDestroyView cancels,
        // and stop trying to connect after 5000 ms.
        DeviceUtils.buildPostParams().url("http://api.example/app/aprovalProcess/findPhaseProcesses.action")//查看阶段流程
                .addParams("phaseId", phaseId)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Only the spinner is hidden; the group keeps whatever children it already
                        // had, cached ones included.
                        super.onError(call, e);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        CacheManager c = CacheManager.getInstance(getContext());
                        // A response identical to the cached copy has already gone through
                        // showProcesses via loadCachedProcesses, so only the spinner is hidden.
                        String oldResp = c.getString((cacheKeyPrefix + phaseId));
                        if (response.equals(oldResp)) {
                            loadingView.setVisibility(View.GONE);
                            return;
                        }
                        // Responses containing the text 失败 are still shown but never cached, so a
                        // later cache load does not replay them.
                        if (!response.contains("失败")) {
                            c.putString((cacheKeyPrefix + phaseId), response);
                        }
                        showProcesses(position, response);
                    }
                });
    }

    private void showProcesses(int position, String response) {
        // A missing level anywhere in the parsed object counts as a failure: the spinner is
        // hidden, a toast is shown and the children stay unchanged.
        ReportProcess2 process = JsonUtils.fromJson(response, ReportProcess2.class);
        if (process == null || process.head == null || process.body == null || process.body.phaseProcesses==null) {
            loadingView.setVisibility(View.GONE);
            ToastUtils.showToast("网络异常，请稍后重试");
            return;
        }
        ArrayList<ExpandableDataProvider.ChildItem> items = new ArrayList<>();
        //添加首 item
        items.add(new ExpandableDataProviderImpl.ChildItemImpl(100001, ""));
        for (int i = 0; i < process.body.phaseProcesses.size(); i++) {
            ReportProcess2.BodyEntity.PhaseProcessesEntity entity = process.body.phaseProcesses.get(i);//流程数据bean类
            String processId = entity.processId;
            String processName = entity.processName;
            String numName = entity.numName;
            String dimensionId = entity.dimensionId;
            ExpandableDataProviderImpl.ChildItemImpl childItem1 = new ExpandableDataProviderImpl.ChildItemImpl(i, processId, processName, numName, dimensionId);
            items.add(childItem1);
        }
        //添加end item
        items.add(new ExpandableDataProviderImpl.ChildItemImpl(100002, ""));
        // The position is the group index carried by the event; setChildren throws when it is out
        // of range, and getDataProvider must not be null at this point.
        getDataProvider().setChildren(position, items);
        // The inner adapter is told of a full data change before the group is expanded.
        adapter.notifyDataSetChanged();
        expandableItemManager.expandGroup(position);
        loadingView.setVisibility(View.GONE);
    }

    private void loadCachedProcesses(int position, String phaseId) {
        // An empty or missing cache entry leaves the list untouched; otherwise the cached text
        // goes through the same parse path as a network response.
        String result = CacheManager.getInstance(getContext()).getString((cacheKeyPrefix + phaseId));
        if (TextUtils.isEmpty(result)) {
            return;
        }
        showProcesses(position, result);
    }

    /**
     * 展开一组时收起上一次展开的组，并将该组滚动到顶部附近
     */
    @Override
    public void onGroupExpand(int groupId, boolean fromUser) {
        LogUtils.logLong("expand   " + groupId);
        // The parameter is a group position despite its name. Any previously expanded group other
        // than this one is collapsed first, and expanding the same group again skips the collapse.
        if (expandedGroupPosition != -1 && expandedGroupPosition != groupId) {
            expandableItemManager.collapseGroup(expandedGroupPosition);
        }
        expandedGroupPosition = groupId;
        // Places the group 20 dp below the top, converted to pixels.
        layoutManager.scrollToPositionWithOffset(groupId, DisplayUtils.dp2px(getContext(), 20.0F));
    }

    /**
     * Collapses need no handling, and expandedGroupPosition keeps the last group that was
     * expanded.
     */
    @Override
    public void onGroupCollapse(int i, boolean b) {

    }

    @Override
    public void onDestroyView() {
        // Releases the manager first, then removes the animator and adapter from the view, then
        // releases the wrapper chain.
        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        layoutManager = null;
        // Cancels pending phase requests by the same tag that loadPhaseProcesses sets.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(ExpandEvent event) {
        // The cache is shown first so the list fills at once, then the network request runs; that
        // request compares its response with the cache, so unchanged data is not shown twice.
        loadCachedProcesses(event.groupPosition, event.processId);
        loadPhaseProcesses(event.groupPosition, event.processId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableItemManager != null) {
            // Saves the manager's state under the key that onViewCreated reads back.
            outState.putParcelable(EXPANDABLE_MANAGER_STATE_KEY, expandableItemManager.getSavedState());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped do not reach onMessageEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        loadingView = (ProgressView) getView().findViewById(R.id.loading);
        layoutManager = new LinearLayoutManager(getContext());
        // restore saved state to support screen rotation, etc...
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(EXPANDABLE_MANAGER_STATE_KEY) : null;
        expandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableItemManager.setOnGroupExpandListener(this);
        expandableItemManager.setOnGroupCollapseListener(this);
        final ExpandableDataProvider dataProvider = getDataProvider();
        // Without a provider the view gets no adapter, layout manager or animator.
        if (dataProvider != null) {
            // adapter
            adapter = new MyExpandableItemAdapter(dataProvider, getActivity());
            // wrap for expanding
            wrappedAdapter = expandableItemManager.createWrappedAdapter(adapter);//返回实现adapter的包装器
            final SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();
            // Change animations are turned off, so updated rows are redrawn without the change
            // animation.
            animator.setSupportsChangeAnimations(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(wrappedAdapter);//添加adapter
            recyclerView.setItemAnimator(animator);
            recyclerView.setHasFixedSize(false);
            // Attached last, after the adapter and the layout manager have been set on the view.
            expandableItemManager.attachRecyclerView(recyclerView);
        }
    }
}
