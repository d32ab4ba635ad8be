/*
 * Shows the details of one activity: a rotating image banner, hotline, evaluation link, place,
 * dates, introduction, an advert image, an announcement and the sponsor list. onViewCreated reads
 * the activity record from the fragment arguments and hands it to onStop2, which fills the views
 * and calls bindActiveEntity, setupBanner and populateSponsors. These all read the shared
 * activeEntity field, so it must be set before they run. The fragment also uses EventBus: it
 * listens for GoTop to scroll back up, and while scrolling it posts ShowActTop to say whether the
 * activity's top bar should appear.
 */
package com.zendeza.zhuyitai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.eventbus.GoTop;
import com.zendeza.zhuyitai.bean.eventbus.ShowActTop;
import com.zendeza.zhuyitai.common.ActiveBannerHolder;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.BecomeSponsorActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.ExpandableTextView;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActiveDetailFragment1 extends BaseFragment {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.text_phone)
    PFLightTextView textPhone;
    @BindView(R.id.layout_evaluation)
    LinearLayout layoutEvaluation;
    @BindView(R.id.text_evaluation)
    PFLightTextView textEvaluation;
    @BindView(R.id.text_place)
    PFLightTextView textPlace;
    @BindView(R.id.text_date)
    PFLightTextView textDate;
    @BindView(R.id.text_intro)
    PFLightTextView textIntro;
    @BindView(R.id.image_download)
    ImageView imageDownload;
    @BindView(R.id.layout_ticket)
    LinearLayout layoutTicket;
    @BindView(R.id.layout_all_ticket)
    RelativeLayout layoutAllTicket;
    @BindView(R.id.sponsor_invite)
    PFLightTextView sponsorInvite;
    @BindView(R.id.layout_sponsor)
    LinearLayout layoutSponsor;
    @BindView(R.id.image_ad)
    SimpleDraweeView imageAd;
    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;
    @BindView(R.id.text_notice)
    ExpandableTextView textNotice;
    /**
     * The activity record read from the "active_data" argument; it is null until onViewCreated
     * sets it, and the populate methods dereference it without checks.
     */
    private ActiveDetail.BodyEntity.ActiveEntity activeEntity;

    /**
     * Fills the banner, hotline and evaluation link. setupBanner reads the activeEntity field
     * rather than this parameter, so callers pass the field itself, as onStop2 does.
     */
    private void bindActiveEntity(ActiveDetail.BodyEntity.ActiveEntity activeEntity) {
        setupBanner(activeEntity.banners);
        // A null or empty hotline hides the row entirely rather than showing the label prefix
        // alone.
        if (!TextUtils.isEmpty(activeEntity.hot_line)) {
            textPhone.setText("咨询电话：" + activeEntity.hot_line);
            textPhone.setVisibility(View.VISIBLE);
        } else {
            textPhone.setVisibility(View.GONE);
        }
        // The evaluation row appears only when isActiveStart is exactly "1"; any other value,
        // including null, hides it.
        if ("1".equals(activeEntity.isActiveStart)) {
            layoutEvaluation.setVisibility(View.VISIBLE);
            // Copied into a final local so the anonymous listener can capture it.
            final String evaluateUrl = activeEntity.evaluateDetailUrl;
            layoutEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("h5_url", evaluateUrl);
                    intent.putExtra("has_share", "share");
                    startActivity(intent);
                }
            });
            // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is
            // switched back on right after.
            textEvaluation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            textEvaluation.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            layoutEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list leaves the banner untouched, with whatever size and content the layout
     * gives it.
     */
    private void setupBanner(final List<ActiveDetail.BodyEntity.ActiveEntity.BannersEntity> list) {
        if (list != null && !list.isEmpty()) {
            final String activeName = activeEntity.active_name;
            final String activeTheme = activeEntity.active_theme;
            // The height is the screen width divided by 1.333, roughly a 4:3 frame; on a
            // 1080-pixel-wide screen that is 1080 / 1.333 = 810.2, truncated to 810.
            banner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(getActivity()) / 1.333);
            // Every page holder gets the same activity name and theme, so these appear alongside
            // each banner image.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ActiveBannerHolder>() {
                        @Override
                        public ActiveBannerHolder createHolder() {
                            return new ActiveBannerHolder(activeName, activeTheme);
                        }
                    }, list)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ActiveDetail.BodyEntity.ActiveEntity.BannersEntity item = list.get(position);
                            Activity activity = getActivity();
                            // A click on a banner with no link URL, or one arriving after the
                            // fragment has left its activity, does nothing.
                            if (!TextUtils.isEmpty(item.app_link_url) && activity != null) {
                                Intent intent = new Intent(activity, H5Activity.class);
                                intent.putExtra("h5_url", item.app_link_url);
                                intent.putExtra("toolbar_title", "");
                                activity.startActivity(intent);
                            }
                        }
                    });
            // With two or more images, dots indicate the current page; a single image gets no dots
            // and looping is turned off.
            if (list.size() > 1) {
                banner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_white}, 25);
            } else {
                banner.setCanLoop(false);
            }
            DepthPageTransformer transformer = new DepthPageTransformer();
            // The depth transformer animates page changes; startTurning then advances the pages
            // every 4000 ms.
            banner.getViewPager().setPageTransformer(true, transformer);
            // 设置轮播时间
            banner.startTurning(4000);
        }
    }

    /**
     * Rebuilds the ticket rows from scratch: activity tickets come first, then visit tickets when
     * present, with one inflated row per entry in that order.
     */
    private void populateTickets() {
        layoutTicket.removeAllViews();
        // A raw list, so both ticket kinds fit in it; each element is cast back to the
        // activity-ticket type below.
        ArrayList tickets = new ArrayList<>();
        tickets.addAll(activeEntity.active_tickets);
        ArrayList<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> visit_tickets = activeEntity.visit_tickets;
        if (visit_tickets != null) {
            tickets.addAll(visit_tickets);
        }
        for (int i = 0; i < tickets.size(); i++) {
            View item = inflater.inflate(R.layout.item_active_ticket, layoutTicket, false);
            TextView ticketName = (TextView) item.findViewById(R.id.ticket_name);
            final TextView ticketPrice = (TextView) item.findViewById(R.id.ticket_price);
            TextView ticketRemark = (TextView) item.findViewById(R.id.ticket_remark);
            TextView memberPrice = (TextView) item.findViewById(R.id.member_price);
            TextView tipNeedExamine = (TextView) item.findViewById(R.id.tip_need_examine);
            ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity = (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity) tickets.get(i);
            ticketName.setText(ticketsEntity.ticket_name);
            // Rows are freshly inflated each time, so hiding the remark when the note is empty is
            // enough.
            if (!TextUtils.isEmpty(ticketsEntity.ticket_note)) {
                ticketRemark.setText(ticketsEntity.ticket_note);
            } else {
                ticketRemark.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ticketsEntity.zshy_ticket_price)) {
                memberPrice.setText("超级会员价：" + CommonUtils.formatTwoDecimalsFromString(ticketsEntity.zshy_ticket_price));
                memberPrice.setVisibility(View.VISIBLE);
            } else {
                memberPrice.setVisibility(View.GONE);
            }
            // The on-site audit tip shows only for the exact value "1".
            if ("1".equals(ticketsEntity.is_required_site_audit)) {
                tipNeedExamine.setVisibility(View.VISIBLE);
            } else {
                tipNeedExamine.setVisibility(View.GONE);
            }
            String formPrice = CommonUtils.formatTwoDecimalsFromString(ticketsEntity.ticket_price);
            ticketPrice.setText(formPrice);

            // Shrink the decimal part of the price
            int index = formPrice.indexOf(".");
            // For "12.50" the dot is at index 2, so the span covers indexes 3 to 5 and draws "50"
            // at 12 dp while "12." keeps the view's own size. An index of 0, or -1 when there is
            // no dot, keeps the plain text set above.
            if (index > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(formPrice);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                builder.setSpan(sizeSpan, index + 1, formPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ticketPrice.setText(builder);
            }

            // The first row gets the top image, the last row the bottom image, and every other row
            // the middle one. With one ticket, the only row gets top and bottom; with three, row 0
            // gets top and middle, row 1 middle and row 2 bottom.
            if (i == 0) {
                item.findViewById(R.id.image_top).setVisibility(View.VISIBLE);
            }
            if (i == tickets.size() - 1) {
                item.findViewById(R.id.image_bottom).setVisibility(View.VISIBLE);
            } else {
                item.findViewById(R.id.image_middle).setVisibility(View.VISIBLE);
            }
            layoutTicket.addView(item);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_detail_1;
    }

    /**
     * Fills the views from activeEntity and installs the scroll listener, so activeEntity must be
     * non-null. Within this class it is called only from onViewCreated.
     */
    @Override
    public void onStop2() {
        bindActiveEntity(activeEntity);
        // An online_type of "2" marks an online activity and replaces the address with a fixed
        // label.
        if ("2".equals(activeEntity.online_type)) {
            textPlace.setText("线上活动");
        } else {
            // Province, city and street address are joined directly without separators, and empty
            // parts are skipped; if all three are empty the place text is blank.
            StringBuilder address = new StringBuilder("");
            if (!TextUtils.isEmpty(activeEntity.hold_province)) {
                address.append(activeEntity.hold_province);
            }
            if (!TextUtils.isEmpty(activeEntity.hold_city)) {
                address.append(activeEntity.hold_city);
            }
            if (!TextUtils.isEmpty(activeEntity.hold_address)) {
                address.append(activeEntity.hold_address);
            }
            textPlace.setText(address.toString());
        }
        // Both ends go through the same date formatter and are shown as "start - end".
        textDate.setText(DateUtils2.formatDate(activeEntity.hold_start_time) + " - " + DateUtils2.formatDate(activeEntity.hold_end_time));
        textIntro.setText(activeEntity.active_profile);
        // The download icon is visible only when active_notice is "1".
        if ("1".equals(activeEntity.active_notice)) {
            imageDownload.setVisibility(View.VISIBLE);
        } else {
            imageDownload.setVisibility(View.GONE);
        }
        List<ActiveDetail.BodyEntity.ActiveEntity.ActiveAdvertListBean> active_advert_list = activeEntity.active_advert_list;

        // The advert needs a non-empty list whose first entry and its picture are non-null; only
        // that first advert is shown.
        if (active_advert_list != null && active_advert_list.size() > 0 && activeEntity.active_advert_list.get(0) != null && activeEntity.active_advert_list.get(0).advert_pic_h5 != null) {
            imageAd.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageAd, activeEntity.active_advert_list.get(0).advert_pic_h5);
            // Without a target URL, the picture is shown but gets no click listener.
            if (!TextUtils.isEmpty(activeEntity.active_advert_list.get(0).advert_url)) {
                final String adUrl = activeEntity.active_advert_list.get(0).advert_url;
                imageAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("h5_url", adUrl);
                        intent.putExtra("has_share", "share");
                        startActivity(intent);
                    }
                });
            }

        } else {
            imageAd.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(activeEntity.active_announcement)) {
            layoutNotice.setVisibility(View.VISIBLE);
            textNotice.setText(activeEntity.active_announcement);
        } else {
            layoutNotice.setVisibility(View.GONE);
        }

        // The full-ticket section is always hidden here.
        layoutAllTicket.setVisibility(View.GONE);
        populateSponsors();


        // The listener fires on every scroll change, so ShowActTop is posted repeatedly, not just
        // when the threshold is crossed.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is two screen heights. On a 1920-pixel-tall screen the top bar is
                // signalled to show once scrollY reaches 3840, and to hide below that.
                int e = DisplayUtils.getScreenHeight(getContext()) * 2;
                if (scrollY >= e) {
                    //活动顶部出现
                    EventBus.getDefault().post(new ShowActTop(true, 0));
                } else {
                    EventBus.getDefault().post(new ShowActTop(false, 0));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from onCreate to onDestroy, so GoTop can arrive while no
        // views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the sponsor application screen for this activity, passing its id and name; the view
     * binding attaches this handler to the become-sponsor text.
     */
    @OnClick(R.id.text_become_sponsor)
    public void onClick() {
        Intent intent = new Intent(getActivity(), BecomeSponsorActivity.class);
        intent.putExtra("activeId", activeEntity.active_id);
        intent.putExtra("active_name", activeEntity.active_name);
        startActivity(intent);
    }

    /**
     * Only position 0 is handled, and other positions are ignored. The null check covers events
     * that arrive after the binding's unbind has cleared scrollView but while the fragment is
     * still registered.
     */
    @Subscribe
    public void onMessageEvent(GoTop goTop) {
        switch (goTop.position) {
            case 0:
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, 0);
                }
                break;
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is populated and activeEntity stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            activeEntity = arguments.getParcelable("active_data");
            onStop2();
        }
    }

    /**
     * With no sponsors, the invitation text replaces the list. Otherwise the list is emptied and
     * rebuilt, so repeated calls do not duplicate rows.
     */
    public void populateSponsors() {
        List<ActiveDetail.BodyEntity.ActiveEntity.ActiveSponsorsEntity> active_sponsors = activeEntity.active_sponsors;
        if (active_sponsors == null || active_sponsors.size() == 0) {
            sponsorInvite.setVisibility(View.VISIBLE);
            layoutSponsor.setVisibility(View.GONE);
        } else {
            sponsorInvite.setVisibility(View.GONE);
            layoutSponsor.setVisibility(View.VISIBLE);
            layoutSponsor.removeAllViews();
            for (int i = 0; i < activeEntity.active_sponsors.size(); i++) {
                View row;
                ActiveDetail.BodyEntity.ActiveEntity.ActiveSponsorsEntity sponsor = activeEntity.active_sponsors.get(i);
                // Sponsors marked premier with "1" get the larger row with a logo; the others get
                // a name-only row.
                if ("1".equals(sponsor.premier_sponsor)) {
                    row = inflater.inflate(R.layout.item_active_sponsor_first, layoutSponsor, false);
                    TextView textSponsorName = (TextView) row.findViewById(R.id.sponsor_name);
                    textSponsorName.setText(sponsor.sponsor_name);
                    ImageLoader.loadImage((SimpleDraweeView) row.findViewById(R.id.image_sponsor), sponsor.sponsor_logo);
                } else {
                    row = inflater.inflate(R.layout.item_active_sponsor, layoutSponsor, false);
                    ((TextView) row.findViewById(R.id.sponsor_name)).setText(sponsor.sponsor_name);
                }
                layoutSponsor.addView(row);
            }
        }

    }

}
