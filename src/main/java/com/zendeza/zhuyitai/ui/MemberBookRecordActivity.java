/*
 * Lists the book records the signed-in user has claimed. onCreate calls onHide to set the title,
 * the empty-state text, the list layout and the overlay views, with loading on. It then calls
 * onShow, which checks connectivity and posts the stored user id and token under this activity's
 * toString tag, which onDestroy cancels. The response goes to showRecords, which fills the list.
 * The no-data layout appears when the list is empty or the response cannot be read.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MemberBookRecordsRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.MemberBookRecord;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * 领取记录页面
 */
public class MemberBookRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;

    @BindView(R.id.text_no_data)
    TextView textNoData;

    private MemberBookRecordsRecyclerAdapter recordsAdapter;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells the list that its own size does not depend on the adapter's
        // content.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void showRecords(String response) {
        MemberBookRecord memberBookRecord = JsonUtils.fromJson(response, MemberBookRecord.class);
        // An unreadable or incomplete response only shows the empty-state layout, with no message.
        if (memberBookRecord == null || memberBookRecord.head == null || memberBookRecord.body == null) {
            layoutNoData.setVisibility(View.VISIBLE);
            return;
        }
        if (memberBookRecord.head.success) {
            // A new adapter is built for each successful response, even an empty one, so any
            // earlier list is replaced.
            recordsAdapter = new MemberBookRecordsRecyclerAdapter(activity, memberBookRecord.body);
            mRecyclerView.setAdapter(recordsAdapter);
            if (memberBookRecord.body.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.GONE);
            }
        } else {
            // On a server failure only the message is shown, and the empty-state layout keeps
            // whatever visibility it had.
            ToastUtils.showToast(memberBookRecord.head.msg);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (CommonUtils.getNetworkType(context) == 0) { // 网络不可用
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // Missing preferences fall back to an empty user id and a placeholder token, and the
        // request is still sent with them.
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        DeviceUtils.buildPostParams().url("http://api.example/app/knowledgeMemberOrder/selectBookRecord.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(this.toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // After the base callback's handling, the loading view is swapped for the
                // no-network view.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                showRecords(response);
            }
        });
    }

    @Override
    public void onHide() {
        setToolbarTitle("领取记录");
        textNoData.setText("暂无领取记录");
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(true);
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide must run first so the list layout and overlays exist before onShow hides or shows
        // them.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
