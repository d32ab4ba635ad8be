/*
 * Drives the info detail list. Row 0 is the article header, an optional ad row sits at 1, then
 * come the flattened comment tree (or a single placeholder when it is empty) and an optional
 * recommendation row last. The constructor and updateInfo split the image strings and flatten
 * nested comments depth-first, computing tree-line flags for each row. setAd, setRecommend,
 * addComment, addReply and appendComments change this state and then notify RecyclerView.
 * onBindViewHolder maps adapter positions to comment indices by skipping the header and ad rows.
 * Reply popups are cached per comment id and shared with CommentOperationListener and
 * SubmitReplyCallback.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.AdsInComment;
import com.zendeza.zhuyitai.bean.InfoDetail;
import com.zendeza.zhuyitai.bean.InfoRecommend;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.bean.SendComment;
import com.zendeza.zhuyitai.bean.eventbus.InfoDetailImageEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;
import com.zendeza.zhuyitai.view.info.CommentPopupWindow;

import com.nineoldandroids.animation.AnimatorSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯详情RecyclerView适配器
 */

public class InfoCommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type ids are shared by getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_AD = 4;
    private static final int TYPE_RECOMMEND = 5;
    private static final int TYPE_NO_COMMENT = 6;
    /**
     * Holds the flattened comment tree in display order; an element's index is its adapter
     * position minus one, or minus two while an ad row is shown.
     */
    List<InfoDetail.BodyEntity.CommentsEntity> comments = new ArrayList<>();
    InfoDetail.BodyEntity info;
    /**
     * The activity is held weakly, and every use calls get() at that moment rather than keeping
     * the result.
     */
    WeakReference<Activity> activityRef;
    /**
     * When true, tapping the header of an image-news or type 2 info finishes the current activity
     * instead of opening a new one.
     */
    private boolean finishOnClick;
    /**
     * Set once the first ad with an id arrives and never cleared in this class; while set, it
     * shifts every comment row down by one.
     */
    private boolean hasAd = false;
    /**
     * Lets bindRecommend skip rebuilding its inflated lists on later binds; setRecommend clears
     * it.
     */
    private boolean recommendBound = false;
    private AdsInComment.BodyEntity adData;
    /**
     * Small and large image URLs, parsed by splitImages from info's ';'-separated strings.
     */
    private ArrayList<String> smallImages = new ArrayList<>();
    private ArrayList<String> bigImages = new ArrayList<>();
    /**
     * Keeps one reply popup per comment id, reused across taps until SubmitReplyCallback removes
     * it after a successful reply.
     */
    Map<String, CommentPopupWindow> replyPopups = new HashMap<>();
    private InfoRecommend recommend;
    private LayoutInflater inflater;
    /**
     * Tab label that overrides the recommendation titles and, for the 标准 tab, the thumbnail size.
     */
    private String tabType;

    public InfoCommentRecyclerAdapter(Activity activity, InfoDetail.BodyEntity info, boolean finishOnClick, String tabType) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.info = info;
        this.finishOnClick = finishOnClick;
        this.tabType = tabType;

        splitImages();
        // Each flatten gets a fresh all-false flag array, because addCommentTree writes into the
        // array it is given.
        addCommentTree(info.comments, new boolean[]{false, false, false, false});
    }

    /**
     * Counts up to 9999 are shown as they are. Larger counts drop the last three digits and show
     * the rest in units of 万 with at most one decimal. For example, 12345 becomes "12" and then
     * "1.2万", and 123456 becomes "12.3万".
     */
    private String formatCount(int count) {
        String countText = String.valueOf(count);
        if (count <= 9999) {
            return countText;
        }

        StringBuilder sb = new StringBuilder(countText);
        sb.delete(countText.length() - 3, countText.length());
        // A trailing 0 is dropped instead of showing ".0", so 10000 gives "1万" and 120000 gives
        // "12万"; otherwise the last remaining digit becomes the decimal.
        if ('0' == sb.charAt(sb.length() - 1)) {
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.insert(sb.length() - 1, '.');
        }
        sb.append("万");
        return sb.toString();
    }

    /**
     * 加载广告
     */
    public void setAd(AdsInComment.BodyEntity data) {
        // adData is replaced even when the checks below fail; a null body or one without ad_id
        // neither adds nor changes the ad row.
        adData = data;
        if (adData != null && adData.ad_id != null) {
            if (!hasAd) {
                // 添加广告
                notifyItemInserted(1);
                // 刷新评论
                notifyItemRangeChanged(2, getItemCount() - 1);
                // hasAd is set only after the notifications, so getItemCount() above still counts
                // without the ad row. Example: the header plus 3 comments counts 4, so the range
                // starts at 2 and covers 3 rows, the new positions 2 to 4 where the comments now
                // sit.
                hasAd = true;
            } else {
                // 修改广告
                notifyItemChanged(1);
            }
        }
    }

    /**
     * Replaces the header data and rebuilds the comment list from the new info's comments.
     * splitImages keeps the previous image lists if either new image string is empty.
     */
    public void updateInfo(InfoDetail.BodyEntity info) {
        this.info = info;
        splitImages();
        comments.clear();
        addCommentTree(info.comments, new boolean[]{false, false, false, false});
        notifyDataSetChanged();
    }

    private boolean isInfoPosition(int position) {
        return position == 0;
    }

    /**
     * Row 1 is the ad only after setAd has received an ad with an id.
     */
    private boolean isAdPosition(int position) {
        return hasAd && position == 1;
    }

    private boolean isRecommendPosition(int position) {
        // Because this depends on getItemCount(), the recommend row is always the last one, after
        // the comments or the placeholder.
        return recommend != null && position == getItemCount() - 1;
    }

    /**
     * Chooses the screen by news_type: "5" opens InfoInterviewActivity, "6" InfoImagesActivity,
     * "7" DesignToolImagesActivity, "8" StandardDetailActivity and "1" InfoDetailActivity. Any
     * other value, null included, opens InfoH5Activity. Each screen gets only infoId as an extra,
     * and an empty or null infoId opens nothing.
     */
    private void openInfo(String infoId, String newsType) {
        if (!TextUtils.isEmpty(infoId)) {
            if ("5".equals(newsType)) {
                Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("6".equals(newsType)) {
                // 图片新闻资讯
                Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("7".equals(newsType)) {
                // 设计工具资讯
                Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("8".equals(newsType)) {
                // 标准
                Intent intent = new Intent(activityRef.get(), StandardDetailActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else if ("1".equals(newsType)) {
                Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            } else {
                // 正常资讯详情
                Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                intent.putExtra("infoId", infoId);
                activityRef.get().startActivity(intent);
            }
        }
    }

    public void incrementUserLike() {
        info.user_like_num++;
        // Only the header row is redrawn, and the header binding keeps textLikeCount hidden.
        notifyItemChanged(0);
    }

    public int getCommentNum() {
        return info.comment_num;
    }

    /**
     * 给回复以及回复的回复生成树形关系
     */
    private void addCommentTree(List<InfoDetail.BodyEntity.CommentsEntity> list, boolean[] hasLine) {
        // The walk is depth-first: each entry is appended before its children, so comments holds
        // the tree in display order. Slot grade-1 of the shared hasLine array records whether the
        // current entry has later siblings. Example: A (grade 0) with replies B and C (grade 1): B
        // sets slot 0 true and C, being last, sets it false, so B's first line shows and C's is
        // invisible.
        for (int i = 0; i < list.size(); i++) {
            InfoDetail.BodyEntity.CommentsEntity entry = list.get(i);

            // Deeper replies are folded onto level 4, the deepest level the four line views can
            // draw.
            if (entry.grade > 4) entry.grade = 4;

            if (entry.grade > 0) {
                // 不是一级评论时
                int index = entry.grade - 1;

                // 判断是不是父节点的最后一个子节点，因为最后一个不需要画线
                if (i == list.size() - 1) {
                    hasLine[index] = false;
                } else {
                    hasLine[index] = true;
                }
            }

            // 子节点复制父节点的线确定状态
            entry.hasLine = Arrays.copyOf(hasLine, hasLine.length);

            // Each entry took its own copy of the flags just above, because the shared array keeps
            // changing as later siblings and children are visited.
            comments.add(entry);
            if (entry.childNode != null && entry.childNode.size() > 0) {
                // Children are walked with the same array, so flags set for deeper levels are
                // still in it when the walk returns to this level.
                addCommentTree(entry.childNode, hasLine);
            }
        }

    }

    /**
     * 在被回复的评论下方插入回复
     */
    final void addReply(SendComment data, int position) {
        // Builds the new row from the server's reply. position is an index into comments, not an
        // adapter position.
        InfoDetail.BodyEntity.CommentsEntity commentsEntity = new InfoDetail.BodyEntity.CommentsEntity();
        AppActionUtils.copyCommentFields(data, commentsEntity);

        // The reply goes directly under the replied comment, ahead of that comment's existing
        // children.
        int insertPos = position + 1;
        if (insertPos < comments.size()) {
            InfoDetail.BodyEntity.CommentsEntity next = comments.get(insertPos);
            // The new row copies the line flags of the row it pushes down, with that row's own
            // level marked as continuing, since a row now sits above it. When the reply lands at
            // the end of the list, no flags are copied here.
            boolean[] hasLine = commentsEntity.hasLine = Arrays.copyOf(next.hasLine, 4);
            if (next.grade != 0) {
                hasLine[next.grade - 1] = true;
            }
        }
        comments.add(insertPos, commentsEntity);

        List<InfoDetail.BodyEntity.CommentsEntity> childNode = comments.get(position).childNode;
        if (childNode == null) {
            childNode = new ArrayList<>();
        }
        // Prepending to childNode matches the display order and makes bindCommentLines show
        // lineChild on the parent.
        childNode.add(0, commentsEntity);
        comments.get(position).childNode = childNode;

        info.comment_num++;
        // A full refresh is used because the insert can change the bottom divider and connectors
        // of neighbouring rows, not just one row.
        notifyDataSetChanged();
    }

    public void appendComments(List<InfoDetail.BodyEntity.CommentsEntity> comments) {
        // Further comments are flattened after the current rows with fresh flags; rows already in
        // the list keep the flags they were given earlier.
        addCommentTree(comments, new boolean[]{false, false, false, false});
        notifyDataSetChanged();
    }

    public int getImageCount() {
        return smallImages.size();
    }

    public int getUserLikeNum() {
        return info.user_like_num;
    }

    public int getExpertLikeNum() {
        return info.expert_like_num;
    }

    /**
     * 分割图片
     */
    public void splitImages() {
        if (info == null) return;

        // Both strings must be non-empty; otherwise neither list is changed.
        if (TextUtils.isEmpty(info.images_small) || TextUtils.isEmpty(info.images_big)) return;

        smallImages.clear();
        // Entries are taken as split on ';' with no trimming; String.split drops trailing empty
        // strings, so "a;b;" gives two entries.
        String[] imgs = info.images_small.split(";");
        Collections.addAll(smallImages, imgs);

        bigImages.clear();
        String[] images = info.images_big.split(";");
        Collections.addAll(bigImages, images);
    }

    /**
     * 添加评论
     */
    public void addComment(SendComment data) {
        // The server reply becomes a row, and where it goes depends on whether it is an
        // invite-expert comment.
        InfoDetail.BodyEntity.CommentsEntity commentsEntity = new InfoDetail.BodyEntity.CommentsEntity();
        AppActionUtils.copyCommentFields(data, commentsEntity);

        if (!"1".equals(commentsEntity.isInviteExpert)) {
            // 不是邀请专家发送的评论，要放到邀请专家的评论下方
            int pos = 0;
            for (int j = 0; j < comments.size(); j++) {
                InfoDetail.BodyEntity.CommentsEntity entry = comments.get(j);
                if (entry.grade == 0 && !"1".equals(entry.isInviteExpert)) {
                    // 这里是一级评论，且不是邀请专家发来的评论
                    pos = j;
                    break;
                }
            }
            comments.add(pos, commentsEntity);
        } else {
            // 否则放到第一个
            comments.add(0, commentsEntity);
        }

        // Bumps the counter that the header shows; notifyDataSetChanged redraws it along with the
        // list.
        info.comment_num++;
        notifyDataSetChanged();
    }

    /**
     * A non-null recommend where there was none inserts the last row, and null where there was one
     * removes it. Any other call redraws the last row and clears recommendBound, so bindRecommend
     * rebuilds its lists.
     */
    public void setRecommend(InfoRecommend recommend) {
        boolean hadRecommend = this.recommend != null;
        this.recommend = recommend;
        if (!hadRecommend && recommend != null) {
            // The recommend row is already counted, so the last index is where it was inserted.
            notifyItemInserted(getItemCount() - 1);
        } else if (hadRecommend && recommend == null) {
            recommendBound = false;
            // getItemCount() has already dropped by one, so it now equals the old last index; with
            // 5 rows before, row 4 is removed.
            notifyItemRemoved(getItemCount());
        } else {
            recommendBound = false;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Holds one comment row. The lines list holds line4 to line1 in that order and is consumed by
     * bindCommentLines, which removes entries from it.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.child_space)
        View childSpace;
        @BindView(R.id.line4)
        View line4;
        @BindView(R.id.line3)
        View line3;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.line_horizontal)
        View lineHorizontal;
        @BindView(R.id.line_top)
        View lineTop;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line_child)
        View lineChild;
        @BindView(R.id.layout_linear)
        LinearLayout layoutLinear;
        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.label_owner)
        TextView labelOwner;
        @BindView(R.id.label_professor)
        ImageView labelProfessor;
        @BindView(R.id.label_certify)
        ImageView labelCertify;
        @BindView(R.id.label_invite)
        TextView labelInvite;
        @BindView(R.id.label_phone)
        ImageView labelPhone;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.layout_publisher)
        LinearLayout layoutPublisher;
        @BindView(R.id.text_comment)
        TextView textComment;

        // 图片邀请专家回复标记
        @BindView(R.id.image_invite_comment)
        ImageView imageInviteComment;

        // 最后一行留空或分割线
        @BindView(R.id.bottom_line)
        View bottomLine;

        @BindView(R.id.comment_operation)
        ImageView commentOperation;

        /**
         * Starts with the four vertical line views; bindCommentLines removes entries as it binds
         * and refills the list when fewer than four remain.
         */
        List<View> lines = new ArrayList<>();

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            lines.add(line4);
            lines.add(line3);
            lines.add(line2);
            lines.add(line1);
        }
    }

    /**
     * Header row views; imageAdapter keeps the grid adapter that was last set on recyclerView.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_info)
        PFLightTextView textInfo;
        @BindView(R.id.nine_layout)
        FrameLayout nineLayout;
        @BindView(R.id.image_one)
        SimpleDraweeView imageOne;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        public GridNetImageAdapter imageAdapter;
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;
        @BindView(R.id.layout_center)
        LinearLayout layoutCenter;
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
        @BindView(R.id.layout_bottom)
        LinearLayout layoutBottom;
        AnimatorSet extra;
        // 资讯顶部的线
        @BindView(R.id.point_line)
        View pointLine;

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
        @BindView(R.id.iv_attention)
        ImageView ivAttention;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row used while comments is empty; nothing is bound to it.
     */
    class NoCommentHolder extends RecyclerView.ViewHolder {

        public NoCommentHolder(View itemView) {
            super(itemView);
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.text_title1)
        PFLightTextView textTitle1;
        @BindView(R.id.layout_info1)
        LinearLayout layoutInfo1;
        @BindView(R.id.text_title2)
        PFLightTextView textTitle2;
        @BindView(R.id.layout_info2)
        LinearLayout layoutInfo2;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line2)
        View line2;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the header, then the comments or one placeholder, then the optional ad and
        // recommend rows. Example: 3 comments with an ad and a recommend give 6 rows: header 0, ad
        // 1, comments 2 to 4 and recommend 5.
        return 1 + (comments.isEmpty() ? 1 : comments.size()) + (hasAd ? 1 : 0) + (recommend == null ? 0 : 1);
    }


    @Override
    public int getItemViewType(int position) {
        // The fixed rows are checked first; any position left over is a comment, or the
        // placeholder when there are no comments.
        if (isInfoPosition(position)) {
            return TYPE_INFO;
        }
        if (isAdPosition(position))
            return TYPE_AD;
        if (isRecommendPosition(position)) {
            return TYPE_RECOMMEND;
        }
        if (comments.isEmpty()) {
            return TYPE_NO_COMMENT;
        }
        return TYPE_COMMENT;
    }

    /**
     * 绑定评论的线
     */
    private void bindCommentLines(InfoDetail.BodyEntity.CommentsEntity entry, CommentViewHolder holder) {
        // The list shrinks on every bind below, so a recycled holder must get all four lines back
        // first.
        if (holder.lines.size() != 4) {
            holder.lines.clear();
            holder.lines.add(holder.line4);
            holder.lines.add(holder.line3);
            holder.lines.add(holder.line2);
            holder.lines.add(holder.line1);
        }

        // 设置左侧缩进
        for (int i = 0; i < 4 - entry.grade; i++) {
            // Drops and hides 4 - grade lines from the outer end, leaving one line per ancestor
            // level. Example: grade 2 removes line4 and line3, leaving [line2, line1].
            holder.lines.remove(0).setVisibility(View.GONE);
        }
        // 注：一级评论不显示这个小横线
        if (entry.grade == 0) {
            // 隐藏线
            holder.lineTop.setVisibility(View.GONE);
            // GONE also frees the connector's and spacer's space, so a top-level row starts at the
            // left edge.
            holder.lineHorizontal.setVisibility(View.GONE);
            holder.childSpace.setVisibility(View.GONE);
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineHorizontal.setVisibility(View.VISIBLE);
            holder.childSpace.setVisibility(View.VISIBLE);
        }
        // 设置线的显示隐藏
        for (int i = 0; i < holder.lines.size(); i++) {
            // Remaining line i follows hasLine[i], and INVISIBLE keeps its width so the
            // indentation holds. Example: grade 2 with hasLine {true, false, ...} shows line2 and
            // hides line1 while keeping its space.
            holder.lines.get(i).setVisibility(entry.hasLine[i] ? View.VISIBLE : View.INVISIBLE);
        }
        // 有子评论时显示连接子评论的线
        if (entry.childNode != null && entry.childNode.size() > 0) {
            holder.lineChild.setVisibility(View.VISIBLE);
        } else {
            holder.lineChild.setVisibility(View.GONE);
        }
    }

    /**
     * New listeners are made on every bind, so a recycled row acts only on the comment it now
     * shows; position is the index in comments.
     */
    private void bindCommentClicks(CommentViewHolder holder, InfoDetail.BodyEntity.CommentsEntity entry, int position) {
        InfoListRecyclerAdapter.UserClickListener userListener = new InfoListRecyclerAdapter.UserClickListener(activityRef.get(), entry.createUser, entry.nickName);
        holder.imageHead.setOnClickListener(userListener);
        holder.textUserName.setOnClickListener(userListener);

        // 点击回复按钮
        holder.commentOperation.setOnClickListener(new CommentOperationListener(this, entry, position, holder));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 给头布局设置数据
        if (holder instanceof InfoViewHolder) {
            final InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            bindInfoHeader(infoViewHolder, info);

            // View counts go through formatCount (12345 shows as 1.2万), while the comment count is
            // capped at 999+.
            infoViewHolder.textSeeCount.setText(formatCount(info.browse_num));
            if (info.comment_num > 999) {
                infoViewHolder.textCommentCount.setText("999+");
            } else {
                infoViewHolder.textCommentCount.setText(String.valueOf(info.comment_num));
            }
            infoViewHolder.textLikeCount.setVisibility(View.GONE);

            DateUtils2.setRelativeTimeText(infoViewHolder.textTime, info.publish_time);

            // 头像
            ImageLoader.loadImage(infoViewHolder.imageHead, info.user_pic);
            // 用户名
            infoViewHolder.textUserName.setText(info.nick_name);

            // The avatar and the name share one listener built from the author's id and nickname.
            InfoListRecyclerAdapter.UserClickListener userListener = new InfoListRecyclerAdapter.UserClickListener(activityRef.get(), info.create_user_id, info.nick_name);
            infoViewHolder.imageHead.setOnClickListener(userListener);
            infoViewHolder.textUserName.setOnClickListener(userListener);

            // 是否是行业领袖
            if ("1".equals(info.is_expert)) {
                infoViewHolder.labelProfessor.setVisibility(View.VISIBLE);
            } else {
                infoViewHolder.labelProfessor.setVisibility(View.GONE);
            }

            // 是否可电话私聊
            if ("1".equals(info.phone_call)) {
                infoViewHolder.labelPhone.setVisibility(View.VISIBLE);
            } else {
                infoViewHolder.labelPhone.setVisibility(View.GONE);
            }

            // 认证情况
            if (!TextUtils.isEmpty(info.authen_name)) {
                infoViewHolder.labelCertify.setVisibility(View.VISIBLE);
                // Only these four names get a badge drawable; any other non-empty name hides the
                // badge.
                switch (info.authen_name) {
                    case "个人认证":
                        infoViewHolder.labelCertify.setBackgroundResource(R.drawable.certify_self);
                        break;
                    case "媒体认证":
                        infoViewHolder.labelCertify.setBackgroundResource(R.drawable.certify_media);
                        break;
                    case "企业认证":
                        infoViewHolder.labelCertify.setBackgroundResource(R.drawable.certify_company);
                        break;
                    case "医院认证":
                        infoViewHolder.labelCertify.setBackgroundResource(R.drawable.certify_hospital);
                        break;
                    default:
                        infoViewHolder.labelCertify.setVisibility(View.GONE);
                        break;
                }
            } else {
                infoViewHolder.labelCertify.setVisibility(View.GONE);
            }

            // 调整发表者名字宽度
            ViewGroup.LayoutParams params = infoViewHolder.textUserName.getLayoutParams();
            // The name's width depends on which badges show: with none it is MATCH_PARENT,
            // otherwise it wraps its content up to the room left.
            if (!"1".equals(info.is_expert) && !"1".equals(info.phone_call) && infoViewHolder.labelCertify.getVisibility() == View.GONE) {
                // 所有图标都不显示时，宽度设为满
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // 否则设置宽度适配
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                infoViewHolder.textUserName.setLayoutParams(params);
                infoViewHolder.textUserName.requestLayout();

                // Room for the name starts at the screen width minus 131dp, and each visible badge
                // takes its measured width plus 5dp. Example: a 1080px screen at 3x density leaves
                // 1080 - 393 = 687px, and one 60px badge leaves 687 - 15 - 60 = 612px.
                int maxWidth = DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 131);
                int space = DisplayUtils.dp2px(activityRef.get(), 5);

                if ("1".equals(info.is_expert)) {
                    // measure(0, 0) passes UNSPECIFIED specs, giving the badge's natural size
                    // before layout has run.
                    infoViewHolder.labelProfessor.measure(0, 0);
                    maxWidth = maxWidth - space - infoViewHolder.labelProfessor.getMeasuredWidth();
                }
                if ("1".equals(info.phone_call)) {
                    infoViewHolder.labelPhone.measure(0, 0);
                    maxWidth = maxWidth - space - infoViewHolder.labelPhone.getMeasuredWidth();
                }
                if (infoViewHolder.labelCertify.getVisibility() == View.VISIBLE) {
                    infoViewHolder.labelCertify.measure(0, 0);
                    maxWidth = maxWidth - space - infoViewHolder.labelCertify.getMeasuredWidth();
                }

                infoViewHolder.textUserName.measure(0, 0);

                // The name gets the smaller of its natural width and the room that is left.
                params.width = Math.min(infoViewHolder.textUserName.getMeasuredWidth(), maxWidth);
            }

            // 图片
            if (smallImages.isEmpty() || "2".equals(info.type_id)) {
                // 隐藏图片布局
                infoViewHolder.nineLayout.setVisibility(View.GONE);
            } else {
                // Type 2 infos and infos without images skip this area. One image gets a single
                // sized view, and two or more go to a grid.
                infoViewHolder.nineLayout.setVisibility(View.VISIBLE);
                if (smallImages.size() == 1) {
                    infoViewHolder.imageOne.setVisibility(View.VISIBLE);
                    infoViewHolder.recyclerView.setVisibility(View.GONE);

                    String[] widthHeight = new String[2];
                    if (!TextUtils.isEmpty(info.images_width_height)) {
                        // images_width_height is read as "<width>x<height>".
                        widthHeight = info.images_width_height.split("x");
                    }

                    // Fallback square side: 52/75 of the screen width, which equals a 520 box on
                    // the 750-unit scale used below. Example: a 1080px screen gives 748px.
                    int maxLength = 52 * DisplayUtils.getScreenWidth(activityRef.get()) / 75;

                    ViewGroup.LayoutParams layoutParams = infoViewHolder.imageOne.getLayoutParams();

                    // Each side is clamped to the range 220..520 units and then scaled by screen
                    // width / 750.
                    if (!TextUtils.isEmpty(info.images_width_height) && widthHeight.length >= 2) {
                        int bitWidth = 520;
                        int bitHeight = 520;
                        try {
                            int rawWidth = Integer.parseInt(widthHeight[0]);
                            int width;
                            if (rawWidth < 220) {
                                width = 220;
                            } else if (rawWidth > 520) {
                                width = 520;
                            } else {
                                width = rawWidth;
                            }

                            bitWidth = width;
                            int rawHeight = Integer.parseInt(widthHeight[1]);
                            int height;
                            if (rawHeight < 220) {
                                height = 220;
                            } else if (rawHeight > 520) {
                                height = 520;
                            } else {
                                height = rawHeight;
                            }
                            bitHeight = height;

                            // 按原始宽高比例缩放
                            if (width == 520 || height == 520) {
                                // When either side reached the 520 cap, the shorter side is
                                // recomputed from the raw ratio with the longer side at 520.
                                // Example: 1040x520 clamps to 520x520, then the height becomes
                                // 520*520/1040 = 260. Likewise 2000x300 yields 520x78, which is
                                // below the 220 floor.
                                if (rawWidth > rawHeight) {
                                    height = (int) (rawHeight * 520d / rawWidth);
                                }
                                if (rawHeight > rawWidth) {
                                    width = (int) (rawWidth * 520d / rawHeight);
                                }
                            }

                            bitHeight = height;
                            bitWidth = width;
                        } catch (Exception e) {
                            // A bad number keeps what was assigned before the failure: both sides
                            // stay 520 if the width fails, and the clamped width is kept with
                            // height 520 if the height fails.
                            e.printStackTrace();
                        }

                        // Example: 520x260 units on a 1080px screen gives 748x374 px.
                        layoutParams.width = (int) (bitWidth / 750d * DisplayUtils.getScreenWidth(activityRef.get()));
                        layoutParams.height = (int) (bitHeight / 750d * DisplayUtils.getScreenWidth(activityRef.get()));
                    } else {
                        layoutParams.width = maxLength;
                        layoutParams.height = maxLength;
                    }

                    LogUtils.logLong("width " + layoutParams.width + " height " + layoutParams.height);
                    infoViewHolder.imageOne.setLayoutParams(layoutParams);
                    infoViewHolder.imageOne.requestLayout();

                    ImageLoader.loadImage(infoViewHolder.imageOne, smallImages.get(0));
                    infoViewHolder.imageOne.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Posts an InfoDetailImageEvent and then opens ImageActivity
                                    // with the whole large-image list.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new InfoDetailImageEvent("0"));
                                    Intent intent = new Intent(activityRef.get(), ImageActivity.class);
                                    intent.putStringArrayListExtra("info_large_image", bigImages);
                                    activityRef.get().startActivity(intent);
                                }
                            }
                    );
                } else {
                    infoViewHolder.imageOne.setVisibility(View.GONE);
                    infoViewHolder.recyclerView.setVisibility(View.VISIBLE);
                    int spanCount;
                    // Four images use a 2 x 2 grid; any other count of two or more uses three
                    // columns.
                    if (smallImages.size() == 4) {
                        // 4张用两列
                        spanCount = 2;
                    } else {
                        // 其余都是3列
                        spanCount = 3;
                    }
                    infoViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(activityRef.get(), spanCount));
                    infoViewHolder.recyclerView.setHasFixedSize(true);
                    infoViewHolder.recyclerView.setVerticalScrollBarEnabled(false);
                    infoViewHolder.recyclerView.setHorizontalScrollBarEnabled(false);
                    // With nested scrolling off, the grid does not take scroll gestures from the
                    // outer list.
                    infoViewHolder.recyclerView.setNestedScrollingEnabled(false);

                    // A new grid adapter is made on every bind, over the same two image lists.
                    GridNetImageAdapter gridImageAdapter = new GridNetImageAdapter(activityRef.get(), smallImages, bigImages, spanCount);
                    infoViewHolder.imageAdapter = gridImageAdapter;
                    infoViewHolder.recyclerView.setAdapter(gridImageAdapter);
                }
            }

            // 如果不是本人
            if (!PrefsUtils.getConfigString(activityRef.get(), "user_id", "").equals(info.create_user_id)) {
                // A concernState other than "1" or "0" leaves the icon and tag as they were.
                if ("1".equals(info.concernState)) {
                    infoViewHolder.ivAttention.setImageResource(R.drawable.followed5);
                    infoViewHolder.ivAttention.setTag(R.drawable.followed5);
                } else if ("0".equals(info.concernState)) {
                    infoViewHolder.ivAttention.setImageResource(R.drawable.attention5);
                    infoViewHolder.ivAttention.setTag(R.drawable.attention5);
                }

                infoViewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppActionUtils.toggleConcern(activityRef.get(), "5", "0", info.create_user_id, infoViewHolder.ivAttention, false, false, 0, null);
                    }
                });
            } else {
                infoViewHolder.ivAttention.setVisibility(View.GONE);
            }

            // 图片新闻资讯
            if ("6".equals(info.news_type)) {
                // Image-news headers open InfoImagesActivity with is_in_stack set, or close the
                // current screen when finishOnClick is true.
                infoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finishOnClick) {
                            activityRef.get().finish();
                        } else {
                            Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                            intent.putExtra("infoId", info.info_id);
                            // 表明这个页面要加入activity栈
                            intent.putExtra("is_in_stack", true);
                            activityRef.get().startActivity(intent);
                        }
                    }
                });
                infoViewHolder.layoutBottom.setOnClickListener(null);
            } else if ("2".equals(info.type_id)) {
                // Type 2 headers open InfoH5Activity with classify_name as the toolbar title, or
                // close the current screen when finishOnClick is true.
                infoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finishOnClick) {
                            activityRef.get().finish();
                        } else {
                            Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                            intent.putExtra("toolbar_title", info.classify_name);
                            intent.putExtra("infoId", info.info_id);
                            // 表明这个页面要加入activity栈
                            intent.putExtra("is_in_stack", true);
                            activityRef.get().startActivity(intent);
                        }
                    }
                });
                infoViewHolder.layoutBottom.setOnClickListener(null);
            }

            // 设置标签
            if (info.tags != null && info.tags.size() > 0) {
                // Each tag view opens SearchResultActivity with the tag's name and id and
                // search_type "2".
                infoViewHolder.flowLayout.setAdapter(new TagAdapter<InfoTag.TagsEntity>(info.tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, InfoTag.TagsEntity entity) {
                        LinearLayout tagsLayout = (LinearLayout) inflater.inflate(R.layout.item_text_tag2, parent, false);
                        TextView textTag = (TextView) tagsLayout.findViewById(R.id.text_tag);
                        textTag.setText(entity.tag_name);

                        String tagName = entity.tag_name;
                        String tagId = entity.tag_id;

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
                        return tagsLayout;
                    }
                });
                infoViewHolder.flowLayout.setVisibility(View.VISIBLE);
            } else {
                infoViewHolder.flowLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof CommentViewHolder) {
            // 评论
            final CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // Converts the adapter position to a comments index by skipping the header, plus the
            // ad row when shown. Example: with an ad, position 3 is comments[1].
            int pos = position - (hasAd ? 2 : 1);
            InfoDetail.BodyEntity.CommentsEntity entry = comments.get(pos);

            bindCommentLines(entry, commentHolder);

            if (entry.grade == 0) {
                // 一级评论才显示邀请专家评论标签
                ViewGroup.MarginLayoutParams params;
                params = (RecyclerView.LayoutParams) commentHolder.itemView.getLayoutParams();
                // Top-level rows reset any left margin on the item.
                params.leftMargin = 0;
                commentHolder.itemView.setLayoutParams(params);
                if ("1".equals(entry.isInviteExpert)) {
                    commentHolder.imageInviteComment.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams linearParam;
                    linearParam = (RelativeLayout.LayoutParams) commentHolder.layoutLinear.getLayoutParams();
                    // Top-level invite-expert comments push the content column down 3dp, next to
                    // imageInviteComment.
                    linearParam.topMargin = DisplayUtils.dp2px(activityRef.get(), 3);
                    commentHolder.layoutLinear.setLayoutParams(linearParam);
                } else {
                    commentHolder.imageInviteComment.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams linearParam;
                    linearParam = (RelativeLayout.LayoutParams) commentHolder.layoutLinear.getLayoutParams();
                    linearParam.topMargin = 0;
                    commentHolder.layoutLinear.setLayoutParams(linearParam);
                }
            } else {
                // 隐藏图片邀请专家评论标签
                commentHolder.imageInviteComment.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams params;
                params = (RecyclerView.LayoutParams) commentHolder.itemView.getLayoutParams();
                // Replies reset the item's top margin instead; the left margin is not changed
                // here.
                params.topMargin = 0;
                commentHolder.itemView.setLayoutParams(params);

                RelativeLayout.LayoutParams linearParam;
                linearParam = (RelativeLayout.LayoutParams) commentHolder.layoutLinear.getLayoutParams();
                linearParam.topMargin = 0;
                commentHolder.layoutLinear.setLayoutParams(linearParam);
            }

            // 头像
            ImageLoader.loadImage(commentHolder.imageHead, entry.user_pic);
            // 用户名
            commentHolder.textUserName.setText(entry.nickName);

            // 评论
            if (entry.auditStatus == 1) {
                // 已删除
                commentHolder.textComment.setText("此评论已被删除！");
                // A deleted comment shows a fixed grey one-line placeholder in place of its
                // content.
                commentHolder.textComment.setLines(1);
                commentHolder.textComment.setTextColor(0xffc7c7c7);
            } else {
                commentHolder.textComment.setText(entry.commentContent);
                // Undoes the one-line limit a deleted comment leaves on a recycled holder.
                commentHolder.textComment.setMaxLines(Integer.MAX_VALUE);
                commentHolder.textComment.setTextColor(0xff3c3c3c);
                commentHolder.textComment.requestLayout();
            }

            DateUtils2.setRelativeTimeText(commentHolder.textTime, entry.createDate);

            // 是否作者本人
            if (!TextUtils.isEmpty(info.create_user_id) && info.create_user_id.equals(entry.createUser)) {
                commentHolder.labelOwner.setVisibility(View.VISIBLE);
            } else {
                commentHolder.labelOwner.setVisibility(View.GONE);
            }

            // 是否是行业领袖
            if ("1".equals(entry.isExpert)) {
                commentHolder.labelProfessor.setVisibility(View.VISIBLE);
            } else {
                commentHolder.labelProfessor.setVisibility(View.GONE);
            }

            // 是否是邀请专家
            if ("1".equals(entry.isInviteExpert)) {
                commentHolder.labelInvite.setVisibility(View.VISIBLE);
            } else {
                commentHolder.labelInvite.setVisibility(View.GONE);
            }

            // 是否可电话私聊
            if ("1".equals(entry.phoneCall)) {
                commentHolder.labelPhone.setVisibility(View.VISIBLE);
            } else {
                commentHolder.labelPhone.setVisibility(View.GONE);
            }

            // 认证情况
            if (!TextUtils.isEmpty(entry.authen_name)) {
                commentHolder.labelCertify.setVisibility(View.VISIBLE);
                switch (entry.authen_name) {
                    case "个人认证":
                        commentHolder.labelCertify.setBackgroundResource(R.drawable.certify_self);
                        break;
                    case "媒体认证":
                        commentHolder.labelCertify.setBackgroundResource(R.drawable.certify_media);
                        break;
                    case "企业认证":
                        commentHolder.labelCertify.setBackgroundResource(R.drawable.certify_company);
                        break;
                    case "医院认证":
                        commentHolder.labelCertify.setBackgroundResource(R.drawable.certify_hospital);
                        break;
                    default:
                        commentHolder.labelCertify.setVisibility(View.GONE);
                        break;
                }
            } else {
                commentHolder.labelCertify.setVisibility(View.GONE);
            }

            // This must run after all badge visibilities are set, because only visible badges are
            // measured.
            adjustUserNameWidth(commentHolder);

            // The divider shows under the last row and under any row followed by a top-level
            // comment, closing each thread. Example: grades [0, 1, 1, 0] show it at indices 2 and
            // 3.
            if (pos + 1 == comments.size() || (pos + 1 < comments.size() && comments.get(pos + 1).grade == 0)) {
                // 最后一条或下一条是一级评论时显示分割线
                commentHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                // 隐藏
                if (commentHolder.bottomLine.getVisibility() != View.GONE) {
                    commentHolder.bottomLine.setVisibility(View.GONE);
                }
            }

            // pos, not the adapter position, is passed on, because CommentOperationListener and
            // the reply callback index comments with it.
            bindCommentClicks(commentHolder, entry, pos);
        } else if (holder instanceof AdViewHolder) {
            // 广告
            final AdViewHolder viewHolder = (AdViewHolder) holder;

            // Only the first image of an ad with a non-empty id is loaded; otherwise the view
            // keeps what it showed before.
            if (adData != null && !TextUtils.isEmpty(adData.ad_id)) {
                if (adData.img_list != null && adData.img_list.size() > 0) {
                    String url = adData.img_list.get(0).file_path;
                    ImageLoader.loadImage(viewHolder.imageAd, url);
                }
            }

            viewHolder.imageAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap records a visit, then opens ad_jump_url in an H5 page if set, or
                    // else the target given by the link and product fields.
                    AppActionUtils.recordAdVisit(adData.ad_id);
                    if (!TextUtils.isEmpty(adData.ad_jump_url)) {
                        AppActionUtils.openH5Page(activityRef.get(), adData.ad_jump_url);
                    } else {
                        AppActionUtils.openAdTarget(activityRef.get(), adData.link_location, adData.belong_pd, adData.product_type, adData.product_id);
                    }
                }
            });
        } else if (holder instanceof RecommendHolder) {
            // bindRecommend returns without touching the views once recommendBound is set.
            bindRecommend((RecommendHolder) holder);
        }
    }

    /**
     * 调整用户昵称宽度
     */
    private void adjustUserNameWidth(final CommentViewHolder holder) {
        // These are final so the posted Runnable can read them.
        final int labelOwnerWidth;
        final int labelProfessorWidth;
        final int labelInviteWidth;
        final int labelPhoneWidth;
        final int labelCertifyWidth;

        // Measuring the whole publisher row with UNSPECIFIED specs gives every badge a measured
        // width before layout.
        holder.layoutPublisher.measure(0, 0);

        // 调整宽度
        final LinearLayout.LayoutParams nameParams;
        nameParams = (LinearLayout.LayoutParams) holder.textUserName.getLayoutParams();
        // 拿到设定的margin值
        final int margin = nameParams.leftMargin;
        // Resetting to wrap content first keeps a cap from an earlier bind of this holder from
        // carrying over.
        nameParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.textUserName.setLayoutParams(nameParams);
        holder.textUserName.requestLayout();

        holder.textUserName.measure(0, 0);

        if (holder.labelOwner.getVisibility() == View.VISIBLE) {
            labelOwnerWidth = holder.labelOwner.getMeasuredWidth() + margin;
        } else {
            labelOwnerWidth = 0;
        }

        if (holder.labelProfessor.getVisibility() == View.VISIBLE) {
            labelProfessorWidth = holder.labelProfessor.getMeasuredWidth() + margin;
        } else {
            labelProfessorWidth = 0;
        }
        if (holder.labelInvite.getVisibility() == View.VISIBLE) {
            labelInviteWidth = holder.labelInvite.getMeasuredWidth() + margin;
        } else {
            labelInviteWidth = 0;
        }
        if (holder.labelPhone.getVisibility() == View.VISIBLE) {
            labelPhoneWidth = holder.labelPhone.getMeasuredWidth() + margin;
        } else {
            labelPhoneWidth = 0;
        }
        if (holder.labelCertify.getVisibility() == View.VISIBLE) {
            labelCertifyWidth = holder.labelCertify.getMeasuredWidth() + margin;
        } else {
            labelCertifyWidth = 0;
        }

        // Posted so it runs after layout, when getWidth() and getLocationOnScreen() return
        // laid-out values.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // 头像宽度
                int imageWidth = holder.imageHead.getWidth();

                // 查找距离左侧距离
                int[] location = new int[2];
                holder.imageHead.getLocationOnScreen(location);
                // Room = screen width - avatar left x - avatar width - badge widths - one margin.
                // Example: 1080 - 45 - 120 - 150 - 30 = 735px, so a name 735px or wider is set to
                // 705px.
                int maxWidth = DisplayUtils.getScreenWidth(activityRef.get()) - location[0] - imageWidth -
                        labelOwnerWidth - labelProfessorWidth - labelInviteWidth - labelPhoneWidth - labelCertifyWidth - margin;

                if (holder.textUserName.getWidth() >= maxWidth) {
                    ViewGroup.LayoutParams param = holder.textUserName.getLayoutParams();
                    param.width = maxWidth - margin;
                    holder.textUserName.setLayoutParams(param);
                    holder.textUserName.requestLayout();
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps view types to item layouts. The no-comment layout is not passed through AutoUtils.auto.
        if (viewType == TYPE_INFO) {
            View view = inflater.inflate(R.layout.item_info_3_nine, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);

            return new InfoViewHolder(view);
        } else if (viewType == TYPE_COMMENT) {
            View view = inflater.inflate(R.layout.item_comment, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);

            return new CommentViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_ad1, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);

            return new AdViewHolder(view);
        } else if (viewType == TYPE_RECOMMEND) {
            View view = inflater.inflate(R.layout.item_info_recommend_layout, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);

            return new RecommendHolder(view);
        }else if(viewType == TYPE_NO_COMMENT) {
            View view = inflater.inflate(R.layout.item_no_comment, parent, false);
            return new NoCommentHolder(view);
        }else {
            // getItemViewType returns only the five types handled above.
            return null;
        }

    }

    public void bindInfoHeader(InfoViewHolder holder, InfoDetail.BodyEntity info) {
        // topic and topStick are hidden on every bind here.
        holder.topic.setVisibility(View.GONE);
        holder.topStick.setVisibility(View.GONE);

        // The suffix " [name]" uses the deepest non-empty level name, trying l3 first, then l2,
        // then l1.
        StringBuilder builder = new StringBuilder(" [");
        boolean flag = false;
        if (!TextUtils.isEmpty(info.classify_id_l3_name)) {
            builder.append(info.classify_id_l3_name);
            builder.append("]");
            flag = true;
        } else if (!TextUtils.isEmpty(info.classify_id_l2_name)) {
            builder.append(info.classify_id_l2_name);
            builder.append("]");
            flag = true;
        } else if (!TextUtils.isEmpty(info.classify_id_l1_name)) {
            builder.append(info.classify_id_l1_name);
            builder.append("]");
            flag = true;
        }

        // The suffix is styled with InfoTextAppearance from the end of the title. Example: title
        // "ABC" with l2 name "X" gives "ABC [X]" with " [X]" styled.
        if (flag && info.info_title != null) {
            String sdf = info.info_title + builder.toString();
            SpannableStringBuilder spb = new SpannableStringBuilder(sdf);
            spb.setSpan(new TextAppearanceSpan(activityRef.get(),
                    R.style.InfoTextAppearance), info.info_title.length(), sdf.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.textInfo.setText(spb);
        } else {
            // With no level name or a null title, the plain title is shown.
            holder.textInfo.setText(info.info_title);
        }
    }

    private void bindRecommend(RecommendHolder holder) {
        // A null recommend hides the row; once data has been bound, the views are left as they
        // were built.
        if (recommend == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else if (recommendBound) {
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);

        String upperTitle = "相关资讯";
        String lowerTitle = "推荐资讯";
        // classify_value "1" switches to the Q&A titles, and a 方案 or 标准 tab overrides both titles.
        if ("1".equals(info.classify_value)) {
            upperTitle = "相关问答";
            lowerTitle = "热门问答";
        }

        if ("方案".equals(tabType)) {
            upperTitle = "相关方案";
            lowerTitle = "推荐方案";
        } else if ("标准".equals(tabType)) {
            upperTitle = "相关标准";
            lowerTitle = "推荐标准";
        }

        // 设置第一个列表
        if (recommend.body.info_up.size() > 0) {
            holder.textTitle1.setText(upperTitle);
            // removeAllViews keeps a rebuild from adding a second copy of the list.
            holder.layoutInfo1.removeAllViews();


            for (int i = 0; i < recommend.body.info_up.size(); i++) {
                FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.item_info_recommend, holder.layoutInfo1, false);
                SimpleDraweeView imageItem = (SimpleDraweeView) layout.findViewById(R.id.image_item);
                TextView textInfo = (TextView) layout.findViewById(R.id.text_info);
                TextView textSeeCount = (TextView) layout.findViewById(R.id.text_see_count);
                TextView textLikeCount = (TextView) layout.findViewById(R.id.text_like_count);

                final InfoRecommend.BodyEntity.InfoEntity info = recommend.body.info_up.get(i);

                ImageLoader.loadImage(imageItem, info.img_path);

                // 标准的时候调整图片的大小
                if ("标准".equals(tabType)) {
                    // The 标准 tab uses a 70x92dp thumbnail with a width/height ratio of 0.76 on
                    // white.
                    ViewGroup.LayoutParams params = imageItem.getLayoutParams();
                    params.width = DisplayUtils.dp2px(activityRef.get(), 70);
                    params.height = DisplayUtils.dp2px(activityRef.get(), 92);

                    imageItem.setAspectRatio(0.76f);
                    imageItem.setBackgroundColor(DisplayUtils.getColor(R.color.white));
                }

                textInfo.setText(info.info_title);
                // Upper-list counts go through formatCount, while the lower list caps its counts
                // at 999+.
                textSeeCount.setText(formatCount(info.total_browse_num));
                textLikeCount.setText(formatCount(info.like_num));

                // The last item hides its point_line divider.
                if (i == recommend.body.info_up.size() - 1) {
                    layout.findViewById(R.id.point_line).setVisibility(View.GONE);
                }

                // The id and type are copied into finals for the click listener, which passes them
                // to openInfo.
                final String infoId = info.info_id;
                final String newsType = info.news_type;

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openInfo(infoId, newsType);
                    }
                });
                holder.layoutInfo1.addView(layout);
            }

            holder.textTitle1.setVisibility(View.VISIBLE);
            holder.layoutInfo1.setVisibility(View.VISIBLE);
        } else {
            holder.textTitle1.setVisibility(View.GONE);
            holder.layoutInfo1.setVisibility(View.GONE);
            // An empty upper list hides its title, its container and its divider.
            holder.line1.setVisibility(View.GONE);
        }

        // 设置第二个列表
        if (recommend.body.info_down.size() > 0) {
            holder.textTitle2.setText(lowerTitle);
            holder.layoutInfo2.removeAllViews();

            for (int i = 0; i < recommend.body.info_down.size(); i++) {
                final View layout;
                final InfoRecommend.BodyEntity.InfoEntity info = recommend.body.info_down.get(i);

                // lowerTitle starts with 推荐 in every case except the Q&A titles without a tab
                // override; those use the hot-ask layout, which shows a comment count instead of
                // an image and view count.
                if (lowerTitle.startsWith("推荐")) {
                    layout = inflater.inflate(R.layout.item_info_recommend, holder.layoutInfo1, false);
                    SimpleDraweeView imageItem = (SimpleDraweeView) layout.findViewById(R.id.image_item);
                    TextView textSeeCount = (TextView) layout.findViewById(R.id.text_see_count);

                    ImageLoader.loadImage(imageItem, info.img_path);

                    // 标准的时候调整图片的大小
                    if ("标准".equals(tabType)) {
                        ViewGroup.LayoutParams params = imageItem.getLayoutParams();
                        params.width = DisplayUtils.dp2px(activityRef.get(), 70);
                        params.height = DisplayUtils.dp2px(activityRef.get(), 92);

                        imageItem.setAspectRatio(0.76f);
                        imageItem.setBackgroundColor(DisplayUtils.getColor(R.color.white));
                    }

                    if (info.total_browse_num > 999) {
                        textSeeCount.setText("999+");
                    } else {
                        textSeeCount.setText(String.valueOf(info.total_browse_num));
                    }
                } else {
                    layout = inflater.inflate(R.layout.item_info_hot_ask, holder.layoutInfo1, false);
                    com.zhy.autolayout.utils.AutoUtils.auto(layout);

                    TextView textCommentCount = (TextView) layout.findViewById(R.id.text_comment_count);
                    if (info.comment_num > 999) {
                        textCommentCount.setText("999+");
                    } else {
                        textCommentCount.setText(String.valueOf(info.comment_num));
                    }
                }

                TextView textInfo = (TextView) layout.findViewById(R.id.text_info);
                TextView textLikeCount = (TextView) layout.findViewById(R.id.text_like_count);

                textInfo.setText(info.info_title);

                if (info.like_num > 999) {
                    textLikeCount.setText("999+");
                } else {
                    textLikeCount.setText(String.valueOf(info.like_num));
                }

                if (i == recommend.body.info_down.size() - 1) {
                    layout.findViewById(R.id.point_line).setVisibility(View.GONE);
                }

                final String infoId = info.info_id;
                final String newsType = info.news_type;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openInfo(infoId, newsType);
                    }
                });
                holder.layoutInfo2.addView(layout);
            }

            holder.textTitle2.setVisibility(View.VISIBLE);
            holder.layoutInfo2.setVisibility(View.VISIBLE);
        } else {
            holder.textTitle2.setVisibility(View.GONE);
            holder.layoutInfo2.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);

        }

        // Set last, so later binds skip everything above until setRecommend clears the flag.
        recommendBound = true;
    }

}
