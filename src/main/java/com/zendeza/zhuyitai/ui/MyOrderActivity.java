/*
 * Lists the user's orders in two tabs with a count badge on each, both tied to an order status
 * picked from a popup on the toolbar title. onCreate sends the launch title through onResult,
 * which sets the status and fetches counts via onShow, and then onHide builds the list fragments.
 * Later popup choices return to onResult, which refetches counts and hands the new status to every
 * fragment. Count responses are stored in a cache keyed by status.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.OrderCount;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.callback.ResultCallback;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.fragment.MyOrderListFragment;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.OrderTypePopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.tabs_order)
    SlidingTabLayout tabsOrder;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.toolbar_title)
    PFLightTextView toolbarTitle;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"行业活动", "智慧包/定制服务"};
    /**
     * Set to "2", "1" or "0" by onResult; a title that matches no case leaves it unchanged.
     */
    private String orderStatus;
    private OrderTypePopup titlePopup;
    /**
     * Cache key prefix with the status appended, so status "2" uses the key "order_count_json2".
     */
    private static final String orderCountJsonKey = "order_count_json";

    /**
     * Badges come from active_num for the first tab and other_num for the second, and a number of
     * zero or less hides that badge. A null parse result or a missing head or body leaves the
     * badges as they were.
     */
    private void showOrderCounts(String json) {
        OrderCount orderCount = JsonUtils.fromJson(json, OrderCount.class);
        if (orderCount != null && orderCount.head != null && orderCount.body != null) {
            int tripNum = orderCount.body.active_num;
            if (tripNum > 0) {
                tabsOrder.showMsg(0, tripNum);
            } else {
                tabsOrder.hideMsg(0);
            }
            int serviceNum = orderCount.body.other_num;
            if (serviceNum > 0) {
                tabsOrder.showMsg(1, serviceNum);
            } else {
                tabsOrder.hideMsg(1);
            }
        }
    }

    @Override
    public void onShow() {
        // Network type 0 is treated as offline: a toast is shown and nothing is requested.
        int netWorkType = CommonUtils.getNetworkType(context);
        if (netWorkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String token = orderStatus;
        // Status "0" requests nothing and only hides every tab's badge.
        if ("0".equals(token)) {
            LogUtils.logLong("getchildcount:" + tabsOrder.getChildCount() + "gettabcount:" + tabsOrder.getTabCount());
            if (tabsOrder.getTabCount() != 0) {
                for (int i = 0; i < tabsOrder.getTabCount(); i++) {
                    tabsOrder.hideMsg(i);
                }
            }
            return;
        }
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
        String ownerI = PrefsUtils.getConfigString(context, "user_id", "");
        // Tagging the call with this activity lets onDestroy cancel it; the connect timeout is
        // 5000 ms.
        DeviceUtils.buildPostParams()
                .url("https://app2.service.example/app/order/getOrderType.action")
                .tag(this)
                .addParams("userId", ownerI)
                .addParams("token", userToken)
                .addParams("status", token)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String response) {
                // A response rejected by checkLoginAndRedirect changes neither the cache nor the
                // badges.
                if (!checkLoginAndRedirect(response)) {
                    return;
                }
                CacheManager cacheManager = CacheManager.getInstance(MyOrderActivity.this.context);
                String cache = cacheManager.getString(orderCountJsonKey + orderStatus);
                // The cache is written only when the body differs from the stored one and lacks
                // the failure text, so an error reply never replaces stored counts; the badges
                // update either way.
                if (!response.equals(cache) && !response.contains("失败")) {
                    cacheManager.putString(orderCountJsonKey + orderStatus, response);
                }
                showOrderCounts(response);
            }
        });
    }

    /**
     * The two fragments differ only in order_type, "4" for the first tab and "1" for the second,
     * and both get the current status; each call appends two more fragments to the same list.
     */
    @Override
    public void onHide() {

        Bundle activeBundle = new Bundle();
        activeBundle.putString("order_status", orderStatus);
        activeBundle.putString("order_type", "4");
        Fragment activeOrderFragment = new MyOrderListFragment();
        activeOrderFragment.setArguments(activeBundle);
        fragments.add(activeOrderFragment);

        Bundle serviceBundle = new Bundle();
        serviceBundle.putString("order_status", orderStatus);
        serviceBundle.putString("order_type", "1");
        Fragment serviceOrderFragment = new MyOrderListFragment();
        serviceOrderFragment.setArguments(serviceBundle);
        fragments.add(serviceOrderFragment);
        tabsOrder.setViewPager(viewpagerTab, tabTitles, this, fragments);
        viewpagerTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change resets the badge margins of all tabs, whichever page was
                // selected.
                for (int i = 0; i < tabTitles.length; i++) {
                    tabsOrder.setMsgMargin(i, -4.0F, 5.0F);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onResult(String result) {
        setToolbarTitle(result);
        switch (result) {
            case "进行中":
                orderStatus = "2";
                break;
            case "待付款":
                orderStatus = "1";
                break;
            case "全部订单":
                orderStatus = "0";
                break;
        }
        // On the call from onCreate the fragment list is still empty, so only counts are fetched;
        // onCreate runs onHide afterwards so the fragments start with the status already set.
        onShow();
        for (Fragment fragment : fragments) {
            ((MyOrderListFragment) fragment).setOrderStatus(orderStatus);
        }
    }

    @OnClick(R.id.toolbar_title)
    public void onClick() {
//为PopupWindow设置点击回调
        if (titlePopup == null) {
            // Created on the first click and reused; this activity is passed as its callback, so a
            // choice arrives in onResult.
            titlePopup = new OrderTypePopup(this, this);
        }
        titlePopup.showAtAnchor(toolbarTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserUtils.checkLogin(this)) {
            finish();
        }
        String title = getIntent().getStringExtra("toolbar_title");
        onResult(title);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so a late response is not delivered to it.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
