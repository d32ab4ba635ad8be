/*
 * Shows meeting-topic search results in a RecyclerView. A loading footer is the last row and, when
 * enabled, an image ad row sits just before it; a null or empty list shows a single no-data row
 * instead. getItemCount and getItemViewType both derive each row's type from its position and read
 * the same adHidden and adUrl fields. The footer holder seen while binding is kept so that
 * setLoadingVisible, hideLoading and hideFooterAndScroll can change it directly, and each also
 * saves the state for the next bind. Tapping a topic opens MeetingDetailActivity with the topic's
 * forumId.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MeetingSearchTopic;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.MeetingDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class MeetingTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_AD = 3;
    private static final int TYPE_NO_DATA = 4;

    private List<MeetingSearchTopic.BodyEntity.ResultListEntity> topics;
    /**
     * Reapplied every time the footer is bound, so a new or recycled footer matches the last
     * loading call.
     */
    private boolean loadingVisible = true;
    /**
     * The ad row exists only after showAd clears this flag and a non-empty adUrl is set. Nothing
     * in this class sets the flag back to true.
     */
    private boolean adHidden = true;
    private LayoutInflater inflater;
    private String adUrl;

    private Activity activity;

    /**
     * The holder from the latest footer bind, used to change the footer's visibility without a
     * rebind. It stays null until the footer is first bound.
     */
    private FooterViewHolder footerHolder;

    public MeetingTopicAdapter(Activity activity, List<MeetingSearchTopic.BodyEntity.ResultListEntity> topics)
    {
        super();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.topics = topics;
    }

    private boolean isFooterPosition(int position)
    {
        return position == getItemCount() - 1;
    }

    /**
     * With 5 topics and the ad showing, the count is 7, so this position is 5 and the footer is 6.
     * Callers must also check the ad flags, because without the ad this position holds the last
     * topic.
     */
    private boolean isAdPosition(int position)
    {
        return position == getItemCount() - 2;
    }

    public void showAd()
    {
        // Only the flag changes and no notify call is made, so the row appears on the next data
        // change or rebind.
        adHidden = false;
    }

    public void setAdUrl(String url)
    {
        adUrl = url;
    }

    public void setTopics(List<MeetingSearchTopic.BodyEntity.ResultListEntity> topics)
    {
        // A non-empty list replaces the stored reference. A null or empty list clears the current
        // list in place, which also empties the list passed to the constructor if it is still the
        // one held.
        if(null != topics && topics.size() > 0)
        {
            this.topics = topics;
        }
        else
        {
            this.topics.clear();
        }
        notifyDataSetChanged();
    }

    public void appendTopics(List<MeetingSearchTopic.BodyEntity.ResultListEntity> newTopics)
    {
        // New items land before the ad and footer rows. With 3 topics and no ad, appending 2
        // notifies an insert at positions 3–4, and the footer moves from 3 to 5.
        int start = topics.size();
        topics.addAll(newTopics);
        notifyItemRangeInserted(start, newTopics.size());
    }

    public void setLoadingVisible(boolean visible)
    {
        // INVISIBLE, unlike GONE, keeps the footer's height in the layout.
        loadingVisible = visible;
        if(null != footerHolder && null != footerHolder.loading)
        {
            if(visible)
            {
                footerHolder.loading.setVisibility(View.VISIBLE);
            }
            else
            {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        if(null == topics || topics.isEmpty())
        {
            return 1;
        }
        else
        {
            // topics + footer, plus one ad row when the ad is enabled and has a url
            return 1 + topics.size() + (adHidden || TextUtils.isEmpty(adUrl) ? 0 : 1);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The no-data check must come first. With an empty list the count is 1, so position 0
        // would also match isFooterPosition.
        if(0 == position && (null == topics || topics.isEmpty()))
        {
            return TYPE_NO_DATA;
        }
        else if(isFooterPosition(position))
        {
            return TYPE_FOOTER;
        }
        else if(isAdPosition(position) && !adHidden && !TextUtils.isEmpty(adUrl))
        {
            return TYPE_AD;
        }
        else
        {
            return TYPE_TOPIC;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof NoDataViewHolder)
        {
            NoDataViewHolder noDataHolder = (NoDataViewHolder) holder;

            noDataHolder.text_no_data.setText("没有相关结果，换个关键词试试~");
        }
        if(holder instanceof FooterViewHolder)
        {
            // Rebinding records this holder as the current footer and reapplies the saved loading
            // state to it.
            footerHolder = (FooterViewHolder) holder;

            setLoadingVisible(loadingVisible);
        }
        else if (holder instanceof TopicViewHolder)
        {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;

            // Topics fill positions 0 to size-1, ahead of the ad and footer, so the adapter
            // position indexes the list directly.
            final MeetingSearchTopic.BodyEntity.ResultListEntity topic = topics.get(position);
            topicHolder.textTitle.setText(topic.topicName);

            SpannableStringBuilder ssb = new SpannableStringBuilder("演讲嘉宾：" + topic.guestName);
            // The span covers the five characters of the fixed label prefix, so only the label
            // takes TopicGuestTextAppearance and the guest name keeps the view's own style.
            ssb.setSpan(new TextAppearanceSpan(activity, R.style.TopicGuestTextAppearance), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            topicHolder.textGuest.setText(ssb);

            topicHolder.textDate.setText(topic.topicDate + " " + topic.topicTime);

            // Visibility is set in both branches because holders are reused. A topic with no place
            // hides the row rather than showing empty text.
            if(TextUtils.isEmpty(topic.forumPlace))
            {
                topicHolder.textPosition.setVisibility(View.GONE);
            }
            else
            {
                topicHolder.textPosition.setText(topic.forumPlace);
                topicHolder.textPosition.setVisibility(View.VISIBLE);
            }

            // Captured in a final local so the listener opens the detail screen for this row's
            // forum.
            final String forumId = topic.forumId;
            topicHolder.layoutAll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(activity, MeetingDetailActivity.class);
                    intent.putExtra("forumId", forumId);
                    activity.startActivity(intent);
                }
            });

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) topicHolder.layoutAll.getLayoutParams();
            // Only the first topic gets a 10dp top gap. Other rows reset it to 0, since a recycled
            // holder may still carry the first row's margin.
            if(0 == position)
            {
                layoutParams.topMargin = DisplayUtils.dp2px(activity, 10.0F);
            }
            else
            {
                layoutParams.topMargin = 0;
            }
        }
        else if(holder instanceof AdViewHolder)
        {
            AdViewHolder adHolder = (AdViewHolder) holder;
            if(!TextUtils.isEmpty(adUrl) && !adHidden)
            {
                ImageLoader.loadImage(adHolder.imageAd, adUrl);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) adHolder.imageAd.getLayoutParams();
                layoutParams.bottomMargin = 0;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(TYPE_NO_DATA == viewType)
        {
            View view = inflater.inflate(R.layout.item_meeting_no_data, parent, false);

            return new NoDataViewHolder(view);
        }
        else if(TYPE_FOOTER == viewType)
        {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);

            return new FooterViewHolder(view);
        }
        else if(TYPE_AD == viewType)
        {
            View view = inflater.inflate(R.layout.item_image_ad3, parent, false);

            return new AdViewHolder(view);
        }
        else if(TYPE_TOPIC == viewType)
        {
            View view = inflater.inflate(R.layout.item_search_topic, parent, false);

            return new  TopicViewHolder(view);
        }

        // Reached only for a type code that getItemViewType never returns.
        return null;
    }

    /**
     * Collapses the footer and clears loadingVisible, so the next footer bind keeps it hidden.
     */
    public void hideLoading()
    {
        loadingVisible = false;
        if(null != footerHolder && null != footerHolder.loading)
        {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hideLoading, this keeps the footer's space and scrolls the list up by the footer's
     * height so the blank space moves out of view. Nothing scrolls if no footer has been bound
     * yet.
     */
    public void hideFooterAndScroll(RecyclerView recyclerView)
    {
        loadingVisible = false;

        if(null != footerHolder && null != footerHolder.loading)
        {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.text_no_data)
        TextView text_no_data;

        public NoDataViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    class TopicViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        @BindView(R.id.text_guest)
        PFLightTextView textGuest;

        @BindView(R.id.text_date)
        PFLightTextView textDate;

        @BindView(R.id.text_position)
        PFLightTextView textPosition;

        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        public TopicViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
