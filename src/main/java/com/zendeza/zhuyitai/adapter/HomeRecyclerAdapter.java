/*
 * Feeds the home RecyclerView: position 0 is a header with an image carousel and a paged grid of
 * entrances, the last position is an empty spacer, and every position between shows
 * columns.get(position - 1), whose prc_content_type picks the holder type. onCreateViewHolder
 * inflates a layout per type, and onBindViewHolder hands each holder to its bind method. Many
 * sections are filled only once, guarded by adapter-wide flags, a pager that already has an
 * adapter, a non-null marqueeView or a container that already has children. Several pagers disable
 * the SwipeRefreshLayout while dragging, and clicks open activities through Intents carrying ids
 * such as "infoId".
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.DesignTwoItemHolder;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.ActiveChannelActivity;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.BecomeProfessorActivity;
import com.zendeza.zhuyitai.ui.BuyServiceActivity;
import com.zendeza.zhuyitai.ui.ConstructActivity;
import com.zendeza.zhuyitai.ui.DesignToolActivity;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.ui.MemberIntroActivity;
import com.zendeza.zhuyitai.ui.OperationActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.ui.ReportProcessActivity;
import com.zendeza.zhuyitai.ui.RoomPlanActivity;
import com.zendeza.zhuyitai.ui.ServiceListActivity;
import com.zendeza.zhuyitai.ui.StandardListActivity;
import com.zendeza.zhuyitai.ui.SupplierChannelActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.TipsPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header carousel stored at the end of bindHeaderBanner; getBanner returns null until the
     * header has been bound.
     */
    private ConvenientBanner banner;
    /**
     * Source of the inflater, the Context for every Intent and the caller of startActivity; must
     * not be null, since the constructor reads its inflater right away.
     */
    private Activity activity;
    /**
     * Entrance-page dot that is currently highlighted; buildEntryPages sets it to the first dot
     * and onPageSelected moves it, so only one dot carries the selected background at a time.
     */
    private View currentDot;
    /**
     * Entrances shown in the header grid, read by index in buildEntryPages; a null or empty list
     * leaves the grid unbound.
     */
    private List<Home.BodyEntity.Entrance> entrances;
    //banners
    private List<Home.BodyEntity.BannersEntity> banners;
    //columns
    private List<Home.BodyEntity.ColumnsEntity> columns;
    //头部view的item type
    private int headerViewType = 0;
    //底部view的item type
    private int footViewType = 1001;
    //用户信息已加载的标志
    private boolean infoLoaded = false;
    //special已绑定的标志
    private boolean specialLoaded = false;
    //专家已绑定的标志
    private boolean professorLoaded = false;
    //服务已绑定的标志
    private boolean serviceLoaded = false;
    //创新专题已绑定的标志
    private boolean topicLoaded = false;
    //图纸设计已绑定的标志
    private boolean designLoaded = false;
    //头条轮播
    private MarqueeView marqueeView;
    /**
     * The listeners from bindPagerTouch and bindTopic disable this layout on ACTION_MOVE and
     * enable it again on ACTION_UP or ACTION_CANCEL, so pull-to-refresh cannot act while one of
     * those pagers is being dragged.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Taken once from the activity and used for most inflations; activity rows and supplier tags
     * use LayoutInflater.from(activity) instead.
     */
    private final LayoutInflater inflater;

    /**
     * Keeps the caller's list references without copying them, so each bind reads whatever those
     * lists hold at that moment; a null columns list makes getItemCount return 0.
     */
    public HomeRecyclerAdapter(Activity activity, List<Home.BodyEntity.Entrance> entrances,
                               List<Home.BodyEntity.BannersEntity> banners,
                               List<Home.BodyEntity.ColumnsEntity> columns, SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.entrances = entrances;
        this.refreshLayout = refreshLayout;

        this.inflater = activity.getLayoutInflater();
        this.banners = banners;
        this.columns = columns;
    }

    /**
     * Opens the detail screen for one content item, passing content_id as the "infoId" extra.
     * news_type is tested first ("5", "6" and "7" each choose their own activity), and only when
     * it matches none does type_id "1" or "2" decide; an empty or null content_id, or any other
     * pair, opens nothing. Example: news_type "6" with type_id "1" opens InfoImagesActivity, not
     * InfoDetailActivity.
     */
    private void openInfo(String content_id, String news_type, String type_id) {
        if (!TextUtils.isEmpty(content_id)) {
            if ("5".equals(news_type)) {
                Intent intent = new Intent(activity, InfoInterviewActivity.class);
                intent.putExtra("infoId", content_id);
                activity.startActivity(intent);
            } else if ("6".equals(news_type)) {
                Intent intent = new Intent(activity, InfoImagesActivity.class);
                intent.putExtra("infoId", content_id);
                activity.startActivity(intent);
            } else if ("7".equals(news_type)) {
                Intent intent = new Intent(activity, DesignToolImagesActivity.class);
                intent.putExtra("infoId", content_id);
                activity.startActivity(intent);
            } else if ("1".equals(type_id)) {
                Intent intent = new Intent(activity, InfoDetailActivity.class);
                intent.putExtra("infoId", content_id);
                activity.startActivity(intent);
            } else if ("2".equals(type_id)) {
                Intent intent = new Intent(activity, InfoH5Activity.class);
                intent.putExtra("infoId", content_id);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Shows column_contents as pages of a ConvenientBanner built from DesignTwoItemHolder, sizes
     * the banner from the screen width, and sets designLoaded so later binds of any DesignHolder
     * skip this. column_contents must be non-null here, since its size is read without a check.
     */
    private void bindDesign(Home.BodyEntity.ColumnsEntity columnsEntity, DesignHolder designHolder) {


        designHolder.convenientBanner.setPages(new CBViewHolderCreator<DesignTwoItemHolder>() {
            @Override
            public DesignTwoItemHolder createHolder() {
                return new DesignTwoItemHolder();
            }
        }, columnsEntity.column_contents);
        // Two cards share the width left after 40dp of padding, and the banner is three quarters
        // of one card's width plus 27dp. Example with a 1080px screen where dp2px(40) is 120 and
        // dp2px(27) is 81: width = (1080 - 120) / 2 = 480, height = 360 + 81 = 441px.
        float width = ((float) DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 40)) / 2;
        float height = 3 * (width / 4) + DisplayUtils.dp2px(activity, 27);
        // Writes straight into the layout params that came from the inflated layout, so the banner
        // must already have params attached.
        designHolder.convenientBanner.getLayoutParams().height = (int) height;
        // With several pages an indicator is shown; with one page looping is turned off instead
        // and no indicator is set.
        if (columnsEntity.column_contents.size() > 1) {
            designHolder.convenientBanner.setPageIndicator(new int[]{R.drawable.line_short_white2,
                    R.drawable.line_long_blue2});
        } else {
            designHolder.convenientBanner.setCanLoop(false);
        }
        designLoaded = true;
    }

    /**
     * Works out the number of entrance pages, the columns per page and the rows per page, then
     * lets buildEntryPages build them. Up to 8 entrances fit on one page; above that, pages hold 8
     * each in 2 rows of 4.
     */
    private void bindEntrances(HeaderViewHolder holder) {
        // Returning here leaves the entrance pager without an adapter, so onBindViewHolder calls
        // this again on the next bind of the header.
        if (entrances == null || entrances.isEmpty()) {
            return;
        }
        int pageNum;
        //每页item个数
        int count = 4;
        //每页的行数
        int row = 2;

        // Cases: 1 to 4 entrances give one row of that many; 5 or 6 give 2 rows of 3; 7 or 8 keep
        // 2 rows of 4. From 9 on, pageNum rounds size / 8 up, e.g. 17 entrances give (17 + 7) / 8
        // = 3 pages.
        if (entrances.size() < 9) {//一页内展示入口,1或者2行
            if (entrances.size() < 5) { //一行
                count = entrances.size();
                row = 1;
            } else if (entrances.size() == 5 || entrances.size() == 6) {//2行, 一行3个
                count = 3;
            }
            pageNum = 1;
        } else {
            //每页8个入口, 向上取整
            pageNum = (entrances.size() + 7) / 8;
        }

        buildEntryPages(holder, pageNum, count, row);
    }

    /**
     * Binds the headline marquee from the recommends of the first content entry and starts it
     * scrolling. marqueeView is stored before the empty check, so onBindViewHolder treats the
     * headline as bound even when there was nothing to show, and startMarquee and stopMarquee then
     * act on it.
     */
    private void bindHeadline(Home.BodyEntity.ColumnsEntity columnsEntity, HeadlineHolder headlineHolder) {
        marqueeView = headlineHolder.marqueeView;
        if (columnsEntity.column_contents != null && columnsEntity.column_contents.size() > 0) {
            final List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean> recommendBeen =
                    columnsEntity.column_contents.get(0).recommends;

            // Each loadItem(position) call inflates one headline row without attaching it, titles
            // it with short_title, routes its click through openInfo and adds it to the marquee
            // itself.
            marqueeView.setupTwoItems(45, 45, recommendBeen, new MarqueeView.PageLoader() {
                @Override
                public void loadItem(int position) {
                    View view = inflater.inflate(R.layout.item_home_headline_item, marqueeView, false);
                    TextView text_title = (PFLightTextView) view.findViewById(R.id.text_title);
                    Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean bean =
                            recommendBeen.get(position);
                    text_title.setText(bean.short_title);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openInfo(bean.content_id, bean.news_type, bean.type_id);
                        }
                    });
                    marqueeView.addView(view);
                }
            });

            // Auto-scroll starts once the items are set up; startMarquee can restart it later.
            marqueeView.startAutoScroll();
        }
    }

    /**
     * Builds one row per activity entry, but only while the container is still empty, so a
     * recycled holder that already holds rows keeps them as they are; the more button's listener
     * is set again on every bind. column_contents must be non-null.
     */
    private void bindIndustryActive(final Home.BodyEntity.ColumnsEntity columnsEntity, IndustryActiveHolder holder) {
        if (holder.container.getChildCount() == 0) {
            for (int i = 0; i < columnsEntity.column_contents.size(); i++) {
                final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity content = columnsEntity.column_contents.get(i);
                // Inflated with the container as parent for its layout params but not attached;
                // addView at the end of the iteration adds it.
                FrameLayout layoutActive = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_home_active, holder.container, false);
                SimpleDraweeView sdvActive = (SimpleDraweeView) layoutActive.findViewById(R.id.sdv_active);
                PFLightTextView ptvActiveName = (PFLightTextView) layoutActive.findViewById(R.id.ptv_active_name);
                PFLightTextView ptvLoction = (PFLightTextView) layoutActive.findViewById(R.id.ptv_loction);
                PFLightTextView ptvTime = (PFLightTextView) layoutActive.findViewById(R.id.ptv_time);
                ImageView ivSignUp = (ImageView) layoutActive.findViewById(R.id.iv_signup);
                View lineBottom = layoutActive.findViewById(R.id.line_bottom);

                ImageLoader.loadImage(sdvActive, content.active_pic);
                ptvActiveName.setText(content.active_name);
                String hold_city = content.hold_city;
                // Cities longer than 6 characters are cut to their first 6 and given "...", e.g.
                // "ABCDEFGHI" becomes "ABCDEF..."; null, empty and short values are shown
                // unchanged.
                if (!TextUtils.isEmpty(hold_city)) {
                    if (hold_city.length() > 6) {
                        hold_city = hold_city.substring(0, 6);
                        hold_city += "...";
                    }
                }
                ptvLoction.setText(hold_city);
                ptvTime.setText(DateUtils2.formatDate(content.hold_start_time));

                layoutActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ActiveDetailActivity.class);
                        intent.putExtra("activeId", content.active_id);
                        activity.startActivity(intent);
                    }
                });
                // Only the last row hides its bottom divider, and INVISIBLE keeps the row's height
                // unchanged.
                if (i == columnsEntity.column_contents.size() - 1) {
                    lineBottom.setVisibility(View.INVISIBLE);
                }
                holder.container.addView(layoutActive);
            }
        }

        // Set on every bind, replacing the previous listener.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActiveListActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Builds one supplier row per entry, with logo, name and as many tags as fit on one line, but
     * only into an empty container; the apply image's listener is set on every bind.
     */
    private void bindNewSupplier(final Home.BodyEntity.ColumnsEntity columnsEntity, NewSupplierHolder holder) {
        if (columnsEntity.column_contents != null && holder.container.getChildCount() == 0) {

            for (int i = 0; i < columnsEntity.column_contents.size(); i++) {
                final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity content = columnsEntity.column_contents.get(i);

                FrameLayout layoutActive = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_new_supplier, holder.container, false);
                SimpleDraweeView sdvLogo = (SimpleDraweeView) layoutActive.findViewById(R.id.sdv_logo);
                PFLightTextView ptvSupplierName = (PFLightTextView) layoutActive.findViewById(R.id.ptv_supplier_name);
                LinearLayout llContainer = (LinearLayout) layoutActive.findViewById(R.id.ll_container);

                ImageLoader.loadImage(sdvLogo, content.supplier_pic);
                ptvSupplierName.setText(content.company_name);

                //标签
                if (content.dict_list != null) {
                    int maxWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 215); //屏幕宽度减去标签之外的其他部分占的长度
                    int remainder = maxWidth;
                    for (int k = 0; k < content.dict_list.size(); k++) {
                        String tagName = content.dict_list.get(k);
                        PFLightTextView text = (PFLightTextView) LayoutInflater.from(activity).inflate(R.layout.item_home_supplier_tag, holder.container, false);
                        text.setText(tagName);

                        // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 on both axes,
                        // so getMeasuredWidth gives the tag's natural width before it has been
                        // laid out.
                        text.measure(0, 0);
                        // Worked example with remainder 300px and tag widths 120, 100 and 90: the
                        // first is added (remainder 180); the second fits within 180 - 10 and is
                        // added with a 10px margin (remainder 70); the third is wider than 70 -
                        // 10, so the loop stops there.
                        int width = text.getMeasuredWidth();

                        //第一个标签, 需要判断标签的宽度和maxWidth比较(所有标签可用显示的长度)
                        if (k == 0) {
                            if (width > remainder) { //第一个标签都放不下
                                llContainer.addView(text);
                                break;
                            } else {
                                llContainer.addView(text);
                            }
                            remainder -= width;//余量
                        } else {
                            if (width > (remainder - 10)) { //放不下其余的了,(第一排排不下)
                                break;
                            } else { //放得下其余的
                                llContainer.addView(text);
                                //设置前面的margin
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) text.getLayoutParams();
                                // The cast holds because the tag was inflated against
                                // holder.container, a LinearLayout, and added to llContainer, also
                                // a LinearLayout; leftMargin is in raw pixels, the same 10 that is
                                // subtracted from remainder.
                                lp.leftMargin = 10;
                                remainder = remainder - width - 10;//减去10个margin
                            }
                        }
                    }
                }
                layoutActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SupplierDetailActivity.start(activity, content.supplier_id);
                    }
                });
                holder.container.addView(layoutActive);
            }
        }

        // apply_supplier is read when the image is clicked, from the entity passed in the latest
        // bind.
        holder.sdvBecomeSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", columnsEntity.apply_supplier);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Fills up to three cells from the recommends of the first content entry and hides the rest,
     * setting visibility both ways because holders are reused. Example: 2 recommends show layout1
     * and layout2 and hide layout3; no recommends hide all three. With null or empty
     * column_contents nothing is touched, so a reused holder keeps its previous cells.
     */
    private void bindThreeInfo(Home.BodyEntity.ColumnsEntity columnsEntity, ThreeInfoHolder threeInfoHolder) {
        if (columnsEntity.column_contents != null && columnsEntity.column_contents.size() > 0) {
            final List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean> recommendBeen =
                    columnsEntity.column_contents.get(0).recommends;

            if (recommendBeen != null && recommendBeen.size() > 0) {
                //显示第一张图片
                ImageLoader.loadImage(threeInfoHolder.image1, recommendBeen.get(0).pic_path);
                threeInfoHolder.textTitle1.setText(recommendBeen.get(0).short_title);
                // Each click calls openInfo with the same recommend's ids, read from the list at
                // the time of the click.
                threeInfoHolder.layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openInfo(recommendBeen.get(0).content_id,
                                recommendBeen.get(0).news_type,
                                recommendBeen.get(0).type_id
                        );
                    }
                });
                threeInfoHolder.layout1.setVisibility(View.VISIBLE);

                if (recommendBeen.size() > 1) {
                    //显示第二张图片
                    ImageLoader.loadImage(threeInfoHolder.image2, recommendBeen.get(1).pic_path);
                    threeInfoHolder.textTitle2.setText(recommendBeen.get(1).short_title);
                    threeInfoHolder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openInfo(recommendBeen.get(1).content_id,
                                    recommendBeen.get(1).news_type,
                                    recommendBeen.get(1).type_id
                            );
                        }
                    });
                    threeInfoHolder.layout2.setVisibility(View.VISIBLE);

                    if (recommendBeen.size() > 2) {
                        //显示第三张图片
                        ImageLoader.loadImage(threeInfoHolder.image3, recommendBeen.get(2).pic_path);
                        threeInfoHolder.textTitle3.setText(recommendBeen.get(2).short_title);
                        threeInfoHolder.layout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openInfo(recommendBeen.get(2).content_id,
                                        recommendBeen.get(2).news_type,
                                        recommendBeen.get(2).type_id
                                );
                            }
                        });
                        threeInfoHolder.layout3.setVisibility(View.VISIBLE);
                    } else {
                        threeInfoHolder.layout3.setVisibility(View.GONE);
                    }
                } else {
                    threeInfoHolder.layout2.setVisibility(View.GONE);
                    threeInfoHolder.layout3.setVisibility(View.GONE);
                }
            } else {
                threeInfoHolder.layout1.setVisibility(View.GONE);
                threeInfoHolder.layout2.setVisibility(View.GONE);
                threeInfoHolder.layout3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the topic pager a HomeTopicAdapter over the first entry's recommends, with a 15dp gap
     * between pages. topicLoaded is set whenever column_contents has an entry, even if its
     * recommends were empty, so an empty topic is not tried again.
     */
    private void bindTopic(Home.BodyEntity.ColumnsEntity columnsEntity, TopicHolder topicHolder) {
        if (columnsEntity.column_contents != null && columnsEntity.column_contents.size() > 0) {
            final List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean> recommendBeen =
                    columnsEntity.column_contents.get(0).recommends;
            if (recommendBeen != null && recommendBeen.size() > 0) {

                topicHolder.vp.setAdapter(new HomeTopicAdapter(activity, recommendBeen));
                topicHolder.vp.setPageMargin(DisplayUtils.dp2px(activity, 15));

                // Apart from blocking drags for a single card, this does what bindPagerTouch does:
                // it toggles refreshLayout by action and returns the pager's own onTouchEvent
                // result.
                topicHolder.vp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // With a single card ACTION_MOVE is consumed, so the pager
                        // cannot be dragged.
                        if (recommendBeen.size() == 1 && (event.getAction() == MotionEvent.ACTION_MOVE)) {
                            return true;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                refreshLayout.setEnabled(false);
                                break;
                            case MotionEvent.ACTION_UP:
                                refreshLayout.setEnabled(true);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                refreshLayout.setEnabled(true);
                                break;
                            default:
                                break;
                        }

                        return topicHolder.vp.onTouchEvent(event);
                    }
                });
            }
            topicLoaded = true;
        }
    }

    /**
     * Builds pageNum GridLayouts of row by count cells, puts them in a PagerAdapter on the header
     * pager, hooks up the shared touch handling and, when there is more than one page, adds a dot
     * indicator that follows the selected page.
     */
    private void buildEntryPages(HeaderViewHolder holder, int pageNum, int count, int row) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.vp.getLayoutParams();
        // Height is 78dp per row; any other row value keeps the height from the layout.
        if (row == 1) {
            params.height = DisplayUtils.dp2px(activity, 78);
        } else if (row == 2) {
            params.height = DisplayUtils.dp2px(activity, 156);
        }

        final List<View> pages = new ArrayList<>();
        for (int p = 0; p < pageNum; p++) {
            GridLayout gridLayout = new GridLayout(activity);
            gridLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            gridLayout.setColumnCount(count);
            gridLayout.setRowCount(row);

            for (int i = 0; i < row; i++) {
                for (int j = 0; j < count; j++) {
                    View view = inflater.inflate(R.layout.item_entrance, gridLayout, false);
                    GridLayout.LayoutParams layoutParams;
                    //设置每个item的宽度
                    int width = activity.getResources().getDisplayMetrics().widthPixels / count;
                    layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i),
                            GridLayout.spec(j));
                    layoutParams.width = width;

                    // Slot index across pages: page p starts at entry p * 8, which matches the 2
                    // by 4 grid used whenever there is more than one page. Example: 5 entrances
                    // with count 3 and row 2 give slots 0 to 5, and slot 5 lies past the end.
                    final int pos = i * count + j + p * 8;

                    // Cells past the last entrance stay INVISIBLE rather than GONE, so the grid
                    // keeps its full shape.
                    if (pos >= entrances.size()) { //看是不是超出入口的总数
                        view.setVisibility(View.INVISIBLE);
                        gridLayout.addView(view, layoutParams);
                    } else {
                        PFLightTextView tvName = (PFLightTextView) view.findViewById(R.id.entrance_name);
                        SimpleDraweeView sdvEntrance = (SimpleDraweeView) view.findViewById(R.id.sdv_entrance);

                        final Home.BodyEntity.Entrance entrance = entrances.get(pos);
                        ImageLoader.loadImage(sdvEntrance, entrance.entrance_img);

                        tvName.setText(entrance.entrance_name);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Every click is reported to analytics under event "056" with the
                                // entrance name, before the code is checked.
                                trackEvent("056", entrance.entrance_name);

                                Intent intent;
                                Class target = null;
                                // Codes map to activities; a code with no case leaves target null,
                                // and the user gets a toast instead of a screen.
                                switch (entrance.entrance_code) {
                                    case "1":
                                        target = ConstructActivity.class;
                                        break;
                                    case "2":
                                        target = ProfessorLibraryActivity.class;
                                        break;
                                    case "4":
                                        target = ServiceListActivity.class;
                                        break;
                                    case "5":
                                        target = ActiveChannelActivity.class;
                                        break;
                                    case "6":
                                        target = H5Activity.class;
                                        break;
                                    case "7":
                                        target = ReportProcessActivity.class;
                                        break;
                                    case "8":
                                        target = SupplierChannelActivity.class;
                                        break;
                                    case "9":
                                        target = RoomPlanActivity.class;
                                        break;
                                    case "10":
                                        target = DesignToolActivity.class;
                                        break;
                                    case "2002002":  //运营
                                        target = OperationActivity.class;
                                        break;
                                    case "2002003":  //标准
                                        target = StandardListActivity.class;
                                        break;
                                    case "2009101":  //会员专享
                                        target = MemberIntroActivity.class;
                                        break;
                                    case "0":  //自定义h5页面
                                        target = H5Activity.class;
                                        break;
                                }
                                if (target != null) {
                                    intent = new Intent(activity, target);
                                    // H5 targets (codes "6" and "0") need entrance_url, and
                                    // without one the click does nothing; the "has_share" extra is
                                    // added for every H5 entrance except code "6".
                                    if (target == H5Activity.class) {
                                        if (!TextUtils.isEmpty(entrance.entrance_url)) {
                                            intent.putExtra("h5_url", entrance.entrance_url);
                                            if (!"6".equals(entrance.entrance_code)) {
                                                intent.putExtra("has_share", "share");
                                            }
                                        } else {
                                            return;
                                        }
                                    }
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtils.showToast("请下载新版本后再使用该新功能");
                                }
                            }
                        });
                        gridLayout.addView(view, layoutParams);
                    }

                }
            }
            pages.add(gridLayout);
        }
        // Pages are built up front and kept in the list; instantiateItem adds the stored view and
        // returns that same view as its key, which is why isViewFromObject compares by identity.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
        };//end pageAdapter
        holder.vp.setAdapter(adapter);

        bindPagerTouch(holder.vp);

        // Reached only while the header pager had no adapter, so the dots are added once per
        // holder; each dot is an 8dp square with a 10dp left margin, and the first starts
        // highlighted.
        if (pageNum > 1) {
            //添加指示器,多个页面的时候显示
            for (int i = 0; i < pageNum; i++) {
                View point = new View(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 8),
                        DisplayUtils.dp2px(activity, 8));
                lp.leftMargin = DisplayUtils.dp2px(activity, 10);
                point.setLayoutParams(lp);
                if (i == 0) {
                    point.setBackgroundResource(R.drawable.oval_1e88e5);
                    currentDot = point;
                } else {
                    point.setBackgroundResource(R.drawable.oval_e0e0e0);
                }
                holder.llIndicator.addView(point);
            }
            holder.llIndicator.setVisibility(View.VISIBLE);
            //加入页面变换监听
            holder.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                //选中当前page的指示点, 取消先前page的选中状态
                @Override
                public void onPageSelected(int position) {
                    // Child index equals page index because the dots were added in page order.
                    View view = holder.llIndicator.getChildAt(position);
                    view.setBackgroundResource(R.drawable.oval_1e88e5);
                    currentDot.setBackgroundResource(R.drawable.oval_e0e0e0);
                    currentDot = view;
                }

                //滚动状态变化
                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });//end addOnPageChangeListener
        } else {
            holder.llIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles refreshLayout on move and release, then passes the event to the pager's own
     * onTouchEvent and returns its result; since the listener handles the event itself, a true
     * result stops the framework from calling onTouchEvent a second time.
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
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }

                return pager.onTouchEvent(event);
            }
        });
    }

    /**
     * Sends eventId to the analytics agent with the label stored under "columnName", and writes
     * the label to the log.
     */
    public void trackEvent(String eventId, String trackString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("columnName", trackString);
        MobclickAgent.onEvent(activity, eventId, map);
        LogUtils.logLong("统计 --- " + trackString);
    }

    /**
     * Read by the become-expert button: until this is called, a logged-in user's tap shows a
     * loading toast and asks UserUtils to fetch user info instead of checking expert status.
     */
    public void markInfoLoaded() {
        infoLoaded = true;
    }

    /**
     * Null until bindHeaderBanner has run.
     */
    public ConvenientBanner getBanner() {
        return banner;
    }

    /**
     * Shows each banner's pic_path in the header carousel at screen width / 3.125 in height
     * (1080px gives 345px), opens the tapped banner through ActivityRouter, and starts automatic
     * turning. banners must be non-null.
     */
    public void bindHeaderBanner(HeaderViewHolder holder) {
        List<String> images = new ArrayList<>();
        for (Home.BodyEntity.BannersEntity bannersEntity : banners) {
            images.add(bannersEntity.pic_path);
        }
        holder.convenientBanner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(activity) / 3.125);
        holder.convenientBanner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
            @Override
            public ImageBannerHolder2 createHolder() {
                return new ImageBannerHolder2();
            }
        }, images)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The banner list is read at the time of the tap, so position must still
                        // be valid in banners then.
                        Home.BodyEntity.BannersEntity bannersEntity = banners.get(position);
                        ActivityRouter.openPage(activity, bannersEntity.link_type, bannersEntity.link_id, bannersEntity.news_type, bannersEntity.info_type, bannersEntity.link_url);
                    }
                });

        // A single banner turns looping off and gets no indicator.
        if (banners.size() > 1) {
            holder.convenientBanner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_white});
        } else {
            holder.convenientBanner.setCanLoop(false);
        }
        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        holder.convenientBanner.getViewPager().setPageTransformer(true, depthPageTransformer);

        // Turns pages automatically every 4000 ms.
        holder.convenientBanner.startTurning(4000);

        // Shares the refresh-toggling touch handling with the entrance pager.
        bindPagerTouch(holder.convenientBanner.getViewPager());
        banner = holder.convenientBanner;
    }

    /**
     * Loads column_pic on every bind but builds rows only into an empty container, one per content
     * entry with its tag and short title. Clicks route like openInfo without the news_type "7"
     * case and add "menu_back" = "info": news_type "7" with type_id "1" opens InfoDetailActivity
     * here but DesignToolImagesActivity through openInfo.
     */
    public void bindInfo(InfoViewHolder viewHolder, final Home.BodyEntity.ColumnsEntity columnsEntity) {
        ImageLoader.loadImage(viewHolder.sdvTodayRecommend, columnsEntity.column_pic);
        if (viewHolder.container.getChildCount() == 0) {

            for (int i = 0; i < columnsEntity.column_contents.size(); i++) {
                View itemView = inflater.inflate(R.layout.item_home_info, viewHolder.container, false);
                TextView textTag = (TextView) itemView.findViewById(R.id.text_tag);
                TextView textInfoTitle = (TextView) itemView.findViewById(R.id.text_info_title);

                final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity content = columnsEntity.column_contents.get(i);

                textTag.setText(content.info_class_name);
                textInfoTitle.setText(content.short_title);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("5".equals(content.news_type)) {
                            Intent intent = new Intent(activity, InfoInterviewActivity.class);
                            intent.putExtra("infoId", content.content_id);
                            intent.putExtra("menu_back", "info");
                            activity.startActivity(intent);
                        } else if ("6".equals(content.news_type)) {
                            Intent intent = new Intent(activity, InfoImagesActivity.class);
                            intent.putExtra("infoId", content.content_id);
                            intent.putExtra("menu_back", "info");
                            activity.startActivity(intent);
                        } else if ("1".equals(content.type_id)) {
                            Intent intent = new Intent(activity, InfoDetailActivity.class);
                            intent.putExtra("infoId", content.content_id);
                            intent.putExtra("menu_back", "info");
                            activity.startActivity(intent);
                        } else if ("2".equals(content.type_id)) {
                            Intent intent = new Intent(activity, InfoH5Activity.class);
                            intent.putExtra("infoId", content.content_id);
                            intent.putExtra("menu_back", "info");
                            activity.startActivity(intent);
                        }

                    }
                });

                viewHolder.container.addView(itemView);
            }
        }
    }

    /**
     * Sets up the expert pager and the three buttons, then sets professorLoaded so later binds
     * skip this. The pager's listener returns true only for ACTION_MOVE when there is a single
     * content, which stops dragging; every other event goes to the pager unchanged, and
     * refreshLayout is not toggled here.
     */
    public void bindProfessor(ProfessorViewHolder holder, final Home.BodyEntity.ColumnsEntity entity) {

        PagerAdapter pagerAdapter = new IndustryHigherPagerAdapter(activity, entity);
        holder.vp.setAdapter(pagerAdapter);
        holder.vp.setPageMargin(DisplayUtils.dp2px(activity, 10));

        holder.vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return entity.column_contents.size() == 1 && (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        holder.btnBecomeExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default value doubles as the not-logged-in marker: a stored token equal to
                // it is treated the same as no token.
                String user_token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                if ("暂无".equals(user_token)) {
                    ToastUtils.showToast("尚未登录，请您先登录");
                    Intent intent = new Intent(activity, LogInActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Expert status is checked only once infoLoaded is set; is_expert "1" ends
                    // with a toast, otherwise user_identity "0" to "3" each lead to the apply
                    // screen or a TipsPopup, and any other value does nothing.
                    if (infoLoaded) {
                        String is_expert = PrefsUtils.getConfigString(activity, "is_expert", "0");
                        if ("1".equals(is_expert)) {
                            ToastUtils.showToast("您已经成为专家了");
                        } else {
                            String identity = PrefsUtils.getConfigString(activity, "user_identity", "0");
                            switch (identity) {
                                case "0":
                                    //去申请资格审核页面
                                    Intent apply = new Intent(activity, BecomeProfessorActivity.class);
                                    activity.startActivity(apply);
                                    break;
                                case "1":
                                    //正在审核中。。。
                                    new TipsPopup(activity, "您已提交申请，我们会在一个工作日审核您的信息，请您耐心等待。").show();
                                    break;
                                case "2":
                                    //资格审核未通过
                                    new TipsPopup(activity, "很遗憾您的专家申请未通过，请前往个人中心修改您的申请信息。").show();
                                    break;
                                case "3":
                                    //资格审核已通过，请在电脑上去网站上完任专家信息，和开通业务
                                    new TipsPopup(activity, "恭喜您通过审核，请您在电脑上访问www.expert-portal.example，" +
                                            "在个人中心中完善您的专家信息、开通咨询服务。").show();
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showToast("正在加载信息");
                        UserUtils.fetchUserInfo(activity);
                    }
                }
            }
        });

        // Logged-in users go to BuyServiceActivity with fixed extras: the name, price type "0", an
        // empty price and service type "2".
        holder.btnFindExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                if ("暂无".equals(user_token)) {
                    ToastUtils.showToast("尚未登录，请您先登录");
                    Intent intent = new Intent(activity, LogInActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BuyServiceActivity.class);
                    intent.putExtra("service_name", "定制服务");
                    intent.putExtra("service_price_type", "0");
                    intent.putExtra("service_price", "");
                    intent.putExtra("service_type", "2");  //定制服务
                    activity.startActivity(intent);

                }
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfessorLibraryActivity.class);
                activity.startActivity(intent);
            }
        });
        professorLoaded = true;
    }

    /**
     * Fills the service pager from entity through BuildHospitalAdapter with a 15dp gap, blocks
     * drags when there is only one content, builds news rows once into an empty container, and
     * sets serviceLoaded so later binds skip this.
     */
    public void bindService(final Home.BodyEntity.ColumnsEntity entity, ServiceViewHolder serviceViewHolder) {
        PagerAdapter pagerAdapter = new BuildHospitalAdapter(activity, entity);
        serviceViewHolder.vp.setAdapter(pagerAdapter);
        serviceViewHolder.vp.setPageMargin(DisplayUtils.dp2px(activity, 15));

        serviceViewHolder.vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return entity.column_contents.size() == 1 && (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        if (entity.news_contents != null) {

            int maxHeight = DisplayUtils.dp2px(activity, 175); //最大的高度

            if (serviceViewHolder.container.getChildCount() == 0) {
                for (int i = 0; i < entity.news_contents.size(); i++) {
                    final Home.BodyEntity.ColumnsEntity.NewsContentsEntity newsContent = entity.news_contents.get(i);
                    View itemView = inflater.inflate(R.layout.item_home_info2, serviceViewHolder.container, false);
                    TextView textTag = (TextView) itemView.findViewById(R.id.text_tag);
                    TextView textInfoTitle = (TextView) itemView.findViewById(R.id.text_info_title);

                    // The tag text is bracketed, e.g. tag_name "Policy" shows "[Policy]".
                    textTag.setText("[" + newsContent.tag_name + "]");
                    textInfoTitle.setText(newsContent.short_title);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only type_id decides here; news_type is not consulted, and values
                            // other than "1" and "2" open nothing.
                            if ("1".equals(newsContent.type_id)) {
                                Intent intent = new Intent(activity, InfoDetailActivity.class);
                                intent.putExtra("infoId", newsContent.content_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            } else if ("2".equals(newsContent.type_id)) {
                                Intent intent = new Intent(activity, InfoH5Activity.class);
                                intent.putExtra("infoId", newsContent.content_id);
                                intent.putExtra("menu_back", "info");
                                activity.startActivity(intent);
                            }
                        }
                    });
                    serviceViewHolder.container.addView(itemView);
                }
            }
        }

        serviceViewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ServiceListActivity.class);
                activity.startActivity(intent);
            }
        });
        serviceLoaded = true;
    }

    /**
     * Loads column_pic on every call, then, when contents exist, gives the carousel a
     * CBPageAdapter of SpecialItemHolder pages. Null or empty contents return before specialLoaded
     * is set, so the next bind tries again.
     */
    public void bindSpecial(final SpecialViewHolder holder, Home.BodyEntity.ColumnsEntity entity) {
        ImageLoader.loadImage(holder.sdvSpicalLoop, entity.column_pic);

        List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity> contents = entity.column_contents;
        if (contents == null || contents.isEmpty()) {
            return;
        }

        CBPageAdapter adapter = new CBPageAdapter<>(new CBViewHolderCreator<SpecialItemHolder>() {
            @Override
            public SpecialItemHolder createHolder() {
                return new SpecialItemHolder();
            }
        }, entity.column_contents);

        holder.convenientBanner.setAdapter(adapter, true);

        // Keeps two pages on each side of the current one alive.
        holder.convenientBanner.setOffscreenPageLimit(2);
        //容器的触摸事件交给轮播处理
        holder.layoutContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the surrounding container are handed to the carousel, so swipes
                // outside the pager's own bounds still move it; the result of that dispatch is
                // returned as this listener's result.
                return holder.convenientBanner.dispatchTouchEvent(event);
            }
        });
        specialLoaded = true;
    }

    /**
     * Has no effect until bindHeadline has stored marqueeView.
     */
    public void startMarquee() {
        if (marqueeView != null) {
            marqueeView.startAutoScroll();
        }
    }

    public void stopMarquee() {
        if (marqueeView != null) {
            marqueeView.stopAutoScroll();
        }

    }

    /**
     * Header and footer are always counted along with the columns, e.g. 5 columns give 7 items:
     * header at 0, columns at 1 to 5, footer at 6. A null columns list gives no items at all.
     */
    @Override
    public int getItemCount() {
        if (columns != null) {
            //头部+底部
            return 2 + columns.size();
        }
        return 0;
    }

    /**
     * Position 0 and the last position use the header and footer types; the rest use the column's
     * prc_content_type, so onCreateViewHolder has to handle each type a column carries, and
     * unknown ones fall back to a spacer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        } else if (position == getItemCount() - 1) {
            return footViewType;
        } else {
            Home.BodyEntity.ColumnsEntity columnsEntity = columns.get(position - 1);
            return columnsEntity.prc_content_type;
        }
    }

    /**
     * Header and footer return early; every other position reads columns.get(position - 1).
     * Sections guarded by a flag or by marqueeView bind once per adapter, Info, IndustryActive and
     * NewSupplier holders rely on their own empty-container checks, and ThreeInfo rebinds fully
     * each time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header carousel binds only while its inner pager has no adapter yet, so a reused
            // header is not filled twice.
            if (headerViewHolder.convenientBanner.getViewPager().getAdapter() == null) {
                bindHeaderBanner(headerViewHolder);
            }
            if (headerViewHolder.vp.getAdapter() == null) { //绑定入口, 判断是否绑定了适配器,防止被多次绑定
                bindEntrances(headerViewHolder);
            }
            return;

        } else if (holder instanceof FootSpaceHolder) {
            return;
        }

        Home.BodyEntity.ColumnsEntity columnsEntity = columns.get(position - 1);
        if (holder instanceof InfoViewHolder) {
            bindInfo((InfoViewHolder) holder, columnsEntity);
        } else if (holder instanceof SpecialViewHolder) {
            SpecialViewHolder holder1 = (SpecialViewHolder) holder;
            if (!specialLoaded) {
                bindSpecial(holder1, columnsEntity);
            }
        } else if (holder instanceof IndustryActiveHolder) {
            bindIndustryActive(columnsEntity, (IndustryActiveHolder) holder);
        } else if (holder instanceof ProfessorViewHolder) {
            ProfessorViewHolder holder1 = (ProfessorViewHolder) holder;
            if (!professorLoaded) {
                bindProfessor(holder1, columnsEntity);
            }
        } else if (holder instanceof ServiceViewHolder) {
            ServiceViewHolder holder1 = (ServiceViewHolder) holder;
            if (!serviceLoaded) {
                bindService(columnsEntity, holder1);
            }
        } else if (holder instanceof NewSupplierHolder) {
            bindNewSupplier(columnsEntity, (NewSupplierHolder) holder);
        } else if (holder instanceof HeadlineHolder) {
            HeadlineHolder headlineHolder = (HeadlineHolder) holder;
            if (marqueeView == null) {
                bindHeadline(columnsEntity, headlineHolder);
            }
        }
        // TopicHolder, ThreeInfoHolder and DesignHolder are tested in separate ifs after the
        // chain; since none of these holder classes extends another, a holder matches only one
        // test, just as with further else-if branches.
        if (holder instanceof TopicHolder) {
            TopicHolder topicHolder = (TopicHolder) holder;
            if (!topicLoaded) {
                bindTopic(columnsEntity, topicHolder);
            }
        }
        if (holder instanceof ThreeInfoHolder) {
            bindThreeInfo(columnsEntity, (ThreeInfoHolder) holder);
        }
        if (holder instanceof DesignHolder) {
            DesignHolder designHolder = (DesignHolder) holder;
            if (!designLoaded) {
                bindDesign(columnsEntity, designHolder);
            }
        }

    }

    /**
     * Each number maps one column type to a layout and a holder; the header type is checked first
     * and the footer type last.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View view = inflater.inflate(R.layout.header_home, parent, false);
            return new HeaderViewHolder(view);
        }

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_home_today_recommend, parent, false);
            return new InfoViewHolder(view);
        }

        if (viewType == 7) {
            View view = inflater.inflate(R.layout.item_home_special_loop, parent, false);
            return new SpecialViewHolder(view);
        }
        //行业活动的item
        if (viewType == 9) {
            View view = inflater.inflate(R.layout.item_home_industry_active, parent, false);
            return new IndustryActiveHolder(view);
        }
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_home_industry_higher, parent, false);
            return new ProfessorViewHolder(view);
        }
        if (viewType == 5) {
            View view = inflater.inflate(R.layout.item_home_build_hospital, parent, false);
            return new ServiceViewHolder(view);
        }
        if (viewType == 6) {
            View view = inflater.inflate(R.layout.item_home_new_supplier, parent, false);
            return new NewSupplierHolder(view);
        }
        if (viewType == 10) {
            View view = inflater.inflate(R.layout.item_home_headline, parent, false);
            return new HeadlineHolder(view);
        }
        if (viewType == 11) {
            View view = inflater.inflate(R.layout.item_home_topic, parent, false);
            return new TopicHolder(view);
        }

        if (viewType == 12) {
            View view = inflater.inflate(R.layout.item_home_three_info, parent, false);
            return new ThreeInfoHolder(view);
        }
        if (viewType == 13) {
            View view = inflater.inflate(R.layout.item_home_design, parent, false);
            return new DesignHolder(view);
        }
        if (viewType == footViewType) {
            View footView = inflater.inflate(R.layout.item_main_foot_space, parent, false);
            return new FootSpaceHolder(footView);
        }

        // View types without a branch get an empty spacer holder.
        return new FootSpaceHolder(inflater.inflate(R.layout.item_main_foot_space, parent, false));
    }

    /**
     * ButterKnife.bind fills the fields through HomeRecyclerAdapter$HeaderViewHolder_ViewBinding,
     * which writes them directly, so they stay package-visible rather than private, and an absent
     * id fails here, when the holder is created.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.ll_indicator)
        LinearLayout llIndicator;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_today_recommend)
        SimpleDraweeView sdvTodayRecommend;
        @BindView(R.id.container)
        LinearLayout container;

        public InfoViewHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * The pager field is a CBLoopViewPager rather than a ConvenientBanner, so bindSpecial drives
     * it directly with setAdapter and setOffscreenPageLimit.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_spical_loop)
        SimpleDraweeView sdvSpicalLoop;
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.convenientbanner)
        CBLoopViewPager convenientBanner; //使用内部替换的cbviewpager

        public SpecialViewHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }
    }

    //行业活动holder
    class IndustryActiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        LinearLayout container;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public IndustryActiveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ProfessorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.iv_find_and_become_expert)
        ImageView ivFindAndBecomeExpert;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.btn_find_expert)
        Button btnFindExpert;
        @BindView(R.id.btn_become_expert)
        Button btnBecomeExpert;

        public ProfessorViewHolder(View fansView) {
            super(fansView);
            ButterKnife.bind(this, fansView);
        }
    }

    //服务holder
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.ll_container)
        LinearLayout container;
        @BindView(R.id.iv_more)
        ImageView ivMore;


        public ServiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NewSupplierHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        LinearLayout container;
        @BindView(R.id.sdv_become_supplier)
        SimpleDraweeView sdvBecomeSupplier;


        public NewSupplierHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    class HeadlineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marquee_view)
        MarqueeView marqueeView;

        public HeadlineHolder(View f) {
            super(f);
            ButterKnife.bind(this, f);
        }
    }

    class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp)
        ViewPager vp;
        @BindView(R.id.layout_topic)
        FrameLayout layoutTopic;

        public TopicHolder(View f) {
            super(f);
            ButterKnife.bind(this, f);
        }
    }

    /**
     * Holds no views; it serves the footer and any view type onCreateViewHolder does not know, and
     * onBindViewHolder returns at once for it.
     */
    class FootSpaceHolder extends RecyclerView.ViewHolder {
        public FootSpaceHolder(View f) {
            super(f);
        }
    }

    class ThreeInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image1)
        SimpleDraweeView image1;
        @BindView(R.id.text_title1)
        PFLightTextView textTitle1;
        @BindView(R.id.image2)
        SimpleDraweeView image2;
        @BindView(R.id.text_title2)
        PFLightTextView textTitle2;
        @BindView(R.id.image3)
        SimpleDraweeView image3;
        @BindView(R.id.text_title3)
        PFLightTextView textTitle3;
        @BindView(R.id.layout1)
        LinearLayout layout1;
        @BindView(R.id.layout2)
        LinearLayout layout2;
        @BindView(R.id.layout3)
        LinearLayout layout3;


        public ThreeInfoHolder(View f) {
            super(f);
            ButterKnife.bind(this, f);
        }
    }

    class DesignHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        public DesignHolder(View f) {
            super(f);
            ButterKnife.bind(this, f);
        }
    }

    /**
     * Page holder for the special carousel. createView() must run before UpdateUI() because UpdateUI()
     * looks its views up from itemView.
     */
    class SpecialItemHolder implements Holder<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity> {
        /**
         * Set by createView and used afterwards by UpdateUI and by the click listener.
         */
        View itemView;


        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the layout_ attributes on the item layout's root are
            // not turned into layout params here.
            itemView = inflater.inflate(R.layout.item_home_special_image, null);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity content) {
            SimpleDraweeView sdvService = (SimpleDraweeView) itemView.findViewById(R.id.image_service);
            TextView textInfoTitle = (TextView) itemView.findViewById(R.id.text_info_title);
            TextView textSeeCount = (TextView) itemView.findViewById(R.id.text_see_count);
            TextView textLikeCount = (TextView) itemView.findViewById(R.id.text_like_count);

            ImageLoader.loadImage(sdvService, content.info_pic);


            textInfoTitle.setText(content.short_title);

            int browse_num = content.browse_num;
            // Counts are capped for display: 12000 views show "9999+" while 9999 shows "9999";
            // likes show "999+" from 1000 up.
            if (browse_num > 9999) {
                textSeeCount.setText("9999+");
            } else {
                textSeeCount.setText(String.valueOf(browse_num));
            }

            int like_info_num = content.like_info_num;
            if (like_info_num > 999) {
                textLikeCount.setText("999+");
            } else {
                textLikeCount.setText(String.valueOf(like_info_num));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // news_type "7" goes through openInfo without "menu_back"; the other branches
                    // add "menu_back", and the type_id branches also set "toolbar_title". As in
                    // openInfo, "5" and "6" are tested before type_id.
                    if ("7".equals(content.news_type)) {
                        openInfo(content.content_id, content.news_type, content.type_id);
                    } else if ("5".equals(content.news_type)) {
                        Intent intent = new Intent(activity, InfoInterviewActivity.class);
                        intent.putExtra("infoId", content.content_id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    } else if ("6".equals(content.news_type)) {
                        Intent intent = new Intent(activity, InfoImagesActivity.class);
                        intent.putExtra("infoId", content.content_id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    } else if ("1".equals(content.type_id)) {
                        Intent intent = new Intent(activity, InfoDetailActivity.class);
                        intent.putExtra("toolbar_title", "资讯");
                        intent.putExtra("infoId", content.content_id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    } else if ("2".equals(content.type_id)) {
                        Intent intent = new Intent(activity, InfoH5Activity.class);
                        intent.putExtra("toolbar_title", "资讯");
                        intent.putExtra("infoId", content.content_id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
