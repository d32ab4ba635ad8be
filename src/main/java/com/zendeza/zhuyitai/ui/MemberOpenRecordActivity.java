/*
 * Lists the user's membership purchase records. onCreate calls onHide to set up the list and show
 * loading, then onShow checks the network and posts the stored user id and token to the
 * purchase-log endpoint. The JSON reply is parsed into MemberRecord and its body is given to a new
 * adapter. Unparseable or empty replies show the no-data layout, and a failed head shows the
 * server's message. Requests are tagged with this instance's toString and cancelled in onDestroy.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MemberRecordsRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.MemberRecord;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * 开通记录
 */
public class MemberOpenRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;

    /**
     * Replaced with a new adapter on every successful reply rather than updated.
     */
    private MemberRecordsRecyclerAdapter adapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_records;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * 初始化Recycler View
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Declares that the list's size does not depend on adapter content changes.
        mRecyclerView.setHasFixedSize(true);
        //显示垂直滚动条
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    /**
     * 展示请求到的数据
     * @param response 返回的 json
     */
    private void showRecords(String response) {
        // A null parse result, or a missing head or body, shows the no-data layout.
        MemberRecord bean = JsonUtils.fromJson(response, MemberRecord.class);
        if (bean == null) {
            layoutNoData.setVisibility(View.VISIBLE);
            return;
        }
        if (bean.head == null || bean.body == null) {
            layoutNoData.setVisibility(View.VISIBLE);
            return;
        }
        // On a failed head only the message is toasted; the list and no-data view keep their
        // current state.
        if (!bean.head.success) {
            ToastUtils.showToast(bean.head.msg);
            return;
        }
        adapter = null;
        adapter = new MemberRecordsRecyclerAdapter(activity, bean.body);
        mRecyclerView.setAdapter(adapter);
        // An empty body still installs an adapter, then the no-data layout is shown over it.
        if (bean.body.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 is treated as offline: no request is sent, and the no-network view
        // replaces loading.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        // When no token is stored the "暂无" default is sent as the token.
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        DeviceUtils.buildPostParams().url("http://app2.company.example/app/knowledgeMemberOrder/getBuyLog.action").addParams("userId", userId).addParams("token", token)
                .tag(this.toString()).build().connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The callback's own error handling runs first, then loading is hidden and the
                // no-network view is shown.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                // Both overlays are hidden before the records are shown, so showRecords alone
                // decides whether no-data appears.
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                showRecords(response);
            }
        });
    }

    @Override
    public void onHide() {
        // The list is set up before any reply, then the no-network view is made but hidden while
        // loading is shown.
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }
}
