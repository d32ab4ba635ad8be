/*
 * Turns one Construct.BodyBean into the rows of a RecyclerView page. The rows are a header with an
 * image banner and a paged grid of entrances, an announcement list, guest pagers, an award grid,
 * sponsor and media logo rows, and image ads. The constructor keeps references to the bean's lists
 * and calls initItemTypes, which builds viewTypes, the ordered list of row types that getItemCount
 * and getItemViewType read. onCreateViewHolder picks a layout and holder per type, and
 * onBindViewHolder fills it; several sections build their child views only on a holder's first
 * bind. Clicks open other screens through the activity, and some also send analytics events.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Construct;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.BoothActivity;
import com.zendeza.zhuyitai.ui.Construct2TabListActivity;
import com.zendeza.zhuyitai.ui.ConstructActivity;
import com.zendeza.zhuyitai.ui.CourseWareActivity;
import com.zendeza.zhuyitai.ui.GuestListActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.H5LocationActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.MeetingHelpActivity;
import com.zendeza.zhuyitai.ui.MeetingPositionActivity;
import com.zendeza.zhuyitai.ui.MeetingScheduleActivity;
import com.zendeza.zhuyitai.ui.MyAttentionConferenceActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.ui.SecondAppraiseActivity;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.ui.ServiceListActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierListActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ConstructRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each type's number also fixes its row's place on the page, because initItemTypes sorts
     * viewTypes ascending. The header (0) is always first, ad slot 1 comes right after it, and the
     * cooperation logos (15) come after every other type present, including ad slot 14.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_AD_180_1 = 1;
    private static final int VIEW_TYPE_AD_180_2 = 2;
    private static final int VIEW_TYPE_CHCC = 3;
    private static final int VIEW_TYPE_AD_180_4 = 4;
    private static final int VIEW_TYPE_AD_180_5 = 5;
    private static final int VIEW_TYPE_GUEST = 6;
    private static final int VIEW_TYPE_AD_180_7 = 7;
    private static final int VIEW_TYPE_APPRAISE = 8;
    private static final int VIEW_TYPE_AD_400_9 = 9;
    private static final int VIEW_TYPE_AD_400_10 = 10;
    private static final int VIEW_TYPE_AD_400_11 = 11;
    private static final int VIEW_TYPE_AD_180_12 = 12;
    private static final int VIEW_TYPE_SPONSOR = 13;
    private static final int VIEW_TYPE_AD_180_14 = 14;
    private static final int VIEW_TYPE_COOPERATION = 15;

    /**
     * Kept for fields read at bind time, such as guestsIsShowAll, todayGuestsIsShowAll and
     * awardsBgImg.
     */
    private Construct.BodyBean body;
    private Activity        activity;
    private LayoutInflater  inflater;
    /**
     * The header's banner, stored by bindBanner and returned by getBanner; it stays null until a
     * header has been bound.
     */
    private ConvenientBanner banner;

    /**
     * The entrance page dot currently drawn as selected; onPageSelected swaps its background with
     * the new page's dot.
     */
    private View currentIndicator;

    /**
     * Row types in display order, one entry per row: position i of the RecyclerView shows
     * viewTypes.get(i). The list is built once in the constructor, so later changes to the bean's
     * lists don't add or remove rows.
     */
    private ArrayList<Integer> viewTypes;

    /**
     * Image ads, matched to ad slot rows by their adId (1 to 5); ads with other ids get no row.
     */
    private final List<Construct.BodyBean.AdsBean>     ads;
    /**
     * Company ads, read by index: the first five fill the slots for types 2, 5, 7, 12 and 14.
     */
    private final List<Construct.BodyBean.AdsBean>     adsCompany;
    /**
     * Award entries; index i is shown in award slot i.
     */
    private final List<Construct.BodyBean.AwardsBean>  awards;
    private final List<Construct.BodyBean.BannersBean> banners;
    private final List<Construct.BodyBean.EntrancesBean> entrances;
    private final List<Construct.BodyBean.GuestsBean> guests;
    private final List<Construct.BodyBean.GuestsBean> todaySpeakGuests;
    private final List<Construct.BodyBean.MediaBean> media;
    private final List<Construct.BodyBean.NoticesBean> notices;
    private final List<Construct.BodyBean.MediaBean> sponsors;

    /**
     * The lists are shared with data, not copied. data must be non-null, since its fields are read
     * before anything else.
     */
    public ConstructRecyclerAdapter(Activity activity, Construct.BodyBean data) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();

        this.ads = data.ads;
        this.adsCompany = data.adsCompany;
        this.awards = data.awards;
        this.banners = data.banners;
        this.entrances = data.entrances;
        this.guests = data.guests;
        this.todaySpeakGuests = data.todaySpeakguests;
        this.media = data.media;
        this.notices = data.notices;
        this.sponsors = data.sponsors;
        this.body  = data;

        // This must come after the list fields are set, because it reads ads, adsCompany, guests
        // and todaySpeakGuests.
        initItemTypes();

    }

    /**
     * Adds the fixed rows (header, announcements, awards, sponsors, cooperation), then the guest
     * row when there are hot or today guests, one row per recognized ad, and one row per company
     * ad up to five, then sorts. The guest row needs guests to be non-null: if guests is empty,
     * the row is still added when today guests exist, but if guests is null the row is left out
     * whatever todaySpeakGuests holds. Example: ads with adId 3 and 1, two company ads and some
     * guests give [0, 3, 6, 8, 13, 15, 9, 1, 5, 2], sorted to [0, 1, 2, 3, 5, 6, 8, 9, 13, 15].
     */
    private void initItemTypes() {
        viewTypes = new ArrayList<>();

        viewTypes.add(VIEW_TYPE_HEADER);

        viewTypes.add(VIEW_TYPE_CHCC);

        if (guests != null) {
            if (!guests.isEmpty()) {
                viewTypes.add(VIEW_TYPE_GUEST);
            } else if(todaySpeakGuests != null && !todaySpeakGuests.isEmpty()){
                viewTypes.add(VIEW_TYPE_GUEST);
            }
        }


        viewTypes.add(VIEW_TYPE_APPRAISE);

        viewTypes.add(VIEW_TYPE_SPONSOR);

        viewTypes.add(VIEW_TYPE_COOPERATION);

        if (ads != null && !ads.isEmpty()) {
            List<Integer> adTypes = new ArrayList<>();
            for (Construct.BodyBean.AdsBean ad : ads) {
                // adId picks the slot: 1 and 2 become 180px types 1 and 4, and 3 to 5 become 400px
                // types 9 to 11; any other adId is skipped. Two ads with the same adId give two
                // rows of one type, and both rows show the first such ad, since binding takes the
                // first match.
                switch (ad.adId) {
                    case 1:
                        adTypes.add(VIEW_TYPE_AD_180_1);
                        break;
                    case 2:
                        adTypes.add(VIEW_TYPE_AD_180_4);
                        break;
                    case 3:
                        adTypes.add(VIEW_TYPE_AD_400_9);
                        break;
                    case 4:
                        adTypes.add(VIEW_TYPE_AD_400_10);
                        break;
                    case 5:
                        adTypes.add(VIEW_TYPE_AD_400_11);
                        break;
                }
            }
            viewTypes.addAll(adTypes);
        }

        if(adsCompany != null && !adsCompany.isEmpty()){
            // Each threshold adds one more slot, so n company ads give min(n, 5) rows. For
            // example, three ads add types 7, 5 and 2, which onBindViewHolder maps back to indexes
            // 2, 1 and 0.
            if(adsCompany.size() >= 5){
                viewTypes.add(VIEW_TYPE_AD_180_14);
            }
            if(adsCompany.size() >= 4){
                viewTypes.add(VIEW_TYPE_AD_180_12);
            }
            if(adsCompany.size() >= 3){
                viewTypes.add(VIEW_TYPE_AD_180_7);
            }
            if(adsCompany.size() >= 2){
                viewTypes.add(VIEW_TYPE_AD_180_5);
            }
            if(adsCompany.size() >= 1){
                viewTypes.add(VIEW_TYPE_AD_180_2);
            }
        }

        // The sort is what orders the page. Insertion order above doesn't matter, and ad rows end
        // up between the fixed rows according to their type numbers.
        Collections.sort(viewTypes);
    }

    @Override
    public int getItemCount() {
        // The count is zero only when body is null; otherwise it is fixed by initItemTypes.
        if (body == null) {
            return 0;
        }

        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Also used inside onBindViewHolder to tell which ad slot a shared holder class is
        // showing.
        return viewTypes.get(position);
    }

    /**
     * Holders are told apart by class. The 180px and 400px ad holders each serve several types, so
     * those branches ask getItemViewType for the slot.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The pager adapters start out null, so the banner and entrances are built only on a
        // header holder's first bind; rebinding a recycled header leaves the pages, indicator dots
        // and banner timer as they are. If entrances is empty, vp keeps a null adapter, and
        // bindEntrances runs again on the next bind and returns at once.
        if (holder instanceof HeadViewHolder) {
            final HeadViewHolder headerHolder = (HeadViewHolder) holder;


            if (headerHolder.convenientBanner.getViewPager().getAdapter() == null) {
                bindBanner(headerHolder);
            }

            if (headerHolder.vp.getAdapter() == null) {
                bindEntrances(headerHolder);
            }

        } else if (holder instanceof Ad180pxViewHolder) {
            final Ad180pxViewHolder ad180pxHolder = (Ad180pxViewHolder) holder;

            // -1 marks a company ad slot; types 1 and 4 are the image ads with adId 1 and 2.
            int adId = -1;
            if (VIEW_TYPE_AD_180_1 == getItemViewType(position)) {
                adId = 1;

            } else if (VIEW_TYPE_AD_180_4 == getItemViewType(position)) {
                adId = 2;
            }

            if (adId != -1) {
                // A type 1 or type 4 row exists only when initItemTypes saw an ad with that adId,
                // so this loop always finds one; the break keeps the first match.
                for (final Construct.BodyBean.AdsBean ad : ads) {
                    if (ad.adId == adId) {
                        ImageLoader.loadImage(ad180pxHolder.imageAd,ad.picPath);

                        ad180pxHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This sends the ad's adId as AdPosition, not the row position.
                                reportAdClick(ad.adId);

                                if (!TextUtils.isEmpty(ad.adUrl)) {
                                    Intent intent = new Intent(activity, H5Activity.class);
                                    intent.putExtra("h5_url", ad.adUrl);
                                    intent.putExtra("has_share", "share");
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        break;
                    }
                }
            } else {
                // comId is the adsCompany index for the slot: type 2 is index 0, 5 is 1, 7 is 2,
                // 12 is 3 and 14 is 4. A type is added only when adsCompany holds more items than
                // its index, so get(comId) stays in range.
                int comId = -1;
                switch (getItemViewType(position)) {
                    case VIEW_TYPE_AD_180_5:
                        comId = 1;
                        break;
                    case VIEW_TYPE_AD_180_2:
                        comId = 0;
                        break;
                    case VIEW_TYPE_AD_180_7:
                        comId = 2;
                        break;
                    case VIEW_TYPE_AD_180_12:
                        comId = 3;
                        break;
                    case VIEW_TYPE_AD_180_14:
                        comId = 4;
                        break;
                }

                final Construct.BodyBean.AdsBean bean = adsCompany.get(comId);

                ImageLoader.loadImage(ad180pxHolder.imageAd, bean.picPath);

                // Company ad clicks open the link but send no analytics event, unlike the adId ads
                // above.
                ad180pxHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.adUrl)) {
                            Intent intent = new Intent(activity, H5Activity.class);
                            intent.putExtra("h5_url", bean.adUrl);
                            intent.putExtra("has_share", "share");
                            activity.startActivity(intent);
                        }
                    }
                });
            }

        } else if (holder instanceof CHCCViewHolder) {
            CHCCViewHolder chccHolder = (CHCCViewHolder) holder;

            // The more link is always hidden in this row. Announcements are inflated only while
            // the container is still empty, so a rebind keeps the existing rows instead of adding
            // duplicates.
            chccHolder.ptvMore.setVisibility(View.GONE);
            if (chccHolder.llChccAnnouncement.getChildCount() == 0) {
                if (notices == null || notices.isEmpty()) {
                    // Returning leaves onBindViewHolder entirely, which skips nothing else,
                    // because the later instanceof checks can't match a CHCCViewHolder.
                    return;
                }
                for (int i = 0; i < notices.size(); i++) {
                    View child = inflater.inflate(R.layout.item_chcc_announcement, chccHolder.llChccAnnouncement, false);
                    PFLightTextView ptvAnnouncementTitle = child.findViewById(R.id.tv_announcement_title);
                    PFLightTextView ptvAnnouncementTag = child.findViewById(R.id.tv_announcement_tag);

                    final Construct.BodyBean.NoticesBean bean = notices.get(i);
                    ptvAnnouncementTitle.setText(bean.title);
                    ptvAnnouncementTag.setText(bean.classifyName);

                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // newsType is a string code: "1" opens the detail screen, "2" to "4"
                            // the H5 info screen, "5" the interview screen and "6" the image
                            // screen. Any other value, including null, ignores the click.
                            if ("1".equals(bean.newsType)) {
                                Intent intent = new Intent(activity, InfoDetailActivity.class);
                                intent.putExtra("infoId", bean.infoId);
                                activity.startActivity(intent);
                            } else if ("2".equals(bean.newsType) || "3".equals(bean.newsType) || "4".equals(bean.newsType)) {
                                Intent intent = new Intent(activity, InfoH5Activity.class);
                                intent.putExtra("infoId", bean.infoId);
                                activity.startActivity(intent);
                            } else if ("5".equals(bean.newsType)) {
                                Intent intent = new Intent(activity, InfoInterviewActivity.class);
                                intent.putExtra("infoId", bean.infoId);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);

                            } else if ("6".equals(bean.newsType)) {
                                Intent intent = new Intent(activity, InfoImagesActivity.class);
                                intent.putExtra("infoId", bean.infoId);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            }
                        }
                    });
                    chccHolder.llChccAnnouncement.addView(child);
                }
            }

        } else if (holder instanceof GuestViewHolder) {
            final GuestViewHolder guestHolder = (GuestViewHolder) holder;
            // Unlike the header and announcement rows, both guest pagers get a new GuestAdapter on
            // every bind.
            if(guests != null && !guests.isEmpty()){
                guestHolder.mVp.setAdapter(new GuestAdapter(activity, guests));
                guestHolder.mVp.setPageMargin(DisplayUtils.dp2px(activity, 10.0F));

                // Returning true consumes the event before the ViewPager handles it. With one or
                // two guests, move events are swallowed and the pager can't be swiped; with three
                // or more, every event passes through.
                guestHolder.mVp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return guests.size() < 3 && event.getAction() == MotionEvent.ACTION_MOVE;
                    }
                });

                // guestsIsShowAll decides whether the more link to the full guest list is shown;
                // when it is false, the link is hidden.
                if(body.guestsIsShowAll){
                    guestHolder.mPtvMore.setVisibility(View.VISIBLE);
                    guestHolder.mPtvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Analytics event 34 with key whichMore; the value says which more
                            // link was tapped.
                            reportEvent("34","whichMore", "热门嘉宾更多");
                            Intent intent = new Intent(activity,GuestListActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                    guestHolder.mPtvMore.setVisibility(View.VISIBLE);
                }else {
                    guestHolder.mPtvMore.setVisibility(View.GONE);
                }

                guestHolder.mLlHotGuest.setVisibility(View.VISIBLE);
            }else {
                // With no hot guests the whole hot section is hidden; the today section below is
                // handled on its own.
                guestHolder.mLlHotGuest.setVisibility(View.GONE);
            }

            if(todaySpeakGuests != null && !todaySpeakGuests.isEmpty()){
                guestHolder.mVpToday.setAdapter(new GuestAdapter(activity, todaySpeakGuests));
                guestHolder.mVpToday.setPageMargin(DisplayUtils.dp2px(activity, 10.0F));

                guestHolder.mVpToday.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return todaySpeakGuests.size() < 3 && event.getAction() == MotionEvent.ACTION_MOVE;
                    }
                });

                // Same switch as the hot section, but this more link opens the two-tab list with a
                // fixed toolbar title.
                if(body.todayGuestsIsShowAll){
                    guestHolder.mPtvTodayMore.setVisibility(View.VISIBLE);
                    guestHolder.mPtvTodayMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEvent("34","whichMore", "今日嘉宾更多");
                            Intent intent = new Intent(activity,Construct2TabListActivity.class);
                            intent.putExtra("toolbar_title", "参会嘉宾");
                            activity.startActivity(intent);
                        }
                    });
                    guestHolder.mPtvTodayMore.setVisibility(View.VISIBLE);
                }else {
                    guestHolder.mPtvTodayMore.setVisibility(View.GONE);
                }

                guestHolder.mLlTodayGuest.setVisibility(View.VISIBLE);
            }else {
                guestHolder.mLlTodayGuest.setVisibility(View.GONE);
            }
        }

        // From here on these are separate if statements, but each holder class still matches at
        // most one branch.
        if (holder instanceof AppraiseViewHolder) {
            AppraiseViewHolder appraiseHolder = (AppraiseViewHolder) holder;
            ImageLoader.loadImage(appraiseHolder.imageBack,body.awardsBgImg);
            List<SimpleDraweeView> awardViews = appraiseHolder.getAwardViews();
            // Slot i shows awards[i]. Slots past the end of awards become INVISIBLE and keep their
            // space in the layout, and awards beyond the tenth are never shown. When awards is
            // null, the slots are left as the layout or a previous bind set them.
            if (awards != null) {
                for (int i = 0; i < awardViews.size(); i++) {
                    if(i < awards.size()){
                        final Construct.BodyBean.AwardsBean bean = awards.get(i);
                        ImageLoader.loadImage(awardViews.get(i),bean.logo);

                        awardViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click goes to the sub-award list when the award has children,
                                // otherwise to its url in the H5 screen, otherwise it shows a
                                // toast.
                                if(bean.children != null && !bean.children.isEmpty()){
                                    Intent intent = new Intent(activity, SecondAppraiseActivity.class);
                                    intent.putParcelableArrayListExtra("data", bean.children);
                                    intent.putExtra("toolbar_title", bean.title);
                                    activity.startActivity(intent);
                                }else {
                                    if (!TextUtils.isEmpty(bean.url)){
                                        Intent intent = new Intent(activity,H5Activity.class);
                                        intent.putExtra("h5_url",bean.url);
                                        activity.startActivity(intent);
                                    }else {
                                        ToastUtils.showToast("评选结果敬请期待");
                                    }
                                }
                            }
                        });

                        awardViews.get(i).setVisibility(View.VISIBLE);
                    }else {
                        awardViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        if (holder instanceof Ad400pxViewHolder) {
            Ad400pxViewHolder ad400pxHolder = (Ad400pxViewHolder) holder;

            int adId = -1;
            // Types 9, 10 and 11 are the image ads with adId 3, 4 and 5; as with the 180px rows, a
            // matching ad always exists.
            if (VIEW_TYPE_AD_400_9 == getItemViewType(position)) {
                adId = 3;
            } else if (VIEW_TYPE_AD_400_10 == getItemViewType(position)) {
                adId = 4;
            } else if (VIEW_TYPE_AD_400_11 == getItemViewType(position)){
                adId = 5;
            }

            for (final Construct.BodyBean.AdsBean ad : ads) {
                if (ad.adId == adId) {
                    ImageLoader.loadImage(ad400pxHolder.imageAd, ad.picPath);

                    ad400pxHolder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            reportAdClick(ad.adId);
                            // Unlike the 180px ad rows, no has_share extra is added here.
                            if (!TextUtils.isEmpty(ad.adUrl)) {
                                Intent intent = new Intent(activity, H5Activity.class);
                                intent.putExtra("h5_url", ad.adUrl);
                                activity.startActivity(intent);
                            }
                        }
                    });
                    break;
                }
            }
        }

        if(holder instanceof SponsorViewHolder){
            SponsorViewHolder sponsorHolder = (SponsorViewHolder) holder;
            if(sponsors != null && !sponsors.isEmpty()){
                // Logos are built only into an empty container, so rebinding doesn't duplicate
                // rows; a null or empty sponsor list leaves the container empty.
                if(sponsorHolder.llTest.getChildCount() == 0){
                    buildSponsorLogos(sponsorHolder.llTest,sponsors);
                }
            }
        }

        if(holder instanceof CooperationViewHolder){
            CooperationViewHolder cooperationHolder = (CooperationViewHolder) holder;
            // Media logos use the same two-per-row builder as sponsors.
            if(media != null && !media.isEmpty()){
                if(cooperationHolder.llTest2.getChildCount() == 0){
                    buildSponsorLogos(cooperationHolder.llTest2,media);
                }
            }
        }
    }

    /**
     * Image ad slots and company ad slots share item_image_180px and Ad180pxViewHolder, which is
     * why binding has to look up the type again. Every type that initItemTypes can add has a
     * branch, so the null return isn't reached for this adapter's own types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_construct_header, parent, false);
            return new HeadViewHolder(view);

        } else if (viewType == VIEW_TYPE_AD_180_1 || viewType == VIEW_TYPE_AD_180_4) {
            View view = inflater.inflate(R.layout.item_image_180px, parent, false);
            return new Ad180pxViewHolder(view);

        } else if (viewType == VIEW_TYPE_CHCC) {
            View view = inflater.inflate(R.layout.item_construct_chcc, parent, false);
            return new CHCCViewHolder(view);

        } else if (viewType == VIEW_TYPE_GUEST) {
            View view = inflater.inflate(R.layout.item_construct_guest, parent, false);
            return new GuestViewHolder(view);

        } else if (viewType == VIEW_TYPE_APPRAISE) {
            View view = inflater.inflate(R.layout.item_construct_appraise, parent, false);
            return new AppraiseViewHolder(view);

        } else if (viewType == VIEW_TYPE_AD_400_9 || viewType == VIEW_TYPE_AD_400_10 || viewType == VIEW_TYPE_AD_400_11) {
            View view = inflater.inflate(R.layout.item_image_400px, parent, false);
            return new Ad400pxViewHolder(view);

        } else if(viewType == VIEW_TYPE_SPONSOR){
            View view = inflater.inflate(R.layout.item_construct_sponsor,parent,false);
            // AutoUtils.auto is applied only to the sponsor and cooperation rows and to the logo
            // views built for them, not to any other row.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new SponsorViewHolder(view);

        } else if(viewType == VIEW_TYPE_COOPERATION){
            View view = inflater.inflate(R.layout.item_construct_cooperation,parent,false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new CooperationViewHolder(view);

        } else if (viewType == VIEW_TYPE_AD_180_2 ||
                        viewType == VIEW_TYPE_AD_180_5 ||
                        viewType == VIEW_TYPE_AD_180_7 ||
                        viewType == VIEW_TYPE_AD_180_12 ||
                        viewType == VIEW_TYPE_AD_180_14){
            View view = inflater.inflate(R.layout.item_image_180px, parent, false);
            return new Ad180pxViewHolder(view);
        }

        return null;
    }

    /**
     * Lays out list items two per horizontal row, appended to ll. The row count is list.size() / 2
     * rounded up: 5 items give 5 / 2 = 2, plus 1 for the remainder, so 3 rows, and the last row
     * holds only item 4. An empty list adds nothing.
     */
    private void buildSponsorLogos(LinearLayout ll,List<Construct.BodyBean.MediaBean> list){
        int size = list.size() / 2;
        if(list.size() % 2 != 0){
            size += 1;
        }

        for(int i = 0; i < size; i++){
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // 30 is set as raw pixels, not converted with dp2px like the other margins in this
            // class.
            lp.topMargin = 30;
            layout.setLayoutParams(lp);

            int index = i * 2;

            View childAt1 = inflater.inflate(R.layout.item_sponsor_cooperation,layout,false);
            SimpleDraweeView sdv1 = childAt1.findViewById(R.id.sdv_company_logo);
            ImageLoader.loadImage(sdv1,list.get(index).logo);
            PFLightTextView text1 = childAt1.findViewById(R.id.ptv_company_name);
            text1.setText(list.get(index).name);
            com.zhy.autolayout.utils.AutoUtils.auto(childAt1);

            layout.addView(childAt1);

            // Only the second cell is optional; index itself is always in range because i < size.
            if((index + 1) < list.size()){

                int index2 = index + 1;
                View childAt2 = inflater.inflate(R.layout.item_sponsor_cooperation,layout,false);
                SimpleDraweeView sdv2 = childAt2.findViewById(R.id.sdv_company_logo);
                ImageLoader.loadImage(sdv2,list.get(index2).logo);
                PFLightTextView text2 = childAt2.findViewById(R.id.ptv_company_name);
                text2.setText(list.get(index2).name);
                com.zhy.autolayout.utils.AutoUtils.auto(childAt2);

                layout.addView(childAt2);

            }
            com.zhy.autolayout.utils.AutoUtils.auto(layout);
            ll.addView(layout);
        }

    }

    /**
     * Sends analytics event 38 with the ad's id as a string under AdPosition.
     */
    public void reportAdClick(int adPosition){
        HashMap<String,String> map = new HashMap<>();
        map.put("AdPosition",adPosition + "");
        MobclickAgent.onEvent(activity,"38",map);
    }

    /**
     * Sends the event named by key with a single property, valueKey mapped to valueString.
     */
    public void reportEvent(String key,String valueKey,String valueString){
        HashMap<String,String> map = new HashMap<>();
        map.put(valueKey,valueString);
        MobclickAgent.onEvent(activity,key,map);
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.ll_indicator)
        LinearLayout llIndicator;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView through the matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    class Ad180pxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public Ad180pxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CHCCViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_more)
        PFLightTextView ptvMore;
        @BindView(R.id.ll_chcc_announcement)
        LinearLayout llChccAnnouncement;

        public CHCCViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GuestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_today_more)
        PFLightTextView mPtvTodayMore;
        @BindView(R.id.vp_today)
        ViewPager mVpToday;
        @BindView(R.id.ll_today_guest)
        LinearLayout mLlTodayGuest;
        @BindView(R.id.ptv_more)
        PFLightTextView mPtvMore;
        @BindView(R.id.vp)
        ViewPager mVp;
        @BindView(R.id.ll_hot_guest)
        LinearLayout mLlHotGuest;

        public GuestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class AppraiseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_back)
        SimpleDraweeView imageBack;
        @BindView(R.id.sdv1)
        SimpleDraweeView mSdv1;
        @BindView(R.id.sdv2)
        SimpleDraweeView mSdv2;
        @BindView(R.id.sdv3)
        SimpleDraweeView mSdv3;
        @BindView(R.id.sdv4)
        SimpleDraweeView mSdv4;
        @BindView(R.id.sdv5)
        SimpleDraweeView mSdv5;
        @BindView(R.id.sdv6)
        SimpleDraweeView mSdv6;
        @BindView(R.id.sdv7)
        SimpleDraweeView mSdv7;
        @BindView(R.id.sdv8)
        SimpleDraweeView mSdv8;
        @BindView(R.id.sdv9)
        SimpleDraweeView mSdv9;
        @BindView(R.id.sdv10)
        SimpleDraweeView mSdv10;

        public AppraiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns a new list on each call, with slots in sdv1 to sdv10 order, so index i pairs
         * with awards.get(i) in onBindViewHolder.
         */
        public List<SimpleDraweeView> getAwardViews(){
            List<SimpleDraweeView> images = new ArrayList<>();
            images.add(mSdv1);
            images.add(mSdv2);
            images.add(mSdv3);
            images.add(mSdv4);
            images.add(mSdv5);
            images.add(mSdv6);
            images.add(mSdv7);
            images.add(mSdv8);
            images.add(mSdv9);
            images.add(mSdv10);
            return images;
        }
    }

    class Ad400pxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public Ad400pxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SponsorViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_test)
        LinearLayout llTest;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CooperationViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_test2)
        LinearLayout llTest2;

        public CooperationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the header banner from banners: one page per banner image, an item click handler that
     * routes by link_type, either dots or no looping depending on the count, a depth transition
     * and automatic turning. banners is iterated without a null check, so it must be non-null when
     * a header is bound.
     */
    private void bindBanner(HeadViewHolder holder) {
        final List<String> bannerList = new ArrayList<>();
        for (Construct.BodyBean.BannersBean bannersBean : banners) {
            bannerList.add(bannersBean.pic_path);
        }

        // The height is screen width / 3.125; for example, a 1080 px wide screen gives 345 px
        // after the int cast.
        holder.convenientBanner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(activity) / 3.125);

        holder.convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageBannerHolder2>() {
            @Override
            public ImageBannerHolder2 createHolder() {
                return new ImageBannerHolder2();
            }
        }, bannerList).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Event 39 is sent for every banner click, before routing.
                MobclickAgent.onEvent(activity,"39");
                // position indexes banners directly, since bannerList was built from banners in
                // the same order.
                Construct.BodyBean.BannersBean clickBannerBean = banners.get(position);

                // Any link_type without a case here ignores the click. Cases 9 and 13 pass link_id
                // without the emptiness check that cases 1 to 3 use.
                switch (clickBannerBean.link_type) {
                    case 1://资讯详情
                        if (!TextUtils.isEmpty(clickBannerBean.link_id)) {
                            // news_type 5 and 6 are checked before info_type, so they win when
                            // both are set; when neither matches, the click does nothing.
                            if("5".equals(clickBannerBean.news_type)){
                                Intent intent = new Intent(activity,InfoInterviewActivity.class);
                                intent.putExtra("infoId", clickBannerBean.link_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            }else if("6".equals(clickBannerBean.news_type)){
                                Intent intent = new Intent(activity,InfoImagesActivity.class);
                                intent.putExtra("infoId", clickBannerBean.link_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            }else if("1".equals(clickBannerBean.info_type)){
                                Intent intent = new Intent(activity, InfoDetailActivity.class);
                                intent.putExtra("infoId", clickBannerBean.link_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            }else if("2".equals(clickBannerBean.info_type)){
                                Intent intent = new Intent(activity, InfoH5Activity.class);
                                intent.putExtra("infoId", clickBannerBean.link_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            }
                        }
                        break;
                    case 2://专家详情
                        if (!TextUtils.isEmpty(clickBannerBean.link_id)) {
                            Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                            intent.putExtra("expertId", clickBannerBean.link_id);
                            activity.startActivity(intent);
                        }
                        break;
                    case 3://服务详情
                        if (!TextUtils.isEmpty(clickBannerBean.link_id)) {
                            Intent intent = new Intent(activity, ServiceDetailActivity.class);
                            intent.putExtra("service_id", clickBannerBean.link_id);
                            activity.startActivity(intent);
                        }
                        break;
                    case 4://专家列表
                        activity.startActivity(new Intent(activity, ProfessorLibraryActivity.class));
                        break;
                    case 5://服务列表
                        activity.startActivity(new Intent(activity, ServiceListActivity.class));
                        break;
                    case 7:
                        activity.startActivity(new Intent(activity, ActiveListActivity.class));
                        break;
                    case 8:
                        activity.startActivity(new Intent(activity, ConstructActivity.class));
                        break;
                    case 9:
                        activity.startActivity(new Intent(activity, ActiveDetailActivity.class).putExtra("activeId", clickBannerBean.link_id));
                        break;
                    case 12:
                        activity.startActivity(new Intent(activity, SupplierListActivity.class));
                        break;
                    case 13:
                        SupplierDetailActivity.start(activity,clickBannerBean.link_id);
                        break;
                    case 99://H5
                        if (!TextUtils.isEmpty(clickBannerBean.link_url)) {
                            Intent intent = new Intent(activity, H5Activity.class);
                            intent.putExtra("h5_url", clickBannerBean.link_url);
                            intent.putExtra("toolbar_title", "");
                            intent.putExtra("has_share", "share");
                            activity.startActivity(intent);
                        }
                        break;
                }
            }
        });

        // More than one banner gets page dots; a single banner gets no dots and has looping turned
        // off instead.
        if (banners.size() > 1) {
            holder.convenientBanner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_white});
        } else {
            holder.convenientBanner.setCanLoop(false);
        }

        DepthPageTransformer transformer = new DepthPageTransformer();
        holder.convenientBanner.getViewPager().setPageTransformer(true, transformer);
        // Pages turn every 4000 ms, starting when the header is first bound.
        holder.convenientBanner.startTurning(4000L);

        // Kept so that getBanner can hand it out after binding.
        banner = holder.convenientBanner;
    }

    /**
     * Chooses the grid shape and page count from the number of entrances. Fewer than 5 make one
     * row with a column per entrance; 5 or 6 make 3 columns by 2 rows; 7 or 8 make 4 by 2. Nine or
     * more make 4 by 2 pages of 8; for example, 11 entrances give (11 + 7) / 8 = 2 pages. With no
     * entrances nothing is built, and vp keeps a null adapter.
     */
    private void bindEntrances(HeadViewHolder holder) {
        if (entrances == null || entrances.isEmpty()) {
            return;
        }

        int column = 4;
        int row = 2;
        int page;

        if (entrances.size() < 9) {
            if (entrances.size() < 5) {
                row = 1;
                column = entrances.size();
            } else if (entrances.size() == 5 || entrances.size() == 6) {
                column = 3;
            }
            page = 1;
        } else {
            row = 2;
            column = 4;
            // eight entrances per page
            page = (entrances.size() + 7) / 8;
        }

        buildEntranceGrid(holder, page, column, row);
    }

    /**
     * Creates one GridLayout per page, filled row by row with column × row cells, puts the grids
     * in a PagerAdapter on vp, and adds page dots when there is more than one page. The pager
     * height is 78 dp per row. Each cell is screen width / column pixels wide, so the columns fill
     * the width.
     */
    private void buildEntranceGrid(final HeadViewHolder holder, int page, final int column, final int row) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.vp.getLayoutParams();
        if (row == 1) {
            lp.height = DisplayUtils.dp2px(activity, 78.0F);
        } else if (row == 2) {
            lp.height = DisplayUtils.dp2px(activity, 156.0F);
        }

        final List<GridLayout> gridLayouts = new ArrayList<>();

        for (int i = 0; i < page; i++) {
            GridLayout grid = new GridLayout(activity);
            grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            grid.setColumnCount(column);
            grid.setRowCount(row);

            for (int j = 0; j < row; j++) {
                for (int k = 0; k < column; k++) {
                    View child = inflater.inflate(R.layout.item_entrance, grid, false);

                    int w = activity.getResources().getDisplayMetrics().widthPixels / column;
                    GridLayout.Spec spec1 = GridLayout.spec(j);
                    GridLayout.Spec spec2 = GridLayout.spec(k);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(spec1, spec2);
                    params.width = w;

                    // The page offset is a fixed 8, which matches the 4 by 2 grid used whenever
                    // there is more than one page; on a single page i is 0, so only the row and
                    // column terms count. For example, page 1, row 1, column 2 gives 1 × 4 + 2 + 8
                    // = 14.
                    int index = j * column + k + i * 8;
                    // Cells past the last entrance are still added, but invisible, so the grid
                    // keeps its shape; 5 entrances in a 3 by 2 grid leave index 5 blank.
                    if (index >= entrances.size()) {
                        child.setVisibility(View.INVISIBLE);
                        grid.addView(child, params);
                    } else {
                        PFLightTextView ptvEntranceName = child.findViewById(R.id.entrance_name);
                        SimpleDraweeView sdvEntrance = child.findViewById(R.id.sdv_entrance);

                        final Construct.BodyBean.EntrancesBean entrance = entrances.get(index);

                        ImageLoader.loadImage(sdvEntrance, entrance.logo);
                        ptvEntranceName.setText(entrance.title);

                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Event 33 reports the tapped entrance's title under columnName.
                                reportEvent("33", "columnName",entrance.title);
                                switch (entrance.redirectType) {
                                    case 0://H5
                                        Intent intent = new Intent(activity, H5Activity.class);
                                        intent.putExtra("h5_url", entrance.redirectUrl);
                                        intent.putExtra("has_share", "share");
                                        activity.startActivity(intent);
                                        break;
                                    case 1:
                                        activity.startActivity(new Intent(activity, MeetingScheduleActivity.class));
                                        break;
                                    case 2:
                                        activity.startActivity(new Intent(activity, BoothActivity.class));
                                        break;
                                    case 3:
                                        // Opening followed conferences needs a logged-in user;
                                        // when checkLogin returns false, the click stops here.
                                        if (!UserUtils.checkLogin(activity)) {
                                            return;
                                        }
                                        activity.startActivity(new Intent(activity, MyAttentionConferenceActivity.class));
                                        break;
                                    case 4:
                                        Intent pptIntent = new Intent(activity, H5Activity.class);
                                        pptIntent.putExtra("h5_url", entrance.redirectUrl);
                                        pptIntent.putExtra("toolbar_title", "PPT下载");
                                        activity.startActivity(pptIntent);
                                        break;
                                    case 5:
                                        activity.startActivity(new Intent(activity, MeetingHelpActivity.class));
                                        break;
                                    case 6:
                                        activity.startActivity(new Intent(activity, MeetingPositionActivity.class));
                                        break;
                                    case 7:
                                        activity.startActivity(new Intent(activity, CourseWareActivity.class));
                                        break;
                                    case 8:
                                        activity.startActivity(new Intent(activity, H5LocationActivity.class));
                                        break;
                                    // redirectType values without a case show a toast asking the
                                    // user to update the app.
                                    default:
                                        ToastUtils.showToast("请下载新版本后再使用该新功能");
                                        break;
                                }
                            }
                        });

                        grid.addView(child, params);
                    }
                }
            }

            gridLayouts.add(grid);
        }

        // The pages are the prebuilt grids, so instantiateItem adds the same instance back and
        // returns it as the key. isViewFromObject can therefore compare by identity, and
        // destroyItem just detaches the view.
        holder.vp.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return gridLayouts.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(gridLayouts.get(position));

                return gridLayouts.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // Dots are added only when there are two or more pages, one dot per page, with the first
        // drawn as selected; with a single page the indicator row is hidden.
        if (page > 1) {
            for (int i = 0; i < page; i++) {
                View indicator = new View(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 8.0F), DisplayUtils.dp2px(activity, 8.0F));
                layoutParams.leftMargin = DisplayUtils.dp2px(activity, 10.0F);
                indicator.setLayoutParams(layoutParams);

                if (i == 0) {
                    indicator.setBackgroundResource(R.drawable.oval_1e88e5);
                    currentIndicator = indicator;
                } else {
                    indicator.setBackgroundResource(R.drawable.oval_e0e0e0);
                }

                holder.llIndicator.addView(indicator);
            }
            holder.llIndicator.setVisibility(View.VISIBLE);

            holder.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Dots were added in page order, so child position equals page position; the
                    // new dot is highlighted and the old one cleared.
                    View newIndicator = holder.llIndicator.getChildAt(position);

                    newIndicator.setBackgroundResource(R.drawable.oval_1e88e5);
                    currentIndicator.setBackgroundResource(R.drawable.oval_e0e0e0);
                    currentIndicator = newIndicator;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            holder.llIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until a header has been bound; after that, the last banner configured by
     * bindBanner.
     */
    public ConvenientBanner getBanner() {
        return banner;
    }

}
