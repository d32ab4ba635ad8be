/*
 * Shows a mixed list of ProServerEntity rows, where each entity's type chooses the row kind: a
 * title, a custom-service prompt, a service card or a load-more footer. onCreateViewHolder turns
 * the type into a holder. onBindViewHolder fills the holder according to its class and wires
 * clicks that start BuyServiceActivity or ServiceDetailActivity, or call the fragment's loadMore.
 * The footer holder that was bound last is kept in moreHolder, so setLoading and collapseLoadMore
 * act on that footer. collapseLoadMore needs that footer to have been bound first.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ProServerEntity;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.fragment.ProfessorServiceFragment;
import com.zendeza.zhuyitai.ui.BuyServiceActivity;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class ProServiceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These numbers are compared with entity.type in onCreateViewHolder, so they must match the
     * type values the entities carry.
     */
    private int titleType = 1;
    private int reservedTypeA = 2;
    private int customType = 3;
    private int serviceType = 4;
    private int reservedTypeB = 5;
    private int moreType = 6;

    /**
     * The fragment supplies the context for the inflater and the intents, starts the activities,
     * and receives loadMore calls.
     */
    private ProfessorServiceFragment fragment;
    private LayoutInflater inflater;
    private List<ProServerEntity> entities;
    /**
     * Holds the last footer holder bound; it is null until a footer row has been bound, and every
     * later footer bind overwrites it.
     */
    private MoreServiceHolder moreHolder;
    private String userId;

    public ProServiceRecyclerAdapter(ProfessorServiceFragment fragment, List<ProServerEntity> entities, String userId) {
        this.fragment = fragment;
        // The inflater is taken from the fragment's activity at construction, so the fragment must
        // already have an activity by then.
        inflater = LayoutInflater.from(fragment.getActivity());
        this.entities = entities;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so getItemViewType and onBindViewHolder are never
        // called with a missing list.
        if (entities != null && entities.size() > 0) {
            return entities.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type is passed through unchanged as the view type that
        // onCreateViewHolder switches on.
        return entities.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProServerEntity entity = entities.get(position);
        // The four instanceof checks are separate ifs, but the holder classes are distinct, so
        // only one branch matches a given holder.
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.textTitle.setText(entity.title);
            // 如果是评审优化标题，设置margin
            if ("评审优化".equals(entity.title)) {
                // The cast requires the title text's parent in item_pro_server_title to be a
                // LinearLayout.
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleHolder.textTitle.getLayoutParams();
                titleParams.bottomMargin = DisplayUtils.dp2px(BaseApplication.getAppContext(), 30.0F);
                titleHolder.textTitle.setLayoutParams(titleParams);
                titleHolder.textTitle.requestLayout();
            }
        }
        if (holder instanceof CustomHolder) {
            CustomHolder customHolder = (CustomHolder) holder;
            final String expertName = entity.expert_name;
            customHolder.textInfo.setText("如果您有医院建设难题，想要请专家" + expertName + "帮忙解答，只需要在线提交问题，示例网工作人员会在48小时内与您联系，沟通解决您的问题。");
            // The button is active only when isCurrentExpert(userId) is false; otherwise it turns
            // grey and its listener is removed, so a recycled holder keeps no earlier click
            // action.
            if (!UserUtils.isCurrentExpert(userId)) {
                customHolder.buttonApply.setImageResource(R.drawable.apply_now);
                customHolder.buttonApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The purchase screen opens only when checkLogin returns true.
                        if (UserUtils.checkLogin(fragment.getActivity())) {
                            Intent intent = new Intent(fragment.getContext(), BuyServiceActivity.class);
                            // These fixed extras, with an empty price and the captured expert
                            // name, are what BuyServiceActivity receives for this row.
                            intent.putExtra("service_name", "定制服务");
                            intent.putExtra("service_price", "");
                            intent.putExtra("service_type", "5");
                            intent.putExtra("expertName", expertName);
                            fragment.startActivity(intent);
                        }
                    }
                });
            } else {
                customHolder.buttonApply.setImageResource(R.drawable.apply_now_grey);
                customHolder.buttonApply.setOnClickListener(null);
            }
        }
        if (holder instanceof ServiceHolder) {
            ServiceHolder serviceHolder = (ServiceHolder) holder;
            ImageLoader.loadImage(serviceHolder.image, entity.wisdom_pic);
            serviceHolder.textServiceTitle.setText(entity.wisdom_name);
            // Only the first two tags are shown; a missing or empty tag name leaves that text view
            // empty.
            serviceHolder.textServiceTag1.setText("");
            // Both tags are cleared before being set, so a recycled card shows no tag from an
            // earlier entity.
            serviceHolder.textServiceTag2.setText("");
            // For tags named "A", "" and "C", tag1 shows "A", tag2 stays empty, and "C" is never
            // shown.
            if (entity.tags != null && entity.tags.size() > 0) {
                if (!TextUtils.isEmpty(entity.tags.get(0).tag_name)) {
                    serviceHolder.textServiceTag1.setText(entity.tags.get(0).tag_name);
                }
                if (entity.tags.size() > 1 && !TextUtils.isEmpty(entity.tags.get(1).tag_name)) {
                    serviceHolder.textServiceTag2.setText(entity.tags.get(1).tag_name);
                }
            }
            // The id is copied into a final local so the listener opens the service of the entity
            // bound at this moment.
            final String wisdomId = entity.wisdom_id;
            serviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(fragment.getActivity(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", wisdomId);
                    fragment.startActivity(intent);
                }
            });
        }
        if (holder instanceof MoreServiceHolder) {
            // Each footer bind replaces moreHolder and sets a click that asks the fragment for
            // more entries.
            moreHolder = (MoreServiceHolder) holder;
            moreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.loadMore();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates its layout without attaching it and passes the view to
        // AutoUtils.auto before wrapping it in the matching holder.
        if (viewType == titleType) {
            View view = inflater.inflate(R.layout.item_pro_server_title, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new TitleHolder(view);
        }
        if (viewType == customType) {
            View view = inflater.inflate(R.layout.item_pro_server_custom, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new CustomHolder(view);
        }
        if (viewType == serviceType) {
            View view = inflater.inflate(R.layout.item_pro_server_service, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new ServiceHolder(view);
        }
        if (viewType == moreType) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new MoreServiceHolder(view);
        }
        // Any type without a branch, including reservedTypeA and reservedTypeB, falls through to
        // null.
        return null;
    }

    /**
     * Like the other holders, it binds its annotated fields through ButterKnife in the
     * constructor.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CustomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_info)
        PFLightTextView textInfo;
        @BindView(R.id.image_apply_now)
        ImageView buttonApply;

        public CustomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_service_title)
        PFLightTextView textServiceTitle;
        @BindView(R.id.text_service_tag1)
        PFLightTextView textServiceTag1;
        @BindView(R.id.text_service_tag2)
        PFLightTextView textServiceTag2;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * setLoading switches loadMore and loading between shown and hidden.
     */
    class MoreServiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.load_more)
        PFLightTextView loadMore;
        @BindView(R.id.loading)
        LinearLayout loading;

        public MoreServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fades the footer from alpha 1 to 0 over 300 ms. On each update the height is set to the
     * original height times the current alpha: for 120 px, alpha 0.5 gives 60 px, and the height
     * ends at 0. moreHolder must be non-null here.
     */
    public void collapseLoadMore() {
        final View collapseView = moreHolder.itemView;
        // The height is read once before the animation, so each frame scales from the full height
        // and not from the already shrunk one.
        int origHeight = collapseView.getHeight();
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(collapseView, "alpha", 1.0f, 0.0f).setDuration(300L);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                ViewGroup.LayoutParams params = collapseView.getLayoutParams();
                params.height = (int) (origHeight * value);
                collapseView.requestLayout();
            }

        });
    }

    /**
     * When true, the loading layout shows and the text hides; when false, the reverse. INVISIBLE
     * keeps each view's space, so the footer's height stays the same. The call does nothing before
     * a footer has been bound.
     */
    public void setLoading(boolean isLoading) {
        if (moreHolder != null) {
            if (isLoading) {
                moreHolder.loadMore.setVisibility(View.INVISIBLE);
                moreHolder.loading.setVisibility(View.VISIBLE);
            } else {
                moreHolder.loadMore.setVisibility(View.VISIBLE);
                moreHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

}
