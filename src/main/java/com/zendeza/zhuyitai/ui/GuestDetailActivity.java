/*
 * Loads one guest's profile from the server and shows it: photo, name, work units, an expert badge
 * and a list of the guest's conference topics. Each topic row opens the forum's meeting page and
 * has its own follow toggle. onCreate reads the guest id, activity id and type from the launching
 * intent, turns on the loading state and calls onShow. onShow posts the request, and its response
 * callback passes the JSON to showDetail. Each successful render also sends an analytics event
 * that names the guest.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.GuestDetail;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.HashMap;

import okhttp3.Call;

public class GuestDetailActivity extends BaseActivity {
    @BindView(R.id.sdv_head)
    SimpleDraweeView mSdvHead;
    @BindView(R.id.pft_guest_name)
    PFLightTextView mPftGuestName;
    @BindView(R.id.ptv_post_unit)
    PFLightTextView mPtvPostUnit;
    @BindView(R.id.iv_expert)
    ImageView mIvExpert;
    @BindView(R.id.pft_expert_info)
    PFLightTextView mPftExpertInfo;
    @BindView(R.id.ll_conference)
    LinearLayout mLlConference;
    private String guestId;
    private String activeId;
    private String guestType;

    /**
     * Starts the screen with only a guest id and a type; activeId is then absent, and onCreate
     * replaces it with an empty string.
     */
    public static void start2(Context activity, String id, String type) {
        Intent intent = new Intent(activity, GuestDetailActivity.class);
        intent.putExtra("guestId", id);
        intent.putExtra("guestType", type);
        activity.startActivity(intent);
    }

    /**
     * Parses the response into GuestDetail. A failed parse or a missing head or body falls through
     * to the network-error toast at the end, while a head with success false shows the server's
     * own message.
     */
    private void showDetail(String response) {
        final GuestDetail detail = JsonUtils.fromJson(response, GuestDetail.class);
        if (detail != null && detail.head != null && detail.body != null) {
            if (detail.head.success) {
                ImageLoader.loadImage(mSdvHead, detail.body.headPic);
                mPftGuestName.setText(detail.body.name);
                trackGuestView(guestId, detail.body.name);
                // Only a guest type of exactly "0" shows the expert badge; any other value,
                // including null, hides it.
                if ("0".equals(guestType)) {
                    mIvExpert.setVisibility(View.VISIBLE);
                } else {
                    mIvExpert.setVisibility(View.GONE);
                }
                if (detail.body.workInfo != null && !detail.body.workInfo.isEmpty()) {
                    String text = "";
                    // Adds a newline after each entry, so entries A and B become A, newline, B,
                    // newline, including the trailing newline.
                    for (String workInfo : detail.body.workInfo) {
                        text += workInfo + "\n";
                    }
                    mPtvPostUnit.setText(text);
                    mPtvPostUnit.setVisibility(View.VISIBLE);
                } else {
                    mPtvPostUnit.setVisibility(View.GONE);
                }
                if (detail.body.topicInfo != null && !detail.body.topicInfo.isEmpty()) {
                    for (GuestDetail.BodyBean.TopicInfoBean topic : detail.body.topicInfo) {
                        // Each topic gets its own inflated row appended to mLlConference; rows
                        // already in the container are kept.
                        View child = View.inflate(this, R.layout.item_guest_detail, null);
                        final PFLightTextView title = (PFLightTextView) child.findViewById(R.id.ptv_meeting_title);
                        PFLightTextView forum = (PFLightTextView) child.findViewById(R.id.ptv_forum);
                        PFLightTextView date = (PFLightTextView) child.findViewById(R.id.ptv_date);
                        PFLightTextView position = (PFLightTextView) child.findViewById(R.id.ptv_position);
                        final ImageView attentionView = (ImageView) child.findViewById(R.id.iv_attention);
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent meetingIntent = new Intent(activity, MeetingDetailActivity.class);
                                meetingIntent.putExtra("forumId", topic.forumId);
                                meetingIntent.putExtra("meetTitle", topic.forumName);
                                startActivity(meetingIntent);
                            }
                        });
                        // The span covers characters 0 to 6, which is exactly the six-character
                        // bracketed label, so only the label turns grey and the forum name keeps
                        // the default colour.
                        String forum2 = "[所属论坛] " + topic.forumName;
                        SpannableString spl = new SpannableString(forum2);
                        spl.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color._999999)),
                                0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        forum.setText(spl);
                        title.setText(topic.topicName);

                        // A null or empty place hides the position view instead of showing blank
                        // text.
                        if (TextUtils.isEmpty(topic.forumPlace)) {
                            position.setVisibility(View.GONE);
                        } else {
                            position.setText(topic.forumPlace);
                            position.setVisibility(View.VISIBLE);
                        }

                        // The time line is set only when day, start and end are all present. Start
                        // and end are cut to their first five characters, so 09:00:00 and 10:30:00
                        // give the day, a space, then 09:00-10:30.
                        if (!TextUtils.isEmpty(topic.calendarDay) && !TextUtils.isEmpty(topic.topicStartTime) && !TextUtils.isEmpty(topic.topicEndTime)) {
                            String _time = "";
                            String start = TextUtils.substring(topic.topicStartTime, 0, 5);
                            String end = TextUtils.substring(topic.topicEndTime, 0, 5);
                            _time = topic.calendarDay + " " + start + "-" + end;
                            date.setText(_time);
                        }
                        // The drawable id is also stored as the view's tag, so the click handler
                        // can read the current follow state back from the view.
                        if ("1".equals(topic.isConcern)) {
                            attentionView.setImageResource(R.drawable.followed7_small);
                            attentionView.setTag(R.drawable.followed7_small);
                        } else {
                            attentionView.setImageResource(R.drawable.attention2_small);
                            attentionView.setTag(R.drawable.attention2_small);
                        }
                        attentionView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Does nothing unless UserUtils.checkLogin passes for this
                                // activity.
                                if (!UserUtils.checkLogin(activity)) {
                                    return;
                                }
                                final String userId = PrefsUtils.getConfigString(activity, "user_id", "");
                                // Passes "1" when the icon currently shows the followed drawable
                                // and "0" otherwise. The icon view itself also goes to
                                // toggleTopicConcern, together with the topic id and name.
                                String concernFlag = (R.drawable.followed7_small == (int) (Integer) attentionView.getTag()) ? "1" : "0";
                                AppActionUtils.toggleTopicConcern(activity, attentionView, userId
                                        , topic.topicId, topic.topicName, concernFlag, false);
                            }
                        });
                        mLlConference.addView(child);
                    }
                    mLlConference.setVisibility(View.VISIBLE);
                } else {
                    mLlConference.setVisibility(View.GONE);
                }
                // The profile text is set whether or not any topics or work entries were present.
                mPftExpertInfo.setText(detail.body.guestProfile);
                return;
            } else {
                ToastUtils.showToast(detail.head.msg);
                return;
            }
        }
        ToastUtils.showToast("网络异常，请稍后重试");
    }

    public void trackGuestView(String guestId, String guestName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("GuestId", guestId);
        params.put("GuestName", guestName);
        // Reports the view to Umeng analytics under event id 055, with the guest id and name as
        // attributes.
        MobclickAgent.onEvent(activity, "055", params);
        LogUtils.logLong("统计 --- " + guestName);
    }

    @Override
    public void onShow() {
        // A network type of 0 is treated as no connection: no request is posted, and the
        // no-network state replaces the loading state.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        // Posts guestId, activeId, type and the stored user id, which is empty when none is saved.
        // The request is tagged with this activity's toString and gives up connecting after 5000
        // ms.
        DeviceUtils.buildPostParams().url("http://api.example/app/chccForum/getGuestInfo.action")
                .addParams("guestId", guestId)
                .addParams("activeId", activeId)
                .addParams("type", guestType)
                .addParams("userId", userId)
                .tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On any request failure the spinner stops and the no-network state is shown;
                // showDetail is not called.
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                setLoadingVisible(false);
                showDetail(response);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guestId = getIntent().getStringExtra("guestId");
        activeId = getIntent().getStringExtra("activeId");
        guestType = getIntent().getStringExtra("guestType");
        // Turns a missing or empty activeId into an empty string before it is sent as a request
        // parameter.
        if (TextUtils.isEmpty(activeId)){
            activeId="";
        }
        // The loading state is switched on and the no-network state off before onShow runs; onShow
        // can reverse both when there is no connection.
        showLoading();
        setLoadingVisible(true);
        showNoNetwork();
        setNoNetworkVisible(false);
        onShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guest_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }
}
