/*
 * Shows the detail of one room plan. It reads the plan id and name from the launching Intent and
 * posts them, with the stored user id and token, to a detail endpoint. It then turns the JSON
 * reply into a row of tabs, each backed by an info, web or image fragment. onCreate calls onHide
 * to set the title, button handlers and loading state, then onShow to send the request. onShow
 * runs again on retry, on a matching UpdateRoomPlanDetail event, or on resume once the stored
 * token differs from the one read at creation. houseId, filled from the reply, ties the buy
 * buttons and both EventBus events to the loaded plan.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.RoomPlanDetail;
import com.zendeza.zhuyitai.bean.eventbus.CloseRoomPlanDetail;
import com.zendeza.zhuyitai.bean.eventbus.UpdateRoomPlanDetail;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.H5Fragment;
import com.zendeza.zhuyitai.fragment.ImageFragment;
import com.zendeza.zhuyitai.fragment.RoomPlanInfoFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选配详情界面
 */
public class RoomPlanDetailActivity extends BaseActivity {

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager_tab)
    TouchViewPager viewpagerTab;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.ptv_buy_member)
    PFLightTextView mPtvBuyMember;
    @BindView(R.id.ll_no_member)
    LinearLayout mLlNoMember;
    @BindView(R.id.fl_no_buy)
    FrameLayout mFlNoBuy;
    @BindView(R.id.layout_loading)
    FrameLayout mLayoutLoading;
    @BindView(R.id.layout_no_network)
    FrameLayout mLayoutNoNetwork;
    @BindView(R.id.ptv_buy_roomplan)
    PFLightTextView mPtvBuyRoomplan;

    @BindView(R.id.toolbar_title)
    PFLightTextView toolbarTitle;

    /**
     * Plan id from the Intent; it is sent as houseNo when roomName is the banner marker, otherwise
     * as houseId.
     */
    private String roomId;
    /**
     * Set only from a parsed reply with basic info; until then it is null, so the buy button does
     * nothing and no event id matches.
     */
    private String houseId;
    /**
     * Token read at creation; onResume compares the current stored token against it to decide
     * whether to reload.
     */
    private String userToken;
    private String roomName;

    /**
     * Stays true until a response passes the login check, so onResume does not start a second
     * request while the first is pending.
     */
    private boolean isFirstLoad = true;
    /**
     * Collapse distance in pixels (45dp) that turns the app bar offset into a ratio for the color
     * line.
     */
    private int scrollRange;

    /**
     * Launches the screen; onCreate reads the "id" and "name" extras back.
     */
    public static void start4(Context activity, String id, String roomName) {
        Intent intent = new Intent(activity, RoomPlanDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", roomName);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_detail;
    }


    /**
     * Builds the tabs from a detail reply: an info tab when basic info exists, then up to four
     * optional tabs in a fixed order. A reply missing head or body shows the network error layout;
     * a reply whose head reports failure only shows its message and leaves the tabs untouched.
     */
    private void parseDetail(String body) {
        RoomPlanDetail roomPlanDetail = JsonUtils.fromJson(body, RoomPlanDetail.class);
        if (roomPlanDetail != null && roomPlanDetail.head != null && roomPlanDetail.body != null) {
            if (!roomPlanDetail.head.success) {
                ToastUtils.showToast(roomPlanDetail.head.msg);
                return;
            }

            ArrayList<Fragment> fragments = new ArrayList<>();
            List<String> stringList = new ArrayList<>();


            // A banner launch passes a placeholder name, so the real house name replaces it in the
            // field and the title.
            if ("Banner链接".equals(roomName) && roomPlanDetail.body.basicInfo != null) {
                roomName = roomPlanDetail.body.basicInfo.houseBasic.name;
                toolbarTitle.setText(roomName);
            }
            // The analytics event chosen depends on whether the plan is on sale, and it carries
            // the possibly replaced name.
            if (roomPlanDetail.body.ifSale){
                trackEvent("060",roomId,roomName);
            }else {
                trackEvent("059",roomId,roomName);
            }
            RoomPlanDetail.BodyBean.BasicInfoBean basicInfoBean = roomPlanDetail.body.basicInfo;
            if (basicInfoBean != null) {
                // Kept for the buy buttons and for matching incoming EventBus events.
                houseId = basicInfoBean.houseBasic.houseId;
                RoomPlanInfoFragment roomPlanInfoFragment = new RoomPlanInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", roomPlanDetail.body.basicInfo);
                bundle.putBoolean("isMember", roomPlanDetail.body.isMember);
                bundle.putBoolean("isSale", roomPlanDetail.body.ifSale);
                bundle.putString("price", roomPlanDetail.body.basicInfo.housePrice);
                roomPlanInfoFragment.setArguments(bundle);
                fragments.add(roomPlanInfoFragment);
                stringList.add("基本信息");
            }

            // Each call adds its title and its fragment together, and only when the section has a
            // non-empty url, so titles and fragments stay aligned index by index.
            addInfoTab(roomPlanDetail.body, fragments, stringList, "描述", roomPlanDetail.body.descriptionInfo);
            addInfoTab(roomPlanDetail.body, fragments, stringList, "建筑设备", roomPlanDetail.body.houseDeviceInfo);
            addInfoTab(roomPlanDetail.body, fragments, stringList, "设备清单", roomPlanDetail.body.sheBeiInfo);
            addInfoTab(roomPlanDetail.body, fragments, stringList, "机电要求", roomPlanDetail.body.machInfo);


            if (tabs != null) {
                String[] stringTitles = new String[stringList.size()];
                for (int i = 0; i < stringList.size(); i++) {
                    stringTitles[i] = stringList.get(i);
                }
                // 少于5个
                if (stringList.size() < 5) {
                    tabs.setTabSpaceEqual(true);
                } else {
                    tabs.setTabSpaceEqual(false);
                }
                tabs.setViewPager(viewpagerTab, stringTitles, getSupportFragmentManager(), fragments);
                tabs.setCurrentTab(0, true);
                tabs.notifyDataSetChanged();
            }
            scrollRange = DisplayUtils.dp2px(this, 45.0F);

            // 比例区间:0.2~0.8
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Example: with a 45px range, an offset of -36px gives 0.8 and dims the line
                    // to 0.8, while -9px gives 0.2 and restores it to 1; ratios in between leave
                    // the last value in place.
                    float scaleF = Math.abs((float) verticalOffset / scrollRange);
                    if (scaleF >= 0.8) {
                        tabs.updateColorLine(0.8f, colorLine);
                    } else if (scaleF <= 0.2) {
                        tabs.updateColorLine(1f, colorLine);
                    }
                }
            });
        } else {
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            setNoNetworkVisible(true);
        }
    }


    /**
     * Adds one tab for an optional section. Members viewing a plan on sale get the url as a web
     * page; everyone else gets it as an image whose aspect ratio comes from imgSize.
     */
    private void addInfoTab(RoomPlanDetail.BodyBean body, ArrayList<Fragment> fragments, List<String> stringList, String title, RoomPlanDetail.BodyBean.OtherBean otherInfo) {
        if (otherInfo != null && !TextUtils.isEmpty(otherInfo.url)) {
            stringList.add(title);

            if (body.ifSale && body.isMember) {
                // 选购
                Fragment h5fragment = new H5Fragment();
                Bundle h5bundle = new Bundle();
                h5bundle.putString("h5_url", otherInfo.url);
                h5bundle.putString("h5_not_drag", "h5_not_drag");
                h5fragment.setArguments(h5bundle);
                fragments.add(h5fragment);
            } else {
                // 非选购
                Fragment imageFragment1 = new ImageFragment();
                float scale = 1f;

                // 图片尺寸格式: 宽x高
                if (!TextUtils.isEmpty(otherInfo.imgSize)) {
                    // Example: "1080x1920" gives scale 0.5625; a value without an "x" or with
                    // non-numeric parts throws, is caught, and leaves scale at 1.
                    String[] split = otherInfo.imgSize.split("x");
                    try {
                        float realWidth = Float.parseFloat(split[0]);
                        float realHeight = Float.parseFloat(split[1]);
                        scale = realWidth / realHeight;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Bundle imageBundle1 = new Bundle();
                imageBundle1.putString("picPath", otherInfo.url);
                imageBundle1.putFloat("scale", scale);
                imageFragment1.setArguments(imageBundle1);
                fragments.add(imageFragment1);
            }
        }
    }

    @Override
    public void setNoNetworkVisible(boolean isVisible) {
        mLayoutNoNetwork.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends an analytics event with the room id and name as attributes.
     */
    public void trackEvent(String eventId, String roomId, String roomName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("roomId", roomId);
        hashMap.put("roomName", roomName);
        MobclickAgent.onEvent(activity, eventId, hashMap);
    }

    public void setBuyRoomPlanVisible(boolean isVisible) {
        mPtvBuyRoomplan.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setNoBuyVisible(boolean isVisible) {
        mFlNoBuy.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setNoMemberVisible(boolean isVisible) {
        mLlNoMember.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        // Falls back to a placeholder token when none is stored.
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");

        PostFormBuilder post = DeviceUtils.buildPostParams().url(
                "https://api.example/app/designtool/house/detail.action");

        // A banner launch carries a house number rather than an id, so the parameter name changes.
        if ("Banner链接".equals(roomName)) {
            post.addParams("houseNo", roomId);
        } else {
            post.addParams("houseId", roomId);
        }

        // The tag is this activity's toString so onDestroy can cancel the call; the connect
        // timeout is 5 seconds.
        post.addParams("userId", userId)
                .addParams("token", userToken)
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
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
                // When checkLoginAndRedirect returns false, the reply is not parsed and
                // isFirstLoad stays true.
                if (!checkLoginAndRedirect(response)) {
                    return;
                }
                tabs.setBackgroundResource(R.color.white);
                isFirstLoad = false;
                parseDetail(response);
            }
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        if (!TextUtils.isEmpty(roomName) && !"Banner链接".equals(roomName)) {
            toolbarTitle.setText(roomName);
        }

        mPtvBuyRoomplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // houseId is null until a reply with basic info has been parsed, so taps before
                // then are ignored.
                if (houseId != null) {
                    RoomPlanOrderActivity.start(RoomPlanDetailActivity.this, 2, houseId);

                }
            }
        });

        mPtvBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here when UserUtils.checkLogin returns false.
                if (!UserUtils.checkLogin(activity)) return;
                RoomPlanMemberActivity.launch(context, houseId);
            }
        });

        mLayoutNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again and repeats the request, including the network check.
                setLoadingVisible(true);
                onShow();
            }
        });

        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the first request so update and close events reach this screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        roomId = getIntent().getStringExtra("id");
        roomName = getIntent().getStringExtra("name");
        trackEvent("058",roomId,roomName);
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // onHide sets the title, listeners and loading state before onShow sends the first
        // request.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending detail request by the same tag used in onShow.
        OkHttpUtils.getInstance().cancelTag(toString());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(UpdateRoomPlanDetail updateRoomPlanDetail) {
        // Only events for the loaded plan trigger a reload; a non-null event id never matches
        // while houseId is still null.
        if (updateRoomPlanDetail.mRoomPlanId.equals(houseId)) {
            setLoadingVisible(true);
            mFlNoBuy.setVisibility(View.GONE);
            onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Reloads only after the first load and only when the stored token no longer equals the
        // one read at creation.
        if (!isFirstLoad && !token.equals(userToken)) {
            setLoadingVisible(true);
            mFlNoBuy.setVisibility(View.GONE);
            onShow();
        }
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        mLayoutLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onMessage(CloseRoomPlanDetail closeRoomPlanDetail) {
        // Closes the screen only for the plan it shows.
        if (closeRoomPlanDetail.mRoomPlanId.equals(houseId)) {
            finish();
        }
    }
}
