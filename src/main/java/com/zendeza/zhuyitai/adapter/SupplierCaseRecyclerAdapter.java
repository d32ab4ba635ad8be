/*
 * Lists supplier project cases, one row each, with a title, an optional block of four project
 * figures, an image banner and an expandable introduction. A parallel expandStates list holds each
 * row's collapsed or expanded state by position so the state survives view recycling; setCases and
 * appendCases keep it as long as cases. The expand and collapse callbacks write into it, and each
 * bind passes the stored state back to the text view.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierCase;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SupplierCaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CASE = 1;

    private List<SupplierCase.BodyBean> cases;
    // per item: 0 collapsed, 1 expanded
    private List<Integer> expandStates;
    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    /**
     * Width given to the expandable text for its line layout: screen width minus 60dp, for example
     * 1080px minus 180px at density 3 gives 900px.
     */
    private int itemWidth;

    public SupplierCaseRecyclerAdapter(Activity activity, List<SupplierCase.BodyBean> cases) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.cases = cases;
        itemWidth = DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 60.0F);
        // An empty or null list leaves expandStates null; appendCases creates it when needed.
        if (this.cases != null && this.cases.size() > 0) {
            expandStates = new ArrayList<>(this.cases.size());
            for (int i = 0; i < this.cases.size(); i++) {
                expandStates.add(0);
            }
        }
    }

    /**
     * Collects each image's filePath into banner pages, then sizes the banner to two thirds of the
     * content width: with a 900px width the height is 300 x 2 = 600px. With a single image the
     * banner does not loop and gets no indicator dots.
     */
    private void bindImages(List<SupplierCase.BodyBean.CaseImgListBean> images, CaseViewHolder holder) {
        List<String> localList = new ArrayList<>();
        for (SupplierCase.BodyBean.CaseImgListBean url : images) {
            localList.add(url.filePath);
        }
        holder.viewPager.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
            @Override
            public ImageBannerHolder2 createHolder() {
                return new ImageBannerHolder2();
            }
        }, localList);
        float height = (float) (DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 60.0F)) / 3;
        int targetHeight = (int) (height * 2);

        ViewGroup.LayoutParams layoutParams = holder.viewPager.getLayoutParams();
        layoutParams.height = targetHeight;
        if (localList.size() > 1) {
            holder.viewPager.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_white});
        } else {
            holder.viewPager.setCanLoop(false);
        }
    }

    @Override
    public int getItemCount() {
        if (cases != null && cases.size() > 0) {
            return cases.size();
        }
        return 0;
    }

    /**
     * Replacing resets every row to collapsed; a null list clears both lists in place instead.
     */
    public void setCases(List<SupplierCase.BodyBean> cases) {
        if (cases != null) {
            this.cases = cases;
            expandStates = new ArrayList<>();
            for (int i = 0; i < this.cases.size(); i++) {
                expandStates.add(0);
            }
        } else {
            if (this.cases != null) this.cases.clear();
            if (expandStates != null) expandStates.clear();
        }
        notifyDataSetChanged();
    }

    public void appendCases(List<SupplierCase.BodyBean> items) {
        if (cases == null) cases = new ArrayList<>();
        if (expandStates == null) expandStates = new ArrayList<>();
        // New rows start right after the current last one: with 4 cases, they begin at position 4.
        int startPosition = cases.size();
        cases.addAll(items);
        // Adds one collapsed state per new case, keeping indexes matched with cases.
        for (int i = 0; i < items.size(); i++) {
            expandStates.add(0);
        }
        notifyItemRangeInserted(startPosition, items.size());
    }

    /**
     * Every row has the same type, so onCreateViewHolder only needs to handle TYPE_CASE.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_CASE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SupplierCase.BodyBean bodyBean = cases.get(position);
        if (holder instanceof CaseViewHolder) {
            CaseViewHolder caseViewHolder = (CaseViewHolder) holder;
            caseViewHolder.textTitle.setText(bodyBean.projectName);
            // The figures block is hidden only when all four values are empty; otherwise each
            // empty value is written back into the bean as a fixed placeholder text, so later
            // binds find it already filled.
            if (TextUtils.isEmpty(bodyBean.completeTime) && TextUtils.isEmpty(bodyBean.landArea) && TextUtils.isEmpty(bodyBean.buildingArea) && TextUtils.isEmpty(bodyBean.bedNum)) {
                caseViewHolder.layoutParams.setVisibility(View.GONE);
            } else {
                caseViewHolder.layoutParams.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bodyBean.completeTime)) bodyBean.completeTime = "无";
                if (TextUtils.isEmpty(bodyBean.landArea)) bodyBean.landArea = "无";
                if (TextUtils.isEmpty(bodyBean.buildingArea)) bodyBean.buildingArea = "无";
                if (TextUtils.isEmpty(bodyBean.bedNum)) bodyBean.bedNum = "无";
                caseViewHolder.text1.setText(bodyBean.completeTime);
                caseViewHolder.text2.setText(bodyBean.landArea);
                caseViewHolder.text3.setText(bodyBean.buildingArea);
                caseViewHolder.text4.setText(bodyBean.bedNum);
            }
            // Rebuilds the banner pages on every bind, since the holder may have been recycled
            // from another case.
            bindImages(bodyBean.caseImgList, caseViewHolder);
            if (TextUtils.isEmpty(bodyBean.introduction)) bodyBean.introduction = "无";
            // Passes the row's saved state so that a recycled view shows this case collapsed or
            // expanded as the user left it, laid out at itemWidth.
            caseViewHolder.textExpand.updateForRecyclerView("项目亮点：" + bodyBean.introduction, itemWidth, expandStates.get(position));
            // The listener captures the position from this bind. onShrink stores 0 (collapsed) and onExpand
            // stores 1 (expanded).
            caseViewHolder.textExpand.setExpandListener(new ExpandableTextView.OnExpandListener() {
                @Override
                public void onShrink(ExpandableTextView textView) {
                    expandStates.set(position, 0);
                }

                @Override
                public void onExpand(ExpandableTextView textView) {
                    expandStates.set(position, 1);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CASE) {
            View view = inflater.inflate(R.layout.item_supplier_case, parent, false);
            return new CaseViewHolder(view);
        }
        // Any other view type gets no holder.
        return null;
    }

    /**
     * Row holder; besides binding views, its constructor hands textExpand to
     * TextViewUtils.bindTextView once per holder rather than once per bind.
     */
    class CaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_Title)
        PFLightTextView textTitle;
        @BindView(R.id.view_pager)
        ConvenientBanner viewPager;
        @BindView(R.id.layout_params)
        RelativeLayout layoutParams;
        @BindView(R.id.text_1)
        PFLightTextView text1;
        @BindView(R.id.text_2)
        PFLightTextView text2;
        @BindView(R.id.text_3)
        PFLightTextView text3;
        @BindView(R.id.text_4)
        PFLightTextView text4;
        @BindView(R.id.text_expand)
        ExpandableTextView textExpand;

        public CaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TextViewUtils.bindTextView(textExpand);
        }
    }
}
