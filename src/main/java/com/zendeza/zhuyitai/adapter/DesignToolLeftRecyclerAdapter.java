/*
 * Lists a design tool entry's designers, followed by an optional row for their company. Designers
 * with a user id link to ProfessorDetailActivity, and a company with a related_unit links to
 * H5Activity. getItemCount and getItemViewType both derive the rows from bodyBean: one row per
 * designer, then one company row when designerUnit is set. The constructor and setData replace a
 * null designer list with an empty one, so those counts never hit a null list.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.DesignToolDesigner;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DesignToolLeftRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private static final int VIEW_TYPE_DESIGNER = 1;
    private static final int VIEW_TYPE_COMPANY = 2;
    private WeakReference<Activity> activityRef;
    /**
     * Read by every binding method and click listener; designer is kept non-null, but designerUnit
     * may be null.
     */
    private DesignToolDesigner.BodyBean bodyBean;

    public DesignToolLeftRecyclerAdapter(Activity activity, DesignToolDesigner.BodyBean bodyBean) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.bodyBean = bodyBean;
        if (bodyBean.designer == null) {
            bodyBean.designer = new ArrayList<>();
        }
    }


    @Override
    public int getItemCount() {
        // Example: 3 designers and a designerUnit give 4 rows, with designers at positions 0 to 2
        // and the company at 3; without a designerUnit there are only 3 rows.
        if (bodyBean.designerUnit == null) {
            return bodyBean.designer.size();
        }
        return bodyBean.designer.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the designer list is the company row; getItemCount makes that position
        // exist only when designerUnit is set.
        if (position < bodyBean.designer.size()) {
            return VIEW_TYPE_DESIGNER;
        } else {
            return VIEW_TYPE_COMPANY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DesignerHolder) {
            DesignerHolder designerHolder = (DesignerHolder) holder;
            DesignToolDesigner.BodyBean.DesignerBean designerBean = bodyBean.designer.get(position);
            designerHolder.textProName.setText(designerBean.designer_name);
            // Only designers with a user id get the check icon and a click-through to their detail
            // page. Other rows clear both, because a recycled holder may last have shown a linked
            // designer.
            if (!TextUtils.isEmpty(designerBean.user_id)) {
                final String userId = designerBean.user_id;
                designerHolder.imageCheck.setVisibility(View.VISIBLE);
                designerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), ProfessorDetailActivity.class);
                        intent.putExtra("expertId", userId);
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                designerHolder.imageCheck.setVisibility(View.GONE);
                designerHolder.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof CompanyHolder) {
            CompanyHolder companyHolder = (CompanyHolder) holder;
            companyHolder.textCompany.setText(bodyBean.designerUnit.unit);
            if (!TextUtils.isEmpty(bodyBean.designerUnit.related_unit)) {
                companyHolder.imageCheck.setVisibility(View.VISIBLE);
                companyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at tap time because the listener reads bodyBean, which
                        // setData may have replaced since binding.
                        if (!TextUtils.isEmpty(bodyBean.designerUnit.related_unit)) {
                            Intent intent = new Intent(activityRef.get(), H5Activity.class);
                            intent.putExtra("h5_url", bodyBean.designerUnit.related_unit);
                            intent.putExtra("toolbar_title", "");
                            intent.putExtra("has_share", "share");
                            activityRef.get().startActivity(intent);
                        }
                    }
                });
            } else {
                companyHolder.imageCheck.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DESIGNER) {
            View itemView = inflater.inflate(R.layout.item_design_tool_designer, parent, false);
            return new DesignerHolder(itemView);
        } else if (viewType == VIEW_TYPE_COMPANY) {
            View itemView = inflater.inflate(R.layout.item_design_tool_company, parent, false);
            return new CompanyHolder(itemView);
        }
        // Any other view type yields null; getItemViewType only produces the two types above.
        return null;
    }

    /**
     * A null body is ignored and the current rows stay; otherwise the whole list is redrawn from
     * the new body.
     */
    public void setData(DesignToolDesigner.BodyBean bodyBean) {
        if (bodyBean == null) {
            return;
        }
        this.bodyBean = bodyBean;
        if (bodyBean.designer == null) {
            bodyBean.designer = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Row for one designer; ButterKnife.bind fills its fields through
     * DesignToolLeftRecyclerAdapter$DesignerHolder_ViewBinding.
     */
    class DesignerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_pro_name)
        PFLightTextView textProName;
        @BindView(R.id.image_check)
        ImageView imageCheck;

        public DesignerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The single trailing company row; ButterKnife.bind fills its fields through
     * DesignToolLeftRecyclerAdapter$CompanyHolder_ViewBinding.
     */
    class CompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_company)
        PFLightTextView textCompany;
        @BindView(R.id.image_check)
        ImageView imageCheck;

        public CompanyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
