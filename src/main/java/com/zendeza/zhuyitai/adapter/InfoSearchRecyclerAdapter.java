/*
 * Shows search results as a list with one header row, one row per info item and a loading footer.
 * The header is either an editable search box or a total-count row with a follow toggle, chosen by
 * hasSearchHeader. Item rows are shifted by one position, so data index i is drawn at adapter
 * position i+1. Binding an item fills the author, counts, labels, title, images and tags, and
 * wires clicks that open detail, user or tag-search screens, or send a like, through the weakly
 * held activity. The caller keeps the footer in step via the loading methods and changes data via
 * appendItems, removeItem, replaceData and updateCounts.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ScreenSearchResult;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import com.nineoldandroids.animation.AnimatorSet;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class InfoSearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; only their distinctness matters.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_INFO = 1;
    private static final int TYPE_TOTAL_NUM = 3;
    private static final int TYPE_SEARCH = 4;

    /**
     * The caller's own list. It is changed in place by removeItem, appendItems and splitImageUrls.
     */
    private List<InfoList.BodyEntity.InfoListEntity> items;
    private LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the activity alive. Click handlers and measurements
     * read it through get().
     */
    private WeakReference<SearchResultActivity> activityRef;

    private int totalCount;
    /**
     * Last footer holder that was bound. It lets the loading methods reach the footer view outside
     * of a bind.
     */
    private FooterViewHolder footerHolder;
    /**
     * Requested footer state. It is applied on each footer bind, so a footer bound later matches
     * the last request.
     */
    private boolean showLoading = true;
    private boolean hasSearchHeader;
    private String keyword;
    private String searchHint;
    /**
     * Created on the first tap of the filter label and reused afterwards.
     */
    private ScreenSearchResult screenSearchResult;
    private String screenTopic;
    private String attentionState;
    private String topicOwnerTag;
    private int topicId;

    public InfoSearchRecyclerAdapter(SearchResultActivity activity, List<InfoList.BodyEntity.InfoListEntity> items, int totalCount, boolean hasSearchHeader, String keyword, String searchHint, String screenTopic,
                                     String attentionState, String topicOwnerTag, int topicId) {
        inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.items = items;
        this.totalCount = totalCount;
        this.hasSearchHeader = hasSearchHeader;
        this.keyword = keyword;
        this.searchHint = searchHint;
        this.screenTopic = screenTopic;
        this.attentionState = attentionState;
        this.topicOwnerTag = topicOwnerTag;
        this.topicId = topicId;
        // Must run before the first bind, because item rows read images for the picture and the
        // image count.
        splitImageUrls();
    }

    /**
     * For each item that has no images array, splits images_small on semicolons: "a.jpg;b.jpg"
     * gives two entries. Items that already have images are left alone, so calling this again
     * after an append only fills the new items. A null list is a no-op.
     */
    private void splitImageUrls() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).images == null && !TextUtils.isEmpty(items.get(i).images_small)) {
                    items.get(i).images = items.get(i).images_small.split(";");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header, even for an empty list, where getItemCount is 1 and no
        // items or footer exist. With three items the count is 5: position 0 is the header, 1 to 3
        // are items, and 4 is the footer.
        if (position == 0) {
            if (hasSearchHeader) {
                return TYPE_SEARCH;
            } else {
                return TYPE_TOTAL_NUM;
            }
        } else if (isLastPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_INFO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_INFO) {
            view = inflater.inflate(R.layout.item_info_tag, parent, false);
            // Applies AutoUtils scaling to the row. Only item rows and search rows get this.
            AutoUtils.auto(view);
            holder = new InfoViewHolder(view);
        } else if (viewType == TYPE_SEARCH) {
            view = inflater.inflate(R.layout.item_search_recycler_history_tag, parent, false);
            AutoUtils.auto(view);
            holder = new SearchViewHolder(view);
        } else if (viewType == TYPE_TOTAL_NUM) {
            view = inflater.inflate(R.layout.item_info_tag_search_number, parent, false);
            holder = new TotalNumViewHolder(view);
        }
        // Stays null for an unknown type; getItemViewType only returns the four handled codes.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            // Caches the footer so later loading calls can reach it, then applies the stored
            // state.
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(showLoading);
        } else if (holder instanceof InfoViewHolder) {
            final InfoViewHolder holder1 = ((InfoViewHolder) holder);
            // Shifts by one for the header row, so adapter position 1 reads items.get(0).
            final InfoList.BodyEntity.InfoListEntity entity = items.get(position - 1);
            bindInfoMeta(holder1, entity);
            bindInfoTitle(holder1, entity);

            int count = 0;
            String imageUrl = null;
            // With no images, the loader gets a null URL and the count stays 0.
            if (entity.images == null || entity.images.length == 0) {

            } else {
                imageUrl = entity.images[0];
                count = entity.images.length;
            }

            ImageLoader.loadImage(holder1.imageItem, imageUrl);
            // The image count badge appears only for news_type "6", the type opened in
            // InfoImagesActivity. For example, three URLs show "3".
            if ("6".equals(entity.news_type)) {
                holder1.textImageCount.setText(String.valueOf(count));
                holder1.textImageCount.setVisibility(View.VISIBLE);
            } else {
                holder1.textImageCount.setVisibility(View.GONE);
            }

            if (entity.tagList != null && entity.tagList.size() > 0) {
                // A fresh tag adapter is built on each bind. Each tag view opens a new result
                // screen searching by that tag's name and id, with search_type "2".
                holder1.flowLayout.setAdapter(new TagAdapter<InfoTag.TagsEntity>(entity.tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, final InfoTag.TagsEntity tag) {
                        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text_tag2, parent, false);
                        TextView textTag = (TextView) view.findViewById(R.id.text_tag);
                        textTag.setText(tag.tag_name);

                        final String tagName = tag.tag_name;
                        final String tagId = tag.tag_id;
                        textTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activityRef.get(), SearchResultActivity.class);
                                intent.putExtra("search_tag", tagName);
                                intent.putExtra("search_tag_id", tagId);
                                intent.putExtra("search_type", "2");
                                activityRef.get().startActivity(intent);
                            }
                        });
                        return view;
                    }
                });
                holder1.flowLayout.setVisibility(View.VISIBLE);
            } else {
                holder1.flowLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof TotalNumViewHolder) {
            final TotalNumViewHolder holder1 = ((TotalNumViewHolder) holder);
            // Count and topic come from the constructor or from replaceData, not from the items
            // list.
            holder1.textNum.setText(String.valueOf(totalCount));

            holder1.ptvScreenTopic.setText(screenTopic);
            // Any state other than "1" or "0" leaves the icon as it was. Alongside the image, the
            // drawable id is stored as the view's tag.
            if ("1".equals(attentionState)) {
                holder1.ivAttention.setImageResource(R.drawable.followed3);
                holder1.ivAttention.setTag(R.drawable.followed3);
            } else if ("0".equals(attentionState)) {
                holder1.ivAttention.setImageResource(R.drawable.attention3);
                holder1.ivAttention.setTag(R.drawable.attention3);
            }
            holder1.ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the owner tag matches this value, the toggle receives the topic id and
                    // the tag with the flag set to true. Otherwise it receives id 0 and null.
                    if (topicOwnerTag != null && "TA的话题".equals(topicOwnerTag)) {
                        AppActionUtils.toggleConcern(activityRef.get(), "3", "1", keyword, holder1.ivAttention, false, true, topicId, topicOwnerTag);
                    } else {
                        AppActionUtils.toggleConcern(activityRef.get(), "3", "1", keyword, holder1.ivAttention, false, false, 0, null);
                    }
                }
            });
        } else if (holder instanceof SearchViewHolder) {
            final SearchViewHolder holder1 = ((SearchViewHolder) holder);
            bindSearchHolder(holder1);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Item count plus header plus footer. A null or empty list yields only the header.
        if (items != null && items.size() > 0) {
            count = items.size() + 2;
        } else {
            count = 1;
        }
        return count;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Finds the first item with the given id, copies the three counts into it and refreshes all
     * rows. It stops at the first match; if nothing matches, nothing changes.
     */
    public void updateCounts(String infoId, int commentCount, int userLikeCount, int expertLikeCount) {
        for (InfoList.BodyEntity.InfoListEntity item : items) {
            String thisInfoId = item.info_id;
            if (thisInfoId != null && thisInfoId.equals(infoId)) {
                item.comment_num = commentCount;
                item.user_like_num = userLikeCount;
                item.expert_like_num = expertLikeCount;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * INVISIBLE keeps the footer's space, unlike the GONE used by hideLoading. The flag is stored
     * even when no footer has been bound yet, so the first bind picks it up.
     */
    public void setLoadingVisible(boolean visible) {
        this.showLoading = visible;
        if (footerHolder != null && footerHolder.loading != null) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * GONE collapses the footer and clears showLoading, so the next footer bind keeps it hidden.
     */
    public void hideLoading() {
        showLoading = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader but keeps its space, then scrolls the list back by the loader's height so
     * the empty footer slides out of view. For example, a 60 px loader scrolls the list up 60 px.
     * No scroll happens while no footer is bound.
     */
    public void pauseLoading(RecyclerView recyclerView) {
        showLoading = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_item)
        SimpleDraweeView imageItem;

        @BindView(R.id.text_image_count)
        PFLightTextView textImageCount;

        @BindView(R.id.text_info)
        PFLightTextView textInfo;

        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;

        @BindView(R.id.topic)
        SimpleDraweeView topic;

        @BindView(R.id.top_stick)
        ImageView topStick;

        @BindView(R.id.text_time)
        PFLightTextView textTime;

        @BindView(R.id.text_see_count)
        PFLightTextView textSeeCount;

        @BindView(R.id.text_comment_count)
        PFLightTextView textCommentCount;

        @BindView(R.id.text_like_count)
        PFLightTextView textLikeCount;

        @BindView(R.id.text_like_2)
        PFLightTextView textLike2;

        @BindView(R.id.layout_operation)
        ViewGroup layoutOperation;

        @BindView(R.id.layout_bottom)
        ViewGroup layoutBottom;

        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;

        @BindView(R.id.text_user_name)
        PFLightTextView textUserName;

        @BindView(R.id.label_professor)
        ImageView labelProfessor;

        @BindView(R.id.label_certify)
        ImageView labelCertify;

        @BindView(R.id.label_phone)
        ImageView labelPhone;

        @BindView(R.id.layout_label)
        LinearLayout layoutLabel;

        @BindView(R.id.add_one)
        TextView addOne;

        /**
         * Created on the first like tap and reused for this holder afterwards.
         */
        AnimatorSet likeAnimation;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills the author, counts, labels and time of an item row and sets its click handlers.
     * Because holders are recycled, label visibilities are set on both branches so no state from a
     * previous item remains.
     */
    private void bindInfoMeta(final InfoViewHolder holder, final InfoList.BodyEntity.InfoListEntity entity) {
        // 头像
        ImageLoader.loadImage(holder.imageHead, entity.user_pic);
        // 姓名
        holder.textUserName.setText(entity.nick_name);
        // One listener serves both the avatar and the name; each opens that user's page with the
        // nickname as its title.
        CheckUserClickListener userClickListener = new CheckUserClickListener(activityRef.get(), entity.create_user, entity.nick_name);
        holder.imageHead.setOnClickListener(userClickListener);
        holder.textUserName.setOnClickListener(userClickListener);

        // Passing null still makes the bar clickable, so taps on it are consumed there and do not
        // reach the itemView handler that opens the item.
        holder.layoutBottom.setOnClickListener(null);

        // 浏览数
        int seeCount = entity.total_browse_num;
        holder.textSeeCount.setText(formatCount(seeCount));

        // 评论数
        if (entity.is_comment == 0) {
            // When commenting is off, the count is set to 0 in the entity itself, so a like event
            // posted later also carries 0.
            entity.comment_num = 0;
        }
        int commentCount = entity.comment_num;
        // Caps the display at three digits: 1000 shows as "999+".
        if (commentCount > 999) {
            holder.textCommentCount.setText("999+");
        } else {
            holder.textCommentCount.setText(String.valueOf(commentCount));
        }

        //点赞数
        int likeCount = entity.user_like_num;
        // Both like texts show the same figure; for example, 12345 appears as "1.2万".
        holder.textLikeCount.setText(formatCount(likeCount));
        holder.textLike2.setText(formatCount(likeCount));

        // 发表时间
        DateUtils2.setRelativeTimeText(holder.textTime, entity.publish_time);

        if ("1".equals(entity.is_expert)) {
            holder.labelProfessor.setVisibility(View.VISIBLE);
        } else {
            holder.labelProfessor.setVisibility(View.GONE);
        }

        if ("1".equals(entity.phone_call)) {
            holder.labelPhone.setVisibility(View.VISIBLE);
        } else {
            holder.labelPhone.setVisibility(View.GONE);
        }

        // An empty name hides the badge. Each of the four known names picks its drawable, and any
        // other name also hides the badge.
        if (TextUtils.isEmpty(entity.authen_name)) {
            holder.labelCertify.setVisibility(View.GONE);
        } else {
            holder.labelCertify.setVisibility(View.VISIBLE);
            switch (entity.authen_name) {
                case "个人认证":
                    holder.labelCertify.setBackgroundResource(R.drawable.certify_self);
                    break;
                case "媒体认证":
                    holder.labelCertify.setBackgroundResource(R.drawable.certify_media);
                    break;
                case "企业认证":
                    holder.labelCertify.setBackgroundResource(R.drawable.certify_company);
                    break;
                case "医院认证":
                    holder.labelCertify.setBackgroundResource(R.drawable.certify_hospital);
                    break;
                default:
                    holder.labelCertify.setVisibility(View.GONE);
                    break;
            }
        }

        // When any label shows, the name wraps its text but is capped so the labels still fit.
        // Example: a 1080 px screen minus 55 dp of padding (165 px at density 3) leaves 915 px. A
        // 60 px professor label plus a 15 px margin leaves 840 px, so a 900 px name is cut to 840
        // px while a 300 px name keeps 300 px.
        ViewGroup.LayoutParams lp = holder.textUserName.getLayoutParams();
        if ("1".equals(entity.is_expert)
                || "1".equals(entity.phone_call)
                || holder.labelCertify.getVisibility() == View.VISIBLE) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.textUserName.setLayoutParams(lp);
            holder.textUserName.requestLayout();
            int screenWidth = DisplayUtils.getScreenWidth(activityRef.get());
            int leftPadding = DisplayUtils.dp2px(activityRef.get(), 10 * 2 + 35);
            int labelWidth = screenWidth - leftPadding;

            int labelMargin = DisplayUtils.dp2px(activityRef.get(), 5);
            if ("1".equals(entity.is_expert)) {
                // A measure spec of 0 means unspecified with size 0, so the view reports its
                // natural size regardless of its parent.
                holder.labelProfessor.measure(0, 0);
                labelWidth -= labelMargin + holder.labelProfessor.getMeasuredWidth();
            }
            if ("1".equals(entity.phone_call)) {
                holder.labelPhone.measure(0, 0);
                labelWidth -= labelMargin + holder.labelPhone.getMeasuredWidth();
            }
            if (holder.labelCertify.getVisibility() == View.VISIBLE) {
                holder.labelCertify.measure(0, 0);
                labelWidth -= labelMargin + holder.labelCertify.getMeasuredWidth();
            }

            holder.textUserName.measure(0, 0);
            int nameWidth = holder.textUserName.getMeasuredWidth();
            int minimumWidth = Math.min(nameWidth, labelWidth);
            // Written into the params object already attached to the view. With no labels, the
            // name fills the row instead.
            lp.width = minimumWidth;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final String newsType = entity.news_type;
        // Interview items hide the comment count. Other items open the detail screen when the
        // count is tapped.
        if ("5".equals(newsType)) {//访谈
            holder.textCommentCount.setVisibility(View.GONE);
        } else {
            holder.textCommentCount.setVisibility(View.VISIBLE);
            holder.textCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", entity.classify_name);
                    intent.putExtra("infoId", entity.info_id);
                    activityRef.get().startActivity(intent);
                }
            });
        }
        //点赞事件
        holder.textLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user without a nickname gets the set-name dialog, and the like is
                // not sent.
                boolean isNeedCheckNickName = true;
                if ("暂无".equals(PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无"))) { // 未登陆就不要检测昵称了
                    isNeedCheckNickName = false;
                }
                if (isNeedCheckNickName && !UserUtils.hasNickName(activityRef.get())) {
                    NickNameDialogs.showSetNameDialog(activityRef.get(), null);
                    return;
                }

                // Network type 0 stops the like with a toast, leaving the counts untouched.
                if (CommonUtils.getNetworkType(activityRef.get()) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                } else {
                    if (holder.likeAnimation == null) {
                        holder.likeAnimation = new AnimatorSet();
                        AppActionUtils.animateViews(holder.likeAnimation, holder.textLikeCount, holder.addOne, InfoSearchRecyclerAdapter.this);
                    }
                    // Local counts rise before the request is sent, so the animation and the
                    // posted event show the new value. The expert count rises only for users with
                    // an expert id. The event carries the id, both like counts and the comment
                    // count, tagged "search".
                    entity.user_like_num++;
                    if (UserUtils.hasExpertId(activityRef.get())) {
                        entity.expert_like_num++;
                    }
                    holder.likeAnimation.start();
                    AppActionUtils.likeInfo(activityRef.get(), entity.info_id);
                    EventBus.getDefault().post(new InfoUpdateEvent(entity.info_id, entity.user_like_num, entity.expert_like_num, entity.comment_num, "search"));
                }
            }
        });

        // 点赞+1动画
        holder.addOne.setAlpha(0);

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the target screen by news_type first (interview "5", pictures "6"), then
                // by type_id ("1" for detail, "2" for the web view). Any other combination does
                // nothing on tap.
                if ("5".equals(newsType)) { //访谈
                    Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                    intent.putExtra("toolbar_title", entity.classify_name);
                    intent.putExtra("infoId", entity.info_id);
                    activityRef.get().startActivity(intent);

                } else if ("6".equals(newsType)) { //图片
                    Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                    intent.putExtra("infoId", entity.info_id);
                    activityRef.get().startActivity(intent);

                } else if ("1".equals(entity.type_id)) {
                    Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", entity.classify_name);
                    intent.putExtra("infoId", entity.info_id);
                    activityRef.get().startActivity(intent);

                } else if ("2".equals(entity.type_id)) {
                    Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                    intent.putExtra("toolbar_title", entity.classify_name);
                    intent.putExtra("infoId", entity.info_id);
                    activityRef.get().startActivity(intent);
                }
            }
        });
        // As with the bottom bar, the null listener makes this area consume taps so they do not
        // open the item.
        holder.layoutOperation.setOnClickListener(null);
    }

    /**
     * Counts up to 9999 are shown as they are. Above that, the last three digits are dropped, and
     * the last remaining digit becomes one decimal place, or is dropped when it is 0; then 万 is
     * appended. So 12345 gives "1.2万", 10000 gives "1万", and 123456 gives "12.3万".
     */
    private String formatCount(int count) {
        String s = String.valueOf(count);
        if (count <= 9999) {
            return s;
        } else {
            StringBuilder sb = new StringBuilder(s);
            sb.delete(s.length() - 3, s.length());
            if ('0' == sb.charAt(sb.length() - 1)) {
                sb.deleteCharAt(sb.length() - 1);
            } else {
                sb.insert(sb.length() - 1, '.');
            }
            sb.append("万");
            return sb.toString();
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_search)
        EditText etSearch;

        @BindView(R.id.iv_search)
        ImageView ivSearch;

        @BindView(R.id.iv_search_del)
        ImageView ivSearchDel;

        @BindView(R.id.text_num)
        PFLightTextView textNum;

        @BindView(R.id.tv_screen)
        PFLightTextView tvScreen;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TotalNumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_num)
        PFLightTextView textNum;

        @BindView(R.id.ptv_screen_topic)
        PFLightTextView ptvScreenTopic;

        @BindView(R.id.iv_attention)
        ImageView ivAttention;

        public TotalNumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the topic icon when a URL exists, hiding it if loading throws, and always hides the
     * top-stick mark. It then appends the most specific non-empty category level to the title in a
     * separate text style. Example: title "Flu" with only a level-2 name "Health" gives "Flu
     * [Health]", styled from index 3 to 12.
     */
    public void bindInfoTitle(InfoViewHolder holder, InfoList.BodyEntity.InfoListEntity entity) {
        if (!TextUtils.isEmpty(entity.news_icon_url)) {
            try {
                ImageLoader.loadImage(holder.topic, entity.news_icon_url);
                holder.topic.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LogUtils.logLong("news_icon_url 有误 : " + entity.news_icon_url);
                holder.topic.setVisibility(View.GONE);
            }
        } else {
            holder.topic.setVisibility(View.GONE);
        }
        holder.topStick.setVisibility(View.GONE);

        boolean extraInfoCategoryName = false;
        StringBuilder sbCategory = new StringBuilder(" [");
        // 查找文章的三级分类path
        if (!TextUtils.isEmpty(entity.classify_id_l3_name)) {
            sbCategory.append(entity.classify_id_l3_name);
            sbCategory.append("]");
            extraInfoCategoryName = true;
        } else if (!TextUtils.isEmpty(entity.classify_id_l2_name)) {
            sbCategory.append(entity.classify_id_l2_name);
            sbCategory.append("]");
            extraInfoCategoryName = true;
        } else if (!TextUtils.isEmpty(entity.classify_id_l1_name)) {
            sbCategory.append(entity.classify_id_l1_name);
            sbCategory.append("]");
            extraInfoCategoryName = true;
        }
        if (extraInfoCategoryName) {
            String sourceString = entity.info_title + sbCategory.toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(sourceString);
            // The span starts at the title's length, so it covers exactly the bracketed suffix,
            // including its leading space.
            ssb.setSpan(new TextAppearanceSpan(activityRef.get(), R.style.InfoTextAppearance), entity.info_title.length(), sourceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.textInfo.setText(ssb);
        } else {
            holder.textInfo.setText(entity.info_title);
        }
    }

    /**
     * Keeps a strong reference to the activity for as long as the listener lives. On click it
     * opens the user's page with the nickname as the toolbar title.
     */
    public static class CheckUserClickListener implements View.OnClickListener {
        private Activity activity;
        private String userId;
        private String nickName;

        public CheckUserClickListener(Activity activity, String userId, String nickName) {
            this.activity = activity;
            this.userId = userId;
            this.nickName = nickName;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, CheckUserActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("toolbar_title", nickName);
            activity.startActivity(intent);
        }
    }

    /**
     * Data index maps to adapter position+1 because of the header. The rows after it are re-bound
     * so their positions stay current.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position + 1);
        notifyItemRangeChanged(position + 1, items.size() - position);
    }

    public void appendItems(List<InfoList.BodyEntity.InfoListEntity> moreItems) {
        int oldSize = items.size();
        items.addAll(moreItems);

        splitImageUrls();

        // New rows start at oldSize+1, right after the last old item where the footer was, and the
        // footer moves down below them.
        notifyItemRangeInserted(oldSize + 1, moreItems.size());
    }

    /**
     * Swaps the list reference rather than its contents, then refreshes every row, including the
     * header's keyword and count.
     */
    public void replaceData(List<InfoList.BodyEntity.InfoListEntity> items, String keyword, int infoCount) {
        this.items = items;
        this.keyword = keyword;
        this.totalCount = infoCount;

        splitImageUrls();

        notifyDataSetChanged();
    }

    /**
     * Sets up the search header. The keyword is written after the text watcher is added, so the
     * clear icon matches the keyword immediately.
     */
    public void bindSearchHolder(final SearchViewHolder holder) {
        holder.ivSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.etSearch != null) {
                    holder.etSearch.setText("");
                }
            }
        });
        TextViewUtils.bindEditText(holder.etSearch);
        holder.etSearch.setHint(searchHint);
        //搜索按钮的监听
        holder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers a hardware enter key, alongside the keyboard's search action.
                // Other actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    submitSearch(holder);
                    return true;
                }
                return false;
            }
        });
        holder.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    holder.ivSearchDel.setVisibility(View.GONE);
                } else {
                    holder.ivSearchDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cursor goes to the keyword's end, but never past index 20.
        holder.etSearch.setText(keyword);
        int selection = keyword.length();
        if (selection > 20) {
            selection = 20;
        }
        holder.etSearch.setSelection(selection);
        holder.textNum.setText(String.valueOf(totalCount));

        holder.tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once on the first tap; later taps show the same instance.
                if (screenSearchResult == null) {
                    screenSearchResult = new ScreenSearchResult(activityRef.get());
                }
                screenSearchResult.show();
            }
        });

        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch(holder);
            }
        });
    }

    /**
     * Hides the keyboard, then uses the trimmed input as the query or, if the input is empty, the
     * hint. An empty input while the default prompt hint is showing gives a toast and stops. The
     * query is saved to the search history and passed to the activity's changeTagId.
     */
    private void submitSearch(SearchViewHolder holder) {
        CommonUtils.hideSoftInput(activityRef.get().getWindow().getDecorView());
        String query;
        String input = holder.etSearch.getText().toString().trim();
        String hint = (String) holder.etSearch.getHint();
        if (TextUtils.isEmpty(input)) {
            if (hint.equals("请输入关键词")) {
                ToastUtils.showToast("搜索关键词不能为空");
                return;
            } else {
                query = hint;
            }
        } else {
            query = input;
        }
        PrefsUtils.addSearchHistory(activityRef.get(), query);
        activityRef.get().changeTagId(query);
    }
}
