/*
 * Lists the experts of one service as rows followed by one loading footer, and opens an expert's
 * detail screen when a row is tapped. The caller feeds the list through the constructor,
 * setExperts (replace) or addExperts (append for paging). It then drives the footer through
 * setShowLoading, hideLoading or endLoadMore. The footer's visibility lives in the showLoading
 * flag and is applied to the most recently bound footer holder. Every rebind of the footer
 * reapplies the flag, so a change made while the footer is off screen still takes effect.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.CenteredImageSpan;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class ServiceActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<ServiceDetail.BodyEntity.ExpertsEntity> experts;
    private static final int TYPE_PROFESSOR = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Last footer holder bound by onBindViewHolder; null until the footer has been bound once.
     */
    private FooterViewHolder footerHolder;
    /**
     * Starts true, so the first bound footer shows its loading view until told otherwise.
     */
    private boolean showLoading = true;

    public ServiceActorAdapter(Activity activity, List<ServiceDetail.BodyEntity.ExpertsEntity> experts) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.experts = experts;
    }

    /**
     * The footer is always the last position: with 5 experts the count is 6 and only position 5 is
     * the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void setExperts(List<ServiceDetail.BodyEntity.ExpertsEntity> experts) {
        // A null list is ignored, keeping the current data and display unchanged.
        if(experts!=null) {
            this.experts = experts;
            notifyDataSetChanged();
        }
    }

    public void addExperts(List<ServiceDetail.BodyEntity.ExpertsEntity> list) {
        // The old size is the first new index, so with 4 experts and 3 added the inserted range
        // starts at 4 with length 3, ahead of the footer.
        int ori = experts.size();
        experts.addAll(list);
        notifyItemRangeInserted(ori,list.size());
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Both null checks let this run before the footer has ever been bound; the flag alone is
        // stored and applied on the footer's bind. INVISIBLE keeps the footer's height.
        if(footerHolder!=null&&footerHolder.loading!=null) {
            if(showLoading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            }else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if(experts!=null) {
            // One extra slot holds the footer; with a null list there are no rows at all, footer
            // included.
            return experts.size()+1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(isFooterPosition(position)) {
            return TYPE_FOOTER;
        }else {
            return TYPE_PROFESSOR;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if(holder instanceof FooterViewHolder) {
            // The holder is remembered here so the setters can reach the footer later, and the
            // stored flag is reapplied to it.
            footerHolder = (FooterViewHolder) holder;
            setShowLoading(showLoading);
        }else {
            // Non-footer positions map one to one to list indexes, since the footer sits after the
            // last expert.
            final ServiceDetail.BodyEntity.ExpertsEntity expert = experts.get(pos);
            if(holder instanceof ProfessorViewHolder) {
                ProfessorViewHolder pHolder = (ProfessorViewHolder) holder;
                ImageLoader.loadImage(pHolder.imageHead,expert.expert_pic);
                pHolder.textProName.setText(expert.expert_name);
                pHolder.textProName.getPaint().setFakeBoldText(true);
                if(!TextUtils.isEmpty(expert.post)) {
                    pHolder.textProJob.setText(expert.post);
                    pHolder.textProJob.getPaint().setFakeBoldText(true);
                }else {
                    // Text is cleared explicitly because holders are recycled; otherwise a reused
                    // row would keep the previous expert's job.
                    pHolder.textProJob.setText(null);
                }
                pHolder.textProCompany.setText(expert.work_unit);
                pHolder.textProCompany.getPaint().setFakeBoldText(true);

                if(!TextUtils.isEmpty(expert.sketch)) {
                    // Two leading spaces: the icon span covers only index 0, and the second space
                    // separates the icon from the sketch text.
                    SpannableStringBuilder ssb = new SpannableStringBuilder("  "+expert.sketch);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.intro_pro);
                    // Bounds must be set before the span draws; the drawable's minimum size is
                    // used as is.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                    ssb.setSpan(imageSpan,0,1,1);
                    pHolder.textProIntro.setText(ssb);
                    pHolder.textProIntro.getPaint().setFakeBoldText(true);
                }else {
                    pHolder.textProIntro.setText("");
                }

                // The listener captures this bind's expert, so a recycled row is rebound with a
                // fresh listener for its new expert.
                pHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                        intent.putExtra("expertId",expert.expert_id);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only the footer and professor types, so each position reaches
        // one of the two branches.
        RecyclerView.ViewHolder holder = null;
        if(viewType==TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading,parent,false);
            holder = new FooterViewHolder(view);
        }else if(viewType==TYPE_PROFESSOR) {
            View view = inflater.inflate(R.layout.item_professor_list,parent,false);
            holder = new ProfessorViewHolder(view);
        }
        return holder;
    }

    class ProfessorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_pro_name)
        PFLightTextView textProName;
        @BindView(R.id.text_pro_job)
        PFLightTextView textProJob;
        @BindView(R.id.text_pro_company)
        PFLightTextView textProCompany;
        @BindView(R.id.text_pro_intro)
        PFLightTextView textProIntro;

        public ProfessorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 隐藏加载更多
     */
    public void hideLoading() {
        // GONE removes the footer's space. showLoading is cleared, so a later rebind of the footer
        // keeps it hidden.
        showLoading = false;
        if(footerHolder!=null&&footerHolder.loading!=null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * 结束加载更多
     */
    public void endLoadMore(RecyclerView rv) {
        // Unlike hideLoading, INVISIBLE keeps the footer's space, and the list is scrolled back up
        // by its height so that the blank area moves out of view.
        showLoading = false;
        if(footerHolder!=null&&footerHolder.loading!=null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0,-footerHolder.loading.getHeight());
        }
    }
}
