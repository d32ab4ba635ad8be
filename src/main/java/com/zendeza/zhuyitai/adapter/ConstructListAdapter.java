/*
 * Shows one of four kinds of list in a RecyclerView: exhibitors, guests, followed conferences or
 * exhibition booths. A loading footer follows the data, and once paging has ended and an ad URL is
 * set, an ad row sits just above the footer. The constructor picks the kind from the class of the
 * first element and keeps the same list object as both the typed list and items, so addItems,
 * which appends to the typed list, also grows the count. getItemViewType maps positions to row
 * kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each row and
 * wires its clicks to detail screens. The footer holder is cached when bound so the loading
 * methods can change its visibility later.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.AttentionConferences;
import com.zendeza.zhuyitai.bean.Booth;
import com.zendeza.zhuyitai.bean.BoothList;
import com.zendeza.zhuyitai.bean.GuestList;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.GuestDetailActivity;
import com.zendeza.zhuyitai.ui.MeetingDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.util.HashMap;
import java.util.List;

public class ConstructListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the ad row. The row-kind constants below use 0 to 4 and 6, so every kind has
     * its own value.
     */
    private static final int VIEW_TYPE_AD = 5;
    /**
     * Returned for the last position of any non-empty list.
     */
    private final int viewTypeFooter = 0;

    private final int viewTypeConference = 1;
    private final int viewTypeSupplier = 2;
    private final int viewTypeSupplierGood = 3;
    private final int viewTypeGuest = 4;
    private final int viewTypeExhibition = 6;

    private Activity activity;//当前上下文
    private LayoutInflater inflater;

    /**
     * Last footer holder that was bound. It stays null until the footer has been bound once, which
     * is why the loading methods check it.
     */
    private FooterViewHolder footerHolder;
    /**
     * Stays true until setNoMore is called; while true, no ad slot is counted even if adUrl is
     * set.
     */
    private boolean hasMore = true;
    /**
     * Remembered so that a footer bound later shows the current state; onBindViewHolder re-applies
     * it through setLoading.
     */
    private boolean loading = false;
    private List<AttentionConferences.BodyBean.Conferences> conferences;
    private List<BoothList.BodyBean.ExhibitorsBean> exhibitors;
    private List<Booth.BodyBean.ExhibitionListBean> exhibitions;
    private List<GuestList.BodyBean.GuestsBean> guests;
    /**
     * The list the count is based on. It is the same object as whichever typed list the
     * constructor picked.
     */
    private List items;
    private String adUrl;

    /**
     * Only the first element decides the kind, so a list must hold one kind only. With a null or
     * empty list no typed list is set and getItemCount returns 0.
     */
    public ConstructListAdapter(Activity activity, List items) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        if (null != items && !items.isEmpty()) {
            if (items.get(0) instanceof BoothList.BodyBean.ExhibitorsBean) {
                this.exhibitors = items;
            } else if (items.get(0) instanceof GuestList.BodyBean.GuestsBean) {
                this.guests = items;
            } else if (items.get(0) instanceof AttentionConferences.BodyBean.Conferences) {
                this.conferences = items;
            } else if (items.get(0) instanceof Booth.BodyBean.ExhibitionListBean) {
                this.exhibitions = items;
            }
        }
        this.items = items;
    }

    /**
     * True for the slot just above the footer. When no ad slot is counted, that slot is the last
     * data row, so callers must also check hasMore and adUrl, as getItemViewType does.
     */
    private boolean isAdPosition(int position) {
        return position == getItemCount() - 2;
    }


    /**
     * Marks paging as ended, which lets getItemCount add the ad slot when adUrl is non-empty.
     */
    public void setNoMore() {
        hasMore = false;
    }

    public void setAdUrl(String url) {
        adUrl = url;
    }

    /**
     * The new list must be non-empty and of the kind chosen at construction, because its first
     * element picks the target list and addAll needs that list to exist. startPosition is the old
     * size: 20 exhibitors plus 10 new ones gives an insert of 10 rows at position 20, right after
     * the old data and before the footer.
     */
    public void addItems(List items) {
        int startPosition = 0;
        if (items.get(0) instanceof BoothList.BodyBean.ExhibitorsBean) {
            startPosition = exhibitors.size();
            List<BoothList.BodyBean.ExhibitorsBean> exhibitorsBeanList = items;
            exhibitors.addAll(exhibitorsBeanList);
        } else if (items.get(0) instanceof GuestList.BodyBean.GuestsBean) {
            startPosition = guests.size();
            List<GuestList.BodyBean.GuestsBean> guestsBeanList = items;
            guests.addAll(guestsBeanList);
        } else if (items.get(0) instanceof AttentionConferences.BodyBean.Conferences) {
            startPosition = conferences.size();
            List<AttentionConferences.BodyBean.Conferences> temp = items;
            conferences.addAll(temp);
        } else if (items.get(0) instanceof Booth.BodyBean.ExhibitionListBean) {
            startPosition = exhibitions.size();
            List<Booth.BodyBean.ExhibitionListBean> temp = items;
            exhibitions.addAll(temp);
        }
        // Because the typed list is the same object as items, getItemCount already includes the
        // new rows when this notification is sent.
        notifyItemRangeInserted(startPosition, items.size());
    }

    /**
     * 设置专家图标可见性
     *
     * @param textView
     * @param visible
     */
    public void setExpertIcon(TextView textView, boolean visible) {
        // Stays null when visible is false, which removes an icon left over on a recycled row.
        Drawable right = null;
        if (visible) {
            right = ContextCompat.getDrawable(activity, R.drawable.zhuanjia_icon_big);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from its minimum size.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, right, null);
    }

    /**
     * Stores the flag even when no footer is bound yet. It then shows the footer's loading layout
     * or makes it INVISIBLE, which keeps its space, unlike the GONE used by hideLoading.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if ((footerHolder != null) && (footerHolder.loading != null)) {
            if (loading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the data rows plus one footer, plus one ad row only when adUrl is non-empty and
        // hasMore is false. For example, 10 items with paging ended and an ad URL give 12 rows,
        // with the ad at 10 and the footer at 11; with hasMore still true they give 11.
        return (null == items || items.isEmpty()) ? 0 : items.size() + 1 + ((TextUtils.isEmpty(adUrl) || hasMore) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so the last position is never read as a data row.
        if (position == getItemCount() - 1) {
            return viewTypeFooter;
        }
        // Checked before the data lists so the ad slot is never looked up in a list that has no
        // element there; with 10 items, position 10 would be out of range.
        if (isAdPosition(position) && (!hasMore) && (!TextUtils.isEmpty(adUrl))) {
            return VIEW_TYPE_AD;
        }

        // Data rows index the typed list by adapter position directly, which holds because data
        // occupies positions 0..n-1. For exhibitors, top_ten_flag "1" gives the highlighted
        // supplier row and "2" the plain one. Any other value also gives the plain one.
        if (null != exhibitors && !exhibitors.isEmpty()) {
            if ("1".equals(exhibitors.get(position).top_ten_flag)) {
                return viewTypeSupplierGood;
            } else if ("2".equals(exhibitors.get(position).top_ten_flag)) {
                return viewTypeSupplier;
            }
            return viewTypeSupplier;
        } else if (null != guests && !guests.isEmpty()) {
            return viewTypeGuest;
        } else if (null != conferences && !conferences.isEmpty()) {
            return viewTypeConference;
        } else if (null != exhibitions && !exhibitions.isEmpty()) {
            return viewTypeExhibition;
        } else {
            // onCreateViewHolder has no branch for -1 and returns null for it.
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //要拿相应的集合数据用点击

        if (holder instanceof FooterViewHolder) {
            // Caching the footer holder lets setLoading, hideLoading and finishLoading reach its
            // view later; setLoading then applies the remembered state.
            footerHolder = (FooterViewHolder) holder;
            setLoading(loading);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Loads the image only while the ad slot is counted, matching the conditions in
            // getItemViewType.
            if (!TextUtils.isEmpty(adUrl) && (!hasMore)) {
                ImageLoader.loadImage(adHolder.imageAd, adUrl);
            }
        } else if (holder instanceof SupplierGoodViewHolder) {
            SupplierGoodViewHolder supplierGoodHolder = (SupplierGoodViewHolder) holder;
            // position indexes the exhibitor list directly, which works because data rows come
            // first.
            final BoothList.BodyBean.ExhibitorsBean exhibitor = exhibitors.get(position);
            ImageLoader.loadImage(supplierGoodHolder.sdvLogo, exhibitor.exhibitors_src);
            supplierGoodHolder.ptvBoothNum.setText("展位号：" + exhibitor.display_num);
            supplierGoodHolder.ptvSupplierName.setText(exhibitor.exhibitors_name);

            // The row is clickable only when link_url is non-empty. The empty branch removes the
            // listener and click state because a recycled holder may still carry them from an
            // earlier exhibitor.
            final String linkUrl = exhibitor.link_url;
            if (TextUtils.isEmpty(linkUrl)) {
                supplierGoodHolder.llAddZyt.setVisibility(View.GONE);
                supplierGoodHolder.itemView.setOnClickListener(null);
                supplierGoodHolder.itemView.setClickable(false);
                supplierGoodHolder.itemView.setFocusable(false);
            } else {
                supplierGoodHolder.llAddZyt.setVisibility(View.VISIBLE);
                supplierGoodHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the text after "supplierId=" as the supplier id; for example,
                        // "page?supplierId=42" splits into "page?" and "42". A link without that
                        // marker yields a single piece, and the click does nothing.
                        String[] splits = TextUtils.split(linkUrl, "supplierId=");
                        if (splits.length > 1) {
                            SupplierDetailActivity.start(activity, splits[1]);
                        }
                    }
                });
            }

        } else if (holder instanceof SupplierViewHolder) {
            SupplierViewHolder supplierHolder = (SupplierViewHolder) holder;
            final BoothList.BodyBean.ExhibitorsBean exhibitor = exhibitors.get(position);
            ImageLoader.loadImage(supplierHolder.sdvLogo, exhibitor.exhibitors_src);
            supplierHolder.ptvBoothNum.setText("展位号：" + exhibitor.display_num);
            supplierHolder.ptvSupplierName.setText(exhibitor.exhibitors_name);
            // Link handling matches the highlighted-row branch above.
            final String linkUrl = exhibitor.link_url;
            if (TextUtils.isEmpty(linkUrl)) {
                supplierHolder.llAddZyt.setVisibility(View.GONE);
                supplierHolder.itemView.setOnClickListener(null);
                supplierHolder.itemView.setClickable(false);
                supplierHolder.itemView.setFocusable(false);
            } else {
                supplierHolder.llAddZyt.setVisibility(View.VISIBLE);
                supplierHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] str = TextUtils.split(linkUrl, "supplierId=");
                        if (str.length > 1) {
                            SupplierDetailActivity.start(activity, str[1]);
                        }
                    }
                });
            }
        }
        // These are separate if statements after the else-if chain. A holder has only one class,
        // so exactly one branch runs for each call.
        if (holder instanceof GuestViewHolder) {
            //绑定数据
            final GuestList.BodyBean.GuestsBean guest = guests.get(position);
            GuestViewHolder mGuestViewHolder = (GuestViewHolder) holder;
            ImageLoader.loadImage(mGuestViewHolder.mSdvHead, guest.headPic);
            // The appended space sits between the name and the icon that setExpertIcon draws on
            // the right.
            mGuestViewHolder.mPftGuestName.setText(guest.name + " ");

            // guestType "0" shows the expert icon; every other value, including null, clears it.
            if ("0".equals(guest.guestType)) {
                setExpertIcon(mGuestViewHolder.mPftGuestName, true);
            } else {
                setExpertIcon(mGuestViewHolder.mPftGuestName, false);
            }
            mGuestViewHolder.mPftPost.setText(guest.post);
            // The post and unit lines collapse with GONE when empty, so an empty field takes no
            // space.
            if (!TextUtils.isEmpty(guest.post)) {
                mGuestViewHolder.mPftPost.setVisibility(View.VISIBLE);
            } else {
                mGuestViewHolder.mPftPost.setVisibility(View.GONE);
            }
            mGuestViewHolder.mPftUnit.setText(guest.workUnit);
            if (!TextUtils.isEmpty(guest.workUnit)) {
                mGuestViewHolder.mPftUnit.setVisibility(View.VISIBLE);
            } else {
                mGuestViewHolder.mPftUnit.setVisibility(View.GONE);
            }
            // The conference and date lines hide together when the guest has no topic name;
            // otherwise the date line is topicDate and topicTime joined by a space.
            if (TextUtils.isEmpty(guest.topicName)) {
                mGuestViewHolder.mPtvConference.setVisibility(View.GONE);
                mGuestViewHolder.mPtvDate.setVisibility(View.GONE);
            } else {
                mGuestViewHolder.mPtvConference.setText(guest.topicName);
                mGuestViewHolder.mPtvDate.setText(guest.topicDate + " " + guest.topicTime);
                mGuestViewHolder.mPtvConference.setVisibility(View.VISIBLE);
                mGuestViewHolder.mPtvDate.setVisibility(View.VISIBLE);
            }
            // Opens guest details with the guestId and guestType captured at this bind.
            mGuestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //嘉宾详情
                    GuestDetailActivity.start2(activity, guest.guestId, guest.guestType);
                }
            });
        }
        if (holder instanceof ConferenceViewHolder) {
            ConferenceViewHolder conferenceHolder = (ConferenceViewHolder) holder;
            final AttentionConferences.BodyBean.Conferences conference = conferences.get(position);
            conferenceHolder.mPtvMeetingTitle.setText(conference.topicName);
            String guestName = "演讲嘉宾：" + conference.guestName;
            SpannableString ss = new SpannableString(guestName);
            // The span covers characters 0 to 5, exactly the five-character label "演讲嘉宾：", so only
            // the label takes the textBlack colour.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textBlack)), 0, 5,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            conferenceHolder.mPtvGuestName.setText(ss);
            conferenceHolder.mPtvDate.setText(conference.topicDate + " " + conference.topicTime);
            // Hides the position line when forumPlace is empty; otherwise fills it and shows it
            // again, which a recycled row needs.
            if (TextUtils.isEmpty(conference.forumPlace)) {
                conferenceHolder.mPtvPosition.setVisibility(View.GONE);
            } else {
                conferenceHolder.mPtvPosition.setText(conference.forumPlace);
                conferenceHolder.mPtvPosition.setVisibility(View.VISIBLE);
            }
            // isConcern "1" shows the followed icon. The drawable id is also stored as the view's
            // tag so the click handler can read the current state from the view.
            if ("1".equals(conference.isConcern)) {
                conferenceHolder.mIvAttention.setImageResource(R.drawable.followed7);
                conferenceHolder.mIvAttention.setTag(R.drawable.followed7);
            } else {
                conferenceHolder.mIvAttention.setImageResource(R.drawable.attention2);
                conferenceHolder.mIvAttention.setTag(R.drawable.attention2);
            }
            conferenceHolder.mIvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing further unless UserUtils.checkLogin returns true.
                    if (!UserUtils.checkLogin(activity)) {
                        return;
                    }
                    String userId = PrefsUtils.getConfigString(activity, "user_id", "");
                    // st is "1" when the icon's tag is the followed drawable and "0" otherwise. It
                    // is passed with the view, topic id and topic name to toggleTopicConcern.
                    int flag = R.drawable.followed7;
                    String st = "1";
                    // The cast unboxes the tag, which this bind set to an Integer before the
                    // listener was attached.
                    if (!(flag == (int) conferenceHolder.mIvAttention.getTag())) {
                        st = "0";
                    }
                    AppActionUtils.toggleTopicConcern(activity, conferenceHolder.mIvAttention, userId, conference.topicId, conference.topicName, st,
                            true);
                }
            });
            conferenceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the meeting detail screen, passing the conference's forumId under the
                    // "forumId" extra.
                    Intent intent = new Intent(activity, MeetingDetailActivity.class);
                    intent.putExtra("forumId", conference.forumId);
                    activity.startActivity(intent);
                }
            });
        }
        if (holder instanceof ExhibitionHolder) {
            ExhibitionHolder exhibitionHolder = (ExhibitionHolder) holder;
            final Booth.BodyBean.ExhibitionListBean booth = exhibitions.get(position);
            ImageLoader.loadImage(exhibitionHolder.imageLogo, booth.log_url);
            exhibitionHolder.textNumber.setText(booth.display_no);
            // Uses contract_company_name as the name and falls back to company_name when it is
            // empty.
            if (!TextUtils.isEmpty(booth.contract_company_name)) {
                exhibitionHolder.textName.setText(booth.contract_company_name);
            } else {
                exhibitionHolder.textName.setText(booth.company_name);
            }

            // Only booths with a supplier_id get the add marker and a whole-row click to the
            // supplier detail screen. Other booths make the marker INVISIBLE, which keeps the
            // row's layout, and clear any listener left from a recycled row.
            if (!TextUtils.isEmpty(booth.supplier_id)) {
                exhibitionHolder.layoutAdd.setVisibility(View.VISIBLE);
                final String supplierId = booth.supplier_id;
                exhibitionHolder.layoutAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SupplierDetailActivity.class);
                        // Passes the id under the "supplier_id" extra, unlike the supplier rows,
                        // which go through SupplierDetailActivity.start.
                        intent.putExtra("supplier_id", supplierId);
                        activity.startActivity(intent);
                    }
                });
            } else {
                exhibitionHolder.layoutAdd.setVisibility(View.INVISIBLE);
                exhibitionHolder.layoutAll.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout without attaching it to parent, as RecyclerView
        // requires.
        if (viewType == viewTypeFooter) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == VIEW_TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_ad3, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == viewTypeSupplier) {
            View itemView = inflater.inflate(R.layout.item_supplier_list, parent, false);
            // AutoUtils.auto is applied only to the two supplier layouts.
            AutoUtils.auto(itemView);
            return new SupplierViewHolder(itemView);
        } else if (viewType == viewTypeSupplierGood) {
            View itemView = inflater.inflate(R.layout.item_good_supplier_list, parent, false);
            AutoUtils.auto(itemView);
            return new SupplierGoodViewHolder(itemView);
        } else if (viewType == viewTypeGuest) {
            View view = inflater.inflate(R.layout.item_guest_search, parent, false);
            return new GuestViewHolder(view);
        } else if (viewType == viewTypeConference) {
            View view = inflater.inflate(R.layout.item_attention_conference, parent, false);
            return new ConferenceViewHolder(view);
        } else if (viewType == viewTypeExhibition) {
            View view = inflater.inflate(R.layout.item_construct_booth, parent, false);
            return new ExhibitionHolder(view);
        }
        // Any other type, such as -1 from getItemViewType, yields null.
        return null;
    }

    /**
     * Sends analytics event "40" with the first argument under SupplierId and the second under
     * SupplierName, then logs the name.
     */
    public void trackSupplierClick(String synopsis, String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("SupplierId", synopsis);
        map.put("SupplierName", title);
        MobclickAgent.onEvent(activity, "40", map);
        LogUtils.logLong("统计 --- " + title);
    }

    /**
     * Unlike setLoading(false), uses GONE, so the footer's loading layout takes no space.
     */
    public void hideLoading() {
        loading = false;
        if ((footerHolder != null) && (footerHolder.loading != null)) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the loading layout INVISIBLE, which keeps its height, then scrolls the list back
     * toward the top by that height so the blank footer area moves out of view. Does nothing if no
     * footer has been bound.
     */
    public void finishLoading(RecyclerView recyclerView) {
        loading = false;
        if ((footerHolder != null) && (footerHolder.loading != null)) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * Highlighted supplier row, created for top_ten_flag "1".
     */
    class SupplierGoodViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_logo)
        SimpleDraweeView sdvLogo;
        @BindView(R.id.ptv_booth_num)
        PFLightTextView ptvBoothNum;
        @BindView(R.id.ptv_supplier_name)
        PFLightTextView ptvSupplierName;
        @BindView(R.id.ll_add_zyt)
        LinearLayout llAddZyt;

        public SupplierGoodViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; they are null before this
            // call.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Plain supplier row, used for any top_ten_flag other than "1".
     */
    class SupplierViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_logo)
        SimpleDraweeView sdvLogo;
        @BindView(R.id.ptv_booth_num)
        PFLightTextView ptvBoothNum;
        @BindView(R.id.ptv_supplier_name)
        PFLightTextView ptvSupplierName;
        @BindView(R.id.ll_add_zyt)
        LinearLayout llAddZyt;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Guest row, inflated from item_guest_search.
     */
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
        @BindView(R.id.ptv_look_guest)
        PFLightTextView mPtvLookGuest;

        public GuestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Followed-conference row; mIvAttention also carries a drawable id as its tag.
     */
    class ConferenceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_meeting_title)
        PFLightTextView mPtvMeetingTitle;
        @BindView(R.id.iv_attention)
        ImageView mIvAttention;
        @BindView(R.id.ptv_guest_name)
        PFLightTextView mPtvGuestName;
        @BindView(R.id.ptv_date)
        PFLightTextView mPtvDate;
        @BindView(R.id.ptv_position)
        PFLightTextView mPtvPosition;

        public ConferenceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 底部加载更多视图
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view that setLoading, hideLoading and finishLoading show or hide.
         */
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * 底部AD视图
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Receives the image from adUrl only while the ad slot is counted.
         */
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 布局展馆
     */
    class ExhibitionHolder extends RecyclerView.ViewHolder {

        /**
         * Reuses the supplier-row ids, so item_construct_booth must define them along with
         * layout_all.
         */
        @BindView(R.id.sdv_logo)
        SimpleDraweeView imageLogo;
        @BindView(R.id.ptv_booth_num)
        PFLightTextView textNumber;
        @BindView(R.id.ptv_supplier_name)
        PFLightTextView textName;
        @BindView(R.id.ll_add_zyt)
        LinearLayout layoutAdd;
        /**
         * Used as the row's click target instead of itemView.
         */
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        public ExhibitionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
