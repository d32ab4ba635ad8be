/*
 * Feeds a RecyclerView with info rows from infoList plus up to three other row kinds: a
 * recommendation row holding a ViewPager, a loading footer as the last row, and a no-data row at
 * position 0 when the list is empty and isSelfPage is false. getItemCount, getItemViewType,
 * onBindViewHolder, removeItem and appendData share hasRecommend and recommendPosition to turn
 * adapter positions into list indices, so the recommendation row enters through setRecommendData.
 * The footer holder is kept from its last bind so later loading calls reach its view. Self-page
 * rows add author details and a long-press cancel-favorite dialog.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.UserRecommend;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.RecommendListActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.nineoldandroids.animation.AnimatorSet;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class InfoUserListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
         * values only need to differ from each other.
         */
        private static final int TYPE_USER_INFO = 1;//资讯
        private static final int TYPE_RECOMMEND = 2;//达人推荐
        private static final int TYPE_FOOTER = 3;//底部正在加载提示
        private static final int TYPE_NO_DATA = 4;
        /**
         * Last requested footer state; it is reapplied each time the footer binds, since the
         * footer view may not exist yet when the flag is set.
         */
        private boolean loadingEnabled = true;
        private boolean hasRecommend = false;//是否有达人推荐
        /**
         * Cleared by setRecommendData and set after the pager is built, so rebinding the same
         * recommendation row keeps its pager and listeners.
         */
        private boolean recommendBound = false;//达人推荐数据只被设置一次
        /**
         * Adapter position of the recommendation row, -1 until updateRecommendPosition runs; info
         * rows at or past it map to list index position - 1.
         */
        private int recommendPosition = -1; //达人推荐模块位置

    /**
     * Held weakly and left package-visible because CancelFavoriteLongClickListener and its confirm
     * callback read it.
     */
    WeakReference<FragmentActivity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    private LayoutInflater inflater;
    private List<InfoList.BodyEntity.InfoListEntity> infoList;
    private List<UserRecommend.BodyEntity> recommendList;
    private String noDataText;
    /**
     * Footer holder from the most recent footer bind, null until the footer row is first bound.
     */
    private FooterViewHolder footerHolder;
    /**
     * Raw screen coordinates of the latest down and move events on the recommendation pager,
     * shared by its touch listener.
     */
    private float touchDownY, touchDownX, touchMoveX, touchMoveY;
    private boolean isSelfPage = false;//是否来自个人资讯页面，默认false
    private View emptyView;//列表为空时显示的布局


    /**
     * Inflater and references all come from fragment.getActivity(), so the fragment must already
     * be attached; emptyView is set only by the five-argument constructor.
     */
    public InfoUserListRecyclerAdapter(Fragment fragment, List<InfoList.BodyEntity.InfoListEntity> infoList, String noDataText) {
            this.inflater = LayoutInflater.from(fragment.getActivity());
            activityRef = new WeakReference<>(fragment.getActivity());
            fragmentRef = new WeakReference<>(fragment);
            this.infoList = infoList;
            this.noDataText = noDataText;

        }

    /**
     * 将阅读量、点赞量转换为显示文本
     *
     * @param n 数量
     * @return 9999及以下原样显示，以上以"万"为单位，最多保留一位小数
     */
    private String formatCount(int n) {
            String s = String.valueOf(n);
            if (n <= 9999) {
                return s;
            }
            // Above 9999 the last three digits are cut, leaving ten-thousands plus one tenth digit
            // that gets a decimal point: 12345 → "12" → "1.2万", 123456 → "12.3万"; a zero tenth is
            // dropped instead, so 10000 → "10" → "1万".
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

    /**
     * The last adapter position, which getItemViewType treats as the footer unless an earlier
     * check already matched.
     */
    private boolean isLastItem(int position) {
            return position == getItemCount() - 1;
        }

    /**
     * 用于判断是否来自个人资讯页面
     *
     * @param isSelfPage 是否来自个人资讯页面
     * @param emptyView  列表为空时显示的布局
     */
    public InfoUserListRecyclerAdapter(Fragment fragment, List<InfoList.BodyEntity.InfoListEntity> infoList, String noDataText, boolean isSelfPage, View emptyView) {
            this(fragment, infoList, noDataText);
            this.isSelfPage = isSelfPage;
            this.emptyView = emptyView;
        }

    /**
     * Fills counts, time and click handlers for one info row; listeners are replaced on every bind
     * so they capture the current entity and holder. Writes go to entity itself, so changes made
     * here persist in infoList.
     */
    private void bindInfoItem(final UserInfoViewHolder holder, final InfoList.BodyEntity.InfoListEntity entity) {

            // A row with is_comment 0 has its stored comment_num zeroed, which then also flows
            // into the shown count and the InfoUpdateEvent sent on a like.
            if (entity.is_comment == 0) {
                entity.comment_num = 0;
            }

            // total_browse_num wins unless it is zero while browse_num is not: total 0 and browse
            // 37 → 37; total 50 and browse 37 → 50.
            int seeCount = 0;
            if (entity.total_browse_num == 0 && entity.browse_num != 0)
                seeCount = entity.browse_num;
            else
                seeCount = entity.total_browse_num;

            holder.textSeeCount.setText(formatCount(seeCount));


            int commentCount = entity.comment_num;
            // Comments cap at "999+" rather than using the 万 format applied to views and likes.
            if (commentCount > 999) {
                holder.textCommentCount.setText("999+");
            } else {
                holder.textCommentCount.setText(String.valueOf(commentCount));
            }
            int likeCount = entity.user_like_num;
            holder.textLikeCount.setText(formatCount(likeCount));
            holder.textLike2.setText(formatCount(likeCount));

            String createTime = entity.publish_time;
            DateUtils2.setRelativeTimeText(holder.textTime, createTime);

            // news_type "5" rows hide the comment count and get no comment listener; their row tap
            // opens the interview screen instead.
            if ("5".equals(entity.news_type)) {
                holder.textCommentCount.setVisibility(View.GONE);
            } else {
                holder.textCommentCount.setVisibility(View.VISIBLE);
                holder.textCommentCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                        intent.putExtra("toolbar_title", entity.classify_name);
                        intent.putExtra("infoId", entity.info_id);
                        fragmentRef.get().startActivity(intent);
                    }
                });
            }

            holder.textLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 点击喜欢
                    // LOGIN
                    String token = PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无");
                    // A token equal to the "暂无" default means none is stored; only a user with a
                    // token but no nickname is sent to set one, and that like is abandoned.
                    if (!"暂无".equals(token) && !UserUtils.hasNickName(activityRef.get())) {
                        NickNameDialogs.showSetNameDialog(activityRef.get(), null);
                        return;
                    }
                    // NETWORK
                    if (CommonUtils.getNetworkType(activityRef.get()) == 0) {
                        // Network type 0 is treated as offline: a toast is shown and nothing is
                        // counted or sent.
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                        return;
                    }
                    // LIKE
                    if (holder.likeHelper == null) {
                        // The AnimatorSet is built once per holder and reused by later likes,
                        // including after the holder is rebound to another row.
                        holder.likeHelper = new AnimatorSet();
                        AppActionUtils.animateViews(holder.likeHelper, holder.textLikeCount, holder.addOne, InfoUserListRecyclerAdapter.this);
                    }
                    // Counts rise locally first, expert_like_num too when the current user has an
                    // expert id; the animation, the like request and an InfoUpdateEvent tagged
                    // "self" carrying the new totals follow.
                    entity.user_like_num += 1; // 更新
                    if (UserUtils.hasExpertId(activityRef.get())) {
                        entity.expert_like_num += 1;
                    }
                    holder.likeHelper.start();
                    AppActionUtils.likeInfo(activityRef.get(), entity.info_id);
                    EventBus.getDefault().post(new InfoUpdateEvent(entity.info_id, entity.user_like_num, entity.expert_like_num, entity.comment_num, "self"));
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // news_type is checked before type_id: "5" opens the interview screen, "6" the
                    // image screen, then type_id "1" the detail screen and "2" the H5 screen; any
                    // other combination does nothing.
                    if ("5".equals(entity.news_type)) {
                        Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                        intent.putExtra("toolbar_title", entity.classify_name);
                        intent.putExtra("infoId", entity.info_id);
                        fragmentRef.get().startActivity(intent);
                    } else if ("6".equals(entity.news_type)) {
                        Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                        intent.putExtra("infoId", entity.info_id);
                        fragmentRef.get().startActivity(intent);
                    } else if ("1".equals(entity.type_id)) {
                        Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                        intent.putExtra("toolbar_title", entity.classify_name);
                        intent.putExtra("infoId", entity.info_id);
                        fragmentRef.get().startActivity(intent);
                    } else if ("2".equals(entity.type_id)) {
                        Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                        intent.putExtra("toolbar_title", entity.classify_name);
                        intent.putExtra("infoId", entity.info_id);
                        fragmentRef.get().startActivity(intent);
                    }
                }
            });

            // 去掉底下操作的点击事件
            holder.layoutOperation.setOnClickListener(null);
        }

    /**
     * Collapses the loading view with GONE, while loadingEnabled stays as it was, so the next
     * footer bind applies that flag again.
     */
    public void hideFooter() {
            if (footerHolder != null && footerHolder.loading != null) {
                footerHolder.loading.setVisibility(View.GONE);
            }
        }

    /**
     * 隐藏底部加载提示，并将列表回滚提示的高度
     *
     * @param recyclerView 列表本身
     */
    public void hideFooterAndScroll(RecyclerView recyclerView) {
            // Loading is disabled first so later footer binds keep it hidden; the footer turns
            // INVISIBLE, keeping its space, and the list scrolls back by that height so the blank
            // row moves out of view.
            loadingEnabled = false;
            if (footerHolder != null && footerHolder.loading != null) {
                footerHolder.loading.setVisibility(View.INVISIBLE);
                recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
            }
        }

    /**
     * Shows the author's expert, phone and certification labels and sizes the name so the labels
     * beside it stay on screen.
     */
    public void bindLabels(UserInfoViewHolder holder, InfoList.BodyEntity.InfoListEntity entity) {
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
            if (!TextUtils.isEmpty(entity.authen_name)) {
                holder.labelCertify.setVisibility(View.VISIBLE);
                // Only the four known certification names get an icon; any other non-empty name
                // hides the label.
                switch (entity.authen_name) {
                    case "媒体认证":
                        holder.labelCertify.setBackgroundResource(R.drawable.certify_media);
                        break;
                    case "医院认证":
                        holder.labelCertify.setBackgroundResource(R.drawable.certify_hospital);
                        break;
                    case "企业认证":
                        holder.labelCertify.setBackgroundResource(R.drawable.certify_company);
                        break;
                    case "个人认证":
                        holder.labelCertify.setBackgroundResource(R.drawable.certify_self);
                        break;
                    default:
                        holder.labelCertify.setVisibility(View.GONE);
                }
            } else {
                holder.labelCertify.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams textParams = holder.textUserName.getLayoutParams();
            // With any label showing, the name wraps its text but is capped at screen width less
            // 55dp and, per shown label, 5dp plus that label's width. E.g. a 1080px screen at
            // density 3: 1080 - 165 = 915; a 60px expert label leaves 915 - 75 = 840, so a 900px
            // name gets 840.
            if ("1".equals(entity.is_expert) || "1".equals(entity.phone_call) || holder.labelCertify.getVisibility() != View.GONE) {
                textParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.textUserName.setLayoutParams(textParams);
                holder.textUserName.requestLayout();

                int maxWidth = DisplayUtils.getScreenWidth(activityRef.get())
                        - DisplayUtils.dp2px(activityRef.get(), 55);
                int margin = DisplayUtils.dp2px(activityRef.get(), 5);
                if ("1".equals(entity.is_expert)) {
                    // measure(0, 0) passes UNSPECIFIED specs, giving each view its natural
                    // unconstrained size.
                    holder.labelProfessor.measure(0, 0);
                    maxWidth -= margin + holder.labelProfessor.getMeasuredWidth();
                }
                if ("1".equals(entity.phone_call)) {
                    holder.labelPhone.measure(0, 0);
                    maxWidth -= margin + holder.labelPhone.getMeasuredWidth();
                }
                if (holder.labelCertify.getVisibility() == View.VISIBLE) {
                    holder.labelCertify.measure(0, 0);
                    maxWidth -= margin + holder.labelCertify.getMeasuredWidth();
                }
                holder.textUserName.measure(0, 0);
                textParams.width = Math.min(holder.textUserName.getMeasuredWidth(), maxWidth);
            } else {
                textParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

    /**
     * position is a list index, as captured at bind time; it maps one adapter position further
     * when at or past the recommendation row, e.g. recommendation at 5 and index 5 → adapter
     * position 6.
     */
    public void removeItem(int position) {
            LogUtils.logLong("delete position  "+position);

            int adapterPosition = hasRecommend && position >= recommendPosition ? position + 1 : position;
            infoList.remove(position);
            // The recommendation spot is recomputed from the shrunken list, e.g. going from 4
            // items to 3 moves it from 4 to 3.
            if (hasRecommend) {
                updateRecommendPosition();
            }
            notifyItemRemoved(adapterPosition);
            // Rebinds every later row so their captured indices and long-press listeners match the
            // shifted list.
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
            // With the last item gone the whole list redraws and emptyView is shown, so that view
            // must have come from the five-argument constructor.
            if (infoList.size() == 0) {
                notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through; the
     * recommendation spot is recomputed for the new size.
     */
    public void setData(List<InfoList.BodyEntity.InfoListEntity> infoList) {
            this.infoList = infoList;
            if (hasRecommend) {
                updateRecommendPosition();
            }
            notifyDataSetChanged();
        }

    /**
     * Adds to the current list in place; inside this method infoList is the parameter, so its size
     * is the count of appended items.
     */
    public void appendData(List<InfoList.BodyEntity.InfoListEntity> infoList) {
            int oldSize = this.infoList.size();
            this.infoList.addAll(infoList);
            // The inserted range starts after the old items, one position further when a
            // recommendation row precedes them.
            notifyItemRangeInserted(hasRecommend ? oldSize + 1 : oldSize, infoList.size());
        }

    public void updateRecommendPosition() {
            if (infoList != null && infoList.size() > 0) {
                // The recommend row goes after the fifth item, or after the last item for shorter
                // lists: 3 items → 3, 12 items → 5. With no items it follows the no-data row at 0,
                // or comes first on self pages, which have no no-data row.
                if (infoList.size() <= 5) {
                    recommendPosition = infoList.size();
                } else {
                    recommendPosition = 5;
                }
            } else {
                recommendPosition = isSelfPage ? 0 : 1;
            }
        }

    /**
     * New recommendations clear recommendBound so the next bind rebuilds the pager with them; the
     * first call inserts the row, later calls refresh it in place at the recomputed spot.
     */
    public void setRecommendData(List<UserRecommend.BodyEntity> bodyEntities) {
            recommendBound = false;
            recommendList = bodyEntities;
            updateRecommendPosition();
            if (!hasRecommend) {
                hasRecommend = true;
                notifyItemInserted(recommendPosition);
            } else {
                notifyItemChanged(recommendPosition);
            }
        }

    /**
     * Stores the flag and, once a footer has been bound, applies it at once: VISIBLE, or
     * INVISIBLE, which keeps the row's height.
     */
    public void setLoadingEnabled(boolean loadingEnabled) {
            this.loadingEnabled = loadingEnabled;

            if (footerHolder != null && footerHolder.loading != null) {
                if (loadingEnabled) {
                    footerHolder.loading.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.loading.setVisibility(View.INVISIBLE);
                }
            }
        }

    /**
     * Only the first row with a matching info_id is updated, rows with a null id are skipped, and
     * no match leaves the list and views untouched.
     */
    public void updateInfoCounts(String infoId, int comment_num, int user_like_num, int expert_like_num) {
            for (InfoList.BodyEntity.InfoListEntity info : infoList) {
                if (info.info_id == null) continue;
                if (info.info_id.equals(infoId)) {
                    info.comment_num = comment_num;
                    info.user_like_num = user_like_num;
                    info.expert_like_num = expert_like_num;
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    @Override
    public int getItemCount() {

            // Non-empty: items plus footer plus the optional recommendation, e.g. 8 items with a
            // recommendation → 10. Empty: only the no-data row, absent on self pages, and the
            // optional recommendation.
            if(infoList!=null&&infoList.size()>0)
                return infoList.size() + 1 + (hasRecommend ? 1 : 0);
            else
                return (isSelfPage ? 0 : 1) + (hasRecommend ? 1 : 0);
        }


    @Override
    public int getItemViewType(int position) {
            // Checks run in order: recommendation spot, then the no-data row at 0 for an empty
            // list off self pages, then the footer. An empty non-self list with a recommendation
            // has count 2: 0 is no-data, 1 recommendation; without it the single row is no-data,
            // never footer.
            if (hasRecommend && recommendPosition == position){
                return TYPE_RECOMMEND;
            }

            if((infoList==null||infoList.size()==0)&&position==0&&!isSelfPage)
                return TYPE_NO_DATA;

            if (isLastItem(position)){
                return TYPE_FOOTER;
            }



            return TYPE_USER_INFO;
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Caching the footer lets setLoadingEnabled and the hide methods reach its view later;
            // reapplying loadingEnabled covers a flag set before the footer existed.
            if (holder instanceof FooterViewHolder) {
                footerHolder = (FooterViewHolder) holder;
                setLoadingEnabled(loadingEnabled);

            } else if (holder instanceof UserInfoViewHolder) {
                UserInfoViewHolder userInfoHolder = (UserInfoViewHolder) holder;
                // Converts the adapter position to a list index by skipping the recommendation
                // row: with it at 5, position 7 → index 6, while positions below 5 stay as they
                // are; the converted value is also what the long-press listener captures.
                if (recommendPosition != -1 && position >= recommendPosition)
                    position--;
                InfoList.BodyEntity.InfoListEntity entity = infoList.get(position);
                bindInfoItem(userInfoHolder, entity);


                boolean hasLabel = true;
                // The label uses the most specific non-empty level, third before second before
                // first; with none, hasLabel is false and the title is shown alone.
                StringBuilder labelBuilder = new StringBuilder(" [");
                if (!TextUtils.isEmpty(entity.classify_id_l3_name)) {
                    // 三级标签
                    labelBuilder.append(entity.classify_id_l3_name).append("]");
                } else if (!TextUtils.isEmpty(entity.classify_id_l2_name)) {
                    // 二级标签
                    labelBuilder.append(entity.classify_id_l2_name).append("]");
                } else if (!TextUtils.isEmpty(entity.classify_id_l1_name)) {
                    // 一级标签
                    labelBuilder.append(entity.classify_id_l1_name).append("]");
                } else {
                    hasLabel = false;
                }

                // On self pages the label is appended and styled with InfoTextAppearance from the
                // end of the title: title "A" with level-two name "B" gives "A [B]" with " [B]"
                // styled.
                if (isSelfPage && hasLabel && entity.info_title != null) {
                    String temp = entity.info_title + labelBuilder.toString();
                    SpannableStringBuilder sb = new SpannableStringBuilder(temp);
                    sb.setSpan(new TextAppearanceSpan(activityRef.get(), R.style.InfoTextAppearance), entity.info_title.length(), temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    userInfoHolder.textInfo.setText(sb);
                } else {

                    userInfoHolder.textInfo.setText(entity.info_title);
                }

                // Self-page rows show the author's picture, name and labels, open the author on
                // tapping the bottom bar, and open the cancel-favorite dialog on long-pressing the
                // row, the bottom bar or the operation bar, all with the same list index.
                if (isSelfPage) {
                    ImageLoader.loadImage(userInfoHolder.imageHead, entity.user_pic);
                    userInfoHolder.textUserName.setText(entity.nick_name);
                    bindLabels(userInfoHolder, entity);
                    userInfoHolder.layoutBottom.setVisibility(View.VISIBLE);
                    userInfoHolder.layoutBottom.setOnClickListener(new CheckUserClickListener(activityRef.get(), entity.create_user, entity.nick_name));
                    CancelFavoriteLongClickListener cancelLongClick = new CancelFavoriteLongClickListener(this, entity.info_id, position);
                    userInfoHolder.itemView.setOnLongClickListener(cancelLongClick);
                    userInfoHolder.layoutBottom.setOnLongClickListener(cancelLongClick);
                    userInfoHolder.layoutOperation.setOnLongClickListener(cancelLongClick);

                    // Here the point line replaces the bottom line, and rows are spaced by a 10dp
                    // bottom margin.
                    userInfoHolder.pointLine.setVisibility(View.VISIBLE);
                    userInfoHolder.bottomLine.setVisibility(View.INVISIBLE);
                    ((RecyclerView.LayoutParams) userInfoHolder.itemView.getLayoutParams()).bottomMargin = DisplayUtils.dp2px(activityRef.get(), 10);
                } else {
                    userInfoHolder.pointLine.setVisibility(View.INVISIBLE);
                    userInfoHolder.bottomLine.setVisibility(View.VISIBLE);
                }
                // Reset on every bind because a recycled holder keeps whatever alpha its previous
                // row left on this view.
                userInfoHolder.addOne.setAlpha(0);
            } else if (holder instanceof RecommendHolder) {
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // Runs once per setRecommendData call; later rebinds of the row keep the existing
                // pager, adapter and listeners.
                if (!recommendBound) {

                    ((RecyclerView.LayoutParams) recommendHolder.layoutContainer.getLayoutParams()).bottomMargin = 0;
                    // Keeps up to three pages on each side of the current one attached to the
                    // pager.
                    recommendHolder.viewPager.setOffscreenPageLimit(3);
                    recommendHolder.viewPager.setAdapter(new UserRecommendPagerAdapter(activityRef.get(), recommendList));
                    recommendHolder.viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Raw coordinates are screen pixels, so the distance is measured
                            // independently of the pager's own scroll.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                touchDownY = event.getRawY();
                                touchDownX = event.getRawX();
                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                touchMoveX = event.getRawX();
                                touchMoveY = event.getRawY();
                                float dx = Math.abs(touchDownX - touchMoveX);
                                float dy = Math.abs(touchDownY - touchMoveY);
                                // A drag mostly horizontal and longer than 100 pixels stops
                                // ancestors from intercepting the gesture, so the list does not
                                // take the swipe: dx 150, dy 40 → blocked; dx 80 → not yet.
                                if (dx > dy && dx > 100) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                            }
                            // Returning false lets the ViewPager itself still handle every event.
                            return false;

                        }
                    });
                    recommendHolder.textMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), RecommendListActivity.class);
                            fragmentRef.get().startActivity(intent);
                        }
                    });

                    recommendBound = true;
                }

            }else if(holder instanceof  NoDataHolder){
                ((NoDataHolder) holder).textNoData.setText(noDataText);
            }
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type inflates its own layout with attachToRoot false, leaving attachment
            // to RecyclerView.
            if (viewType == TYPE_FOOTER) {
                View view = inflater.inflate(R.layout.foot_loading, parent, false);
                return new FooterViewHolder(view);
            } else if (viewType == TYPE_USER_INFO) {
                View view = inflater.inflate(R.layout.item_info_self, parent, false);
                AutoUtils.auto(view);
                return new UserInfoViewHolder(view);
            } else if (viewType == TYPE_RECOMMEND) {
                View view = inflater.inflate(R.layout.item_user_recommend_layout, parent, false);
                return new RecommendHolder(view);
            }else if(viewType == TYPE_NO_DATA){
                View view = inflater.inflate(R.layout.item_user_check_no_data, parent, false);
                return new NoDataHolder(view);
            }
            return null;
        }






    /**
     * Holds the message shown for an empty list, filled from noDataText on bind.
     */
    class NoDataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text_no_data)
        PFLightTextView textNoData;

        public NoDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Views of one info row; ButterKnife.bind fills the annotated fields from itemView through the
     * matching binding class.
     */
    class UserInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_info)
        PFLightTextView textInfo;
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
        @BindView(R.id.point_line)
        View pointLine;
        @BindView(R.id.line)
        View bottomLine;
        @BindView(R.id.add_one)
        TextView addOne;
        /**
         * Created on the first like tap for this holder and kept for the holder's lifetime.
         */
        AnimatorSet likeHelper;

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Recommendation row views, configured only while recommendBound is false.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.view_pager)
        ViewPager viewPager;
        @BindView(R.id.text_more)
        TextView textMore;

        public RecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the loading indicator that setLoadingEnabled, hideFooter and hideFooterAndScroll
     * toggle.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 查看用户点击检测
     */
    public static class CheckUserClickListener implements View.OnClickListener {

        private Activity activity;
        private String userId, title;

        /**
         * In this adapter it receives the entity's create_user as userId and nick_name as the
         * toolbar title.
         */
        public CheckUserClickListener(Activity activity, String userId, String title) {
            this.activity = activity;
            this.userId = userId;
            this.title = title;
        }

        /**
         * 查看用户
         */
        @Override
        public void onClick(View v) {
            // Starts from the activity held strongly by this listener, so it must be non-null when
            // the tap arrives.
            Intent intent = new Intent(activity, CheckUserActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("toolbar_title", title);
            activity.startActivity(intent);
        }
    }
}
