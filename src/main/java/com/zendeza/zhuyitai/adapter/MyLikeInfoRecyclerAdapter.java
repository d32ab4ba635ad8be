/*
 * Feeds a RecyclerView with an info list plus optional brand, recommended-news, user-recommend and
 * tag sections, extending the base info-list adapter with its own row types. The constructor and
 * setData both turn empty section lists into null, splice placeholder items for the present
 * sections into the info list, and then call updateViewState so state matches the final list.
 * getItemCount and getItemViewType both read that state. With data, they map each item plus a
 * trailing footer row; with an empty list, they lay out fixed rows: a login or follow prompt,
 * hot-topic tags, a user-recommend row and, when headlines exist, a headline row.
 * onCreateViewHolder builds the added holder types and passes every other type to the base
 * adapter.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.InfoLike;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.bean.UserRecommend;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MyLikeInfoRecyclerAdapter extends InfoListRecyclerAdapter {


    /**
     * These ids differ from the base types this class also returns (1, 4, 10, 11), so
     * onCreateViewHolder can tell its own rows apart and fall through to super for the rest.
     */
    private int recommendViewType = 101;
    private int noLoginViewType = 102;
    private int noFollowViewType = 103;
    private int hotTopicViewType = 104;

    private int stateHasData = 1;
    private int stateNoLogin = 2;
    private int stateNoFollow = 3;
    /**
     * Starts at stateHasData and is recomputed by updateViewState after each data change;
     * getItemViewType picks its whole mapping from it.
     */
    private int state = 1;


    /**
     * Null rather than empty whenever there are no headlines; getItemCount uses that to decide
     * whether the empty layout gets a fourth row.
     */
    private List<InfoLike.BodyEntity.RecommendNewsListEntity> recommendNewsList;
    private List<InfoTag.TagsEntity> tagList;
    /**
     * Record which placeholders were spliced in, so the append pass adds only the sections that
     * could not be placed by index.
     */
    private boolean hasUserRecommend;
    private boolean hasRecommendNews;
    private boolean hasBrands;

    public MyLikeInfoRecyclerAdapter(Fragment fragment, List<InfoList.BodyEntity.InfoListEntity> infoList,
                                     List<InfoList.BodyEntity.BrandsListEntity> brands,
                                     List<InfoLike.BodyEntity.RecommendNewsListEntity> recommendNews,
                                     List<UserRecommend.BodyEntity> hotNewUsers,
                                     List<InfoTag.TagsEntity> tags) {
        super(fragment);
        this.infoList = infoList;
        brandList = brands;
        recommendNewsList = recommendNews;
        userRecommendList = hotNewUsers;
        tagList = tags;

        // Normalizing empty lists to null lets every later check test only for null.
        if (userRecommendList != null && userRecommendList.isEmpty()) {
            userRecommendList = null;
        }
        if (recommendNewsList != null && recommendNewsList.isEmpty()) {
            recommendNewsList = null;
        }
        if (brandList != null && brandList.isEmpty()) {
            brandList = null;
        }
        if (infoList != null) {
            // 插入占位item（brandList、recommendNewsList、userRecommendList）
            if (infoList.size() >= 5) {
                if (userRecommendList != null) {
                    // Placeholder codes 3, 2 and 1 are the values getItemViewType checks in
                    // brand_info_user_enum to choose the user-recommend, headline and brand rows.
                    this.infoList.add(5, new InfoList.BodyEntity.InfoListEntity(3));
                    hasUserRecommend = true;
                }
            }
            if (infoList.size() >= 2) {
                if (recommendNewsList != null) {
                    this.infoList.add(2, new InfoList.BodyEntity.InfoListEntity(2));
                    hasRecommendNews = true;
                }
            }
            if (infoList.size() >= 2) {
                if (brandList != null) {
                    this.infoList.add(2, new InfoList.BodyEntity.InfoListEntity(1));
                    hasBrands = true;
                }
            }

            // 未能插入的占位item追加到末尾
            if (!infoList.isEmpty()) {
                if (!hasBrands) {
                    if (brandList != null) {
                        this.infoList.add(new InfoList.BodyEntity.InfoListEntity(1));
                        hasBrands = true;
                    }
                }
                if (!hasRecommendNews) {
                    if (recommendNewsList != null) {
                        this.infoList.add(new InfoList.BodyEntity.InfoListEntity(2));
                        hasRecommendNews = true;
                    }
                }
                if (!hasUserRecommend) {
                    if (userRecommendList != null) {
                        this.infoList.add(new InfoList.BodyEntity.InfoListEntity(3));
                        hasUserRecommend = true;
                    }
                }
            }
        }

        splitInfoListImages();
        // Must run after the splicing, so that state reflects the final list.
        updateViewState();

    }

    @Override
    public void appendItems(List<InfoList.BodyEntity.InfoListEntity> infoList) {
        // Taken before addAll, so the notified range starts at the first new row. Appended pages
        // get no placeholders.
        int startPosition = this.infoList.size();
        this.infoList.addAll(infoList);
        splitImages(infoList);
        notifyItemRangeInserted(startPosition, infoList.size());
    }

    /**
     * Rebuilds the list the same way as the constructor, but keeps the existing tagList and
     * finishes with a full refresh.
     */
    public void setData(List<InfoList.BodyEntity.InfoListEntity> infoList,
                        List<InfoList.BodyEntity.BrandsListEntity> brands,
                        List<InfoLike.BodyEntity.RecommendNewsListEntity> recommendNews,
                        List<UserRecommend.BodyEntity> hotNewUsers,
                        boolean isFollowAll) {
        this.infoList = infoList;
        brandList = brands;
        recommendNewsList = recommendNews;
        userRecommendList = hotNewUsers;
        recommendBound = false;

        if (userRecommendList != null && userRecommendList.isEmpty()) {
            userRecommendList = null;
        }
        if (recommendNewsList != null && recommendNewsList.isEmpty()) {
            recommendNewsList = null;
        }
        if (brandList != null && brandList.isEmpty()) {
            brandList = null;
        }

        // Flags from the previous data must not survive, or sections present in the new data would
        // be skipped by the append pass.
        hasBrands = false;
        hasRecommendNews = false;
        hasUserRecommend = false;

        if (infoList != null) {
            // 插入占位item（brandList、recommendNewsList、userRecommendList）
            if (infoList.size() >= 5) {
                if (userRecommendList != null) {
                    this.infoList.add(5, new InfoList.BodyEntity.InfoListEntity(3));
                    hasUserRecommend = true;
                }
            }
            if (infoList.size() >= 2) {
                if (recommendNewsList != null) {
                    this.infoList.add(2, new InfoList.BodyEntity.InfoListEntity(2));
                    hasRecommendNews = true;
                }
            }
            if (infoList.size() >= 2) {
                if (brandList != null) {
                    this.infoList.add(2, new InfoList.BodyEntity.InfoListEntity(1));
                    hasBrands = true;
                }
            }
            // 未能插入的占位item追加到末尾
            if (!infoList.isEmpty()) {
                if (!hasBrands) {
                    if (brandList != null) {
                        this.infoList.add(new InfoList.BodyEntity.InfoListEntity(1));
                        hasBrands = true;
                    }
                }
                if (!hasRecommendNews) {
                    if (recommendNewsList != null) {
                        this.infoList.add(new InfoList.BodyEntity.InfoListEntity(2));
                        hasRecommendNews = true;
                    }
                }
                if (!hasUserRecommend) {
                    if (userRecommendList != null) {
                        this.infoList.add(new InfoList.BodyEntity.InfoListEntity(3));
                        hasUserRecommend = true;
                    }
                }
            }
        }

        splitInfoListImages();
        updateViewState();
        notifyDataSetChanged();
    }

    /**
     * An empty list means no-login when the stored user_token equals the default passed here (i.e.
     * no token is saved), and no-follow otherwise.
     */
    public void updateViewState() {
        if (infoList == null || infoList.size() == 0) {
            if ("暂无".equals(PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无"))) {
                state = stateNoLogin;
            } else {
                state = stateNoFollow;
            }
        } else {
            state = stateHasData;
        }
    }

    @Override
    public int getItemCount() {
        // The empty layout has prompt, hot-topic and user-recommend rows, plus a headline row only
        // when recommendNewsList is non-null. With data, the extra row is the footer that
        // getItemViewType types as 4.
        if (infoList == null || infoList.isEmpty()) {
            if (recommendNewsList == null) {
                return 3;
            }
            return 4;
        }
        return infoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (state == stateHasData) {
            if (isLastPosition(position)) {
                return 4;
            } else {
                // Placeholder items pick the section rows; any other item value falls to the base
                // item type 1.
                if (infoList.get(position).brand_info_user_enum == 1) {
                    return 11;
                } else if (infoList.get(position).brand_info_user_enum == 2) {
                    return recommendViewType;
                } else if (infoList.get(position).brand_info_user_enum == 3) {
                    return 10;
                } else {
                    return 1;
                }
            }
        } else {
            // Fixed positions for the empty layout; type 10 here is the same type used for
            // user-recommend placeholders in the data layout.
            if (position == 0) {
                if (state == stateNoLogin) {
                    return noLoginViewType;
                } else {  // state == stateNoFollow
                    return noFollowViewType;
                }
            } else if (position == 1) {
                return hotTopicViewType;
            } else if (position == 2) {
                return 10;
            } else {  // position >= 3
                return recommendViewType;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter binds its own row types first; the branches below handle only the
        // holders this class creates.
        super.onBindViewHolder(holder, position);
        if (holder instanceof InfoRecommendHolder) {
            int validPosition = 0;
            ((InfoRecommendHolder) holder).textViews = new TextView[]{((InfoRecommendHolder) holder).info1,
                            ((InfoRecommendHolder) holder).info2, ((InfoRecommendHolder) holder).info3,
                            ((InfoRecommendHolder) holder).info4, ((InfoRecommendHolder) holder).info5};
            // Shows at most five headlines, and validPosition ends on the last slot filled. With
            // three headlines, slots 0 to 2 are shown, validPosition is 2, and slots 3 and 4 are
            // hidden below.
            for (int position1 = 0; position1 < recommendNewsList.size(); position1++) {
                if (position1 >= 5) {
                    break;
                }
                if (((InfoRecommendHolder) holder).textViews[position1] == null) {
                    continue;
                }
                validPosition = position1;
                final InfoLike.BodyEntity.RecommendNewsListEntity item = recommendNewsList.get(position1);
                ((InfoRecommendHolder) holder).textViews[position1].setVisibility(View.VISIBLE);
                ((InfoRecommendHolder) holder).textViews[position1].setText(item.info_title);
                ((InfoRecommendHolder) holder).textViews[position1].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routing by news_type comes first; only other types fall through to
                        // type_id, and a type_id other than 1 or 2 leaves the click doing nothing.
                        if ("5".equals(item.news_type)) {   // 访谈
                            Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                            intent.putExtra("infoId", item.info_id);
                            activityRef.get().startActivity(intent);
                        } else if ("6".equals(item.news_type)) {  // 图集
                            Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                            intent.putExtra("infoId", item.info_id);
                            activityRef.get().startActivity(intent);
                        } else {
                            if ("1".equals(item.type_id)) {
                                Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                                intent.putExtra("infoId", item.info_id);
                                activityRef.get().startActivity(intent);
                            } else if ("2".equals(item.type_id)) {  // H5文章
                                Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                                intent.putExtra("infoId", item.info_id);
                                activityRef.get().startActivity(intent);
                            }
                        }
                    }
                });
            }

            // 隐藏多余的条目
            for (int position2 = validPosition + 1; position2 < 5; position2++) {
                if (((InfoRecommendHolder) holder).textViews[position2] != null) {
                    ((InfoRecommendHolder) holder).textViews[position2].setVisibility(View.GONE);
                }
            }

        } else if (holder instanceof NoLoginHolder) {
            ((NoLoginHolder) holder).imageLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), LogInActivity.class);
                    activityRef.get().startActivity(intent);
                }
            });
        } else if (holder instanceof HotTopicHolder) {
            // A new TagAdapter over tagList is made on each bind. Each tag view opens a tag search
            // carrying the tag's name and id, with search_type 2.
            final TagAdapter<InfoTag.TagsEntity> adapter = new TagAdapter<InfoTag.TagsEntity>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, InfoTag.TagsEntity tag) {
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_text_tag, parent, false);
                    TextView textView = (TextView) layout.findViewById(R.id.text_tag);
                    textView.setText(tag.tag_name);
                    final String tag_name = tag.tag_name;
                    final String tagId = tag.tag_id;

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activityRef.get(), SearchResultActivity.class);
                            intent.putExtra("search_tag", tag_name);
                            intent.putExtra("search_tag_id", tagId);
                            intent.putExtra("search_type", "2");
                            activityRef.get().startActivity(intent);
                        }
                    });
                    return layout;
                }
            };

            ((HotTopicHolder) holder).flowLayout.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four added types are built here; types 1, 4, 10 and 11 come from the base
        // adapter.
        if (viewType == recommendViewType) {
            View itemView = inflater.inflate(R.layout.item_like_recommend, parent, false);
            return new InfoRecommendHolder(itemView);
        } else if (viewType == noLoginViewType) {
            View itemView = inflater.inflate(R.layout.item_like_no_login, parent, false);
            return new NoLoginHolder(itemView);
        } else if (viewType == noFollowViewType) {
            View itemView = inflater.inflate(R.layout.item_like_no_follow, parent, false);
            return new NoFollowHolder(itemView);
        } else if (viewType == hotTopicViewType) {
            View itemView = inflater.inflate(R.layout.item_like_hot_topic, parent, false);
            return new HotTopicHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holds the five headline views; textViews is filled in onBindViewHolder, not here.
     */
    class InfoRecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.info_1)
        PFLightTextView info1;
        @BindView(R.id.info_2)
        PFLightTextView info2;
        @BindView(R.id.info_3)
        PFLightTextView info3;
        @BindView(R.id.info_4)
        PFLightTextView info4;
        @BindView(R.id.info_5)
        PFLightTextView info5;

        TextView[] textViews;

        public InfoRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoLoginHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_login)
        ImageView imageLogin;

        public NoLoginHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound fields, so its layout is shown as is with no data or clicks.
     */
    class NoFollowHolder extends RecyclerView.ViewHolder {


        public NoFollowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holds the flow layout that onBindViewHolder fills with tag views for tagList.
     */
    class HotTopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;


        public HotTopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
