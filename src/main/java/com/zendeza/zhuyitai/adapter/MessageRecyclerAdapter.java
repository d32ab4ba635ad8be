/*
 * Feeds a RecyclerView a list of message entries followed by one loading footer row. The host
 * supplies the backing list, appends pages with addMessages and drives the footer with
 * setLoadingVisible, hideLoading or finishLoading. Those calls reach the footer through the
 * footerHolder stored when it is bound, while hasMore keeps the wanted state until then. Message
 * rows show title, content and time, and rows with a business id and one of four template codes
 * open a detail screen when tapped.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Message;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.MeetingDetailActivity;
import com.zendeza.zhuyitai.ui.MyCouponNewActivity;
import com.zendeza.zhuyitai.util.DateUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns 0, 1, 2 or 4, and every nonzero type inflates the same message row.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_EXTRA_2 = 2;
    private static final int TYPE_EXTRA_3 = 3;
    private static final int TYPE_EXTRA_4 = 4;

    private LayoutInflater inflater;
    /**
     * Held weakly so the adapter alone does not keep the activity reachable; click handlers read
     * it through get() when tapped.
     */
    private WeakReference<Activity> activityRef;
    private List<Message.BodyEntity.MsgListEntity> messages;
    /**
     * listType picks the row type: 0 or 1 give TYPE_MESSAGE, 2 gives TYPE_EXTRA_2, anything else
     * TYPE_EXTRA_4.
     */
    private int listType;
    /**
     * Wanted footer state, kept so a footer bound later still gets it; starting true makes the
     * first footer show loading.
     */
    private boolean hasMore = true;
    /**
     * Null until the footer row has been bound at least once.
     */
    private FooterViewHolder footerHolder;

    public MessageRecyclerAdapter(Activity activity, List<Message.BodyEntity.MsgListEntity> messages, int type) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.messages = messages;
        this.listType = type;
    }

    // The last position is always the loading footer.
    private boolean isLastItem(int position) {
        return (position == getItemCount() - 1);
    }

    public void addMessages(List<Message.BodyEntity.MsgListEntity> list) {
        // New rows go after the messages and before the footer; with 10 messages and 5 new, rows
        // 10 to 14 are inserted and the footer moves from 10 to 15. The list from the constructor
        // is changed in place, so it must be non-null and mutable.
        int positionStart = messages.size();
        messages.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    public void setLoadingVisible(boolean hasMore) {
        this.hasMore = hasMore;
        // With no footer bound yet only hasMore changes, and onBindViewHolder applies it later.
        if (footerHolder != null && footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, not even the footer; otherwise one extra row, so 3 messages
        // give 4 rows.
        return (messages != null) ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLastItem(position)) {
            return TYPE_FOOTER;
        }
        if (listType == 0 || listType == 1) {
            return TYPE_MESSAGE;
        } else if (listType == 2) {
            return TYPE_EXTRA_2;
        } else {
            return TYPE_EXTRA_4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            // TYPE_MESSAGE, TYPE_EXTRA_2 and TYPE_EXTRA_4 all share this layout and holder.
            View view = inflater.inflate(R.layout.item_message, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            holder = new MessageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Storing the holder lets the public loading methods reach it, and re-applying hasMore
            // resets a recycled footer.
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(hasMore);
        } else if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            // position is below messages.size() here because the last position is always the
            // footer.
            final Message.BodyEntity.MsgListEntity entry = messages.get(position);
            messageHolder.textTitle.setText(entry.dict_name);
            messageHolder.textContent.setText(entry.msg_content);
            messageHolder.textTime.setText(DateUtils2.formatDateTime(entry.create_date));
            // Rows without a busi_id never link anywhere, whatever their template.
            if (!TextUtils.isEmpty(entry.busi_id)) {
                // Only these message templates link to a detail screen.
                if ("sendCouponTip".equals(entry.tmp_code) || "commentInfo".equals(entry.tmp_code) ||
                        "inviteExpert".equals(entry.tmp_code) || "topicTip".equals(entry.tmp_code)) {
                    messageHolder.textGoTo.setVisibility(View.VISIBLE);
                    // The listener captures entry, so every bind must replace or clear it on a
                    // recycled holder, as the else branches do.
                    messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("sendCouponTip".equals(entry.tmp_code)) {
                                // Coupon tips open the coupon screen with no id; comment and
                                // invite messages pass busi_id as infoId, and topic tips pass it
                                // as forumId.
                                Intent intent = new Intent(activityRef.get(), MyCouponNewActivity.class);
                                intent.putExtra("toolbar_title", "我的优惠券");
                                activityRef.get().startActivity(intent);
                            } else if ("commentInfo".equals(entry.tmp_code) || "inviteExpert".equals(entry.tmp_code)) {
                                Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                                intent.putExtra("infoId", entry.busi_id);
                                activityRef.get().startActivity(intent);
                            } else if ("topicTip".equals(entry.tmp_code)) {
                                Intent intent = new Intent(activityRef.get(), MeetingDetailActivity.class);
                                intent.putExtra("forumId", entry.busi_id);
                                activityRef.get().startActivity(intent);
                            } else {
                                messageHolder.textGoTo.setVisibility(View.GONE);
                                messageHolder.itemView.setOnClickListener(null);
                            }
                        }
                    });
                } else {
                    messageHolder.textGoTo.setVisibility(View.GONE);
                    messageHolder.itemView.setOnClickListener(null);
                }
            } else {
                messageHolder.textGoTo.setVisibility(View.GONE);
                messageHolder.itemView.setOnClickListener(null);
            }

        }
    }

    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            // GONE drops the footer's space, but hasMore is untouched, so the next footer bind
            // shows loading again if it is still true.
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    public void finishLoading(RecyclerView ryclView) {
        // Later footer binds stay invisible; a bound footer is hidden and the list scrolls up by
        // its height, so a 120 px footer gives smoothScrollBy(0, -120).
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            ryclView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.go_to)
        TextView textGoTo;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
