/*
 * Builds a news channel feed for a RecyclerView: article rows, up to three ad slots, four optional
 * section blocks (topic, hcd, brand, recommended users) and a loading footer. The constructor and
 * refreshData insert empty placeholder entries for present sections, then ad entries, into the
 * article list itself, so every adapter position except the footer's is a list index. Stored slot
 * positions decide each row's type, and inserting an ad or placeholder, or removing a row, shifts
 * the stored positions after it. Section blocks are bound once per holder, article rows on each
 * bind.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.bean.UserRecommend;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.RecommendListActivity;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.view.CenteredImageSpan;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InfoListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. TYPE_AD1
     * and TYPE_AD2 differ only in the inflated layout, and TYPE_EMPTY is a blank row for an ad
     * slot whose entry is not a displayable ad.
     */
    protected static final int TYPE_INFO = 1;
    protected static final int TYPE_TOPIC = 2;
    protected static final int TYPE_FOOTER = 4;
    protected static final int TYPE_AD1 = 5;
    protected static final int TYPE_AD2 = 6;
    protected static final int TYPE_EMPTY = 7;

    /**
     * Section block types; each is returned only at its stored position and only while its list is
     * non-null.
     */
    protected static final int TYPE_RECOMMEND = 10;
    protected static final int TYPE_BRAND_COLUMN = 11;
    protected static final int TYPE_HCD = 12;

    protected LayoutInflater inflater;
    /**
     * Backing list for every row except the footer. Section placeholders and ads are inserted into
     * it, so the list handed in by the caller is changed in place.
     */
    protected List<InfoList.BodyEntity.InfoListEntity> infoList;
    protected List<UserRecommend.BodyEntity> userRecommendList;
    protected List<InfoList.BodyEntity.BrandsListEntity> brandList;
    /**
     * Held weakly, so this adapter alone does not keep the screen reachable; click handlers read
     * them when the click happens.
     */
    protected WeakReference<FragmentActivity> activityRef;
    protected WeakReference<Fragment> fragmentRef;
    /**
     * Sent as the infoChannel analytics parameter when an article row is opened.
     */
    protected String channel;

    /**
     * Kept across footer rebinds; setHasMore applies it to whichever footer holder is current.
     */
    protected boolean hasMore = true;

    /**
     * Index i describes ad slot i: whether an ad entry was inserted there and at which list
     * position it sits. Slot 0 uses the first ad layout, slots 1 and 2 the second. layoutSections
     * moves slots 1 and 2 onto the hcd and recommendation positions before any ad goes in.
     */
    protected boolean[] adInserted = {false, false, false};
    protected int[] adPositions = {0, 8, 15};
    /**
     * Only the two constructors without a body keep these starting values; the body constructor
     * and refreshData recompute them in layoutSections.
     */
    private int recommendPos = 14;
    private int brandPos = 11;
    private int hcdPos = 8;
    private int topicPos = 5;


    /**
     * Each section block is bound on the first onBindViewHolder of its holder. refreshData clears
     * these flags so new section data gets bound, and onCreateViewHolder clears the flag of the
     * type it creates so a new holder gets bound. The flags belong to the adapter, not to a holder.
     */
    protected boolean recommendBound = false;
    protected boolean brandBound = false;
    protected boolean topicBound = false;
    protected boolean hcdBound = false;

    /**
     * Last bound footer holder, so load-more state can be changed without finding the footer row.
     */
    protected FooterViewHolder footerHolder;

    /**
     * Touch coordinates shared by both pager touch listeners; each ACTION_DOWN overwrites them, so
     * a gesture's moves are compared with its own start.
     */
    protected float downRawY, downRawX, moveRawX, moveRawY;

    /**
     * Topic and hcd section data; an empty more url hides that section's more link.
     */
    private List<InfoList.BodyEntity.ZtListBean> topicList;
    private String topicMoreUrl;
    private List<InfoList.BodyEntity.HcdListBean> hcdList;
    private String hcdMoreUrl;

    /**
     * Sections must be laid out before ads, because insertAds uses the slot positions
     * layoutSections has just set. Images are split last, so the inserted ad entries are split
     * too.
     */
    public InfoListRecyclerAdapter(Fragment fragment, String channel, InfoList.BodyEntity body, List<InfoList.BodyEntity.InfoListEntity> adList) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.fragmentRef = new WeakReference<>(fragment);

        this.channel = channel;
        this.infoList = body.info_list;
        this.userRecommendList = body.user_list;
        this.brandList = body.brands_list;
        this.topicList = body.zt_list;
        this.topicMoreUrl = body.zt_more_url;
        this.hcdList = body.hcd_list;
        this.hcdMoreUrl = body.hcd_more_url;

        // Empty section lists become null, so a null check alone decides whether a section is laid
        // out and shown.
        if (userRecommendList != null && userRecommendList.isEmpty()) {
            userRecommendList = null;
        }
        if (brandList != null && brandList.isEmpty()) {
            brandList = null;
        }
        if (topicList != null && topicList.isEmpty()) {
            topicList = null;
        }
        if (hcdList != null && hcdList.isEmpty()) {
            hcdList = null;
        }

        layoutSections();
        insertAds(adList, false);
        splitInfoListImages();
    }

    private void reducePositionsForMissingAds() {
        if (!adInserted[2]) {
            recommendPos--;
        }
        if (!adInserted[1]) {
            recommendPos--;
            brandPos--;
            hcdPos--;
        }
        if (!adInserted[0]) {
            recommendPos--;
            brandPos--;
            hcdPos--;
            topicPos--;
        }
    }

    // Counts above 9999 are shown in units of ten thousand with one decimal place.
    private String formatCount(int count) {
        String countText = String.valueOf(count);
        if (count > 9999) {
            StringBuilder sb = new StringBuilder(countText);
            // Drops the last three digits, leaving the ten-thousands plus one more digit; for
            // example 12345 becomes 12. Digits are cut, not rounded, so 19999 gives 1.9万.
            sb.delete(countText.length() - 3, countText.length());
            // A zero tenth digit is dropped instead of shown: 10000 gives 10, then 1, then 1万, and
            // 120000 gives 12万. Otherwise a point goes before the last digit, so 12 becomes 1.2.
            if ('0' == sb.charAt(sb.length() - 1)) {
                sb.deleteCharAt(sb.length() - 1);
            } else {
                sb.insert(sb.length() - 1, '.');
            }
            sb.append("万");
            countText = sb.toString();
        }
        return countText;
    }

    /**
     * Fills the brand block from the first two brand entries, each with up to three news lines.
     * Views the current data does not need are set GONE and needed ones VISIBLE, so the holder
     * does not keep rows from earlier data. getItemViewType creates this holder only while
     * brandList is non-null.
     */
    private void bindBrandColumn(BrandColumnHolder holder) {

        // The more link opens the brand list web page with sharing on and brand as the source.
        holder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), H5Activity.class);
                intent.putExtra("h5_url", "http://web.portal.example/news/brand/getBrandsList.action?page=1&rows=8");
                intent.putExtra("has_share", "share");
                intent.putExtra("h5_from", "brand");
                fragmentRef.get().startActivity(intent);
            }
        });

        // When the list is empty, the whole block, header included, is hidden.
        if (brandList.size() > 0) {
            holder.layoutContainer.setVisibility(View.VISIBLE);
            holder.layoutColumn1.setVisibility(View.VISIBLE);
            InfoList.BodyEntity.BrandsListEntity entity = brandList.get(0);
            ImageLoader.loadImage(holder.image1, entity.brand_list_pic);
            holder.title1.setText(entity.brand_name);
            holder.desc1.setText(entity.brand_summary);
            final String brandId1 = entity.brand_id;
            holder.layoutColumn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), H5Activity.class);
                    intent.putExtra("h5_url", "http://web.portal.example/news/brand/getBrandInfo.action?page=1&rows=8&brandId=" + brandId1);
                    intent.putExtra("has_share", "share");
                    intent.putExtra("h5_from", "brand");
                    fragmentRef.get().startActivity(intent);
                }
            });
            // A brand without news hides its arrow and news block. Otherwise the separators and
            // the second and third lines appear only as far as the list reaches: two news entries
            // show text11, line11 and text12 and hide line12 and text13.
            if (entity.newsList != null && entity.newsList.size() > 0) {
                holder.arrow1.setVisibility(View.VISIBLE);
                holder.infoLayout1.setVisibility(View.VISIBLE);
                // A null listener still makes the block clickable, so taps between news lines are
                // consumed here and are not passed on to a parent view's listener.
                holder.infoLayout1.setOnClickListener(null);
                bindNewsText(holder.text11, entity.newsList.get(0));
                if (entity.newsList.size() > 1) {
                    holder.line11.setVisibility(View.VISIBLE);
                    holder.text12.setVisibility(View.VISIBLE);
                    bindNewsText(holder.text12, entity.newsList.get(1));
                    if (entity.newsList.size() > 2) {
                        holder.line12.setVisibility(View.VISIBLE);
                        holder.text13.setVisibility(View.VISIBLE);
                        bindNewsText(holder.text13, entity.newsList.get(2));
                    } else {
                        holder.line12.setVisibility(View.GONE);
                        holder.text13.setVisibility(View.GONE);
                    }
                } else {
                    holder.line11.setVisibility(View.GONE);
                    holder.text12.setVisibility(View.GONE);
                    holder.line12.setVisibility(View.GONE);
                    holder.text13.setVisibility(View.GONE);
                }
            } else {
                holder.arrow1.setVisibility(View.GONE);
                holder.infoLayout1.setVisibility(View.GONE);
            }
            // The second column appears only with at least two brands; further entries are never
            // shown.
            if (brandList.size() > 1) {
                holder.layoutColumn2.setVisibility(View.VISIBLE);
                InfoList.BodyEntity.BrandsListEntity entity2 = brandList.get(1);
                ImageLoader.loadImage(holder.image2, entity2.brand_list_pic);
                holder.title2.setText(entity2.brand_name);
                holder.desc2.setText(entity2.brand_summary);
                final String brandId2 = entity2.brand_id;
                holder.layoutColumn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", "http://web.portal.example/news/brand/getBrandInfo.action?page=1&rows=8&brandId=" + brandId2);
                        intent.putExtra("has_share", "share");
                        intent.putExtra("h5_from", "brand");
                        fragmentRef.get().startActivity(intent);
                    }
                });
                if (entity2.newsList != null && entity2.newsList.size() > 0) {
                    holder.arrow2.setVisibility(View.VISIBLE);
                    holder.infoLayout2.setVisibility(View.VISIBLE);
                    holder.infoLayout2.setOnClickListener(null);
                    bindNewsText(holder.text21, entity2.newsList.get(0));
                    if (entity2.newsList.size() > 1) {
                        holder.line21.setVisibility(View.VISIBLE);
                        holder.text22.setVisibility(View.VISIBLE);
                        bindNewsText(holder.text22, entity2.newsList.get(1));
                        if (entity2.newsList.size() > 2) {
                            holder.line22.setVisibility(View.VISIBLE);
                            holder.text23.setVisibility(View.VISIBLE);
                            bindNewsText(holder.text23, entity2.newsList.get(2));
                        } else {
                            holder.line22.setVisibility(View.GONE);
                            holder.text23.setVisibility(View.GONE);
                        }
                    } else {
                        holder.line21.setVisibility(View.GONE);
                        holder.text22.setVisibility(View.GONE);
                        holder.line22.setVisibility(View.GONE);
                        holder.text23.setVisibility(View.GONE);
                    }
                } else {
                    holder.arrow2.setVisibility(View.GONE);
                    holder.infoLayout2.setVisibility(View.GONE);
                }
            } else {
                holder.layoutColumn2.setVisibility(View.GONE);
            }
        } else {
            holder.layoutContainer.setVisibility(View.GONE);
        }

    }

    // Reserves placeholder rows in the feed for the section blocks.
    private void layoutSections() {
        // Starting positions are fixed list indices. Placeholders are added from the highest
        // position down, so each insert leaves the indices below it untouched and moves only the
        // sections already placed above it.
        recommendPos = 10;
        brandPos = 8;
        hcdPos = 6;
        topicPos = 4;
        // The size >= position check keeps List.add in range. A list shorter than the position
        // gets no placeholder for that section, though later inserts below it still advance its
        // position.
        if (userRecommendList != null && infoList != null && infoList.size() >= recommendPos) {
            infoList.add(recommendPos, new InfoList.BodyEntity.InfoListEntity());
        }
        if (brandList != null && infoList != null && infoList.size() >= brandPos) {
            infoList.add(brandPos, new InfoList.BodyEntity.InfoListEntity());
            recommendPos++;
        }
        if (hcdList != null && infoList != null && infoList.size() >= hcdPos) {
            infoList.add(hcdPos, new InfoList.BodyEntity.InfoListEntity());
            recommendPos++;
            brandPos++;
        }
        // Traced with all four sections and at least ten entries: recommendation goes in at 10;
        // brand at 8 moves it to 11; hcd at 6 moves them to 12 and 9. Topic at 4 then gives the
        // final positions topic 4, hcd 7, brand 10, recommendation 13.
        if (topicList != null && infoList != null && infoList.size() >= topicPos) {
            infoList.add(topicPos, new InfoList.BodyEntity.InfoListEntity());
            recommendPos++;
            brandPos++;
            hcdPos++;
        }

        // Slots 1 and 2 take the hcd and recommendation positions, so their ads sit there and push
        // those sections one row down; slot 0 keeps its current value.
        adPositions[1] = hcdPos;
        adPositions[2] = recommendPos;
    }

    /**
     * Shows the news title and, on click, opens that news item's article page by its id.
     */
    private void bindNewsText(TextView textView, final InfoList.BodyEntity.BrandsListEntity.NewsListBean entity) {
        textView.setText(entity.info_title);
        final String infoId = entity.info_id;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                intent.putExtra("infoId", infoId);
                fragmentRef.get().startActivity(intent);
            }
        });
    }


    /**
     * Builds each row's image array from the semicolon-joined images_small string, so
     * "a.jpg;b.jpg" gives two entries. Rows that already have images or an empty string are
     * skipped, so calling it again leaves split rows unchanged.
     */
    protected void splitInfoListImages() {
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).images == null && !TextUtils.isEmpty(infoList.get(i).images_small)) {
                    infoList.get(i).images = infoList.get(i).images_small.split(";");
                }
            }
        }
    }

    /**
     * Same split as splitInfoListImages, but for a given list, used on newly appended items and
     * ads without walking the whole feed.
     */
    protected void splitImages(List<InfoList.BodyEntity.InfoListEntity> infoList) {
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).images == null && !TextUtils.isEmpty(infoList.get(i).images_small)) {
                    infoList.get(i).images = infoList.get(i).images_small.split(";");
                }
            }
        }
    }

    /**
     * Hides the loading footer with GONE, so it takes no space. hasMore is not changed, so the
     * next footer bind shows it again if more pages remain.
     */
    public void hideFooterLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Ends paging. INVISIBLE keeps the footer's height, and scrolling up by that height moves the
     * blank footer out of view. hasMore is cleared first, so later footer binds keep it hidden.
     */
    public void stopLoadMore(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * The footer is the last position, so these two test for the final article row and for the
     * footer itself.
     */
    protected boolean isPenultimate(int position) {
        return position == getItemCount() - 2;
    }

    protected boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Removes one list row and moves every stored slot and section position above it down by one,
     * so each keeps pointing at its own row; a position equal to the removed one is left as is.
     * The changed range covers the rows that moved up, from position to the last list row, without
     * the footer.
     */
    public void removeItem(int position) {
        infoList.remove(position);
        for (int i = 0; i < adPositions.length; i++) {
            if (adPositions[i] > position) {
                adPositions[i]--;
            }
        }
        if (recommendPos > position) {
            recommendPos--;
        }
        if (brandPos > position) {
            brandPos--;
        }
        if (hcdPos > position) {
            hcdPos--;
        }
        if (topicPos > position) {
            topicPos--;
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, infoList.size() - position);
    }

    /**
     * Inflates the layout for the type. Creating a section holder resets its bound flag, so the
     * new holder gets that section bound; an unknown type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);

        } else if (viewType == TYPE_INFO) {
            View view = inflater.inflate(R.layout.item_info_3, parent, false);
            return new InfoViewHolder(view);

        } else if (viewType == TYPE_TOPIC) {
            View view = inflater.inflate(R.layout.item_info_topic_layout, parent, false);
            topicBound = false;
            return new TopicHolder(view);

        } else if (viewType == TYPE_AD1) {
            View view = inflater.inflate(R.layout.item_info_ad1, parent, false);
            return new AdViewHolder(view);

        } else if (viewType == TYPE_AD2) {
            View view = inflater.inflate(R.layout.item_info_ad2, parent, false);
            return new AdViewHolder(view);

        } else if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.item_nothing, parent, false);
            return new NothingViewHolder(view);

        } else if (viewType == TYPE_RECOMMEND) {
            View view = inflater.inflate(R.layout.item_user_recommend_layout, parent, false);
            recommendBound = false;
            return new RecommendHolder(view);
        } else if (viewType == TYPE_BRAND_COLUMN) {
            View view = inflater.inflate(R.layout.item_info_column_layout, parent, false);
            brandBound = false;
            return new BrandColumnHolder(view);
        } else if (viewType == TYPE_HCD) {
            View view = inflater.inflate(R.layout.item_info_hcd_layout, parent, false);
            hcdBound = false;
            return new HCDHolder(view);
        }

        return null;
    }

    /**
     * One extra row for the footer; a null or empty list gives no rows at all, footer included.
     */
    @Override
    public int getItemCount() {
        if (infoList != null && !infoList.isEmpty()) {
            return 1 + infoList.size();
        }
        return 0;
    }

    /**
     * The footer test comes first, so a slot or section position equal to the last position is
     * never used. Sections are checked before ad slots, and each check also needs its list present
     * or its ad inserted; otherwise the row falls through to an article.
     */
    @Override
    public int getItemViewType(int position) {
        if (isLastPosition(position)) {
            return TYPE_FOOTER;
        } else if (position == brandPos && brandList != null) {
            return TYPE_BRAND_COLUMN;
        } else if (position == recommendPos && userRecommendList != null) {
            return TYPE_RECOMMEND;
        } else if (position == hcdPos && hcdList != null) {
            return TYPE_HCD;
        } else if (position == topicPos && topicList != null) {
            return TYPE_TOPIC;
        } else if (position == adPositions[0] && adInserted[0]) {
            // An inserted slot shows an ad only when its entry has a non-empty ad_id and ad_type
            // "0"; any other entry becomes a blank row.
            if (!TextUtils.isEmpty(infoList.get(position).ad_id) && "0".equals(infoList.get(position).ad_type)) {
                return TYPE_AD1;
            }
            return TYPE_EMPTY;
        } else if (position == adPositions[1] && adInserted[1]) {
            if (!TextUtils.isEmpty(infoList.get(position).ad_id) && "0".equals(infoList.get(position).ad_type)) {
                return TYPE_AD2;
            }
            return TYPE_EMPTY;
        } else if (position == adPositions[2] && adInserted[2]) {
            if (!TextUtils.isEmpty(infoList.get(position).ad_id) && "0".equals(infoList.get(position).ad_type)) {
                return TYPE_AD2;
            }
            return TYPE_EMPTY;
        }

        return TYPE_INFO;
    }

    /**
     * Called after an ad goes in at slot currentAdPos: later slots and the sections after that
     * slot each move one row down. With the layoutSections trace (slots 0, 7, 13; topic 4, hcd 7,
     * brand 10, recommendation 13), all three ads end at slots 0, 8, 15, with topic 5, hcd 9,
     * brand 12 and recommendation 16.
     */
    protected void shiftPositionsAfterAd(int currentAdPos) {
        for (int i = currentAdPos + 1; i < adPositions.length; i++) {
            adPositions[i]++;
        }
        if (currentAdPos == 0) {
            recommendPos++;
            brandPos++;
            hcdPos++;
            topicPos++;
        }
        if (currentAdPos == 1) {
            recommendPos++;
            brandPos++;
            hcdPos++;
        }
        if (currentAdPos == 2) {
            recommendPos++;
        }
    }

    /**
     * Needs at least three ad entries, one per slot, and ignores any beyond the third. An entry
     * with an empty ad_id leaves its slot untouched. Slots go in order 0 to 2, because each insert
     * moves the later slot positions the next iteration reads.
     */
    public void insertAds(List<InfoList.BodyEntity.InfoListEntity> adList, boolean animate) {
        if (adList != null && adList.size() >= adPositions.length) {
            for (int i = 0; i < adPositions.length; i++) {
                if (!TextUtils.isEmpty(adList.get(i).ad_id)) {
                    placeAd(adPositions[i], adList.get(i), i, animate);
                }
            }
        }
    }

    /**
     * Replaces the whole feed with a new body. Ad slots reset to 0, 8 and 15 with nothing
     * inserted; then come the constructor's normalization, section layout, ad insertion and image
     * split, ending in a full change notification.
     */
    public void refreshData(InfoList.BodyEntity body, List<InfoList.BodyEntity.InfoListEntity> adList) {
        adInserted = new boolean[]{false, false, false};
        adPositions = new int[]{0, 8, 15};

        this.infoList = body.info_list;
        this.userRecommendList = body.user_list;
        this.brandList = body.brands_list;
        this.topicList = body.zt_list;
        this.topicMoreUrl = body.zt_more_url;
        this.hcdList = body.hcd_list;
        this.hcdMoreUrl = body.hcd_more_url;

        recommendBound = false;
        brandBound = false;
        topicBound = false;
        hcdBound = false;

        if (userRecommendList != null && userRecommendList.isEmpty()) {
            userRecommendList = null;
        }
        if (brandList != null && brandList.isEmpty()) {
            brandList = null;
        }
        if (topicList != null && topicList.isEmpty()) {
            topicList = null;
        }
        if (hcdList != null && hcdList.isEmpty()) {
            hcdList = null;
        }

        layoutSections();
        insertAds(adList, false);
        splitInfoListImages();
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list without section layout or ads. Clearing adInserted stops the slots from
     * producing ad rows, while the slot and section positions keep their old values.
     */
    public void replaceList(List<InfoList.BodyEntity.InfoListEntity> infoList) {
        this.infoList = infoList;
        splitInfoListImages();
        adInserted = new boolean[]{false, false, false};
        notifyDataSetChanged();
    }

    /**
     * The first time, inserts the ad at its slot position, with position == size allowed as an
     * append, then shifts later positions. A slot that already holds an ad has its entry replaced
     * instead. Insert notifications are sent only when notify is true; the constructor runs before
     * the adapter is attached, and refreshData ends with notifyDataSetChanged.
     */
    protected void placeAd(int position, InfoList.BodyEntity.InfoListEntity item, int adPosIndex, boolean notify) {
        if (!adInserted[adPosIndex]) {
            if (infoList.size() >= position) {
                infoList.add(position, item);
                adInserted[adPosIndex] = true;
                shiftPositionsAfterAd(adPosIndex);
                if (notify) {
                    notifyItemInserted(position);
                }
            }
        } else {
            replaceAd(position, item, adPosIndex);
        }
    }

    /**
     * Swaps the slot's entry in place; the row count is unchanged, so no positions shift and only
     * that row is reported changed.
     */
    protected void replaceAd(int position, InfoList.BodyEntity.InfoListEntity entity, int adPosIndex) {
        if (infoList.size() >= position) {
            infoList.remove(position);
            infoList.add(position, entity);
            notifyItemChanged(adPositions[adPosIndex]);
        }
    }

    /**
     * Dispatches on holder class; the row's entity is infoList.get(position), which is valid for
     * every row except the footer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // The footer reference is renewed on each bind, and hasMore is applied again so a
            // reused footer shows the current loading state.
            footerHolder = (FooterViewHolder) holder;
            setHasMore(hasMore);
        } else if (holder instanceof InfoViewHolder) {
            InfoViewHolder infoHolder = (InfoViewHolder) holder;
            InfoList.BodyEntity.InfoListEntity item = infoList.get(position);
            bindInfoItem(infoHolder, item);
            // Rows without images load a fixed local resource uri instead of a network image.
            if (item.images == null || item.images.length == 0) {
                ImageLoader.loadImage(infoHolder.imageItem, "res:///2131165610");
            } else {
                String imageUrl = item.images[0];
                ImageLoader.loadImage(infoHolder.imageItem, imageUrl);
            }

        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            InfoList.BodyEntity.InfoListEntity entity = infoList.get(position);

            // Uses the first img_list entry as the ad picture, so a displayable ad needs at least
            // one image entry.
            String imageUrl = entity.img_list.get(0).file_path;
            ImageLoader.loadImage(adHolder.imageAd, imageUrl);

            final String adId = entity.ad_id;
            final String jumpUrl = entity.ad_jump_url;
            final String linkLocation = entity.link_location;
            final String belongPd = entity.belong_pd;
            final String productId = entity.product_id;
            final String productType = entity.product_type;
            adHolder.imageAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap records the visit before navigating. A non-empty jump url opens a
                    // web page; otherwise the link and product fields pick the target.
                    AppActionUtils.recordAdVisit(adId);
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        AppActionUtils.openH5Page(activityRef.get(), jumpUrl);
                    } else {
                        AppActionUtils.openAdTarget(activityRef.get(), linkLocation, belongPd, productType, productId);
                    }
                }
            });

        } else if (holder instanceof RecommendHolder) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            if (!recommendBound) {

                // An offscreen limit of 3 keeps up to three pages alive on each side of the
                // current one, so nearby pages are not recreated while swiping.
                recommendHolder.viewPager.setOffscreenPageLimit(3);
                recommendHolder.viewPager.setAdapter(new UserRecommendPagerAdapter(activityRef.get(), userRecommendList));
                // Records where the touch starts. Once a move goes more than 100 px sideways and
                // further sideways than up or down, the pager's parents are asked not to
                // intercept; for example, a move of 120 px across and 30 px down qualifies.
                // Returning false still lets the pager handle the event.
                recommendHolder.viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downRawY = event.getRawY();
                            downRawX = event.getRawX();
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            moveRawX = event.getRawX();
                            moveRawY = event.getRawY();
                            float xDistance = Math.abs(downRawX - moveRawX);
                            float yDistance = Math.abs(downRawY - moveRawY);
                            // keep clear horizontal swipes inside the pager
                            if (yDistance < xDistance && xDistance > 100f) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        return false;
                    }
                });
                recommendHolder.textMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentRef.get().startActivity(new Intent(activityRef.get(), RecommendListActivity.class));
                    }
                });
                recommendBound = true;
            }
        } else if (holder instanceof BrandColumnHolder) {
            BrandColumnHolder brandHolder = (BrandColumnHolder) holder;
            if (!brandBound) {
                bindBrandColumn(brandHolder);
                brandBound = true;
            }
        } else if (holder instanceof TopicHolder) {
            final TopicHolder topicHolder = (TopicHolder) holder;
            if (!topicBound) {
                topicHolder.viewPager.setOffscreenPageLimit(3);
                topicHolder.viewPager.setAdapter(new InfoTopicPagerAdapter(activityRef.get(), topicList));
                // Same swipe handling as the recommendation pager, using the same shared start
                // coordinates.
                topicHolder.viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downRawY = event.getRawY();
                            downRawX = event.getRawX();
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            moveRawX = event.getRawX();
                            moveRawY = event.getRawY();
                            float xDistance = Math.abs(downRawX - moveRawX);
                            float yDistance = Math.abs(downRawY - moveRawY);
                            // keep clear horizontal swipes inside the pager
                            if (yDistance < xDistance && xDistance > 100f) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        return false;
                    }
                });
                if (!TextUtils.isEmpty(topicMoreUrl)) {
                    topicHolder.textMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), H5Activity.class);
                            intent.putExtra("h5_url", topicMoreUrl);
                            intent.putExtra("has_share", "share");
                            fragmentRef.get().startActivity(intent);
                        }
                    });
                    topicHolder.textMore.setVisibility(View.VISIBLE);
                } else {
                    topicHolder.textMore.setVisibility(View.GONE);
                }
                topicBound = true;
            }

        } else if (holder instanceof HCDHolder) {
            HCDHolder hcdHolder = (HCDHolder) holder;
            if (!hcdBound) {
                // Only the first hcd entry is shown; the frame opens its info_url, and the more
                // link follows the same empty-url rule as the topic block.
                ImageLoader.loadImage(hcdHolder.image, hcdList.get(0).images_small);
                hcdHolder.text.setText(hcdList.get(0).info_title);
                final String infoUrl = hcdList.get(0).info_url;
                hcdHolder.layoutHcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", infoUrl);
                        intent.putExtra("has_share", "share");
                        intent.putExtra("h5_from", "hcd");
                        fragmentRef.get().startActivity(intent);
                    }
                });
                if (!TextUtils.isEmpty(hcdMoreUrl)) {
                    hcdHolder.textMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), H5Activity.class);
                            intent.putExtra("h5_url", hcdMoreUrl);
                            intent.putExtra("has_share", "share");
                            intent.putExtra("h5_from", "hcd");
                            fragmentRef.get().startActivity(intent);
                        }
                    });
                    hcdHolder.textMore.setVisibility(View.VISIBLE);
                } else {
                    hcdHolder.textMore.setVisibility(View.GONE);
                }

                hcdBound = true;
            }

        }
    }

    /**
     * New items go after the old last list row, which was the footer position, so the footer moves
     * to the end. Their image arrays are split within the same call, so they are ready when the
     * new rows are bound.
     */
    public void appendItems(List<InfoList.BodyEntity.InfoListEntity> items) {
        int lastPos = infoList.size();
        infoList.addAll(items);
        splitImages(items);
        notifyItemRangeInserted(lastPos, items.size());
    }

    public void appendItemsAndAds(List<InfoList.BodyEntity.InfoListEntity> items, List<InfoList.BodyEntity.InfoListEntity> adList) {
        int lastPos = infoList.size();
        // Items are appended before insertAds so that ad slots beyond the old end become
        // reachable. The appended items are notified as one range first, and ads inserted here
        // are then notified one by one.
        infoList.addAll(items);
        notifyItemRangeInserted(lastPos, items.size());
        // With animate true, each ad insertion is notified separately, and slots that already hold
        // ads get their entries replaced.
        insertAds(adList, true);
        splitImages(items);
        // adList is split separately because its entries were never part of items.
        splitImages(adList);
    }

    /**
     * VISIBLE shows the loading row; INVISIBLE hides it but keeps its height. Without a bound
     * footer, the value is only stored and is applied at the footer's next bind.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (footerHolder != null && footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Updates the first row whose info_id equals infoId and stops there; a null infoId matches
     * nothing. The full refresh rebinds article rows, while section blocks stay as they are
     * because their bound flags are still set.
     */
    public void updateInfoCounts(String infoId, int commentNum, int userLikeNum, int expertLikeNum) {
        if (infoList != null) {
            for (InfoList.BodyEntity.InfoListEntity entity : infoList) {
                if (entity.info_id != null && entity.info_id.equals(infoId)) {
                    entity.comment_num = commentNum;
                    entity.user_like_num = userLikeNum;
                    entity.expert_like_num = expertLikeNum;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Binds one article row from its entity on each call, since holders are reused across rows.
     */
    protected void bindInfoItem(InfoViewHolder infoHolder, final InfoList.BodyEntity.InfoListEntity entity) {

        ImageLoader.loadImage(infoHolder.imageHead, entity.user_pic);
        infoHolder.textUserName.setText(entity.nick_name);
        // One listener opens the author's profile from both the avatar and the name.
        UserClickListener listener = new UserClickListener(activityRef.get(), entity.create_user, entity.nick_name);
        infoHolder.imageHead.setOnClickListener(listener);
        infoHolder.textUserName.setOnClickListener(listener);

        // A null listener still makes the bottom bar clickable, so taps on it are consumed there
        // and do not reach the row's article listener.
        infoHolder.layoutBottom.setOnClickListener(null);

        // For example, a total of 0 with browse_num 523 shows 523, and a total of 15020 shows 1.5万
        // whatever browse_num is.
        int seeNum = entity.total_browse_num == 0 ? entity.browse_num : entity.total_browse_num;
        infoHolder.textSeeCount.setText(formatCount(seeNum));
        int likeNum = entity.user_like_num;
        infoHolder.textLikeCount.setText(formatCount(likeNum));
        infoHolder.textLike2.setText(formatCount(likeNum));
        DateUtils2.setRelativeTimeText(infoHolder.textTime, entity.publish_time);

        // the user name gets whatever width the counters and the time leave over
        int userNameWidth = DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 98.0F);
        // measure(0, 0) passes an unspecified spec, so each view reports its natural width for the
        // text set above, which is why the texts are set first. For example, a 1080 px screen at
        // density 3 loses 294 px for 98 dp, and counters of 120 and 100 px plus a 150 px time
        // leave 416 px for the name.
        infoHolder.textSeeCount.measure(0, 0);
        infoHolder.textLikeCount.measure(0, 0);
        userNameWidth = userNameWidth - infoHolder.textSeeCount.getMeasuredWidth() - infoHolder.textLikeCount.getMeasuredWidth();
        infoHolder.textTime.measure(0, 0);
        userNameWidth = userNameWidth - infoHolder.textTime.getMeasuredWidth();
        infoHolder.textUserName.setMaxWidth(userNameWidth);


        infoHolder.textInfo.setText(entity.info_title);
        Drawable drawable = null;
        // A pinned article gets the top badge whatever its news_type. Otherwise news_type 4, 3 or
        // 7 picks a badge, and any other type keeps the plain title.
        if ("1".equals(entity.is_top)) {
            drawable = activityRef.get().getResources().getDrawable(R.drawable.info_top);
        } else {
            if ("4".equals(entity.news_type)) {
                drawable = activityRef.get().getResources().getDrawable(R.drawable.info_tag_zhuan);
            } else if ("3".equals(entity.news_type)) {
                drawable = activityRef.get().getResources().getDrawable(R.drawable.info_tag_yuan);
            } else if ("7".equals(entity.news_type)) {
                drawable = activityRef.get().getResources().getDrawable(R.drawable.info_tag_kan);
            }
        }
        if (drawable != null) {
            // Two leading spaces: the image span covers the first, and the second separates badge
            // and title. Bounds are set because the span draws the drawable at its bounds, here
            // its minimum size.
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + entity.info_title);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            builder.setSpan(new CenteredImageSpan(drawable), 0, 1, 1);
            infoHolder.textInfo.setText(builder);
        }


        // Tags go in a flow layout limited to one line, and each tag opens the tag search with its
        // name and id. Rows without tags hide the layout.
        if (entity.tagList != null && entity.tagList.size() > 0) {

            infoHolder.flowLayout.setAdapter(new TagAdapter<InfoTag.TagsEntity>(entity.tagList) {
                @Override
                public View getView(FlowLayout parent, int position, InfoTag.TagsEntity o) {
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_home_text_info_tag, parent, false);
                    TextView textTag = (TextView) layout.findViewById(R.id.text_tag);
                    textTag.setText(o.tag_name);
                    final String tag_name = o.tag_name;
                    final String tag_id = o.tag_id;
                    textTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), SearchResultActivity.class);
                            intent.putExtra("search_tag", tag_name);
                            intent.putExtra("search_tag_id", tag_id);
                            intent.putExtra("search_type", "2");
                            fragmentRef.get().startActivity(intent);
                        }
                    });
                    return layout;
                }
            });
            infoHolder.flowLayout.setMaxLines(1);
            infoHolder.flowLayout.setVisibility(View.VISIBLE);
        } else {
            infoHolder.flowLayout.setVisibility(View.GONE);
        }

        infoHolder.textLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored token that differs from the default value, together with a missing
                // nickname, opens the nickname dialog; every other case goes on to the like.
                if (!"暂无".equals(PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无")) && !UserUtils.hasNickName(activityRef.get())) {
                    NickNameDialogs.showSetNameDialog(activityRef.get(), null);
                } else {
                    int networkType = CommonUtils.getNetworkType(activityRef.get());
                    // Network type 0 shows a toast and ends the tap without liking.
                    if (networkType == 0) {
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                        return;
                    }
                    // The animator is built once per holder and kept in it, so later likes on a
                    // reused holder replay the same animation.
                    if (infoHolder.likeHelper == null) {
                        infoHolder.likeHelper = new com.nineoldandroids.animation.AnimatorSet();
                        AppActionUtils.animateViews(infoHolder.likeHelper, infoHolder.textLikeCount, infoHolder.addOne, InfoListRecyclerAdapter.this);
                    }
                    // Counts change locally before the request is sent. The update event carries
                    // the new counts with the source "list", so other subscribers can sync.
                    entity.user_like_num++;
                    if (UserUtils.hasExpertId(activityRef.get())) {
                        entity.expert_like_num++;
                    }
                    infoHolder.likeHelper.start();
                    AppActionUtils.likeInfo(activityRef.get(), entity.info_id);
                    EventBus.getDefault().post(new InfoUpdateEvent(entity.info_id, entity.user_like_num, entity.expert_like_num, entity.comment_num, "list"));
                }
            }
        });
        // The +1 overlay starts fully transparent on each bind, so a reused holder does not show a
        // leftover one.
        infoHolder.addOne.setAlpha(0.0F);

        // type_id "1" opens the native detail screen and type_id "2" the web detail screen; both
        // first log analytics event "031" with the channel.
        if ("1".equals(entity.type_id)) {
            infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("infoChannel", channel);
                    MobclickAgent.onEvent(activityRef.get(), "031", map);
                    Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", entity.classify_id_l1_name);
                    intent.putExtra("infoId", entity.info_id);
                    fragmentRef.get().startActivity(intent);
                }
            });
        } else if ("2".equals(entity.type_id)) {
            infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("infoChannel", channel);
                    MobclickAgent.onEvent(activityRef.get(), "031", map);
                    Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                    intent.putExtra("toolbar_title", entity.classify_id_l1_name);
                    intent.putExtra("infoId", entity.info_id);
                    fragmentRef.get().startActivity(intent);
                }
            });
        }

    }

    /**
     * Opens the profile screen for the given user, with the name as toolbar title; the activity is
     * held strongly for as long as the listener lives.
     */
    public static class UserClickListener implements View.OnClickListener {
        protected String userId, userName;
        protected Activity activity;

        public UserClickListener(Activity activity, String userId, String userName) {
            this.activity = activity;
            this.userId = userId;
            this.userName = userName;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, CheckUserActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("toolbar_title", userName);
            activity.startActivity(intent);
        }
    }

    /**
     * Plain list constructor with no channel, sections or ads. The section lists stay null and
     * adInserted stays false, so getItemViewType yields only articles and the footer.
     */
    public InfoListRecyclerAdapter(Fragment fragment, List<InfoList.BodyEntity.InfoListEntity> infoList) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.fragmentRef = new WeakReference<>(fragment);
        this.infoList = infoList;
        splitInfoListImages();
    }

    /**
     * infoList stays null, so getItemCount is 0 until refreshData or replaceList supplies a list.
     */
    public InfoListRecyclerAdapter(Fragment fragment) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.fragmentRef = new WeakReference<>(fragment);
    }


    /**
     * Views shared by article rows. ButterKnife.bind looks up the binding class from the holder's
     * runtime class, so for an InfoViewHolder this call already fills the subclass fields too.
     */
    class BaseInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_info)
        PFLightTextView textInfo;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_see_count)
        PFLightTextView textSeeCount;
        @BindView(R.id.text_like_count)
        PFLightTextView textLikeCount;
        @BindView(R.id.text_like_2)
        PFLightTextView textLike2;
        @BindView(R.id.layout_bottom)
        ViewGroup layoutBottom;
        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_user_name)
        PFLightTextView textUserName;
        @BindView(R.id.add_one)
        TextView addOne;

        /**
         * Like animation built on the first like tap and kept for the holder's lifetime.
         */
        com.nineoldandroids.animation.AnimatorSet likeHelper;

        public BaseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class InfoViewHolder extends BaseInfoHolder {
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;
        @BindView(R.id.image_item)
        SimpleDraweeView imageItem;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Recommendation block: a pager of recommended users and a more link to the full list.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.view_pager)
        ViewPager viewPager;
        @BindView(R.id.text_more)
        TextView textMore;


        public RecommendHolder(View itemView) {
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
     * Blank row for an ad slot whose entry is not a displayable ad; it binds no views.
     */
    class NothingViewHolder extends RecyclerView.ViewHolder {

        public NothingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Brand block with two identical columns, each made of an image, title, description, arrow and
     * up to three news lines with separators.
     */
    class BrandColumnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_more)
        PFLightTextView textMore;

        @BindView(R.id.layout_column_1)
        RelativeLayout layoutColumn1;
        @BindView(R.id.image_1)
        SimpleDraweeView image1;
        @BindView(R.id.title_1)
        PFLightTextView title1;
        @BindView(R.id.desc_1)
        PFLightTextView desc1;
        @BindView(R.id.arrow_1)
        ImageView arrow1;
        @BindView(R.id.info_layout_1)
        LinearLayout infoLayout1;
        @BindView(R.id.text_1_1)
        PFLightTextView text11;
        @BindView(R.id.line_1_1)
        View line11;
        @BindView(R.id.text_1_2)
        PFLightTextView text12;
        @BindView(R.id.line_1_2)
        View line12;
        @BindView(R.id.text_1_3)
        PFLightTextView text13;

        @BindView(R.id.layout_column_2)
        RelativeLayout layoutColumn2;
        @BindView(R.id.image_2)
        SimpleDraweeView image2;
        @BindView(R.id.title_2)
        PFLightTextView title2;
        @BindView(R.id.desc_2)
        PFLightTextView desc2;
        @BindView(R.id.arrow_2)
        ImageView arrow2;
        @BindView(R.id.info_layout_2)
        LinearLayout infoLayout2;
        @BindView(R.id.text_2_1)
        PFLightTextView text21;
        @BindView(R.id.line_2_1)
        View line21;
        @BindView(R.id.text_2_2)
        PFLightTextView text22;
        @BindView(R.id.line_2_2)
        View line22;
        @BindView(R.id.text_2_3)
        PFLightTextView text23;

        public BrandColumnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the hcd block, which shows one entry inside layoutHcd plus a more link.
     */
    class HCDHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.text_more)
        TextView textMore;
        @BindView(R.id.layout_hcd)
        FrameLayout layoutHcd;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text)
        TextView text;

        public HCDHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Topic block: a pager of topics and an optional more link, using the same layout ids as
     * RecommendHolder.
     */
    class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.view_pager)
        ViewPager viewPager;
        @BindView(R.id.text_more)
        TextView textMore;

        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
