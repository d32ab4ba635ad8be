/*
 * Shows videos related to one article in a two-column grid. onViewCreated reads the article id and
 * the parcelled video details from the arguments. It then calls onStop2 to set up the grid and the
 * retry overlay, and waits for the first global layout before requesting data through onRefresh.
 * onStart2 posts the article id, and on success parseRelatedList builds a fresh adapter and
 * installs a span lookup so that rows of view type 0 fill the whole width. The loading and
 * no-network overlays are switched around each request, and requests carrying this fragment's tag
 * are cancelled in onDestroy.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.VideoRelatedListAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.VideoDetail;
import com.zendeza.zhuyitai.bean.VideoRelated;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class VideoRelatedListFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;
    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;


    /**
     * Sent as the articleId POST parameter; if the argument is missing, getString leaves this
     * null.
     */
    private String articleId;//相关话题的id
    private VideoRelatedListAdapter adapter;//适配器
    /**
     * Read from the arguments; its videoInfo.columnId is passed to every adapter built from a
     * response.
     */
    private VideoDetail.BodyBean videoInfo;//视频详细信息

    private boolean initialLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_more_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here, so the fragment needs its arguments set before it is
        // shown, or this line throws.
        articleId = getArguments().getString("articleId");
        videoInfo = getArguments().getParcelable("video_info");
        // onStop2 creates the layout manager and the retry click handler; it must run before any
        // response arrives, because setupSpanSizeLookup modifies that manager.
        onStop2();

        //等到视图布局完成后处理
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只执行一次
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //加载数据
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    //配置相关视频列表的布局
    private void setupRecyclerView() {
        // Kept in a field because setupSpanSizeLookup replaces this manager's lookup after every
        // successful response.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private GridLayoutManager gridLayoutManager;

    //检测网络请求，获取相关视频数据
    @Override
    public void onStart2() {
        super.onStart2();
        // When getNetworkType returns 0, no request is sent: the spinner is hidden and the retry
        // overlay is shown instead.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        //如果网络可用则进行网络请求
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/video/relatedVideos")
                .addParams("articleId", articleId)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception exception) {
                        super.onError(call, exception);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("相关视频： " + response);
                        // Both overlays are hidden before parsing; parseRelatedList may show the
                        // no-network overlay again for a bad or empty body.
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        parseRelatedList(response);
                    }
                });

    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRecyclerView();
        // Tapping the overlay swaps it for the spinner and repeats the request with the same
        // article id.
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onStart2();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        // The bound views are set to null by unbind, so a call made after that does nothing.
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (layoutLoad != null) {
            layoutLoad.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    //解析相关视频列表的数据集合
    private void parseRelatedList(String relatedVideosJson) {
        //解析出相关视频的详细对象数据
        VideoRelated videoRelated = JsonUtils.fromJson(relatedVideosJson, VideoRelated.class);

        // Unparseable JSON, a missing head, a failed head or a missing list all show the overlay
        // and return, keeping whatever adapter was installed before.
        if (videoRelated == null || videoRelated.head == null) {
            setNoNetworkVisible(true);
            return;
        }

        if (!videoRelated.head.success) {
            ToastUtils.showToast(videoRelated.head.msg);
            setNoNetworkVisible(true);
            return;
        }

        if (videoRelated.body == null || videoRelated.body.relatedVideos == null) {
            setNoNetworkVisible(true);
            return;
        }

        adapter = null;

        // Each accepted response replaces the adapter rather than updating the old one.
        adapter = new VideoRelatedListAdapter(getActivity(),
                videoRelated.body.relatedVideos, videoInfo.videoInfo.columnId);
        mRecyclerView.setAdapter(adapter);

        //相关视频集合没有数据时显示提示布局
        if (videoRelated.body.relatedVideos.size() == 0) {
            setNoNetworkVisible(true);
        }

        setupSpanSizeLookup();

    }

    //配置VideoRelatedListAdapter的SpanSize的设定器
    private void setupSpanSizeLookup() {
        // The grid has two spans. View type 0 takes 2 and fills a row; any other type takes 1, so
        // those items sit two to a row. Example: types [0,1,1,1] give one full row, then a row of
        // two, then a half row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is read at lookup time, so the lookup always follows the
                // adapter installed last.
                return adapter.getItemViewType(position) == 0
                        ? 2 //占两列
                        : 1; //占一列
            }
        });
    }

    //刷新界面，重新加载数据
    @Override
    public void onRefresh() {
        // A refresh has no paging state to reset, so it just sends the request again.
        onStart2();
    }

    /**
     * 重新加载网络数据
     */
    public void reload() {
        onStart2();
    }


    /**
     * 取消网络请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this fragment's tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



}
