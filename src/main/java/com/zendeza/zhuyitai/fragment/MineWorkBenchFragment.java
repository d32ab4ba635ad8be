/*
 * Shows the workbench panel of the "me" page, built from a MeInfo body passed in the arguments
 * under "me_info". onViewCreated stores that body and calls onStop2, which shows or hides a tip
 * according to a first-run preference and draws the service-review entry from the exper_wisdom
 * flag. Taps go through onClick: dismissing the tip writes the preference so that it stays hidden,
 * and the other two entries open the expert detail screen or an H5 page using values from the same
 * body.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.MeInfo;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

/**
 * @des Mine工作台
 */
public class MineWorkBenchFragment extends BaseFragment {
    @BindView(R.id.iv_open_service)
    ImageView mIvOpenService;
    @BindView(R.id.iv_no_tip)
    ImageView mIvNoTip;
    @BindView(R.id.ll_tip)
    LinearLayout mLlTip;
    @BindView(R.id.ptv_look)
    PFLightTextView mPtvLook;
    @BindView(R.id.fl_look_info)
    FrameLayout mFlLookInfo;
    @BindView(R.id.fl_service_review)
    FrameLayout mFlServiceReview;
    @BindView(R.id.ptv_service_review_bold)
    PFLightTextView mPtvServiceReviewBold;
    @BindView(R.id.ptv_is_open_service_review)
    PFLightTextView mPtvIsOpenServiceReview;


    /**
     * Set only in onViewCreated; both onStop2 and onClick read it.
     */
    private MeInfo.BodyEntity meInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        meInfo = bundle.getParcelable("me_info");
        onStop2();
    }

    @Override
    public void onStop2() {
        // The preference defaults to true, so the tip shows until an iv_no_tip tap stores false.
        if (PrefsUtils.getFirstBoolean(getContext(), "is_show_workbench_tip", true)) {
            mLlTip.setVisibility(View.VISIBLE);
        } else {
            mLlTip.setVisibility(View.GONE);
        }

        // exper_wisdom "0" picks the second image; any other value, including null, picks the
        // first.
        if ("0".equals(meInfo.exper_wisdom)) {
            mIvOpenService.setImageResource(R.drawable.img_open_service_mine2);
        } else {
            mIvOpenService.setImageResource(R.drawable.img_open_service_mine);
        }
        // Only "1" reads as opened and turns the text grey; "0", null or any other value shows not
        // opened in the layout's color.
        if ("1".equals(meInfo.exper_wisdom)) {
            mPtvIsOpenServiceReview.setText("(已开通)");
            mPtvIsOpenServiceReview.setTextColor(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else {
            mPtvIsOpenServiceReview.setText("(未开通)");
        }

    }

    @Override
    @OnClick({R.id.iv_no_tip, R.id.fl_look_info, R.id.fl_service_review})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_tip:
                mLlTip.setVisibility(View.GONE);
                // Stored so that later onStop2 calls keep the tip hidden as well.
                PrefsUtils.putFirstBoolean(getContext(), "is_show_workbench_tip", false);
                break;
            case R.id.fl_look_info:
                Intent expertIntent = new Intent(getActivity(), ProfessorDetailActivity.class);
                expertIntent.putExtra("expertId", meInfo.expert_id);
                startActivity(expertIntent);
                break;
            case R.id.fl_service_review:
                // Opens the service introduction page from wisdom_intro_h5 with sharing on, and
                // also passes an h5_from value that names this entry.
                Intent reviewIntent = new Intent(getActivity(), H5Activity.class);
                reviewIntent.putExtra("h5_url", meInfo.wisdom_intro_h5);
                reviewIntent.putExtra("has_share", "share");
                reviewIntent.putExtra("h5_from", "serviceReview_mine");
                startActivity(reviewIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
