/*
 * Shows one room plan's detail from the fragment arguments, switching between a purchased layout
 * and an unpurchased layout. onViewCreated reads the plan info, the member and sale flags and a
 * price from the arguments, then calls onStop2, which fills every view. In both layouts it adds
 * the tag row and the summary text. When isSale is true it shows the large image with zoom, the
 * standards list for members and a recommendation pager; otherwise it shows the small sample
 * image, the formatted price and a member image. It also tells the host RoomPlanDetailActivity
 * which purchase and membership controls to show, so the host must be that activity.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomRecommendAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.RoomPlanDetail;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.ui.RoomPlanCorrectStandardActivity;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.ui.RoomPlanStandardActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

/**
 * 室内规划详情--方案详情，未购买显示样本图和价格，购买后显示大图以及规范、推荐信息
 */
public class RoomPlanInfoFragment extends BaseFragment {

    /**
     * The views below are set by RoomPlanInfoFragment_ViewBinding from the layout named in
     * getLayoutId; every id is required there, so a missing or mistyped view fails at binding
     * rather than later.
     */
    @BindView(R.id.sdv_img_big)
    SimpleDraweeView mSdvImgBig;
    @BindView(R.id.ptv_source)
    PFLightTextView mPtvSource;
    @BindView(R.id.iv_zoom)
    ImageView mIvZoom;
    @BindView(R.id.fl_img_buy)
    FrameLayout mFlImgBuy;
    @BindView(R.id.sdv_img_small)
    SimpleDraweeView mSdvImgSmall;
    @BindView(R.id.ptv_price)
    PFLightTextView mPtvPrice;
    @BindView(R.id.ptv_tip)
    PFLightTextView mPtvTip;
    @BindView(R.id.ptv_source_nobuy)
    PFLightTextView mPtvSourceNobuy;
    @BindView(R.id.ll_img_nobuy)
    LinearLayout mLlImgNobuy;
    @BindView(R.id.ll_tag_container)
    LinearLayout mLlTagContainer;
    @BindView(R.id.ptv_info)
    PFLightTextView mPtvInfo;
    @BindView(R.id.ptv_more_standard)
    PFLightTextView mPtvMoreStandard;
    @BindView(R.id.ll_standard_container)
    LinearLayout mLlStandardContainer;
    @BindView(R.id.ll_standard)
    LinearLayout mLlStandard;
    @BindView(R.id.vp_room_recommend)
    ViewPager mVpRoomRecommend;
    @BindView(R.id.ll_room_recommend)
    LinearLayout mLlRoomRecommend;
    @BindView(R.id.sdv_member)
    SimpleDraweeView mSdvMember;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * Host activity, cast in onViewCreated; used to toggle its purchase and membership controls
     * and to start the standards screen.
     */
    private RoomPlanDetailActivity activity;
    /**
     * Plan data from the "info" argument; when it is null, onStop2 returns at once and leaves
     * every view as inflated.
     */
    private RoomPlanDetail.BodyBean.BasicInfoBean basicInfo;
    /**
     * isSale picks the purchased layout; isMember decides whether standards show (purchased) or
     * which host control shows (not purchased).
     */
    private boolean isMember, isSale;
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_plan_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the fragment sits in any other activity.
        activity = (RoomPlanDetailActivity) getActivity();
        // getArguments() must be non-null: the fragment has to be created with a Bundle holding
        // "info", "isMember", "isSale" and "price".
        Bundle arguments = getArguments();
        basicInfo = arguments.getParcelable("info");
        isMember = arguments.getBoolean("isMember");
        isSale = arguments.getBoolean("isSale");
        price = arguments.getString("price");
        // Fills the views only after basicInfo and both flags are stored, since onStop2 reads all
        // three.
        onStop2();
    }

    /**
     * 动态添加标签，后台返回这里是多个，但仅仅显示一行，超出显示范围不处理
     *
     * @param tags         标签文字
     * @param linearLayout 标签容器
     * @param width        控件长度
     */
    private void addTagViews(List<String> tags, LinearLayout linearLayout, int width) {
        //标签容器
        LinearLayout ll = linearLayout;
        String tag;
        int taglength;
        for (int i = 0; i < tags.size(); i++) {
            tag = tags.get(i);
            PFLightTextView textView = (PFLightTextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_industry_higher_tag, ll, false);
            textView.setText(tag);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so getMeasuredWidth gives the
            // tag's natural text width before it is attached.
            textView.measure(0, 0);
            taglength = textView.getMeasuredWidth();
            // The first tag is added even when it is wider than the row, so at least one tag
            // always shows; after it the loop stops.
            if (i == 0) {
                if (taglength > width) {
                    ll.addView(textView);
                    break;
                }
                ll.addView(textView);
                width -= taglength;
            } else {
                // Later tags also need 10 px for the gap. Example with width 1000 and tags 300,
                // 400, 350: the first leaves 700; 400 fits under 690 and leaves 290; 350 exceeds
                // 280, so the loop stops with two tags shown.
                if (taglength > width - 10) {
                    break;
                }
                ll.addView(textView);
                ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = 10;
                width = width - taglength - 10;
            }
        }

    }

    /**
     * Builds every section from basicInfo and the two flags. Tag and standard rows are appended to
     * their containers, not replacing earlier children.
     */
    @Override
    public void onStop2() {
        super.onStop2();
        if (basicInfo == null) {
            return;
        }
        List<String> tagNameList = basicInfo.tagNameList;
        //标签
        if (tagNameList != null && !tagNameList.isEmpty()) {
            // The row width passed in is the screen width less 30 dp, converted to pixels.
            addTagViews(basicInfo.tagNameList, mLlTagContainer, DisplayUtils.getScreenWidth(getActivity()) -
                    DisplayUtils.dp2px(getActivity(), 30.0F));
        }
        //方案概述
        mPtvInfo.setText(basicInfo.houseBasic.info);

        //已购买  显示第一张图，图片，规范，推荐
        if (isSale) {
            mFlImgBuy.setVisibility(View.VISIBLE);
            //显示第一张图
            ImageLoader.loadImage(mSdvImgBig, basicInfo.houseBasic.smallImg);
            mPtvSource.setText("图片来源：" + basicInfo.houseBasic.source);
            //点击放大图片
            mIvZoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    // The zoom screen gets the same smallImg URL that the large image above shows.
                    intent.putExtra("info_large_image", basicInfo.houseBasic.smallImg);
                    startActivity(intent);
                }
            });
            //规范
            if (isMember) {
                //规范列表
                if (basicInfo.standardList != null && !basicInfo.standardList.isEmpty()) {
                    mLlStandard.setVisibility(View.VISIBLE);
                    mPtvMoreStandard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, RoomPlanStandardActivity.class);
                            // The full standards screen is keyed by the plan's classifyIdL2.
                            intent.putExtra("classId", basicInfo.houseBasic.classifyIdL2);
                            activity.startActivity(intent);
                        }
                    });
                    for (int i = 0; i < basicInfo.standardList.size(); i++) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_standard, mLlStandardContainer, false);
                        TextView ptvTitle = view.findViewById(R.id.ptv_title);
                        TextView ptvSource = view.findViewById(R.id.ptv_source);
                        TextView ptv_edit = view.findViewById(R.id.ptv_edit);
                        final RoomPlanDetail.BodyBean.BasicInfoBean.StandardListBean standard = basicInfo.standardList.get(i);
                        StringBuilder builder = new StringBuilder();
                        // lenth marks where the grey span starts; it stays 0 when content is
                        // empty, so then the whole title is grey.
                        int lenth = 0;
                        if (!TextUtils.isEmpty(standard.content)) {
                            builder.append(standard.content);
                            lenth = standard.content.length();
                        }
                        // The dash separator is added only when a name or version follows it.
                        if (!TextUtils.isEmpty(standard.name) || !TextUtils.isEmpty(standard.version)) {
                            builder.append("——");
                        }
                        if (!TextUtils.isEmpty(standard.name)) {
                            builder.append("《" + standard.name + "》");
                        }
                        if (!TextUtils.isEmpty(standard.version)) {
                            builder.append(standard.version);
                        }
                        SpannableString spannableString = new SpannableString(builder.toString());
                        // Only the suffix after the content turns grey. Example: content "门宽900mm"
                        // (7 chars), name "住宅设计规范", version "GB50096" gives
                        // "门宽900mm——《住宅设计规范》GB50096", grey from index 7 to the end; an all-empty
                        // standard gives an empty span 0..0.
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.textGrey)), lenth, spannableString.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ptvTitle.setText(spannableString);
                        ptvSource.setText("规范来源：" + standard.source);
                        ptv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // standard is final so each row's listener opens the correction
                                // screen with its own name and itemId.
                                RoomPlanCorrectStandardActivity.start(activity, standard.name, standard.itemId);
                            }
                        });
                        mLlStandardContainer.addView(view);
                    }
                } else {
                    mLlStandard.setVisibility(View.GONE);
                }
            } else {//非会员，不显示标准库部分
                mLlStandard.setVisibility(View.GONE);
            }
            //推荐
            if (basicInfo.recommendList != null && !basicInfo.recommendList.isEmpty()) {
                mLlRoomRecommend.setVisibility(View.VISIBLE);
                mVpRoomRecommend.setAdapter(new RoomRecommendAdapter(getActivity(), basicInfo.recommendList));
                // 15 dp of spacing between recommendation pages, converted to pixels.
                mVpRoomRecommend.setPageMargin(DisplayUtils.dp2px(getActivity(), 15.0F));
                mVpRoomRecommend.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //若推荐条目只有一条，则不可左右滑动，而应该是上下滑动
                        if (basicInfo.recommendList.size() == 1) {
                            // Returning true for ACTION_MOVE consumes the move before the
                            // ViewPager sees it, so a single page cannot be dragged sideways;
                            // other actions and multi-page lists fall through to normal paging.
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                        return false;
                    }
                });

            } else {//不存在推荐
                mLlRoomRecommend.setVisibility(View.GONE);
            }
            //隐藏未购买状态下的内容
            mLlImgNobuy.setVisibility(View.GONE);
            mSdvMember.setVisibility(View.GONE);
            // Hides the host's purchase controls and removes all scroll view padding; the
            // unpurchased branch leaves the padding unchanged.
            activity.setNoBuyVisible(false);
            mScrollView.setPadding(0, 0, 0, 0);
        } else {//未购买
            mLlImgNobuy.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mSdvImgSmall, basicInfo.houseBasic.smallImg);
            mPtvSourceNobuy.setText("图片来源：" + basicInfo.houseBasic.source);
            // The price shown comes from basicInfo.housePrice, formatted to two decimals with a ￥
            // prefix.
            mPtvPrice.setText("￥" + CommonUtils.formatTwoDecimalsFromString(basicInfo.housePrice));
            mPtvTip.setText(basicInfo.recommendInfo);
            ImageLoader.loadImage(mSdvMember, basicInfo.infoImg);
            mSdvMember.setVisibility(View.VISIBLE);
            activity.setNoBuyVisible(true);
            // Members get the buy-plan control and non-members the membership control; each branch
            // hides the other control, so exactly one shows.
            if (isMember) {
                activity.setNoMemberVisible(false);
                activity.setBuyRoomPlanVisible(true);
            } else {
                activity.setBuyRoomPlanVisible(false);
                activity.setNoMemberVisible(true);
            }

            //因未购买，已经购买的内容隐藏
            mFlImgBuy.setVisibility(View.GONE);
            mLlStandard.setVisibility(View.GONE);
            mLlRoomRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
