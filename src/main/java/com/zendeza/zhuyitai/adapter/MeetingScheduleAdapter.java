/*
 * Feeds a RecyclerView with meeting schedule rows, followed by a loading footer and, in one flag
 * combination, an image row just before the footer; an empty list shows a single no-data row
 * instead. getItemCount and getItemViewType derive the row layout from the list size, the ad flag
 * and the keyword. onCreateViewHolder inflates a layout per type, and onBindViewHolder fills
 * meeting rows with a styled title, place, time range and current topic. The footer holder is
 * cached on bind so the loading methods can change its spinner later, while callers update the
 * list through setData and appendData.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MeetingSchedule;
import com.zendeza.zhuyitai.ui.MeetingDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.CenteredImageSpan;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class MeetingScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<MeetingSchedule.BodyEntity.RowsEntity> items;
    private LayoutInflater inflater;

    /**
     * Indexed directly by forumStatus; onBindViewHolder only looks up statuses 1 to 3, so the
     * first entry is never read there.
     */
    int[] statusIcons = {R.drawable.meeting_not_start, R.drawable.meeting_running,
            R.drawable.meeting_not_start, R.drawable.meeting_end};
    private static final int TYPE_MEETING = 0x0001;
    private static final int TYPE_FOOTER = 0x0002;

    private static final int TYPE_AD = 0x0003;
    private static final int TYPE_NO_DATA = 0x0004;

    /**
     * Last footer holder bound, kept so setLoadingVisible, hideFooter and stopLoadMore can reach
     * the spinner outside onBindViewHolder; null until a footer row has been bound.
     */
    private FooterViewHolder footerHolder;
    /**
     * Wanted spinner visibility, reapplied each time the footer is bound so a recycled footer
     * keeps the state last set.
     */
    private boolean loadingVisible = true;
    private boolean adEnabled = true;
    private String keyword;
    private boolean isSearchResult;

    public MeetingScheduleAdapter (Activity activity, List<MeetingSchedule.BodyEntity.RowsEntity> list,
                                   boolean isSearchResult) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.items = list;
        this.isSearchResult = isSearchResult;
    }

    /**
     * With an empty list the single row is position 0 and would match here too, so getItemViewType
     * tests the no-data case first.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isAdPosition(int position) {
        return position == getItemCount() - 2;
    }

    public void disableAd() {
        adEnabled = false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A non-empty list replaces the stored reference, so later appendData calls add to that list;
     * null or empty clears the current list in place.
     */
    public void setData(List<MeetingSchedule.BodyEntity.RowsEntity> data) {
        if (data != null && data.size() > 0) {
            items = data;
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void appendData(List<MeetingSchedule.BodyEntity.RowsEntity> list) {
        // The old size is also the first new position, because meeting rows start at 0. When the
        // list was empty the only row was the no-data row, whose view type changes, so a full
        // refresh is used instead of a range insert.
        int offset = items.size();
        items.addAll(list);
        if (offset == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(offset, list.size());
        }
    }

    public void setLoadingVisible(boolean visible) {
        this.loadingVisible = visible;
        // Before any footer is bound only the flag is kept, and onBindViewHolder applies it.
        // INVISIBLE keeps the footer's height, unlike the GONE used by hideFooter.
        if (footerHolder != null && footerHolder.loading != null) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One footer row is added, plus an ad row only when disableAd was called and a keyword is
        // set. Example: 5 items with both gives 7 rows, meetings 0 to 4, ad 5, footer 6; otherwise
        // 6 rows with the footer at 5.
        if (items == null || items.isEmpty())
            return 1;
        int addCount = 1 + (adEnabled || TextUtils.isEmpty(keyword) ? 0 : 1);
        return items.size() + addCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && (items == null || items.isEmpty())) {
            return TYPE_NO_DATA;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        // The position test alone would match the last meeting when no ad row is counted, so the
        // conditions from getItemCount are repeated here.
        if (isAdPosition(position) && !adEnabled && !TextUtils.isEmpty(keyword)) {
            return TYPE_AD;
        }
        return TYPE_MEETING;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NoDataViewHolder) {
            // Outside search results the message from the layout itself stays.
            if (this.isSearchResult) {
                ((NoDataViewHolder)holder).text_no_data.setText("没有相关结果，换个关键词试试~");
            }
        }
        if (holder instanceof FooterViewHolder) {
            this.footerHolder = (FooterViewHolder)holder;
            setLoadingVisible(loadingVisible);
        }
        else if (holder instanceof MeetingViewHolder) {
            MeetingViewHolder h = ((MeetingViewHolder)holder);
            // position indexes items directly because the ad and footer rows come after every
            // meeting.
            MeetingSchedule.BodyEntity.RowsEntity item = items.get(position);
            // Two leading spaces reserve room: the first is covered by the status icon span, and
            // both are deleted when no icon applies. Example: forumName "Expo", plate "A" gives "
            // Expo [A]"; the styled range starts at 4 + 2 = 6 and covers " [A]".
            StringBuilder payloads = new StringBuilder("  ");

            payloads.append(item.forumName);
            if (!TextUtils.isEmpty(item.forumPlateName)) {
                payloads.append(" [").append(item.forumPlateName).append("]");
            }

            SpannableStringBuilder span;
            span = new SpannableStringBuilder(payloads);
            span.setSpan(new TextAppearanceSpan(activity, R.style.MeetingTextAppearance), item.forumName.length() + 2, payloads.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (item.forumStatus >= 1 && item.forumStatus <= 3) {
                Drawable iconDraw = DisplayUtils.getDrawable(statusIcons[item.forumStatus]);
                iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                span.setSpan(new CenteredImageSpan(iconDraw), 0, 1, 1);
            } else {
                // Deleting the placeholder shifts the plate span left with the text, so it still
                // covers the bracketed part.
                span.delete(0, 2);
            }

            h.textTitle.setText(span);

            if (TextUtils.isEmpty(item.forumPlace)) {
                h.textPosition.setVisibility(View.GONE);
            } else {
                h.textPosition.setText(item.forumPlace);
                h.textPosition.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.forumStartTime) || TextUtils.isEmpty(item.forumEndTime)) {
                h.textDate.setVisibility(View.GONE);
            } else {
                h.textDate.setText(item.forumStartTime + "-" + item.forumEndTime);
                h.textDate.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.topicName)) {
                h.textNowMeeting.setVisibility(View.GONE);
            } else {
                h.textNowMeeting.setText("进行中的议题：" + item.topicName);
                h.textNowMeeting.setVisibility(View.VISIBLE);
            }

            // A listener is set on every bind so a recycled row opens the meeting it currently
            // shows, passing its id and name.
            h.layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MeetingDetailActivity.class);
                    intent.putExtra("forumId", item.forumId);
                    intent.putExtra("meetTitle", item.forumName);
                    activity.startActivity(intent);
                }
            });
            // The margin is reset for other positions because holders are recycled; only the first
            // row gets the 10dp gap.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) h.layoutAll.getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = DisplayUtils.dp2px(activity, 10.0F);
            } else {
                layoutParams.topMargin = 0;
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder h = ((AdViewHolder)holder);
            // Same conditions that made this row an ad; the keyword string is passed as the image
            // to load.
            if (!TextUtils.isEmpty(keyword) && !adEnabled) {
                ImageLoader.loadImage(h.imageAd, keyword);
                ((RecyclerView.LayoutParams)h.imageAd.getLayoutParams()).bottomMargin = 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_DATA) {
            View view = inflater.inflate(R.layout.item_meeting_no_data, parent, false);
            return new NoDataViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        }
        if (viewType == TYPE_MEETING) {
            View view = inflater.inflate(R.layout.item_schedule_meeting, parent, false);
            return new MeetingViewHolder(view);
        }
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_ad3, parent, false);
            return new AdViewHolder(view);
        }
        // Not reached for the four types getItemViewType returns.
        return null;
    }

    /**
     * loadingVisible is left as it is, so the next bind of the footer shows or hides the spinner
     * by that flag again.
     */
    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set before the null check so a footer bound later also stays hidden. The scroll
     * moves the list up by the spinner's height so the blank footer area leaves the screen.
     */
    public void stopLoadMore(RecyclerView recyclerView) {
        loadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, - footerHolder.loading.getHeight());
        }
    }

    /**
     * Each holder fills its annotated fields through ButterKnife.bind, which uses the matching
     * binding class; a missing id throws while the holder is created.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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

    class MeetingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_date)
        PFLightTextView textDate;
        @BindView(R.id.text_position)
        PFLightTextView textPosition;
        @BindView(R.id.text_now_meeting)
        PFLightTextView textNowMeeting;
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        public MeetingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_no_data)
        TextView text_no_data;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
