/*
 * Feeds a RecyclerView with a banner header at position 0, one row per phone-consult entry, and a
 * loading footer at the last position, so row i sits at position i + 1 and the item count is the
 * row count plus two. setData and appendData replace or grow the row list. The bind step fills
 * each row and wires its taps to detail screens and an analytics event, and the footer methods
 * toggle a spinner. The hasMore flag and the last-bound footer holder are shared state: footer
 * methods change the spinner at once when a footer is on screen, and the flag makes a footer bound
 * later show the same state.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.PhoneDetail;
import com.zendeza.zhuyitai.bean.PhoneList;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.SpanUtils;
import com.zendeza.zhuyitai.ui.PhoneDetailActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PhoneListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 3;

    /**
     * The list object handed in is used directly, so setData with null data clears it in place and
     * appendData adds to it.
     */
    private List<PhoneDetail.BodyEntity> rows;
    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    private String bannerUrl;
    /**
     * Whether the footer spinner should show; reapplied each time a footer is bound.
     */
    private boolean hasMore = true;
    /**
     * Last footer holder passed to onBindViewHolder; null until one is bound, so the footer
     * methods change no view before then.
     */
    private FooterViewHolder footerHolder;

    /**
     * phones must be non-null; a null rows field leaves the adapter with zero items, with no
     * header or footer either.
     */
    public PhoneListRecyclerAdapter(Activity context, PhoneList.BodyEntity phones) {
        inflater = LayoutInflater.from(context);
        activityRef = new WeakReference<Activity>(context);
        rows = phones.rows;
        bannerUrl = phones.pc_list_banner;
    }

    /**
     * A null body or null row list empties the current list and keeps the old banner URL;
     * otherwise both rows and banner URL come from the new body. Either way the whole list is
     * redrawn.
     */
    public void setData(PhoneList.BodyEntity phones) {
        if (phones == null || phones.rows == null) {
            if (rows != null) rows.clear();
        } else {
            rows = phones.rows;
            bannerUrl = phones.pc_list_banner;
        }

        notifyDataSetChanged();
    }

    public void appendData(List<PhoneDetail.BodyEntity> phones) {
        // Example: with 10 rows already shown, the new ones take adapter positions 11 onward and
        // the footer moves after them.
        int startPos = rows.size();
        rows.addAll(phones);
        // position 0 is the header, so new rows start one further
        notifyItemRangeInserted(startPos + 1, phones.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The count is either 0 or at least 2, so with an empty row list position 0 is the header
        // and position 1 the footer; the header test runs first.
        return position == 0 ? TYPE_HEADER : isLastPosition(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown type, but getItemViewType only returns the three handled here.
        RecyclerView.ViewHolder holder = null;
        View v;
        if (viewType == TYPE_FOOTER) {
            v = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            v = inflater.inflate(R.layout.item_phone_list, parent, false);
            holder = new PhoneViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            v = inflater.inflate(R.layout.item_image_phone_head, parent, false);
            holder = new HeaderViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Keeps this holder so later spinner calls reach it, then restores the spinner from
        // hasMore because a recycled footer may carry an old visibility.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(hasMore);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The placeholder is set first so the banner shows the bundled image when the URL is
            // empty.
            headerViewHolder.image.getHierarchy().setPlaceholderImage(R.drawable.phone_list_banner, ScalingUtils.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(bannerUrl))
                ImageLoader.loadImage(headerViewHolder.image, bannerUrl);

        } else {
            // Subtract one for the header: adapter position 1 maps to rows index 0.
            final PhoneDetail.BodyEntity entity = rows.get(position - 1);

            if (holder instanceof PhoneViewHolder) {
                PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
                phoneViewHolder.textPhoneTitle.setText(entity.product_name);
                ImageLoader.loadImage(phoneViewHolder.imageProHead, entity.expert_pic);
                phoneViewHolder.textProName.setText(entity.expert_name);
                phoneViewHolder.textProUnit.setText(entity.work_unit);

                StringBuilder sb = new StringBuilder("如果您正在被");
                if (entity.tag_list != null && !entity.tag_list.isEmpty())
                    for (ServiceDetail.BodyEntity.TagsEntity tag : entity.tag_list)
                        sb.append("【").append(tag.tag_name).append("】");
                // endIndex marks where the bracketed tags end, before the suffix is added.
                // Example: one tag named AB adds 【AB】 (4 characters) to the 6-character prefix, so
                // endIndex is 10 and characters 6 to 10 are coloured; with no tags endIndex is 6
                // and nothing is coloured.
                int endIndex = sb.length();
                sb.append("方面的问题所困扰，可能这个服务正好能解决您的问题。");
                // colour the tag part that follows the fixed 6-character prefix
                phoneViewHolder.textPhoneScope.setText(SpanUtils.applyColorSpan(sb.toString(), 6, endIndex, 0xFF1E88E5));

                // Copied into a final local so the anonymous listener can read it.
                final String expertId = entity.expert_id;
                // Taps on the expert block open the expert detail screen with this id; because
                // this view has its own listener, those taps do not reach the whole-row listener
                // below.
                phoneViewHolder.layoutProClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), ProfessorDetailActivity.class);
                        intent.putExtra("expertId", expertId);
                        activityRef.get().startActivity(intent);
                    }
                });

                // A tap elsewhere on the row records the analytics event first, then opens the
                // phone-consult detail screen.
                phoneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackPhoneClick(entity.phone_consult_id, entity.product_name);

                        Intent intent = new Intent(activityRef.get(), PhoneDetailActivity.class);
                        intent.putExtra("phoneConsultId", entity.phone_consult_id);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Two extra slots for header and footer; with no row list at all nothing is shown.
        return rows != null ? rows.size() + 2 : 0;
    }

    /**
     * Sends analytics event id 38 with the consult id and title as attributes, then logs the
     * title.
     */
    public void trackPhoneClick(String id, String title) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PhoneId", id);
        map.put("PhoneTitle", title);
        MobclickAgent.onEvent(activityRef.get(), "38", map);

        LogUtils.logLong("统计 --- " + title);
    }

    /**
     * Stores the flag before touching the view so a footer bound later matches it; INVISIBLE
     * rather than GONE keeps the footer's height in the layout.
     */
    public void setFooterLoading(boolean loading) {
        this.hasMore = loading;
        if (footerHolder != null && footerHolder.loading != null) {
            if (loading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Ends paging: clears hasMore, hides the spinner and scrolls back by the spinner's height so
     * the blank footer area leaves the screen. Without a bound footer only the flag changes.
     */
    public void finishLoading(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * GONE also drops the footer's space, but hasMore is left as is, so the next bind of the
     * footer sets it back to VISIBLE or INVISIBLE.
     */
    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the banner image, filled by ButterKnife from the inflated layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one consult row, filled by ButterKnife.
     */
    class PhoneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_phone_title)
        PFLightTextView textPhoneTitle;
        @BindView(R.id.text_phone_scope)
        PFLightTextView textPhoneScope;
        @BindView(R.id.image_pro_head)
        SimpleDraweeView imageProHead;
        @BindView(R.id.text_pro_name)
        PFLightTextView textProName;
        @BindView(R.id.text_pro_unit)
        PFLightTextView textProUnit;
        @BindView(R.id.layout_pro_click)
        LinearLayout layoutProClick;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the spinner container that the footer methods show and hide.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
