/*
 * Asks the user to confirm unlinking a third-party account and, on confirm, sends a GET request
 * carrying userId and sysId. The reply is parsed into LogIn, and only a successful head with code
 * 200 makes AccountSafeActivity run unbindWeixin() or unbindWeibo(). accountType is not sent to
 * the server; it only decides which of those two methods runs. Every other outcome ends in a
 * toast.
 */
package com.zendeza.zhuyitai.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.qqtheme.framework.popup.BasicPopup;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.AccountSafeActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * 第三方账号解绑提醒
 */

public class UnbindDialog extends BasicPopup<View> {
    private final LinearLayout contentView;
    private AccountSafeActivity activity;
    private String userId;
    private String sysId;
    private String accountType;

    public UnbindDialog(AccountSafeActivity activity, String userId, String sysId, String accountType) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        this.sysId = sysId;
        this.accountType = accountType;
        setGravity(16);
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate
                (R.layout.dialog_exit_pay, getRootView(), false);
        PFLightTextView titleView = (PFLightTextView) contentView.findViewById(R.id.ptv_title);
        PFLightTextView tipView = (PFLightTextView) contentView.findViewById(R.id.ptv_tip);
        PFLightTextView leftTv = (PFLightTextView) contentView.findViewById(R.id.ptv_left);
        PFLightTextView rightTv = (PFLightTextView) contentView.findViewById(R.id.ptv_right);
        titleView.setText("提示");
        tipView.setText("确定要解除绑定吗？");
        leftTv.setText("取消");
        rightTv.setText("确认");
        // setPadding takes pixels, and these values are set before AutoUtils.auto runs on the
        // content view.
        titleView.setPadding(0, 26, 0, 0);
        tipView.setPadding(0, 25, 0, 50);
        com.zhy.autolayout.utils.AutoUtils.auto(contentView);
        FrameLayout leftLayout = (FrameLayout) contentView.findViewById(R.id.fl_left);
        FrameLayout rightLayout = (FrameLayout) contentView.findViewById(R.id.fl_right);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only the right-hand "确认" area sends the request. The left one only calls dismiss().
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() comes first, so the dialog is already closed while the request runs,
                // and the outcome is reported only by toast.
                dismiss();
                unbind();
            }
        });
    }

    private void unbind() {
        // A network type of 0 shows the no-network toast and sends no request.
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // The connect timeout is 5000 ms, and the LoginCheckCallback below handles both failure
        // and the response text.
        DeviceUtils.buildGetParams().url("http://app2.backend.example/app/platform/updatePlatformStatus.action")
                .addParams("userId", userId)
                .addParams("sysId", sysId)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Only defers to LoginCheckCallback's own error handling; no toast is
                        // shown here.
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply that does not parse to a LogIn (null), or one without a head,
                        // shows the server-busy toast.
                        LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                        if (logIn != null && logIn.head != null) {
                            LogIn.HeadEntity headEntity = logIn.head;
                            // A success of false shows the server message. A success of true with
                            // a code other than 200 also shows the message and leaves the activity
                            // unchanged.
                            if (!headEntity.success) {
                                ToastUtils.showToast(headEntity.msg);
                            } else if (headEntity.code == 200) {
                                // Only accountType "1" calls unbindWeixin(), and any other value,
                                // null included, calls unbindWeibo(). Calling equals on the "1"
                                // literal means a null accountType cannot throw.
                                if ("1".equals(accountType))
                                    activity.unbindWeixin();
                                else
                                    activity.unbindWeibo();
                                ToastUtils.showToast("解绑成功");
                            } else {
                                ToastUtils.showToast(headEntity.msg);
                            }
                        } else {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        }
                    }
                });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
