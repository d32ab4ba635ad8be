/*
 * Drives a RecyclerView page of activity channels. Position 0 is a header with banners, a hot
 * activity pager, news, playback videos and evaluations. Each following position shows one channel
 * column of activity cells with an optional advert banner, and the last position shows a grid of
 * company logos. The constructor stores references to the lists and column objects that the binds
 * read. Banners and the hot and video pagers are set up once per view and afterwards only
 * refreshed, tracked by the banners list and two ready flags. Each horizontal pager gets a touch
 * listener that turns the SwipeRefreshLayout off while dragging and back on when the touch ends or
 * is cancelled.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveChannelList;
import com.zendeza.zhuyitai.bean.ActiveChannelReceive;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.ImageBannerHolder;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActiveChannelListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and mapped to layouts in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_COLUMN = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    private static final int VIEW_TYPE_COMPANY = 4;
    /**
     * Channels shown at positions 1 to n; appendChannels adds into this same list object.
     */
    private List<ActiveChannelList> channels;
    // 所有的焦点图
    private List<ConvenientBanner> banners = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the activity reachable; click handlers and size
     * calculations read it through get().
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    /**
     * Public lists read on every header bind; assigning a new list here takes effect the next time
     * the header is bound.
     */
    public List<ActiveChannelReceive.BodyBean.AdvertBean> topAdverts;
    public List<ActiveChannelReceive.BodyBean.ActiveBean> hotActives;
    public List<ActiveChannelReceive.BodyBean.AdvertBean> bannerAdverts;
    public List<ActiveChannelReceive.BodyBean.NewsBean> newsList;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Created by the first bindHotPager that has items; later header binds pass hotActives to it
     * through setItems instead of building a new adapter.
     */
    private ActiveHotAdapter hotAdapter;
    private ActiveVideoAdapter videoAdapter;
    /**
     * Becomes true once the hot pager has an adapter. It stays false while hotActives is null or
     * empty, so a later bind tries again.
     */
    private boolean hotAdapterReady = false;
    /**
     * Same rule for the playback video pager and videoAdapter.
     */
    private boolean videoAdapterReady = false;
    /**
     * Tags for the footer slots, read in order into at most twelve slots; set from outside, since
     * the constructor does not take it.
     */
    public List<ActiveChannelReceive.BodyBean.FootTagBean> footTags;
    private ActiveChannelReceive.BodyBean.PlaybackColumnBean playbackColumn;
    /**
     * Set by bindEvaluation to the header's marquee and returned by getMarqueeView.
     */
    private MarqueeView marqueeView;
    private ActiveChannelReceive.BodyBean.EvaluateColumnBean evaluateColumn;
    private ActiveChannelReceive.BodyBean.HzmtColumnBean companyColumn;

    /**
     * Stores each argument as given; the inflater comes from the activity, which is itself kept
     * only through a weak reference.
     */
    public ActiveChannelListRecyclerAdapter(Activity context, List<ActiveChannelReceive.BodyBean.AdvertBean> topAdverts, List<ActiveChannelReceive.BodyBean.ActiveBean> hotActives, List<ActiveChannelReceive.BodyBean.AdvertBean> bannerAdverts, List<ActiveChannelReceive.BodyBean.NewsBean> newsList, List<ActiveChannelList> channels, ActiveChannelReceive.BodyBean.PlaybackColumnBean playbackColumn, ActiveChannelReceive.BodyBean.EvaluateColumnBean evaluateColumn, ActiveChannelReceive.BodyBean.HzmtColumnBean companyColumn, SwipeRefreshLayout refreshLayout) {
        inflater = LayoutInflater.from(context);
        activityRef = new WeakReference<>(context);
        this.topAdverts = topAdverts;
        this.hotActives = hotActives;
        this.bannerAdverts = bannerAdverts;
        this.newsList = newsList;
        this.channels = channels;
        this.playbackColumn = playbackColumn;
        this.evaluateColumn = evaluateColumn;
        this.companyColumn = companyColumn;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Records a banner only once; the contains check keeps duplicates out if the same view is
     * added again.
     */
    private void addBanner(ConvenientBanner banner) {
        if (banners == null) {
            banners = new ArrayList<>();
        }
        if (!banners.contains(banner)) {
            banners.add(banner);
        }
    }

    /**
     * 数量超过 9999 时以“万”为单位显示
     */
    private String formatCount(int count) {
        // Values up to 9999 come back unchanged, so 9999 gives "9999".
        String text = String.valueOf(count);
        if (count <= 9999) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text);
        // Drops the last three digits: 12345 becomes "12" and 123456 becomes "123".
        builder.delete(text.length() - 3, text.length());
        // A trailing zero is removed instead of shown as ".0", so 10000 becomes "10", then "1",
        // then "1万". Otherwise a point goes before the last digit, so 12345 gives "1.2万". Digits
        // are cut, not rounded, so 12999 also gives "1.2万".
        if ('0' == builder.charAt(builder.length() - 1)) {
            builder.deleteCharAt(builder.length() - 1);
        } else {
            builder.insert(builder.length() - 1, '.');
        }
        return builder.append("万").toString();
    }

    /**
     * Returns the live list of every banner set up so far, not a copy.
     */
    public List<ConvenientBanner> getBanners() {
        return banners;
    }

    public MarqueeView getMarqueeView() {
        return marqueeView;
    }

    /**
     * 向广告区域绑定数据
     */
    public void bindAdBanner(ConvenientBanner adBanner, final List<ActiveChannelReceive.BodyBean.AdvertBean> adverts) {
        // Image paths are kept in advert order, so the page index the banner reports maps straight
        // back into adverts in the click listener.
        final List<String> mAdList = new ArrayList<>();
        for (ActiveChannelReceive.BodyBean.AdvertBean advertBean : adverts) {
            mAdList.add(advertBean.pic_path);
        }
        // Height is the screen width minus 30dp, divided by 5.75. On a 1080px screen where
        // dp2px(30) is 90, (1080 - 90) / 5.75 = 172.17, which is cast down to 172.
        adBanner.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 30.0F)) / 5.75);
        adBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageBannerHolder2>() {
                    @Override
                    public ImageBannerHolder2 createHolder() {
                        return new ImageBannerHolder2();
                    }
                }, mAdList)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ActiveChannelReceive.BodyBean.AdvertBean advertBean = adverts.get(position);
                        // Passes the advert's content type, content id, news type, info type and
                        // link to ActivityRouter.openPage.
                        ActivityRouter.openPage(activityRef.get(), advertBean.content_type, advertBean.content_id, advertBean.news_type, advertBean.info_type, advertBean.link_url);
                    }
                });
        // Looping is turned off when there is at most one page.
        if (mAdList.size() <= 1) {
            adBanner.setCanLoop(false);
        }
        // Pages slide with a DepthPageTransformer and turn automatically every 4000 ms.
        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        adBanner.getViewPager().setPageTransformer(true, depthPageTransformer);
        adBanner.startTurning(4000L);
        // Replaces the pager's touch listener, so dragging the banner disables pull-to-refresh
        // until the touch ends.
        bindSwipeToggle(adBanner.getViewPager());
    }


    /**
     * 向头部绑定焦点图数据
     */
    public void bindTopBanner(final HeaderViewHolder holder, final List<ActiveChannelReceive.BodyBean.AdvertBean> adverts) {
        final List<String> mAdList = new ArrayList<>();
        for (ActiveChannelReceive.BodyBean.AdvertBean advertBean : adverts) {
            mAdList.add(advertBean.pic_path);
        }
        // Height is (width - 30dp) / 3.0667 plus 20dp, with the cast applied before the addition.
        // With a 1080px width, dp2px(30) of 90 and dp2px(20) of 60, 990 / 3.0667 = 322.8 becomes
        // 322, and adding 60 gives 382.
        holder.banner.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 30.0F)) / 3.0667) + DisplayUtils.dp2px(activityRef.get(), 20.0F);
        holder.banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageBannerHolder>() {
                    @Override
                    public ImageBannerHolder createHolder() {
                        return new ImageBannerHolder();
                    }
                }, mAdList)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ActiveChannelReceive.BodyBean.AdvertBean advertBean = adverts.get(position);
                        ActivityRouter.openPage(activityRef.get(), advertBean.content_type, advertBean.content_id, advertBean.news_type, advertBean.info_type, advertBean.link_url);
                    }
                });
        // Indicator dots appear only for more than one page; a single page gets looping turned off
        // instead.
        if (mAdList.size() > 1) {
            holder.banner.setPageIndicator(new int[]{R.drawable.indicator_active_grey, R.drawable.indicator_active_blue});
        } else {
            holder.banner.setCanLoop(false);
        }
        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        holder.banner.getViewPager().setPageTransformer(true, depthPageTransformer);
        holder.banner.startTurning(4000L);
        bindSwipeToggle(holder.banner.getViewPager());
    }

    /**
     * 更新数据
     */
    public void updateChannels(List<ActiveChannelList> channels) {
        // A null argument is ignored and the old list stays. Otherwise the new list replaces the
        // old reference and every row is redrawn.
        if (channels != null) {
            this.channels = channels;
            notifyDataSetChanged();
        }
    }

    /**
     * 续加载数据
     */
    public void appendChannels(List<ActiveChannelList> channels) {
        // Requires channels to be non-null. The new items go into the existing list, which may be
        // the very list passed to the constructor.
        int clen = this.channels.size();
        this.channels.addAll(channels);
        // New items start after the header and the old columns. With 3 columns and 2 appended,
        // positions 4 and 5 are inserted and the company row moves from 4 to 6.
        notifyItemRangeInserted(clen + 1, channels.size());
    }

    @Override
    public int getItemCount() {
        // One header plus one company row around the columns: 3 channels give 5 items, and null
        // channels still give 2.
        if (null != channels) {
            return channels.size() + 2;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first; since the count never drops below 2, position 0 is never
        // also the last position.
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        } else {
            // The last position shows the company block; every position between the header and it
            // shows a channel column.
            if (isLastPosition(position)) {
                return VIEW_TYPE_COMPANY;
            } else {
                return VIEW_TYPE_COLUMN;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which block is filled, and each branch reads its data from
        // the fields at bind time.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The top banner is set up only while its pager has no adapter, so a holder keeps the
            // pages from its first bind when it is bound again.
            if (headerHolder.banner.getViewPager().getAdapter() == null) {
                bindTopBanner(headerHolder, topAdverts);
                addBanner(headerHolder.banner);
            }
            // Opens the activity list with no extras.
            headerHolder.textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityRef.get().startActivity(new Intent(activityRef.get(), ActiveListActivity.class));
                }
            });
            // The first bind with items creates the hot adapter; later binds only hand it the
            // current hotActives.
            if (hotAdapterReady && hotAdapter != null) {
                hotAdapter.setItems(hotActives);
            } else {
                bindHotPager(headerHolder.vp, hotActives);
            }
            // The advert banner is hidden for null or empty bannerAdverts; otherwise it is set up
            // once per view, like the top banner.
            if (null == bannerAdverts || bannerAdverts.isEmpty()) {
                headerHolder.bannerAd.setVisibility(View.GONE);
            } else {
                headerHolder.bannerAd.setVisibility(View.VISIBLE);
                if (headerHolder.bannerAd.getViewPager().getAdapter() == null) {
                    bindAdBanner(headerHolder.bannerAd, bannerAdverts);
                    addBanner(headerHolder.bannerAd);
                }
            }
            if (null == newsList || newsList.size() <= 0) {//资讯、访谈加载
                headerHolder.layoutColumnInfo.setVisibility(View.GONE);
            } else {
                headerHolder.layoutColumnInfo.setVisibility(View.VISIBLE);
                // Rows are rebuilt only when their count differs from newsList, so a list of the
                // same size keeps the existing rows and texts.
                if (headerHolder.layoutInfo.getChildCount() == 0 || headerHolder.layoutInfo.getChildCount() != newsList.size()) {
                    headerHolder.layoutInfo.removeAllViews();
                    for (ActiveChannelReceive.BodyBean.NewsBean newsBean : newsList) {
                        // Inflated without attaching, so the row takes layout params from
                        // layoutInfo and is added by addView below.
                        View itemView = inflater.inflate(R.layout.item_active_channel_info_title, headerHolder.layoutInfo, false);
                        PFLightTextView title = itemView.findViewById(R.id.text_title);
                        PFLightTextView time = itemView.findViewById(R.id.text_time);
                        title.setText(newsBean.short_title);
                        DateUtils2.setRelativeTimeText(time, newsBean.start_time);
                        final String url = newsBean.link_url;
                        // Each row opens H5Activity on its own news link, captured per row, with
                        // the share extra set.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activityRef.get(), H5Activity.class);
                                intent.putExtra("h5_url", url);
                                intent.putExtra("has_share", "share");
                                activityRef.get().startActivity(intent);
                            }
                        });
                        headerHolder.layoutInfo.addView(itemView);
                    }
                }
            }
            // Playback and evaluation blocks are filled separately, and each hides itself when its
            // data is missing.
            bindPlayback(headerHolder);
            bindEvaluation(headerHolder);

        } else if (holder instanceof ColumnViewHolder) {
            final ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
            // Position 1 maps to channel 0 because the header takes position 0.
            ActiveChannelList bean = channels.get(position - 1);
            final String columnName = bean.column_name;
            columnHolder.textTitle.setText(columnName);
            columnHolder.textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), ActiveListActivity.class);
                    intent.putExtra("categoryName", columnName);
                    activityRef.get().startActivity(intent);
                }
            });
            // The grid is emptied and refilled on every bind, with one inflated cell per activity
            // in activeList.
            columnHolder.gridLayout.removeAllViews();
            for (ActiveChannelReceive.BodyBean.ActiveBean active : bean.activeList) {
                View view = inflater.inflate(R.layout.item_active_channel_grid_item, columnHolder.gridLayout, false);
                // Two cells per row: (1080 - 60) / 2 = 510 px on a 1080px screen where dp2px(20)
                // is 60.
                int itemWidth = (int) ((DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 20.0F)) / 2.0);
                view.getLayoutParams().width = itemWidth;
                // A plain object used only to bind the cell's views; it is not a RecyclerView
                // holder.
                ActiveViewHolder activeHolder = new ActiveViewHolder(view);
                bindActive(activeHolder, active, view);
                columnHolder.gridLayout.addView(view);
            }
            if (bean.advertList == null || bean.advertList.isEmpty()) {
                columnHolder.bannerAd.setVisibility(View.GONE);
            } else {
                columnHolder.bannerAd.setVisibility(View.VISIBLE);
                // Column adverts are set up only on the first bind of this holder.
                if (columnHolder.bannerAd.getViewPager().getAdapter() == null) {
                    bindAdBanner(columnHolder.bannerAd, bean.advertList);
                    addBanner(columnHolder.bannerAd);
                }
            }
            // Keeps this holder from being reused for another position, so its once-only advert
            // banner always belongs to the same column.
            columnHolder.setIsRecyclable(false);
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // With no tags, the title and all three rows are hidden.
            if (footTags == null || footTags.isEmpty()) {
                footerHolder.title.setVisibility(View.GONE);
                footerHolder.line1.setVisibility(View.GONE);
                footerHolder.line2.setVisibility(View.GONE);
                footerHolder.line3.setVisibility(View.GONE);
            } else {
                footerHolder.title.setVisibility(View.VISIBLE);
                footerHolder.line1.setVisibility(View.VISIBLE);
                footerHolder.line2.setVisibility(View.VISIBLE);
                footerHolder.line3.setVisibility(View.VISIBLE);
            }
            // Walks the twelve slots; slots at or beyond the size of footTags are left untouched.
            for (int i = 0; i < footerHolder.layouts.length; i++) {
                if (footTags.size() > i) {
                    ActiveChannelReceive.BodyBean.FootTagBean footTagBean = footTags.get(i);
                    ImageLoader.loadImage(footerHolder.images[i], footTagBean.img);
                    footerHolder.tags[i].setText(footTagBean.tag_name);
                    // Captured per slot. A click with empty params does nothing; otherwise it
                    // opens the activity list with params as tagId.
                    final String params = footTagBean.params;
                    footerHolder.layouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(params)) {
                                Intent intent = new Intent(activityRef.get(), ActiveListActivity.class);
                                intent.putExtra("tagId", params);
                                activityRef.get().startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof CompanyHolder) {
            CompanyHolder companyHolder = (CompanyHolder) holder;
            // Without company data the container turns INVISIBLE, which keeps its space, while the
            // grid is removed from the layout.
            if (companyColumn == null || companyColumn.companys == null || companyColumn.companys.isEmpty()) {
                companyHolder.container.setVisibility(View.INVISIBLE);
                companyHolder.gridLayout.setVisibility(View.GONE);
            } else {
                companyHolder.container.setVisibility(View.VISIBLE);
                companyHolder.gridLayout.setVisibility(View.VISIBLE);
                // An empty title leaves the text already in the layout.
                if (!TextUtils.isEmpty(companyColumn.title)) {
                    companyHolder.textTitle.setText(companyColumn.title);
                }
                companyHolder.gridLayout.removeAllViews();
                for (ActiveChannelReceive.BodyBean.HzmtColumnBean.CompanysBean companysBean : companyColumn.companys) {
                    View imageView = inflater.inflate(R.layout.item_active_channel_company_image, companyHolder.gridLayout, false);
                    // Three logos per row: (1080 - 45) / 3 = 345 px on a 1080px screen where
                    // dp2px(15) is 45.
                    int itemWidth = (int) ((DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 15.0F)) / 3.0);
                    imageView.getLayoutParams().width = itemWidth;
                    SimpleDraweeView image = imageView.findViewById(R.id.image);
                    ImageLoader.loadImage(image, companysBean.picUrl);
                    final String url = companysBean.linkUrl;
                    // Each logo opens its company link in H5Activity with the share extra set.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), H5Activity.class);
                            intent.putExtra("h5_url", url);
                            intent.putExtra("has_share", "share");
                            activityRef.get().startActivity(intent);
                        }
                    });
                    companyHolder.gridLayout.addView(imageView);
                }
            }
        }
    }

    private void bindHotPager(ViewPager viewPager, final List<ActiveChannelReceive.BodyBean.ActiveBean> items) {
        // A null pager is ignored; a null or empty list hides the pager and leaves the ready flag
        // false.
        if (viewPager != null) {
            if (items != null && items.size() > 0) {
                View item = inflater.inflate(R.layout.item_active_channel_hot_item, viewPager, false);
                // measure(0, 0) uses UNSPECIFIED specs, which gives the item's natural height; the
                // pager's height is then set to that value.
                item.measure(0, 0);
                viewPager.getLayoutParams().height = item.getMeasuredHeight();
                viewPager.setVisibility(View.VISIBLE);
                // The new adapter is kept in hotAdapter in the same expression, so later binds can
                // update it.
                viewPager.setAdapter(hotAdapter = new ActiveHotAdapter(activityRef.get(), items));
                viewPager.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 15.0F));
                viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // With a single item, move events are consumed before reaching the pager,
                        // so it cannot be dragged and the refresh layout's enabled state is left
                        // as it was.
                        if (items.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        // Dragging turns pull-to-refresh off; lifting the finger or a cancel turns
                        // it back on.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                refreshLayout.setEnabled(true);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                refreshLayout.setEnabled(false);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                refreshLayout.setEnabled(true);
                                break;
                        }
                        // The pager handles the event here and its result is returned, so a true
                        // result stops the view from handling it a second time.
                        return viewPager.onTouchEvent(event);
                    }
                });
                // From now on, header binds call setItems instead of coming back here.
                hotAdapterReady = true;
            } else {
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    private void bindPlayback(HeaderViewHolder holder) {
        // The video block is hidden when the playback column or its actives are null or empty.
        if (playbackColumn == null || playbackColumn.actives == null || playbackColumn.actives.isEmpty()) {
            holder.layoutVideo.setVisibility(View.GONE);
        } else {
            holder.layoutVideo.setVisibility(View.VISIBLE);
            // An empty title leaves the text already in the view.
            if (!TextUtils.isEmpty(playbackColumn.title)) {
                holder.textTitle.setText(playbackColumn.title);
            }
            // The "more" link shows only when there is a URL; when hidden it is INVISIBLE, so it
            // keeps its space.
            if (!TextUtils.isEmpty(playbackColumn.moreLinkUrl)) {
                final String moreUrl = playbackColumn.moreLinkUrl;
                holder.textMoreVideo.setVisibility(View.VISIBLE);
                holder.textMoreVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", moreUrl);
                        intent.putExtra("has_share", "share");
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                holder.textMoreVideo.setVisibility(View.INVISIBLE);
            }
            // The first bind builds the video pager; later binds give the current actives to the
            // existing adapter.
            if (videoAdapterReady && videoAdapter != null) {
                videoAdapter.setActives(playbackColumn.actives);
            } else {
                bindVideoPager(holder.vpVideo, playbackColumn.actives);
            }
        }
    }

    private void bindEvaluation(HeaderViewHolder holder) {
        // The evaluation block is hidden when the column or its evaluates list is null or empty.
        if (evaluateColumn == null || evaluateColumn.evaluates == null || evaluateColumn.evaluates.isEmpty()) {
            holder.layoutEvaluation.setVisibility(View.GONE);
        } else {
            holder.layoutEvaluation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(evaluateColumn.title)) {
                holder.textTitleEva.setText(evaluateColumn.title);
            }
            if (!TextUtils.isEmpty(evaluateColumn.moreLinkUrl)) {
                final String moreUrl = evaluateColumn.moreLinkUrl;
                holder.textMoreEva.setVisibility(View.VISIBLE);
                holder.textMoreEva.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", moreUrl);
                        intent.putExtra("has_share", "share");
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                holder.textMoreEva.setVisibility(View.INVISIBLE);
            }
            // Stored so getMarqueeView can return it to callers.
            marqueeView = holder.marquee;
            // A sample row is measured once for its natural height. getScrollStep turns that
            // height into showHeight, and setupFourItems receives showHeight + 1 and showHeight.
            View itemView = inflater.inflate(R.layout.item_active_channel_evaluation, marqueeView, false);
            itemView.measure(0, 0);
            final int itemHeight = itemView.getMeasuredHeight();
            int showHeight = DisplayUtils.getScrollStep(activityRef.get(), itemHeight);
            marqueeView.setupFourItems(showHeight + 1, showHeight, evaluateColumn.evaluates, new MarqueeView.PageLoader() {
                @Override
                public void loadItem(int curPos) {
                    // Called by the marquee with an index into evaluates; each call inflates a new
                    // row and adds it to the marquee.
                    ActiveChannelReceive.BodyBean.EvaluateColumnBean.EvaluatesBean evaluate = evaluateColumn.evaluates.get(curPos);
                    View itemView = inflater.inflate(R.layout.item_active_channel_evaluation, marqueeView, false);
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    // Every row is forced to the measured sample height so all rows match.
                    params.height = itemHeight;
                    ImageView video = itemView.findViewById(R.id.image_video);
                    PFLightTextView title = itemView.findViewById(R.id.text_title);
                    PFLightTextView time = itemView.findViewById(R.id.text_time);
                    title.setText(evaluate.content);
                    time.setText("评价于" + evaluate.createDate);
                    // 类型为 2 时显示视频图标
                    if ("2".equals(evaluate.evaluateType)) {
                        video.setVisibility(View.VISIBLE);
                    } else {
                        video.setVisibility(View.GONE);
                    }
                    // Captured per row; a click opens this evaluation's detail link in H5Activity
                    // with the share extra set.
                    final String detailUrl = evaluate.detailUrl;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activityRef.get(), H5Activity.class);
                            intent.putExtra("h5_url", detailUrl);
                            intent.putExtra("has_share", "share");
                            activityRef.get().startActivity(intent);
                        }
                    });
                    if (marqueeView != null) {
                        marqueeView.addView(itemView);
                    }
                }
            });
        }
    }

    private void bindVideoPager(ViewPager viewPager, final List<ActiveChannelReceive.BodyBean.PlaybackColumnBean.ActivesBean> items) {
        // Follows the same rules as bindHotPager, applied to the playback pager with
        // ActiveVideoAdapter.
        if (viewPager != null) {
            if (items != null && items.size() > 0) {
                View item = inflater.inflate(R.layout.item_active_channel_video_item, viewPager, false);
                item.measure(0, 0);
                viewPager.getLayoutParams().height = item.getMeasuredHeight();
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setAdapter(videoAdapter = new ActiveVideoAdapter(activityRef.get(), items));
                viewPager.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 15.0F));
                viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A single video cannot be dragged, for the same reason as in the hot
                        // pager.
                        if (items.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                refreshLayout.setEnabled(true);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                refreshLayout.setEnabled(false);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                refreshLayout.setEnabled(true);
                                break;
                        }
                        return viewPager.onTouchEvent(event);
                    }
                });
                // Later header binds then pass actives through setActives.
                videoAdapterReady = true;
            } else {
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    private void bindActive(ActiveViewHolder holder, ActiveChannelReceive.BodyBean.ActiveBean active, View view) {
        // Fills one activity cell with its image, short title, city and start date formatted by
        // formatDotDateSafe.
        ImageLoader.loadImage(holder.image, active.pic_path);
        holder.textTitle.setText(active.short_title);
        holder.textSpot.setText(active.hold_city);
        holder.textTime.setText(DateUtils2.formatDotDateSafe(active.hold_start_time));
        // 3：活动结束
        if ("3".equals(active.enroll_status)) {
            holder.textEnd.setVisibility(View.VISIBLE);
        } else {
            holder.textEnd.setVisibility(View.GONE);
        }

        // Captured for the click, which opens ActiveDetailActivity with this value as activeId.
        final String contentId = active.content_id;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                intent.putExtra("activeId", contentId);
                activityRef.get().startActivity(intent);
            }
        });
    }

    /**
     * Maps an info type string to a detail screen: "5", "6", "7", "8" and "1" each have their own
     * activity, and any other value, null included, opens InfoH5Activity. Every screen receives
     * infoId.
     */
    private void setInfoClickListener(View view, final String type, final String infoId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("5".equals(type)) {//条转专访资讯详情
                    Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("6".equals(type)) {//跳转图集资讯详情，
                    Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("7".equals(type)) {//跳转设计工具资讯详情
                    Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("8".equals(type)) {//跳转标准资讯详情界面
                    Intent intent = new Intent(activityRef.get(), StandardDetailActivity.class);
                    intent.putExtra("infoId", infoId);
                    activityRef.get().startActivity(intent);
                } else if ("1".equals(type)) {//跳转资讯详情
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
     * The header sits only at position 0.
     */
    private boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * True only for the company row; it depends on getItemCount, so it moves as channels grow.
     */
    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null is returned for any view type not listed below.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == VIEW_TYPE_HEADER) {
            // Inflated with the parent but not attached, because RecyclerView adds the view
            // itself.
            view = inflater.inflate(R.layout.item_active_channel_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_COLUMN) {
            view = inflater.inflate(R.layout.item_active_channel_grid_layout, parent, false);
            holder = new ColumnViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            view = inflater.inflate(R.layout.item_active_channel_footer, parent, false);
            holder = new FooterHolder(view);
        } else if (viewType == VIEW_TYPE_COMPANY) {
            view = inflater.inflate(R.layout.item_active_channel_foot_layout, parent, false);
            holder = new CompanyHolder(view);
        }
        return holder;
    }

    /**
     * Banner pagers get the same refresh toggling as the hot and video pagers, without the
     * single-item lock.
     */
    private void bindSwipeToggle(final ViewPager pager) {
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                }
                return pager.onTouchEvent(event);
            }
        });
    }

    /**
     * header
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.text_more)
        PFLightTextView textMore;
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.banner_ad)
        ConvenientBanner bannerAd;
        @BindView(R.id.layout_column_info)
        RelativeLayout layoutColumnInfo;
        @BindView(R.id.layout_info)
        LinearLayout layoutInfo;
        @BindView(R.id.layout_video)
        LinearLayout layoutVideo;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_more_video)
        PFLightTextView textMoreVideo;
        @BindView(R.id.vp_video)
        ViewPager vpVideo;
        @BindView(R.id.layout_evaluation)
        LinearLayout layoutEvaluation;
        @BindView(R.id.text_title_eva)
        PFLightTextView textTitleEva;
        @BindView(R.id.text_more_eva)
        PFLightTextView textMoreEva;
        @BindView(R.id.marquee)
        MarqueeView marquee;

        /**
         * ButterKnife fills the annotated fields from itemView and throws if a required view is
         * missing.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * column
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_more)
        PFLightTextView textMore;
        @BindView(R.id.grid_layout)
        GridLayout gridLayout;
        @BindView(R.id.banner_ad)
        ConvenientBanner bannerAd;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Built by hand for each grid cell in a column, binding that cell's five views.
     */
    class ActiveViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_spot)
        PFLightTextView textSpot;
        @BindView(R.id.text_end)
        PFLightTextView textEnd;

        public ActiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_1)
        LinearLayout line1;
        @BindView(R.id.line_2)
        LinearLayout line2;
        @BindView(R.id.line_3)
        LinearLayout line3;
        @BindView(R.id.image_1)
        SimpleDraweeView image1;
        @BindView(R.id.tag_1)
        PFLightTextView tag1;
        @BindView(R.id.layout_1)
        FrameLayout layout1;
        @BindView(R.id.image_2)
        SimpleDraweeView image2;
        @BindView(R.id.tag_2)
        PFLightTextView tag2;
        @BindView(R.id.layout_2)
        FrameLayout layout2;
        @BindView(R.id.image_3)
        SimpleDraweeView image3;
        @BindView(R.id.tag_3)
        PFLightTextView tag3;
        @BindView(R.id.layout_3)
        FrameLayout layout3;
        @BindView(R.id.image_4)
        SimpleDraweeView image4;
        @BindView(R.id.tag_4)
        PFLightTextView tag4;
        @BindView(R.id.layout_4)
        FrameLayout layout4;
        @BindView(R.id.image_5)
        SimpleDraweeView image5;
        @BindView(R.id.tag_5)
        PFLightTextView tag5;
        @BindView(R.id.layout_5)
        FrameLayout layout5;
        @BindView(R.id.image_6)
        SimpleDraweeView image6;
        @BindView(R.id.tag_6)
        PFLightTextView tag6;
        @BindView(R.id.layout_6)
        FrameLayout layout6;
        @BindView(R.id.image_7)
        SimpleDraweeView image7;
        @BindView(R.id.tag_7)
        PFLightTextView tag7;
        @BindView(R.id.layout_7)
        FrameLayout layout7;
        @BindView(R.id.image_8)
        SimpleDraweeView image8;
        @BindView(R.id.tag_8)
        PFLightTextView tag8;
        @BindView(R.id.layout_8)
        FrameLayout layout8;
        @BindView(R.id.image_9)
        SimpleDraweeView image9;
        @BindView(R.id.tag_9)
        PFLightTextView tag9;
        @BindView(R.id.layout_9)
        FrameLayout layout9;
        @BindView(R.id.image_10)
        SimpleDraweeView image10;
        @BindView(R.id.tag_10)
        PFLightTextView tag10;
        @BindView(R.id.layout_10)
        FrameLayout layout10;
        @BindView(R.id.image_11)
        SimpleDraweeView image11;
        @BindView(R.id.tag_11)
        PFLightTextView tag11;
        @BindView(R.id.layout_11)
        FrameLayout layout11;
        @BindView(R.id.image_12)
        SimpleDraweeView image12;
        @BindView(R.id.tag_12)
        PFLightTextView tag12;
        @BindView(R.id.layout_12)
        FrameLayout layout12;
        @BindView(R.id.title)
        PFLightTextView title;
        /**
         * Filled in the constructor after binding.
         */
        FrameLayout[] layouts;
        SimpleDraweeView[] images = new SimpleDraweeView[]{image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, image11, image12};
        PFLightTextView[] tags = new PFLightTextView[]{tag1, tag2, tag3, tag4, tag5, tag6, tag7, tag8, tag9, tag10, tag11, tag12};

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The arrays are built after ButterKnife.bind because field initializers run before
            // the constructor body, while the bound fields are still null; index i holds slot i +
            // 1.
            layouts = new FrameLayout[]{layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11, layout12};
            images = new SimpleDraweeView[]{image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, image11, image12};
            tags = new PFLightTextView[]{tag1, tag2, tag3, tag4, tag5, tag6, tag7, tag8, tag9, tag10, tag11, tag12};
        }
    }

    /**
     * Holder for the last row: the container, the title and the grid of company logos.
     */
    class CompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.grid_layout)
        GridLayout gridLayout;

        public CompanyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
