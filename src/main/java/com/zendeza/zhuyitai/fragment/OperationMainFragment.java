/*
 * Builds a scrolling page by stacking blocks into layoutAll, one per module of a column passed in
 * the fragment arguments. onViewCreated reads the column and an optional ad from the arguments,
 * then calls onStop2. onStop2 walks column.modules in order and matches each module_name against
 * fixed titles to pick the block to inflate and append. Taps on items either go to
 * ActivityRouter.openPageWithTabs or start a specific activity. addAdView inserts the ad at most
 * once, guarded by adShown: above the first "行业专家" or "合作伙伴" block, or after all modules if
 * neither occurs.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.OperationAskAdapter;
import com.zendeza.zhuyitai.adapter.OperationProAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdsInOperation;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.common.DesignToolRecHolderView;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.OperationInfoListActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class OperationMainFragment extends BaseFragment {

    /**
     * Parsed from the "operation_fragment_data" argument; its modules list drives every block
     * onStop2 builds, and a null column or an empty module list means nothing is added, not even
     * the ad.
     */
    private OperationRoom.BodyBean.ColumnsBean column;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    ScrollView scrollView;

    /**
     * Vertical container that every block and the ad are appended to, so the on-screen order
     * follows the order of column.modules.
     */
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    /**
     * Optional ad from the "operation_fragment_ad" argument; addAdView ignores it when it is null
     * or its ad_id is empty.
     */
    private AdsInOperation.BodyEntity adData;
    /**
     * Set once the ad view is added and never cleared in this class, so the several addAdView
     * calls made during one onStop2 pass add at most one ad.
     */
    boolean adShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent; then column and adData stay null and onStop2 adds nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            column = bundle.getParcelable("operation_fragment_data");
            adData = bundle.getParcelable("operation_fragment_ad");
        }
        // Builds the page here, once the view exists, because every block is added to the bound
        // layoutAll.
        onStop2();
    }

    // 广告只添加一次
    private void addAdView() {
        // The ad needs a non-empty ad_id; the first call that passes flips adShown, so later calls
        // from other modules or from the end of onStop2 return without effect.
        if (!adShown && adData != null && !TextUtils.isEmpty(adData.ad_id)) {
            adShown = true;
            SimpleDraweeView adIV = (SimpleDraweeView) inflater.inflate(R.layout.item_image_ad1, layoutAll,
                    false);
            // Only the first entry of img_list is shown; with no images the view is still added,
            // just without a loaded picture.
            if (adData.img_list != null && !adData.img_list.isEmpty()) {
                ImageLoader.loadImage(adIV, adData.img_list.get(0).file_path);
            }
            adIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit is recorded before navigating; a non-empty ad_jump_url opens as an
                    // H5 page, otherwise link_location, belong_pd, product_type and product_id are
                    // handed to openAdTarget.
                    AppActionUtils.recordAdVisit(adData.ad_id);
                    if (!TextUtils.isEmpty(adData.ad_jump_url)) {
                        AppActionUtils.openH5Page(getActivity(), adData.ad_jump_url);
                    } else {
                        AppActionUtils.openAdTarget(getActivity(), adData.link_location,
                                adData.belong_pd,
                                adData.product_type, adData.product_id);
                    }
                }
            });
            layoutAll.addView(adIV);
        }
    }

    //如果text是null或者"" 就隐藏掉这个控件
    private void setTextOrHide(TextView textView, String text) {
        // Used for the optional fields of the activity slots, so an empty address or time leaves
        // no blank row.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onStop2() {
        super.onStop2();
        // Each module produces at most one block, appended in list order; a module whose name
        // matches none of the titles below adds nothing.
        if (column != null && column.modules != null && !column.modules.isEmpty()) {
            for (OperationRoom.BodyBean.ColumnsBean.ModulesBean bean : column.modules) {
                String title = bean.module_name;
                if ("头图".equals(title)) {
                    // Needs a first recommend with a non-empty pic_path; only that first recommend
                    // is shown and tapped, and the rest of the list is ignored.
                    if (bean.recommends != null && !bean.recommends.isEmpty() &&
                            bean.recommends.get(0) != null && !TextUtils.isEmpty(bean.recommends.get(0)
                            .pic_path)) {
                        SimpleDraweeView image = (SimpleDraweeView) inflater.inflate(R.layout
                                        .item_operation_list_top_image,
                                layoutAll, false);
                        // Declared final so the click listener can capture it.
                        final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend =
                                bean.recommends.get(0);
                        ImageLoader.loadImage(image, recommend.pic_path);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every content tap in this method passes the same six recommend
                                // fields (content_type, content_id, link_url, news_type, tag_id,
                                // tag_name) to ActivityRouter.openPageWithTabs.
                                ActivityRouter.openPageWithTabs(getActivity(),recommend.content_type, recommend
                                        .content_id, recommend.link_url, recommend
                                        .news_type, recommend.tag_id, recommend.tag_name);
                            }
                        });
                        layoutAll.addView(image);
                    }
                } else if ("案例内容".equals(title)) {
                    // This block is added even when recommends is null or empty; it then holds
                    // only the optional background image.
                    View caseBlock = inflater.inflate(R.layout.item_operation_list_layout, layoutAll, false);
                    if (!TextUtils.isEmpty(bean.bg_image)) {
                        SimpleDraweeView image = (SimpleDraweeView) caseBlock.findViewById(R.id.bg_image);
                        image.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(image, bean.bg_image);
                    }
                    LinearLayout layoutCase = caseBlock.findViewById(R.id.layout_case);
                    if (bean.recommends != null && !bean.recommends.isEmpty()) {
                        for (int j = 0; j < bean.recommends.size(); j++) {
                            final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend =
                                    bean.recommends.get(j);

                            // Each row is inflated with layoutAll as its parent only to get layout
                            // params, and is then added to layoutCase.
                            View caseItem = inflater.inflate(R.layout.item_operation_list_info, layoutAll, false);
                            SimpleDraweeView image = (SimpleDraweeView) caseItem.findViewById(R.id.image);
                            TextView textTitle = (PFLightTextView) caseItem.findViewById(R.id.text_title);
                            TextView textContent = (PFLightTextView) caseItem.findViewById(R.id.text_content);
                            ImageLoader.loadImage(image, recommend.pic_path);
                            textTitle.setText(recommend.short_title);
                            textContent.setText(recommend.summary);
                            // The divider is hidden only on the last row; for example, with 3
                            // recommends only the row with j == 2 loses its line.
                            if (j == bean.recommends.size() - 1) {
                                caseItem.findViewById(R.id.line).setVisibility(View.GONE);
                            }
                            caseItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityRouter.openPageWithTabs(getActivity(),recommend.content_type, recommend
                                            .content_id, recommend.link_url, recommend
                                            .news_type, recommend.tag_id, recommend.tag_name);
                                }
                            });
                            layoutCase.addView(caseItem);
                        }
                    }
                    layoutAll.addView(caseBlock);
                } else if ("互动专区".equals(title)) {
                    if (bean.recommends != null && !bean.recommends.isEmpty()) {
                        View askView = inflater.inflate(R.layout.item_operation_list_ask, layoutAll, false);
                        ViewPager vp = (ViewPager) askView.findViewById(R.id.vp);
                        // The adapter gets one page per recommend, with 10dp of margin between
                        // pages.
                        vp.setAdapter(new OperationAskAdapter(getActivity(), bean.recommends));
                        vp.setPageMargin(DisplayUtils.dp2px(getContext(), 10));
                        // 用单页布局的测量高度作为ViewPager的高度
                        View pageView = inflater.inflate(R.layout.item_operation_list_ask_page, (ViewGroup)
                                askView, false);
                        // measure(0, 0) passes UNSPECIFIED specs, so the sample page reports its
                        // natural height, which is then fixed on the ViewPager because a ViewPager
                        // does not size itself from its pages.
                        pageView.measure(0, 0);
                        vp.getLayoutParams().height = pageView.getMeasuredHeight();

                        askView.findViewById(R.id.image_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Returns to MainActivity with tab_info checked and info_checked
                                // set to 2; FLAG_ACTIVITY_CLEAR_TOP clears the activities above an
                                // existing MainActivity in the task instead of stacking a new
                                // copy.
                                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                                mainIntent.putExtra("main_activity_checked", R.id
                                        .tab_info);
                                mainIntent.putExtra("info_checked", 2);
                                mainIntent.setFlags(Intent
                                        .FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                            }
                        });
                        layoutAll.addView(askView);
                    }
                } else if ("最新活动--有图".equals(title)) {
                    //最新活动--有图
                    if (bean.recommends != null && !bean.recommends.isEmpty()) {
                        // The layout has three fixed slots: slot 1 shows image, address and time,
                        // and slots 2 and 3 show title, address and time; recommends beyond the
                        // third are ignored.
                        View activeViewParent = inflater.inflate(R.layout.item_operation_list_new_active,
                                layoutAll, false);
                        View layoutParent12 = activeViewParent.findViewById(R.id.layout_1);
                        SimpleDraweeView image = (SimpleDraweeView) activeViewParent.findViewById(R.id.image);
                        TextView textSpot12 = (TextView) activeViewParent.findViewById(R.id.text_spot_1);
                        TextView textTime12 = (TextView) activeViewParent.findViewById(R.id.text_time_1);

                        View layout2 = activeViewParent.findViewById(R.id.layout_2);
                        TextView textTitle2 = (TextView) activeViewParent.findViewById(R.id.text_title_2);
                        TextView textSpot2 = (TextView) activeViewParent.findViewById(R.id.text_spot_2);
                        TextView textTime2 = (TextView) activeViewParent.findViewById(R.id.text_time_2);

                        View layout3 = activeViewParent.findViewById(R.id.layout_3);
                        TextView textTitle3 = (TextView) activeViewParent.findViewById(R.id.text_title_3);
                        TextView textSpot3 = (TextView) activeViewParent.findViewById(R.id.text_spot_3);
                        TextView textTme3 = (TextView) activeViewParent.findViewById(R.id.text_time_3);

                        // Slots 2 and 3 start hidden and are shown only when the list has a second
                        // or third entry; for example, two recommends show slots 1 and 2 and leave
                        // slot 3 gone.
                        layout2.setVisibility(View.GONE);
                        layout3.setVisibility(View.GONE);
                        if (bean.recommends.size() >= 1) {
                            final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend =
                                    bean.recommends.get(0);
                            // An empty pic_path leaves the image view in place without a loaded
                            // picture rather than hiding it.
                            if (!TextUtils.isEmpty(recommend.pic_path)) {
                                ImageLoader.loadImage(image, recommend.pic_path);
                            }
                            setTextOrHide(textSpot12, recommend.address);
                            setTextOrHide(textTime12, recommend.time);
                            // Tapping slot 1 opens the first recommend; slots 2 and 3 each open
                            // their own entry.
                            layoutParent12.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityRouter.openPageWithTabs(getActivity(),recommend.content_type, recommend
                                            .content_id, recommend.link_url, recommend
                                            .news_type, recommend.tag_id, recommend.tag_name);
                                }
                            });
                            if (bean.recommends.size() >= 2) {
                                final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend2 =
                                        bean.recommends.get(1);
                                layout2.setVisibility(View.VISIBLE);
                                setTextOrHide(textTitle2, recommend2.short_title);
                                setTextOrHide(textSpot2, recommend2.address);
                                setTextOrHide(textTime2, recommend2.time);
                                layout2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityRouter.openPageWithTabs(getActivity(),recommend2.content_type, recommend2
                                                .content_id, recommend2.link_url, recommend2
                                                .news_type, recommend2.tag_id, recommend2
                                                .tag_name);
                                    }
                                });
                                if (bean.recommends.size() >= 3) {
                                    final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend3 =
                                            bean.recommends.get(2);
                                    layout3.setVisibility(View.VISIBLE);
                                    setTextOrHide(textTitle3, recommend3.short_title);
                                    setTextOrHide(textSpot3, recommend3.address);
                                    setTextOrHide(textTme3, recommend3.time);
                                    layout3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityRouter.openPageWithTabs(getActivity(),recommend3.content_type, recommend3
                                                    .content_id, recommend3.link_url, recommend3
                                                    .news_type, recommend3.tag_id, recommend3
                                                    .tag_name);
                                        }
                                    });
                                }
                            }
                        }
                        layoutAll.addView(activeViewParent);
                    }
                } else if ("推荐案例".equals(title)) {
                    // 推荐案例
                    if (bean.recommends != null && !bean.recommends.isEmpty()) {
                        List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> newList = bean
                                .recommends;
                        View view1 = inflater.inflate(R.layout.item_operation_list_rec_design, layoutAll,
                                false);
                        view1.findViewById(R.id.text_more).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent it = new Intent(getActivity(), OperationInfoListActivity.class);
                                // Opens the info list with selected_position set to 1.
                                it.putExtra("selected_position", 1);
                                startActivity(it);
                            }
                        });

                        ConvenientBanner convenientBanner = (ConvenientBanner) view1.findViewById(R.id
                                .convenientBanner);
                        final boolean multiPages;
                        final List<List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean>>
                                newListList = CommonUtils.groupPairs(newList);

                        // Kept final so the holder creator can hand the same flag to every
                        // DesignToolRecHolderView it creates.
                        multiPages = newListList.size() > 1;

                        convenientBanner.setPages(new CBViewHolderCreator<DesignToolRecHolderView>() {
                            @Override
                            public DesignToolRecHolderView createHolder() {
                                return new DesignToolRecHolderView(multiPages);
                            }
                        }, newListList);

                        // The image width is half the screen after 40dp of margins, and the height
                        // is three quarters of the width; for example, on a 1080px screen where
                        // 40dp is 120px, the width is 480 and the height 360.
                        float imgWidth = ((float) DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px
                                (getContext(), 40)) / 2.0f;
                        float imgHeight = imgWidth / 4.0f * 3;

                        if (newListList.size() > 1) {
                            //设置指示器图标
                            convenientBanner.setPageIndicator(new int[]{R.drawable.ic_dot_grey, R
                                    .drawable.ic_dot_cyan});

                            // With several pages, 35dp is added to the image height; at the same
                            // density that gives 360 + 105 = 465px.
                            float imgBanHeight = imgHeight + DisplayUtils.dp2px(getContext(), 35);
                            convenientBanner.getLayoutParams().height = (int) imgBanHeight;

                        } else {
                            //设置为非循环试图
                            convenientBanner.setCanLoop(false);
                            // A single page disables looping and adds only 5dp; the float height
                            // is cut to int before the addition, giving 360 + 15 = 375px in the
                            // same example.
                            convenientBanner.getLayoutParams().height = (int) imgHeight + DisplayUtils
                                    .dp2px(getContext(), 5);
                        }
                        layoutAll.addView(view1);
                    }
                } else if ("行业专家".equals(title)) {
                    // Tried before the expert block, so the ad lands above it unless it was
                    // already shown.
                    addAdView();
                    //行业专家
                    if (bean.recommends != null && !bean.recommends.isEmpty()) {
                        View proView = inflater.inflate(R.layout.item_operation_list_pro, layoutAll, false);
                        proView.findViewById(R.id.text_more).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), ProfessorLibraryActivity.class));
                            }
                        });
                        ViewPager vp = (ViewPager) proView.findViewById(R.id.vp);
                        // Uses the same fixed-height approach as the ask section, measuring one
                        // item_operation_list_pro_item page.
                        vp.setAdapter(new OperationProAdapter(getActivity(), bean.recommends));
                        vp.setPageMargin(DisplayUtils.dp2px(getContext(), 10));
                        View pageView = inflater.inflate(R.layout.item_operation_list_pro_item, (ViewGroup)
                                proView, false);
                        pageView.measure(0, 0);
                        vp.getLayoutParams().height = pageView.getMeasuredHeight();
                        layoutAll.addView(proView);
                    }
                } else if ("合作伙伴".equals(title)) {
                    // Tried before the partner block, for the same placement reason as the expert
                    // section.
                    addAdView();
                    // 合作伙伴
                    if (bean.recommends != null && !bean.recommends.isEmpty()) {
                        View partnerView = inflater.inflate(R.layout.item_operation_list_partner, layoutAll,
                                false);
                        GridLayout gridLayout = (GridLayout) partnerView.findViewById(R.id.grid_layout);
                        for (int j = 0; j < bean.recommends.size(); j++) {
                            final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend =
                                    bean.recommends.get(j);
                            SimpleDraweeView image = (SimpleDraweeView) inflater.inflate(R.layout
                                    .item_operation_list_partner_image, (ViewGroup) partnerView, false);
                            ImageLoader.loadImage(image, recommend.pic_path);
                            // Each logo is half the screen minus 45dp of total spacing, using
                            // integer division; for example, (1080 - 135) / 2 = 472px on a 1080px
                            // screen where 45dp is 135px.
                            int width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(),
                                    45)) / 2;
                            // Only the width is overridden; the height comes from the inflated
                            // layout.
                            image.getLayoutParams().width = width;
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityRouter.openPageWithTabs(getActivity(),recommend.content_type, recommend
                                            .content_id, recommend.link_url, recommend
                                            .news_type, recommend.tag_id, recommend.tag_name);
                                }
                            });

                            gridLayout.addView(image);
                        }
                        layoutAll.addView(partnerView);
                    }
                }
            }
            // After all modules, this adds the ad at the bottom if no expert or partner module
            // placed it earlier.
            addAdView();
        }

    }
}
