/*
 * Shows a member's rights page. On creation it wires the fixed click handlers and shows the
 * loading state, then posts the stored user id and token to the member index endpoint and fills
 * the views from the parsed reply. onHide must run before onShow, because it installs the loading
 * and no-network views that onShow and its callbacks toggle. Each request is tagged with the
 * activity's toString() so that onDestroy can cancel any request still in flight. A new intent
 * reruns the request with loading shown, and two permission request codes get their own handling.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.MemberRights;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.view.MemberQrCodePopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * View fields are filled by the binding class before any lifecycle method here reads them, so
 * every handler assumes they are non-null.
 */
public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.text_open_record)
    PFLightTextView textOpenRecord;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.image_head)
    SimpleDraweeView imageHead;
    @BindView(R.id.text_name)
    PFLightTextView textName;
    @BindView(R.id.text_date)
    PFLightTextView textDate;
    @BindView(R.id.text_renew)
    PFLightTextView textRenew;
    @BindView(R.id.image_guide)
    ImageView imageGuide;
    @BindView(R.id.text_sum_day)
    PFLightTextView textSumDay;
    @BindView(R.id.text_sum_price)
    PFLightTextView textSumPrice;
    @BindView(R.id.text_frequency)
    PFLightTextView textFrequency;
    @BindView(R.id.text_friends)
    PFLightTextView textFriends;
    @BindView(R.id.layout_receive)
    LinearLayout layoutReceive;
    @BindView(R.id.text_received)
    PFLightTextView textReceived;
    @BindView(R.id.text_received_records)
    PFLightTextView textReceivedRecords;
    @BindView(R.id.layout_book)
    RelativeLayout layoutBook;
    @BindView(R.id.layout_course)
    RelativeLayout layoutCourse;
    @BindView(R.id.text_active)
    PFLightTextView textActive;
    @BindView(R.id.text_join)
    PFLightTextView textJoin;
    @BindView(R.id.text_joined)
    PFLightTextView textJoined;
    @BindView(R.id.layout_active)
    RelativeLayout layoutActive;
    @BindView(R.id.text_service_phone)
    PFLightTextView textServicePhone;
    @BindView(R.id.text_service_name)
    PFLightTextView textServiceName;
    @BindView(R.id.image_service_code)
    SimpleDraweeView imageServiceCode;
    @BindView(R.id.text_renew_button)
    PFLightTextView textRenewButton;
    @BindView(R.id.tip_free)
    PFLightTextView tipFree;
    @BindView(R.id.tip_course_title)
    PFLightTextView tipCourseTitle;
    @BindView(R.id.tip_more)
    PFLightTextView tipMore;
    /**
     * Cached course QR popup, reused across clicks while the invite URL it was built with stays
     * the same.
     */
    private MemberQrCodePopup shareDialog;
    /**
     * Taken once from the launching intent and forwarded by the guide image's click handler; it is
     * null when the extra is absent.
     */
    private String h5Url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h5Url = getIntent().getStringExtra("h5_url");
        // onHide sets up the overlays and static listeners first, so that onShow's early return
        // and callbacks have loading and no-network views to toggle.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag string as the request in onShow, so a reply arriving after destruction
        // is dropped instead of touching released views.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    private void renderRights(String body) {
        // A missing body, head or payload is treated like a failed load and shows the no-network
        // view instead of partial data.
        MemberRights rights = JsonUtils.fromJson(body, MemberRights.class);
        if (rights != null && rights.head != null && rights.body != null) {
            // When the server reports failure, only its message is toasted and the views keep
            // whatever an earlier reply put there.
            if (rights.head.success) {
                ImageLoader.loadImage(imageHead, rights.body.user_pic);
                textName.setText("Hi，" + rights.body.nick_name);
                textDate.setText(rights.body.effectiveEndDate + "到期");
                textSumDay.setText(rights.body.together_day);
                textSumPrice.setText(rights.body.full_price);
                textFrequency.setText(rights.body.order_count);
                textFriends.setText(rights.body.transfer_count);
                // 我的书
                if ("0".equals(rights.body.book_select_status)) { // 可领取
                    layoutReceive.setVisibility(View.VISIBLE);
                    textReceived.setVisibility(View.GONE);
                    // Opening book selection is only possible while the status is "0"; in the
                    // other branch the layout is hidden, so any older listener on it can't be
                    // reached.
                    layoutReceive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity,MemberSelectBooksActivity.class));

                        }
                    });
                } else { // 已领取
                    // Any status other than "0", null included, takes this branch.
                    layoutReceive.setVisibility(View.GONE);
                    textReceived.setVisibility(View.VISIBLE);
                }
                // 我的课程
                if (rights.body.xet_invite_url == null) {
                    // A null invite URL becomes empty so that the equals check in the click
                    // handler can't throw; an empty URL still builds a popup.
                    rights.body.xet_invite_url = "";
                }
                String inviteUrl = rights.body.xet_invite_url;
                layoutCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is built only on the first click or when a refresh brought a
                        // different URL; otherwise the cached one is shown again.
                        if (shareDialog == null || !inviteUrl.equals(shareDialog.getContent())) {
                            shareDialog = new MemberQrCodePopup(activity, inviteUrl);
                        }
                        shareDialog.show();
                    }
                });
                // 我的活动
                textActive.setText(rights.body.active_name);
                // Only the exact string "1" allows joining; null or any other value shows the
                // joined label.
                if ("1".equals(rights.body.chcc_rights)) { // 有权限可参加活动
                    textJoin.setVisibility(View.VISIBLE);
                    textJoined.setVisibility(View.GONE);
                    // Copied into a final local so the handler opens the activity id from this
                    // reply, even if a later refresh changes the field.
                    final String active_id =rights.body.active_id;
                    textJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(activity, ActiveDetailActivity.class);
                            intent.putExtra("activeId",active_id);
                            activity.startActivity(intent);
                        }
                    });
                } else { // 已参加过
                    textJoin.setVisibility(View.GONE);
                    textJoined.setVisibility(View.VISIBLE);
                }
                // 专属客服
                textServicePhone.setText("咨询热线：" + rights.body.hotline);
                // Name and phone are joined by one space only when both are present: name "A" and
                // phone "123" give "A 123", phone only gives "123", and neither gives an empty
                // label.
                String serviceName = "";
                if (!TextUtils.isEmpty(rights.body.customer_service_name)) {
                    serviceName = rights.body.customer_service_name;
                }
                if (!TextUtils.isEmpty(rights.body.customer_service_phone)) {
                    if (!TextUtils.isEmpty(serviceName)) {
                        serviceName += " ";
                    }
                    serviceName += rights.body.customer_service_phone;
                }
                textServiceName.setText(serviceName);
                ImageLoader.loadImage(imageServiceCode, rights.body.customer_code_url);
                final String customer_code_url = rights.body.customer_code_url;
                imageServiceCode.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Vibrates for 36 ms, then offers to save the code image at the URL
                        // captured from this reply.
                        VibratorUtils.vibrate2(activity, 36L);
                        NickNameDialogs.showSavePictureDialog(activity, customer_code_url);
                        return false;
                    }
                });
            } else {
                ToastUtils.showToast(rights.head.msg);
            }
        } else {
            LogUtils.logLong("bean转换错误");
            // The loading view was already hidden by onResponse, so only the no-network view stays
            // visible.
            setNoNetworkVisible(true);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 means no connection, so no request is sent and the loading view
        // gives way to the no-network view.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // An empty user id and a placeholder token are sent when nothing is stored; the server's
        // reply decides what happens next.
        String user_id = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // The connect timeout is 5000 ms; the tag must match the cancelTag call in onDestroy.
        DeviceUtils.buildPostParams().url("http://app2.company.example/app/knowledgeMemberOrder/memberIndex.action")
                .addParams("userId", user_id)
                .addParams("token", token)
                .tag(this.toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Base class handling runs first; afterward loading is hidden and the no-network
                // view shown.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String body) {
                LogUtils.logLong(body);
                // Both overlays are hidden before rendering, because renderRights may show the
                // no-network view again if parsing fails.
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                renderRights(body);
            }
        });
    }

    @Override
    public void onHide() {
        // Each overlay is installed through the base class and then given its start visibility:
        // no-network hidden, loading shown until the request ends.
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(true);

        // 续费
        View.OnClickListener renewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, BecomeMemberActivity.class));
            }
        };
        textRenew.setOnClickListener(renewClickListener);
        textRenewButton.setOnClickListener(renewClickListener);
        // 开通记录
        textOpenRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MemberOpenRecordActivity.class));
            }
        });
        // 完成领取指引
        imageGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,H5Activity.class);
                intent.putExtra("h5_url", h5Url);
                intent.putExtra("has_share", "share");
                startActivity(intent);
            }
        });
        // 领取记录
        textReceivedRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MemberBookRecordActivity.class));
            }
        });
        // 适配UI
        layoutCourse.measure(0, 0);
        int screenWidth = layoutCourse.getMeasuredWidth();
        tipCourseTitle.measure(0, 0);
        int tipWidth = tipCourseTitle.getMeasuredWidth();
        // The tip width plus an 8 dp margin is compared with the course layout's width. For
        // example, 300 px plus 24 px (8 dp at density 3) over 360 px gives 0.9.
        double ratio = (double) (tipWidth + DisplayUtils.dp2px(context, 8.0F)) / screenWidth;
        // Above 0.875, as in that 0.9 example, all four texts on the row are shrunk to size 11
        // together so that they keep the same size.
        if (ratio > 0.875) {
            LogUtils.logLong("长度比大于0.875");
            tipFree.setTextSize(11);
            tipCourseTitle.setTextSize(11);
            textActive.setTextSize(11);
            tipMore.setTextSize(11);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reshows loading before reloading, because the previous load had hidden it.
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                // An empty result array occurs when the request is interrupted, and it is treated
                // the same as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            case 203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant, this saves a fixed image URL rather than the customer code URL
                    // from the reply.
                    ImageLoader.saveImage("http://file.company.example/app/app_code.png");
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            default:
                // Other request codes are left to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
