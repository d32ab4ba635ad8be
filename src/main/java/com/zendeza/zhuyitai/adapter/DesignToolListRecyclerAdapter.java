/*
 * Feeds a RecyclerView with entries of five kinds: design entries, plain entries, a carousel, a
 * banner and a loading footer at the end. The constructor and updateData splice up to three
 * placeholder entries, built from the first three columns, into the caller's list. getItemViewType
 * then picks a kind from each entry's style_flag and news_type, and onCreateViewHolder and
 * onBindViewHolder inflate and fill the matching holder. Carousel and banner rows read their
 * column back through special_position. The footer holder is captured when bound, so
 * hideFooterLoading, stopLoading and setHasMore can change its spinner later.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.DesignToolConfig;
import com.zendeza.zhuyitai.bean.DesignToolList;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import com.nineoldandroids.animation.AnimatorSet;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 设计工具列表适配器
 */
public class DesignToolListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * being distinct matters.
     */
    private static final int TYPE_DESIGN = 1;
    private static final int TYPE_INFO = 2;
    private static final int TYPE_LOOP = 3;
    private static final int TYPE_BANNER = 4;
    private static final int TYPE_FOOTER = 5;
    /**
     * Created once from the activity and reused to inflate rows, tag chips and pager pages.
     */
    private LayoutInflater inflater;
    /**
     * Holder of the footer row, captured in onBindViewHolder. It is null until the footer is first
     * bound, which is why every footer method checks it before use.
     */
    private FooterViewHolder footerHolder;
    /**
     * Held weakly so the adapter does not keep the activity alive; all navigation, preference and
     * network checks go through get().
     */
    private WeakReference<Activity> activityRef;
    /**
     * Starts true so the spinner shows until told otherwise; onBindViewHolder reapplies it
     * whenever the footer row is bound.
     */
    private boolean hasMore = true;
    /**
     * The caller's list itself, not a copy: insertSpecialItems and appendData modify it in place,
     * and its size plus one is the item count.
     */
    private List<DesignToolList.BodyBean.InfoListBean> infoList;
    /**
     * Column configs. Loop and banner entries find theirs by special_position, and only the first
     * three columns receive a placeholder.
     */
    private List<DesignToolConfig.BodyBean.ColumnsBean> columns;

    /**
     * Placeholders are spliced in immediately, so when columns is non-empty infoList must not be
     * null.
     */
    public DesignToolListRecyclerAdapter(Activity activity, List<DesignToolList.BodyBean.InfoListBean> infoList, List<DesignToolConfig.BodyBean.ColumnsBean> columns) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.infoList = infoList;
        this.columns = columns;
        insertSpecialItems();
    }

    /**
     * 格式化统计数量显示
     */
    private String formatCount(int type) {
        // Counts above 9999 are shown in units of 万 with one truncated decimal. 12345 becomes "12"
        // after the cut below and then "1.2万"; 12999 also gives "1.2万", since nothing rounds.
        String temp = String.valueOf(type);

        // Any value up to 9999, negatives included, is shown unchanged.
        if (type <= 9999) {
            return temp;
        }
        StringBuilder sb = new StringBuilder(temp);
        // Drops the last three digits, which leaves the thousands digit at the end.
        sb.delete(temp.length() - 3, temp.length());
        // A zero thousands digit is dropped rather than shown as ".0", so 100000 leaves "100" and
        // then "10万". Otherwise a decimal point goes before that digit.
        if ('0' == sb.charAt(sb.length() - 1)) {
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.insert(sb.length() - 1, '.');
        }
        sb.append("万");
        return sb.toString();
    }

    /**
     * 打开资讯详情
     */
    private void openInfo(String infoId, String newsType, String typeId) {
        Intent intent;
        // Nothing opens for a null or empty id. news_type 5, 6 and 7 are tested before typeId, so
        // an entry with news_type 5 opens the interview screen whatever its typeId. When no case
        // matches, the click does nothing. Each target receives only the id, as the "infoId"
        // extra.
        if (!TextUtils.isEmpty(infoId)) {
            if ("5".equals(newsType)) {
                intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("6".equals(newsType)) {
                intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("7".equals(newsType)) {
                intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("1".equals(typeId)) {//文本类型
                intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("2".equals(typeId)) {//h5类型
                intent = new Intent(activityRef.get(), InfoH5Activity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            }
        }
    }

    /**
     * 判断当前位置是否在最后
     */
    private boolean isLastPosition(int position) {
        // The final position always belongs to the footer, because getItemCount adds one past the
        // list: with 10 entries the footer sits at 10.
        return position == getItemCount() - 1;
    }

    /**
     * 绑定资讯view的公共字段
     */
    private void bindInfoCommon(final InfoHolder holder, final DesignToolList.BodyBean.InfoListBean infoBean) {
        //标题
        holder.textTitle.setText(infoBean.info_title);
        //tag
        holder.flowLayout.setMaxLines(1);
        // Holders are recycled, so the tag adapter is replaced on every bind. The flow layout is
        // hidden when the entry has no tags, rather than left showing an earlier entry's chips.
        final List<DesignToolList.BodyBean.InfoListBean.TagsBean> tags = infoBean.tags;
        if (tags != null && tags.size() > 0) {
            holder.flowLayout.setAdapter(new TagAdapter<DesignToolList.BodyBean.InfoListBean.TagsBean>(infoBean.tags) {
                @Override
                public View getView(FlowLayout parent, int position, DesignToolList.BodyBean.InfoListBean.TagsBean tagBean) {
                    LinearLayout tagView = (LinearLayout) inflater.inflate(R.layout.item_text_tag2, parent, false);
                    TextView textTag = (TextView) tagView.findViewById(R.id.text_tag);
                    textTag.setText(tagBean.tag_name);
                    return tagView;
                }
            });
            holder.flowLayout.setVisibility(View.VISIBLE);
        } else {
            holder.flowLayout.setVisibility(View.GONE);
        }
        //统计
        int browseCount = infoBean.total_browse_num;
        // Both counts go through formatCount, and the like count appears twice, in textLikeCount
        // and textLike2.
        holder.textSeeCount.setText(formatCount(browseCount));
        int likeCount = infoBean.user_like_num;
        holder.textLikeCount.setText(formatCount(likeCount));
        holder.textLike2.setText(formatCount(likeCount));
        //时间
        DateUtils2.setRelativeTimeText(holder.textTime, infoBean.publish_time);
        //喜欢按钮
        holder.textLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user whose stored token differs from the "暂无" default but who has no nickname
                // gets the nickname dialog, and the like stops there. Users with the default token
                // pass this check.
                if (!"暂无".equals(PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无")) && !UserUtils.hasNickName(activityRef.get())) {
                    NickNameDialogs.showSetNameDialog(activityRef.get(), null);
                    return;
                }
                // A network type of 0 means no connection: a toast is shown, and nothing is
                // counted or sent.
                if (CommonUtils.getNetworkType(activityRef.get()) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }
                // The animator is built once per holder on its first click and restarted on later
                // clicks; this adapter is passed in along with the two views.
                if (holder.likeAnimator == null) {
                    holder.likeAnimator = new AnimatorSet();
                    AppActionUtils.animateViews(holder.likeAnimator, holder.textLikeCount, holder.addOne, DesignToolListRecyclerAdapter.this);
                }
                // The bean is counted locally before the request is made. The expert count rises
                // too when the user has an expert id.
                infoBean.user_like_num++;
                if (UserUtils.hasExpertId(activityRef.get())) {
                    infoBean.expert_like_num++;
                }
                holder.likeAnimator.start();
                AppActionUtils.likeInfo(activityRef.get(), infoBean.info_id);
            }
        });
        // Reset on every bind, so a recycled row does not carry over the add-one view's state from
        // an earlier animation.
        holder.addOne.setAlpha(0);
    }

    /**
     * 将轮播图和banner插入数据中
     */
    private void insertSpecialItems() {
        // Positions are taken after each earlier insert, which leaves two entries between
        // placeholders. With 10 entries the first lands at 5 and the list grows to 11; the second
        // lands at 8, and with 12 entries the third lands at 11. A list too short for a position
        // gets the placeholder appended, so 3 entries give placeholders at 3, 4 and 5. Each
        // placeholder carries its column index 0, 1 or 2 alongside that column's pic_type.
        if (columns != null && columns.size() > 0) {
            if (infoList.size() >= 5) {
                infoList.add(5, new DesignToolList.BodyBean.InfoListBean(columns.get(0).pic_type, 0));
            } else {
                infoList.add(new DesignToolList.BodyBean.InfoListBean(columns.get(0).pic_type, 0));
            }
            if (columns.size() > 1) {
                if (infoList.size() >= 8) {
                    infoList.add(8, new DesignToolList.BodyBean.InfoListBean(columns.get(1).pic_type, 1));
                } else {
                    infoList.add(new DesignToolList.BodyBean.InfoListBean(columns.get(1).pic_type, 1));
                }
            }
            if (columns.size() > 2) {
                if (infoList.size() >= 11) {
                    infoList.add(11, new DesignToolList.BodyBean.InfoListBean(columns.get(2).pic_type, 2));
                } else {
                    infoList.add(new DesignToolList.BodyBean.InfoListBean(columns.get(2).pic_type, 2));
                }
            }
        }
    }

    /**
     * 隐藏底部加载状态
     */
    public void hideFooterLoading() {
        // GONE removes the spinner's space, unlike the INVISIBLE used in stopLoading and
        // setHasMore. hasMore is left unchanged, so the next footer bind shows the spinner again
        // if hasMore is still true.
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * 完全停止加载
     */
    public void stopLoading(RecyclerView listView) {
        // Clearing hasMore keeps the footer hidden on later binds. INVISIBLE keeps the spinner's
        // height, so the list can scroll back by exactly that height and the blank footer slides
        // off the bottom.
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            listView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * 更新全部数据
     */
    public void updateData(List<DesignToolList.BodyBean.InfoListBean> infos, List<DesignToolConfig.BodyBean.ColumnsBean> cols) {
        // A null list leaves the current data untouched. cols may be null, in which case no
        // placeholders are added. The whole list is rebound afterwards.
        if (infos != null) {
            this.infoList = infos;
            this.columns = cols;
            insertSpecialItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 添加更多条目数据
     */
    public void appendData(List<DesignToolList.BodyBean.InfoListBean> dataList) {
        // New entries go at the old size, which is the footer's position, so the footer moves
        // down. With 20 entries, adding 10 inserts positions 20 to 29 and puts the footer at 30.
        // Appended entries get no placeholders.
        int len = infoList.size();
        infoList.addAll(dataList);
        notifyItemRangeInserted(len, dataList.size());
    }

    public void setHasMore(boolean hasMore) {
        // The flag is stored even when the footer has not been bound yet, and is applied once it
        // is. INVISIBLE rather than GONE keeps the footer's height.
        this.hasMore = hasMore;
        if (footerHolder != null && footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer; otherwise the one extra row is
        // the footer.
        if (infoList != null) {
            return infoList.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first because its position equals the list size, so there is no
        // entry to read. style_flag is tested before news_type, so a loop or banner entry never
        // becomes a design row.
        if (isLastPosition(position)) {
            return TYPE_FOOTER;
        }
        if ("1".equals(infoList.get(position).style_flag)) {
            return TYPE_LOOP;
        }
        if ("2".equals(infoList.get(position).style_flag)) {
            return TYPE_BANNER;
        }
        if ("7".equals(infoList.get(position).news_type) || "8".equals(infoList.get(position).news_type)) {
            return TYPE_DESIGN;
        }
        return TYPE_INFO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. DesignHolder must be tested before InfoHolder, which it
        // extends, or design rows would be bound as plain entries.
        if (holder instanceof FooterViewHolder) {
            // Keeps the footer so later hasMore changes can reach it, and reapplies the current
            // flag to this possibly recycled view.
            footerHolder = (FooterViewHolder) holder;
            setHasMore(hasMore);
        } else if (holder instanceof DesignHolder) {//大图
            DesignHolder imageHolder = (DesignHolder) holder;
            final DesignToolList.BodyBean.InfoListBean infoBean = infoList.get(position);
            // At most one category badge is visible. Any other category hides both, which clears a
            // recycled row's badge.
            if ("建筑设计".equals(infoBean.classify_id_l1_name)) {
                imageHolder.imageBuild.setVisibility(View.VISIBLE);
                imageHolder.imageIndoor.setVisibility(View.GONE);
            } else if ("室内设计".equals(infoBean.classify_id_l1_name)) {
                imageHolder.imageIndoor.setVisibility(View.VISIBLE);
                imageHolder.imageBuild.setVisibility(View.GONE);
            } else {
                imageHolder.imageBuild.setVisibility(View.GONE);
                imageHolder.imageIndoor.setVisibility(View.GONE);
            }
            // Only news_type 7 opens a screen on click. For 8 the listener is removed, so a
            // recycled row stops opening an earlier entry.
            if ("7".equals(infoBean.news_type)) {//图集
                imageHolder.textRightBottom.setText(infoBean.imgCount + "图");
                final String infoId = infoBean.info_id;
                imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    }
                });
            } else if ("8".equals(infoBean.news_type)) {//PDF
                imageHolder.textRightBottom.setText("PDF");
                imageHolder.itemView.setOnClickListener(null);
            }
            // The video icon shows only for a positive video count.
            if (infoBean.video_num > 0) {
                imageHolder.imageVideo.setVisibility(View.VISIBLE);
            } else {
                imageHolder.imageVideo.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(imageHolder.image, infoBean.adapt_pic);
            // The shared title, tags, counts, time and like button are filled by the same code as
            // for plain entries.
            bindInfoCommon(imageHolder, infoBean);
        } else if (holder instanceof InfoHolder) {//常规资讯
            InfoHolder infoHolder = (InfoHolder) holder;
            final DesignToolList.BodyBean.InfoListBean infoBean = infoList.get(position);
            //图片
            String images_small = infoBean.images_small;
            if (images_small != null) {
                String[] images = images_small.split(";");
                if (images.length > 0) {
                    ImageLoader.loadImage(infoHolder.image, images[0]);
                } else {
                    ImageLoader.loadImage(infoHolder.image, "");
                }
            } else {
                ImageLoader.loadImage(infoHolder.image, "");
            }
            bindInfoCommon(infoHolder, infoBean);
            //点击打开
            infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInfo(infoBean.info_id, infoBean.news_type, infoBean.type_id);
                }
            });
        } else if (holder instanceof LoopHolder) {//轮播
            final LoopHolder loopHolder = (LoopHolder) holder;
            DesignToolList.BodyBean.InfoListBean dataBean = infoList.get(position);
            // special_position must still index into columns, which updateData replaces together
            // with the list.
            DesignToolConfig.BodyBean.ColumnsBean column = columns.get(dataBean.special_position);
            ImageLoader.loadImage(loopHolder.imageTop, column.pic_path);

            // The pager gets a new adapter only when the first content group has a non-empty list;
            // otherwise it keeps whatever adapter it had.
            if (column.column_contents != null && !column.column_contents.isEmpty() && column.column_contents.get(0).list != null && !column.column_contents.get(0).list.isEmpty()) {
                loopHolder.loopPager.setAdapter(new CBPageAdapter<>(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<LoopImageHolder>() {

                    @Override
                    public LoopImageHolder createHolder() {
                        return new LoopImageHolder();
                    }
                }, column.column_contents.get(0).list), true);
                // Keeps two pages on each side of the current one alive.
                loopHolder.loopPager.setOffscreenPageLimit(2);
                // Touches anywhere in the container are passed to the pager, so a swipe outside
                // its bounds still turns pages. The pager's result decides whether the event is
                // consumed.
                loopHolder.layoutContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return loopHolder.loopPager.dispatchTouchEvent(event);
                    }
                });
            }
        } else if (holder instanceof BannerHolder) {//banner
            BannerHolder bannerHolder = (BannerHolder) holder;
            DesignToolList.BodyBean.InfoListBean dataBean = infoList.get(position);
            DesignToolConfig.BodyBean.ColumnsBean column = columns.get(dataBean.special_position);
            ImageLoader.loadImage(bannerHolder.imageTop, column.pic_path);
            // A 15 dp gap between banner pages, converted to pixels for the current screen.
            ViewPager viewPager = bannerHolder.convenientBanner.getViewPager();
            int customMargin = DisplayUtils.dp2px(activityRef.get(), 15.0F);
            viewPager.setPageMargin(customMargin);
            if (column.column_contents != null && !column.column_contents.isEmpty() && column.column_contents.get(0).list != null && !column.column_contents.get(0).list.isEmpty()) {
                bannerHolder.convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, column.column_contents.get(0).list);
                // A dot indicator appears only for more than one page; a single page has looping
                // turned off.
                if (column.column_contents.get(0).list.size() > 1) {
                    bannerHolder.convenientBanner.setPageIndicator(new int[]{R.drawable.ic_dot_grey, R.drawable.ic_dot_cyan});
                } else {
                    bannerHolder.convenientBanner.setCanLoop(false);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code maps to one layout and holder; an unknown code returns null.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_DESIGN) {//大图
            View view = inflater.inflate(R.layout.item_design_tool_list, parent, false);
            return new DesignHolder(view);
        } else if (viewType == TYPE_INFO) {//常规资讯
            View view = inflater.inflate(R.layout.item_design_tool_info, parent, false);
            return new InfoHolder(view);
        } else if (viewType == TYPE_LOOP) {//loop
            View view = inflater.inflate(R.layout.item_design_tool_loop, parent, false);
            return new LoopHolder(view);
        } else if (viewType == TYPE_BANNER) {//banner
            View view = inflater.inflate(R.layout.item_design_tool_banner, parent, false);
            return new BannerHolder(view);
        }
        return null;
    }

    /**
     * Footer row whose loading view the adapter shows or hides through footerHolder.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for plain entries and base of DesignHolder. Its views come from ButterKnife.bind, which
     * looks up the binding by the holder's class.
     */
    class InfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_see_count)
        PFLightTextView textSeeCount;
        @BindView(R.id.text_like_count)
        PFLightTextView textLikeCount;
        @BindView(R.id.layout_comment_and_like)
        LinearLayout layoutCommentAndLike;
        @BindView(R.id.layout_operation)
        RelativeLayout layoutOperation;
        @BindView(R.id.text_like_2)
        PFLightTextView textLike2;
        @BindView(R.id.add_one)
        PFLightTextView addOne;
        /**
         * Not bound from the layout: created on the first like click and kept for reuse by this
         * holder.
         */
        AnimatorSet likeAnimator;

        public InfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Design entries reuse all InfoHolder views, so bindInfoCommon serves both, and add category
     * badges, a corner label and a video icon.
     */
    class DesignHolder extends InfoHolder {
        @BindView(R.id.image_indoor)
        ImageView imageIndoor;
        @BindView(R.id.image_build)
        ImageView imageBuild;
        @BindView(R.id.text_right_bottom)
        PFLightTextView textRightBottom;
        @BindView(R.id.image_video)
        ImageView imageVideo;

        public DesignHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Carousel row; layoutContainer forwards its touches to loopPager.
     */
    class LoopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_top)
        SimpleDraweeView imageTop;
        @BindView(R.id.loop_pager)
        CBLoopViewPager loopPager;
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;

        public LoopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Banner row; its page margin, pages and indicator are set on each bind.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_top)
        SimpleDraweeView imageTop;
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 轮播图片holder
     */
    class LoopImageHolder implements com.bigkoo.convenientbanner.holder.Holder<DesignToolConfig.BodyBean.ColumnsBean.ColumnContentsBean.ListBean> {
        /**
         * This is set in createView() before UpdateUI() uses it. Each instance owns exactly one page view.
         */
        View imageView;

        @Override
        public View createView(Context context) {
            // With a null root, the layout root's own layout attributes are not applied.
            imageView = inflater.inflate(R.layout.item_design_tool_loop_image, null);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final DesignToolConfig.BodyBean.ColumnsBean.ColumnContentsBean.ListBean item) {
            // The click listener is replaced on each update, so a reused page opens its current
            // item. The item's content fields decide the destination through ActivityRouter.
            ImageLoader.loadImage((SimpleDraweeView) imageView.findViewById(R.id.image), item.pic_path);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPage(activityRef.get(), item.content_type, item.content_id, item.news_type, item.type_id, item.link_url);
                }
            });
        }
    }

    /**
     * banner图片holder
     */
    class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<DesignToolConfig.BodyBean.ColumnsBean.ColumnContentsBean.ListBean> {
        View imageView;

        @Override
        public View createView(Context context) {
            // It is inflated without a parent, as with the loop pages. This instance keeps the
            // view for UpdateUI().
            imageView = inflater.inflate(R.layout.item_design_tool_banner_image, null);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final DesignToolConfig.BodyBean.ColumnsBean.ColumnContentsBean.ListBean item) {
            // Works as for the loop pages: the image comes from pic_path, and a fresh click
            // listener on each update routes this item through ActivityRouter.
            ImageLoader.loadImage((SimpleDraweeView) imageView.findViewById(R.id.image), item.pic_path);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPage(activityRef.get(), item.content_type, item.content_id, item.news_type, item.type_id, item.link_url);
                }
            });
        }
    }
}
