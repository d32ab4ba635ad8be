/*
 * Shows a room-plan home feed in a RecyclerView in which each content section of one
 * RoomPlan.BodyBean becomes at most one row. The constructor copies the section references and
 * builds itemTypes once, so the row count and row order never change after construction.
 * onCreateViewHolder inflates a layout per view type, and onBindViewHolder dispatches on the
 * holder class to a bind method for that section. Banner, headline and loop rows are set up only
 * once per adapter, guarded by boolean flags, and their auto-turning banners and marquee are
 * exposed through getLoopBanners and getMarqueeView. Ad clicks go through openSjsAd, and the other
 * clicks start activities directly.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlan;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.ConstructActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.ui.RoomPlanListActivity;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.ui.ServiceListActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierListActivity;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class RoomPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Section data taken from the body bean. buildItemTypes reads these fields to decide which
     * rows exist, and the bind methods read them again, so they rely on the null and empty checks
     * made there.
     */
    private final List<RoomPlan.BodyBean.BannerListBean> bannerList;
    private final List<RoomPlan.BodyBean.RecommendNewsListBean> recommendNewsList;
    private final List<RoomPlan.BodyBean.SjsAdListBean> longAdList;
    private final List<RoomPlan.BodyBean.SjsAdListBean> shortAdList;
    private final RoomPlan.BodyBean.NewHouseBean newHouse;
    private final RoomPlan.BodyBean.SjsAdListBean centerAd;
    private final RoomPlan.BodyBean.DownHouseBean downHouse;
    private final RoomPlan.BodyBean.CouseAdBean couseAd;
    private final RoomPlan.BodyBean.SjsAdBean sjsAd;
    private final LayoutInflater inflater;
    /**
     * Serves as the context for every inflate, dp conversion and activity start in this adapter.
     */
    private Activity activity;
    /**
     * One view-type entry per row, indexed by adapter position. It is filled only by
     * buildItemTypes in the constructor.
     */
    private List<Integer> itemTypes;

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder matches. They only have to
     * be distinct; the order of additions in buildItemTypes, not these numbers, decides where a
     * row appears.
     */
    private int bannerType = 0;
    private int topLineType = 1;
    private int flexibleAdType = 2;
    private int newRoomPlanType = 3;
    private int adType = 4;
    private int downLoadType = 5;
    private int loopType = 6;
    private int loopType2 = 7;
    /**
     * Null until the top-line row is first bound.
     */
    private MarqueeView marqueeView;

    /**
     * Once-only guards: after the first bind of the course loop, banner, sjs loop or top-line row,
     * every later bind of that row type skips its setup, even when the holder passed in is a newly
     * created one.
     */
    private boolean couseLoopNotBound = true;
    private boolean bannerNotBound = true;
    private boolean sjsLoopNotBound = true;
    private boolean topLineNotBound = true;

    /**
     * One entry per auto-turning banner that has been set up, in bind order. There are at most
     * three, because each add sits behind one of the once-only guards.
     */
    private List<LoopBanner> loopBanners = new ArrayList<>();

    /**
     * Pairs a bound ConvenientBanner with the turning interval recorded for it.
     */
    public class LoopBanner {
        public ConvenientBanner banner;
        public long intervalMillis;

        public LoopBanner(ConvenientBanner banner, long intervalMillis) {
            this.banner = banner;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * Returns the adapter's own list, so callers see banners added by binds that happen after the
     * call.
     */
    public List<LoopBanner> getLoopBanners() {
        return loopBanners;
    }

    /**
     * Returns null until the top-line row has been bound.
     */
    public MarqueeView getMarqueeView() {
        return marqueeView;
    }

    /**
     * beanz must be non-null. The rows are decided here only, so changes made to the bean's
     * sections later never add or remove rows.
     */
    public RoomPlanAdapter(Activity activity, RoomPlan.BodyBean beanz) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.bannerList = beanz.bannerList;
        this.recommendNewsList = beanz.recommendNewsList;
        this.longAdList = beanz.longAd;
        this.shortAdList = beanz.shortAd;
        this.newHouse = beanz.newHouse;
        this.centerAd = beanz.centerAd;
        this.downHouse = beanz.downHouse;
        this.couseAd = beanz.couseAd;
        this.sjsAd = beanz.sjsAd;

        buildItemTypes();
    }

    /**
     * Always records the visit first. A non-empty jump url opens as an H5 page; otherwise the link
     * location, product section, product type and product id pick the target. The loop banners,
     * the flexible ads and the center ad all share this.
     */
    private void openSjsAd(RoomPlan.BodyBean.SjsAdListBean ad) {
        AppActionUtils.recordAdVisit(ad.ad_id);
        if (!TextUtils.isEmpty(ad.ad_jump_url)) {
            AppActionUtils.openH5Page(activity, ad.ad_jump_url);
        } else {
            AppActionUtils.openAdTarget(activity, ad.link_location, ad.belong_pd, ad.product_type, ad.product_id);
        }
    }

    /**
     * Appends the view types in a fixed section order and skips any section without data. For
     * example, two banners, no news, only short ads and a non-null centerAd give [0, 2, 4], which
     * is three rows.
     */
    private void buildItemTypes() {
        itemTypes = new ArrayList<>();

        if (bannerList != null && !bannerList.isEmpty()) {
            itemTypes.add(bannerType);
        }

        if (recommendNewsList != null && !recommendNewsList.isEmpty()) {
            itemTypes.add(topLineType);
        }

        // The flexible row is added once whether one or both ad lists have items; bindFlexibleAd
        // then fills whichever lists are non-empty.
        if (longAdList != null && !longAdList.isEmpty()) {
            itemTypes.add(flexibleAdType);
        } else if (shortAdList != null && !shortAdList.isEmpty()) {
            itemTypes.add(flexibleAdType);
        }


        if (newHouse != null) {
            if (newHouse.dataList != null && !newHouse.dataList.isEmpty()) {
                itemTypes.add(newRoomPlanType);
            }
        }

        // Unlike the other sections, centerAd only needs to be non-null; none of its fields are
        // checked.
        if (centerAd != null) {
            itemTypes.add(adType);
        }

        if (downHouse != null) {
            if (downHouse.dataList != null && !downHouse.dataList.isEmpty()) {
                itemTypes.add(downLoadType);
            }
        }

        if (couseAd != null) {
            if (couseAd.couseAdList != null && !couseAd.couseAdList.isEmpty()) {
                itemTypes.add(loopType);
            }
        }

        if (sjsAd != null) {
            if (sjsAd.sjsAdList != null && !sjsAd.sjsAdList.isEmpty()) {
                itemTypes.add(loopType2);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    /**
     * The position must be below getItemCount. The value returned is the type stored for that row.
     */
    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            if (bannerNotBound) {
                // Recorded with 5000, the same interval bindBanner passes to startTurning.
                LoopBanner loopBanner = new LoopBanner(bannerHolder.mBanner, 5000);
                loopBanners.add(loopBanner);
                bindBanner(bannerHolder);
                bannerNotBound = false;
            }
        } else if (holder instanceof TopLineHolder) {
            TopLineHolder topLineHolder = (TopLineHolder) holder;
            if (topLineNotBound) {
                // Kept for getMarqueeView before the marquee is set up.
                marqueeView = topLineHolder.mMarqueeView;
                bindTopLine(topLineHolder);
                topLineNotBound = false;

            }
        } else if (holder instanceof FlexibleAdHolder) {
            FlexibleAdHolder flexibleAdHolder = (FlexibleAdHolder) holder;
            bindFlexibleAd(flexibleAdHolder);
        } else if (holder instanceof NewRoomPlanHolder) {
            NewRoomPlanHolder newRoomPlanHolder = (NewRoomPlanHolder) holder;
            bindNewRoomPlan(newRoomPlanHolder);
        } else if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            bindAd(adHolder);
        } else if (holder instanceof RoomPlanDownLoadHolder) {
            RoomPlanDownLoadHolder roomPlanDownLoadHolder = (RoomPlanDownLoadHolder) holder;
            bindDownLoad(roomPlanDownLoadHolder);
        } else if (holder instanceof LoopHolder) {
            LoopHolder loopHolder = (LoopHolder) holder;
            if (couseLoopNotBound) {
                // couseAd is non-null here because loopType rows exist only when couseAd has a
                // non-empty list.
                ImageLoader.loadImage(loopHolder.imageAd, couseAd.couseAdImg);
                // getLoopBanners callers see the 5000 recorded here, while bindLoop itself starts
                // this banner turning at 4000.
                LoopBanner loopBanner = new LoopBanner(loopHolder.mBanner, 5000);
                loopBanners.add(loopBanner);
                // position lets bindLoop look up this row's view type and so choose the course ad
                // list.
                bindLoop(position, loopBanner);
                couseLoopNotBound = false;
            }


        } else if (holder instanceof LoopHolder2) {
            LoopHolder2 loopHolder = (LoopHolder2) holder;
            if (sjsLoopNotBound) {
                ImageLoader.loadImage(loopHolder.imageAd, sjsAd.sjsAdImg);
                // The sjs loop is recorded with 7000, and bindLoop likewise starts it at 4000.
                LoopBanner loopBanner = new LoopBanner(loopHolder.mBanner, 7000);
                loopBanners.add(loopBanner);
                bindLoop(position, loopBanner);
                sjsLoopNotBound = false;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == bannerType) {
            View view = inflater.inflate(R.layout.item_roomplan_banner, parent, false);
            return new BannerHolder(view);
        } else if (viewType == topLineType) {
            View view = inflater.inflate(R.layout.item_roomplan_topline, parent, false);
            return new TopLineHolder(view);
        } else if (viewType == flexibleAdType) {
            View view = inflater.inflate(R.layout.item_roomplan_flexible_ad, parent, false);
            return new FlexibleAdHolder(view);
        } else if (viewType == newRoomPlanType) {
            View view = inflater.inflate(R.layout.item_roomplan_new_roomplan, parent, false);
            return new NewRoomPlanHolder(view);
        } else if (viewType == adType) {
            View view = inflater.inflate(R.layout.item_image_240px, parent, false);
            return new AdHolder(view);
        } else if (viewType == downLoadType) {
            View view = inflater.inflate(R.layout.item_roomplan_plandownload, parent, false);
            return new RoomPlanDownLoadHolder(view);
        } else if (viewType == loopType) {
            View view = inflater.inflate(R.layout.item_roomplan_loop, parent, false);
            // The cast holds because inflating with the RecyclerView as parent gives
            // RecyclerView.LayoutParams. The 10dp top margin is applied only to the course loop
            // row; the sjs loop uses the same layout without it.
            RecyclerView.LayoutParams params  = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(activity, 10);
            return new LoopHolder(view);
        } else if (viewType == loopType2) {
            View view = inflater.inflate(R.layout.item_roomplan_loop, parent, false);
            return new LoopHolder2(view);
        }
        return null;
    }

    /**
     * Collects pic_path in list order so that a banner page index equals the index into
     * bannerList, which the click listener relies on.
     */
    private void bindBanner(BannerHolder holder) {
        List<String> imageList = new ArrayList<>();
        for (RoomPlan.BodyBean.BannerListBean bannerList : bannerList) {
            imageList.add(bannerList.pic_path);
        }

        holder.mBanner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
            @Override
            public ImageBannerHolder2 createHolder() {
                return new ImageBannerHolder2();
            }
        }, imageList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RoomPlan.BodyBean.BannerListBean banner = bannerList.get(position);
                // Routes by link_type. Cases 1, 2, 3 and 99 need a non-empty id or url, and 9, 13
                // and 15 pass link_id unchecked. Case 6 and any value not listed do nothing.
                switch (banner.link_type) {

                    case 1:
                        // News links go to the interview or image screen by news_type, and
                        // otherwise to the normal or H5 article screen by info_type; any other
                        // combination starts nothing.
                        if (!TextUtils.isEmpty(banner.link_id)) {
                            // 1--资讯链接
                            // bean.news_type  5 采访 ； 6 图片
                            if ("5".equals(banner.news_type)) {
                                Intent intent = new Intent(activity, InfoInterviewActivity.class);
                                intent.putExtra("infoId", banner.link_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            } else if ("6".equals(banner.news_type)) {
                                Intent intent = new Intent(activity, InfoImagesActivity.class);
                                intent.putExtra("infoId", banner.link_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            } else {

                                // bean.info_type  1 普通资讯； 2 h5资讯
                                if ("1".equals(banner.info_type)) {
                                    Intent intent = new Intent(activity, InfoDetailActivity.class);
                                    intent.putExtra("infoId", banner.link_id);
                                    intent.putExtra("menu_back", "info");
                                    activity.startActivity(intent);
                                } else if ("2".equals(banner.info_type)) {
                                    Intent intent = new Intent(activity, InfoH5Activity.class);
                                    intent.putExtra("infoId", banner.link_id);
                                    intent.putExtra("menu_back", "info");
                                    activity.startActivity(intent);
                                }
                            }

                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(banner.link_id)) {
                            Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                            intent.putExtra("expertId", banner.link_id);
                            activity.startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(banner.link_id)) {
                            Intent intent = new Intent(activity, ServiceDetailActivity.class);
                            intent.putExtra("service_id", banner.link_id);
                            activity.startActivity(intent);
                        }
                        break;
                    case 4:
                        activity.startActivity(new Intent(activity, ProfessorLibraryActivity.class));
                        break;
                    case 5:
                        activity.startActivity(new Intent(activity, ServiceListActivity.class));
                        break;
                    case 6:
                        break;
                    case 7:
                        activity.startActivity(new Intent(activity, ActiveListActivity.class));
                        break;
                    case 8:
                        activity.startActivity(new Intent(activity, ConstructActivity.class));
                        break;
                    case 9:
                        activity.startActivity(new Intent(activity, ActiveDetailActivity.class).putExtra("activeId", banner.link_id));
                        break;
                    // Opens the url with an empty toolbar title and the share option set.
                    case 99:
                        // h5
                        if (!TextUtils.isEmpty(banner.link_url)) {
                            Intent intent = new Intent(activity, H5Activity.class);
                            intent.putExtra("h5_url", banner.link_url);
                            intent.putExtra("toolbar_title", "");
                            intent.putExtra("has_share", "share");
                            activity.startActivity(intent);
                        }
                        break;
                    case 12: // 厂商列表
                        activity.startActivity(new Intent(activity, SupplierListActivity.class));
                        break;
                    case 13: // 厂商详情
                        SupplierDetailActivity.start(activity, banner.link_id);
                        break;
                    case 14: // 运行方案列表
                        activity.startActivity(new Intent(activity, RoomPlanListActivity.class));
                        break;
                    case 15: // 运行方案详情
                        RoomPlanDetailActivity.start4(activity, banner.link_id, "Banner链接");
                        break;


                }
            }
        });

        // The page indicator is set only when there are at least two images. A single image turns
        // off looping, so the banner has nothing to cycle to.
        if (imageList.size() > 1) {
            holder.mBanner.setPageIndicator(new int[]{R.drawable.oval_e0e0e0, R.drawable.oval_1e88e5});
        } else {
            holder.mBanner.setCanLoop(false);
        }

        // The true argument asks ViewPager to draw pages in reverse order, which the depth
        // transform needs for overlapping pages.
        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        holder.mBanner.getViewPager().setPageTransformer(true, depthPageTransformer);
        holder.mBanner.startTurning(5000);

    }

    /**
     * Fills one of the two ad loop banners. The ad list is chosen by the row's view type, pages
     * are built from pic_path in list order, and a page click opens the ad at that index.
     */
    private void bindLoop(int position, LoopBanner loopBanner) {
        final List<RoomPlan.BodyBean.SjsAdListBean> ads;

        ConvenientBanner banner = loopBanner.banner;
        List<String> imageList = new ArrayList<>();


        // position is the adapter row, so the view type read here is loopType for the course row
        // and loopType2 for the sjs row.
        if (getItemViewType(position) == loopType) {
            ads = couseAd.couseAdList;
            for (RoomPlan.BodyBean.SjsAdListBean adz : ads) {
                imageList.add(adz.pic_path);
            }
        } else {
            ads = sjsAd.sjsAdList;
            for (RoomPlan.BodyBean.SjsAdListBean adz : ads) {
                imageList.add(adz.pic_path);
            }
        }

        banner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
            @Override
            public ImageBannerHolder2 createHolder() {
                return new ImageBannerHolder2();
            }
        }, imageList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This position is the banner page index, which shadows the row position and
                // indexes ads directly.
                openSjsAd(ads.get(position));
            }
        });

        if (imageList.size() > 1) {
            banner.setPageIndicator(new int[]{R.drawable.oval_e0e0e0, R.drawable.oval_1e88e5});
        } else {
            banner.setCanLoop(false);
        }

        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        banner.getViewPager().setPageTransformer(true, depthPageTransformer);
        // Both loop banners turn at 4000 here, whatever interval was recorded for them in
        // loopBanners.
        banner.startTurning(4000);

    }

    /**
     * Builds the long ads as a vertical list and the short ads as a two-column grid. Every ad
     * image opens its ad through openSjsAd.
     */
    private void bindFlexibleAd(FlexibleAdHolder holder) {
        // Long ads are added only while the container is empty, so rebinding the same holder does
        // not duplicate them and they stay as first built.
        if (holder.mLlLongAd.getChildCount() == 0) {
            if (longAdList != null && !longAdList.isEmpty()) {
                for (int i = 0; i < longAdList.size(); i++) {
                    SimpleDraweeView sdv = (SimpleDraweeView) inflater.inflate(R.layout.item_image_140px, holder.mLlLongAd, false);
                    final RoomPlan.BodyBean.SjsAdListBean ad = longAdList.get(i);
                    ImageLoader.loadImage(sdv, ad.pic_path);
                    sdv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSjsAd(ad);
                        }
                    });
                    holder.mLlLongAd.addView(sdv);
                }

            }
        }

        // The short grid is cleared and rebuilt on every bind.
        if (shortAdList != null && !shortAdList.isEmpty()) {
            int shortAdCount = shortAdList.size();
            int shortAdCount2 = shortAdCount;
            // Rounds an odd count up to even so the last row has two cells. For example, 3 ads
            // give 4 cells: row 0 holds ads 0 and 1, and row 1 holds ad 2 and an empty cell.
            if (shortAdCount% 2 != 0) {
                shortAdCount2 = shortAdCount + 1;
            }
            
            holder.mGlShortAd.removeAllViews();
            for (int i = 0; i < shortAdCount2; i++) {
                SimpleDraweeView sdv = (SimpleDraweeView) inflater.inflate(R.layout.item_image_370px_140px, holder.mGlShortAd, false);
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) sdv.getLayoutParams();
                // A width of 0 with column weight 1f makes both columns split the grid width
                // equally. The 2.5dp margins on the inner side of each cell leave a 5dp gap
                // between the columns.
                params.width = 0;
                int columnIndex = i % 2;
                params.columnSpec = GridLayout.spec(columnIndex, 1f);
                params.rowSpec = GridLayout.spec(i / 2);
                if (columnIndex == 1) {
                    params.leftMargin = DisplayUtils.dp2px(activity, 2.5f);
                } else {
                    params.rightMargin = DisplayUtils.dp2px(activity, 2.5f);
                }
                if (i < shortAdCount) {
                    final RoomPlan.BodyBean.SjsAdListBean ad = shortAdList.get(i);
                    ImageLoader.loadImage(sdv, ad.pic_path);
                    sdv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSjsAd(ad);
                        }
                    });
                } else {
                    // The padding cell keeps its place in the grid but shows nothing and gets no
                    // click listener.
                    sdv.setVisibility(View.INVISIBLE);
                }

                holder.mGlShortAd.addView(sdv, params);
            }

        }
    }

    /**
     * The MarqueeView calls loadItem with positions into recommendNewsList. Each call builds a
     * 26dp-tall, single-line title row that is ellipsized at the end, gives it a click target and
     * adds it to the marquee.
     */
    private void bindTopLine(TopLineHolder holder) {

        holder.mMarqueeView.setupThreeItems(26, 26, recommendNewsList, new MarqueeView.PageLoader() {
            @Override
            public void loadItem(int position) {
                TextView textView = new PFLightTextView(activity);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 26)));
                textView.setTextColor(ContextCompat.getColor(activity, R.color.textBlack));
                textView.setTextSize(15);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                final RoomPlan.BodyBean.RecommendNewsListBean bean = recommendNewsList.get(position);
                textView.setText(bean.title);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A title is clickable only with a non-empty newsId, and it uses the same
                        // routing rules as banner news links.
                        if (!TextUtils.isEmpty(bean.newsId)) {
                            // bean.newsType  5 采访 ； 6 图片
                            if ("5".equals(bean.newsType)) {
                                Intent intent = new Intent(activity, InfoInterviewActivity.class);
                                intent.putExtra("infoId", bean.newsId);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            } else if ("6".equals(bean.newsType)) {
                                Intent intent = new Intent(activity, InfoImagesActivity.class);
                                intent.putExtra("infoId", bean.newsId);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            } else {

                                // bean.infoType  1 普通资讯； 2 h5资讯
                                if ("1".equals(bean.infoType)) {
                                    Intent intent = new Intent(activity, InfoDetailActivity.class);
                                    intent.putExtra("infoId", bean.newsId);
                                    intent.putExtra("menu_back", "info");
                                    activity.startActivity(intent);
                                } else if ("2".equals(bean.infoType)) {
                                    Intent intent = new Intent(activity, InfoH5Activity.class);
                                    intent.putExtra("infoId", bean.newsId);
                                    intent.putExtra("menu_back", "info");
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                });
                holder.mMarqueeView.addView(textView);
            }
        });
        // Auto-scrolling starts only after the items are set up.
        holder.mMarqueeView.startAutoScroll();
    }

    /**
     * Loads the section title image and pages newHouse.dataList through a ViewPager with 15dp
     * between pages. newHouse and its list are non-empty here because the row exists only in that
     * case.
     */
    private void bindNewRoomPlan(NewRoomPlanHolder holder) {
        ImageLoader.loadImage(holder.mSdvNewRoomPlan, newHouse.titleImg);

        holder.mVp.setAdapter(new NewRoomPlanAdapter(activity, newHouse.dataList));
        holder.mVp.setPageMargin(DisplayUtils.dp2px(activity, 15));

        // Returning true consumes the event before the ViewPager handles it, which blocks paging
        // with one page; with two or more pages it returns false and swiping works as usual.
        holder.mVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // swallow drags when there is only one page
                return newHouse.dataList.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * The click listener sits on the whole item view, so any tap on the row opens the center ad.
     */
    private void bindAd(AdHolder holder) {
        final SimpleDraweeView sdv = holder.imageAd;
        ImageLoader.loadImage(sdv, centerAd.pic_path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSjsAd(centerAd);
            }
        });
    }

    /**
     * Lays out downHouse.dataList as a two-column grid of plan cells. It pads to an even count as
     * the short ads do, but with 6dp on each inner side, which leaves a 12dp gap. Each cell opens
     * that plan's detail screen.
     */
    private void bindDownLoad(RoomPlanDownLoadHolder holder) {
        ImageLoader.loadImage(holder.imageAd, downHouse.titleImg);
        // Non-empty here because the download row is added only when dataList has items.
        int downHouseCount = downHouse.dataList.size();
        int downHouseCount2 = downHouseCount;
        if (downHouseCount% 2 != 0) {
            downHouseCount2 = downHouseCount + 1;
        }
        
        holder.mGlRoomPlan.removeAllViews();
        for (int i = 0; i < downHouseCount2; i++) {
            View view = inflater.inflate(R.layout.item_roomplan_download, holder.mGlRoomPlan, false);

            GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
            params.width = 0;
            int columnIndex = i % 2;
            params.columnSpec = GridLayout.spec(columnIndex, 1f);
            params.rowSpec = GridLayout.spec(i / 2);

            if (columnIndex == 1) {
                params.leftMargin = DisplayUtils.dp2px(activity, 6);
            } else {
                params.rightMargin = DisplayUtils.dp2px(activity, 6);
            }

            SimpleDraweeView avatarSdv = (SimpleDraweeView) view.findViewById(R.id.sdv_room);
            ImageView hotIv = (ImageView) view.findViewById(R.id.iv_hot_state);
            TextView roomTitle = (PFLightTextView) view.findViewById(R.id.ptv_title);

            if (i < downHouseCount) {
                final RoomPlan.BodyBean.DataListBean item = downHouse.dataList.get(i);
                ImageLoader.loadImage(avatarSdv, item.img);
                roomTitle.setText(item.name);

                // Only the first three plans, at indices 0, 1 and 2, show the hot marker.
                if (i == 1 || i == 2 || i == 0) {
                    hotIv.setVisibility(View.VISIBLE);
                } else {
                    hotIv.setVisibility(View.GONE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the plan's houseId and name to the detail screen.
                        RoomPlanDetailActivity.start4(activity, item.houseId, item.name);
                    }
                });
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            holder.mGlRoomPlan.addView(view, params);
        }

        // The more icon opens the full room plan list.
        holder.mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RoomPlanListActivity.class));
            }
        });

    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner mBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TopLineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marquee_view)
        MarqueeView mMarqueeView;

        public TopLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FlexibleAdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_long_ad)
        LinearLayout mLlLongAd;

        @BindView(R.id.gl_short_ad)
        GridLayout mGlShortAd;

        public FlexibleAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NewRoomPlanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_new_roomplan)
        SimpleDraweeView mSdvNewRoomPlan;

        @BindView(R.id.vp)
        ViewPager mVp;

        public NewRoomPlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RoomPlanDownLoadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_roomplan_download)
        SimpleDraweeView imageAd;

        @BindView(R.id.gl_roomplan)
        GridLayout mGlRoomPlan;

        @BindView(R.id.iv_more)
        ImageView mIvMore;

        public RoomPlanDownLoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * LoopHolder and LoopHolder2 have the same fields and layout. Separate classes let the
     * instanceof chain in onBindViewHolder tell the course loop and the sjs loop apart, each with
     * its own guard and interval.
     */
    class LoopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner mBanner;

        @BindView(R.id.sdv_new_roomplan)
        SimpleDraweeView imageAd;

        public LoopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class LoopHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner mBanner;

        @BindView(R.id.sdv_new_roomplan)
        SimpleDraweeView imageAd;

        public LoopHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
