/*
 * Lists training tickets plus one last "不参加会前培训" row. Both kinds use the same layout and the same
 * BaseViewHolder fields, and getItemViewType picks the kind from the position. Training rows whose
 * sale window, checked with DateUtils2.isNowBetween, does not include now are greyed out and
 * cannot be clicked. The other rows can be selected. Selection is held in selectedPosition,
 * selectedHolder (a training row) and noTrainingHolder (the last row). Click handlers un-highlight
 * the previous row, chosen by whether selectedPosition falls in the training range or equals
 * trainings.size(), then highlight the clicked one. updateSelectedPosition rebinds all rows.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SelectTrainingPopup;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.util.List;

public class SelectTrainingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity activity;
    private SelectTrainingPopup popup;
    /**
     * The last position gets TYPE_NO_TRAINING and every other position gets TYPE_TRAINING. Because
     * the types differ, a holder of one kind is never reused for the other.
     */
    private static final int TYPE_TRAINING = 1;
    private static final int TYPE_NO_TRAINING = 2;

    private LayoutInflater inflater;
    private List<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> trainings;
    /**
     * Index of the chosen row. Values 0 to trainings.size()-1 mean a training, and
     * trainings.size() means the "不参加" row.
     */
    private int selectedPosition;
    /**
     * Holder of the selected training row. It is null when the "不参加" row was last clicked.
     */
    private TrainingViewHolder selectedHolder;
    /**
     * Holder of the "不参加" row, reassigned each time that row is bound.
     */
    private NoTrainingViewHolder noTrainingHolder;

    public SelectTrainingRecyclerAdapter(Activity activity, List<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> trainings
            , SelectTrainingPopup popup, int selectedPosition) {
        this.popup = popup;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.trainings = trainings;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Applies highlighted colors (white text on textCyan, white-bordered limit, left margin strip
     * shown) or the normal palette (red price, grey unit and limit, cyan detail link, white
     * background, strip removed).
     */
    private void setSelectedState(BaseViewHolder holder,boolean isSelected){

        if (holder == null) {
            return;
        }

        if (isSelected) {
            holder.trainingName.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.mark.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.trainingPrice.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.unit.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.limit.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.limit.setBackground(DisplayUtils.getDrawable(R.drawable.background_inspect_stoke_white_radius));
            holder.ticketDetail.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.layoutTraining.setBackgroundColor(DisplayUtils.getColor(R.color.textCyan));
            holder.leftMargin.setVisibility(View.VISIBLE);
        }else{
            holder.trainingName.setTextColor(DisplayUtils.getColor(R.color.textBlack));
            holder.mark.setTextColor(DisplayUtils.getColor(R.color.red3));
            holder.trainingPrice.setTextColor(DisplayUtils.getColor(R.color.red3));
            holder.unit.setTextColor(DisplayUtils.getColor(R.color.textGrey2));
            holder.limit.setTextColor(DisplayUtils.getColor(R.color.textGrey2));
            holder.limit.setBackground(DisplayUtils.getDrawable(R.drawable.background_inspect_stoke_grey_radius));
            holder.ticketDetail.setTextColor(DisplayUtils.getColor(R.color.textCyan));
            holder.layoutTraining.setBackgroundColor(DisplayUtils.getColor(R.color.white));
            holder.leftMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out a training that cannot be bought now. It leaves ticketDetail's color as it was and
     * expects a non-null holder.
     */
    private void setDisabledState(BaseViewHolder holder) {

        holder.trainingName.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        holder.mark.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        holder.trainingPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        holder.unit.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        holder.limit.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        holder.limit.setBackground(DisplayUtils.getDrawable(R.drawable.background_inspect_stoke_grey_radius));
        holder.layoutTraining.setBackgroundColor(DisplayUtils.getColor(R.color.white));
        holder.leftMargin.setVisibility(View.GONE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Sets the choice from outside and rebinds every row, which restyles all rows and reassigns
     * selectedHolder and noTrainingHolder.
     */
    public void updateSelectedPosition(int select) {
        this.selectedPosition = select;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 1, and position 0 becomes the "不参加" row.
        return trainings != null ? trainings.size() + 1 : 1;//展开的数量要多一个  内容为"不参加"
    }

    @Override
    public int getItemViewType(int position) {

        // Example: 2 trainings give a count of 3, so position 2 is TYPE_NO_TRAINING and 0 and 1
        // are trainings.
        if (position==getItemCount()-1) {
            return TYPE_NO_TRAINING;
        }else{
            return TYPE_TRAINING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NoTrainingViewHolder) {

            final NoTrainingViewHolder noTrainingViewHolder = (NoTrainingViewHolder) holder;
            // The shared layout is reused: every price, limit and detail view is hidden but keeps
            // its space, leaving only the name.
            noTrainingViewHolder.trainingName.setText("不参加会前培训");
            noTrainingViewHolder.mark.setVisibility(View.INVISIBLE);
            noTrainingViewHolder.trainingPrice.setVisibility(View.INVISIBLE);
            noTrainingViewHolder.unit.setVisibility(View.INVISIBLE);
            noTrainingViewHolder.limit.setVisibility(View.INVISIBLE);
            noTrainingViewHolder.line.setVisibility(View.INVISIBLE);
            noTrainingViewHolder.ticketDetail.setVisibility(View.INVISIBLE);
            // The cast holds only while layout_training is the row's root view inside the
            // RecyclerView. The 15dp bottom margin gives the last row extra space.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) noTrainingViewHolder.layoutTraining.getLayoutParams();
            lp.bottomMargin = DisplayUtils.dp2px(activity,15.0F);
            noTrainingViewHolder.tipNeedExamine.setVisibility(View.GONE);
            setSelectedState(noTrainingViewHolder, position==selectedPosition);
            noTrainingHolder = noTrainingViewHolder;

            noTrainingViewHolder.layoutTraining.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Un-highlights whichever row was selected before. The range check decides
                    // whether that was a training row or this same kind of row.
                    if (position!=selectedPosition) {
                        if (selectedPosition>=0 && selectedPosition<trainings.size() && selectedHolder != null) {
                            setSelectedState(selectedHolder, false);
                        } else if(selectedPosition == trainings.size() && noTrainingHolder != null){
                            setSelectedState(noTrainingHolder, false);
                        }
                        selectedPosition = position;
                        // selectedHolder is cleared because the choice is no longer a training
                        // row.
                        selectedHolder = null;
                    }
                    // Highlighted even when already selected, so repeated clicks keep it lit.
                    setSelectedState(noTrainingHolder, true);
                }
            });
        }

        if (holder instanceof TrainingViewHolder) {

            final TrainingViewHolder trainingViewHolder = (TrainingViewHolder) holder;

            // A TrainingViewHolder is bound only for positions below trainings.size(), so the list
            // is non-null and the index is valid here.
            final ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity entity = trainings.get(position);
            trainingViewHolder.trainingName.setText(entity.ticket_name);
            trainingViewHolder.trainingPrice.setText(entity.ticket_price);
            // Shows the buyer cap, for example max_buyers "30" gives "限30人".
            trainingViewHolder.limit.setText("限"+entity.max_buyers+"人");
            // Only the string "1" shows the site-audit tip; any other value, or null, hides it.
            if ("1".equals(entity.is_required_site_audit)) {
                trainingViewHolder.tipNeedExamine.setVisibility(View.VISIBLE);
            }else{
                trainingViewHolder.tipNeedExamine.setVisibility(View.GONE);
            }
            // The detail link appears only when an introduction image URL exists. Tapping it opens
            // ImageActivity with the URL under "info_large_image".
            if (!TextUtils.isEmpty(entity.introduce_pic_url)) {
                trainingViewHolder.ticketDetail.setVisibility(View.VISIBLE);
                trainingViewHolder.ticketDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,ImageActivity.class);
                        intent.putExtra("info_large_image",entity.introduce_pic_url);
                        activity.startActivity(intent);
                    }
                });
            }else{
                trainingViewHolder.ticketDetail.setVisibility(View.INVISIBLE);
            }

            // An expired or not-yet-open ticket loses any listener left from a recycled row, and
            // it is never stored as selectedHolder, even at selectedPosition.
            if (!DateUtils2.isNowBetween(entity.ticket_start_time, entity.ticket_end_time)) {
                setDisabledState(trainingViewHolder);
                trainingViewHolder.layoutTraining.setOnClickListener(null);
            }else{

                // A bind at selectedPosition also refreshes selectedHolder, so a later click
                // un-highlights the holder now showing that row.
                setSelectedState(trainingViewHolder, position==selectedPosition);
                if (position==selectedPosition) {
                    selectedHolder = trainingViewHolder;
                }

                trainingViewHolder.layoutTraining.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same handoff as the "不参加" row. The captured position is compared with
                        // the current selectedPosition when the click happens.
                        if (position != selectedPosition) {
                            if (selectedPosition >= 0 && selectedPosition < trainings.size() && selectedHolder != null) {
                                setSelectedState(selectedHolder, false);
                            } else if(selectedPosition == trainings.size() && noTrainingHolder != null){
                                setSelectedState(noTrainingHolder, false);
                            }
                            selectedPosition = position;
                            selectedHolder = trainingViewHolder;
                        }
                        setSelectedState(trainingViewHolder, true);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds inflate item_active_select_training; only the holder class, and so the view
        // type, differ.
        if (viewType == TYPE_TRAINING) {
            View view = inflater.inflate(R.layout.item_active_select_training, parent, false);
            return new TrainingViewHolder(view);
        }
        if (viewType == TYPE_NO_TRAINING) {
            View view = inflater.inflate(R.layout.item_active_select_training, parent, false);
            return new NoTrainingViewHolder(view);
        }
        return null;
    }

    /**
     * Holds every view of the shared row layout, so setSelectedState and setDisabledState work on
     * either kind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.left_margin)
        View leftMargin;
        @BindView(R.id.training_name)
        PFLightTextView trainingName;
        @BindView(R.id.mark)
        PFLightTextView mark;
        @BindView(R.id.training_price)
        PFLightTextView trainingPrice;
        @BindView(R.id.unit)
        PFLightTextView unit;
        @BindView(R.id.limit)
        PFLightTextView limit;
        @BindView(R.id.image_selected)
        ImageView imageSelected;
        @BindView(R.id.line)
        DashLineView line;
        @BindView(R.id.layout_training)
        RelativeLayout layoutTraining;
        @BindView(R.id.tip_need_examine)
        PFLightTextView tipNeedExamine;
        @BindView(R.id.ticket_detail)
        PFLightTextView ticketDetail;
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Adds no fields. It exists so that instanceof in onBindViewHolder can tell training rows
     * apart.
     */
    class TrainingViewHolder extends BaseViewHolder{

        public TrainingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class NoTrainingViewHolder extends BaseViewHolder{

        public NoTrainingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
