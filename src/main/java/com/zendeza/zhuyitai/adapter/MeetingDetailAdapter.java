/*
 * Drives a RecyclerView for one meeting: a header row built from the meeting body, one row per
 * topic, and a trailing ad image when adUrl is non-empty. getItemCount and getItemViewType agree
 * on this layout, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each
 * holder, reading topics offset by one for the header. Topic rows list guests with up to two lines
 * of work info and carry a follow toggle whose current state is read back from the icon's tag.
 * setTopicList replaces or empties the topic data and redraws every row.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MeetingDetail;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.GuestDetailActivity;
import com.zendeza.zhuyitai.ui.MeetingDetailActivity;
import com.zendeza.zhuyitai.ui.MeetingPositionActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.MeetingDetailMorePopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class MeetingDetailAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns only these three values, and onCreateViewHolder inflates a layout
     * for each.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_AD = 4;

    private LayoutInflater inflater;

    private MeetingDetailActivity activity;
    /**
     * Starts as the same list object as body.topicList, so clearing it in setTopicList also
     * empties the body's list.
     */
    private List<MeetingDetail.BodyBean.TopicListBean> topicList;
    private MeetingDetail.BodyBean body;
    /**
     * A null or empty adUrl removes the trailing ad row from both the count and the type mapping.
     */
    private String adUrl;


    /**
     * Reads body.topicList at once, so body must not be null; the inflater is taken from the
     * activity once and reused for every row.
     */
    public MeetingDetailAdapter(MeetingDetailActivity activity, MeetingDetail.BodyBean body, String adUrl) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.topicList = body.topicList;
        this.body = body;
        this.adUrl = adUrl;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Counts one header row, one row per topic and one ad row when adUrl is set; for example, 3
     * topics with an ad give 5 rows, and no topics without an ad give only the header.
     */
    @Override
    public int getItemCount() {
        if (topicList == null || topicList.isEmpty()) {
            return 1 + (TextUtils.isEmpty(adUrl) ? 0 : 1);
        }
        return 1 + topicList.size() + (TextUtils.isEmpty(adUrl) ? 0 : 1);
    }


    /**
     * Position 0 is always the header, and the last position is the ad only when adUrl is set.
     * With 3 topics and an ad, positions 1–3 are topics and 4 is the ad; with no topics and an ad,
     * position 1 is the ad.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (isLastPosition(position) && !TextUtils.isEmpty(adUrl)) {
            return TYPE_AD;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Chooses the branch by the holder's class; each branch resets the views it sets, because
     * RecyclerView reuses holders for other positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            if (!TextUtils.isEmpty(adUrl)) {
                ImageLoader.loadImage(adHolder.imageAd, adUrl);
            }
        } else if (holder instanceof MeetingDetailHeaderViewHolder) {
            MeetingDetailHeaderViewHolder headerHolder = (MeetingDetailHeaderViewHolder) holder;
            headerHolder.ptvMeetingTitle.setText(body.forumName);
            // The profile text and the More button are shown or hidden together; More opens a
            // popup with the meeting name and full profile.
            if (!TextUtils.isEmpty(body.forumProfile)) {
                headerHolder.ptvMettingInfo.setText("简介：" + body.forumProfile);
                headerHolder.ptvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetingDetailMorePopup meetingDetailMorePopup = new MeetingDetailMorePopup(activity, body.forumName, body.forumProfile);
                        meetingDetailMorePopup.show();
                    }
                });
                headerHolder.ptvMettingInfo.setVisibility(View.VISIBLE);
                headerHolder.ptvMore.setVisibility(View.VISIBLE);

            } else {
                headerHolder.ptvMettingInfo.setVisibility(View.GONE);
                headerHolder.ptvMore.setVisibility(View.GONE);

            }

            // Without a place, both the divider and the position row are hidden, and the place
            // text is not updated.
            if (TextUtils.isEmpty(body.forumPlace)) {
                headerHolder.line.setVisibility(View.GONE);
                headerHolder.llPosition.setVisibility(View.GONE);
            } else {
                headerHolder.ptvMeetingPosition.setText(body.forumPlace);
                headerHolder.line.setVisibility(View.VISIBLE);
                headerHolder.llPosition.setVisibility(View.VISIBLE);
            }

            // The map link appears only when forumPic is present, yet the screen it opens receives
            // the place as its title and forumId as meetId.
            if (!TextUtils.isEmpty(body.forumPic)) {
                headerHolder.ptvLookMap.setVisibility(View.VISIBLE);
                headerHolder.ptvLookMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, MeetingPositionActivity.class);
                        intent.putExtra("toolbarTitle", body.forumPlace);
                        intent.putExtra("meetId", body.forumId);
                        activity.startActivity(intent);
                    }
                });
            } else {
                headerHolder.ptvLookMap.setVisibility(View.GONE);
            }

            headerHolder.ptvScheduleDate.setText("会议日程：" + body.calendarDay);
        } else if (holder instanceof MeetingDetailViewHolder) {
            LogUtils.logLong("position:" + position + "====itemcount:" + getItemCount());
            // Position 0 is the header, so topics are read at position - 1; position 1 shows
            // topicList.get(0).
            final MeetingDetail.BodyBean.TopicListBean topic = topicList.get(position - 1);
            final MeetingDetailViewHolder detailHolder = (MeetingDetailViewHolder) holder;
            detailHolder.ptvStartTime.setText(topic.topicStartTime);
            detailHolder.ptvEndTime.setText(topic.topicEndTime);
            detailHolder.ptvTitle.setText(topic.topicName);
            // The tag records which drawable is showing, because the click handler later reads it
            // to learn the current follow state; an isConcern of "1" means followed.
            if ("1".equals(topic.isConcern)) {
                detailHolder.ivAttention.setImageResource(R.drawable.followed7_small);
                detailHolder.ivAttention.setTag(R.drawable.followed7_small);
            } else {
                detailHolder.ivAttention.setImageResource(R.drawable.attention2_small);
                detailHolder.ivAttention.setTag(R.drawable.attention2_small);
            }

//            话题关注
            detailHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing more unless checkLogin returns true.
                    if (!UserUtils.checkLogin(activity)) {
                        return;
                    }

                    String userId = PrefsUtils
                            .getConfigString(activity, "user_id", "");
                    // The tag is set on every bind before this listener is attached, so the cast
                    // has a value; it gives "1" when the icon shows followed, otherwise "0".
                    String concernFlag = R.drawable.followed7_small == (int) detailHolder.ivAttention.getTag() ? "1" : "0";
                    AppActionUtils.toggleTopicConcern(activity, detailHolder.ivAttention, userId,
                            topic.topicId, topic.topicName, concernFlag, false);
                }
            });


            if (topic.guestList != null && !topic.guestList.isEmpty()) {
                // A recycled holder still holds guest views from an earlier topic, so they are
                // removed before this topic's guests are added.
                if (detailHolder.llGuest.getChildCount() > 0) {
                    detailHolder.llGuest.removeAllViews();
                }
                for (int j = 0; j < topic.guestList.size(); j++) {
                    final MeetingDetail.BodyBean.TopicListBean.GuestListBean guest = topic.guestList.get(j);
                    View view = View.inflate(activity, R.layout.item_meeting_detail_guest, null);
                    TextView expertView = (PFLightTextView) view.findViewById(R.id.ptv_expert);
                    TextView postUnitView = (PFLightTextView) view.findViewById(R.id.ptv_post_unit);
                    expertView.setText(guest.guestName);
                    // Tapping a guest's name opens the guest detail screen with that guest's id
                    // and type.
                    expertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GuestDetailActivity.start2(activity, guest.guestId, guest.guestType);
                        }
                    });

                    if (guest.workInfo != null && !guest.workInfo.isEmpty()) {
                        // 最多显示两条工作信息
                        String info = "";
                        // Stops after two entries, and the first entry gets a newline only if a
                        // second follows, so [A, B, C] gives "A\nB" and [A] gives "A".
                        for (int k = 0; k < guest.workInfo.size() && k != 2; k++) {
                            if (k == 0 && guest.workInfo.size() > 1) {
                                info += guest.workInfo.get(k) + "\n";
                            } else {
                                info += guest.workInfo.get(k);
                            }
                        }
                        postUnitView.setText(info);
                        postUnitView.setVisibility(View.VISIBLE);
                    } else {
                        postUnitView.setVisibility(View.GONE);
                    }
                    detailHolder.llGuest.addView(view);
                }

                detailHolder.llGuest.setVisibility(View.VISIBLE);
            } else {
                // With no guests the container is only hidden, so views from an earlier bind stay
                // as its children.
                detailHolder.llGuest.setVisibility(View.GONE);
            }

            // position equals topicList.size() only on the last topic row, whose divider is
            // hidden; with 3 topics that is position 3.
            if (position == topicList.size()) {
                detailHolder.line.setVisibility(View.GONE);
            } else {
                detailHolder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps each view type to its layout, and only the header view goes through AutoUtils.auto. Any
     * other type returns null, a value getItemViewType never asks for.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_meeting_detail_head, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new MeetingDetailHeaderViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_ad3, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.item_meeting_detail, parent, false);
            return new MeetingDetailViewHolder(view);
        }
        return null;
    }


    /**
     * Holds a topic row; the ButterKnife call in the constructor fills its fields from the row
     * view.
     */
    class MeetingDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;
        @BindView(R.id.ptv_start_time)
        PFLightTextView ptvStartTime;
        @BindView(R.id.ptv_end_time)
        PFLightTextView ptvEndTime;
        @BindView(R.id.ll_guest)
        LinearLayout llGuest;
        @BindView(R.id.iv_attention)
        ImageView ivAttention;
        @BindView(R.id.line)
        View line;

        public MeetingDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header row, whose views are refilled from the meeting body on each bind.
     */
    class MeetingDetailHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_meeting_title)
        PFLightTextView ptvMeetingTitle;
        @BindView(R.id.ptv_metting_info)
        PFLightTextView ptvMettingInfo;
        @BindView(R.id.ptv_meeting_position)
        PFLightTextView ptvMeetingPosition;
        @BindView(R.id.ptv_look_map)
        PFLightTextView ptvLookMap;
        @BindView(R.id.ptv_schedule_date)
        PFLightTextView ptvScheduleDate;
        @BindView(R.id.ptv_more)
        PFLightTextView ptvMore;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.ll_position)
        LinearLayout llPosition;

        public MeetingDetailHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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

    /**
     * A non-empty list replaces the stored reference, while null or empty clears the current list
     * in place; that list is body.topicList if no list was set before. Every row is then redrawn,
     * since the topic count and the ad's position may both change.
     */
    public void setTopicList(List<MeetingDetail.BodyBean.TopicListBean> topicList) {
        if (topicList != null && topicList.size() > 0) {
            this.topicList = topicList;
        } else if (this.topicList != null) {
            this.topicList.clear();
        }
        notifyDataSetChanged();
    }
}
