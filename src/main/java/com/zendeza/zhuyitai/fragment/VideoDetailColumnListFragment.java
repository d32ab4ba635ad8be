/*
 * Loads the list of columns related to one article and shows it in a vertical RecyclerView,
 * switching a loading overlay and a no-network overlay around each request. onViewCreated reads
 * articleId from the arguments and calls onStop2, which sets up the retry click and the layout
 * manager. It then waits for the first global layout to show the loading overlay and call
 * onRefresh, which runs onStart2 to post the request. The response goes to showColumns, which
 * creates the adapter on the first non-empty list and afterwards only replaces its data. Requests
 * are tagged with this.toString(), the same tag onDestroy cancels.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.VideoColumnListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.VideoOtherColumns;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class VideoDetailColumnListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;
    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;

    /**
     * Stays null until a response carries at least one column; from then on the same adapter is
     * reused and only its data changes.
     */
    private VideoColumnListRecyclerAdapter relatedAdapter;
    /**
     * Read from the "articleId" argument in onViewCreated and sent as the only request parameter,
     * so it must be set before onStart2 runs.
     */
    private String articleId;

    private void initRecyclerView() {
        //为mRecyclerView选择布局管理器  选择layoutmanager   线性
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //选择垂直或者水平  （注意，养成调用源码的好习惯）
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);   //垂直方向
        mRecyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on its items, so data changes from setColumns do not
        // force the RecyclerView to measure itself again.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_other_column_list;
    }

    /**
     * Checks run in a fixed order. An unparsable reply or one without a head does nothing, and a
     * head with success false only shows its msg. A missing body does nothing. An empty or null
     * list clears an existing adapter but never creates one, so if the first reply is empty the
     * list stays blank with no adapter.
     */
    private void showColumns(String result) {
        VideoOtherColumns columnsBean = JsonUtils.fromJson(result, VideoOtherColumns.class);
        if (columnsBean == null || columnsBean.head == null) {
            return;
        }
        if (!columnsBean.head.success) {
            ToastUtils.showToast(columnsBean.head.msg);
            return;
        }
        if (columnsBean.body == null) {
            return;
        }
        if (columnsBean.body.relatedColumns == null || columnsBean.body.relatedColumns.size() == 0) {
            if (relatedAdapter != null) {
                relatedAdapter.setColumns(null);
            }
            return;
        }
        // Only the first non-empty reply attaches an adapter; later replies go through setColumns
        // so the RecyclerView keeps the same adapter.
        if (relatedAdapter == null) {
            relatedAdapter = new VideoColumnListRecyclerAdapter(getActivity(), columnsBean.body.relatedColumns);
            mRecyclerView.setAdapter(relatedAdapter);
        } else {
            relatedAdapter.setColumns(columnsBean.body.relatedColumns);
        }
    }

    @Override
    public void onStart2() {
        // A network type of 0 counts as offline. The request is skipped and the no-network overlay
        // is shown, and tapping that overlay runs this method again.
        if (CommonUtils.getNetworkType(BaseApplication.getAppContext()) == 0) {
            // 网络不可用
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // POST carrying articleId, with a 5000 ms connect timeout; the tag must match the one
        // cancelled in onDestroy.
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/video/relatedColumns")
                .addParams("articleId", articleId)
                .tag(this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The base callback's own error handling runs first, then the loading
                        // overlay is swapped for the no-network overlay so the user can retry.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.logLong("其他栏目：" + result);
                        // Both overlays are hidden before parsing, so even a reply that
                        // showColumns rejects leaves the list area uncovered.
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        showColumns(result);
                    }
                });
    }

    @Override
    public void onStop2() {
        // Retry path: hide the no-network overlay, show loading, and run the same request again.
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onStart2();
            }
        });

        // The layout manager is set here, before any reply can attach an adapter in showColumns.
        initRecyclerView();
    }

    /**
     * 用于设置加载中状态的显示与隐藏
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        // unbind in the generated binding sets these views to null, so a network callback that
        // arrives later finds no view and does nothing here.
        if (layoutLoad != null) {
            layoutLoad.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments; getArguments() returning null would throw
        // here.
        articleId = getArguments().getString("articleId");
        onStop2();
        // The first load waits for the first layout pass. The listener removes itself first, so
        // later layouts do not start new requests.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消网络请求
        OkHttpUtils.getInstance().cancelTag(VideoDetailColumnListFragment.this.toString());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the first load both go straight to onStart2.
        onStart2();
    }

    /**
     * 用于设置无网络页面的显示与隐藏
     */
    @Override
    public void setNoNetworkVisible(boolean visible) {
        // Same null guard as setLoadingVisible, for callbacks that arrive after unbind.
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logLong("recommendListFragment:setUserVisibleHint");
    }
}
