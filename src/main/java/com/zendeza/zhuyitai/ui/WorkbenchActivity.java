/*
 * Shows an expert's workbench figures: cumulative income, withdrawable amount and completed
 * invitations. onCreate runs onHide first, which styles the figures, sets up the toolbar, the
 * loading and no-network states and the tap handlers. It then runs onShow, which starts the
 * request whose callbacks switch those states. A successful response is parsed into Workbench by
 * showWorkbench, which fills the three text views. The request is tagged with this instance's
 * toString() so that onDestroy can cancel it.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Workbench;
import com.zendeza.zhuyitai.utils.HttpManager;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.common.ResultCallback;

import okhttp3.Call;

/**
 * 专家工作台
 */
public class WorkbenchActivity extends BaseActivity {

    @BindView(R.id.image_tip)
    ImageView imageTip;
    @BindView(R.id.text_sum_price)
    TextView textSumPrice; // 累计收入
    @BindView(R.id.text_can_money)
    TextView textCanMoney; // 可提现
    @BindView(R.id.text_complete)
    TextView textComplete; // 完成邀约
    @BindView(R.id.layout_account)
    FrameLayout layoutAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup has to come before loading, because the request callbacks in onShow switch the
        // states that onHide prepares.
        onHide();
        onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workbench;
    }

    @Override
    public void onHide() {
        // Fake bold draws the figures bold through the paint itself, without needing a bold
        // typeface.
        textSumPrice.getPaint().setFakeBoldText(true);
        textCanMoney.getPaint().setFakeBoldText(true);
        textComplete.getPaint().setFakeBoldText(true);
        initToolbar();
        showLoading();
        showNoNetwork();
        // The screen starts in the loading state, and the no-network view stays hidden until a
        // check or request fails.
        setNoNetworkVisible(false);
        setLoadingVisible(true);

        layoutAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BindBankCardActivity.class));
            }
        });

        imageTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip icon opens a fixed page in H5Activity, passing it through the h5_url and
                // toolbar_title extras.
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("h5_url", "http://www.homeportal.example/dynamic-pages/web/protocol.jsp");
                intent.putExtra("toolbar_title", "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 counts as no connection: the code shows a toast and the no-network
        // state, hides loading and never sends the request.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setNoNetworkVisible(true);
            setLoadingVisible(false);
            return;
        }
        // A missing token is sent as the placeholder "暂无", and a missing user_id is sent as an
        // empty string.
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        String user_id = PrefsUtils.getConfigString(context, "user_id", "");
        // The tag is this activity's toString(), the same key that onDestroy cancels. The connect
        // timeout is 5000 ms.
        HttpManager.newRequest()
                .url("http://app2.homeportal.example/app/order/expertDesk.action")
                .addParams("user_id", user_id)
                .addParams("token", token)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the no-network state replaces the loading state.
                        super.onError(call, e);
                        setNoNetworkVisible(true);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The states are cleared and data shown only when checkLoginAndRedirect
                        // returns true. Otherwise the loading state is left as it is.
                        if (checkLoginAndRedirect(response)) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(false);
                            showWorkbench(response);
                        }
                    }
                });
    }

    private void showWorkbench(String response) {
        Workbench workbench = JsonUtils.fromJson(response, Workbench.class);
        // A null parse result or a missing head is only logged, and the views keep their current
        // text.
        if (workbench != null && workbench.head != null) {
            // When the server reports failure, its head.msg is shown as a toast and the figures
            // stay unchanged.
            if (!workbench.head.success) {
                ToastUtils.showToast(workbench.head.msg);
                return;
            }
            if (workbench.body != null) {
                // Both amounts go through formatTwoDecimals, while cash_times is appended as it
                // is, followed by "次".
                textSumPrice.setText("¥" + CommonUtils.formatTwoDecimals(workbench.body.income_total));
                textCanMoney.setText("可提现  " + CommonUtils.formatTwoDecimals(workbench.body.can_cash));
                textComplete.setText("完成邀约  " + workbench.body.cash_times + "次");
            }
        } else {
            LogUtils.logLong("接口返回空，或者json to bean 转换错误");
        }
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any call still in flight from onShow, so its callbacks don't update the views of
        // a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(toString());
    }


}
