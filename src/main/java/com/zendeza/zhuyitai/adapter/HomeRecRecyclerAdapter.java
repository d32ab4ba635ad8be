/*
 * Drives the home screen's recycler list. Position 0 is a header holding a banner, a headline
 * marquee and a paged entrance grid, and the last position is a blank footer. Each position in
 * between shows one column, and that column's prc_content_type picks its row layout.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder passes each holder
 * class to its own bind method. Several of these methods fill a row only once, guarded by adapter
 * flags or by checking for an existing pager adapter or child views. Row pagers share the
 * swipe-refresh layout, which is switched off while a finger drags so sideways swipes do not start
 * a refresh.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.HomeRecommend;
import com.zendeza.zhuyitai.bean.InfoAd;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.DesignTwoItemHolder;
import com.zendeza.zhuyitai.common.RecImageBannerHolder;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ActiveChannelActivity;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ConstructActivity;
import com.zendeza.zhuyitai.ui.DesignToolActivity;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.MemberIntroActivity;
import com.zendeza.zhuyitai.ui.OperationActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.ui.ReportProcessActivity;
import com.zendeza.zhuyitai.ui.RoomPlanActivity;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.ui.ServiceListActivity;
import com.zendeza.zhuyitai.ui.StandardListActivity;
import com.zendeza.zhuyitai.ui.SupplierChannelActivity;
import com.zendeza.zhuyitai.view.CenteredImageSpan;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HomeRecRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Entrance items for the header grid; bindEntrancePages indexes into this list by page, row
     * and column.
     */
    private List<HomeRecommend.BodyBean.CenterColumnBean> centerColumns;
    private List<HomeRecommend.BodyBean.BannersBean> banners;
    /**
     * Source of the header marquee; its column_contents become the scrolling headline rows.
     */
    private HomeRecommend.BodyBean.ColumnsBean headlineColumn;
    /**
     * One list item per column between the header and the footer: list position p reads
     * columns.get(p - 1).
     */
    private List<HomeRecommend.BodyBean.ColumnsBean> columns;
    /**
     * Scanned by group id in onBindViewHolder to fill the ad image of the topic and design rows.
     */
    private List<InfoAd.DataBean.AdvertListBean> adverts;

    /**
     * Has to stay 0, because onCreateViewHolder tests the header type with the literal viewType ==
     * 0.
     */
    private int headerViewType = 0;
    /**
     * Footer type; it differs from every column type that onCreateViewHolder inflates, so the
     * footer branch is reached only through this value.
     */
    private int footerViewType = 1001;
    /**
     * The dot currently drawn as selected in the entrance indicator strip; onPageSelected swaps
     * its background with the new page's dot.
     */
    private View selectedIndicator;
    /**
     * Set by bindHeadline. Non-null means the headline is already bound, and startMarquee and
     * stopMarquee act on it.
     */
    private MarqueeView marqueeView;
    /**
     * The header banner, kept after bindHeaderBanner so callers can reach it through
     * getConvenientBanner.
     */
    private ConvenientBanner convenientBanner;
    /**
     * Disabled while a pager is dragged and enabled again on release, by bindPagerTouch and by the
     * topic pager's touch listener.
     */
    private SwipeRefreshLayout refreshLayout;
    private boolean isLoaded = false;
    /**
     * Each of these four flags is set by its row's bind method and never reset in this class, so
     * onBindViewHolder builds that row's content only the first time.
     */
    private boolean professorBound = false;
    private boolean serviceBound = false;
    private boolean topicBound = false;
    private boolean designBound = false;

    /**
     * Holds the passed lists by reference without copying them. columns may be null, in which case
     * getItemCount reports an empty list.
     */
    public HomeRecRecyclerAdapter(Activity activity, List<HomeRecommend.BodyBean.CenterColumnBean> centerColumns, List<HomeRecommend.BodyBean.BannersBean> banners, HomeRecommend.BodyBean.ColumnsBean headlines, List<HomeRecommend.BodyBean.ColumnsBean> columns, List<InfoAd.DataBean.AdvertListBean> adverts, SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        inflater = activity.getLayoutInflater();
        this.centerColumns = centerColumns;
        this.banners = banners;
        this.headlineColumn = headlines;
        this.columns = columns;
        this.adverts = adverts;
    }

    /**
     * 格式化浏览次数
     */
    private String formatBrowseCount(int count) {
        // Counts above 9999 become ten-thousands with one decimal: the last three digits are cut
        // and a point goes before the last remaining digit, so 12345 -> "12" -> "1.2万" and 123456
        // -> "12.3万". A trailing zero is dropped instead of kept, so 10000 -> "10" -> "1万" and
        // 100500 -> "100" -> "10万". The digit is truncated, not rounded (19999 -> "1.9万"). Smaller
        // and negative counts are returned unchanged.
        String countText = String.valueOf(count);
        if (count > 9999) {
            StringBuilder sb = new StringBuilder(countText);
            sb.delete(countText.length() - 3, countText.length());
            if ('0' == sb.charAt(sb.length() - 1)) {
                sb.deleteCharAt(sb.length() - 1);
            } else {
                sb.insert(sb.length() - 1, '.');
            }
            countText = sb.append("万").toString();
        }
        return countText;
    }

    /**
     * 打开资讯详情
     */
    private void openInfo(String infoId, String newsType, String infoType) {
        // Routes on newsType first (5, 6 and 7 each have their own screen) and uses infoType only
        // otherwise (1 for native, 2 for H5). An empty id, or any other infoType, opens nothing.
        // Every target receives the id as the infoId extra.
        if (!TextUtils.isEmpty(infoId)) {
            if ("5".equals(newsType)) {
                //资讯访谈
                Intent intent = new Intent(activity, InfoInterviewActivity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            } else if ("6".equals(newsType)) {
                //资讯图集
                Intent intent = new Intent(activity, InfoImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            } else if ("7".equals(newsType)) {
                //新型设计资讯
                Intent intent = new Intent(activity, DesignToolImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            } else {
                if ("1".equals(infoType)) {
                    //原生
                    Intent intent = new Intent(activity, InfoDetailActivity.class);
                    intent.putExtra("infoId", infoId);
                    activity.startActivity(intent);
                } else if ("2".equals(infoType)) {
                    //H5
                    Intent intent = new Intent(activity, InfoH5Activity.class);
                    intent.putExtra("infoId", infoId);
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 设计工具
     */
    private void bindDesign(HomeRecommend.BodyBean.ColumnsBean content, DesignHolder holder) {
        // Each content item becomes one banner page, built by a new DesignTwoItemHolder.
        holder.convenientBanner.setPages(new CBViewHolderCreator<DesignTwoItemHolder>() {
            @Override
            public DesignTwoItemHolder createHolder() {
                return new DesignTwoItemHolder();
            }
        }, content.column_contents);
        // The height is three quarters of half the width left after 40dp of padding, plus 27dp. On
        // a 1080px screen at density 3: (1080 - 120) / 2 / 4 * 3 + 81 = 441px.
        float height = ((float) DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 20 + 20)) / 2 / 4 * 3 + DisplayUtils.dp2px(activity, 27);
        holder.convenientBanner.getLayoutParams().height = (int) height;
        // Only a banner with more than one page gets the indicator. One page, or none, turns
        // looping off instead.
        if (content.column_contents.size() > 1) {
            holder.convenientBanner.setPageIndicator(new int[]{R.drawable.line_short_white2, R.drawable.line_long_blue2});
        } else {
            holder.convenientBanner.setCanLoop(false);
        }
        designBound = true;
    }

    /**
     * 绑定轮播图下面的入口
     */
    private void bindHeaderEntrances(HeaderViewHolder holder) {
        // Picks a grid shape from the entrance count. 1 to 4 items give one row with that many
        // columns. 5 or 6 items give 3 columns by 2 rows, and 7 or 8 items keep the default 4 by
        // 2. With 9 or more, the grid stays 4 by 2 over ceil(n / 8) pages: 12 items give (12 + 7)
        // / 8 = 2 pages. A null or empty list binds nothing and leaves the pager without an
        // adapter, so the next header bind tries again.
        int pageCount = 1;
        int columnCount = 4, rowCount = 2;
        int itemCount = 8;
        if (centerColumns != null && !centerColumns.isEmpty()) {
            // 每页8个项目，4*2模式
            if (centerColumns.size() < 9) {
                if (centerColumns.size() < 5) {
                    columnCount = centerColumns.size();
                    rowCount = 1;
                } else if (centerColumns.size() == 5 || centerColumns.size() == 6) {
                    columnCount = 3;
                }
            } else {
                int tempCount = (centerColumns.size() + itemCount - 1) / itemCount;
                pageCount = tempCount;
            }

            bindEntrancePages(holder, pageCount, columnCount, rowCount);

        }
    }

    /**
     * 绑定头条推荐文章
     */
    private void bindHeadline(HomeRecommend.BodyBean.ColumnsBean column, HeaderViewHolder holder) {
        // Storing the marquee first marks the headline as bound for onBindViewHolder, even when
        // there are no items to show.
        marqueeView = holder.marqueeView;
        if (column.column_contents != null && column.column_contents.size() > 0) {
            final List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean> contents = column.column_contents;
            // The loader builds one row for each requested position and adds it to the marquee;
            // tapping a row opens its link_url in H5Activity.
            marqueeView.setupTwoItems(42, 42, contents, new MarqueeView.PageLoader() {
                @Override
                public void loadItem(int position) {
                    View inflate = inflater.inflate(R.layout.item_home_headline_item, marqueeView, false);
                    TextView textTitle = inflate.findViewById(R.id.text_title);
                    final HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean content = contents.get(position);
                    textTitle.setText(content.short_title);
                    final String link_url = content.link_url;
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, H5Activity.class);
                            intent.putExtra("h5_url", link_url);
                            activity.startActivity(intent);
                        }
                    });

                    marqueeView.addView(inflate);
                }
            });
            marqueeView.startAutoScroll();
        }
    }

    /**
     * 绑定行业活动
     */
    private void bindIndustryActive(HomeRecommend.BodyBean.ColumnsBean active, IndustryActiveHolder holder) {
        // Rows are inflated only into an empty container, one per content item. A reused holder
        // therefore keeps the rows it built first, whatever column is passed later.
        if (holder.container.getChildCount() == 0) {
            for (int i = 0; i < active.column_contents.size(); i++) {
                final HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean content = active.column_contents.get(i);
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_home_active_new, holder.container, false);
                SimpleDraweeView activePic = layout.findViewById(R.id.sdv_active);
                TextView activeName = layout.findViewById(R.id.ptv_active_name);
                TextView time = layout.findViewById(R.id.text_time);
                TextView location = layout.findViewById(R.id.text_location);
                ImageLoader.loadImage(activePic, content.active_pic);
                activeName.setText(content.active_name);
                // Joins province and city with a middle dot. With no province the text starts with
                // the dot ("·city"), and with neither the location label is hidden.
                String address = "";
                if (!TextUtils.isEmpty(content.hold_province)) {
                    address = content.hold_province;
                }
                if (!TextUtils.isEmpty(content.hold_city)) {
                    address += "·" + content.hold_city;
                }
                if (!TextUtils.isEmpty(address)) {
                    location.setText(address);
                    location.setVisibility(View.VISIBLE);
                } else {
                    location.setVisibility(View.GONE);
                }
                time.setText(DateUtils2.formatDotDate(content.hold_start_time));

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ActiveDetailActivity.class);
                        intent.putExtra("activeId", content.active_id);
                        activity.startActivity(intent);
                    }
                });
                holder.container.addView(layout);
            }

        }
        // The "more" handler is set again on every bind. It returns to MainActivity with
        // R.id.tab_active as the checked-tab extra, and CLEAR_TOP closes activities above an
        // existing MainActivity in the task.
        holder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("main_activity_checked", R.id.tab_active);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });
    }

    //新供应商加入
    private void bindNewSupplier(HomeRecommend.BodyBean.ColumnsBean item, NewSupplierHolder holder) {
        // The three count labels take the column's fields as given; nothing is formatted.
        holder.text1.setText(item.registered);
        holder.text2.setText(item.ljcgxq);
        holder.text3.setText(item.dcyxhz);
        // The date label shows the current calendar year, but never a year below the fixed floor
        // checked here.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        if (year < 2023) {
            year = 2023;
        }
        holder.textTime.setText("截止" + year + "年");
        final String applyUrl = item.apply_supplier;
        holder.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", applyUrl);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 绑定资讯板块
     */
    private void bindThreeInfo(HomeRecommend.BodyBean.ColumnsBean column, ThreeInfoHolder holder) {
        // Only the first content entry's recommends are shown. The container is cleared and
        // rebuilt on each bind that has recommends, unlike the activity and expert rows. With no
        // recommends the old children stay as they were.
        if (column.column_contents != null && column.column_contents.size() > 0) {
            final List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean> recommendsBeans = column.column_contents.get(0).recommends;
            if (recommendsBeans != null && recommendsBeans.size() > 0) {
                holder.llContainer.removeAllViews();
                for (final HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean content : recommendsBeans) {
                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_home_info_new, holder.llContainer, false);
                    SimpleDraweeView imageItem = layout.findViewById(R.id.image_item);
                    TextView textInfo = layout.findViewById(R.id.text_info);
                    TagFlowLayout flowLayout = layout.findViewById(R.id.flow_layout);
                    SimpleDraweeView imageHead = layout.findViewById(R.id.image_head);
                    TextView textUserName = layout.findViewById(R.id.text_user_name);
                    PFLightTextView textTime = layout.findViewById(R.id.text_time);
                    TextView textSeeCount = layout.findViewById(R.id.text_see_count);
                    // An empty pic_path falls back to a bundled resource URI.
                    if (TextUtils.isEmpty(content.pic_path)) {
                        ImageLoader.loadImage(imageItem, "res:///2131165610");
                    } else {
                        ImageLoader.loadImage(imageItem, content.pic_path);
                    }
                    ImageLoader.loadImage(imageHead, content.user_pic);
                    textUserName.setText(content.nick_name);
                    textInfo.setText(content.short_title);

                    // Only news types 4, 3 and 7 get a tag image; any other type keeps the plain
                    // title set above.
                    Drawable infoDrawable = null;
                    if ("4".equals(content.news_type)) {
                        //资讯专题
                        infoDrawable = activity.getResources().getDrawable(R.drawable.info_tag_zhuan);
                    } else if ("3".equals(content.news_type)) {
                        //资讯原创
                        infoDrawable = activity.getResources().getDrawable(R.drawable.info_tag_yuan);
                    } else if ("7".equals(content.news_type)) {
                        //新型设计资讯
                        infoDrawable = activity.getResources().getDrawable(R.drawable.info_tag_kan);
                    }
                    if (infoDrawable != null) {
                        // The two leading spaces make room for the tag: the image span covers the
                        // first space (0 to 1), and the second space stays as a gap before the
                        // title.
                        SpannableStringBuilder builder = new SpannableStringBuilder("  " + content.short_title);
                        infoDrawable.setBounds(0, 0, infoDrawable.getMinimumWidth(), infoDrawable.getMinimumHeight());
                        builder.setSpan(new CenteredImageSpan(infoDrawable), 0, 1, 1);
                        textInfo.setText(builder);
                    }

                    DateUtils2.setRelativeTimeText(textTime, content.publish_time);
                    textSeeCount.setText(formatBrowseCount(content.total_browse_num));

                    //展示标签
                    final List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean.TagListBean> tag_list = content.tag_list;
                    // Tags are limited to one line. Tapping a tag opens search by its name and id,
                    // with search_type "2".
                    if (tag_list != null && tag_list.size() > 0) {
                        TagAdapter adapter = new TagAdapter<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean.TagListBean>(content.tag_list) {
                            @Override
                            public View getView(FlowLayout parent, int position, HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean.TagListBean tagBean) {
                                LinearLayout inflateLayout = (LinearLayout) inflater.inflate(R.layout.item_home_text_info_tag, parent, false);
                                TextView tvTag = inflateLayout.findViewById(R.id.text_tag);
                                tvTag.setText(tagBean.tag_name);
                                final String tag_name = tagBean.tag_name;
                                final String tagId = tagBean.tag_id;
                                tvTag.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, SearchResultActivity.class);
                                        intent.putExtra("search_tag", tag_name);
                                        intent.putExtra("search_tag_id", tagId);
                                        intent.putExtra("search_type", "2");
                                        activity.startActivity(intent);
                                    }
                                });
                                return inflateLayout;
                            }
                        };
                        flowLayout.setAdapter(adapter);
                        flowLayout.setMaxLines(1);
                        flowLayout.setVisibility(View.VISIBLE);
                    } else {
                        flowLayout.setVisibility(View.GONE);
                    }

                    // type_id "1" opens the native detail and "2" the H5 page, both keyed by
                    // content_id. Any other value leaves the row without a click handler.
                    if ("1".equals(content.type_id)) {
                        //原生
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, InfoDetailActivity.class);
                                intent.putExtra("infoId", content.content_id);
                                activity.startActivity(intent);
                            }
                        });
                    } else if ("2".equals(content.type_id)) {
                        //H5
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, InfoH5Activity.class);
                                intent.putExtra("infoId", content.content_id);
                                activity.startActivity(intent);
                            }
                        });
                    }
                    holder.llContainer.addView(layout);
                }

            }
        }
    }

    /**
     * 绑定资讯专题
     */
    private void bindTopic(HomeRecommend.BodyBean.ColumnsBean column, final TopicHolder topicHolder) {
        // The pager shows the first content entry's recommends and is hidden when there are none.
        // topicBound is set whenever column_contents is non-empty, even if its recommends were
        // empty. It stays unset when column_contents is null or empty, so a later bind can try
        // again.
        if (column.column_contents != null && column.column_contents.size() > 0) {
            final List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean> recommendsBeans = column.column_contents.get(0).recommends;
            if (recommendsBeans != null && recommendsBeans.size() > 0) {
                topicHolder.vp.setVisibility(View.VISIBLE);
                topicHolder.vp.setAdapter(new HomeTopicNewAdapter(activity, recommendsBeans));
                topicHolder.vp.setPageMargin(DisplayUtils.dp2px(activity, 15));
                topicHolder.vp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // With only one page, move events are consumed so the single card cannot
                        // be dragged. Other events toggle refresh the way bindPagerTouch does, and
                        // the listener then hands them to the pager itself.
                        if (recommendsBeans.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                refreshLayout.setEnabled(true);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                refreshLayout.setEnabled(true);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //防止下拉刷新与ViewPager滑动事件冲突
                                refreshLayout.setEnabled(false);
                                break;
                        }
                        return topicHolder.vp.onTouchEvent(event);
                    }
                });
            } else {
                topicHolder.vp.setVisibility(View.GONE);
            }
            topicBound = true;
        } else {
            topicHolder.vp.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件统计
     */
    public void trackEvent(String eventKey, String columnName) {
        // Sends an analytics event under eventKey with the column name as its only attribute, and
        // logs the name.
        HashMap<String, String> map = new HashMap<>();
        map.put("columnName", columnName);
        MobclickAgent.onEvent(activity, eventKey, map);

        LogUtils.logLong("统计 --- " + columnName);
    }

    /**
     * 绑定轮播入口
     */
    private void bindEntrancePages(HeaderViewHolder holder, int pageCount, final int columnCount, final int rowCount) {
        // The height depends only on the row count: 100dp for one row, 200dp for two. The cast
        // requires the pager's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.vp.getLayoutParams();
        //重高度重新设置
        if (rowCount == 1) {
            layoutParams.height = DisplayUtils.dp2px(activity, 100);
        } else if (rowCount == 2) {
            layoutParams.height = DisplayUtils.dp2px(activity, 200);
        }

        // All pages are built here in advance and kept in list; the pager adapter below only
        // attaches and detaches these same views.
        final List<View> list = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridLayout page = new GridLayout(activity);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.setColumnCount(columnCount);
            page.setRowCount(rowCount);
            for (int row = 0; row < rowCount; row++) {
                for (int column = 0; column < columnCount; column++) {
                    // Flat index across pages: row * columns + column + page * cells per page.
                    // With a 4 by 2 grid, page 1, row 1, column 2 gives 4 + 2 + 8 = 14.
                    final int index = row * columnCount + column + i * (columnCount * rowCount);
                    // Each cell gets an equal share of the screen width minus 30dp. With 4 columns
                    // on 1080px at density 3 this is (1080 - 90) / 4 = 247px, using integer
                    // division.
                    int width = (activity.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(activity, 30)) / columnCount;
                    GridLayout.Spec rowSpec = GridLayout.spec(row);
                    GridLayout.Spec columnSpec = GridLayout.spec(column);
                    GridLayout.LayoutParams layoutPrams = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    layoutPrams.width = width;
                    final View view = inflater.inflate(R.layout.item_entrance_new, page, false);
                    // Cells past the end of the list are still added, invisible, so the last page
                    // keeps the grid's full shape.
                    if (index >= centerColumns.size()) {
                        view.setVisibility(View.INVISIBLE);
                        page.addView(view, layoutPrams);
                        continue;
                    }
                    TextView entranceName = view.findViewById(R.id.entrance_name);
                    SimpleDraweeView sdvEntrance = view.findViewById(R.id.sdv_entrance);
                    TextView text_new = view.findViewById(R.id.text_new);
                    final HomeRecommend.BodyBean.CenterColumnBean centerColumn = centerColumns.get(index);
                    ImageLoader.loadImage(sdvEntrance, centerColumn.img);
                    entranceName.setText(centerColumn.title);
                    // The new badge uses INVISIBLE rather than GONE, so it keeps its space when
                    // hidden.
                    if ("1".equals(centerColumn.is_show_new)) {
                        text_new.setVisibility(View.VISIBLE);
                    } else {
                        text_new.setVisibility(View.INVISIBLE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is tracked before routing. Each code maps to a screen, and
                            // an unknown code shows a toast asking the user to install a newer
                            // version.
                            trackEvent("056", centerColumn.title);
                            Class activityClass = null;
                            switch (centerColumn.code) {
                                case "10":
                                    activityClass = DesignToolActivity.class;
                                    break;
                                case "1":
                                    activityClass = ConstructActivity.class;
                                    break;
                                case "9":
                                    activityClass = RoomPlanActivity.class;
                                    break;
                                case "2009101":
                                    activityClass = MemberIntroActivity.class;
                                    break;
                                case "0":
                                    activityClass = H5Activity.class;
                                    break;
                                case "4":
                                    activityClass = ServiceListActivity.class;
                                    break;
                                case "2":
                                    activityClass = ProfessorLibraryActivity.class;
                                    break;
                                case "5":
                                    activityClass = ActiveChannelActivity.class;
                                    break;
                                case "7":
                                    activityClass = ReportProcessActivity.class;
                                    break;
                                case "2002002":
                                    activityClass = OperationActivity.class;
                                    break;
                                case "2002003":
                                    activityClass = StandardListActivity.class;
                                    break;
                                case "8":
                                    activityClass = SupplierChannelActivity.class;
                                    break;
                                case "6":
                                    activityClass = H5Activity.class;
                                    break;
                            }
                            if (activityClass != null) {
                                Intent intent = new Intent(activity, activityClass);
                                // H5 targets need a url; if it is empty, the tap does nothing
                                // beyond the tracking above. Code "6" opens the page without the
                                // share extra, while code "0" includes it.
                                if (activityClass == H5Activity.class) {
                                    if (TextUtils.isEmpty(centerColumn.url)) {
                                        return;
                                    }
                                    intent.putExtra("h5_url", centerColumn.url);
                                    if (!"6".equals(centerColumn.code)) {
                                        intent.putExtra("has_share", "share");
                                    }
                                }
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showToast("请下载新版本后再使用该新功能");
                            }
                        }
                    });
                    page.addView(view, layoutPrams);
                }
            }
            list.add(page);
        }
        // instantiateItem uses the page view itself as the key, which is why isViewFromObject
        // compares identity.
        holder.vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(list.get(position));
                return list.get(position);
            }
        });
        bindPagerTouch(holder.vp);

        // Indicator dots (8dp wide with a 10dp left gap) appear only when there is more than one
        // page. The first dot starts selected, and selectedIndicator tracks the current one.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                View view = new View(activity);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 8), DisplayUtils.dp2px(activity, 8));
                layoutParams1.leftMargin = DisplayUtils.dp2px(activity, 10);
                view.setLayoutParams(layoutParams1);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.oval_1e88e5);
                    selectedIndicator = view;
                } else {
                    view.setBackgroundResource(R.drawable.oval_e0e0e0);
                }
                holder.llIndicator.addView(view);
            }

            holder.llIndicator.setVisibility(View.VISIBLE);
            holder.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The newly selected page's dot takes the selected background and the previous
                    // dot the unselected one; the page position matches the dot's child index.
                    View view = holder.llIndicator.getChildAt(position);
                    view.setBackgroundResource(R.drawable.oval_1e88e5);
                    selectedIndicator.setBackgroundResource(R.drawable.oval_e0e0e0);
                    selectedIndicator = view;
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
     * Turns pull-to-refresh off while a finger moves on the pager, and back on at release or
     * cancel. The listener passes the event to the pager's own onTouchEvent and returns its
     * result, so the pager still scrolls.
     */
    private void bindPagerTouch(final ViewPager vp) {
        vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //防止下拉刷新与ViewPager滑动事件冲突
                        refreshLayout.setEnabled(false);
                        break;
                }
                return vp.onTouchEvent(event);
            }
        });
    }

    /**
     * 获取轮播图控件
     */
    public ConvenientBanner getConvenientBanner() {
        // Null until the header has been bound once.
        return convenientBanner;
    }

    /**
     * 绑定轮播图的数据
     */
    public void bindHeaderBanner(final HeaderViewHolder holder) {
        // Banner pages are the banners' pic_path values in list order, so a clicked page position
        // indexes straight back into banners for routing.
        ArrayList<String> list = new ArrayList<>();
        for (HomeRecommend.BodyBean.BannersBean banner : banners) {
            list.add(banner.pic_path);
        }
        // The height is the width minus 30dp, divided by 2.6336. On a 1080px screen at density 3:
        // (1080 - 90) / 2.6336 gives about 375px.
        holder.convenientBanner.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 15 + 15)) / 2.6336);
        holder.convenientBanner.setPages(new CBViewHolderCreator<RecImageBannerHolder>() {
            @Override
            public RecImageBannerHolder createHolder() {
                return new RecImageBannerHolder();
            }
        }, list).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeRecommend.BodyBean.BannersBean item = banners.get(position);
                ActivityRouter.openPage(activity, item.link_type, item.link_id, item.news_type, item.info_type, item.link_url);
            }
        });

        // A single banner skips the indicator and turns looping off.
        if (banners.size() > 1) {
            holder.convenientBanner.setPageIndicator(new int[]{R.drawable.line_short_white, R.drawable.line_long_blue});
        } else {
            holder.convenientBanner.setCanLoop(false);
        }
        DepthPageTransformer transformer = new DepthPageTransformer();
        holder.convenientBanner.getViewPager().setPageTransformer(true, transformer);
        // The banner turns every 4000 ms. It uses the same touch handling as the entrance pager,
        // so dragging it does not start a refresh.
        holder.convenientBanner.startTurning(4000);

        bindPagerTouch(holder.convenientBanner.getViewPager());
        convenientBanner = holder.convenientBanner;
    }

    /**
     * 绑定专家的数据
     */
    public void bindProfessor(ProfessorViewHolder holder, HomeRecommend.BodyBean.ColumnsBean column) {
        // One row is added per expert, and only into an empty container. The intro is work_unit
        // followed directly by post, with no separator. professorBound then stops onBindViewHolder
        // from calling this again.
        if (holder.llContainer.getChildCount() == 0) {
            for (int i = 0; i < column.column_contents.size(); i++) {
                final HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean content = column.column_contents.get(i);
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_home_expert_one, holder.llContainer, false);
                SimpleDraweeView imageHead = layout.findViewById(R.id.image_head);
                TextView textName = layout.findViewById(R.id.text_name);
                TextView textIndo = layout.findViewById(R.id.text_intro);
                ImageLoader.loadImage(imageHead, content.expert_pic);
                textName.setText(content.expert_name);
                textIndo.setText(content.work_unit + content.post);
                final String contentId = content.content_id;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                        intent.putExtra("expertId", contentId);
                        activity.startActivity(intent);
                    }
                });
                holder.llContainer.addView(layout);
            }

        }
        holder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfessorLibraryActivity.class);
                activity.startActivity(intent);
            }
        });
        professorBound = true;
    }

    /**
     * 建院宝典数据
     */
    public void bindService(final HomeRecommend.BodyBean.ColumnsBean buildHospital, ServiceViewHolder holder) {
        // The pager adapter receives the whole column. With exactly one content item, move events
        // are consumed so the page cannot be dragged. Every other event returns false and reaches
        // the pager normally; refresh is not toggled here.
        holder.vp.setAdapter(new BuildHospitalNewAdapter(activity, buildHospital));
        holder.vp.setPageMargin(DisplayUtils.dp2px(activity, 15));
        holder.vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (buildHospital.column_contents.size() == 1) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                }
                return false;
            }

        });
        holder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ServiceListActivity.class);
                activity.startActivity(intent);
            }
        });
        // Set on every call, so onBindViewHolder binds the service row only once.
        serviceBound = true;
    }

    public void startMarquee() {
        // Does nothing until bindHeadline has stored the marquee; the same holds for stopMarquee.
        if (marqueeView != null) {
            marqueeView.startAutoScroll();
        }
    }

    public void stopMarquee() {
        if (marqueeView != null) {
            marqueeView.stopAutoScroll();
        }
    }

    @Override
    public int getItemCount() {
        // One header and one footer surround the columns, so 3 columns give 5 items. A null
        // columns list yields 0, and then not even the header shows.
        if (columns != null) {
            return columns.size() + 2;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position the footer; any position p in between
        // takes columns.get(p - 1).prc_content_type. With 3 columns, positions 1 to 3 read columns
        // 0 to 2, and position 4 is the footer.
        if (position == 0) {
            return headerViewType;
        } else if (position == getItemCount() - 1) {
            return footerViewType;
        } else {
            return columns.get(position - 1).prc_content_type;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each header part is bound once: the banner and the entrances while their pagers have no
        // adapter, and the headline while the marquee field is unset.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (headerViewHolder.convenientBanner.getViewPager().getAdapter() == null) {
                bindHeaderBanner(headerViewHolder);
            }
            if (headerViewHolder.vp.getAdapter() == null) {
                bindHeaderEntrances(headerViewHolder);
            }
            if (marqueeView == null) {
                bindHeadline(headlineColumn, headerViewHolder);
            }
            return;
        } else if (holder instanceof FooterViewHolder) {
            return;
        }
        // Offset by one for the header. The footer has already returned above, so this index stays
        // within columns.
        final HomeRecommend.BodyBean.ColumnsBean column = columns.get(position - 1);
        // These instanceof checks run in sequence; only the expert branch returns early.
        if (holder instanceof IndustryActiveHolder) {
            bindIndustryActive(column, (IndustryActiveHolder) holder);
        }
        if (holder instanceof TopicHolder) {
            TopicHolder topicHolder = (TopicHolder) holder;
            if (!topicBound) {
                bindTopic(column, topicHolder);
            }
            // Scans all adverts for the topic group id with at least one image. Each match shows
            // its first image and replaces the click handler, so the last match wins. A tap
            // records the ad visit, then opens jumpUrl only if it is non-empty. With no match the
            // image is hidden.
            boolean isLoadAd = false;
            if (adverts != null && adverts.size() > 0) {
                for (InfoAd.DataBean.AdvertListBean advert : adverts) {
                    if ("01605088427072552960".equals(advert.group_id) && advert.img_list != null && advert.img_list.size() > 0) {
                        topicHolder.imageAd.setVisibility(View.VISIBLE);
                        isLoadAd = true;
                        ImageLoader.loadImage(topicHolder.imageAd, advert.img_list.get(0).file_path);
                        final String jumpUrl = advert.ad_jump_url;
                        final String adId = advert.ad_id;
                        topicHolder.imageAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppActionUtils.recordAdVisit(adId);
                                if (!TextUtils.isEmpty(jumpUrl)) {
                                    AppActionUtils.openH5Page(activity, jumpUrl);
                                }
                            }
                        });
                    }
                }
            }
            if (!isLoadAd) {
                topicHolder.imageAd.setVisibility(View.GONE);
            }
        }

        if (holder instanceof ThreeInfoHolder) {
            bindThreeInfo(column, (ThreeInfoHolder) holder);
        }

        if (holder instanceof DesignHolder) {
            DesignHolder designHolder = (DesignHolder) holder;
            if (!designBound) {
                bindDesign(column, designHolder);
            }
            // Same ad lookup as the topic row, using the design row's group id.
            boolean isLoadAd = false;
            if (adverts != null && adverts.size() > 0) {
                for (InfoAd.DataBean.AdvertListBean advert : adverts) {
                    if ("01559824868965351424".equals(advert.group_id) && advert.img_list != null && advert.img_list.size() > 0) {
                        designHolder.imageAd.setVisibility(View.VISIBLE);
                        isLoadAd = true;
                        ImageLoader.loadImage(designHolder.imageAd, advert.img_list.get(0).file_path);
                        final String jumpUrl = advert.ad_jump_url;
                        final String adId = advert.ad_id;
                        designHolder.imageAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppActionUtils.recordAdVisit(adId);
                                if (!TextUtils.isEmpty(jumpUrl)) {
                                    AppActionUtils.openH5Page(activity, jumpUrl);
                                }
                            }
                        });
                    }
                }
            }
            if (!isLoadAd) {
                designHolder.imageAd.setVisibility(View.GONE);
            }
        }

        if (holder instanceof ProfessorViewHolder) {
            ProfessorViewHolder professorHolder = (ProfessorViewHolder) holder;
            if (!professorBound) {
                bindProfessor(professorHolder, column);
            }
            return;
        }
        if (holder instanceof ServiceViewHolder) {
            ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
            if (!serviceBound) {
                bindService(column, serviceHolder);
            }
        }
        if (holder instanceof NewSupplierHolder) {
            bindNewSupplier(column, (NewSupplierHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Inflates one layout per known type: 0 header, 11 TopicHolder, 9 IndustryActiveHolder, 12
        // ThreeInfoHolder, 13 DesignHolder, 4 ProfessorViewHolder, 5 ServiceViewHolder, 6
        // NewSupplierHolder, plus the footer type. Each layout is inflated against parent without
        // attaching, and the RecyclerView adds it.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.header_home_new, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == 11) {
            View view = inflater.inflate(R.layout.item_home_topic_new, parent, false);
            holder = new TopicHolder(view);
        } else if (viewType == 9) {
            View view = inflater.inflate(R.layout.item_home_active_layout, parent, false);
            holder = new IndustryActiveHolder(view);
        } else if (viewType == 12) {
            View view = inflater.inflate(R.layout.item_home_info_layout, parent, false);
            holder = new ThreeInfoHolder(view);
        } else if (viewType == 13) {
            View view = inflater.inflate(R.layout.item_home_design, parent, false);
            holder = new DesignHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_home_expert_layout, parent, false);
            holder = new ProfessorViewHolder(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.item_home_build_hospital, parent, false);
            holder = new ServiceViewHolder(view);
        } else if (viewType == 6) {
            View view = inflater.inflate(R.layout.item_home_supplier, parent, false);
            holder = new NewSupplierHolder(view);
        } else if (viewType == footerViewType) {
            View view = inflater.inflate(R.layout.item_main_foot_space, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.marquee_view)
        MarqueeView marqueeView;
        @BindView(R.id.layout_headline)
        LinearLayout layoutHeadline;
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.ll_indicator)
        LinearLayout llIndicator;
        @BindView(R.id.ll_entrance)
        LinearLayout llEntrance;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the generated binding; a missing or mistyped
            // view fails here, before any bind method reads the fields.
            ButterKnife.bind(this, itemView);
        }
    }

    class IndustryActiveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_more)
        PFLightTextView textMore;
        @BindView(R.id.ll_container)
        LinearLayout container;

        public IndustryActiveHolder(View itemView) {
            super(itemView);
            // Same ButterKnife binding as the header; bindIndustryActive relies on both fields
            // being set.
            ButterKnife.bind(this, itemView);
        }
    }

    class ProfessorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_more)
        PFLightTextView textMore;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public ProfessorViewHolder(View itemView) {
            super(itemView);
            // Binds textMore and llContainer, which bindProfessor reads.
            ButterKnife.bind(this, itemView);
        }
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.text_more)
        TextView textMore;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // Binds the pager and the "more" label used by bindService.
            ButterKnife.bind(this, itemView);
        }
    }

    class NewSupplierHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_1)
        PFLightTextView text1;
        @BindView(R.id.text_2)
        PFLightTextView text2;
        @BindView(R.id.text_3)
        PFLightTextView text3;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.btn_join)
        ImageView btnJoin;

        public NewSupplierHolder(View itemView) {
            super(itemView);
            // Binds the three count labels, the date label and the join button used by
            // bindNewSupplier.
            ButterKnife.bind(this, itemView);
        }
    }

    class ThreeInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public ThreeInfoHolder(View itemView) {
            super(itemView);
            // Binds the container that bindThreeInfo clears and refills.
            ButterKnife.bind(this, itemView);
        }
    }

    class TopicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.layout_topic)
        LinearLayout layoutTopic;
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public TopicHolder(View itemView) {
            super(itemView);
            // Binds the pager, topic layout and ad image; onBindViewHolder sets the ad image's
            // visibility on every bind.
            ButterKnife.bind(this, itemView);
        }
    }

    class DesignHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public DesignHolder(View itemView) {
            super(itemView);
            // Binds the banner and ad image used by bindDesign and by the design ad lookup.
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            // Holds only the spacer view. It has no fields to bind, so ButterKnife is not called.
            super(itemView);
        }
    }
}
