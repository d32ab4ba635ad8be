/*
 * Shows one supplier's detail page. onCreate reads the supplier id from the intent. onHide shows
 * the loading overlay, and onShow posts the id to the server. handleDetailResponse then parses the
 * reply, and showSupplierDetail builds the media banner, the tab fragments and the WeChat card
 * button from it. Share data does not come from that reply: it arrives later as SupplierShareEvent
 * posts on EventBus, and the share menu appears only once the URL, title and text are all known.
 * onDestroy undoes the EventBus registration made in onCreate and cancels the pending request by
 * its tag.
 */
package com.zendeza.zhuyitai.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierDetailBannerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SupplierDetail;
import com.zendeza.zhuyitai.bean.eventbus.SupplierShareEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.SupplierCaseListFragment;
import com.zendeza.zhuyitai.fragment.SupplierDetailFragment;
import com.zendeza.zhuyitai.fragment.SupplierInfoFragment;
import com.zendeza.zhuyitai.fragment.SupplierLicenseFragment;
import com.zendeza.zhuyitai.fragment.SupplierNewsListFragment;
import com.zendeza.zhuyitai.fragment.SupplierProductDetailFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SeeWechatPopup;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierDetailActivity extends BaseActivity {

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.viewpager_tab)
    TouchViewPager mViewpagerTab;
    @BindView(R.id.ptv_contact_supplier)
    PFLightTextView mPtvContactSupplier;
    @BindView(R.id.layout_no_network)
    FrameLayout layoutNoNetwork;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.layout_banner)
    RelativeLayout layoutBanner;
    @BindView(R.id.layout_collapse)
    CollapsingToolbarLayout layoutCollapse;
    @BindView(R.id.rotate_vr)
    ImageView rotateVr;
    @BindView(R.id.text_banner_index)
    PFLightTextView textBannerIndex;
    @BindView(R.id.fab_wechat)
    ImageView fabWechat;

    /**
     * Titles line up one-to-one with the fragments list built in showSupplierDetail: five tabs for
     * ordinary suppliers, and six for VIP ones, where the case list fragment is inserted third.
     */
    private String[] mainTabTitles = {"主营业务", "产品展示", "相关资讯", "基本信息", "企业资质"};
    private String[] vipTabTitles = {"主营业务", "产品展示", "服务案例", "相关资讯", "基本信息", "企业资质"};
    private String supplierId;
    private SupplierDetailFragment detailFragment;
    private SupplierDetail.BodyBean supplierBody;
    /**
     * Header height in pixels, used to turn the app bar's vertical offset into a collapse ratio.
     */
    private float headerHeight;
    /**
     * Card image value from the response, handed to SeeWechatPopup when the floating button is
     * tapped.
     */
    public String wechatCard;
    /**
     * Created lazily on the first tap and reused for later taps.
     */
    private SeeWechatPopup wechatPopup;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Share fields are filled piecemeal by onMessageEvent, and an empty value in an event never
     * overwrites an earlier one.
     */
    private String shareUrl;
    private String sharePic;
    private String shareTitle;
    private String shareText;

    /**
     * Launch helper; the id goes under the "supplier_id" extra that onCreate reads back.
     */
    public static void start(Context context, String supplierId) {
        Intent intent = new Intent(context, SupplierDetailActivity.class);
        intent.putExtra("supplier_id", supplierId);
        context.startActivity(intent);
    }

    /**
     * The reply counts as received only if it parses with both head and body present; anything
     * else is treated as a network failure and shows the no-network overlay. A reply whose
     * head.success is false only hides loading and toasts the server message, so the page stays
     * empty.
     */
    private void handleDetailResponse(String response) {
        LogUtils.logLong(response);
        SupplierDetail detail = JsonUtils.fromJson(response, SupplierDetail.class);
        if (detail != null && detail.head != null && detail.body != null) {
            setNoNetworkVisible(false);
            if (detail.head.success) {
                supplierBody = detail.body;
                showSupplierDetail();
            } else {
                setLoadingVisible(false);
                ToastUtils.showToast(detail.head.msg);
            }
        } else {
            ToastUtils.showToast("网络异常，请检查网络后重试！");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        }
    }

    /**
     * Clears the menu before adding, so repeated share events leave a single share item rather
     * than duplicates.
     */
    private void initShareMenu() {
        actionMenuView.getMenu().clear();
        actionMenuView.setVisibility(View.VISIBLE);
        MenuItem item = actionMenuView.getMenu().add(Menu.NONE, R.id.action_share, Menu.NONE, "分享");
        item.setIcon(R.drawable.info_share);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reads the share fields at click time, so later events change what is shared
                // without rebuilding the menu.
                AppActionUtils.showShareBoard(activity, shareUrl, sharePic, "优品汇供应商平台-" + shareTitle, shareText);
                return true;
            }
        });
    }

    /**
     * The null check lets these be called when the overlay view is not bound.
     */
    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (layoutNoNetwork != null) {
            layoutNoNetwork.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_detail;
    }

    /**
     * Requires supplierBody to be set. With no VR entries and no video, the banner is hidden and
     * the header is just the 45dp tab strip. Otherwise the banner follows a 375:211.44 ratio of
     * screen width: on a 1080px-wide screen that is 1080/375*211.44 ≈ 609px, plus 45dp.
     */
    public void showSupplierDetail() {
        boolean hasVideo = !TextUtils.isEmpty(supplierBody.videoImgUrl);
        if (supplierBody.vrList == null) {
            supplierBody.vrList = new ArrayList<>();
        }
        if (supplierBody.vrList.size() == 0 && !hasVideo) {
            headerHeight = DisplayUtils.dp2px(this, 45.0F);
            layoutBanner.setVisibility(View.GONE);
        } else {
            headerHeight = DisplayUtils.getScreenWidth(activity) / 375f * 211.44f + DisplayUtils.dp2px(this, 45.0F);
            // Swings the VR badge about its vertical axis out to 92 degrees and back over 1.5s,
            // repeating forever; the doubled 0 values at each end hold it still briefly.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rotateVr, "rotationY", 0.0f, 0.0f, 30.0f, 60.0f, 92.0f, 60.0f, 30.0f, 0.0f, 0.f).setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            List<SupplierDetail.BodyBean.VrListBean> vrList = supplierBody.vrList;
            // The video becomes an empty placeholder bean appended as the last page, while its
            // URLs go to the adapter separately. Because this appends to supplierBody.vrList
            // itself, every later size() includes the video page.
            if (hasVideo) {
                vrList.add(new SupplierDetail.BodyBean.VrListBean());
            }
            SupplierDetailBannerAdapter bannerAdapter = new SupplierDetailBannerAdapter(activity, vrList, supplierBody.videoImgUrl, supplierBody.videoUrl);
            banner.setAdapter(bannerAdapter);
            // The count includes the video page: for example, two VR entries plus a video gives
            // "1/3".
            int count = supplierBody.vrList.size();
            textBannerIndex.setText("1/" + count);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // When a video exists, this hides the VR badge once the video page (the last
                    // index) is more than half in view. That happens while sliding from the
                    // second-to-last page with an offset above 0.5, or while resting on the last
                    // page.
                    if (!TextUtils.isEmpty(supplierBody.videoImgUrl) && (position == supplierBody.vrList.size() - 2 && positionOffset > .5 || position == supplierBody.vrList.size() - 1)) {
                        if (rotateVr.getVisibility() != View.GONE) {
                            rotateVr.setVisibility(View.GONE);
                        }
                    } else {
                        if (rotateVr.getVisibility() != View.VISIBLE) {
                            rotateVr.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, hence the +1 for display.
                    textBannerIndex.setText(position + 1 + "/" + count);
                    if (position == supplierBody.vrList.size() - 1 && !TextUtils.isEmpty(supplierBody.videoImgUrl)) {
                        rotateVr.setVisibility(View.GONE);
                    } else {
                        rotateVr.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // With only the video page, no page change ever fires to hide the badge, so it is
            // hidden up front.
            if (count == 1 && hasVideo) {
                rotateVr.setVisibility(View.GONE);
            }
        }

        //创建碎片
        fragments.clear();
        // The order of additions must match the title arrays. bundle1 carries only the intent's
        // id, while the detail fragment also gets the parsed body as a Parcelable.
        Bundle bundle1 = new Bundle();
        bundle1.putString("supplier_id", supplierId);
        Bundle bundle2 = new Bundle();
        bundle2.putString("supplier_id", supplierId);
        bundle2.putParcelable("supplier_data", supplierBody);
        detailFragment = new SupplierDetailFragment();
        detailFragment.setArguments(bundle2);
        fragments.add(detailFragment);
        Bundle bundle3 = new Bundle();
        // The product fragment uses the id from the response body rather than the one from the
        // intent.
        bundle3.putString("supplier_id", supplierBody.supplier_id);
        SupplierProductDetailFragment fragment2 = new SupplierProductDetailFragment();
        fragment2.setArguments(bundle3);
        fragments.add(fragment2);
        // The case list is added only when is_vip is "1", which is also what selects the six-title
        // array below.
        if ("1".equals(supplierBody.is_vip)) {
            SupplierCaseListFragment fragment3 = new SupplierCaseListFragment();
            fragment3.setArguments(bundle1);
            fragments.add(fragment3);
        }
        SupplierNewsListFragment fragment4 = new SupplierNewsListFragment();
        fragment4.setArguments(bundle1);
        fragments.add(fragment4);
        SupplierInfoFragment fragment5 = new SupplierInfoFragment();
        fragment5.setArguments(bundle1);
        fragments.add(fragment5);
        SupplierLicenseFragment fragment6 = new SupplierLicenseFragment();
        fragment6.setArguments(bundle1);
        fragments.add(fragment6);

        //初始化tab
        if (mTab != null) {
            if (!"1".equals(supplierBody.is_vip)) {
                mTab.setViewPager(mViewpagerTab, mainTabTitles, getSupportFragmentManager(), fragments);
            } else {
                mTab.setViewPager(mViewpagerTab, vipTabTitles, getSupportFragmentManager(), fragments);
            }
        }

        setLoadingVisible(false);

        //监听折叠偏移，按折叠程度调整tab
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative while collapsing, so the absolute value gives the ratio:
                // an offset of -500 with headerHeight 600 gives 0.83, past 0.8. Between 0.2 and
                // 0.8 the previous color-line state is kept.
                double alpha = Math.abs(verticalOffset / headerHeight);
                if (alpha >= 0.8) {
                    mTab.updateColorLine(0.8f, colorLine);
                } else if (alpha <= 0.2) {
                    mTab.updateColorLine(1.0f, colorLine);
                }
            }
        });

        // The floating card button is shown only when the response carries a card.
        if (!TextUtils.isEmpty(supplierBody.wechatBusinessCard)) {
            fabWechat.setVisibility(View.VISIBLE);
            wechatCard = supplierBody.wechatBusinessCard;
            fabWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wechatPopup == null) {
                        wechatPopup = new SeeWechatPopup(activity, wechatCard);
                    }
                    wechatPopup.show();
                }
            });
        } else {
            fabWechat.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false suppresses the standard options menu; sharing goes through
        // actionMenuView instead.
        return false;
    }

    @OnClick({R.id.ptv_contact_supplier})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ptv_contact_supplier://联系供应商
                // The contact button stays hidden until a share event with a title arrives, so
                // shareTitle is normally set by the time this is tapped.
                SupplierContactActivity.start(this, supplierId, shareTitle);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the request starts so share events posted by fragments are received.
        EventBus.getDefault().register(this);
        supplierId = getIntent().getStringExtra("supplier_id");
        LogUtils.logLong("供应商ID：" + supplierId);
        // Order matters: onHide positions views and shows loading, then onShow starts the request.
        onHide();
        onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
        // 0 表示当前无可用网络
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            // The request is tagged with toString() so onDestroy can cancel it, and has a 5 second
            // connect timeout.
            DeviceUtils.buildPostParams()
                    .url("http://app2.example/app/supplier/findSupplierBasicInfo.action")
                    .addParams("supplier_id", supplierId)
                    .tag(toString()).build().connTimeOut(5000)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            // A null body is ignored and leaves the loading overlay visible.
                            if (response != null) {
                                handleDetailResponse(response);
                            }
                        }
                    });
        }
    }

    /**
     * Prepares the page for loading. It sets the WeChat button's top margin to screen width/1.77 +
     * 186dp, wires the retry tap and shows loading instead of the no-network overlay.
     */
    @Override
    public void onHide() {
        super.onHide();
        int bannerHeight = (int) (DisplayUtils.getScreenWidth(activity) / 1.77 + DisplayUtils.dp2px(activity, 186.0F));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fabWechat.getLayoutParams();
        params.topMargin = bannerHeight;
        // Tapping the no-network overlay swaps back to loading and retries through onRefresh.
        layoutNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onRefresh();
            }
        });
        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding tagged request so its callback does not run against a destroyed
        // page.
        OkHttpUtils.getInstance().cancelTag(toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any banner video playback when the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Merges each event's non-empty fields. A title also reveals the contact button, and the
     * picture is not required for the share menu to appear.
     */
    @Subscribe
    public void onMessageEvent(SupplierShareEvent event) {
        if (!TextUtils.isEmpty(event.shareUrl))
            shareUrl = event.shareUrl;
        if (!TextUtils.isEmpty(event.shareTitle)) {
            shareTitle = event.shareTitle;
            mPtvContactSupplier.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(event.sharePic))
            sharePic = event.sharePic;
        if (!TextUtils.isEmpty(event.shareText))
            shareText = event.shareText;
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareText)) {
            initShareMenu();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Code 201 concerns storage for sharing; a denial or empty result only shows a
                // warning dialog.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            // Code 203: on grant, the card image is saved, provided the detail has loaded and
            // carries a card.
            case 203:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                } else {
                    if (supplierBody != null && !TextUtils.isEmpty(supplierBody.wechatBusinessCard)) {
                        ImageLoader.saveImage(supplierBody.wechatBusinessCard);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
