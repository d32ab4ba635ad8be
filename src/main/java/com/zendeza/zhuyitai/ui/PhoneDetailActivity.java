/*
 * Shows the detail page of one phone-consultation product, identified by the "phoneConsultId"
 * intent extra. On creation it renders any JSON cached under a per-id key right away, then posts
 * the id to the server. A response that differs from the cache is rendered and, unless it contains
 * the failure marker, replaces the cache. showPhoneDetail is the single renderer for both sources:
 * it fills the banner, scope text, expert card, tag flow, price and duration, and wires buttons to
 * the expert profile and order screens. A RefreshPhoneEvent arriving on the EventBus repeats the
 * fetch.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.ActionMenuView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.PhoneDetail;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.bean.eventbus.RefreshPhoneEvent;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.SpanUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.common.ResultCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PhoneDetailActivity extends BaseActivity {

    /**
     * The consult id is appended directly, so id "123" gives key "phone_detail_json123", and a
     * missing extra gives a key ending in "null".
     */
    private static final String phoneDetailJsonKeyPrefix = "phone_detail_json";

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;

    @BindView(R.id.image_top)
    SimpleDraweeView imageTop;

    @BindView(R.id.text_phone_title)
    PFLightTextView textPhoneTitle;

    @BindView(R.id.text_phone_scope)
    PFLightTextView textPhoneScope;

    @BindView(R.id.text_phone_content)
    PFLightTextView textPhoneContent;

    @BindView(R.id.image_head)
    SimpleDraweeView imageHead;

    @BindView(R.id.text_pro_name)
    PFLightTextView textProName;

    @BindView(R.id.tip_know_him)
    PFLightTextView tipKnowHim;

    @BindView(R.id.text_pro_company)
    PFLightTextView textProCompany;

    @BindView(R.id.text_pro_intro)
    PFLightTextView textProIntro;

    @BindView(R.id.layout_pro)
    RelativeLayout layoutPro;

    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    @BindView(R.id.text_phone_price)
    PFLightTextView textPhonePrice;

    @BindView(R.id.tip_price)
    PFLightTextView tipPrice;

    @BindView(R.id.text_phone_time)
    PFLightTextView textPhoneTime;

    @BindView(R.id.button_consult)
    PFLightTextView buttonConsult;

    /**
     * Read once in onCreate and shared by the cache key, the request parameter, the analytics
     * event and the order screen.
     */
    private String phoneConsultId;

    /**
     * Set only after cached JSON was found and rendered; from then on setLoadingVisible never
     * shows the loading view, so a failed refresh leaves the cached page visible.
     */
    private boolean loadedFromCache = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request is made and paired with the unregister in onDestroy.
        EventBus.getDefault().register(PhoneDetailActivity.this);

        phoneConsultId = getIntent().getStringExtra("phoneConsultId");
        LogUtils.logLong("电话请教ID：" + phoneConsultId);

        //"特定事件"被统计
        HashMap<String, String> map = new HashMap<>();
        map.put("id", phoneConsultId);
        MobclickAgent.onEvent(context, "044", map);

        // Order matters: onHide prepares the toolbar and refresh indicator, the cache then paints
        // content at once, and onShow starts the request whose result may replace it.
        onHide();
        loadCachedData();
        onShow();

    }

    protected boolean isLoginRequired() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_detail;
    }

    @Override
    public void onHide() {
        // Turns refreshing on and hides the loading view until the request result decides what to
        // show.
        initToolbar();

        setRefreshing(true);
        setLoadingVisible(false);
    }


    /**
     * 加载缓存数据
     */
    private void loadCachedData() {
        // A missing or empty entry leaves loadedFromCache false, so a later network failure will
        // show the loading view.
        String jsonString = CacheManager.getInstance(context).getString(phoneDetailJsonKeyPrefix + phoneConsultId);
        if (!TextUtils.isEmpty(jsonString)) {
            showPhoneDetail(jsonString);
            loadedFromCache = true;
        }
    }

    @Override
    public void onShow() {

        // A network type of 0 is handled as offline: no request is sent, refreshing stops and the
        // loading view appears unless cached content is already shown.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setRefreshing(false);
            setLoadingVisible(true);
        } else {
            // The request is tagged with this instance's toString() so onDestroy can cancel it by
            // the same tag; the timeout is 5000 ms.
            DeviceUtils.buildPostParams()
                    .url("http://app2.consult-service.example/app/ebConsult/getEbPhoneConsult.action")
                    .addParams("consultId", phoneConsultId)
                    .tag(toString())
                    .build()
                    .timeout(5000)
                    .execute(new ResultCallback() {

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            setRefreshing(false);
                            setLoadingVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            setLoadingVisible(false);
                            setRefreshing(false);

                            // The response is compared with the stored entry; an identical
                            // response is skipped, so text and images are not rebuilt when nothing
                            // changed.
                            CacheManager helper = CacheManager.getInstance(context);
                            String cached = helper.getString(phoneDetailJsonKeyPrefix + phoneConsultId);
                            if (!response.equals(cached)) {
                                // A response containing the failure marker is still rendered so
                                // its head message can be toasted, but the previous cache entry is
                                // kept.
                                if (!response.contains("失败")) {   //不保存失败的json
                                    helper.putString(phoneDetailJsonKeyPrefix + phoneConsultId, response);
                                }
                                showPhoneDetail(response);
                            }
                        }

                    });
        }
    }

    /**
     * Parses the JSON, then routes head code 405 to showUnderShelf, toasts the head message when
     * success is false, or fills every view from the body; JSON that fails to parse or lacks a
     * head does nothing. It runs for both cache and network data, so the listeners and the adapter
     * set here are simply replaced on a second call.
     */
    private void showPhoneDetail(String json) {
        LogUtils.logLong(json);
        final PhoneDetail phoneDetail = JsonUtils.fromJson(json, PhoneDetail.class);
        if (phoneDetail != null && phoneDetail.head != null) {
            if (405 == phoneDetail.head.code) {
                showUnderShelf();
            } else if (!phoneDetail.head.success) {
                ToastUtils.showToast(phoneDetail.head.msg);
            } else if (phoneDetail.body != null) {

                if (!TextUtils.isEmpty(phoneDetail.body.pc_banner)) {
                    ImageLoader.loadImage(imageTop, phoneDetail.body.pc_banner);
                }

                textPhoneTitle.setText(phoneDetail.body.product_name);   //服务标题

                // The prefix is six characters, so the color span runs from 6 to start and covers
                // only the bracketed tags: tags A and B add "【A】【B】", making start 12 and coloring
                // characters 6 to 12; with no tags start is 6 and the span is empty.
                StringBuilder tip = new StringBuilder();
                tip.append("如果您正在被");
                if (phoneDetail.body.tag_list != null && !phoneDetail.body.tag_list.isEmpty()) {
                    for (ServiceDetail.BodyEntity.TagsEntity tag : phoneDetail.body.tag_list) {
                        tip.append("【").append(tag.tag_name).append("】");   //服务范围标签
                    }
                }
                final int start = tip.length();
                tip.append("方面的问题所困扰，可能这个服务正好能解决您的问题。");
                textPhoneScope.setText(SpanUtils.applyColorSpan(tip.toString(), 6, start, 0xff1E88E5)); //设置颜色

                textPhoneContent.setText(phoneDetail.body.consult_scope);   //请教范围
                // Posted because getLayout() returns null until the view has been laid out; any
                // failure, such as a null layout or a null consult_scope, is caught and the
                // unfiltered text stays.
                textPhoneContent.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Layout layout = textPhoneContent.getLayout();
                            int lineCount = layout.getLineCount();
                            StringBuilder newText = new StringBuilder();
                            // Layout lines end after each newline, so a line that begins with a
                            // newline is a blank line; dropping those removes blank lines, e.g.
                            // "a\n\nb" gives lines "a\n", "\n", "b" and becomes "a\nb".
                            for (int i = 0; i < lineCount; i++) {
                                int start = layout.getLineStart(i);
                                int end = layout.getLineEnd(i);
                                String line = phoneDetail.body.consult_scope.substring(start, end);
                                if (!line.startsWith("\n") && !line.startsWith("\r\n")) {   //跳过以换行符开头的行
                                    newText.append(line);
                                }
                            }
                            textPhoneContent.setText(newText.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                ImageLoader.loadImage(imageHead, phoneDetail.body.expert_pic);   //专家头像

                textProName.setText(phoneDetail.body.expert_name);          //专家姓名

                textProIntro.setText(phoneDetail.body.sketch);             //专家简介

                textProCompany.setText(phoneDetail.body.work_unit);       //专家工作单位

                // Captured for both click listeners below; also used to stop an expert ordering
                // their own product.
                final String expertId = phoneDetail.body.expert_id;

                tipKnowHim.setOnClickListener(new View.OnClickListener() {     //了解教授
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ProfessorDetailActivity.class);
                        intent.putExtra("expertId", expertId);
                        context.startActivity(intent);
                    }
                });

                // The tag row is hidden when the expert tag list is null or empty.
                if (phoneDetail.body.expert_tag_list != null
                        && phoneDetail.body.expert_tag_list.size() > 0) {
                    final String[] strings = new String[phoneDetail.body.expert_tag_list.size()];         //专家标签
                    for (int i = 0; i < phoneDetail.body.expert_tag_list.size(); i++) {
                        strings[i] = phoneDetail.body.expert_tag_list.get(i).tag_name;
                    }

                    flowLayout.setAdapter(new TagAdapter<String>(strings) {

                        @Override
                        public View getView(FlowLayout parent, int position, String string) {
                            // Inflated against flowLayout without attaching it (false), so only
                            // its layout params come from the parent.
                            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text_professor_tag_2,
                                    flowLayout, false);
                            TextView textTag = ((TextView) view.findViewById(R.id.text_pro_tag));
                            textTag.setText(string);
                            return view;
                        }

                    });

                    flowLayout.setVisibility(View.VISIBLE);
                } else {
                    flowLayout.setVisibility(View.GONE);
                }

                // Only the exact string "0" selects the per-session unit; any other value,
                // including null, shows the per-minute unit.
                if ("0".equals(phoneDetail.body.consult_price_type)) {
                    tipPrice.setText("/次");
                } else {
                    tipPrice.setText("/分钟");
                }
                final String priceString = CommonUtils.formatTwoDecimals(phoneDetail.body.consult_price);
                textPhonePrice.setText("¥" + priceString);  //服务价格
                // Example: "99.00" gives "¥99.00" with index 2, so the span covers characters 1 to
                // 3, "99.", at 18 dip (the true argument) while the decimals keep the view's own
                // size; with no dot the plain text set above stays.
                int index = priceString.indexOf(".");
                if (index > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("¥" + priceString);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
                    builder.setSpan(sizeSpan, 1, index + 1, 18);           //整数部分及小数点设为18dp
                    textPhonePrice.setText(builder);
                }

                textPhoneTime.setText(phoneDetail.body.time_length);    //服务时长

                buttonConsult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // checkLogin gates the order; after that, an expert whose id matches
                        // expertId gets a toast instead of the order screen.
                        if (UserUtils.checkLogin(activity)) {
                            if (!UserUtils.isCurrentExpert(expertId)) {
                                Intent intent = new Intent(context, BuyPhoneOrderActivity.class);
                                intent.putExtra("phoneConsultId", phoneConsultId);
                                // The whole parsed body is passed on, so the order screen gets the
                                // product data without a second request.
                                intent.putExtra("phone_data", phoneDetail.body);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("不能预约自己的电话请教产品");
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // loadingView is not set in this class, so it is null-checked; while cached content is
        // displayed it is always hidden.
        if (null != loadingView) {
            if (visible && !loadedFromCache) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests carrying the same toString() tag that onShow used.
        OkHttpUtils.getInstance().cancelTag(toString());
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(RefreshPhoneEvent event) {
        // Triggers a fresh fetch; a response equal to the cache is not re-rendered, so only
        // changed data updates the page.
        setRefreshing(true);
        onShow();
    }

}
