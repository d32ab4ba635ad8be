/*
 * Shows a list of guests followed by one footer row that holds a loading indicator, for a list
 * that pages in more data. Positions 0..n-1 map to the guest list and position n is the footer.
 * Binding the footer stores its holder so the loading methods can show, hide or scroll it later,
 * and the hasMore flag lets a rebind restore the last requested state. Tapping a guest opens a
 * ProfessorDialog with the full, unshortened subtitle.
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
import com.zendeza.zhuyitai.bean.ActiveGuestList;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ProfessorDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActiveGuestListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GUEST = 1;
    private static final int TYPE_FOOTER = 2;

    private LayoutInflater         inflater;
    /**
     * Held weakly, so get() returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The caller's list itself is kept, not a copy; appendGuests and setGuests(null) change it in
     * place.
     */
    private List<ActiveGuestList.BodyEntity.GuestEntity> guests;
    private FooterViewHolder       footerViewHolder;
    /**
     * Last requested footer visibility, applied again whenever the footer is bound.
     */
    private boolean                hasMore = true;

    public ActiveGuestListRecyclerAdapter(Activity activity, List<ActiveGuestList.BodyEntity.GuestEntity> guests) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.guests = guests;
    }

    private boolean isFooterPosition(int position) {
        if (position == getItemCount() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Pairs the i-th '$'-separated unit with the i-th post, two spaces apart, one pair per line,
     * using the shorter list's length and at most two pairs when limit is set. For example, units
     * "A$B$C" and posts "X$Y$Z" with limit give "A  X\nB  Y". Returns "" when either string is
     * null or empty.
     */
    private String buildSubtitle(String unitStr, String postStr, boolean limit) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(unitStr) && !TextUtils.isEmpty(postStr)) {
            String[] units = unitStr.split("\\$");
            String[] posts = postStr.split("\\$");
            int      count = units.length;
            if (posts.length < units.length) {
                count = posts.length;
            }

            if (limit && count > 2) {
                count = 2;
            }

            for (int i = 0; i < count; i++) {
                sb.append(units[i]);
                sb.append("  ");
                sb.append(posts[i]);
                sb.append("\n");
            }

            // Drops the trailing newline left by the last pair.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return "";
    }

    /**
     * A non-null list replaces the reference, null empties the current list instead, and both
     * redraw every row.
     */
    public void setGuests(List<ActiveGuestList.BodyEntity.GuestEntity> glist) {
        if (glist != null) {
            guests = glist;
        } else {
            guests.clear();
        }
        notifyDataSetChanged();
    }

    public void appendGuests(List<ActiveGuestList.BodyEntity.GuestEntity> glist) {
        int pre = guests.size();
        guests.addAll(glist);
        // The new rows take positions pre..pre+size-1, just before the footer; with 10 guests,
        // appending 5 puts them at 10..14 and moves the footer from 10 to 15.
        this.notifyItemRangeInserted(pre, glist.size());
    }

    /**
     * Puts the expert icon at the right of the text, or removes it; the bounds are set by hand
     * because setCompoundDrawables draws a drawable only within its bounds.
     */
    public void setProIcon(TextView textView, boolean visible) {
        Drawable drawable = null;

        if (visible) {
            drawable = ContextCompat.getDrawable(activityRef.get(), R.drawable.zhuanjia_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * INVISIBLE keeps the footer's height, unlike hideFooterLoading which uses GONE; the value is
     * stored even when no footer has been bound yet.
     */
    public void setFooterLoadingVisible(boolean visibility) {

        hasMore = visibility;
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            if (visibility) {
                footerViewHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (guests != null) {
            // One extra row for the footer; with a null list nothing is shown, not even the
            // footer.
            return guests.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_GUEST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer must be handled first: its position equals guests.size(), so guests.get would
        // be out of range.
        if (holder instanceof FooterViewHolder) {
            this.footerViewHolder = (FooterViewHolder) holder;
            setFooterLoadingVisible(hasMore);
            return;
        }

        final ActiveGuestList.BodyEntity.GuestEntity guest = guests.get(position);
        if (holder instanceof GuestViewHolder) {
            GuestViewHolder vh = (GuestViewHolder) holder;
            ImageLoader.loadImage(vh.imageHead, guest.guest_pic);
            vh.textProName.setText(guest.guest_name);
            vh.textProIntro.setText(buildSubtitle(guest.work_unit, guest.post, true));
            vh.textCheck.setVisibility(View.VISIBLE);

            // Both branches call setProIcon because a recycled holder still carries the previous
            // row's icon.
            if ("0".equals(guest.guest_type)) {
                setProIcon(vh.textProName, true);
            } else {
                setProIcon(vh.textProName, false);
            }

            // The list row shows at most two pairs; the dialog gets all of them.
            final String subtitle = buildSubtitle(guest.work_unit, guest.post, false);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfessorDialog dialog = new ProfessorDialog(activityRef.get(), guest.guest_id, guest.guest_pic,
                            guest.guest_name, subtitle, guest.guest_profile, guest.guest_type);
                    dialog.show();
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        }
        if (viewType == TYPE_GUEST) {
            View view = inflater.inflate(R.layout.item_active_guest, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new GuestViewHolder(view);
        }

        // Not reached, since getItemViewType returns only the two types above.
        return null;
    }

    /**
     * Does not change hasMore, so the next bind of the footer restores the visibility stored
     * there.
     */
    public void hideFooterLoading() {
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            footerViewHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the list content back by the footer's height so the now empty footer row moves out
     * of view.
     */
    public void stopLoadMore(RecyclerView rv) {
        hasMore = false;
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            footerViewHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerViewHolder.loading.getHeight());
        }
    }


    /**
     * The fields stay package-visible so the matching ViewBinding class can fill them during
     * ButterKnife.bind.
     */
    class GuestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_pro_name)
        PFLightTextView  textProName;
        @BindView(R.id.text_pro_intro)
        PFLightTextView  textProIntro;
        @BindView(R.id.text_check)
        PFLightTextView  textCheck;
        @BindView(R.id.point_line)
        View             pointLine;

        public GuestViewHolder(View itemView) {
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
}
