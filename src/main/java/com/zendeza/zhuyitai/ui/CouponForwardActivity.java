/*
 * Lets the user give a coupon to another account by entering an 11-character phone number. The
 * save button turns blue only at exactly 11 characters, and tapping it opens a confirmation
 * dialog. Confirming runs a phone lookup and, when the lookup's head reports no success, posts the
 * give-coupon request. The result popup closes itself after three seconds through a handler. After
 * a successful give, dismissing the popup or pressing back finishes with result code 1. Both
 * requests are tagged with the activity's toString, so onDestroy cancels them and any pending
 * handler messages together.
 */
package com.zendeza.zhuyitai.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SuccessFailPopup;
import com.zendeza.zhuyitai.view.TwoButtonDialog;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class CouponForwardActivity extends BaseActivity {
  @BindView(R.id.text_save)
  PFLightTextView textSave;
  @BindView(R.id.edit_phone)
  MaterialEditText editPhone;
  @BindView(R.id.text_error)
  PFLightTextView textError;
  @BindView(R.id.loading_view)
  ProgressView loadingView;

  /**
   * Built on the first tap of the save button and reused afterwards, with only its tip text
   * replaced.
   */
  private TwoButtonDialog confirmDialog;
  /**
   * Created on the first server reply; later replies reuse it through showResult.
   */
  private SuccessFailPopup resultDialog;
  private ForwardHandler timerHandler;
  private String couponUserId, pendingText;
  /**
   * Holds the latest reply's success flag; the dismiss listener and onBackPressed both read it
   * when they run, not when they were set up.
   */
  private boolean forwardSuccess = false;


  /**
   * 关闭仍在显示的结果弹窗
   */
  static class ForwardHandler extends Handler {
    /**
     * Holds the activity only weakly, so a delayed message still in the queue does not keep a
     * finished activity reachable.
     */
    private WeakReference<CouponForwardActivity> activityRef;

    public ForwardHandler(CouponForwardActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      CouponForwardActivity activity = activityRef.get();
      // The activity may already be collected, or the user may have closed the popup before the
      // delay ran out, so each case is checked before dismissing.
      if (activity != null && activity.resultDialog != null && activity.resultDialog.isShowing()) {
        activity.resultDialog.dismiss();
      }
    }
  }


  /**
   * Sends userId, token, the typed phone and the intent's couponUserId. If there is no network it
   * hides the spinner here, because findUserByPhone left it visible when chaining into this call.
   */
  private void giveCoupon() {
    if (CommonUtils.getNetworkType(context)
        == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      loadingView.setVisibility(View.GONE);
      return;
    }
    String userId = PrefsUtils.getConfigString(activity, "user_id", "");
    String userToken = PrefsUtils.getConfigString(BaseApplication
        .getAppContext(), "user_token", "暂无");
    loadingView.setVisibility(View.VISIBLE);
    DeviceUtils.buildPostParams()
        .url("https://api.example/app/coupon/giveUserCoupon.action")
        .addParams("userId", userId)
        .addParams("token", userToken)
        .addParams("telPhone", editPhone.getText().toString())
        .addParams("couponUserId", couponUserId)
        .tag(toString())
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override
          public void onError(Call call, Exception e) {
            super.onError(call, e);
            loadingView.setVisibility(View.GONE);
          }

          @Override
          public void onResponse(String response) {
            loadingView.setVisibility(View.GONE);
            LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
            LogUtils.logLong(response);
            if (logIn != null && logIn.head != null) {
              // Assigned before the popup is built or updated, so the dismiss listener later sees
              // this reply's outcome.
              forwardSuccess = logIn.head.success;
              if (resultDialog == null) {
                resultDialog = new SuccessFailPopup(activity, forwardSuccess);
                resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    if (forwardSuccess) {
                      finishWithSuccess();
                    }
                  }
                });
              } else {
                resultDialog.showResult(forwardSuccess);
              }
              resultDialog.show();

              // 3秒后自动关闭结果弹窗
              if (timerHandler == null) {
                timerHandler = new ForwardHandler(CouponForwardActivity.this);
              }
              // The handler ignores the message code, so any queued message dismisses whichever
              // popup is showing when it arrives.
              timerHandler.sendEmptyMessageDelayed(1, 3000);
            } else {
              ToastUtils.showToast("服务器繁忙，请重试");
            }
          }
        });
  }


  /**
   * Sends back result code 1 with the string extra "true", not a boolean.
   */
  private void finishWithSuccess() {
    Intent mIntent = new Intent();
    mIntent.putExtra("forward_coupon_success","true");
    setResult(1, mIntent);
    CouponForwardActivity.this.finish();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_coupon_forward;
  }


  @Override
  protected boolean isHomeAsUpEnabled() {
    return true;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All view setup happens in onHide, so it runs only after the base class has inflated and
    // bound the views.
    onHide();
  }


  @Override
  public void onHide() {
    couponUserId = getIntent().getStringExtra("couponUserId");
    TextViewUtils.bindMaterialEditText(editPhone);
    editPhone.addTextChangedListener(new PhoneTextWatcher());
    // Starts in the same grey, disabled look that PhoneTextWatcher restores whenever the length is
    // not 11.
    textSave.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
    textSave.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
  }


  @Override
  public void onBackPressed() {
    // After a successful give, back also returns the success result instead of the default cancel.
    if (forwardSuccess) {
      finishWithSuccess();
    } else {
      super.onBackPressed();
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Uses the same tag as both requests, so a reply that is still in flight is dropped instead of
    // touching destroyed views.
    OkHttpUtils.getInstance().cancelTag(toString());

    if (timerHandler != null) {
      // Clears the delayed dismiss so the handler does not run after the activity is gone.
      timerHandler.removeCallbacksAndMessages(null);
    }
  }


  /**
   * Reads the phone field again at call time, so it uses the text current when confirm is pressed.
   */
  private void findUserByPhone() {
    if (CommonUtils.getNetworkType(context)
        == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      return;
    }
    loadingView.setVisibility(View.VISIBLE);
    DeviceUtils.buildPostParams()
        .url("http://api.example/app/user/findUserByTelphone.action")
        .addParams("phone", editPhone.getText().toString())
        .tag(toString())
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override
          public void onError(Call call, Exception e) {
            super.onError(call, e);
            loadingView.setVisibility(View.GONE);
          }

          @Override
          public void onResponse(String response) {
            LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
            if (logIn != null && logIn.head != null) {
              // A false success flag leads on to giveCoupon with the spinner still showing. A true
              // flag shows the error text and stops.
              if (!logIn.head.success) {
                textError.setVisibility(View.GONE);
                giveCoupon();
              } else {
                textError.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
              }
            } else {
              ToastUtils.showToast("服务器繁忙，请重试");
              loadingView.setVisibility(View.GONE);
            }
          }
        });
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning false keeps the options menu from being shown.
    return false;
  }


  @OnClick(R.id.text_save)
  public void onClick() {
    // Length counts characters, not digits; any other length makes the tap do nothing.
    if (editPhone.getText().length() == 11) {
      SpannableString spannableString = new SpannableString("您要将会员优惠券赠送给手机号为" + editPhone.getText() + "的好友吗？");
      // The fixed prefix is 15 characters, so offsets 15 to 26 color exactly the 11-character
      // number.
      spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), 15, 26, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      if (confirmDialog == null) {
        View.OnClickListener confirmListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (confirmDialog != null) {
              confirmDialog.dismiss();
            }
            // The listener is made only once, but it still calls findUserByPhone, which reads the
            // current field text, so a reused dialog acts on the latest number.
            findUserByPhone();
          }
        };
        confirmDialog = new TwoButtonDialog(activity, "提示", spannableString, null,
            confirmListener);
      } else {
        confirmDialog.setTip(spannableString);
      }
      confirmDialog.show();
    }
  }


  /**
   * Only afterTextChanged does anything; it switches the save button's look at the same
   * 11-character threshold that onClick checks.
   */
  class PhoneTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
      if (editPhone.getText().length() == 11) {
        textSave.setBackground(DisplayUtils.getDrawable(R.drawable.button_blue_selector));
        textSave.setTextColor(DisplayUtils.getColor(R.color.white));
      } else {
        textSave.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
        textSave.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
      }
    }
  }
}
