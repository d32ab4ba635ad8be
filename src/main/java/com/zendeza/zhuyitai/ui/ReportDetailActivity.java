/*
 * Shows the approval nodes of one process phase as a vertical list. onCreate reads the phase id
 * and the step number, name and colour from the launching intent. onHide then resets the status
 * views and prepares the RecyclerView, and onShow posts the phase id and passes the JSON reply to
 * parseDetail. Only a successful reply with at least one node installs a ReportDetailAdapter,
 * which also receives the three step extras. The two toolbar icons open the search screen or a
 * share board.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ReportDetailAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ReportDetail;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ReportDetailActivity extends BaseActivity {
    private String stepNum;
    private String stepName;
    private String phaseProcessId;
    private String color;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An extra the caller leaves out stays null; phaseProcessId goes straight into the request
        // and the other three reach the adapter unchanged.
        phaseProcessId = getIntent().getStringExtra("phaseProcessId");
        stepNum = getIntent().getStringExtra("stepNum");
        stepName = getIntent().getStringExtra("stepName");
        color = getIntent().getStringExtra("color");
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests carry this activity's toString as their tag, so this cancels whatever is still
        // in flight for it once the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onShow() {
        // A network type of 0 takes the offline branch: no request is sent, and the user gets a
        // toast and the no-network view.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            // connTimeOut is in milliseconds, so the connection gets 5 seconds. Both callbacks
            // hide the loading view, and an error asks for the no-network view.
            DeviceUtils.buildPostParams().url("http://api.example/app/aprovalProcess/findNodes.action").addParams("phaseProcessId", phaseProcessId).tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                }

                @Override
                public void onResponse(String response) {
                    setNoNetworkVisible(false);
                    setLoadingVisible(false);
                    LogUtils.logLong("报审报建数据：" + response);
                    parseDetail(response);
                }
            });
        }
    }

    @Override
    public void onHide() {
        // onHide runs before onShow in onCreate, so both status views start hidden and the list
        // has its layout manager before any reply can set an adapter.
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
    }

    private void parseDetail(String response) {
        ReportDetail reportDetail = JsonUtils.fromJson(response, ReportDetail.class);
        // A reply that does not parse, or that lacks head or body, is handled like a network
        // failure: the no-network view plus a toast.
        if (reportDetail == null || reportDetail.head == null || reportDetail.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
        } else {
            // A server-side failure only shows head.msg. The list keeps the adapter it had, and on
            // first load that is none.
            if (!reportDetail.head.success) {
                ToastUtils.showToast(reportDetail.head.msg);
            } else {
                // A null or empty node list sets no adapter, so the list stays blank with no
                // message.
                if (reportDetail.body.nodes != null && !reportDetail.body.nodes.isEmpty()) {
                    ReportDetailAdapter reportDetailAdapter = new ReportDetailAdapter(this, stepNum, stepName, color, reportDetail.body.nodes);
                    recyclerView.setAdapter(reportDetailAdapter);
                }
            }
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(activity, ReportSearchActivity.class));
                break;

            case R.id.iv_share:
                // The share board gets a fixed link, title and description, the same as on the
                // process screen, with null as the third argument.
                AppActionUtils.showShareBoard(activity
                        , "news.example/share/bsbj.jsp"
                        , null
                        , "医院报批报建全流程"
                        , "了解医院报批报建全流程及各阶段的工作项；了解每个节点的审批工作流程；快速查找定位您的报批材料去哪个部门办理");
                break;
        }
    }
}
