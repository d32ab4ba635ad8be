/*
 * Feeds a RecyclerView with a fixed header of six entry icons at position 0, one row per
 * ChccInfosBean question, an optional image ad just before the end, and a loading footer in the
 * last position. getItemCount and getItemViewType derive every row's type from its position, so
 * questions index as position - 1. The ad slot exists only while adUrl is non-empty and adHidden
 * is false. The footer holder captured during binding is the shared link that the loading methods
 * act on.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MeetingHelp;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.MeetingHelpActivity;
import com.zendeza.zhuyitai.ui.MeetingHelpTagListActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.HashMap;
import java.util.List;

public class MeetingHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_AD = 4;
    private final MeetingHelpActivity activity;
    private List<MeetingHelp.BodyBean.ChccInfosBean> items;
    private LayoutInflater inflater;
    /**
     * Holder last bound at the footer position. It is null until the footer is first bound, and
     * while it is null the loading methods change only the flag.
     */
    private FooterViewHolder footerHolder;
    /**
     * Wanted loader state, kept separately so a footer bound later, or rebound after recycling,
     * picks it up in onBindViewHolder.
     */
    private boolean loadingVisible = true;
    /**
     * Starts true, which keeps the ad row out of the count until hideAd() clears it.
     */
    private boolean adHidden = true;
    private String adUrl;

    public MeetingHelpAdapter(MeetingHelpActivity activity, List<MeetingHelp.BodyBean.ChccInfosBean> items) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.items = items;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isAdPosition(int position) {
        return position == getItemCount() - 2;
    }

    /**
     * Only clears adHidden, which lets the ad row be counted and typed once adUrl is non-empty.
     * Nothing is notified here, so the row appears only after the list is next refreshed.
     */
    public void hideAd() {
        adHidden = false;
    }

    /**
     * Like hideAd, this does not notify. A null or empty URL keeps the ad row out of getItemCount.
     */
    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * A non-empty list replaces the held reference itself, so later appendItems calls add into the
     * caller's list. Null or empty input instead clears the current list in place. Either way the
     * whole list is redrawn.
     */
    public void setItems(List<MeetingHelp.BodyBean.ChccInfosBean> items) {
        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<MeetingHelp.BodyBean.ChccInfosBean> items) {
        // The + 1 skips the header at position 0. With 10 items, the new rows start at adapter
        // position 11, ahead of the ad and the footer.
        int oldSize = this.items.size() + 1;
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    /**
     * 设置底部加载显示
     */
    public void setLoadingVisible(boolean visible) {
        // Stored even when no footer is bound yet, so the next footer bind applies it.
        loadingVisible = visible;
        if (null != footerHolder && null != footerHolder.loading) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no questions the list still has the header and the footer, plus the ad when it is
        // allowed, giving a count of 2 or 3.
        if (null == items || items.isEmpty()) {
            return 2 + ((TextUtils.isEmpty(adUrl) || adHidden) ? 0 : 1);
        }
        // Example: 3 questions with an ad give 6 rows: header 0, questions 1 to 3, ad 4, footer 5.
        return 2 + items.size() + ((TextUtils.isEmpty(adUrl) || adHidden) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs before the ad test. With a count of 2, position 1 is the footer.
        // With an empty list and an ad, the ad lands at position 1, between the header and the
        // footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else if (isAdPosition(position) && !adHidden && !TextUtils.isEmpty(adUrl)) {
            return TYPE_AD;
        } else {
            return TYPE_QUESTION;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder so later loading calls can reach its view, then reapplies the stored
        // flag, since a recycled footer may show an old visibility.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
        } else if (holder instanceof MeetingHelpHeaderViewHolder) {
            MeetingHelpHeaderViewHolder headerViewHolder = (MeetingHelpHeaderViewHolder) holder;
            headerViewHolder.ivForum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of the four topic tiles logs event 35 with its own label and then opens
                    // MeetingHelpTagListActivity with a toolbarTitle extra. For the traffic tile,
                    // the logged label and the title passed differ.
                    trackEvent("35", "论坛看展");
                    Intent intent = new Intent(activity, MeetingHelpTagListActivity.class);
                    intent.putExtra("toolbarTitle", "论坛看展");
                    activity.startActivity(intent);
                }
            });
            headerViewHolder.ivTraffic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("35", "交通食宿");
                    Intent intent = new Intent(activity, MeetingHelpTagListActivity.class);
                    intent.putExtra("toolbarTitle", "吃住行");
                    activity.startActivity(intent);
                }
            });
            headerViewHolder.ivInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("35", "发票其他");
                    Intent intent = new Intent(activity, MeetingHelpTagListActivity.class);
                    intent.putExtra("toolbarTitle", "发票其他");
                    activity.startActivity(intent);
                }
            });
            headerViewHolder.ivRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("35", "报到注册");
                    Intent intent = new Intent(activity, MeetingHelpTagListActivity.class);
                    intent.putExtra("toolbarTitle", "报到注册");
                    activity.startActivity(intent);
                }
            });
            // Feedback and help both open the same feedback screen and log nothing.
            headerViewHolder.ivFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackAPI.openFeedbackActivity();
                }
            });
            headerViewHolder.ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackAPI.openFeedbackActivity();
                }
            });
        } else if (holder instanceof MeetingHelpViewHolder) {
            final MeetingHelpViewHolder meetingHelpViewHolder = (MeetingHelpViewHolder) holder;
            // Uses position - 1 because row 0 is the header, so question rows run from 1 to
            // items.size().
            String title = items.get(position - 1).title;
            //给标题中"]"之前的标签部分染色
            SpannableString spannableString = new SpannableString(title);
            // The span ends just before "]". For "[Hotel]Room" it colors "[Hotel" and leaves
            // "]Room" plain. Titles without "]" stay uncolored.
            int indexOf = title.indexOf("]");
            if (indexOf != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1E88E5"));
                spannableString.setSpan(colorSpan, 0, indexOf, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            meetingHelpViewHolder.pftTitle.setText(spannableString);
            // The id is captured as a final local, so the listener opens the detail screen for the
            // item this holder showed when it was bound.
            final String infoId = items.get(position - 1).infoId;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, InfoDetailActivity.class)
                            .putExtra("infoId", infoId));

                }
            });
            if (position == getItemCount() - 2 && !adHidden && !TextUtils.isEmpty(adUrl)) {
                int padding = DisplayUtils.dp2px(activity, 15);
                meetingHelpViewHolder.itemView.setPadding(padding, 0, padding, padding);
            }
        } else if (holder instanceof AdViewHolder) {
            final AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Checks the same two conditions as getItemCount, so no image is requested for an
            // empty URL.
            if (!TextUtils.isEmpty(adUrl) && !adHidden) {
                ImageLoader.loadImage(adViewHolder.imageAd, adUrl);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types return null; getItemViewType produces only the four types handled
        // here.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_meeting_help_head, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new MeetingHelpHeaderViewHolder(view);
        } else if (viewType == TYPE_QUESTION) {
            View view = inflater.inflate(R.layout.item_meeting_help_question, parent, false);
            return new MeetingHelpViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_ad3, parent, false);
            // Inflating with the RecyclerView as parent, but without attaching, gives
            // RecyclerView.LayoutParams, so this cast holds. The 7.5 dp top margin is converted to
            // pixels for the device.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dp2px(activity, 7.5F);
            return new AdViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Sends an analytics event under eventId with the label stored as whichTitle, and also logs
     * the label locally.
     */
    public void trackEvent(String eventId, String which) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("whichTitle", which);
        MobclickAgent.onEvent(activity, eventId, hashMap);
        LogUtils.logLong("统计 --- " + which);
    }

    /**
     * GONE frees the footer's space, unlike the INVISIBLE used elsewhere. loadingVisible is
     * cleared, so rebinding the footer keeps the loader hidden.
     */
    public void hideLoading() {
        loadingVisible = false;
        if (null != footerHolder && null != footerHolder.loading) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the footer's space by using INVISIBLE, then scrolls the list back toward the top by
     * the loader's height. When no footer has been bound, only the flag changes and nothing
     * scrolls.
     */
    public void hideLoadingWithScroll(RecyclerView rv) {
        loadingVisible = false;
        if (null != footerHolder && null != footerHolder.loading) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * 会务帮助头部入口
     */
    class MeetingHelpHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_traffic)
        ImageView ivTraffic;
        @BindView(R.id.iv_register)
        ImageView ivRegister;
        @BindView(R.id.iv_invoice)
        ImageView ivInvoice;
        @BindView(R.id.iv_forum)
        ImageView ivForum;
        @BindView(R.id.iv_feedback)
        ImageView ivFeedback;
        @BindView(R.id.iv_help)
        ImageView ivHelp;

        public MeetingHelpHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds the footer's loading container, which is the view the adapter's loading methods show
     * or hide.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class MeetingHelpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pft_title)
        PFLightTextView pftTitle;

        public MeetingHelpViewHolder(View view) {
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
}
