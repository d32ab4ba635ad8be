/*
 * Feeds a RecyclerView for the activity channel screen from a list of ActiveChannel items,
 * choosing each row's layout from the item's data_type and forcing position 0 to be the header.
 * getItemViewType picks a type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the views. Its click handlers open detail screens or route adverts
 * through ActivityRouter. The header banner's pager shares touches with the SwipeRefreshLayout,
 * and its touch listener switches refreshing off while the pager is dragged. Two flags, hotBound
 * and firstBottomAd, carry state across bind calls and are never reset by this class.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveChannel;
import com.zendeza.zhuyitai.bean.ActiveChannelReceive;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.MemberIntroActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.QrCodeDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：活动页面recycle
 */
public class ActiveChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1; // 顶部类型
    private static final int TYPE_HOT = 2; // 热门活动类型
    private static final int TYPE_COLUMN_TITLE = 3; // 栏目标头类型
    private static final int TYPE_COLUMN_AD = 4; // 中间栏目广告类型
    private static final int TYPE_SINGLE = 5; // 单个活动类型
    private static final int TYPE_DOUBLE = 6; // 两个活动类型
    private static final int TYPE_RECOMMEND_TITLE = 7; // 为您推荐标头类型
    private static final int TYPE_INFO = 8; // 资讯内容类型
    private static final int TYPE_BOTTOM_AD = 9; // 底部广告类型
    private static final int TYPE_BOTTOM_SPACE = 10; // 底部空白类型

    /**
     * Backing list, kept by reference rather than copied, so appendData also grows the list handed
     * to the constructor or setData. When it is null, getItemCount reports zero items, but
     * appendData requires it to be non-null.
     */
    private List<ActiveChannel> channels;

    /**
     * Pull-to-refresh container whose enabled state bindPagerTouch toggles; it must be non-null
     * once a header is bound and its pager is touched.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Banner of the most recently bound header, exposed through getBanner; null until bindBanner
     * has run.
     */
    private ConvenientBanner banner;

    /**
     * Held weakly so the adapter does not keep the activity alive; every click handler calls get()
     * at click time.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;

    /**
     * Set after the first hot row is filled and never cleared here, so setData does not make the
     * hot row refill.
     */
    private boolean hotBound = false; // 是否已经绑定了热门item
    /**
     * True until the first bottom advert is bound; that bind alone shows its top spacer.
     */
    private boolean firstBottomAd = true;

    /**
     * Takes the inflater from the activity and keeps channels as given; nothing is bound until the
     * RecyclerView asks for views.
     */
    public ActiveChannelRecyclerAdapter(Activity activity, List<ActiveChannel> channels,
                                        SwipeRefreshLayout refreshLayout) {

        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.refreshLayout = refreshLayout;

        this.channels = channels;

    }

    /**
     * 绑定点击事件，解决滑动冲突
     */
    private void bindPagerTouch(final ViewPager pager) {
        // A plain touch listener, not an interceptor: it reacts to each raw event and then passes
        // it to the pager itself.
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    // While the finger moves across the banner, the refresh layout is disabled, so
                    // a sideways swipe with some vertical drift is not taken as a pull-to-refresh.
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        break;
                    // Lifting the finger or a cancelled gesture both restore refreshing; without
                    // the CANCEL case, a gesture taken over by a parent would leave refresh
                    // disabled.
                    case MotionEvent.ACTION_UP:
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                }

                // Every event is handed straight to the pager's onTouchEvent, and its result is
                // returned as the listener's result.
                return pager.onTouchEvent(event);
            }
        });
    }

    /**
     * 格式化查看次数
     */
    private String formatCount(int count) {

        String countStr = String.valueOf(count);

        // Counts up to 9999 are shown as plain digits, e.g. 9876 gives "9876"; negative values
        // also fall here.
        if (count <= 9999) {

            return countStr;

        } else {

            StringBuilder sb = new StringBuilder(countStr);

            // Dropping the last three digits leaves the count in thousands: 12345 becomes "12",
            // 100000 becomes "100". Digits are cut, not rounded, so 19999 gives "19" and 10500
            // gives "10".
            sb.delete(countStr.length() - 3, countStr.length());

            // A trailing zero means no decimal is needed: "10" becomes "1" (10000 gives "1万") and
            // "100" becomes "10" (100000 gives "10万").
            if ('0' == sb.charAt(sb.length() - 1)) {

                sb.deleteCharAt(sb.length() - 1);

            } else {

                // Otherwise the last digit becomes one decimal place in units of ten thousand:
                // "12" becomes "1.2", so 12345 gives "1.2万" and 123456 gives "12.3万".
                sb.insert(sb.length() - 1, '.');
            }

            sb.append("万");

            return sb.toString();
        }
    }

    /**
     * Sets up the header's ConvenientBanner from channel.banner. It builds the image URL list,
     * sizes the banner, installs pages and click routing, and chooses either an indicator or no
     * looping. It then adds a depth transform, starts auto-turning and hooks the touch listener.
     * channel.banner must be non-null; onBindViewHolder calls this only while the pager has no
     * adapter.
     */
    public void bindBanner(HeaderViewHolder holder, final ActiveChannel channel) {

        List<String> imageUrls = new ArrayList<>();

        // URLs are collected in list order, so page index n maps back to channel.banner.get(n) in
        // the click handler.
        for (ActiveChannelReceive.BodyBean.AdvertBean advert : channel.banner) {
            imageUrls.add(advert.pic_path);
        }

        ViewGroup.LayoutParams layoutParams = holder.banner.getLayoutParams();
        // Height is screen width divided by 3.125; e.g. a width of 1080 px gives 345 after the
        // cast truncates 345.6. The existing params object is changed in place.
        layoutParams.height = (int) (DisplayUtils.getScreenWidth(activityRef.get()) / 3.125);

        holder.banner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
            @Override
            public ImageBannerHolder2 createHolder() {
                return new ImageBannerHolder2();
            }
        }, imageUrls).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Looks up the advert by the clicked page position, reading the channel captured
                // when the banner was bound rather than the current list.
                ActiveChannelReceive.BodyBean.AdvertBean advert = channel.banner.get(position);

                ActivityRouter.openPage(activityRef.get(), advert.content_type, advert.content_id,
                        advert.news_type, advert.info_type, advert.link_url);
            }
        });

        // Dots appear only with two or more images; a single image, or none, disables looping
        // instead of showing an indicator.
        if (imageUrls.size() > 1) {
            holder.banner.setPageIndicator(new int[]{
                    R.drawable.ic_dot_transparent, R.drawable.ic_dot_white});

        } else {

            holder.banner.setCanLoop(false);
        }

        DepthPageTransformer transformer = new DepthPageTransformer();
        holder.banner.getViewPager().setPageTransformer(true, transformer);

        // Auto-turns pages every 4000 ms.
        holder.banner.startTurning(4000);

        bindPagerTouch(holder.banner.getViewPager());

        // Remembered for getBanner; a later header bind overwrites it only if that bind reaches
        // this method.
        banner = holder.banner;
    }

    /**
     * Replaces the list reference and redraws everything; a null argument is ignored and leaves
     * the current rows. The hotBound and firstBottomAd flags keep their values across this call.
     */
    public void setData(List<ActiveChannel> data) {

        if (data != null) {
            channels = data;
            notifyDataSetChanged();
        }

    }

    /**
     * Adds rows to the end of the current list and notifies only the inserted range; e.g. 20
     * existing rows plus 10 new ones inserts positions 20 to 29. Requires a non-null current list
     * and argument; an empty argument inserts nothing.
     */
    public void appendData(List<ActiveChannel> data) {

        // Size must be read before addAll so it marks where the new rows begin.
        int oldSize = channels.size();
        channels.addAll(data);
        notifyItemRangeInserted(oldSize, data.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return channels != null ? channels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header whatever its data_type, so bindBanner reads the first entry's
        // banner list.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }

        // data_type values 1 to 9 map one-to-one onto the type constants of the same number; e.g.
        // 6 gives TYPE_DOUBLE.
        switch (channels.get(position).data_type) {

            case 1:
                return TYPE_HEADER;

            case 2:
                return TYPE_HOT;

            case 3:
                return TYPE_COLUMN_TITLE;

            case 4:
                return TYPE_COLUMN_AD;

            case 5:
                return TYPE_SINGLE;

            case 6:
                return TYPE_DOUBLE;

            case 7:
                return TYPE_RECOMMEND_TITLE;

            case 8:
                return TYPE_INFO;

            case 9:
                return TYPE_BOTTOM_AD;

        }

        // Any other data_type, such as 0 or 10, falls through to the bottom space row.
        return TYPE_BOTTOM_SPACE;
    }

    /**
     * 是否是顶部位置
     */
    private boolean isHeaderPosition(int position) {

        return position == 0;
    }

    /**
     * Dispatches on the holder's class rather than on the view type, then fills it from
     * channels.get(position). Holders without a branch here, the recommend title and bottom space
     * rows, keep their inflated layout unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // 只有第一次绑定数据
            if (headerViewHolder.banner.getViewPager().getAdapter() == null) {

                // The adapter-null check stops a rebind from rebuilding the pages and touch
                // listener each time the header scrolls back into view.
                bindBanner(headerViewHolder, channels.get(position));
            }

            // Icon click handlers are set on every bind, replacing the previous ones, and each
            // resolves the activity only when tapped.
            headerViewHolder.layoutIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activityRef.get().startActivity(new Intent(activityRef.get(), MemberIntroActivity.class));
                }
            });

            headerViewHolder.layoutIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activityRef.get().startActivity(new Intent(activityRef.get(), ActiveListActivity.class));
                }
            });

            headerViewHolder.layoutIcon3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QrCodeDialog dialog = new QrCodeDialog(activityRef.get(), "");
                    dialog.show();

                }
            });

        } else if (holder instanceof HotViewHolder) {
            // Only the first HotViewHolder bind fills anything; once hotBound is true, later binds
            // leave the passed holder as it already is.
            if (!hotBound) {


                HotViewHolder hotViewHolder = (HotViewHolder) holder;

                // The hot row's entries come from this channel's hot_actives list, which must be
                // non-null.
                final ActiveChannel channel = channels.get(position);

                hotViewHolder.textMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activityRef.get().startActivity(new Intent(activityRef.get(), ActiveListActivity.class));
                    }
                });


                // All four slots are hidden first and then revealed one by one, so with two hot
                // actives, for example, slots 1 and 2 show while 3 and 4 stay gone.
                hotViewHolder.layout1.setVisibility(View.GONE);
                hotViewHolder.layout2.setVisibility(View.GONE);
                hotViewHolder.layout3.setVisibility(View.GONE);
                hotViewHolder.layout4.setVisibility(View.GONE);

                // 绑定第一个活动
                if (channel.hot_actives.size() >= 1) {

                    ActiveChannelReceive.BodyBean.ActiveBean active1 = channel.hot_actives.get(0);

                    hotViewHolder.textName1.setText(active1.short_title);
                    // The line reads the dot-formatted start time, four spaces, then the city.
                    hotViewHolder.textTimeSpot1.setText(DateUtils2.formatDotDateSafe(active1.hold_start_time) + "    " + active1.hold_city);

                    hotViewHolder.layout1.setVisibility(View.VISIBLE);

                    // The id is copied into a final local so the click handler opens the detail
                    // page for this entry through the activeId extra.
                    final String active1Id = active1.content_id;
                    hotViewHolder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                            intent.putExtra("activeId", active1Id);
                            activityRef.get().startActivity(intent);
                        }
                    });

                    // 绑定第二个活动
                    if (channel.hot_actives.size() >= 2) {

                        // Each deeper slot is reached only inside the previous size check, so slot
                        // n is filled exactly when the list has at least n entries; entries past
                        // the fourth are ignored.
                        ActiveChannelReceive.BodyBean.ActiveBean active2 = channel.hot_actives.get(1);

                        hotViewHolder.textName2.setText(active2.short_title);
                        hotViewHolder.textTimeSpot2.setText(DateUtils2.formatDotDateSafe(active2.hold_start_time) + "    " + active2.hold_city);

                        hotViewHolder.layout2.setVisibility(View.VISIBLE);

                        final String active2Id = active2.content_id;
                        hotViewHolder.layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                                intent.putExtra("activeId", active2Id);
                                activityRef.get().startActivity(intent);
                            }
                        });

                        // 绑定第三个活动
                        if (channel.hot_actives.size() >= 3) {

                            ActiveChannelReceive.BodyBean.ActiveBean active3 = channel.hot_actives.get(2);

                            hotViewHolder.textName3.setText(active3.short_title);
                            hotViewHolder.textTimeSpot3.setText(DateUtils2.formatDotDateSafe(active3.hold_start_time) + "    " + active3.hold_city);

                            hotViewHolder.layout3.setVisibility(View.VISIBLE);

                            final String active3Id = active3.content_id;
                            hotViewHolder.layout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                                    intent.putExtra("activeId", active3Id);
                                    activityRef.get().startActivity(intent);
                                }
                            });

                            // 绑定第四个活动
                            if (channel.hot_actives.size() >= 4) {

                                ActiveChannelReceive.BodyBean.ActiveBean active4 = channel.hot_actives.get(3);

                                hotViewHolder.textName4.setText(active4.short_title);
                                hotViewHolder.textTimeSpot4.setText(DateUtils2.formatDotDateSafe(active4.hold_start_time) + "    " + active4.hold_city);

                                hotViewHolder.layout4.setVisibility(View.VISIBLE);

                                final String active4Id = active4.content_id;
                                hotViewHolder.layout4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                                        intent.putExtra("activeId", active4Id);
                                        activityRef.get().startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                }

                hotBound = true;
            }
        } else if (holder instanceof SingleHolder) { // 单个活动item

            // Uses the row's first_active, which must be non-null; its content_id becomes the
            // activeId extra for ActiveDetailActivity.
            final ActiveChannelReceive.BodyBean.ActiveBean activeFirst = channels.get(position).first_active;

            SingleHolder singleHolder = (SingleHolder) holder;

            ImageLoader.loadImage(singleHolder.image, activeFirst.pic_path);

            singleHolder.textTitle.setText(activeFirst.short_title);
            singleHolder.textSpot.setText(activeFirst.hold_city);
            singleHolder.textTime.setText(DateUtils2.formatDotDateSafe(activeFirst.hold_start_time));

            final String contentId = activeFirst.content_id;
            singleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                    intent.putExtra("activeId", contentId);
                    activityRef.get().startActivity(intent);
                }
            });

        } else if (holder instanceof DoubleHolder) { // 两个活动item

            // first_active is required; second_active may be null, which hides the right half.
            final ActiveChannelReceive.BodyBean.ActiveBean activeFirst = channels.get(position).first_active;
            final ActiveChannelReceive.BodyBean.ActiveBean activeSecond = channels.get(position).second_active;

            DoubleHolder doubleHolder = (DoubleHolder) holder;

            // 绑定第一个活动
            ImageLoader.loadImage(doubleHolder.image1, activeFirst.pic_path);

            doubleHolder.textTitle1.setText(activeFirst.short_title);
            doubleHolder.textSpot1.setText(activeFirst.hold_city);
            doubleHolder.textTime1.setText(DateUtils2.formatDotDateSafe(activeFirst.hold_start_time));

            final String firstId = activeFirst.content_id;
            doubleHolder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                    intent.putExtra("activeId", firstId);
                    activityRef.get().startActivity(intent);
                }
            });

            // 绑定第二个活动
            if (activeSecond != null) {

                // Visibility is set back to VISIBLE because a recycled holder may still carry GONE
                // from a row with no second active.
                doubleHolder.layout2.setVisibility(View.VISIBLE);

                ImageLoader.loadImage(doubleHolder.image2, activeSecond.pic_path);

                doubleHolder.textTitle2.setText(activeSecond.short_title);
                doubleHolder.textSpot2.setText(activeSecond.hold_city);
                doubleHolder.textTime2.setText(DateUtils2.formatDotDateSafe(activeSecond.hold_start_time));

                final String secondId = activeSecond.content_id;
                doubleHolder.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                        intent.putExtra("activeId", secondId);
                        activityRef.get().startActivity(intent);
                    }
                });

            } else {
                doubleHolder.layout2.setVisibility(View.GONE);
            }

        } else if (holder instanceof InfoHolder) { // 资讯item

            // news must be non-null for this row type; the image, title, abstract and formatted
            // browse count all come from it.
            final ActiveChannelReceive.BodyBean.NewsBean news = channels.get(position).news;

            InfoHolder infoHolder = (InfoHolder) holder;

            ImageLoader.loadImage(infoHolder.image, news.pic_path);
            infoHolder.textTitle.setText(news.short_title);
            infoHolder.textDescribe.setText(news.info_abstract);
            infoHolder.textViews.setText(formatCount(news.total_browse_num));

            // Copied into final locals so the handler uses the values from this bind.
            final String newsType = news.news_type;
            final String contentId = news.content_id;
            infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // news_type chooses the screen: "5", "6", "7", "8" and "1" open their own
                    // activities, and any other value, including null, opens InfoH5Activity. Every
                    // branch passes content_id as the infoId extra.
                    if ("5".equals(newsType)) { // 采访类型

                        Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                        intent.putExtra("infoId", contentId);
                        activityRef.get().startActivity(intent);

                    } else if ("6".equals(newsType)) {//图片类型
                        Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                        intent.putExtra("infoId", contentId);
                        activityRef.get().startActivity(intent);

                    } else if ("7".equals(newsType)) {//设计工具图片集
                        Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                        intent.putExtra("infoId", contentId);
                        activityRef.get().startActivity(intent);

                    } else if ("8".equals(newsType)) {//标准详情
                        Intent intent = new Intent(activityRef.get(), StandardDetailActivity.class);
                        intent.putExtra("infoId", contentId);
                        activityRef.get().startActivity(intent);

                    } else if ("1".equals(newsType)) { //资讯详情
                        Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                        intent.putExtra("infoId", contentId);
                        activityRef.get().startActivity(intent);

                    } else {
                        Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                        intent.putExtra("infoId", contentId);
                        activityRef.get().startActivity(intent);
                    }

                }
            });

        } else if (holder instanceof TitleHolder) { // 标头item

            // Column title rows are adverts: the image comes from advert.pic_path, and a tap hands
            // the advert's content type, ids, news and info types and link to
            // ActivityRouter.openPage.
            final ActiveChannelReceive.BodyBean.AdvertBean advert = channels.get(position).advert;

            TitleHolder titleHolder = (TitleHolder) holder;

            ImageLoader.loadImage(titleHolder.image, advert.pic_path);

            titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPage(activityRef.get(), advert.content_type, advert.content_id, advert.news_type, advert.info_type, advert.link_url);
                }
            });


        } else if (holder instanceof ColumnAdHolder) { // 栏目广告

            // Same routing as the title row, using this row's advert, which must be non-null.
            final ActiveChannelReceive.BodyBean.AdvertBean advert = channels.get(position).advert;

            ColumnAdHolder columnAdHolder = (ColumnAdHolder) holder;

            ImageLoader.loadImage(columnAdHolder.image, advert.pic_path);

            columnAdHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPage(activityRef.get(), advert.content_type, advert.content_id, advert.news_type, advert.info_type, advert.link_url);
                }
            });


        } else if (holder instanceof BottomAdHolder) { // 底部广告

            final ActiveChannelReceive.BodyBean.AdvertBean advert = channels.get(position).advert;

            BottomAdHolder bottomAdHolder = (BottomAdHolder) holder;

            ImageLoader.loadImage(bottomAdHolder.image, advert.pic_path);

            bottomAdHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPage(activityRef.get(), advert.content_type, advert.content_id, advert.news_type, advert.info_type, advert.link_url);
                }
            });

            // firstBottomAd is never set back to true, so only the first bottom-ad bind in the
            // adapter's lifetime shows the top spacer; every later one hides it.
            if (firstBottomAd) {
                bottomAdHolder.topSpace.setVisibility(View.VISIBLE);
                firstBottomAd = false;
            } else {
                bottomAdHolder.topSpace.setVisibility(View.GONE);
            }

            // The bottom spacer shows only when this advert is the last row, e.g. position 29 of
            // 30 items.
            if (position == channels.size() - 1) {
                bottomAdHolder.bottomSpace.setVisibility(View.VISIBLE);
            } else {
                bottomAdHolder.bottomSpace.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Inflates one layout per type, using parent only for layout params and not attaching (false),
     * which leaves adding the view to the RecyclerView. All ten values that getItemViewType
     * returns have a branch, so the trailing null is reached only for other view types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {

            View view = inflater.inflate(R.layout.item_active_channel_header_old, parent, false);
            return new HeaderViewHolder(view);


        } else if (viewType == TYPE_HOT) {

            View view = inflater.inflate(R.layout.item_active_channel_hot, parent, false);
            return new HotViewHolder(view);

        } else if (viewType == TYPE_SINGLE) {

            View view = inflater.inflate(R.layout.item_active_channel_single, parent, false);
            return new SingleHolder(view);

        } else if (viewType == TYPE_DOUBLE) {

            View view = inflater.inflate(R.layout.item_active_channel_double, parent, false);
            return new DoubleHolder(view);

        } else if (viewType == TYPE_INFO) {

            View view = inflater.inflate(R.layout.item_active_channel_info, parent, false);
            return new InfoHolder(view);

        } else if (viewType == TYPE_COLUMN_TITLE) {

            View view = inflater.inflate(R.layout.item_active_channel_column_title, parent, false);
            return new TitleHolder(view);

        } else if (viewType == TYPE_COLUMN_AD) {

            View view = inflater.inflate(R.layout.item_active_channel_column_ad, parent, false);
            return new ColumnAdHolder(view);

        } else if (viewType == TYPE_BOTTOM_AD) {

            View view = inflater.inflate(R.layout.item_active_channel_bottom_ad, parent, false);
            return new BottomAdHolder(view);

        } else if (viewType == TYPE_RECOMMEND_TITLE) {

            View view = inflater.inflate(R.layout.item_active_channel_recommend_title, parent, false);
            return new RecommendTitleHolder(view);

        } else if (viewType == TYPE_BOTTOM_SPACE) {

            View view = inflater.inflate(R.layout.item_active_channel_column_bottom_space, parent, false);
            return new ColumnBottomSpaceHolder(view);
        }

        return null;
    }

    /**
     * Returns the banner saved by the last bindBanner call, or null if no header has been bound
     * yet.
     */
    public ConvenientBanner getBanner() {

        return banner;
    }

    /**
     * Header row holder; ButterKnife.bind in the constructor fills the annotated fields through
     * the matching _ViewBinding class, so they are usable as soon as the holder exists.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        ConvenientBanner banner;

        @BindView(R.id.layout_icon)
        LinearLayout layoutIcon;

        @BindView(R.id.layout_icon_1)
        LinearLayout layoutIcon1; // 会员介绍

        @BindView(R.id.layout_icon_2)
        LinearLayout layoutIcon2; // 活动列表

        @BindView(R.id.layout_icon_3)
        LinearLayout layoutIcon3; // 二维码弹窗

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a 'more' link and four fixed slots, each a container with a name and a time-spot text;
     * the adapter shows or hides the slots.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_more)
        PFLightTextView textMore;

        @BindView(R.id.layout_1)
        LinearLayout layout1;

        @BindView(R.id.text_name_1)
        PFLightTextView textName1;

        @BindView(R.id.text_time_spot_1)
        PFLightTextView textTimeSpot1;

        @BindView(R.id.layout_2)
        LinearLayout layout2;

        @BindView(R.id.text_name_2)
        PFLightTextView textName2;

        @BindView(R.id.text_time_spot_2)
        PFLightTextView textTimeSpot2;

        @BindView(R.id.layout_3)
        LinearLayout layout3;

        @BindView(R.id.text_name_3)
        PFLightTextView textName3;

        @BindView(R.id.text_time_spot_3)
        PFLightTextView textTimeSpot3;

        @BindView(R.id.layout_4)
        LinearLayout layout4;

        @BindView(R.id.text_name_4)
        PFLightTextView textName4;

        @BindView(R.id.text_time_spot_4)
        PFLightTextView textTimeSpot4;


        public HotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds eleven views bound by id: a main image, nine texts and a member image.
     */
    class ActiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        @BindView(R.id.text_place)
        PFLightTextView textPlace;

        @BindView(R.id.text_time)
        PFLightTextView textTime;

        @BindView(R.id.sign_price)
        PFLightTextView signPrice;

        @BindView(R.id.text_price)
        PFLightTextView textPrice;

        @BindView(R.id.tip_price)
        PFLightTextView tipPrice;

        @BindView(R.id.text_count)
        PFLightTextView textCount;

        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;

        @BindView(R.id.text_class)
        PFLightTextView textClass;

        @BindView(R.id.image_member)
        SimpleDraweeView imageMember;


        public ActiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * News row holder whose text_views field shows the browse count produced by formatCount.
     */
    class InfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;

        @BindView(R.id.text_views)
        PFLightTextView textViews;


        public InfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for one activity; the whole itemView is the click target.
     */
    class SingleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        @BindView(R.id.text_spot)
        PFLightTextView textSpot;

        @BindView(R.id.text_time)
        PFLightTextView textTime;


        public SingleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Two-activity row holder; layout1 and layout2 are the click targets, and layout2 is also what
     * hides when the second activity is absent.
     */
    class DoubleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_1)
        SimpleDraweeView image1;

        @BindView(R.id.text_title_1)
        PFLightTextView textTitle1;

        @BindView(R.id.text_spot_1)
        PFLightTextView textSpot1;

        @BindView(R.id.text_time_1)
        PFLightTextView textTime1;

        @BindView(R.id.layout_1)
        LinearLayout layout1;


        @BindView(R.id.image_2)
        SimpleDraweeView image2;

        @BindView(R.id.text_title_2)
        PFLightTextView textTitle2;

        @BindView(R.id.text_spot_2)
        PFLightTextView textSpot2;

        @BindView(R.id.text_time_2)
        PFLightTextView textTime2;

        @BindView(R.id.layout_2)
        LinearLayout layout2;


        public DoubleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Column title row holder with only an image; tapping the row routes through the advert.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Column advert row holder with only an image, routed on tap like the title row.
     */
    class ColumnAdHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        public ColumnAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * topSpace and bottomSpace are plain Views whose visibility marks the first bottom advert and
     * the last row.
     */
    class BottomAdHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.top_space)
        View topSpace;

        @BindView(R.id.bottom_space)
        View bottomSpace;

        public BottomAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * No fields and no bind call: the row shows its inflated layout as it is.
     */
    class RecommendTitleHolder extends RecyclerView.ViewHolder {

        public RecommendTitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used for any data_type outside 1 to 9 below position 0; like the recommend title, it binds
     * nothing.
     */
    class ColumnBottomSpaceHolder extends RecyclerView.ViewHolder {

        public ColumnBottomSpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
