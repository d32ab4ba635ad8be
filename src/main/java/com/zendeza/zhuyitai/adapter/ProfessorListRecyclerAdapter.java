/*
 * Feeds a RecyclerView with expert entries followed by one footer row that holds a loading
 * indicator. Expert rows show avatar, name, job and company, open the detail screen on tap and,
 * when enabled, offer cancel-follow on long press. In library mode they use a holder that also
 * shows an intro with a leading icon. Paging calls (appendData, setLoadMoreEnabled,
 * hideFooterLoading, finishLoadMore) reach the footer view only after it has been bound once.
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
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.view.CenteredImageSpan;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ProfessorListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every row except the last is an expert row, and libraryMode fixes its type for the whole
     * list.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_LIBRARY = 3;
    /**
     * Package-visible so the long-click and dialog classes can reach the activity; get() returns
     * null once the activity has been collected.
     */
    WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private List<ServiceDetail.BodyEntity.ExpertsEntity> experts;
    /**
     * Set on each footer bind, so footer visibility calls do nothing before the first one.
     */
    private FooterViewHolder footerHolder;
    private boolean loadingShown = true;
    private boolean longClickEnabled = false;
    private boolean libraryMode = false;
    private View emptyView;

    public ProfessorListRecyclerAdapter(Activity activity, List<ServiceDetail.BodyEntity.ExpertsEntity> experts) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.experts = experts;
    }

    public ProfessorListRecyclerAdapter(Activity activity, List<ServiceDetail.BodyEntity.ExpertsEntity> experts, boolean libraryMode) {
        this(activity, experts);
        this.libraryMode = libraryMode;
    }

    public ProfessorListRecyclerAdapter(Activity activity, List<ServiceDetail.BodyEntity.ExpertsEntity> experts, boolean longClickEnabled, View emptyView) {
        this(activity, experts);
        this.longClickEnabled = longClickEnabled;
        this.emptyView = emptyView;
    }

    /**
     * With three experts, getItemCount is 4, so only position 3 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Example: with 5 experts, removing position 2 leaves 4, and the changed range starts at 2
     * with count 3. That covers the shifted experts at 2 and 3 plus the footer at 4, and rebinding
     * them refreshes the positions held by their long-click listeners.
     */
    public void removeItem(int position) {
        experts.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, experts.size() - position + 1);
        if (experts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the list is kept by reference
     * and every row is rebound.
     */
    public void setData(List<ServiceDetail.BodyEntity.ExpertsEntity> experts) {
        if (experts != null) {
            this.experts = experts;
            notifyDataSetChanged();
        }
    }

    /**
     * New items go in just before the footer: the inserted range starts at the old size, which was
     * the footer's position.
     */
    public void appendData(List<ServiceDetail.BodyEntity.ExpertsEntity> addedRecommendations) {
        int oldSize = experts.size();
        experts.addAll(addedRecommendations);
        notifyItemRangeInserted(oldSize, addedRecommendations.size());
    }

    /**
     * The state is stored first so that a later footer bind reapplies it. INVISIBLE keeps the
     * footer's space, whereas GONE in hideFooterLoading drops it.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        loadingShown = loadMoreEnabled;
        if (footerHolder != null && footerHolder.loading != null) {
            if (loadMoreEnabled) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer; a null list gives no rows at all, not even the
        // footer.
        return experts != null ? experts.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return libraryMode ? TYPE_LIBRARY : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setLoadMoreEnabled(loadingShown);
        } else {
            final ServiceDetail.BodyEntity.ExpertsEntity expert = experts.get(position);
            if (holder instanceof ProfessorViewHolder) {
                ProfessorViewHolder realHolder = (ProfessorViewHolder) holder;
                ImageLoader.loadImage(realHolder.imageHead, expert.expert_pic);
                realHolder.textProName.setText(expert.expert_name);
                realHolder.textProName.getPaint().setFakeBoldText(true);
                if (!TextUtils.isEmpty(expert.post)) {
                    realHolder.textProJob.setText("[" + expert.post + "]");
                    realHolder.textProJob.getPaint().setFakeBoldText(true);
                } else {
                    // Holders are recycled, so the text is cleared here; otherwise the row would
                    // keep a previous expert's job.
                    realHolder.textProJob.setText(null);
                }
                realHolder.textProCompany.setText(expert.work_unit);
                realHolder.textProCompany.getPaint().setFakeBoldText(true);
                // The listener captures this expert, reports the click, then opens the detail
                // screen with the id under the extra key expertId.
                realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportExpertClick(expert.expert_id, expert.expert_name);

                        Intent intent = new Intent(activityRef.get(), ProfessorDetailActivity.class);
                        intent.putExtra("expertId", expert.expert_id);
                        activityRef.get().startActivity(intent);
                    }
                });
                // The listener keeps the bind-time position, which the cancel dialog later passes
                // on.
                if (longClickEnabled) {
                    realHolder.itemView.setOnLongClickListener(new ProfessorListRecyclerAdapter$ExpertLongClickListener(this, expert, position));
                }
            }
            // A library holder is also a ProfessorViewHolder, so the block above has already run;
            // here the job is overwritten without brackets.
            if (holder instanceof ProfessorLibraryHolder) {
                ProfessorLibraryHolder realHolder = (ProfessorLibraryHolder) holder;
                realHolder.textProJob.setText(expert.post);
                if (!TextUtils.isEmpty(expert.sketch)) {
                    // The image span below covers the first of the two leading spaces; the second
                    // space separates the icon from the intro text.
                    SpannableStringBuilder builder = new SpannableStringBuilder("  " + expert.sketch);
                    Drawable drawable = activityRef.get().getResources().getDrawable(R.drawable.intro_pro);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    CenteredImageSpan experImage = new CenteredImageSpan(drawable);
                    builder.setSpan(experImage, 0, 1, 1);
                    ((ProfessorLibraryHolder) holder).textProIntro.setText(builder);
                    realHolder.textProIntro.getPaint().setFakeBoldText(true);
                } else {
                    ((ProfessorLibraryHolder) holder).textProIntro.setText("");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 inflates item_library_professor and type 3 inflates item_professor_list; any
        // other type returns null.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_library_professor, parent, false);
            holder = new ProfessorViewHolder(view);
        } else if (viewType == TYPE_LIBRARY) {
            View view = inflater.inflate(R.layout.item_professor_list, parent, false);
            holder = new ProfessorLibraryHolder(view);
        }

        return holder;
    }

    public void reportExpertClick(String id, String name) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ExpertId", id);
        map.put("ExpertName", name);
        MobclickAgent.onEvent(activityRef.get(), "048", map);
        LogUtils.logLong("统计 --- " + name);
    }

    /**
     * Unlike setLoadMoreEnabled, this leaves loadingShown unchanged, so a later footer bind may
     * show the indicator again.
     */
    public void hideFooterLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Turns load-more off and scrolls back by the indicator's height so that the hidden footer's
     * blank space leaves the view. Nothing scrolls if the footer was never bound.
     */
    public void finishLoadMore(RecyclerView recyclerView) {
        loadingShown = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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

        public ProfessorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binding happens in the superclass constructor, but ButterKnife chooses the binding by
     * runtime class, so the intro view is filled there too.
     */
    class ProfessorLibraryHolder extends ProfessorViewHolder {
        @BindView(R.id.text_pro_intro)
        PFLightTextView textProIntro;

        public ProfessorLibraryHolder(View itemView) {
            super(itemView);
        }
    }
}
