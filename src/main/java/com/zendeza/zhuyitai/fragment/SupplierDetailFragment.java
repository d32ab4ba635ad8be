/*
 * Shows a supplier's profile from a parcelable passed in the fragment arguments. onViewCreated
 * reads the arguments and calls renderSupplierDetail, which switches the badge, flag, phone and
 * view-count views on or off from string flags. It also builds a coloured reason text and posts
 * the share data on EventBus. addTagViews lays out the product-category tags in rows, one row
 * container per recursive call, until every tag is placed.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierDetail;
import com.zendeza.zhuyitai.bean.eventbus.SupplierShareEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplierDetailFragment extends BaseFragment {
    private String supplierId;
    private SupplierDetail.BodyBean supplierData;
    @BindView(R.id.image_logo)
    SimpleDraweeView mImageLogo;
    @BindView(R.id.image_vip)
    ImageView imageVip;
    @BindView(R.id.ptv_company)
    PFLightTextView mPtvCompany;
    @BindView(R.id.ptv_category)
    PFLightTextView mPtvCategory;
    @BindView(R.id.ptv_phone)
    PFLightTextView mptvPhone;
    @BindView(R.id.text_see)
    PFLightTextView textSee;
    @BindView(R.id.ptv_work)
    PFLightTextView mPtvWork;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.image_good_selection)
    ImageView imageGoodSelection;
    @BindView(R.id.text_good_reason)
    PFLightTextView textGoodReason;
    @BindView(R.id.line_reason)
    View lineReason;
    @BindView(R.id.flag_chcc)
    LinearLayout flagChcc;
    @BindView(R.id.flag_top_ten)
    LinearLayout flagTopTen;
    @BindView(R.id.layout_flag)
    LinearLayout layoutFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold "supplier_data"; renderSupplierDetail reads it without a null
        // check.
        supplierId = getArguments().getString("supplier_id");
        supplierData = getArguments().getParcelable("supplier_data");
        renderSupplierDetail();
    }

    private void renderSupplierDetail() {
        ImageLoader.loadImage(mImageLogo, supplierData.logo_file_path);
        // Flags are strings, and only exactly "1" counts; null or any other value hides the view.
        if ("1".equals(supplierData.is_vip)) {
            imageVip.setVisibility(View.VISIBLE);
        } else {
            imageVip.setVisibility(View.GONE);
        }
        //是否是良选
        if ("1".equals(supplierData.is_zytlx)) {
            imageGoodSelection.setVisibility(View.VISIBLE);
            //是否添加了良选理由
            if (!TextUtils.isEmpty(supplierData.zytlx_recommendation)) {
                String allReason = "良选理由：" + supplierData.zytlx_recommendation;
                SpannableStringBuilder builder = new SpannableStringBuilder(allReason);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.textBlack));
                // The span covers the first five characters, which is the label prefix, and
                // colours only that prefix.
                builder.setSpan(blackSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textGoodReason.setText(builder);
                textGoodReason.setVisibility(View.VISIBLE);
                lineReason.setVisibility(View.VISIBLE);
            } else {
                textGoodReason.setVisibility(View.GONE);
                lineReason.setVisibility(View.GONE);
            }
        } else {
            imageGoodSelection.setVisibility(View.GONE);
            textGoodReason.setVisibility(View.GONE);
            lineReason.setVisibility(View.GONE);
        }
        //是否显示标签
        if ("1".equals(supplierData.is_chcc_exhibitor) || "1".equals(supplierData.is_top10)) {
            layoutFlag.setVisibility(View.VISIBLE);
            if ("1".equals(supplierData.is_chcc_exhibitor)) {
                flagChcc.setVisibility(View.VISIBLE);
            } else {
                flagChcc.setVisibility(View.GONE);
            }
            if ("1".equals(supplierData.is_top10)) {
                flagTopTen.setVisibility(View.VISIBLE);
            } else {
                flagTopTen.setVisibility(View.GONE);
            }
        } else {
            layoutFlag.setVisibility(View.GONE);
        }
        mPtvCompany.setText(supplierData.company_name);
        mPtvCategory.setText(supplierData.industry_names);
        List<SupplierDetail.BodyBean.ProductCategoryBean> tagList = supplierData.product_category;
        // addTagViews appends to mLlContainer without clearing it, so rendering twice would
        // duplicate the tag rows.
        if (tagList != null && !tagList.isEmpty()) {
            // Row width is the screen width minus 20dp.
            int maxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 20);
            LogUtils.logLong("开始前---------------");
            addTagViews(0, tagList, maxWidth);
            LogUtils.logLong("结束-------------");
        }
        mPtvWork.setText(supplierData.main_business);
        LogUtils.logLong("有！！！！！！！！！！" + supplierData.company_profile);

        // Posted on every render, so subscribers get the share link, logo, name and profile once
        // this data is shown.
        EventBus.getDefault().post(new SupplierShareEvent(supplierData.share_url, supplierData.logo_file_path, supplierData.company_name, supplierData.company_profile));

        if (!TextUtils.isEmpty(supplierData.hotline)) {
            mptvPhone.setText("咨询电话：" + supplierData.hotline);
            mptvPhone.setVisibility(View.VISIBLE);
        } else {
            mptvPhone.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(supplierData.pvCount)) {
            textSee.setText(supplierData.pvCount);
            textSee.setVisibility(View.VISIBLE);
        } else {
            textSee.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds one row that starts with tagList[frontIndex], then recurses for the next
     * row. measure(0, 0) gives each tag's natural width. Each later tag needs its own width plus
     * 21dp for the separator line. Example with 21dp = 21px, maxWidth 340 and widths 100, 120,
     * 150: 340 - 100 = 240; 120 + 21 = 141 fits, leaving 99; 171 does not fit, so the third tag
     * opens the next row.
     */
    private void addTagViews(int frontIndex, List<SupplierDetail.BodyBean.ProductCategoryBean> tagList, int maxWidth) {
        int index, width;
        LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.item_supplier_tag_container, null);
        PFLightTextView textView = layout.findViewById(R.id.ptv_tag);
        textView.setText(tagList.get(frontIndex).dict_name);
        textView.measure(0, 0);
        width = textView.getMeasuredWidth();
        index = frontIndex + 1;
        // A tag wider than the whole row gets a row of its own, and index already points at the
        // following tag.
        if (width > maxWidth) {
            mLlContainer.addView(layout);
        } else {
            maxWidth = maxWidth - width;
            if (index <= tagList.size() - 1) {
                for (int i = index; i < tagList.size(); i++) {
                    textView = new PFLightTextView(getContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
                    textView.setText(tagList.get(i).dict_name);
                    textView.measure(0, 0);
                    width = textView.getMeasuredWidth();
                    if (maxWidth < width + DisplayUtils.dp2px(getContext(), 21)) {
                        //本行放不下，下一行从这个标签开始
                        index = i;
                        break;
                    } else {
                        View lineView = View.inflate(getContext(), R.layout.item_supplier_line, null);
                        layout.addView(lineView);
                        layout.addView(textView);
                        maxWidth = maxWidth - width - DisplayUtils.dp2px(getContext(), 21);
                    }
                    // After the last tag fits, index becomes tagList.size(), which ends the
                    // recursion below.
                    index = i == tagList.size() - 1 ? ++i : i;
                }
            }
            mLlContainer.addView(layout);
        }
        // The next row starts again with the full width; recursion depth equals the number of
        // rows.
        if (index <= tagList.size() - 1) {
            maxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 20);
            addTagViews(index, tagList, maxWidth);
        }
    }
}
