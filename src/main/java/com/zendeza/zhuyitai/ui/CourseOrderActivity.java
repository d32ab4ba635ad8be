/*
 * Collects name, phone, company and email for a courseware booking and submits them. The submit
 * button runs validateAndSubmit, which checks the fields in order and then calls submitOrder.
 * checkCourseWare is reached after a login: it first asks the server whether this user already has
 * a booking, going to CourseSuccessActivity if so and to validateAndSubmit if not. An invalid
 * login opens LogInActivity with request code 25, and a successful login comes back through
 * onActivityResult into checkCourseWare. Back asks for confirmation while any field has text, and
 * a layout listener hides the bottom bar while the scroll view shrinks.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.CourseWare;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class CourseOrderActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    MaterialEditText editName;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_company)
    MaterialEditText editCompany;
    @BindView(R.id.edit_email)
    MaterialEditText editEmail;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * 添加背景透明、不显示提示文字的加载遮罩
     */
    @Override
    protected void showLoading() {
        // The overlay sits on top of the whole decor view and is padded down by the status bar
        // height, so it starts below the status bar.
        loadingView = inflater.inflate(R.layout.layout_loading, (ViewGroup) decorView, false);
        loadingView.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        // Returning true consumes every touch, so the form underneath cannot be edited or
        // submitted again while a request runs.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        loadingView.findViewById(R.id.layout_loading)
                .setBackgroundResource(android.R.color.transparent);
        loadingView.findViewById(R.id.tip).setVisibility(View.GONE);
        ((ViewGroup) decorView).addView(loadingView);
    }

    /**
     * Asks whether the stored user already has a booking. A count above zero skips the form and
     * shows the success screen; zero runs the normal validation and submit. A successful head with
     * no body only shows a toast.
     */
    private void checkCourseWare() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        setLoadingVisible(true);
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/chcc/courseWare/findCourseWareByUserId.action")
                .addParams("token", userToken)
                .addParams("user_id", userId)
                .tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("预约课件：" + response);
                        setLoadingVisible(false);
                        // An invalid login starts LogInActivity for request 25, and
                        // onActivityResult re-runs this check when that activity reports
                        // login_success.
                        if (!isLoginValid(response)) {
                            Intent intent = new Intent(activity, LogInActivity.class);
                            intent.putExtra("log_in_type", 3);
                            activity.startActivityForResult(intent, 25);
                        }
                        CourseWare courseWare = JsonUtils.fromJson(response, CourseWare.class);
                        if (courseWare != null && courseWare.head != null) {
                            if (courseWare.head.success) {
                                if (courseWare.body == null) {
                                    ToastUtils.showToast("网络异常，请稍后重试");
                                    return;
                                }
                                if (courseWare.body.count > 0) {
                                    startActivity(new Intent(activity, CourseSuccessActivity.class));
                                    finish();
                                } else {
                                    validateAndSubmit();
                                }
                            } else {
                                ToastUtils.showToast(courseWare.head.msg);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, for example when the login screen is closed without setting a result,
        // goes straight to the base class.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Only request 25 with login_success true restarts the flow. It restarts with
        // checkCourseWare rather than submitOrder, so an existing booking is found first.
        if (requestCode == 25) {
            boolean loginSuccess = data.getBooleanExtra("login_success", false);
            if (loginSuccess) {
                checkCourseWare();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is immediate only when all four fields are empty; any typed character, even a
        // lone space, brings up the confirm dialog.
        if (editName.getText().length() == 0 && editPhone.getText().length() == 0
                && editCompany.getText().length() == 0 && editEmail.getText().length() == 0) {
            super.onBackPressed();
        } else {
            MaterialDialog.SingleButtonCallback dialogCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // Calls the base implementation directly. Calling onBackPressed() here would
                    // re-enter this override and reopen the dialog, because the fields still hold
                    // text.
                    CourseOrderActivity.super.onBackPressed();
                }
            };
            DialogUtils.showOptionalConfirmDialog(context, "确定要离开当前页面？", "离开填写页后，当前的操作会取消，请谨慎操作！",
                    "确认离开", "继续填写", dialogCallback);
        }
    }

    /**
     * Tapping submit validates directly, without the existing-booking check that checkCourseWare
     * performs.
     */
    @OnClick(R.id.button_submit)
    public void onViewClicked() {
        validateAndSubmit();
    }

    /**
     * 验证并提交
     */
    public void validateAndSubmit() {
        // Checks run in a fixed order and stop at the first failure: an empty name together with a
        // bad phone shows only the name toast. The phone goes through RegexUtils.isPhoneNumber,
        // while company and email are checked only for being non-empty.
        if (editName.getText().length() == 0) {
            ToastUtils.showToast("请输入姓名");
        } else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号码");
        } else if (editCompany.getText().length() == 0) {
            ToastUtils.showToast("请输入单位名称");
        } else if (editEmail.getText().length() == 0) {
            ToastUtils.showToast("请输入您的邮箱地址");
        } else {
            submitOrder();
        }
    }

    /**
     * 提交预约信息
     */
    private void submitOrder() {
        // Sends the four field values together with the stored user id and token; the token falls
        // back to a fixed default string when none is stored.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        setLoadingVisible(true);
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/chcc/courseWare/addCourseWare.action")
                .addParams("token", userToken)
                .addParams("user_id", userId)
                .addParams("name", editName.getText().toString())
                .addParams("phone", editPhone.getText().toString())
                .addParams("unit", editCompany.getText().toString())
                .addParams("email", editEmail.getText().toString())
                .tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        LogUtils.logLong("信息提交：" + response);
                        if (!isLoginValid(response)) {
                            Intent intent = new Intent(activity, LogInActivity.class);
                            intent.putExtra("log_in_type", 3);
                            activity.startActivityForResult(intent, 25);
                        }
                        CourseWare courseWare = JsonUtils.fromJson(response, CourseWare.class);
                        if (courseWare != null && courseWare.head != null) {
                            // On success it opens CourseSuccessActivity and finishes this screen.
                            // A failure head shows the server's msg, and an unparseable reply does
                            // nothing beyond hiding the overlay.
                            if (courseWare.head.success) {
                                startActivity(new Intent(activity, CourseSuccessActivity.class));
                                finish();
                            } else {
                                ToastUtils.showToast(courseWare.head.msg);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_order;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a Umeng analytics event each time the screen is created.
        MobclickAgent.onEvent(activity, "064");
        // 软键盘弹出时隐藏底部栏，收起后再显示
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtils.logLong(bottom + "===" + oldBottom);
                // Values are in pixels, and changes of 200 or less are ignored. If bottom goes
                // from 1800 to 1000, the difference is 800 and the bar hides; going back gives 800
                // the other way and the bar shows; a 150 pixel change does neither.
                if (oldBottom - bottom > 200) {
                    layoutBottom.setVisibility(View.GONE);
                } else if (bottom - oldBottom > 200) {
                    // Showing is posted 10 ms later rather than done inside the layout callback,
                    // while hiding happens immediately.
                    layoutBottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutBottom.setVisibility(View.VISIBLE);
                        }
                    }, 10);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
