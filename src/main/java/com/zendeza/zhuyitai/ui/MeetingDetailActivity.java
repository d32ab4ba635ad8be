/*
 * Shows one meeting's detail screen from a forum id and title passed in the launching Intent.
 * Loading is a chain of two POST requests: onShow fetches the forum info, and its success hands
 * the raw JSON to loadAdvert. loadAdvert fetches an advert picture and only then calls
 * showMeetingDetail, which parses the stored detail JSON and builds the adapter. The advert URL
 * lands in the advertPic field before the adapter is created, so the adapter gets the value from
 * this load. Both requests carry the activity's toString() as a tag, which onDestroy uses to
 * cancel anything still pending.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MeetingDetailAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.MeetingDetail;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

public class MeetingDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private MeetingDetailAdapter adapter;

    /**
     * Read from the Intent in onCreate and sent as the forumId parameter; null if the extra is
     * absent.
     */
    private String forumId;
    private String meetTitle;
    /**
     * Picture URL from the advert request; keeps its previous value, null at first, when that
     * request reports failure. It is passed as-is to the adapter.
     */
    private String advertPic;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        // Checks noNetworkView for null before switching it between VISIBLE and GONE; GONE also
        // frees its layout space.
        if (noNetworkView != null) {
            if (visible) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public void onShow() {
        int availableNetwork = CommonUtils.getNetworkType(this);
        // A network type of 0 is treated as no connection: no request is sent, and the no-network
        // view replaces the spinner.
        if (availableNetwork == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // Defaults to an empty string when no user_id is stored, and that empty value is still
        // sent.
        final String backupUserId = PrefsUtils.getConfigString(activity, "user_id", "");
        // The tag ties the call to this activity instance so onDestroy can cancel it. The 5000 ms
        // connect timeout sends slow connections to onError.
        DeviceUtils.buildPostParams()
                .url("http://app2.meeting-service.example/app/chccForum/getForumInfo.action")
                .addParams("forumId", forumId)
                .addParams("userId", backupUserId)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // super.onError runs the LoginCheckCallback handling first; then the
                        // screen switches to the no-network state.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The detail JSON is not parsed yet. It is carried through the advert
                        // request so the list is built only after advertPic is known.
                        loadAdvert(response);
                    }
                });
    }

    @Override
    public void onHide() {
        // showLoading and showNoNetwork are each followed by hiding the same view. Both end up
        // hidden until a request decides which one to show.
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        initRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forumId = getIntent().getStringExtra("forumId");
        meetTitle = getIntent().getStringExtra("meetTitle");
        // The analytics event is sent only when both extras are present and non-empty, once per
        // onCreate.
        if (!TextUtils.isEmpty(forumId) && !TextUtils.isEmpty(meetTitle)) {
            trackMeetingEvent(forumId, meetTitle);
            LogUtils.logLong("统计论坛");
        }
        // Order matters: onHide sets up the list and hides both status views before
        // setLoadingVisible(true) shows the spinner and onShow starts the request.
        onHide();
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity's toString(); both requests of
        // the chain use that tag.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the whole two-request chain from the start.
        setLoadingVisible(true);
        onShow();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter content changes do not change its own
        // size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void loadAdvert(final String detailJson) {
        int availableNetwork = CommonUtils.getNetworkType(this);
        // If the network dropped between the two requests, the detail JSON already received is
        // discarded and the no-network view is shown.
        if (availableNetwork == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // Sends advertPage 2; the help list screen sends 8.
        DeviceUtils.buildPostParams()
                .url("http://app2.meeting-service.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "2")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed advert request also drops the detail and leaves the screen in
                        // the no-network state.
                        setNoNetworkVisible(true);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        AdInConstruct adInConstruct = JsonUtils.fromJson(response,
                                AdInConstruct.class);
                        // A response that does not parse, or lacks head or body, is treated as a
                        // network error, and the detail is not shown.
                        if (adInConstruct == null || adInConstruct.head == null || adInConstruct.body == null) {
                            setNoNetworkVisible(true);
                            setLoadingVisible(false);
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            return;
                        }
                        AdInConstruct.HeadBean headBean = adInConstruct.head;
                        AdInConstruct.BodyBean bodyBean = adInConstruct.body;
                        // A server-side advert failure is not fatal: its message is shown and the
                        // detail is still displayed, with advertPic unchanged.
                        if (!headBean.success) {
                            ToastUtils.showToast(headBean.msg);
                            setLoadingVisible(false);
                            showMeetingDetail(detailJson);
                            return;
                        }

                        // Stored in the field, not passed along, so that showMeetingDetail reads
                        // it when building the adapter.
                        advertPic = bodyBean.advert_pic;
                        setLoadingVisible(false);
                        showMeetingDetail(detailJson);
                    }
                });
    }

    private void showMeetingDetail(String response) {
        final MeetingDetail detail = JsonUtils.fromJson(response, MeetingDetail.class);
        // This path does not touch the spinner; both callers hide it before calling here.
        if (detail == null || detail.head == null || detail.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查网络后重试");
            return;
        }
        MeetingDetail.HeadBean headBean = detail.head;
        if (!headBean.success) {
            ToastUtils.showToast(headBean.msg);
            return;
        }

        // The share button appears only when the response carries a share URL. The listener
        // captures detail, so it shares this response's values.
        if (!TextUtils.isEmpty(detail.body.shareUrl)) {
            mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppActionUtils.showShareBoard(activity, detail.body.shareUrl,
                            detail.body.sharePic, detail.body.shareTitle, detail.body.shareInfo);
                }
            });
            mIvShare.setVisibility(View.VISIBLE);
        } else {
            mIvShare.setVisibility(View.GONE);
        }
        // A new adapter is made on each successful load, so a refresh replaces the whole list.
        adapter = new MeetingDetailAdapter(this, detail.body, advertPic);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sends analytics event "36" through MobclickAgent with the meeting id and title as
     * attributes, then logs the title.
     */
    public void trackMeetingEvent(String meetId, String meetTitle) {
        HashMap<String, String> map = new HashMap<>();
        map.put("MeetId", meetId);
        map.put("Title", meetTitle);
        MobclickAgent.onEvent(this, "36", map);
        LogUtils.logLong("统计 --- " + meetTitle);
    }
}
