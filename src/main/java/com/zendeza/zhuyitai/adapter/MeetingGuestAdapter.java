/*
 * Feeds a RecyclerView of guest search results with four row kinds: guest cards, an optional ad
 * image, a loading footer, and a no-results message shown alone when the list is empty.
 * getItemCount and getItemViewType must agree on the order: guests from position 0, then the ad
 * when showAd was called and a keyword is set, then the footer last. onBindViewHolder caches the
 * footer holder so setFooterLoading, hideFooterLoading and finishLoading can change its visibility
 * later.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MeetingSearchGuest;
import com.zendeza.zhuyitai.ui.GuestDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.util.List;

public class MeetingGuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: appendGuests adds to this list and an empty setGuests clears it, so the
     * caller's list changes too.
     */
    private List<MeetingSearchGuest.BodyEntity.ResultListEntity> guests;
    private LayoutInflater inflater;
    /**
     * Last requested footer state, kept so a footer bound later applies it.
     */
    private boolean showLoading = true;
    private Activity activity;
    /**
     * Most recently bound footer holder; null until a footer is first bound.
     */
    private FooterViewHolder footerHolder;
    private static final int VIEW_TYPE_GUEST = 1, VIEW_TYPE_FOOTER = 2, VIEW_TYPE_AD = 3, VIEW_TYPE_NO_DATA = 4;
    private String keyword;
    /**
     * The ad row stays out until showAd is called, and even then needs a non-empty keyword.
     */
    private boolean hideAd = true;

    class GuestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_head)
        SimpleDraweeView mSdvHead;
        @BindView(R.id.pft_guest_name)
        PFLightTextView mPftGuestName;
        @BindView(R.id.pft_post)
        PFLightTextView mPftPost;
        @BindView(R.id.pft_unit)
        PFLightTextView mPftUnit;
        @BindView(R.id.line)
        DashLineView mLine;
        @BindView(R.id.ptv_conference)
        PFLightTextView mPtvConference;
        @BindView(R.id.ptv_date)
        PFLightTextView mPtvDate;
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        public GuestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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

    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_no_data)
        TextView text_no_data;

        public NoDataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private boolean hasInit;

    public MeetingGuestAdapter(Activity activity, List<MeetingSearchGuest.BodyEntity.ResultListEntity> guests) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.guests = guests;
        this.hasInit = hasInit;
    }

    private boolean isLastItem(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isPenultimateItem(int position) {
        return position == getItemCount() - 2;
    }

    public void showAd() {
        this.hideAd = false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null or empty list clears the held list in place rather than replacing it; either way
     * every row is redrawn.
     */
    public void setGuests(List<MeetingSearchGuest.BodyEntity.ResultListEntity> guests) {
        if (guests == null || guests.size() <= 0) {
            this.guests.clear();
        } else {
            this.guests = guests;
        }
        notifyDataSetChanged();
    }

    /**
     * Inserted rows start at the old guest count, e.g. 10 guests plus 5 gives
     * notifyItemRangeInserted(10, 5), ahead of any ad and the footer.
     */
    public void appendGuests(List<MeetingSearchGuest.BodyEntity.ResultListEntity> guests) {
        int start = this.guests.size();
        this.guests.addAll(guests);
        notifyItemRangeInserted(start, guests.size());
    }

    public void setExpertIcon(TextView target, boolean isExpert) {
        Drawable drawable = null;
        if (isExpert) {
            drawable = ContextCompat.getDrawable(activity, R.drawable.zhuanjia_icon_big);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        target.setCompoundDrawables(null, null, drawable, null);
    }

    public void setFooterLoading(boolean showLoading) {
        this.showLoading = showLoading;
        if (footerHolder != null && footerHolder.loading != null) {
            // INVISIBLE keeps the footer's height in the layout, unlike hideFooterLoading.
            if (showLoading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // guests plus the footer, plus the ad item when it is shown
        return guests == null || guests.isEmpty() ? 1 : guests.size() + 1 + (hideAd || TextUtils.isEmpty(keyword) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test, which would also match position 0 when the count is 1.
        if (position == 0) {
            if (guests == null || guests.isEmpty()) {
                return VIEW_TYPE_NO_DATA;
            }
        }

        if (isLastItem(position)) {
            return VIEW_TYPE_FOOTER;
        }
        // With 7 rows, position 6 is the footer and 5 the ad; these conditions mirror getItemCount
        // so the ad slot exists only when counted.
        if (isPenultimateItem(position) && !hideAd && !TextUtils.isEmpty(keyword)) {
            return VIEW_TYPE_AD;
        }

        return VIEW_TYPE_GUEST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).text_no_data.setText("没有相关结果，换个关键词试试~");
        }
        if (holder instanceof FooterViewHolder) {
            // Caching the footer lets later loading calls reach its view; reapplying showLoading
            // restores the state on a newly bound or recycled footer.
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(showLoading);
        } else if (holder instanceof GuestViewHolder) {
            GuestViewHolder realHolder = (GuestViewHolder) holder;
            // Position indexes guests directly, valid because guests occupy positions 0 to size
            // minus 1, ahead of the ad and footer.
            MeetingSearchGuest.BodyEntity.ResultListEntity guest = guests.get(position);
            ImageLoader.loadImage(realHolder.mSdvHead, guest.headPic);
            realHolder.mPftGuestName.setText(guest.name + " ");
            // Guest type "0" gets the expert icon; any other value, including null, clears it.
            if ("0".equals(guest.guestType)) {
                setExpertIcon(realHolder.mPftGuestName, true);
            } else {
                setExpertIcon(realHolder.mPftGuestName, false);
            }
            realHolder.mPftPost.setText(guest.post);
            // Visibility is set on both branches because recycled holders keep the previous
            // guest's state.
            if (!TextUtils.isEmpty(guest.post)) {
                realHolder.mPftPost.setVisibility(View.VISIBLE);
            } else {
                realHolder.mPftPost.setVisibility(View.GONE);
            }
            realHolder.mPftUnit.setText(guest.workUnit);
            if (!TextUtils.isEmpty(guest.workUnit)) {
                realHolder.mPftUnit.setVisibility(View.VISIBLE);
            } else {
                realHolder.mPftUnit.setVisibility(View.GONE);
            }
            // The topic name decides both the conference and date rows, so a date is never shown
            // without a topic.
            if (TextUtils.isEmpty(guest.topicName)) {
                realHolder.mPtvConference.setVisibility(View.GONE);
                realHolder.mPtvDate.setVisibility(View.GONE);
            } else {
                realHolder.mPtvConference.setText(guest.topicName);
                realHolder.mPtvDate.setText(guest.topicDate + " " + guest.topicTime);
                realHolder.mPtvConference.setVisibility(View.VISIBLE);
                realHolder.mPtvDate.setVisibility(View.VISIBLE);
            }
            // Copied into finals so the click listener opens the detail page for this guest.
            final String guestId = guest.guestId;
            final String guestType = guest.guestType;
            realHolder.layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuestDetailActivity.start2(activity, guestId, guestType);
                }
            });

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) realHolder.layoutAll.getLayoutParams();
            // Only the first card gets a 10dp top margin; others reset it to 0 because holders are
            // reused across positions.
            if (position == 0) {
                layoutParams.topMargin = DisplayUtils.dp2px(activity, 10.0F);
            } else {
                layoutParams.topMargin = 0;
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder realHolder = (AdViewHolder) holder;
            // Rechecks the conditions that made this row an ad, so nothing is loaded if the
            // keyword was cleared since.
            if (!TextUtils.isEmpty(keyword) && !hideAd) {
                ImageLoader.loadImage(realHolder.imageAd, keyword);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) realHolder.imageAd.getLayoutParams();
                layoutParams.bottomMargin = 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NO_DATA) {
            View view = inflater.inflate(R.layout.item_meeting_no_data, parent, false);
            return new NoDataViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == VIEW_TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_ad3, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == VIEW_TYPE_GUEST) {
            View view = inflater.inflate(R.layout.item_guest_search, parent, false);
            return new GuestViewHolder(view);
        }
        return null;
    }

    /**
     * GONE frees the footer's space but leaves showLoading as is, so a rebind can show the spinner
     * again.
     */
    public void hideFooterLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    public void finishLoading(RecyclerView recyclerView) {
        // Cleared before the holder check so a footer bound later also stays hidden.
        showLoading = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            // Scrolls up by the footer's height so the invisible footer, which still takes space,
            // moves out of view.
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }
}
