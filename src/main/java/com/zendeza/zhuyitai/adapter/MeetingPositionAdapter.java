/*
 * Feeds a RecyclerView with a header showing the forum picture, one row per ongoing topic, an
 * optional image ad and a loading footer, in that order. Row count and each position's type both
 * come from topics, adUrl and adLoading, so the ad slot exists only once adUrl is non-empty and
 * stopAdLoading has run. Topic rows open MeetingDetailActivity with their forumId and the header's
 * zoom icon opens ImageActivity on the forum picture. The footer holder is cached on bind so the
 * loading methods can change it later, while loadingVisible remembers the last choice for the next
 * rebind.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MeetingPosition;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.ui.MeetingDetailActivity;
import com.zendeza.zhuyitai.ui.MeetingPositionActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class MeetingPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The four codes only need to be distinct; getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    private static final int TYPE_ITEM = 0x001;
    private static final int TYPE_FOOTER = 0x002;

    private static final int TYPE_HEADER = 0x003;
    private static final int TYPE_AD = 0x004;

   private MeetingPositionActivity activity;
   /**
    * Reapplied each time the footer is bound; starts true so the loader shows until told
    * otherwise.
    */
   private boolean loadingVisible = true;
    private LayoutInflater inflater;
    private List<MeetingPosition.BodyBean.OngoingTopicBean> topics;
    /**
     * Last bound footer holder, null until the footer is first bound.
     */
    private FooterViewHolder footerViewHolder;

    private String forumPicUrl;

    private String adUrl;
    /**
     * Keeps the ad slot out of the count until stopAdLoading runs, even if adUrl is already set.
     */
    private boolean adLoading = true;

    public MeetingPositionAdapter(MeetingPositionActivity activity,
                                  MeetingPosition.BodyBean bean) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.topics = bean.ongoingTopic;
        this.forumPicUrl = bean.forumPic;
    }

    private boolean isAdPosition(int position) {
        // Second-to-last position; it is an ad only when the ad conditions also hold, otherwise it
        // is the last topic row.
        return position == this.getItemCount() - 2;
    }

    private boolean isFooterPosition(int position) {
        return position == this.getItemCount() - 1;
    }

    /**
     * Only flips the flag and notifies nothing; with a non-empty adUrl it adds the ad row to the
     * count.
     */
    public void stopAdLoading() {
        adLoading = false;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setTopics(List<MeetingPosition.BodyBean.OngoingTopicBean> list) {
        // A non-empty list replaces the held reference, while null or empty clears the current
        // list in place, so the header shows its no-topics title after the refresh.
        if (list != null && list.size() > 0) {
            this.topics = list;
        } else if (this.topics != null) {
            this.topics.clear();
        }
        this.notifyDataSetChanged();
    }

   public void appendTopics(List<MeetingPosition.BodyBean.OngoingTopicBean> list) {
		// Example: with 3 topics at positions 1 to 3, appending 2 inserts at positions 4 and 5,
		// ahead of any ad and the footer. Expects topics to be non-null.
		final int positionStart = topics.size() + 1;//+1 为头部
		topics.addAll(list);
		notifyItemRangeInserted(positionStart, list.size());
	}

	public void setLoadingVisible(boolean visible) {
		// Stored even when no footer is bound, so the next bind applies it; INVISIBLE keeps the
		// footer's height, unlike hideFooter.
		loadingVisible = visible;
		if (footerViewHolder != null && footerViewHolder.loading != null) {//刚进来没有数据footerViewHolder空
			if (visible) {
				footerViewHolder.loading.setVisibility(View.VISIBLE);
			} else {
				footerViewHolder.loading.setVisibility(View.INVISIBLE);
			}
		}
	}

    @Override
    public int getItemCount() {
        // Example: 3 topics with an ad give 6 rows, header 0, topics 1 to 3, ad 4, footer 5; no
        // topics and no ad give just header 0 and footer 1.
        if (topics == null || topics.isEmpty()) {
            // header + footer (+ advertisement)
            return 2 + (TextUtils.isEmpty(adUrl) || adLoading ? 0 : 1);
        } else {
            return topics.size() + 2 + (TextUtils.isEmpty(adUrl) || adLoading ? 0 : 1);
        }
    }

    /**
     * Header is tested first, so with two rows position 0 stays the header although it also equals
     * count minus 2; the ad conditions are rechecked because that slot is a topic row whenever no
     * ad is shown.
     */
    @Override
    public int getItemViewType(int position) {
        // 返回类型
        if (position == 0) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else if (isAdPosition(position) && !adLoading && !TextUtils.isEmpty(adUrl)) {
            return TYPE_AD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Cached so the loading methods can reach the footer later, then the remembered
            // visibility is reapplied.
            footerViewHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;

            /**
             * 加载图片
             */
            if (!TextUtils.isEmpty(adUrl) && !adLoading) {
                ImageLoader.loadImage(adHolder.imageAd, adUrl);
            }
        } else if (holder instanceof MeetingPositionHeaderViewHolder) {
            MeetingPositionHeaderViewHolder headerHolder = (MeetingPositionHeaderViewHolder) holder;
            ImageLoader.loadImage(headerHolder.sdvImg, forumPicUrl);
            // The title depends on whether any topics exist, so it changes after setTopics fills
            // or clears the list.
            if (topics != null && !topics.isEmpty()) {
                headerHolder.ptvTitle.setText("正在进行的会议");
            } else {
                headerHolder.ptvTitle.setText("大会还未开始，看看其他信息吧~");
            }
            headerHolder.ivZoom.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,ImageActivity.class);
                    intent.putExtra("info_large_image",forumPicUrl);
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof MeetingPositionViewHolder) {
            MeetingPositionViewHolder itemHolder = (MeetingPositionViewHolder) holder;
            // Example: position 1 maps to topics.get(0); ad and footer positions never reach here
            // since they use other holders.
            final MeetingPosition.BodyBean.OngoingTopicBean topic = topics.get(position - 1);//去掉新加的头部
            // A non-empty place must set VISIBLE again because the holder may be recycled from a
            // row where the label was hidden.
            if (TextUtils.isEmpty(topic.forumPlace)) {
                itemHolder.ptvMeetingPlaceName.setVisibility(View.GONE);
            } else {
                itemHolder.ptvMeetingPlaceName.setText(topic.forumPlace);
                itemHolder.ptvMeetingPlaceName.setVisibility(View.VISIBLE);
            }
            itemHolder.ptvMeetingPlaceName.setText(topic.forumPlace);
            itemHolder.ptvTitle.setText("论坛名称: " + topic.forumName);
            itemHolder.ptvTheme.setText("演讲议题: " + topic.topicName);
            final List<MeetingPosition.BodyBean.OngoingTopicBean.GuestListBean> guestList = topic.guestList;
            if (guestList != null && !guestList.isEmpty()) {
                // Recycled holders still carry the previous topic's guest rows, so they are
                // removed before adding this topic's guests.
                if (itemHolder.llGuest.getChildCount() > 0) {
                    itemHolder.llGuest.removeAllViews();
                }
                for (MeetingPosition.BodyBean.OngoingTopicBean.GuestListBean guest : topic.guestList) {
                    // Each guest becomes one single-line text of name and post, ellipsized at the
                    // end, size 15 with 5dp bottom padding.
                    TextView textView = new PFLightTextView(activity);
                    textView.setText(guest.guestName + " " + guest.post);
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.textGrey2));
                    textView.setTextSize(15);
                    textView.setPadding(0, 0, 0, DisplayUtils.dp2px(activity, 5));
                    textView.setSingleLine(true);textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    itemHolder.llGuest.addView(textView);
                }
                itemHolder.llGuest1.setVisibility(View.VISIBLE);
            } else {
                itemHolder.llGuest1.setVisibility(View.GONE);
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // topic is final, so the listener opens the detail screen for the topic bound
                    // here, not whatever the holder shows later.
                    Intent meetingDetailIntent = new Intent(activity, MeetingDetailActivity.class);
                    meetingDetailIntent.putExtra("forumId", topic.forumId);
                    activity.startActivity(meetingDetailIntent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                View foot = inflater.inflate(R.layout.foot_loading, parent, false);
                return new FooterViewHolder(foot);
            case TYPE_HEADER:// 头部
                View header = inflater.inflate(R.layout.item_meeting_position_head, parent, false);
		        AutoUtils.auto(header);
                return new MeetingPositionHeaderViewHolder(header);
            case TYPE_ITEM:
                View item = inflater.inflate(R.layout.item_meeting_position, parent, false);
                return new MeetingPositionViewHolder(item);
            case TYPE_AD:
                View ad = inflater.inflate(R.layout.item_image_ad3, parent, false);
                return new AdViewHolder(ad);
        }
        return null;
    }

    /**
     * Fields are package-private so the matching _ViewBinding class can assign them when
     * ButterKnife.bind runs.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Also clears loadingVisible, so rebinding the footer keeps the loader hidden.
     */
    public void hideFooter() {
        loadingVisible = false;
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            // GONE also drops the footer's space, unlike the INVISIBLE used by setLoadingVisible.
            footerViewHolder.loading.setVisibility(View.GONE);
        }
	}
	
    public void hideLoadingAndScroll(RecyclerView rv) {
        // Example: a loader 60 pixels tall is hidden but keeps its height, so the list scrolls up
        // by 60; without a bound footer only the flag changes.
        loadingVisible = false;
        if (footerViewHolder != null && footerViewHolder.loading != null) {//避免NullPointerException
            footerViewHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerViewHolder.loading.getHeight());
        }
	}

    class MeetingPositionHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.iv_zoom)
        ImageView ivZoom;
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;

        public MeetingPositionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One row holder is reused across topics, which is why onBindViewHolder resets visibility and
     * guest rows on every bind.
     */
    class MeetingPositionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_meeting_place_name)
        PFLightTextView ptvMeetingPlaceName;
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;
        @BindView(R.id.ll_guest)
        LinearLayout llGuest;
        @BindView(R.id.ll_guest1)
        LinearLayout llGuest1;
        @BindView(R.id.ptv_theme)
        PFLightTextView ptvTheme;
        @BindView(R.id.line)
        View line;

        public MeetingPositionViewHolder(View itemView) {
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
}
