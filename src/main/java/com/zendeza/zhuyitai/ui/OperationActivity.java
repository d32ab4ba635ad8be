/*
 * Shows a content screen built from two parallel POST requests: one returns the page's columns and
 * the other returns ad entries. onCreate calls onHide to set up the loading state, the refresh
 * listener and scroll handling, then calls onRefresh once after the first layout pass; onRefresh
 * resets the load flags and fires both requests. Each response marks its own loaded flag and calls
 * populateViews, which does nothing until both have arrived and skips rebuilding when both raw
 * bodies match the previous ones. populateViews sends columns by name to the banner, the headline
 * marquee, the loop carousel or the text list; every other column becomes a tab fragment, and ads
 * are split between the image slot and the tabs. Requests share the activity's toString() as tag
 * so onDestroy can cancel them.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdsInOperation;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.common.OperationLoopHolderView;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.OperationMainFragment;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.NoScrollViewPager;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.SharePopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A swipe-to-refresh gesture calls onRefresh, which reloads both requests exactly as the first
 * load does.
 */
public class OperationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.loop_info)
    ConvenientBanner loopInfo;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.stick_layout)
    StickyNavLayout stickLayout;
    @BindView(R.id.layout_headline)
    RelativeLayout layoutHeadline;
    @BindView(R.id.marquee_view)
    MarqueeView marqueeView;
    @BindView(R.id.layout_newest_info)
    LinearLayout layoutNewestInfo;
    @BindView(R.id.text_more_info)
    PFLightTextView textMoreInfo;
    @BindView(R.id.layout_three_info)
    LinearLayout layoutThreeInfo;
    @BindView(R.id.image_ad)
    SimpleDraweeView imageAd;
    @BindView(R.id.layout_more_info)
    LinearLayout layoutMoreInfo;
    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout tabs;

    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout topView;
    @BindView(R.id.id_stickynavlayout_viewpager)
    NoScrollViewPager viewPager;

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;

    /**
     * Written in setupLoopInfo as the measured height of one carousel item plus 9dp, and applied
     * there as the carousel's height.
     */
    private int loopInfoHeight;
    private SharePopup sharePopup;
    /**
     * The last parsed room whose body had a non-empty column list; populateViews dereferences it
     * without a null check, relying on roomLoaded being set only together with it.
     */
    private OperationRoom operationRoom;
    /**
     * Entry 0 feeds the image ad above the tabs and entry i+1 feeds tab i; null when the latest ad
     * response failed to parse or was unsuccessful.
     */
    private List<AdsInOperation.BodyEntity> adsList;
    /**
     * Reused across refreshes and cleared before each tab rebuild so old fragments are not passed
     * to the tab layout again.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // 当前请求的数据是否与上次的不同，如果不同，再重新填充数据
    private String lastRoomJson;
    /**
     * Raw body of the previous ad response, compared with the next one to detect an unchanged
     * result.
     */
    private String lastAdJson;
    /**
     * Set by handleRoomResponse only on a usable room; together with adsLoaded it gates
     * populateViews, and onRefresh clears both before new requests start.
     */
    private boolean roomLoaded = false;
    /**
     * Set on both success and error of the ad request, so a failed ad call never blocks rendering
     * of the room data.
     */
    private boolean adsLoaded = false;
    /**
     * Makes setupShareMenu build the menu entry at most once per activity instance.
     */
    private boolean shareMenuAdded = false;
    /**
     * True when the room response body equals the previous one; reset only by onRefresh, and
     * populateViews skips work only when this and adsUnchanged are both true.
     */
    private boolean roomUnchanged = false;
    private boolean adsUnchanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_room;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * 加载广告信息
     */
    private void loadAds() {
        // The tag lets onDestroy cancel this call through OkHttpUtils; the connect timeout is 5000
        // ms.
        DeviceUtils.buildPostParams()
                .url("http://ad.example/app/adver/getAppInfoListAdInfo.action")
                .addParams("place_module", "2002002")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // adsList keeps whatever it held before, so a failed refresh leaves the
                        // previous ads in place when populateViews rebuilds.
                        adsLoaded = true;
                        populateViews();
                        return;
                    }

                    @Override
                    public void onResponse(String res) {
                        adsLoaded = true;
                        LogUtils.logLong(res);

                        // The first response never counts as unchanged because lastAdJson is still
                        // empty then.
                        if (!TextUtils.isEmpty(lastAdJson) && lastAdJson.equals(res)) {
                            // 与上次相同，标记广告数据未变化
                            adsUnchanged = true;
                        }
                        lastAdJson = res;

                        // Cleared before parsing so an unusable response hides the ads instead of
                        // showing the previous ones.
                        adsList = null;
                        AdsInOperation ads = parseAds(res);
                        if (ads != null && ads.head.success) {
                            adsList = ads.body;
                        }
                        populateViews();
                    }
                });
    }

    /**
     * Uses only the first module of the column; populateViews skips columns with null or empty
     * modules, so get(0) is in range here.
     */
    private void setupBanner(OperationRoom.BodyBean.ColumnsBean columns) {
        if (columns.modules.get(0) != null && (columns.modules.get(0).recommends != null && !columns.modules.get(0).recommends.isEmpty())) {
            banner.setVisibility(View.VISIBLE);
            final ArrayList<String> networkImages = new ArrayList<>();
            final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommendList = columns.modules.get(0).recommends;
            for (OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean bean : recommendList) {
                networkImages.add(bean.pic_path);
            }
            // 顶部轮播图大小按照 640 x 200 的比例来进行设置
            banner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(activity) / 3.125);

            banner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
                @Override
                public ImageBannerHolder2 createHolder() {
                    return new ImageBannerHolder2();
                }
            }, networkImages).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes recommendList, which has the same order as networkImages,
                    // so a tap opens the item whose image was shown.
                    final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean bean = recommendList.get(position);
                    ActivityRouter.openPageWithTabs(
                            OperationActivity.this.activity,
                            bean.content_type,
                            bean.content_id,
                            bean.link_url,
                            bean.news_type,
                            bean.tag_id,
                            bean.tag_name);

                }
            });
            // Dots appear only with two or more pages; a single page turns looping off so it
            // cannot swipe into itself.
            if (recommendList.size() > 1) {
                banner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_cyan});
            } else {
                banner.setCanLoop(false);
            }

            DepthPageTransformer transformer = new DepthPageTransformer();
            banner.getViewPager().setPageTransformer(true, transformer);

            // The check keeps a refresh that rebuilds the banner from restarting a timer that is
            // already running; pages turn every 4000 ms.
            if (!banner.isTurning()) {
                banner.startTurning(4000L);
            }

            // While a finger drags horizontally the swipe-refresh layout is disabled so the drag
            // is not read as a pull-to-refresh, and it is re-enabled on release or cancel.
            banner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            mRefreshLayout.setEnabled(false);
                            break;
                        case MotionEvent.ACTION_UP:
                            mRefreshLayout.setEnabled(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            mRefreshLayout.setEnabled(true);
                            break;
                    }
                    return loopInfo.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Does nothing for a null or empty recommends list, leaving the carousel hidden as
     * populateViews left it.
     */
    private void setupLoopInfo(OperationRoom.BodyBean.ColumnsBean.ModulesBean modules) {
        final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends = modules.recommends;
        if (recommends != null && !recommends.isEmpty()) {
            layoutNewestInfo.setVisibility(View.VISIBLE);
            loopInfo.setVisibility(View.VISIBLE);
            loopInfo.setPages(new CBViewHolderCreator<OperationLoopHolderView>() {
                        @Override
                        public OperationLoopHolderView createHolder() {
                            return new OperationLoopHolderView();
                        }
                    },
                    modules.recommends);

            final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommendList = modules.recommends;

            loopInfo.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean bean = recommendList.get(position);
                    ActivityRouter.openPageWithTabs(
                            OperationActivity.this.activity,
                            bean.content_type,
                            bean.content_id,
                            bean.link_url,
                            bean.news_type,
                            bean.tag_id,
                            bean.tag_name);
                }
            });

            // 按单个条目的测量高度设置轮播区域的高度
            View view = inflater.inflate(R.layout.item_operation_loop_info, loopInfo, false);
            // A zero spec means UNSPECIFIED, so the item reports its natural wrap-content height,
            // not a height limited by the still-empty carousel.
            view.measure(0, 0);
            loopInfoHeight = view.getMeasuredHeight() + DisplayUtils.dp2px(context, 9.0F);
            loopInfo.getLayoutParams().height = loopInfoHeight;
            // Same rule as the top banner: dots only for two or more items, otherwise looping is
            // disabled.
            if (modules.recommends.size() > 1) {
                loopInfo.setPageIndicator(new int[]{R.drawable.ic_dot_grey, R.drawable.ic_dot_cyan});
            } else {
                loopInfo.setCanLoop(false);
            }

            // Same refresh toggling as the banner, so dragging the carousel sideways cannot start
            // a refresh.
            loopInfo.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            mRefreshLayout.setEnabled(false);
                            break;
                        case MotionEvent.ACTION_UP:
                            mRefreshLayout.setEnabled(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            mRefreshLayout.setEnabled(true);
                            break;
                    }
                    return loopInfo.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Auto scroll stops before the empty check, so a module with no items leaves the marquee
     * stopped as well as hidden.
     */
    private void setupHeadline(OperationRoom.BodyBean.ColumnsBean.ModulesBean modules) {
        // 每次重新轮播前，先停止一下自动轮播
        marqueeView.stopAutoScroll();

        final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends = modules.recommends;
        if (recommends != null && !recommends.isEmpty()) {
            layoutHeadline.setVisibility(View.VISIBLE);
            final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommendList = modules.recommends;
            // The loader inflates one row for the requested page index, binds tag_name as title
            // and summary as content, attaches a click that opens that item, and appends the row
            // to marqueeView.
            marqueeView.setupTwoItems(40, 40, recommendList, new MarqueeView.PageLoader() {
                @Override
                public void loadItem(int page) {
                    View view = inflater.inflate(R.layout.item_operation_headline_item, marqueeView, false);

                    TextView textTitle = (PFLightTextView) view.findViewById(R.id.text_title);
                    TextView textContent = (PFLightTextView) view.findViewById(R.id.text_content);
                    final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean bean = recommendList.get(page);

                    textTitle.setText(bean.tag_name);
                    textContent.setText(bean.summary);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityRouter.openPageWithTabs(
                                    OperationActivity.this.activity,
                                    bean.content_type,
                                    bean.content_id,
                                    bean.link_url,
                                    bean.news_type,
                                    bean.tag_id,
                                    bean.tag_name);
                        }
                    });

                    marqueeView.addView(view);
                }
            });
            // Restarted only when there are items, matching the stop at the top of the method.
            marqueeView.startAutoScroll();
        }
    }

    /**
     * Also sets the four colors the refresh spinner cycles through; it is called from onHide.
     */
    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Skipped for a null or empty list; otherwise shows the list section and rebuilds one row per
     * item.
     */
    private void setupThreeInfo(OperationRoom.BodyBean.ColumnsBean.ModulesBean modules) {
        // 开始填充数据前，先清空容器中残留的子View
        final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends = modules.recommends;
        if (recommends != null && !recommends.isEmpty()) {
            layoutNewestInfo.setVisibility(View.VISIBLE);
            layoutThreeInfo.setVisibility(View.VISIBLE);

            // 重新显示前先清空
            layoutThreeInfo.removeAllViews();

            for (int i = 0; i < modules.recommends.size(); i++) {
                final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend = modules.recommends.get(i);
                View view = inflater.inflate(R.layout.item_operation_text_info, layoutThreeInfo, false);
                final TextView textTitle = (TextView) view.findViewById(R.id.text_title);

                // The label uses the most specific non-empty level: level 3, then level 2, then
                // level 1; if all are empty the row shows only short_title.
                String className = null;
                if (!TextUtils.isEmpty(recommend.classify_id_l3_name)) {
                    className = recommend.classify_id_l3_name;
                } else if (!TextUtils.isEmpty(recommend.classify_id_l2_name)) {
                    className = recommend.classify_id_l2_name;
                } else if (!TextUtils.isEmpty(recommend.classify_id_l1_name)) {
                    className = recommend.classify_id_l1_name;
                }

                if (!TextUtils.isEmpty(className)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("[" + className + "]" + "  " + recommend.short_title);
                    // The span covers the brackets and the name but not the two spaces; for
                    // example, a two-letter name gives "[AB]  title" with the style applied to
                    // indexes 0 to 4.
                    int classifyNameLength = className.length() + 2;
                    builder.setSpan(new TextAppearanceSpan(activity, R.style.ClassifyNameTextAppearance), 0, classifyNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    textTitle.setText(builder);
                } else {
                    textTitle.setText(recommend.short_title);
                }
                // The last row hides its divider so no line sits under the final item.
                if (i == modules.recommends.size() - 1) {
                    view.findViewById(R.id.line).setVisibility(View.GONE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openPageWithTabs(
                                OperationActivity.this.activity,
                                recommend.content_type,
                                recommend.content_id,
                                recommend.link_url,
                                recommend.news_type,
                                recommend.tag_id,
                                recommend.tag_name);
                    }
                });

                layoutThreeInfo.addView(view);
            }
        }
    }

    /**
     * 在数据请求成功后，填充相关页面的数据
     */
    private void populateViews() {
        // Whichever response arrives second triggers the real rebuild; the first one returns here.
        if (!roomLoaded || !adsLoaded) {
            return;
        }

        // A change in either response rebuilds every section, not just the part that changed.
        if (roomUnchanged && adsUnchanged) {
            return;
        }

        // Has an effect only on the first usable response that carries share info, because of
        // shareMenuAdded.
        setupShareMenu(operationRoom.body.shareInfo);

        // Every section is hidden first so sections missing from this response stay hidden; the
        // setup methods show only the sections that have data.
        banner.setVisibility(View.GONE);

        textMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, OperationInfoListActivity.class));
            }
        });

        layoutHeadline.setVisibility(View.GONE);
        layoutNewestInfo.setVisibility(View.GONE);
        loopInfo.setVisibility(View.GONE);
        layoutThreeInfo.setVisibility(View.GONE);

        // Columns not matched by name become tabs, kept in the order the response lists them.
        final List<OperationRoom.BodyBean.ColumnsBean> subColumns = new ArrayList<>();

        for (OperationRoom.BodyBean.ColumnsBean columns : operationRoom.body.columns) {
            // Skipping columns without modules also keeps setupBanner's first-module access in
            // range.
            if (columns.modules == null || columns.modules.isEmpty()) {
                continue;
            }
            // Column names are compared exactly with these literal strings, so a name that differs
            // in any way falls through to the tab list.
            if ("轮播图".equals(columns.column_name)) {
                setupBanner(columns);
            } else if ("最新资讯".equals(columns.column_name)) {
                for (OperationRoom.BodyBean.ColumnsBean.ModulesBean model : columns.modules) {
                    if ("200200200201".equals(model.module_id)) {// 第一组模块直接加载热点头条
                        setupHeadline(model);
                    } else if ("200200200202".equals(model.module_id)) { // 第二组循环播放
                        setupLoopInfo(model);
                    } else if ("200200200203".equals(model.module_id)) { // 第三组，简单显示
                        setupThreeInfo(model);
                    }
                }
            } else {
                subColumns.add(columns);
            }
        }

        // The image ad is shown only when the first entry exists and has a non-empty ad_id.
        if (adsList == null || adsList.isEmpty() || TextUtils.isEmpty(adsList.get(0).ad_id)) {
            imageAd.setVisibility(View.GONE);
        } else {
            imageAd.setVisibility(View.VISIBLE);
            final AdsInOperation.BodyEntity ad = adsList.get(0);
            if (ad.img_list != null && !ad.img_list.isEmpty()) {
                // With an empty img_list the view is still visible and clickable but no image is
                // loaded into it.
                ImageLoader.loadImage(imageAd, ad.img_list.get(0).file_path);
            }
            // Fields are copied to finals so the click listener reads the values from this
            // rebuild.
            final String adJumpUrl = ad.ad_jump_url;
            final String linkLocation = ad.link_location;
            final String belongPd = ad.belong_pd;
            final String productId = ad.product_id;
            final String productType = ad.product_type;

            imageAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty jump URL opens a web page; otherwise the location, product and
                    // type fields select a target inside the app.
                    if (!TextUtils.isEmpty(adJumpUrl)) {
                        AppActionUtils.openH5Page(activity, adJumpUrl);
                    } else {
                        AppActionUtils.openAdTarget(
                                activity,
                                linkLocation,
                                belongPd,
                                productType,
                                productId);
                    }
                }
            });
        }

        // One fifth of the screen width, for example 216 px on a 1080 px screen; this amount is
        // removed from the top height when the ad is hidden.
        final int adImageHeight = DisplayUtils.getScreenWidth(context) / 5;

        // 根据最新资讯中各组间的内容动态调整最新资讯板块的高度，避免板块直接布局的空隙或者线条突兀的盖住下面的内容
        int topViewHeight;
        // 板块 1 的宽度是按照屏幕宽度的 640 : 200 = 3.125 的比例来进行的设置，所以height要设置为宽度的 1 / 3.125
        loopInfo.measure(0, 0);
        topView.measure(0, 0);
        layoutThreeInfo.measure(0, 0);

        // For example, at 3x density and 1080 px width, with topView at 900 px and the text list
        // at 300 px: 900 + 300 + 45 + 345 − 360 = 1230 px, or 1014 px after the 216 px ad height
        // is removed.
        topViewHeight = topView.getMeasuredHeight() + layoutThreeInfo.getMeasuredHeight() +
                DisplayUtils.dp2px(context, 15.0F) +
                (int) (DisplayUtils.getScreenWidth(activity) / 3.125) - DisplayUtils.dp2px(context, 120.0F);
        if (imageAd.getVisibility() == View.GONE) {
            topViewHeight -= adImageHeight;
        }

        topView.getLayoutParams().height = topViewHeight;

        // The layout height and the sticky layout's top height get the same value, so the tab
        // strip pins where the header content ends.
        stickLayout.setTopHeight(topViewHeight);

        // When no column becomes a tab, the tabs from an earlier rebuild are left in place.
        if (!subColumns.isEmpty()) {
            final String[] mTitles = new String[subColumns.size()];

            fragments.clear();

            for (int i = 0; i < subColumns.size(); i++) {
                mTitles[i] = subColumns.get(i).column_name;
                Bundle args = new Bundle();
                // The cast requires the column bean to be Parcelable at runtime; otherwise it
                // throws ClassCastException.
                args.putParcelable("operation_fragment_data", (Parcelable) subColumns.get(i));
                // Tabs take ads from index 1 onward; for example, with 3 ads and 4 tabs, tabs 0
                // and 1 get ads 1 and 2, and tabs 2 and 3 get no ad.
                if (adsList != null && (i + 1 < adsList.size())) {
                    args.putParcelable("operation_fragment_ad", adsList.get(i + 1));
                }

                Fragment fragment = new OperationMainFragment();
                fragment.setArguments(args);
                fragments.add(fragment);
            }

            tabs.setViewPager(viewPager, mTitles, getSupportFragmentManager(), fragments);

            // Each rebuild returns the selection to the first tab.
            tabs.setCurrentTab(0);
        }
    }

    /**
     * 解析数据，根据数据的不同，决定是否要填充新的数据
     */
    private void handleRoomResponse(String response) {
        final OperationRoom operationRoom = com.zendeza.zhuyitai.util.JsonUtils.fromJson(response, OperationRoom.class);
        if (operationRoom != null && operationRoom.head != null) {

            final OperationRoom.HeadBean head = operationRoom.head;

            // On a failure flag, or on success with no columns, a message and the no-network view
            // are shown and roomLoaded stays false, so populateViews does not run for this
            // refresh.
            if (!head.success) {
                ToastUtils.showToast(head.msg);
                setNoNetworkVisible(true);
            } else {
                if (operationRoom.body != null
                        && operationRoom.body.columns != null
                        && !operationRoom.body.columns.isEmpty()) {

                    this.operationRoom = operationRoom;
                    roomLoaded = true;

                    populateViews();
                } else {
                    ToastUtils.showToast("网络异常，请稍后重试");
                    setNoNetworkVisible(true);
                }
            }


        }
    }

    /**
     * A null shareInfo leaves shareMenuAdded false, so a later response that carries share info
     * can still add the entry.
     */
    private void setupShareMenu(final OperationRoom.BodyBean.ShareInfo shareInfo) {
        if (!shareMenuAdded && shareInfo != null) {
            actionMenuView.getMenu().clear();

            MenuItem item = actionMenuView.getMenu().add(Menu.NONE, R.id.action_more, Menu.NONE, "更多");
            item.setIcon(R.drawable.dian);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (sharePopup == null) {
                sharePopup = new SharePopup(activity, shareInfo);
            }
            // The popup is also created on click if it is still null, and it opens anchored to the
            // action menu view.
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (sharePopup == null) {
                        sharePopup = new SharePopup(activity, shareInfo);
                    }
                    sharePopup.showPopupWindow(actionMenuView);
                    return true;
                }
            });
            shareMenuAdded = true;
        }
    }

    @Nullable
    public AdsInOperation parseAds(String json) {
        final AdsInOperation bean = com.zendeza.zhuyitai.util.JsonUtils.fromJson(json, AdsInOperation.class);
        if (bean == null || bean.head == null) {
            return null;
        }
        if (bean.head.success && bean.body != null && bean.body.size() != 0) {
            return bean;
        } else {
            return null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // When getNetworkType returns 0 the method shows the network-unavailable message and
        // returns without a request, so roomLoaded stays false.
        int netWorkState = CommonUtils.getNetworkType(context);
        if (netWorkState == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/news/operationRoom/index.action")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    // The loading state is hidden and the no-network view shown before the base
                    // callback handles the error.
                    @Override
                    public void onError(Call call, Exception e) {
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        LogUtils.logLong(" ==== " + res);
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);

                        // lastRoomJson is updated even when the body later fails validation, so
                        // the next identical body counts as unchanged.
                        if (!TextUtils.isEmpty(lastRoomJson) && lastRoomJson.equals(res)) {
                            roomUnchanged = true;
                        }

                        lastRoomJson = res;
                        handleRoomResponse(res);
                    }
                });
    }

    @Override
    public void onHide() {
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);

        setupRefresh();

        stickLayout.setOnScrollChangedListener(new StickyNavLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l) {
                // A pull can start a refresh only when the sticky layout is scrolled to its top,
                // which keeps a downward scroll of the content from triggering it.
                if (l > 0) {
                    mRefreshLayout.setEnabled(false);
                } else {
                    mRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);

                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the room and ad requests still pending under this activity's tag.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Auto-turning views are stopped only when visible; onResume restarts the same ones.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            banner.stopTurning();
        }
        if (layoutHeadline != null && layoutHeadline.getVisibility() == View.VISIBLE) {
            if (marqueeView != null) {
                marqueeView.stopAutoScroll();
            }
        }
    }

    @Override
    public void onRefresh() {
        roomLoaded = false;
        adsLoaded = false;
        roomUnchanged = false;
        adsUnchanged = false;

        onShow();
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isTurning check keeps a timer started by setupBanner from being started twice.
        if (banner != null && banner.getVisibility() == View.VISIBLE && !banner.isTurning()) {
            banner.startTurning(4000L);
        }
        if (layoutHeadline != null && layoutHeadline.getVisibility() == View.VISIBLE) {
            if (marqueeView != null) {
                marqueeView.startAutoScroll();
            }
        }
    }

    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    /**
     * Ties the swipe spinner to the loading state, so the spinner stops when the room response or
     * error arrives, independent of the ad request.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        super.setLoadingVisible(visible);
        mRefreshLayout.setRefreshing(visible);
    }

    /**
     * Returning false shows no activity options menu; the share entry lives in actionMenuView
     * instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
