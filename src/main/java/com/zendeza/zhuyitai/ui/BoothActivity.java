/*
 * Shows a venue booth map: a row of venue tags, the selected venue's image and caption, and a list
 * below it. The list holds display entries for the first venue or exhibitor entries for any other,
 * plus an optional advert image at the end. onCreate calls onHide to prepare views and listeners,
 * then onShow to post venueNum. The first response waits on loadAdvert before showBooth parses it,
 * builds the tags once and calls renderSortItems. Tag taps later go from onShow straight to
 * showBooth. Requests are tagged with toString so onDestroy can cancel them.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.Booth;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.List;

import okhttp3.Call;

public class BoothActivity extends BaseActivity {
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.iv_zoom)
    ImageView ivZoom;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.ptv_img_name)
    PFLightTextView ptvImgName;
    @BindView(R.id.toolbar_title)
    PFLightTextView mToolbarTitle;
    @BindView(R.id.ll_sort_container)
    LinearLayout llSortContainer;
    /**
     * Taken from the first successful response only; later responses never replace it, so tag
     * positions and venueIndex always index this list.
     */
    private List<Booth.BodyBean.VenuesBean> venues;
    /**
     * Position of the checked tag in venues. In renderSortItems, 0 selects the display list and
     * any other value selects the exhibitor list.
     */
    private int venueIndex;
    /**
     * Sent as the venueNum parameter. It is empty on the first request, then set to the tapped
     * venue's number.
     */
    private String venueNum = "";
    private CheckedTextView selectedView;
    /**
     * True until showBooth first builds the tags. While it is set, onShow shows the loading view
     * and routes the response through loadAdvert.
     */
    private boolean firstLoad = true;
    /**
     * Set only by a successful advert response. If it stays empty, no advert row is ever appended.
     */
    private String advertPic;
    private Booth booth;
    /**
     * Image of the selected venue, read by the zoom button and the long-press save dialog.
     */
    private String venuePic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booth;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Fetches the advert image for page 4, then renders the booth response it was given, without
     * the advert if this fails.
     */
    private void loadAdvert(final String json) {
        // When getNetworkType returns 0, no request is made and the no-network view replaces the
        // loading view.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The booth JSON is captured so every callback can still render it. The 5000 ms connect
        // timeout bounds how long the first render can wait on the advert.
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "4")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the booths render with advertPic unset, so no advert row
                        // appears.
                        showBooth(json);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        // A reply that fails to parse or lacks head or body is treated like a
                        // network error, but the booths are still rendered.
                        AdInConstruct adInConstruct = JsonUtils.fromJson(response, AdInConstruct.class);
                        if (adInConstruct == null || adInConstruct.head == null || adInConstruct.body == null) {
                            showBooth(json);
                            setLoadingVisible(false);
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            return;
                        }
                        // A server-side failure shows its message and the booths without the ad.
                        if (!adInConstruct.head.success) {
                            ToastUtils.showToast(adInConstruct.head.msg);
                            showBooth(json);
                            return;
                        }
                        // This must be assigned before showBooth, because renderSortItems reads it
                        // when appending the last row.
                        advertPic = adInConstruct.body.advert_pic;
                        showBooth(json);
                    }
                });
    }

    @Override
    public void onShow() {
        // The loading indicator appears only on the first load; tag switches reload without it.
        if (firstLoad) {
            setLoadingVisible(true);
        }
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/display/getDisplay.action")
                .addParams("venueNum", venueNum)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // Only the first response waits for the advert. Later venue switches
                        // render at once and reuse the advertPic already fetched.
                        if (firstLoad) {
                            loadAdvert(response);
                        } else {
                            showBooth(response);
                        }
                    }
                });
    }

    private void showBooth(String json) {
        booth = JsonUtils.fromJson(json, Booth.class);
        if (booth == null || booth.head == null || booth.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查网络后重试");
            return;
        }
        // A failed head shows its message and leaves the current tags and list as they are.
        if (!booth.head.success) {
            ToastUtils.showToast(booth.head.msg);
            return;
        }
        // The tag row is built once. On later calls only the list below is refreshed.
        if (firstLoad) {
            venues = booth.body.venues;
            if (venues == null || venues.isEmpty()) {
                setNoNetworkVisible(true);
                ToastUtils.showToast("网络异常，请检查网络后重试");
                return;
            }
            // Cleared before the adapter is set, so every later response skips both the advert
            // fetch and the tag rebuild.
            firstLoad = false;
            flowLayout.setAdapter(new TagAdapter<Booth.BodyBean.VenuesBean>(venues) {
                @Override
                public View getView(FlowLayout parent, final int position,
                                           final Booth.BodyBean.VenuesBean bean) {
                    final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout
                            .item_booth_checktextview, parent, false);
                    final CheckedTextView checkedTextView = (CheckedTextView) layout.findViewById(R.id.ctv);
                    TextViewUtils.bindTextView(checkedTextView);
                    checkedTextView.setText(bean.venueName);
                    AutoUtils.auto(layout);
                    checkedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the tag that is already checked does nothing, which avoids
                            // refetching the same venue.
                            if (selectedView != null && selectedView.equals(checkedTextView)) {
                                return;
                            }
                            // venueIndex and venueNum are updated before onShow, so the request
                            // posts the new venue and the reply renders the matching list.
                            venueIndex = position;
                            checkedTextView.setChecked(true);
                            selectedView.setChecked(false);
                            selectedView = checkedTextView;
                            venueNum = bean.venueNum;
                            onShow();
                        }
                    });
                    // The tag at position 0 starts checked and becomes selectedView, giving the
                    // first tap a view to uncheck.
                    if (position == 0) {
                        checkedTextView.setChecked(true);
                        selectedView = checkedTextView;
                        venueIndex = 0;
                    }
                    return layout;
                }
            });
        }
        renderSortItems(booth.body.displays, booth.body.exhibitionList);
    }

    private void renderSortItems(List<Booth.BodyBean.DisplaysBean> displays, List<Booth.BodyBean.ExhibitionListBean> exhibitionList) {
        // Finds the selected venue's name, then loads the image of every venue with that name.
        // With duplicate names, the last match's picture ends up in venuePic.
        String venueName = venues.get(venueIndex).venueName;
        for (int i = 0; i < venues.size(); i++) {
            if (venueName.equals(venues.get(i).venueName)) {
                ImageLoader.loadImage(sdvImg, venues.get(i).venuePic);
                venuePic = venues.get(i).venuePic;
            }
        }
        // The caption drops the name's last character; a five-character name shows its first four.
        ptvImgName.setText(venueName.substring(0, venueName.length() - 1));
        // Clearing first stops rows from the previous venue piling up after a tag switch.
        if (llSortContainer.getChildCount() > 0) {
            llSortContainer.removeAllViews();
        }
        if (venueIndex == 0) {
            if (displays != null && !displays.isEmpty()) {
                // The loop runs one pass past the last index. The extra pass, where i equals size,
                // appends the advert if there is one and then breaks. For example, 3 displays give
                // passes 0 to 2 for rows and pass 3 for the advert.
                for (int i = 0; i <= displays.size(); i++) {
                    if (i == displays.size()) {
                        //添加广告位
                        if (!TextUtils.isEmpty(advertPic)) {
                            SimpleDraweeView imageView = (SimpleDraweeView)
                                    inflater.inflate(R.layout.item_image_ad3, llSortContainer, false);
                            ImageLoader.loadImage(imageView, advertPic);
                            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).topMargin = 40;
                            llSortContainer.addView(imageView);
                            LogUtils.logLong("添加广告位" + advertPic);
                        }
                        break;
                    }
                    Booth.BodyBean.DisplaysBean displaysBean = displays.get(i);
                    View inflate = inflater.inflate(R.layout.item_booth_sort, llSortContainer, false);
                    SimpleDraweeView imageView = (SimpleDraweeView) inflate.findViewById(R.id.sdv_sort_color);
                    PFLightTextView textView = (PFLightTextView) inflate.findViewById(R.id.ptv_sort_name);
                    ImageLoader.loadImage(imageView, displaysBean.displayPic);
                    textView.setText(displaysBean.displayName);
                    // Only the last real row gets a bottom margin of 40, leaving space before the
                    // advert.
                    if (i == displays.size() - 1) {
                        ((LinearLayout.LayoutParams) inflate.getLayoutParams()).bottomMargin = 40;
                    }
                    AutoUtils.auto(inflate);
                    llSortContainer.addView(inflate);
                }
            }
        } else {
            if (exhibitionList != null && !exhibitionList.isEmpty()) {
                for (int i = 0; i <= exhibitionList.size(); i++) {
                    if (i == exhibitionList.size()) {
                        //添加广告位
                        if (!TextUtils.isEmpty(advertPic)) {
                            SimpleDraweeView imageView = (SimpleDraweeView)
                                    inflater.inflate(R.layout.item_image_ad3, llSortContainer, false);
                            ImageLoader.loadImage(imageView, advertPic);
                            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).topMargin = 40;
                            llSortContainer.addView(imageView);
                            LogUtils.logLong("添加广告位" + advertPic);
                        }
                        break;
                    }
                    final Booth.BodyBean.ExhibitionListBean exhibitionListBean = exhibitionList.get(i);
                    View inflate = inflater.inflate(R.layout.item_construct_booth, llSortContainer, false);
                    SimpleDraweeView imageView = (SimpleDraweeView) inflate.findViewById(R.id.sdv_logo);
                    PFLightTextView textTop = (PFLightTextView) inflate.findViewById(R.id.ptv_booth_num);
                    PFLightTextView textBottom = (PFLightTextView) inflate.findViewById(R.id.ptv_supplier_name);
                    LinearLayout layoutAddZyt = (LinearLayout) inflate.findViewById(R.id.ll_add_zyt);
                    ImageLoader.loadImage(imageView, exhibitionListBean.log_url);
                    textTop.setText(exhibitionListBean.display_no);
                    // The contract company name is preferred; the plain company name is used when
                    // it is empty.
                    if (!TextUtils.isEmpty(exhibitionListBean.contract_company_name)) {
                        textBottom.setText(exhibitionListBean.contract_company_name);
                    } else {
                        textBottom.setText(exhibitionListBean.company_name);
                    }
                    if (i == exhibitionList.size() - 1) {
                        ((LinearLayout.LayoutParams) inflate.getLayoutParams()).bottomMargin = 40;
                    }
                    // Only exhibitors with a supplier_id show the add marker and open
                    // SupplierDetailActivity with that id when tapped. The others use INVISIBLE,
                    // so the marker still takes up its space.
                    if (!TextUtils.isEmpty(exhibitionListBean.supplier_id)) {
                        layoutAddZyt.setVisibility(View.VISIBLE);
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(BoothActivity.this, SupplierDetailActivity.class);
                                intent.putExtra("supplier_id", exhibitionListBean.supplier_id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        layoutAddZyt.setVisibility(View.INVISIBLE);
                    }
                    AutoUtils.auto(inflate);
                    llSortContainer.addView(inflate);
                }
            } else {
                // With no exhibitors, the advert is still added on its own. An empty display list
                // on venue 0 adds nothing.
                if (!TextUtils.isEmpty(advertPic)) {
                    SimpleDraweeView imageView = (SimpleDraweeView)
                            inflater.inflate(R.layout.item_image_ad3, llSortContainer, false);
                    ImageLoader.loadImage(imageView, advertPic);
                    ((LinearLayout.LayoutParams) imageView.getLayoutParams()).topMargin = 40;
                    llSortContainer.addView(imageView);
                    LogUtils.logLong("添加广告位" + advertPic);
                }
            }
        }
        llSortContainer.postInvalidate();
    }

    @Override
    public void onHide() {
        // Called once from onCreate as setup. It calls showLoading and showNoNetwork, hides each
        // view again, and wires the toolbar, zoom and long-press listeners.
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before opening the booth search screen.
                MobclickAgent.onEvent(activity, "054");
                startActivity(new Intent(activity, BoothSearchActivity.class));
            }
        });
        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageActivity.class);
                // Passes venuePic as it stands at tap time, which is null until a venue has
                // rendered.
                intent.putExtra("info_large_image", venuePic);
                activity.startActivity(intent);
            }
        });
        sdvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without an image, the long press is consumed but does nothing.
                if (TextUtils.isEmpty(venuePic)) {
                    return true;
                }
                // A 36 ms vibration confirms the press before the save-picture dialog opens.
                VibratorUtils.vibrate2(activity, 36L);
                NickNameDialogs.showSavePictureDialog(activity, venuePic);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide runs first to set up views and listeners, then onShow starts the first request.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running under this activity's tag, matching the tag set on each
        // request above.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // storage permission request
            case 201:
                // The dialog appears only when the first permission was denied. An empty result
                // array shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the menu has no entries.
        return true;
    }
}
