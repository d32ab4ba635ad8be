/*
 * Builds the supplier-channel screen as one RecyclerView list: a head row of banner, image ad,
 * video and up to three news items, a demand pager, a grid of up to four VIP video cards, a title,
 * one row per channel category with up to four suppliers, a new-supplier logo grid and a footer of
 * up to three ads. getItemCount and getItemViewType fix the positions (0 head, 1 demand, 2 VIP, 3
 * title, 4 to n+3 categories, then new-in and footer), and the head, demand, VIP or new-in row
 * becomes an empty placeholder when its data is missing. onCreateViewHolder inflates one holder
 * per type and onBindViewHolder fills it from lists given to the constructor or replaced through
 * setChannels, updateAll and updateVipVideos, each of which notifies the list. Clicks open detail,
 * list, video or web pages through a weakly held activity, and the horizontal pagers switch the
 * shared SwipeRefreshLayout off while they are dragged.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierAd;
import com.zendeza.zhuyitai.bean.SupplierChannel;
import com.zendeza.zhuyitai.bean.SupplierDemand;
import com.zendeza.zhuyitai.bean.SupplierNewIn;
import com.zendeza.zhuyitai.bean.SupplierNewsList;
import com.zendeza.zhuyitai.bean.SupplierVideo;
import com.zendeza.zhuyitai.bean.SupplierVipVideo;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierChannelActivity;
import com.zendeza.zhuyitai.ui.SupplierDemandListActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierInfoListActivity;
import com.zendeza.zhuyitai.ui.SupplierListActivity;
import com.zendeza.zhuyitai.ui.VideoActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SupplierChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct from each other.
     */
    private static final int TYPE_HEAD = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_RECOMMEND = 4;
    private static final int TYPE_NEW_IN = 5;
    private static final int TYPE_TITLE = 6;
    private static final int TYPE_EMPTY = 7;
    private static final int TYPE_DEMAND = 8;
    private static final int TYPE_SUPPLIER = 1;
    /**
     * Held through a WeakReference so this adapter on its own does not keep the activity from
     * being collected.
     */
    private WeakReference<SupplierChannelActivity> activityRef;
    /**
     * Category n of this list is drawn at list position n + 4.
     */
    private List<SupplierChannel.BodyBean> channelList; // 供应商列表
    private List<SupplierAd.DataBean> headAdList; // 顶部广告列表
    private List<SupplierAd.DataBean> footerAdList; // 底部广告列表
    private List<SupplierNewsList.BodyBean> newsList; // 资讯列表
    private List<SupplierVipVideo.BodyBean.ListBean> vipVideoList; // Vip企业视频列表
    private List<SupplierNewIn.BodyBean> newInList; // 邻家新人列表
    private SupplierVideo.BodyBean video; // 视频
    /**
     * Demand items paged in row 1; that row is shown only while this list is non-empty.
     */
    private List<SupplierDemand.BodyBean.ListBean> demandList;
    /**
     * Pager of the most recently bound demand row, exposed through getViewPager; null until that
     * row is first bound.
     */
    private ViewPager viewPager;
    /**
     * Set by bindBanner and returned by getBanner; null until the head banner has been set up.
     */
    private ConvenientBanner banner;
    private LayoutInflater inflater;
    private boolean isLoading = true;
    /**
     * Turned off while a pager in the list is dragged, so a horizontal swipe does not start a
     * pull-to-refresh, and turned back on when the touch ends.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Created on the first refresh tap and reused for every later spin.
     */
    private RotateAnimation refreshAnimation;

    public SupplierChannelRecyclerAdapter(SupplierChannelActivity activity,
                                          List<SupplierChannel.BodyBean> channelList,
                                          List<SupplierAd.DataBean> headAdList,
                                          List<SupplierAd.DataBean> footerAdList,
                                          List<SupplierNewsList.BodyBean> newsList,
                                          List<SupplierVipVideo.BodyBean.ListBean> vipVideoList,
                                          List<SupplierNewIn.BodyBean> newInList,
                                          SupplierVideo.BodyBean video,
                                          List<SupplierDemand.BodyBean.ListBean> demandList,
                                          SwipeRefreshLayout refreshLayout) {
        inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.channelList = channelList;
        this.headAdList = headAdList;
        this.footerAdList = footerAdList;
        this.newsList = newsList;
        this.vipVideoList = vipVideoList;
        this.newInList = newInList;
        this.video = video;
        this.demandList = demandList;
        this.refreshLayout = refreshLayout;
    }

    private boolean hasFooterAds() {
        return footerAdList != null && footerAdList.size() > 0;
    }

    private boolean hasDemands() {
        return this.demandList != null && this.demandList.size() > 0;
    }

    /**
     * True when either head ads or news exist, so the head row appears for ads alone; a video
     * without ads or news does not make it appear.
     */
    private boolean hasNews() {
        return hasHeadAds()
                || (newsList != null && newsList.size() > 0);
    }

    private boolean hasNewIn() {
        return newInList != null && newInList.size() > 0;
    }

    private boolean hasVipVideos() {
        return vipVideoList != null && vipVideoList.size() > 0;
    }

    private boolean hasHeadAds() {
        return headAdList != null && headAdList.size() > 0;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isFirstNewsPosition(int position) {
        return position == 0 && hasNews();
    }

    /**
     * Because getItemCount is always at least 6, the last two positions never fall on the fixed
     * rows 0 to 3.
     */
    private boolean isSecondToLastPosition(int position) {
        return position == getItemCount() - 2;
    }

    // 头部：广告、视频与资讯
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.image_ad2)
        SimpleDraweeView imageAd2;
        @BindView(R.id.layout_video)
        RelativeLayout layoutVideo;
        @BindView(R.id.image_video)
        SimpleDraweeView imageVideo;
        @BindView(R.id.image1)
        SimpleDraweeView image1;
        @BindView(R.id.text_title1)
        PFLightTextView textTitle1;
        @BindView(R.id.text_time1)
        PFLightTextView textTime1;
        @BindView(R.id.text_company1)
        PFLightTextView textCompany1;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.image2)
        SimpleDraweeView image2;
        @BindView(R.id.text_title2)
        PFLightTextView textTitle2;
        @BindView(R.id.text_time2)
        PFLightTextView textTime2;
        @BindView(R.id.text_company2)
        PFLightTextView textCompany2;
        @BindView(R.id.layout2)
        RelativeLayout layout2;
        @BindView(R.id.image3)
        SimpleDraweeView image3;
        @BindView(R.id.text_title3)
        PFLightTextView textTitle3;
        @BindView(R.id.text_time3)
        PFLightTextView textTime3;
        @BindView(R.id.text_company3)
        PFLightTextView textCompany3;
        @BindView(R.id.layout3)
        RelativeLayout layout3;
        @BindView(R.id.text_more)
        PFLightTextView textMore;

        public HeadViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view; the inflated head layout must contain each of
            // these ids.
            ButterKnife.bind(this, view);
        }

    }

    // 底部广告图片
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad1)
        SimpleDraweeView imageAd1;
        @BindView(R.id.image_ad2)
        SimpleDraweeView imageAd2;
        @BindView(R.id.image_ad3)
        SimpleDraweeView imageAd3;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 标题
    static class TitleHolder extends RecyclerView.ViewHolder {

        /**
         * Title row at position 3; nothing is bound into it.
         */
        public TitleHolder(View view) {
            super(view);
        }
    }

    // VR推荐
    static class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_refresh)
        LinearLayout layoutRefresh;
        @BindView(R.id.grid_layout)
        GridLayout gridLayout;
        @BindView(R.id.image_refresh)
        ImageView imageRefresh;

        public RecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 邻家新人
    static class NewInHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grid_layout)
        GridLayout gridLayout;

        public NewInHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 供应商项
    static class SupplierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_tag)
        PFLightTextView textTag;
        @BindView(R.id.text_more)
        PFLightTextView textMore;
        @BindView(R.id.layout_1)
        RelativeLayout layout1;
        @BindView(R.id.image_vip_1)
        ImageView imageVip1;
        @BindView(R.id.text_name_1)
        PFLightTextView textName1;
        @BindView(R.id.layout_2)
        RelativeLayout layout2;
        @BindView(R.id.image_vip_2)
        ImageView imageVip2;
        @BindView(R.id.text_name_2)
        PFLightTextView textName2;
        @BindView(R.id.layout_3)
        RelativeLayout layout3;
        @BindView(R.id.image_vip_3)
        ImageView imageVip3;
        @BindView(R.id.text_name_3)
        PFLightTextView textName3;
        @BindView(R.id.layout_4)
        RelativeLayout layout4;
        @BindView(R.id.image_vip_4)
        ImageView imageVip4;
        @BindView(R.id.text_name_4)
        PFLightTextView textName4;

        /**
         * Index i of these three arrays is supplier slot i + 1, so onBindViewHolder can fill the
         * four slots in one loop.
         */
        RelativeLayout[] layoutItems;
        ImageView[] vipIcons;
        TextView[] nameTexts;

        public SupplierViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Built after ButterKnife.bind so the arrays hold the bound views rather than nulls.
            layoutItems = new RelativeLayout[]{layout1, layout2, layout3, layout4};
            vipIcons = new ImageView[]{imageVip1, imageVip2, imageVip3, imageVip4};
            nameTexts = new TextView[]{textName1, textName2, textName3, textName4};
        }
    }

    /**
     * Not a RecyclerView holder: one is made per VR card and stored as the card's tag, so a rebind
     * reads it back with getTag instead of looking the views up again.
     */
    static class CardHolder {
        @BindView(R.id.image_vr)
        SimpleDraweeView imageVr;
        @BindView(R.id.image_tip)
        ImageView imageTip;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        View itemView;

        public CardHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder for a section whose data is missing; nothing is bound into it.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    static class DemandSquareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.layout_demand)
        LinearLayout layoutDemand;
        @BindView(R.id.text_more)
        PFLightTextView textMore;

        public DemandSquareHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Six fixed rows (head, demand, VIP, title, new-in, footer) plus one per category; e.g. three
     * categories give 9 rows, with categories at positions 4 to 6, new-in at 7 and the footer at
     * 8.
     */
    @Override
    public int getItemCount() {
        if (channelList != null && channelList.size() > 0) {
            return 6 + channelList.size();
        } else {
            return 6;
        }
    }

    /**
     * Loads the ad's first image when it has one and sets a click that records the visit by ad id
     * and then opens ad_jump_url as a web page, or, when that is empty, the ad's in-app target.
     * The ad fields are copied into locals now, so the click uses the values the ad had at bind
     * time.
     */
    private void bindAd(SimpleDraweeView imageView, final SupplierAd.DataBean.AdvertListBean ad) {
        if (ad.img_list != null && !ad.img_list.isEmpty() && ad.img_list.get(0) != null) {
            ImageLoader.loadImage(imageView, ad.img_list.get(0).file_path);
        }
        final String adId = ad.ad_id;
        final String adJumpUrl = ad.ad_jump_url;
        final String linkLocation = ad.link_location;
        final String productType = ad.product_type;
        final String productId = ad.product_id;
        final String belongPd = ad.belong_pd;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppActionUtils.recordAdVisit(adId);
                if (!TextUtils.isEmpty(adJumpUrl)) {
                    AppActionUtils.openH5Page(activityRef.get(), adJumpUrl);
                } else {
                    AppActionUtils.openAdTarget(activityRef.get(), linkLocation, belongPd, productType, productId);
                }
            }
        });
    }

    /**
     * Sets a click that opens a news item by its type. Without a type or id it falls back to
     * infoUrl in the web page and does nothing if that is empty too; otherwise types 5, 6, 7, 8
     * and 1 each open their own screen with infoId, and any other type opens InfoH5Activity.
     */
    private void bindNewsClick(View view, final String newsType, final String infoId, final String infoUrl) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(newsType) || TextUtils.isEmpty(infoId)) {
                    if (!TextUtils.isEmpty(infoUrl)) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", infoUrl);
                        intent.putExtra("toolbar_title", "");
                        intent.putExtra("has_share", "share");
                        activityRef.get().startActivity(intent);
                    }
                    return;
                }
                if ("5".equals(newsType)) {
                    Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("6".equals(newsType)) {
                    Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("7".equals(newsType)) {
                    Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("8".equals(newsType)) {
                    Intent intent = new Intent(activityRef.get(), StandardDetailActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("1".equals(newsType)) {
                    Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else {
                    Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                }
            }
        });
    }

    /**
     * Spins the refresh icon one full turn around its centre in 500 ms; clearing first makes a tap
     * during a running spin restart it from 0 degrees.
     */
    private void startRotate(ImageView view) {
        if (refreshAnimation == null) {
            refreshAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setDuration(500);
        }
        view.clearAnimation();
        view.startAnimation(refreshAnimation);
    }

    /**
     * Fills one VR card: the background image, a VR badge when isVr is "1" or a play badge
     * otherwise, the company name, and a click that opens that supplier's detail page.
     */
    private void bindCard(CardHolder holder, final SupplierVipVideo.BodyBean.ListBean bean) {
        ImageLoader.loadImage(holder.imageVr, bean.backgroundImgUrl);
        // VR企业显示VR标志，否则显示播放标志
        if ("1".equals(bean.isVr)) {
            holder.imageTip.setImageResource(R.drawable.vr_round_small);
        } else {
            holder.imageTip.setImageResource(R.drawable.video_play);
        }
        holder.textName.setText(bean.companyName);
        final String supplierId = bean.supplierId;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), SupplierDetailActivity.class);
                intent.putExtra("supplier_id", supplierId);
                activityRef.get().startActivity(intent);
            }
        });
    }

    /**
     * Keeps pull-to-refresh off while the banner pager is dragged and on again after lift or
     * cancel; down events leave it as it is.
     */
    private void bindPagerTouch(final ViewPager pager) {
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                }
                // The pager handles the event here and its result is returned, so the touch still
                // scrolls the pager.
                return pager.onTouchEvent(event);
            }
        });
    }

    /**
     * Null until bindBanner has run.
     */
    public ConvenientBanner getBanner() {
        return banner;
    }

    /**
     * Pager of the last bound demand row, or null before any has been bound.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Sets up the head banner. Ads without an image are left out of the image list, and a click
     * looks up its ad among the shown ads by the banner position.
     */
    public void bindBanner(HeadViewHolder holder, final List<SupplierAd.DataBean.AdvertListBean> data) {
        final List<String> imageUrls = new ArrayList<>();
        // shownAds stays index-aligned with imageUrls, so a banner position maps straight to its
        // ad even when ads without an image were skipped; e.g. ads A, B (no image) and C give
        // pages A and C, and a click on page 1 opens C.
        final List<SupplierAd.DataBean.AdvertListBean> shownAds = new ArrayList<>();
        for (SupplierAd.DataBean.AdvertListBean ad : data) {
            if (ad.img_list != null && !ad.img_list.isEmpty() && ad.img_list.get(0) != null) {
                imageUrls.add(ad.img_list.get(0).file_path);
                shownAds.add(ad);
            }
        }
        // The banner height is the screen width divided by 2.67857; e.g. a 1080 px wide screen
        // gives (int) 403.2 = 403 px.
        int height = DisplayUtils.getScreenWidth(activityRef.get());
        holder.banner.getLayoutParams().height = (int) (height / 2.67857);
        holder.banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageBannerHolder2>() {
                    @Override
                    public ImageBannerHolder2 createHolder() {
                        return new ImageBannerHolder2();
                    }
                }, imageUrls)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        final SupplierAd.DataBean.AdvertListBean ad = shownAds.get(position);
                        AppActionUtils.recordAdVisit(ad.ad_id);
                        if (!TextUtils.isEmpty(ad.ad_jump_url)) {
                            AppActionUtils.openH5Page(activityRef.get(), ad.ad_jump_url);
                        } else {
                            AppActionUtils.openAdTarget(activityRef.get(), ad.link_location, ad.belong_pd,
                                    ad.product_type, ad.product_id);
                        }
                    }
                });
        // The dot indicator is added only for two or more images; with one or none the banner does
        // not loop.
        if (imageUrls.size() > 1) {
            holder.banner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_white});
        } else {
            holder.banner.setCanLoop(false);
        }
        DepthPageTransformer transformer = new DepthPageTransformer();
        holder.banner.getViewPager().setPageTransformer(true, transformer);
        // Pages advance automatically every 4000 ms.
        holder.banner.startTurning(4000);
        bindPagerTouch(holder.banner.getViewPager());
        // Kept so the activity can reach the banner through getBanner.
        this.banner = holder.banner;
    }

    /**
     * Replaces the category list, or empties the current one for null, and redraws every row,
     * which also moves the new-in and footer positions to match the new count.
     */
    public void setChannels(List<SupplierChannel.BodyBean> channels) {
        if (channels != null) {
            channelList = channels;
        } else {
            channelList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps every data source at once and redraws all rows; a null channels empties the current
     * list, while the other arguments are stored as given, null included.
     */
    public void updateAll(List<SupplierChannel.BodyBean> channels,
                          List<SupplierAd.DataBean> headAds,
                          List<SupplierAd.DataBean> footerAds,
                          List<SupplierNewsList.BodyBean> news,
                          List<SupplierVipVideo.BodyBean.ListBean> vipVideos,
                          List<SupplierNewIn.BodyBean> newIns,
                          SupplierVideo.BodyBean video, List<SupplierDemand.BodyBean.ListBean> demands) {
        if (channels != null) {
            this.channelList = channels;
        } else {
            this.channelList.clear();
        }
        this.headAdList = headAds;
        this.footerAdList = footerAds;
        this.newsList = news;
        this.vipVideoList = vipVideos;
        this.newInList = newIns;
        this.video = video;
        this.demandList = demands;
        notifyDataSetChanged();
    }

    /**
     * Position 2 is the VIP row, so only that row is redrawn; its type follows the new list,
     * becoming the empty row when the list is null or empty.
     */
    public void updateVipVideos(List<SupplierVipVideo.BodyBean.ListBean> vipVideos) {
        this.vipVideoList = vipVideos;
        notifyItemChanged(2);
    }

    /**
     * Checks run in this order so rows 0 to 2 are decided first, then the second-to-last and last
     * positions, and only then title versus category; e.g. with no categories the count is 6, so
     * position 4 is new-in and 5 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return hasNews() ? TYPE_HEAD : TYPE_EMPTY;
        }
        if (position == 1) {
            return hasDemands() ? TYPE_DEMAND : TYPE_EMPTY;
        }
        if (position == 2) { // VR
            return hasVipVideos() ? TYPE_RECOMMEND : TYPE_EMPTY;
        }
        if (isSecondToLastPosition(position)) { // 邻家新人
            return hasNewIn() ? TYPE_NEW_IN : TYPE_EMPTY;
        }
        if (isLastPosition(position)) {
            return TYPE_FOOTER;
        }
        // Position 3 is always the title row; every other middle position is a supplier row.
        // Supplier binding reads channelList at position - 4, which assumes the title lands at 3.
        if (position != 3) {
            return TYPE_SUPPLIER;
        }
        return TYPE_TITLE;
    }

    /**
     * Picks the filling by the holder's class; EmptyHolder and TitleHolder match no branch and are
     * left as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder fHolder = (FooterViewHolder) holder;
            // Each footer group that has ads fills one fixed slot, chosen by its group_id, with
            // its first ad; slots whose group never appears are hidden afterwards. Visibility is
            // set both ways because a reused holder may still show an earlier state.
            if (footerAdList != null && footerAdList.size() > 0) {
                boolean showLeft = false;
                boolean showCenter = false;
                boolean showRight = false;
                for (SupplierAd.DataBean dataBean : footerAdList) {
                    if (dataBean.advertList == null || dataBean.advertList.isEmpty()) continue;
                    if ("10548019269826783661".equals(dataBean.group_id)) {
                        fHolder.imageAd1.setVisibility(View.VISIBLE);
                        bindAd(fHolder.imageAd1, dataBean.advertList.get(0));
                        showLeft = true;
                    }
                    if ("10548019269826783659".equals(dataBean.group_id)) {
                        fHolder.imageAd2.setVisibility(View.VISIBLE);
                        bindAd(fHolder.imageAd2, dataBean.advertList.get(0));
                        showCenter = true;
                    }
                    if ("10548019269826783660".equals(dataBean.group_id)) {
                        fHolder.imageAd3.setVisibility(View.VISIBLE);
                        bindAd(fHolder.imageAd3, dataBean.advertList.get(0));
                        showRight = true;
                    }
                }
                if (!showLeft) {
                    fHolder.imageAd1.setVisibility(View.GONE);
                }
                if (!showCenter) {
                    fHolder.imageAd2.setVisibility(View.GONE);
                }
                if (!showRight) {
                    fHolder.imageAd3.setVisibility(View.GONE);
                }
            } else {
                fHolder.imageAd1.setVisibility(View.GONE);
                fHolder.imageAd2.setVisibility(View.GONE);
                fHolder.imageAd3.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeadViewHolder) {
            final HeadViewHolder hHolder = (HeadViewHolder) holder;
            // 顶部广告
            if (headAdList != null && headAdList.size() > 0) {
                // A matching banner group shows the banner and a matching image group shows
                // imageAd2; groups without a first ad are skipped, and whichever of the two was
                // not found is hidden below.
                boolean hasBanner = false;
                boolean hasImage = false;
                for (SupplierAd.DataBean dataBean : headAdList) {
                    if (dataBean != null && dataBean.advertList != null && !dataBean.advertList.isEmpty() && dataBean.advertList.get(0) != null) {
                        // banner
                        if ("10548019269826783657".equals(dataBean.group_id)) {
                            hHolder.banner.setVisibility(View.VISIBLE);
                            // The banner is set up only while its pager has no adapter yet, so
                            // rebinding the same holder keeps the running banner instead of
                            // building it again.
                            if (hHolder.banner.getViewPager().getAdapter() == null) {
                                bindBanner(hHolder, dataBean.advertList);
                            }
                            hasBanner = true;
                        }
                        // 图片
                        if ("10548019269826783658".equals(dataBean.group_id)) {
                            hHolder.imageAd2.setVisibility(View.VISIBLE);
                            bindAd(hHolder.imageAd2, dataBean.advertList.get(0));
                            hasImage = true;
                        }
                    }
                }
                if (!hasBanner) {
                    hHolder.banner.setVisibility(View.GONE);
                }
                if (!hasImage) {
                    hHolder.imageAd2.setVisibility(View.GONE);
                }
            } else {
                hHolder.banner.setVisibility(View.GONE);
                hHolder.imageAd2.setVisibility(View.GONE);
            }
            // 视频
            if (video != null && !TextUtils.isEmpty(video.videoUrl)) {
                // The video tile is shown only for a non-empty videoUrl; its click reads the video
                // field when tapped and plays that URL with its poster in VideoActivity.
                hHolder.layoutVideo.setVisibility(View.VISIBLE);
                // 视频图片
                ImageLoader.loadImage(hHolder.imageVideo, video.videoPoster);
                hHolder.layoutVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activityRef.get(), VideoActivity.class);
                        intent.putExtra("video_url", video.videoUrl);
                        intent.putExtra("video_pic", video.videoPoster);
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                hHolder.layoutVideo.setVisibility(View.GONE);
            }
            // 资讯推荐
            if (newsList != null && newsList.size() > 0) {
                // Up to three news items fill layout1 to layout3 in order and each slot past the
                // list's size is hidden; e.g. two items show layout1 and layout2 and hide layout3.
                SupplierNewsList.BodyBean bean = newsList.get(0);
                ImageLoader.loadImage(hHolder.image1, bean.imgWh4x3);
                hHolder.textTitle1.setText(bean.infoTitle);
                hHolder.textCompany1.setText(bean.companyName);
                hHolder.textTime1.setText(DateUtils2.formatDateTimeMinute(bean.publishTime));
                bindNewsClick(hHolder.layout1, bean.newsType, bean.infoId, bean.infoUrl);
                hHolder.layout1.setVisibility(View.VISIBLE);
                if (newsList.size() > 1) {
                    bean = newsList.get(1);
                    ImageLoader.loadImage(hHolder.image2, bean.imgWh4x3);
                    hHolder.textTitle2.setText(bean.infoTitle);
                    hHolder.textCompany2.setText(bean.companyName);
                    hHolder.textTime2.setText(DateUtils2.formatDateTimeMinute(bean.publishTime));
                    bindNewsClick(hHolder.layout2, bean.newsType, bean.infoId, bean.infoUrl);
                    hHolder.layout2.setVisibility(View.VISIBLE);
                    if (newsList.size() > 2) {
                        bean = newsList.get(2);
                        ImageLoader.loadImage(hHolder.image3, bean.imgWh4x3);
                        hHolder.textTitle3.setText(bean.infoTitle);
                        hHolder.textCompany3.setText(bean.companyName);
                        hHolder.textTime3.setText(DateUtils2.formatDateTimeMinute(bean.publishTime));
                        bindNewsClick(hHolder.layout3, bean.newsType, bean.infoId, bean.infoUrl);
                        hHolder.layout3.setVisibility(View.VISIBLE);
                    } else {
                        hHolder.layout3.setVisibility(View.GONE);
                    }
                } else {
                    hHolder.layout2.setVisibility(View.GONE);
                    hHolder.layout3.setVisibility(View.GONE);
                }
            } else {
                hHolder.layout1.setVisibility(View.GONE);
                hHolder.layout2.setVisibility(View.GONE);
                hHolder.layout3.setVisibility(View.GONE);
            }
            // Opens the full supplier news list.
            hHolder.textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityRef.get().startActivity(new Intent(activityRef.get(), SupplierInfoListActivity.class));
                }
            });
        } else if (holder instanceof DemandSquareHolder) {
            DemandSquareHolder dHolder = (DemandSquareHolder) holder;
            // Stored for getViewPager, so it always refers to the most recently bound demand
            // pager.
            viewPager = dHolder.vp;
            // A new adapter is built on every bind from the current demandList.
            SupplierChannelDemandAdapter adapter = new SupplierChannelDemandAdapter(activityRef.get(), demandList);
            viewPager.setAdapter(adapter);
            // The pager's height is taken from one demand item inflated without a parent and
            // measured with measure(0, 0), whose zero specs mean unspecified, so the item takes
            // its natural height.
            View videView = inflater.inflate(R.layout.item_supplier_channel_demand_item, null);
            videView.measure(0, 0);
            viewPager.getLayoutParams().height = videView.getMeasuredHeight();
            // 15 dp gap between pages, e.g. 45 px at a density of 3.
            viewPager.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 15));
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With only one demand, move events are consumed here before they reach the
                    // pager, so it cannot be swiped; this early return also skips the refresh and
                    // auto-scroll handling below.
                    if (demandList.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A touch pauses the activity's auto-scroll; lift, cancel or an
                            // outside touch turns refresh back on and resumes it.
                            activityRef.get().pauseAutoScroll();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            refreshLayout.setEnabled(false);
                            activityRef.get().pauseAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            refreshLayout.setEnabled(true);
                            activityRef.get().resumeAutoScroll();
                            break;

                    }
                    return viewPager.onTouchEvent(event);
                }
            });
            // Auto-scroll is resumed on each bind of the demand row.
            activityRef.get().resumeAutoScroll();
            // setFlags replaces the whole flag set with underline only, which clears
            // anti-aliasing, so the next line turns it back on.
            dHolder.textMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            dHolder.textMore.getPaint().setAntiAlias(true);
            dHolder.textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activityRef.get().startActivity(new Intent(activityRef.get(), SupplierDemandListActivity.class));
                }
            });
        } else if (holder instanceof RecommendHolder) {
            RecommendHolder rHolder = (RecommendHolder) holder;
            // The four cards and the refresh click are set up only while the grid is still empty,
            // so a reused holder does not stack extra cards or listeners; later binds only refill
            // the existing cards.
            if (rHolder.gridLayout.getChildCount() == 0) {
                for (int i = 0; i < 4; i++) {
                    RelativeLayout card = (RelativeLayout) inflater.inflate(R.layout.item_supplier_channel_vr, rHolder.gridLayout, false);
                    // Two cards share a row, e.g. a 1080 px screen at density 3 gives (1080 - 135)
                    // / 2 = 472 px per card.
                    int width = (DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 45)) / 2;
                    card.getLayoutParams().width = width;
                    // The card's views are looked up once and kept on its tag for later binds.
                    card.setTag(new CardHolder(card));
                    rHolder.gridLayout.addView(card);
                }
                final ImageView refreshIcon = rHolder.imageRefresh;
                // 刷新推荐
                rHolder.layoutRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the activity to load more and spins the icon on each tap.
                        activityRef.get().loadMore();
                        startRotate(refreshIcon);
                    }
                });
            }
            // Card i shows vipVideoList item i when that item exists and is hidden otherwise; e.g.
            // three videos show cards 0 to 2 and hide card 3, and items past the fourth are not
            // shown.
            for (int i = 0; i < 4; i++) {
                RelativeLayout card = (RelativeLayout) rHolder.gridLayout.getChildAt(i);
                if (vipVideoList.size() > i) {
                    card.setVisibility(View.VISIBLE);
                    CardHolder cardHolder = (CardHolder) card.getTag();
                    bindCard(cardHolder, vipVideoList.get(i));
                } else {
                    card.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof NewInHolder) {
            final NewInHolder nHolder = (NewInHolder) holder;
            // One logo item per newInList entry is built only while the grid is empty, so a holder
            // that was bound before keeps the items it built then.
            if (nHolder.gridLayout.getChildCount() == 0) {
                FrameLayout item;
                for (SupplierNewIn.BodyBean bean : newInList) {
                    item = (FrameLayout) inflater.inflate(R.layout.item_supplier_channel_new_in_item, nHolder.gridLayout, false);
                    // Three items share a row, e.g. a 1080 px screen at density 3 gives (1080 -
                    // 162) / 3 = 306 px per item.
                    int width = (DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 54)) / 3;
                    item.getLayoutParams().width = width;
                    SimpleDraweeView imageLogo = (SimpleDraweeView) item.findViewById(R.id.image_logo);
                    ImageLoader.loadImage(imageLogo, bean.file_path);
                    final String supplierId = bean.supplier_id;
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activityRef.get(), SupplierDetailActivity.class);
                            intent.putExtra("supplier_id", supplierId);
                            activityRef.get().startActivity(intent);
                        }
                    });
                    nHolder.gridLayout.addView(item);
                }
            }

        } else if (holder instanceof SupplierViewHolder) {
            SupplierViewHolder sHolder = (SupplierViewHolder) holder;
            // Category rows start at position 4, after head, demand, VIP and title, so position 4
            // reads item 0 and position 5 reads item 1.
            final SupplierChannel.BodyBean bean = channelList.get(position - 4);
            sHolder.textTag.setText(bean.industryCategoryName);
            final String categoryId = bean.industryCategoryId;
            sHolder.textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupplierListActivity.launchWithFirstId(activityRef.get(), categoryId);
                }
            });
            // Up to four suppliers fill the four slots and slots past supplierList's size are
            // hidden; e.g. a category with two suppliers hides slots 3 and 4, and suppliers past
            // the fourth are not shown. The VIP icon shows only when isVip is "1".
            for (int i = 0; i < 4; i++) {
                if (bean.supplierList.size() > i) {
                    sHolder.layoutItems[i].setVisibility(View.VISIBLE);
                    SupplierChannel.BodyBean.SupplierListBean item = bean.supplierList.get(i);
                    if ("1".equals(item.isVip)) {
                        sHolder.vipIcons[i].setVisibility(View.VISIBLE);
                    } else {
                        sHolder.vipIcons[i].setVisibility(View.GONE);
                    }
                    sHolder.nameTexts[i].setText(item.companyName);
                    final String supplierId = item.supplierId;
                    sHolder.layoutItems[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activityRef.get(), SupplierDetailActivity.class);
                            intent.putExtra("supplier_id", supplierId);
                            activityRef.get().startActivity(intent);
                        }
                    });
                } else {
                    sHolder.layoutItems[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type maps to its own row layout and holder class.
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_supplier_list_head, parent, false);
            return new HeadViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_supplier_channel_ad, parent, false);
            return new FooterViewHolder(view);
        }
        if (viewType == TYPE_DEMAND) {
            View view = inflater.inflate(R.layout.item_supplier_channel_demand_layout, parent, false);
            return new DemandSquareHolder(view);
        }
        if (viewType == TYPE_RECOMMEND) {
            View view = inflater.inflate(R.layout.item_supplier_channel_recommend, parent, false);
            return new RecommendHolder(view);
        }
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_supplier_channel_title, parent, false);
            return new TitleHolder(view);
        }
        if (viewType == TYPE_SUPPLIER) {
            View view = inflater.inflate(R.layout.item_supplier_channel_layout, parent, false);
            return new SupplierViewHolder(view);
        }
        if (viewType == TYPE_NEW_IN) {
            View view = inflater.inflate(R.layout.item_supplier_channel_new_in, parent, false);
            return new NewInHolder(view);
        }
        if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.item_nothing_1px, parent, false);
            return new EmptyHolder(view);
        }
        // Not reached for any type getItemViewType returns, since each of the eight has a branch
        // above.
        return null;
    }

}
