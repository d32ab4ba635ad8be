/*
 * Course-ware screen whose order button checks login and then asks the server whether the stored
 * user already has a booking. loadCourseWares posts the saved token and user id and hides the
 * loading overlay when either a reply or an error arrives. Depending on the reply's body.count, it
 * either opens CourseSuccessActivity and closes itself or opens CourseOrderActivity on top. When
 * isLoginValid rejects the reply, LogInActivity is started with request code 25, and
 * onActivityResult reruns the load if that screen reports success.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.CourseWare;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class CourseWareActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_ware;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void showLoading() {
        // Inflated against the decor view to get layout params but attached by hand below; top
        // padding equal to the status bar height keeps its content below the status bar.
        loadingView = inflater.inflate(R.layout.layout_loading, (ViewGroup) decorView, false);
        loadingView.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0,0);
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps taps from reaching the screen beneath while the
                // overlay is up.
                return true;
            }
        });
        loadingView.findViewById(R.id.layout_loading).setBackgroundResource(android.R.color.transparent);
        loadingView.findViewById(R.id.tip).setVisibility(View.GONE);
        ((ViewGroup)decorView).addView(loadingView);

        // Attached now and then switched off, so loadCourseWares later only toggles it with
        // setLoadingVisible.
        setLoadingVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data there is no login flag to read, so the base class handles the
        // result.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            // 25 is the request code used when onResponse starts LogInActivity; the load is
            // retried only when the extra login_success is true, whatever resultCode is.
            case 25:
                boolean isLoginSuccess = data.getBooleanExtra("login_success", false);
                if (isLoginSuccess) {
                    loadCourseWares();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        MobclickAgent.onEvent(activity, "063");
    }

    private void loadCourseWares() {
        //检查网络
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        setLoadingVisible(true);
        // A missing user id is sent as an empty string and a missing token as a fixed placeholder,
        // so the request is still made.
        String instanceId = PrefsUtils.getConfigString(activity,
                "user_id", "");
        String token = PrefsUtils.getConfigString(activity,
                "user_token", "暂无");
        // Tagged with this activity's toString and limited to 5000 ms; both the error callback and
        // the response callback hide the overlay that was shown just above.
        DeviceUtils.buildPostParams()
                .url("https://app2.course-app.example/app/chcc/courseWare/findCourseWareByUserId.action")
                .addParams("token", token)
                .addParams("user_id", instanceId)
                .tag(toString())
                .build()
                .timeout(5000L)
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
                        boolean isLoginValid = isLoginValid(response);
                        if (!isLoginValid) {
                            Intent backIntent = new Intent(activity,
                                    LogInActivity.class);
                            backIntent.putExtra("log_in_type", 3);
                            activity.startActivityForResult(backIntent, 25);
                        }
                        // A reply that doesn't parse or has no head ends without a message; a head
                        // whose success is false shows its msg.
                        CourseWare courseWare = JsonUtils.fromJson(response, CourseWare.class);
                        if (courseWare != null) {
                            CourseWare.HeadEntity head = courseWare.head;
                            if (head != null) {
                                if (!head.success) {
                                    ToastUtils.showToast(head.msg);
                                } else {
                                    CourseWare.BodyEntity body = courseWare.body;
                                    if (body == null) {
                                        ToastUtils.showToast("网络异常，请稍后重试");
                                    } else if (body.count > 0) {//有预约
                                        startActivity(new Intent(activity,
                                                CourseSuccessActivity.class));
                                        finish();
                                    } else {//没有预约
                                        startActivity(new Intent(activity,
                                                CourseOrderActivity.class));
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    @OnClick(R.id.button_order)
    public void onViewClicked() {
        // When the check reports no login, nothing is loaded here; the same value 3 is sent as
        // log_in_type in onResponse.
        boolean isLogin = UserUtils.checkLoginAndRedirect(activity, 3);
        if (!isLogin) return;
        loadCourseWares();
    }
}
