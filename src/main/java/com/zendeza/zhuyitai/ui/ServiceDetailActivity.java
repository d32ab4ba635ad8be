/*
 * Shows one service's detail screen. Five tab fragments in a pager get the service id from the
 * launching intent. The toolbar menu, share popup and buy button are set up only after a
 * ServiceDetailEvent delivers the loaded service data over EventBus. The collect state is kept in
 * sync from three sources: that event, CollectEvent broadcasts, and a re-fetch that onResume
 * starts when a user token appears after the screen opened. Activity results are passed on to the
 * share SDK.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.bean.eventbus.CollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.ServiceDetailEvent;
import com.zendeza.zhuyitai.bean.eventbus.UnderShelfEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.ServiceActorFragment;
import com.zendeza.zhuyitai.fragment.ServiceFlowFragment;
import com.zendeza.zhuyitai.fragment.ServiceInfoFragment;
import com.zendeza.zhuyitai.fragment.ServiceNewsRecommandFragment;
import com.zendeza.zhuyitai.fragment.ServiceOtherRecommandFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.CollectPopup;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceDetailActivity extends BaseActivity {
    /**
     * Matched by position to the five fragments added in onCreate, so changing the order or count
     * of either needs the other to change too.
     */
    private static final String[] TAB_TITLES = { "基本信息", "参与专家", "服务流程", "干货推荐", "相关推荐" };

    @BindView(R.id.toolbar_title)
    PFLightTextView mToolbarTitle;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.action_menu_view)
    ActionMenuView mActionMenuView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.color_line)
    ImageView mColorLine;
    @BindView(R.id.tab_info)
    SlidingTabLayout mTabInfo;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.button_edit_demand)
    PFLightTextView mButtonEditDemand;

    /**
     * Read once in onCreate; onResume compares against it to notice a login that happened while
     * this screen was open.
     */
    private String userToken;
    /**
     * 45 dp converted to pixels; onOffsetChanged divides the app bar offset by this.
     */
    private float collapseDistance;
    private String serviceId;
    /**
     * Latest service data from ServiceDetailEvent. It stays null until the first event, and later
     * fetches and CollectEvents overwrite its collect_id.
     */
    private ServiceDetail.BodyEntity serviceBody;
    /**
     * Guard flags so the menu item is added, and the share click listener bound, only once however
     * many detail events arrive.
     */
    private boolean menuAdded = false;
    private boolean shareMenuBound = false;

    private CollectPopup shareMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to finish share flows started from
        // the popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered at the start of onCreate and removed in onDestroy, so detail, collect and
        // under-shelf events reach this screen for its whole life.
        EventBus.getDefault().register(this);

        serviceId = getIntent().getStringExtra("service_id");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One bundle carrying the service id is shared by the info, actor and other-recommend
        // fragments; the flow and news fragments get no arguments.
        Bundle bundle = new Bundle();
        bundle.putString("service_id", serviceId);
        ServiceInfoFragment serviceInfoFragment = new ServiceInfoFragment();
        serviceInfoFragment.setArguments(bundle);
        fragments.add(serviceInfoFragment);
        ServiceActorFragment actorFragment = new ServiceActorFragment();
        actorFragment.setArguments(bundle);
        fragments.add(actorFragment);
        fragments.add(new ServiceFlowFragment());
        fragments.add(new ServiceNewsRecommandFragment());
        ServiceOtherRecommandFragment otherRecommand = new ServiceOtherRecommandFragment();
        otherRecommand.setArguments(bundle);
        fragments.add(otherRecommand);
        mTabInfo.setViewPager(mVp, TAB_TITLES, getSupportFragmentManager(), fragments);
        collapseDistance = DisplayUtils.dp2px(this, 45.0f);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset goes negative as the bar collapses, and the division is float because
                // collapseDistance is float. With a 90 px distance, an offset of -81 gives 0.9 and
                // selects 0.8f, and -9 gives 0.1 and selects 1f. Ratios between 0.2 and 0.8 leave
                // the line as it was.
                double moveRatio = Math.abs(verticalOffset / collapseDistance);
                if (moveRatio >= 0.8) {
                    mTabInfo.updateColorLine(0.8f, mColorLine);
                } else if (moveRatio <= 0.2) {
                    mTabInfo.updateColorLine(1f, mColorLine);

                }
            }
        });
        // Falls back to the placeholder default when no token is stored; onResume relies on the
        // same default string.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity, and releases the
        // share SDK tied to it.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Subscribe
    public void onMessageEvent(ServiceDetailEvent event) {
        if (event != null) {
            serviceBody = event.serviceData;

            // setupShareMenu later fetches this item with getItem(0), so it must be added first.
            if (!menuAdded) {
                MenuItem more = mActionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
                more.setIcon(R.drawable.dian);
                more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuAdded = true;
            }

            // If setupShareMenu returns early, the flag stays false and the next event retries the
            // binding.
            if (!shareMenuBound) {
                setupShareMenu(serviceBody);
            }

            // Rebound on every event so the buy button always sends the newest data.
            setupEditDemandButton(serviceBody);
        } 
    }

    private void setupEditDemandButton(final ServiceDetail.BodyEntity body) {
        mButtonEditDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates the purchase screen; when it returns false, nothing is started
                // here.
                if (UserUtils.checkLogin(activity)) {
                    Intent intent = new Intent(context, BuyServiceActivity.class);
                    intent.putExtra("service_id", body.wisdom.wisdom_id);
                    intent.putExtra("service_name", body.wisdom.wisdom_name);
                    intent.putExtra("service_price", body.wisdom.wisdom_price);
                    intent.putExtra("service_price_type", body.wisdom.wisdom_price_type);
                    // Fixed type marker passed to the purchase screen along with the service
                    // fields.
                    intent.putExtra("service_type", "1");
                    startActivity(intent);
                }
            }
        });
    }

    private void setupShareMenu(ServiceDetail.BodyEntity serviceBody) {
        // The parameter shadows the field. collect_id below is read from the field, which
        // onMessageEvent sets to the same object just before calling.
        if (!menuAdded || serviceBody == null) {
            return;
        }

        MenuItem share = mActionMenuView.getMenu().getItem(0);
        if (share == null) {
            return;
        }

        final String wisdomId = serviceBody.wisdom.wisdom_id;
        final String shareUrl = serviceBody.wisdom.wisdom_info_share_url;
        final String shareTitle = "【示例平台智慧包】-" + serviceBody.wisdom.wisdom_name;
        StringBuilder sb = new StringBuilder();
        // Joins tag names with the separator and then drops the trailing one, so tags A and B give
        // "A、B". With no tags, the content becomes a single space.
        for (ServiceDetail.BodyEntity.TagsEntity entity : serviceBody.tags) {
            sb.append(entity.tag_name).append("、");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append(" ");
        }
        final String shareContent = sb.toString();

        // Reuses an existing popup and only refreshes its collect id, so a popup created earlier
        // keeps its original share fields.
        if (shareMenu == null) {
            shareMenu = new CollectPopup(false, activity, "service", wisdomId, this.serviceBody.collect_id, shareUrl, shareTitle, shareContent, "");
        } else {
            shareMenu.setCollectId(this.serviceBody.collect_id);
        }

        share.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Recreates the popup on tap if it is null, using the field's current collect id.
                if (shareMenu == null) {
                    shareMenu = new CollectPopup(false, activity, "service", wisdomId, ServiceDetailActivity.this.serviceBody.collect_id, shareUrl, shareTitle, shareContent, "");
                }

                shareMenu.showPopupWindow(mActionMenuView);
                return true;
            }
        });
        shareMenuBound = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 201, a denied first permission shows a dialog warning that sharing may
        // not work.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED ) {
            DialogUtils.showSimpleDialog(activity,"提示","您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题","确定");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Reloads only on the change from the placeholder to a real token, so the collect id is
        // fetched for the newly logged-in user.
        if ("暂无".equals(userToken) && !"暂无".equals(token)) {
            userToken = token;
            loadDetail();
        }
    }

    private void loadDetail() {
        // A network type of zero means no connection: a toast is shown and no request is sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        String userId = PrefsUtils.getConfigString(activity, "user_id", "");

        PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams()
                .url("http://app2.example/app/wisdom/findWisdomInfo.action")
                .addParams("wisdomId", serviceId);
        // The user id is sent only when one is stored, so logged-out requests omit it.
        if (!TextUtils.isEmpty(userId)) {
            postRequestBuilder.addParams("userId", userId);
        }
        // Tagged with the activity's toString so the request can be cancelled by tag; the connect
        // timeout is 5000 ms.
        postRequestBuilder.tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        ServiceDetail serviceDetail = JsonUtils.fromJson(response, ServiceDetail.class);
                        // Head, body and wisdom must all be present; a response missing any of
                        // them is ignored silently.
                        if (serviceDetail != null
                                && serviceDetail.head != null
                                && serviceDetail.body != null
                                && serviceDetail.body.wisdom != null) {
                            if (!serviceDetail.head.success) {
                                ToastUtils.showToast(serviceDetail.head.msg);
                                return;
                            }

                            // Only the collect id is taken from this fetch; the rest of
                            // serviceBody stays as the event delivered it.
                            serviceBody.collect_id = serviceDetail.body.collect_id;
                            if (shareMenu != null) {
                                shareMenu.setCollectId(serviceBody.collect_id);
                            }
                        }
                    }
                });
    }

    @Subscribe
    public void onMessageEvent(UnderShelfEvent event) {
        showUnderShelf();
    }

    @Subscribe
    public void onMessageEvent(CollectEvent event) {
        // Keeps the stored data and the popup in line with a collect change made elsewhere.
        serviceBody.collect_id = event.collectId;

        if (shareMenu != null) {
            shareMenu.setCollectId(event.collectId);
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the system options menu from showing; this screen's items live in
        // mActionMenuView instead.
        return false;
    }

}
