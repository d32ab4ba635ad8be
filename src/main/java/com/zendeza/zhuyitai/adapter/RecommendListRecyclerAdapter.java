/*
 * Shows a list of authors in a RecyclerView, with extra rows that depend on the from string. Under
 * "我的推荐作者" a header row and a more row come first, under "认证作者" a top image row comes first, and
 * every non-empty list ends with a loading footer. getItemCount, getItemViewType and
 * onBindViewHolder must agree on this layout. Each converts an adapter position to an items index
 * by removing the same header row count that headerRows gives. Binding an author row fills its
 * views and wires clicks to article screens, the author screen and the follow toggle. The footer
 * holder is kept after binding, so the loading methods can show or hide its indicator later.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RecommendList;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.RecommendListActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Backing list, taken by reference from the caller and replaced or grown by setItems and
     * appendItems. Entry i sits at adapter position i plus the header row count.
     */
    private List<RecommendList.BodyEntity.UserNewsListEntity> items;
    /**
     * Held weakly, so the adapter does not keep the activity alive; binding and click handlers
     * read it through get().
     */
    private WeakReference<Activity> activityRef;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_RECOMMEND = 1;
    private static final int TYPE_FOOTER = 2;//加载进度条
    private static final int TYPE_AUTHOR_HEADER = 3;//作者头
    private static final int TYPE_MORE = 4;//查看更多
    private static final int TYPE_NO_FANS = 5;//没有数据
    private static final int TYPE_TOP = 6;//顶部图片
    /**
     * Last footer holder bound, so the loading methods can reach the indicator after binding; it
     * is null until the footer is first bound.
     */
    private FooterViewHolder footerHolder;
    /**
     * Wanted state of the indicator, applied again whenever the footer is bound, so a footer
     * created after setLoadingVisible still shows the right state.
     */
    private boolean loadingVisible = true;
    /**
     * Selects the row layout and is compared by exact string in many places. Any other value gives
     * the plain layout: authors, then a footer.
     */
    public String from;
    private String topImageUrl;
    private String topInfoId;

    /**
     * Whenever the list has rows, the last position is the footer; in the empty "我的粉丝" case of two
     * rows, position 1 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Maps the name to a type code in one switch and the code to a drawable in a second. For
     * example, "媒体认证" gives 1 and certify_media. A non-empty name outside the four cases leaves
     * type at -1 and hides the icon.
     */
    private void setCertifyIcon(ImageView ivCertify, String authenName) {
        // The empty check also keeps null out of the string switch below, which would throw on it.
        if (!TextUtils.isEmpty(authenName)) {
            ivCertify.setVisibility(View.VISIBLE);
            int type = -1;
            switch (authenName) {
                case "个人认证":
                    type = 0;
                    break;
                case "媒体认证":
                    type = 1;
                    break;
                case "企业认证":
                    type = 2;
                    break;
                case "医院认证":
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    ivCertify.setBackgroundResource(R.drawable.certify_self);
                    break;
                case 1:
                    ivCertify.setBackgroundResource(R.drawable.certify_media);
                    break;
                case 2:
                    ivCertify.setBackgroundResource(R.drawable.certify_company);
                    break;
                case 3:
                    ivCertify.setBackgroundResource(R.drawable.certify_hospital);
                    break;
                default:
                    ivCertify.setVisibility(View.GONE);
                    break;
            }
        } else {
            ivCertify.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty list replaces the reference; null or empty clears the current list in place, so
     * the same list object is kept. Either way, every row is refreshed.
     */
    public void setItems(List<RecommendList.BodyEntity.UserNewsListEntity> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the insertion point in adapter positions: the old size plus the header rows for from,
     * the same counts headerRows gives. Example: three authors under "我的推荐作者" sit at positions 2
     * to 4, with the footer at 5. Appending two gives newPosition 3 + 2 = 5, so the new rows go in
     * just before the footer.
     */
    public void appendItems(List<RecommendList.BodyEntity.UserNewsListEntity> items) {
        int newPosition = this.items.size();
        this.items.addAll(items);
        if ("我的推荐作者".equals(from)) {
            newPosition = newPosition + 2;
        }
        if ("认证作者".equals(from)) {
            newPosition = newPosition + 1;
        }
        // Only the inserted range is announced, with the size of the argument list, so existing
        // rows are not rebound.
        notifyItemRangeInserted(newPosition, items.size());
    }

    /**
     * Stores the flag even when no footer is bound yet; INVISIBLE rather than GONE keeps the
     * footer's height.
     */
    public void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        if (footerHolder != null && footerHolder.loading != null) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The rows before the first author: 2 under "我的推荐作者", 1 under "认证作者", else 0. */
    private int headerRows() {
        if ("我的推荐作者".equals(from)) {
            return 2;
        }
        return "认证作者".equals(from) ? 1 : 0;
    }

    /**
     * 更新当前页作者的关注状态，不刷新列表
     */
    public void updateConcernCurrentPage(boolean isConcern, int itemPosition, String currentUserId) {
        // itemPosition is the adapter position, so the header rows are subtracted. The user id
        // check leaves the entry alone when that index now holds another author. Only the data
        // changes; the row shows it on its next bind.
        RecommendList.BodyEntity.UserNewsListEntity entity = items.get(itemPosition - headerRows());
        if (null != currentUserId && currentUserId.equals(entity.user_id)) {
            if (isConcern) {
                entity.concernState = "1";
            } else {
                entity.concernState = "0";
            }
            LogUtils.logLong("收到更改当前页" + from + "作者数据position:" + itemPosition + "===concernstate:" + entity.concernState);
        }
    }

    /**
     * Works like updateConcernCurrentPage, but also rebinds the row, so the follow icon changes at
     * once. Nothing happens when the id does not match the entry at that index.
     */
    public void updateConcernPreviousPage(boolean isConcern, int itemPosition, String currentUserId) {
        RecommendList.BodyEntity.UserNewsListEntity entity = items.get(itemPosition - headerRows());
        if (null != currentUserId && currentUserId.equals(entity.user_id)) {
            if (isConcern) {
                entity.concernState = "1";
            } else {
                entity.concernState = "0";
            }
            // itemPosition is already an adapter position, so it is passed on without removing the
            // header rows.
            notifyItemChanged(itemPosition);
            LogUtils.logLong("收到更改上一页" + from + "作者数据position:" + itemPosition + "===concernstate:" + entity.concernState);
        }
    }

    /**
     * 数据项之外另含页脚，以及按来源增加的头部项
     */
    @Override public int getItemCount() {
        // Example: 10 authors give 13 rows under "我的推荐作者" (header, more, footer), 12 under "認证作者"
        // (top, footer) and 11 otherwise. With no authors, only "我的粉丝" has rows: the empty-fans
        // row and a footer.
        if (items != null && items.size() > 0) {
            if ("我的推荐作者".equals(from)) {
                return items.size() + 3;
            }
            if ("认证作者".equals(from)) {
                return items.size() + 2;
            }
            return items.size() + 1;
        } else {
            if ("我的粉丝".equals(from)) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Checks run in order and the first match wins: the two leading rows of "我的推荐作者", the
     * empty-fans row, the footer at the last position, the top row at 0 for "认证作者", and an author
     * row otherwise.
     */
    @Override public int getItemViewType(int position) {
        if ("我的推荐作者".equals(from)) {
            if (position == 0) {
                return TYPE_AUTHOR_HEADER;
            }
            if (position == 1) {
                return TYPE_MORE;
            }
        }
        // Only position 0 is special here; position 1 of the two empty-state rows falls through to
        // the footer check.
        if ("我的粉丝".equals(from) && (items == null || items.size() == 0)) {
            if (position == 0) {
                return TYPE_NO_FANS;
            }
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        if ("认证作者".equals(from) && position == 0) {
            return TYPE_TOP;
        }
        return TYPE_RECOMMEND;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is remembered here and given the stored loading state, since it may be bound
        // after setLoadingVisible was called.
        if (holder instanceof FooterViewHolder) {
            this.footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
        } else if (holder instanceof TopHolder) {
            TopHolder topHolder = (TopHolder) holder;
            // With no URL the image row collapses; the three-argument constructor leaves
            // topImageUrl null, so that path always takes this branch.
            if (!TextUtils.isEmpty(topImageUrl)) {
                topHolder.image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(topHolder.image, topImageUrl);
                // A click listener is set only when there is an info id to open.
                if (!TextUtils.isEmpty(topInfoId)) {
                    topHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                            intent.putExtra("infoId", topInfoId);
                            activityRef.get().startActivity(intent);
                        }
                    });
                }
            } else {
                topHolder.image.setVisibility(View.GONE);
            }
        } else if (holder instanceof RecommendHolder) {
            final RecommendHolder recommendHolder = (RecommendHolder) holder;
            RecommendList.BodyEntity.UserNewsListEntity userNewsEntity;
            // Removes the header rows to get the items index, matching getItemCount: the first
            // author is at position 2 under "我的推荐作者" and at position 1 under "认证作者".
            if ("我的推荐作者".equals(from)) {
                userNewsEntity = items.get(position - 2);
            } else if ("认证作者".equals(from)) {
                userNewsEntity = items.get(position - 1);
            } else {
                userNewsEntity = items.get(position);
            }
            ImageLoader.loadImage(recommendHolder.imageHead, userNewsEntity.user_pic);
            recommendHolder.textName.setText(userNewsEntity.nick_name);
            setCertifyIcon(recommendHolder.imageCertify, userNewsEntity.authen_name);
            // Experts show expert_sketch; everyone else shows word_suggest.
            if ("1".equals(userNewsEntity.is_expert)) {
                recommendHolder.textIntro.setText(userNewsEntity.expert_sketch);
            } else {
                recommendHolder.textIntro.setText(userNewsEntity.word_suggest);
            }
            // The intro is hidden only when both texts are empty, whichever of the two was set
            // above.
            if (TextUtils.isEmpty(userNewsEntity.expert_sketch) && TextUtils.isEmpty(userNewsEntity.word_suggest)) {
                recommendHolder.textIntro.setVisibility(View.GONE);
            } else {
                recommendHolder.textIntro.setVisibility(View.VISIBLE);
            }
            //V
            recommendHolder.imageVBlue.setVisibility(View.GONE);
            recommendHolder.imageVYellow.setVisibility(View.GONE);
            recommendHolder.imageVRed.setVisibility(View.GONE);
            // The three badges are hidden first, so a recycled row does not keep an earlier one.
            // Then at most one is shown: expert or vip first, then hospital, then company.
            if ("1".equals(userNewsEntity.is_expert) || "1".equals(userNewsEntity.is_vip)) {
                recommendHolder.imageVBlue.setVisibility(View.VISIBLE);
            } else if ("医院认证".equals(userNewsEntity.authen_name)) {
                recommendHolder.imageVRed.setVisibility(View.VISIBLE);
            } else if ("企业认证".equals(userNewsEntity.authen_name)) {
                recommendHolder.imageVYellow.setVisibility(View.VISIBLE);
            }
            //最近文章
            if (userNewsEntity.newsList == null || userNewsEntity.newsList.size() == 0) {
                recommendHolder.layoutArticle.setVisibility(View.GONE);
            } else {
                recommendHolder.layoutArticle.setVisibility(View.VISIBLE);
                // The block as a whole does nothing on click; only the article titles open
                // articles.
                recommendHolder.layoutArticle.setOnClickListener(null);
                // This branch is reached only with a non-empty list, so the first title is always
                // filled; it has no visibility change of its own.
                if (userNewsEntity.newsList.size() >= 1) {
                    RecommendList.BodyEntity.UserNewsListEntity.NewsListEntity newsListEntity1 = userNewsEntity.newsList.get(0);
                    recommendHolder.textArticle1.setText(newsListEntity1.info_title);
                    // The activity is read from the weak reference at bind time and held by the
                    // listener.
                    recommendHolder.textArticle1.setOnClickListener(new NewsClickListener(activityRef.get(), newsListEntity1.news_type, newsListEntity1.type_id, newsListEntity1.info_id));
                }
                // With one article the second title is hidden; articles beyond the second are not
                // shown.
                if (userNewsEntity.newsList.size() >= 2) {
                    RecommendList.BodyEntity.UserNewsListEntity.NewsListEntity newsListEntity2 = userNewsEntity.newsList.get(1);
                    recommendHolder.textArticle2.setText(newsListEntity2.info_title);
                    recommendHolder.textArticle2.setVisibility(View.VISIBLE);
                    recommendHolder.textArticle2.setOnClickListener(new NewsClickListener(activityRef.get(), newsListEntity2.news_type, newsListEntity2.type_id, newsListEntity2.info_id));
                } else {
                    recommendHolder.textArticle2.setVisibility(View.GONE);
                }
            }
            String userId1 = userNewsEntity.user_id;
            String titleName = userNewsEntity.nick_name;
            // The author screen intent is built at bind time. It carries the adapter position and
            // from, the same position form the update methods above take.
            final Intent intent = new Intent(activityRef.get(), CheckUserActivity.class);
            intent.putExtra("userId", userId1);
            intent.putExtra("toolbar_title", titleName);
            intent.putExtra("itemPosition", position);
            intent.putExtra("from", from);
            // Read with default "", so the comparison below needs no null check on myUserId.
            String myUserId = PrefsUtils.getConfigString(activityRef.get(), "user_id", "");


            // There is no follow icon in the "我的关注作者" list or on the signed-in user's own row.
            if ("我的关注作者".equals(from) || (myUserId.equals(userId1))) {
                //我关注的列表和自己不需要ICON
                recommendHolder.ivAttention.setVisibility(View.GONE);
            } else {
                // The tag stores the drawable id being shown, so the icon's state can be read from
                // the view. Only "1" and "0" set an image.
                if ("1".equals(userNewsEntity.concernState)) {
                    recommendHolder.ivAttention.setImageResource(R.drawable.followed1);
                    recommendHolder.ivAttention.setTag(R.drawable.followed1);
                } else if ("0".equals(userNewsEntity.concernState)) {
                    recommendHolder.ivAttention.setImageResource(R.drawable.attention1);
                    recommendHolder.ivAttention.setTag(R.drawable.attention1);
                }
                recommendHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Passes the row's adapter position and from along with the icon view.
                        AppActionUtils.toggleConcern(activityRef.get(), "1", "0",
                                userNewsEntity.user_id, recommendHolder.ivAttention, true, false, position, from);
                    }
                });
                recommendHolder.ivAttention.setVisibility(View.VISIBLE);
            }


            // Tapping anywhere on the row opens the author screen with the intent built above.
            recommendHolder.layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    activityRef.get().startActivity(intent);
                }
            });

        } else if (holder instanceof RecommendMoreHolder) {
            RecommendMoreHolder moreHolder = (RecommendMoreHolder) holder;
            // The more row opens the full recommended author list.
            moreHolder.ptvLookMore.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), RecommendListActivity.class);
                    activityRef.get().startActivity(intent);
                }
            });

        }
    }

    /**
     * Each view type maps to one layout and holder; the author header and empty-fans holders have
     * no view fields.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView;
        if (viewType == TYPE_FOOTER) {
            contentView = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(contentView);
        }
        if (viewType == TYPE_TOP) {
            contentView = inflater.inflate(R.layout.item_image_rec_top, parent, false);
            return new TopHolder(contentView);
        }
        if (viewType == TYPE_RECOMMEND) {
            contentView = inflater.inflate(R.layout.item_user_recommend_list, parent, false);
            return new RecommendHolder(contentView);
        }
        if (viewType == TYPE_AUTHOR_HEADER) {
            contentView = inflater.inflate(R.layout.item_no_attention_author, parent, false);
            return new AuthorHeaderHolder(contentView);
        }
        if (viewType == TYPE_MORE) {
            contentView = inflater.inflate(R.layout.item_no_attention_author_recommond, parent, false);
            return new RecommendMoreHolder(contentView);
        }
        if (viewType == TYPE_NO_FANS) {
            contentView = inflater.inflate(R.layout.item_no_fans, parent, false);
            return new NoFansHolder(contentView);
        }
        return null;
    }

    /**
     * Uses GONE, so the footer loses its height, and leaves loadingVisible unchanged, so the next
     * footer bind restores the stored state.
     */
    public void hideFooterLoading() {
        if (footerHolder != null) {
            if (footerHolder.loading != null) {
                footerHolder.loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the stored flag, hides the indicator with INVISIBLE so its height is still measured,
     * and scrolls the list up by that height. For example, a 48-pixel indicator scrolls the list
     * back 48 pixels.
     */
    public void endLoadingAndScroll(RecyclerView recyclerView) {
        loadingVisible = false;
        if (footerHolder != null) {
            if (footerHolder.loading != null) {
                footerHolder.loading.setVisibility(View.INVISIBLE);
                recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
            }
        }
    }

    /**
     * Wraps the footer layout; loading is the indicator that the loading methods toggle.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading) LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) SimpleDraweeView image;

        public TopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //文章点击事件
    class NewsClickListener implements View.OnClickListener {
        private final String typeId;
        private final Activity activity;
        private final String infoId;
        private final String newsType;

        public NewsClickListener(Activity activity, String newsType, String typeId, String infoId) {
            this.activity = activity;
            this.newsType = newsType;
            this.typeId = typeId;
            this.infoId = infoId;
        }

        /**
         * newsType is checked before typeId. "5" opens the interview screen and "6" the image set,
         * whatever typeId is. Otherwise typeId "1" opens the detail screen and "2" the H5 screen,
         * and any other combination does nothing.
         */
        @Override public void onClick(View v) {
            if ("5".equals(newsType)) {//访谈
                Intent intent = new Intent(activity, InfoInterviewActivity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            } else if ("6".equals(newsType)) {//图集
                Intent intent = new Intent(activity, InfoImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            } else if ("1".equals(typeId)) {//原生
                Intent intent = new Intent(activity, InfoDetailActivity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            } else if ("2".equals(typeId)) {//h5
                Intent intent = new Intent(activity, InfoH5Activity.class);
                intent.putExtra("infoId", infoId);
                activity.startActivity(intent);
            }
        }
    }

    //作者条目
    class RecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_head) SimpleDraweeView imageHead;
        @BindView(R.id.text_name) PFLightTextView textName;
        @BindView(R.id.text_intro) PFLightTextView textIntro;
        @BindView(R.id.image_v_blue) ImageView imageVBlue;
        @BindView(R.id.image_v_yellow) ImageView imageVYellow;
        @BindView(R.id.image_v_red) ImageView imageVRed;
        @BindView(R.id.image_certify) ImageView imageCertify;
        @BindView(R.id.layout_article) RelativeLayout layoutArticle;
        @BindView(R.id.text_article_1) PFLightTextView textArticle1;
        @BindView(R.id.text_article_2) PFLightTextView textArticle2;
        @BindView(R.id.layout_all) LinearLayout layoutAll;
        @BindView(R.id.view_bottom_line) View bottomLine;
        @BindView(R.id.iv_attention) ImageView ivAttention;

        public RecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //顶部抬头
    class AuthorHeaderHolder extends RecyclerView.ViewHolder {

        public AuthorHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //查看更多
    class RecommendMoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_more) PFLightTextView ptvLookMore;

        public RecommendMoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the empty-fans row; its layout is shown as inflated, with no bound views.
     */
    class NoFansHolder extends RecyclerView.ViewHolder {

        public NoFansHolder(View view) {
            super(view);
        }
    }

    /**带顶部图片及其跳转资讯id*/
    public RecommendListRecyclerAdapter(Activity activity, List<RecommendList.BodyEntity.UserNewsListEntity> items,
                                        String from, String topImageUrl, String topInfoId) {
        // The inflater comes from the activity, but the adapter keeps the activity itself only
        // through the weak reference.
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.items = items;
        this.from = from;
        this.topImageUrl = topImageUrl;
        this.topInfoId = topInfoId;
    }

    /**
     * Without top image arguments, topImageUrl and topInfoId stay null, so any top row that is
     * bound is hidden.
     */
    public RecommendListRecyclerAdapter(Activity activity, List<RecommendList.BodyEntity.UserNewsListEntity> items,
                                        String from) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.items = items;
        this.from = from;
    }
}
