/*
 * Feeds a RecyclerView with articles. Each row is drawn by one of several holder layouts, chosen
 * from the item's news_type and image count. There is also an optional ad row, an optional
 * hot-read row, and a loading footer after the last item. The ad and hot-read rows occupy blank
 * placeholder items that the third constructor and setAllData insert into the caller's list, so
 * list indices and adapter positions match one to one. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, calling
 * bindBaseInfo and bindTitle for every article row. Click handlers open detail, user, image and ad
 * screens through the fragment and activity held in weak references.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.AdsInList;
import com.zendeza.zhuyitai.bean.InfoAd;
import com.zendeza.zhuyitai.bean.OperationInfoList;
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
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.nineoldandroids.animation.AnimatorSet;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class OperationInfoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they are not
     * positions.
     */
    protected static final int TYPE_INFO = 1;
    protected static final int TYPE_TOPIC = 2;
    protected static final int TYPE_THREE_IMAGE = 3;
    protected static final int TYPE_FOOTER = 4;
    protected static final int TYPE_AD = 5;
    protected static final int TYPE_INTERVIEW = 9;
    protected static final int TYPE_NEWS_IMAGE = 12;
    protected static final int TYPE_HOT_READ = 13;

    /**
     * Last footer holder passed to onBindViewHolder. It stays null until the footer row is bound,
     * which setFooterLoading, hideLoadingFooter and hideFooter all check.
     */
    protected FooterViewHolder footerHolder;
    /**
     * Whether the footer shows its loading view. It stays true until setFooterLoading(false) or
     * hideLoadingFooter, and it is reapplied each time the footer is bound.
     */
    protected boolean hasMore = true;
    /**
     * Held weakly, so get() can return null once the fragment or activity has been collected.
     */
    protected WeakReference<FragmentActivity> activityRef;
    protected WeakReference<Fragment> fragmentRef;
    protected LayoutInflater inflater;
    /**
     * Article list shared with the caller: placeholders for the ad and hot-read rows are inserted
     * into this same list object.
     */
    protected List<OperationInfoList.BodyBean.NewsListBean.ListBean> items;
    /**
     * The hot-read row shows up to three entries from here; a null or empty list means no hot-read
     * placeholder and no TYPE_HOT_READ row.
     */
    private List<OperationInfoList.BodyBean.HotNewsBean> hotNewsList;
    private AdsInList.BodyEntity adData;
    /**
     * Adapter position of the ad row: 3 normally, and 4 when the hot-read placeholder inserted at
     * index 2 pushes the ad placeholder down by one.
     */
    protected int adPosition = 3;
    /**
     * Set only when the ad data carries a non-empty ad_id; getItemViewType checks it before
     * treating adPosition as the ad row.
     */
    private boolean hasAd = false;

    /**
     * Adapter over a plain article list with no ad or hot-read rows; image URLs are split from
     * images_small right away.
     */
    public OperationInfoRecyclerAdapter(Fragment fragment,
                                        List<OperationInfoList.BodyBean.NewsListBean.ListBean> items) {
        inflater = LayoutInflater.from(fragment.getActivity());
        activityRef = new WeakReference<>(fragment.getActivity());
        fragmentRef = new WeakReference<>(fragment);
        this.items = items;
        splitImageUrls();
    }

    /**
     * Leaves items null, so getItemCount reports 0 until replaceItems or setAllData supplies a
     * list.
     */
    public OperationInfoRecyclerAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(fragment.getActivity());
        activityRef = new WeakReference<>(fragment.getActivity());
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Inserts blank placeholder items into the given list for the ad and hot-read rows. Because
     * List.add at an index throws IndexOutOfBoundsException past the end, the list needs at least
     * three items when an ad is present and at least two when hot news is present.
     */
    public OperationInfoRecyclerAdapter(Fragment fragment, List<OperationInfoList.BodyBean.NewsListBean.ListBean> items,
                                        List<OperationInfoList.BodyBean.HotNewsBean> hot_news, AdsInList.BodyEntity data) {
        inflater = LayoutInflater.from(fragment.getActivity());
        activityRef = new WeakReference<>(fragment.getActivity());
        fragmentRef = new WeakReference<>(fragment);
        this.items = items;
        this.hotNewsList = hot_news;
        this.adData = data;
        if (data != null && !TextUtils.isEmpty(data.ad_id)) {
            hasAd = true;
            items.add(3, new OperationInfoList.BodyBean.NewsListBean.ListBean());
        }
        // The ad placeholder goes in first at 3, so inserting at 2 shifts it. Example: articles A
        // B C D become A B C ad D, then A B hot C ad D, which is why adPosition becomes 4.
        if (hotNewsList != null && hotNewsList.size() > 0) {
            items.add(2, new OperationInfoList.BodyBean.NewsListBean.ListBean());
            adPosition = 4;
        }
        splitImageUrls();
    }

    /**
     * Shortens counts above 9999 to units of ten thousand with at most one decimal. It drops the
     * last three digits and treats the last remaining digit as the decimal. For example, 12345
     * gives "12" and then "1.2万", and 123456 gives "12.3万". The digit is truncated, so 12999 also
     * gives "1.2万". For 10000, the trailing zero of "10" is removed, giving "1万". Values up to
     * 9999, negatives included, come back unchanged.
     */
    private String formatWanCount(int count) {
        String temp = String.valueOf(count);
        if (count > 9999) {
            StringBuilder sb = new StringBuilder(temp);
            sb.delete(temp.length() - 3, temp.length());
            if ('0' == sb.charAt(sb.length() - 1)) {
                sb.deleteCharAt(sb.length() - 1);
            } else {
                sb.insert(sb.length() - 1, '.');
            }
            sb.append("万");
            temp = sb.toString();
        }
        return temp;
    }

    /**
     * The last adapter position is the footer, one past the last list item.
     */
    protected boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Removes the list item at the same index as the adapter position, then marks every later row
     * as changed so they rebind with their new positions.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    /**
     * Swaps in a new list without inserting ad or hot-read placeholders; hasAd, adPosition and
     * hotNewsList keep their earlier values and still decide which positions getItemViewType
     * treats as special rows.
     */
    public void replaceItems(List<OperationInfoList.BodyBean.NewsListBean.ListBean> items) {
        this.items = items;
        splitImageUrls();
        notifyDataSetChanged();
    }

    /**
     * Replaces all data and rebuilds the special rows. Like the third constructor, it inserts
     * placeholders into the given list with the same size requirements. It also resets hasAd and
     * adPosition when the ad or hot news is absent.
     */
    public void setAllData(List<OperationInfoList.BodyBean.NewsListBean.ListBean> items,
                           List<OperationInfoList.BodyBean.HotNewsBean> hot_news, AdsInList.BodyEntity data) {
        this.items = items;
        hotNewsList = hot_news;
        adData = data;
        if (data != null && !TextUtils.isEmpty(data.ad_id)) {
            hasAd = true;
            items.add(3, new OperationInfoList.BodyBean.NewsListBean.ListBean());
        } else {
            hasAd = false;
        }
        if (hotNewsList != null && hotNewsList.size() > 0) {
            items.add(2, new OperationInfoList.BodyBean.NewsListBean.ListBean());
            adPosition = 4;
        } else {
            adPosition = 3;
        }
        splitImageUrls();
        notifyDataSetChanged();
    }

    /**
     * Fills the parts shared by every article row: author, counts, time, badges, name width and
     * the click handlers for comments, likes and the row itself. Because it runs on every bind,
     * most views are set on both branches of each check, so a recycled holder does not keep the
     * previous row's state.
     */
    protected void bindBaseInfo(final BaseInfoHolder holder, final OperationInfoList.BodyBean.NewsListBean.ListBean bean) {
        ImageLoader.loadImage(holder.imageHead, bean.user_pic);
        holder.textUserName.setText(bean.nick_name);
        // One listener is shared by the avatar and the name; it holds the activity taken from the
        // weak reference at bind time.
        UserClickListener listener = new UserClickListener(activityRef.get(), bean.create_user, bean.nick_name);
        holder.imageHead.setOnClickListener(listener);
        holder.textUserName.setOnClickListener(listener);
        // Removes any click handler from the bottom bar.
        holder.layoutBottom.setOnClickListener(null);

        // When comments are disabled, the comment count is forced to 0 on the bean itself, so the
        // like event posted later also carries 0.
        if (bean.is_comment == 0) {
            bean.comment_num = 0;
        }
        // The view count prefers total_browse_num and falls back to browse_num only when the total
        // is exactly 0.
        int see = bean.total_browse_num;
        if (see == 0) {
            see = bean.browse_num;
        }
        holder.textSeeCount.setText(formatWanCount(see));
        int count = bean.comment_num;
        // Comment counts above 999 show as "999+" instead of going through formatWanCount.
        if (count > 999) {
            holder.textCommentCount.setText("999+");
        } else {
            holder.textCommentCount.setText(String.valueOf(count));
        }
        // Both like views show the same formatted count.
        int likeCount = bean.user_like_num;
        holder.textLikeCount.setText(formatWanCount(likeCount));
        holder.textLike2.setText(formatWanCount(likeCount));
        DateUtils2.setRelativeTimeText(holder.textTime, bean.publish_time);

        if ("1".equals(bean.is_expert)) {
            holder.labelProfessor.setVisibility(View.VISIBLE);
        } else {
            holder.labelProfessor.setVisibility(View.GONE);
        }

        if ("1".equals(bean.phone_call)) {
            holder.labelPhone.setVisibility(View.VISIBLE);
        } else {
            holder.labelPhone.setVisibility(View.GONE);
        }

        // A certification badge shows only for the four known authen_name values, each mapped to
        // its own drawable; any other non-empty value hides it, just like an empty one.
        if (!TextUtils.isEmpty(bean.authen_name)) {
            holder.labelCertify.setVisibility(View.VISIBLE);
            switch (bean.authen_name) {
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
        } else {
            holder.labelCertify.setVisibility(View.GONE);
        }

        // Limit the name width so the labels behind it stay on screen
        ViewGroup.LayoutParams _p = holder.textUserName.getLayoutParams();
        // Runs only when at least one badge is visible; otherwise the name takes the full width.
        // The width is set to WRAP_CONTENT first so the name is measured at its natural size
        // below.
        if ("1".equals(bean.is_expert) || "1".equals(bean.phone_call)
                || holder.labelCertify.getVisibility() != View.GONE) {
            _p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.textUserName.setLayoutParams(_p);
            holder.textUserName.requestLayout();

            // The budget is the screen width minus 55dp, then minus 5dp of spacing plus the
            // measured width for each visible badge. Example: on a 1080px screen where 55dp is
            // 165px and 5dp is 15px, a 60px expert badge and a 60px certify badge leave 1080 - 165
            // - 75 - 75 = 765px for the name.
            int maxWidth = DisplayUtils.getScreenWidth(activityRef.get())
                    - DisplayUtils.dp2px(activityRef.get(), 55f);

            int joinWidth = DisplayUtils.dp2px(activityRef.get(), 5f);
            if ("1".equals(bean.is_expert)) {
                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the badge's
                // natural size.
                holder.labelProfessor.measure(0, 0);
                maxWidth -= joinWidth;
                maxWidth -= holder.labelProfessor.getMeasuredWidth();
            }
            if ("1".equals(bean.phone_call)) {
                holder.labelPhone.measure(0, 0);
                maxWidth -= joinWidth;
                maxWidth -= holder.labelPhone.getMeasuredWidth();
            }
            // Checked by visibility rather than authen_name, so an unknown certification, already
            // hidden above, takes no room.
            if (holder.labelCertify.getVisibility() == View.VISIBLE) {
                holder.labelCertify.measure(0, 0);
                maxWidth -= joinWidth;
                maxWidth -= holder.labelCertify.getMeasuredWidth();
            }
            holder.textUserName.measure(0, 0);
            int nameWidth = holder.textUserName.getMeasuredWidth();
            // Names longer than the budget are clipped to it; shorter names keep their natural
            // width.
            _p.width = Math.min(nameWidth, maxWidth);
        } else {
            _p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Tapping the comment count opens the detail screen and also passes info_url; the type 1
        // row click opens the same screen without it.
        holder.textCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                intent.putExtra("toolbar_title", bean.classify_id_l1_name);
                intent.putExtra("infoId", bean.info_id);
                intent.putExtra("h5_url", bean.info_url);
                fragmentRef.get().startActivity(intent);
            }
        });
        holder.textLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the default value given to getConfigString: a user with a
                // stored token but no nickname is sent to the nickname dialog, and the like is not
                // counted.
                String user_token = PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无");
                if (!"暂无".equals(user_token) && !UserUtils.hasNickName(activityRef.get())) {
                    NickNameDialogs.showSetNameDialog(activityRef.get(), null);
                    return;
                }
                // A network type of 0 is treated as offline and stops the like before any count
                // changes.
                int netState = CommonUtils.getNetworkType(activityRef.get());
                if (netState == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }
                // The animator is built once per holder and reused on later taps; animateViews
                // receives the count view, the +1 view and this adapter.
                if (holder.likeAnimation == null) {
                    holder.likeAnimation = new AnimatorSet();
                    AppActionUtils.animateViews(holder.likeAnimation, holder.textLikeCount, holder.addOne, OperationInfoRecyclerAdapter.this);
                }
                // Counts are raised on the bean in place before the request is sent, and the
                // posted InfoUpdateEvent carries the new totals with the "list" tag.
                bean.user_like_num++;
                if (UserUtils.hasExpertId(activityRef.get())) {
                    bean.expert_like_num++;
                }

                holder.likeAnimation.start();
                AppActionUtils.likeInfo(activityRef.get(), bean.info_id);
                EventBus.getDefault().post(new InfoUpdateEvent(bean.info_id, bean.user_like_num, bean.expert_like_num, bean.comment_num, "list"));
            }
        });
        // The +1 view is made transparent on every bind so a recycled holder does not show a
        // leftover animation state.
        holder.addOne.setAlpha(0.0F);
        // type_id 1 opens the native detail screen and 2 the H5 screen; for any other value the
        // row's click handler is not set here.
        if ("1".equals(bean.type_id)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", bean.classify_id_l1_name);
                    intent.putExtra("infoId", bean.info_id);
                    fragmentRef.get().startActivity(intent);
                }
            });
        } else if ("2".equals(bean.type_id)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                    intent.putExtra("toolbar_title", bean.classify_id_l1_name);
                    intent.putExtra("infoId", bean.info_id);
                    fragmentRef.get().startActivity(intent);
                }
            });
        }
        holder.layoutOperation.setOnClickListener(null);
    }

    /**
     * Shows the optional topic icon and pin mark, then the title followed by the most specific
     * non-empty classification name in brackets, styled with InfoTextAppearance. Example: title
     * "ABC" with classify_id_l2_name "X" and no l3 name gives "ABC [X]", with the span covering "
     * [X]" from index 3 to 7.
     */
    public void bindTitle(final BaseInfoHolder holder, final OperationInfoList.BodyBean.NewsListBean.ListBean bean) {
        if (!TextUtils.isEmpty(bean.news_icon_url)) {
            // A failure while loading the icon is logged with its URL and hides the icon instead
            // of breaking the bind.
            try {
                ImageLoader.loadImage(holder.topic, bean.news_icon_url);
                holder.topic.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LogUtils.logLong("news_icon_url 有误 : " + bean.news_icon_url);
                holder.topic.setVisibility(View.GONE);
            }
        } else {
            holder.topic.setVisibility(View.GONE);
        }

        if ("1".equals(bean.is_column_top)) {
            holder.topStick.setVisibility(View.VISIBLE);
        } else {
            holder.topStick.setVisibility(View.GONE);
        }

        StringBuilder sb = new StringBuilder(" [");
        boolean showType = false;
        if (!TextUtils.isEmpty(bean.classify_id_l3_name)) {
            sb.append(bean.classify_id_l3_name);
            sb.append("]");
            showType = true;
        } else if (!TextUtils.isEmpty(bean.classify_id_l2_name)) {
            sb.append(bean.classify_id_l2_name);
            sb.append("]");
            showType = true;
        } else if (!TextUtils.isEmpty(bean.classify_id_l1_name)) {
            sb.append(bean.classify_id_l1_name);
            sb.append("]");
            showType = true;
        }
        // The bracket suffix is shown only when a classification name was found and the title is
        // non-null; otherwise the bare title is set.
        if (showType && bean.info_title != null) {
            String title = bean.info_title + sb.toString();
            SpannableStringBuilder spb = new SpannableStringBuilder(title);

            // The span starts at the title's length, so only the appended suffix is styled;
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at its start would be styled too.
            spb.setSpan(new TextAppearanceSpan(activityRef.get(), R.style.InfoTextAppearance),
                    bean.info_title.length(), title.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.textInfo.setText(spb);
        } else {
            holder.textInfo.setText(bean.info_title);
        }
    }

    /**
     * Appends a page of items and splits image URLs only for the new ones. The inserted range
     * starts at the old size, which was the footer's position, so the footer moves below the new
     * rows.
     */
    public void appendItems(List<OperationInfoList.BodyBean.NewsListBean.ListBean> items) {
        int startIndex = this.items.size();
        this.items.addAll(items);
        splitImageUrls(items);
        notifyItemRangeInserted(startIndex, items.size());
    }


    /**
     * Records the state even when no footer is bound yet, and onBindViewHolder reapplies it later.
     * INVISIBLE keeps the footer's height, unlike the GONE used by hideFooter.
     */
    public void setFooterLoading(boolean isLoading) {
        hasMore = isLoading;
        if (footerHolder != null && footerHolder.loading != null) {
            if (isLoading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Updates only the first item with a matching info_id and redraws the whole list; items with a
     * null info_id are skipped, and no match leaves everything unchanged.
     */
    public void updateItemCounts(String infoId, int comment_num, int user_like_num, int expert_like_num) {
        if (items != null) {
            for (OperationInfoList.BodyBean.NewsListBean.ListBean info : items) {
                if (info.info_id != null && info.info_id.equals(infoId)) {
                    info.comment_num = comment_num;
                    info.user_like_num = user_like_num;
                    info.expert_like_num = expert_like_num;
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows nothing, not even the footer; otherwise 10 items give 11
        // positions, with the footer at 10.
        return (items == null || items.isEmpty()) ? 0 : items.size() + 1; // +1 for 显示footer
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, then the fixed ad and hot-read positions, so those rows
        // never read the blank placeholder items.
        if (isLastPosition(position)) {
            return TYPE_FOOTER;
        } else if (position == adPosition && hasAd) {
            return TYPE_AD;
        } else if (position == 2 && hotNewsList != null && hotNewsList.size() > 0) {
            return TYPE_HOT_READ;
        }

        // For articles, news_type 6 wins over everything else. After that, more than two images
        // select the three-image row before news_type 4 or 5 is checked, so a type 4 item with
        // three images uses the three-image layout.
        if ("6".equals(items.get(position).news_type)) {
            return TYPE_NEWS_IMAGE;
        }

        String[] images = items.get(position).images;
        if (images != null && images.length > 2) {
            return TYPE_THREE_IMAGE;
        } else if ("4".equals(items.get(position).news_type)) {
            return TYPE_TOPIC;
        } else if ("5".equals(items.get(position).news_type)) {
            return TYPE_INTERVIEW;
        } else {
            return TYPE_INFO;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InfoViewHolder) {
            InfoViewHolder hold = (InfoViewHolder) holder;
            OperationInfoList.BodyBean.NewsListBean.ListBean info = items.get(position);
            bindBaseInfo(hold, info);
            bindTitle(hold, info);
            // Rows without images hide the picture; otherwise only the first URL is shown.
            if (info.images == null || info.images.length == 0) {
                hold.imageItem.setVisibility(View.GONE);
            } else {
                hold.imageItem.setVisibility(View.VISIBLE);
                String url = info.images[0];
                ImageLoader.loadImage(hold.imageItem, url);
            }
        } else if (holder instanceof FooterViewHolder) {
            // Keeps this footer so later loading-state calls can reach it, then applies the
            // current hasMore.
            this.footerHolder = (FooterViewHolder) holder;
            setFooterLoading(hasMore);
        } else if (holder instanceof InfoThreeHolder) {
            InfoThreeHolder hold = (InfoThreeHolder) holder;
            OperationInfoList.BodyBean.NewsListBean.ListBean info = items.get(position);
            bindBaseInfo(hold, info);
            bindTitle(hold, info);
            // Indices 0 to 2 exist because this holder is only created for items with more than
            // two images.
            for (int i = 0; i < hold.imageViews.length; i++) {
                ImageLoader.loadImage(hold.imageViews[i], info.images[i]);
            }
        } else if (holder instanceof InfoTopicHolder) {
            InfoTopicHolder hold = (InfoTopicHolder) holder;
            OperationInfoList.BodyBean.NewsListBean.ListBean info = items.get(position);
            bindBaseInfo(hold, info);
            bindTitle(hold, info);
            hold.textIntro.setText(info.info_abstract);
            String url;
            // A null URL is passed to the loader when the item has no images.
            if (info.images != null && info.images.length != 0) {
                url = info.images[0];
            } else {
                url = null;
            }
            ImageLoader.loadImage(hold.imageTopic, url);
        } else if (holder instanceof InfoInterviewHolder) {
            InfoInterviewHolder hold = (InfoInterviewHolder) holder;
            OperationInfoList.BodyBean.NewsListBean.ListBean info = items.get(position);
            bindBaseInfo(hold, info);
            bindTitle(hold, info);
            hold.textIntro.setText(info.info_abstract);
            // Interview rows take their picture from adapt_pic instead of the images array.
            String url = info.adapt_pic;
            ImageLoader.loadImage(hold.imageTopic, url);
            // Title and id are copied into finals at bind time for the click handler.
            final String title = info.classify_id_l1_name;
            final String infoId = info.info_id;
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                    intent.putExtra("toolbar_title", title);
                    intent.putExtra("infoId", infoId);
                    fragmentRef.get().startActivity(intent);
                }
            });
        } else if (holder instanceof NewsImageHolder) {
            NewsImageHolder hold = (NewsImageHolder) holder;
            final OperationInfoList.BodyBean.NewsListBean.ListBean info = items.get(position);
            bindBaseInfo(hold, info);
            bindTitle(hold, info);
            if (info.images != null && info.images.length != 0) {
                // validImageCount ends as one past the last non-empty URL among the first three,
                // and views from there on are made INVISIBLE so the row keeps its height. Example:
                // images ["a", "b"] give 2, leaving the third slot invisible.
                int validImageCount = 0;
                for (int i = 0; i < hold.imageViews.length; i++) {
                    if (i < info.images.length && !TextUtils.isEmpty(info.images[i])) {
                        hold.imageViews[i].setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(hold.imageViews[i], info.images[i]);
                        validImageCount = i + 1;
                    }
                }
                for (int i = validImageCount; i < hold.imageViews.length; i++) {
                    hold.imageViews[i].setVisibility(View.INVISIBLE);
                }

                // Place the image count right after the last shown image
                float rightX = DisplayUtils.getScreenWidth(activityRef.get());
                // Each slot is a third of the screen width minus 40dp. The right margin skips one
                // slot plus 5dp for each empty slot, then adds another 5dp. Example: on a 1080px
                // screen where 40dp is 120px and 5dp is 15px, a slot is 320px. Two images give
                // (320 + 15) × 1 + 15 = 350px, and three images give 15px.
                rightX -= DisplayUtils.dp2px(activityRef.get(), 40f);
                rightX = rightX / 3f;

                rightX += DisplayUtils.dp2px(activityRef.get(), 5f);
                rightX *= (3 - validImageCount);
                rightX += DisplayUtils.dp2px(activityRef.get(), 5f);
                RelativeLayout.LayoutParams _params = (RelativeLayout.LayoutParams) hold.textImageCount.getLayoutParams();
                _params.rightMargin = (int) rightX;
                hold.textImageCount.setLayoutParams(_params);
                hold.textImageCount.setVisibility(View.VISIBLE);
                // The count shows the full images length, which can exceed the three thumbnails.
                hold.textImageCount.setText(String.valueOf(info.images.length));

                final String infoId = info.info_id;
                hold.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                        intent.putExtra("infoId", infoId);
                        fragmentRef.get().startActivity(intent);
                    }
                });
            } else {
                // Without images, all thumbnails and the count are removed with GONE, and the row
                // click stays as bindBaseInfo set it.
                for (int i = 0; i < hold.imageViews.length; i++) {
                    hold.imageViews[i].setVisibility(View.GONE);
                }
                hold.textImageCount.setVisibility(View.GONE);
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder hold = (AdViewHolder) holder;
            // adData is non-null here because hasAd is set to true only together with non-null ad
            // data; only the first entry of img_list is shown.
            List<InfoAd.DataBean.AdvertListBean.ImgListBean> imgDatas = this.adData.img_list;
            if (imgDatas != null) {
                ImageLoader.loadImage(hold.imageAd, imgDatas.get(0).file_path);
            }
            // Ad fields are copied at bind time. A click records a visit, then opens ad_jump_url
            // as a web page when it is present, or otherwise the in-app target given by
            // link_location, belong_pd, product type and product id.
            final String adId = this.adData.ad_id;
            final String jumpUrl = this.adData.ad_jump_url;
            final String linkLocation = this.adData.link_location;
            final String belongPD = this.adData.belong_pd;
            final String productId = this.adData.product_id;
            final String productType = this.adData.product_type;
            hold.imageAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppActionUtils.recordAdVisit(adId);
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        AppActionUtils.openH5Page(activityRef.get(), jumpUrl);
                    } else
                        AppActionUtils.openAdTarget(activityRef.get(), linkLocation,
                                belongPD, productType, productId);
                }
            });
        } else if (holder instanceof HotReadHolder) {
            HotReadHolder hold = (HotReadHolder) holder;
            // The first entry exists because this row type is chosen only when hotNewsList is
            // non-empty. The second and third lines show only when their entries exist and are
            // hidden otherwise. Titles are passed to InfoClickListener as empty strings.
            OperationInfoList.BodyBean.HotNewsBean info = hotNewsList.get(0);
            hold.text1.setText(info.info_title);
            hold.text1.setOnClickListener(new InfoClickListener(activityRef.get(), info.type_id, "", info.info_id));

            if (hotNewsList.size() >= 2) {
                hold.text2.setVisibility(View.VISIBLE);
                OperationInfoList.BodyBean.HotNewsBean info2 = hotNewsList.get(1);
                hold.text2.setText(info2.info_title);
                hold.text2.setOnClickListener(new InfoClickListener(activityRef.get(), info2.type_id, "", info2.info_id));

                if (hotNewsList.size() >= 3) {
                    hold.text3.setVisibility(View.VISIBLE);
                    OperationInfoList.BodyBean.HotNewsBean info3 = hotNewsList.get(2);
                    hold.text3.setText(info3.info_title);
                    hold.text3.setOnClickListener(new InfoClickListener(activityRef.get(), info3.type_id, "", info3.info_id));
                } else {
                    hold.text3.setVisibility(View.GONE);
                }
            } else {
                hold.text2.setVisibility(View.GONE);
                hold.text3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(v);
        } else if (viewType == TYPE_INFO) {
            View v = inflater.inflate(R.layout.item_info_3, parent, false);
            return new InfoViewHolder(v);
        } else if (viewType == TYPE_THREE_IMAGE) {
            View v = inflater.inflate(R.layout.item_info_3_three, parent, false);
            return new InfoThreeHolder(v);
        } else if (viewType == TYPE_TOPIC) {
            View v = inflater.inflate(R.layout.item_info_3_topic, parent, false);
            return new InfoTopicHolder(v);
        } else if (viewType == TYPE_INTERVIEW) {
            View v = inflater.inflate(R.layout.item_info_3_interview, parent, false);
            return new InfoInterviewHolder(v);
        } else if (viewType == TYPE_NEWS_IMAGE) {
            View v = inflater.inflate(R.layout.item_info_3_news_image, parent, false);
            return new NewsImageHolder(v);
        } else if (viewType == TYPE_AD) {
            View v = inflater.inflate(R.layout.item_image_ad1, parent, false);
            return new AdViewHolder(v);
        } else if (viewType == TYPE_HOT_READ) {
            View v = inflater.inflate(R.layout.item_operation_hottest_read, parent, false);
            return new HotReadHolder(v);
        }
        return null;
    }

    /**
     * Fills images from the semicolon-separated images_small only while images is still null, so
     * calling it again never re-splits; for example, "a.jpg;b.jpg" becomes two URLs.
     */
    protected void splitImageUrls() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).images == null && !TextUtils.isEmpty(items.get(i).images_small)) {
                    // 将images字段转换成String[]形式
                    items.get(i).images = items.get(i).images_small.split(";");
                }
            }
        }
    }

    /**
     * Same conversion, limited to the given list; appendItems uses it so only newly added items
     * are scanned.
     */
    protected void splitImageUrls(List<OperationInfoList.BodyBean.NewsListBean.ListBean> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).images == null && !TextUtils.isEmpty(items.get(i).images_small)) {
                    // 将images字段转换成String[]形式
                    items.get(i).images = items.get(i).images_small.split(";");
                }
            }
        }
    }


    /**
     * Marks that no more pages follow, hides the loading view while keeping its space, and scrolls
     * back by its height so the blank footer area moves out of view.
     */
    public void hideLoadingFooter(RecyclerView rv) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * Removes the footer's space with GONE but leaves hasMore unchanged, so the next footer bind
     * sets it visible or invisible again.
     */
    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Opens CheckUserActivity for userId with the given title in the toolbar; the activity is held
     * strongly for as long as a view keeps this listener.
     */
    public static class UserClickListener implements View.OnClickListener {

        protected Activity context;
        protected String userId;
        protected String title;

        public UserClickListener(Activity context, String userId, String title) {
            this.context = context;
            this.userId = userId;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.context, CheckUserActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("toolbar_title", title);
            this.context.startActivity(intent);
        }
    }

    /**
     * Opens the native detail screen for type 1 and the H5 screen for type 2; any other type makes
     * the click do nothing.
     */
    public static class InfoClickListener implements View.OnClickListener {

        protected Activity context;
        protected String type;
        protected String title;
        protected String infoId;

        public InfoClickListener(Activity context, String type, String title, String infoId) {
            this.context = context;
            this.type = type;
            this.title = title;
            this.infoId = infoId;
        }

        @Override
        public void onClick(View view) {
            if ("1".equals(type)) {
                Intent intent = new Intent(this.context, InfoDetailActivity.class);
                intent.putExtra("toolbar_title", title);
                intent.putExtra("infoId", infoId);
                this.context.startActivity(intent);
            } else if ("2".equals(type)) {
                // H5
                Intent intent = new Intent(this.context, InfoH5Activity.class);
                intent.putExtra("toolbar_title", title);
                intent.putExtra("infoId", infoId);
                this.context.startActivity(intent);
            }
        }
    }

    /**
     * Views common to every article layout; likeAnimation is not bound from the layout.
     */
    class BaseInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_info)
        PFLightTextView textInfo;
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
        /**
         * Created lazily by the like handler in bindBaseInfo and reused for later taps on this
         * holder.
         */
        AnimatorSet likeAnimation;
        @BindView(R.id.add_one)
        TextView addOne;

        public BaseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class InfoViewHolder extends BaseInfoHolder {

        @BindView(R.id.image_item)
        SimpleDraweeView imageItem;

        public InfoViewHolder(View itemView) {
            super(itemView);
            // Binds this class's extra views after the base constructor has bound the shared ones.
            ButterKnife.bind(this, itemView);
        }
    }

    class InfoThreeHolder extends BaseInfoHolder {

        @BindView(R.id.image_1)
        SimpleDraweeView image1;
        @BindView(R.id.image_2)
        SimpleDraweeView image2;
        @BindView(R.id.image_3)
        SimpleDraweeView image3;

        SimpleDraweeView[] imageViews;

        public InfoThreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The array is built after bind so it holds the found views rather than the nulls the
            // fields held before; onBindViewHolder indexes it with positions 0 to 2.
            imageViews = new SimpleDraweeView[]{image1, image2, image3};
        }
    }

    class InfoTopicHolder extends BaseInfoHolder {

        @BindView(R.id.image_topic)
        SimpleDraweeView imageTopic;
        @BindView(R.id.text_intro)
        PFLightTextView textIntro;

        public InfoTopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same fields as InfoTopicHolder; as its own class, it lets the instanceof checks in
     * onBindViewHolder tell interview rows apart.
     */
    class InfoInterviewHolder extends BaseInfoHolder {

        @BindView(R.id.image_topic)
        SimpleDraweeView imageTopic;
        @BindView(R.id.text_intro)
        PFLightTextView textIntro;

        public InfoInterviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NewsImageHolder extends BaseInfoHolder {

        @BindView(R.id.image_1)
        SimpleDraweeView image1;
        @BindView(R.id.image_2)
        SimpleDraweeView image2;
        @BindView(R.id.image_3)
        SimpleDraweeView image3;
        @BindView(R.id.text_image_count)
        TextView textImageCount;

        SimpleDraweeView[] imageViews;

        public NewsImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Built after bind so the entries are the found views; onBindViewHolder walks it to
            // show, hide and fill the thumbnails.
            imageViews = new SimpleDraweeView[]{image1, image2, image3};
        }
    }

    /**
     * loading is the view toggled by setFooterLoading, hideLoadingFooter and hideFooter.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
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
     * Shows up to three hot-news titles, one per text view.
     */
    class HotReadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_1)
        PFLightTextView text1;
        @BindView(R.id.text_2)
        PFLightTextView text2;
        @BindView(R.id.text_3)
        PFLightTextView text3;

        public HotReadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
