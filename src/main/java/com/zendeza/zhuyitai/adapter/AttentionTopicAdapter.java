/*
 * Lists topics in a RecyclerView in two modes chosen by pageType: "0" shows another user's topics
 * with a follow icon per row, and "1" shows the user's own topics without one. The rows are the
 * topics plus one footer, whose loading view reflects hasMore. On page "1" an empty list becomes a
 * single no-data row instead. Binding that row starts a hot-tag request, and handleTagsResponse
 * lays the result out as clickable tags. Callers feed data with setTopics and addTopics, end
 * paging with finishLoadMore or hideLoading, and push follow changes back through the two update
 * methods.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.AttentionTopic;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.List;

import okhttp3.Call;

public class AttentionTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference, so setTopics(null) and addTopics change the list the caller passed in.
     */
    private List<AttentionTopic.BodyBean.UserLableListBean> topics;
    private FragmentActivity activity;
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NO_DATA = 3;
    /**
     * Set when the footer is bound, so calls made outside the bind cycle can reach its loading
     * view. It stays null until the footer is first bound.
     */
    private FooterViewHolder footerHolder;
    /**
     * Set when the no-data row is bound, just before the hot-tag request starts.
     * handleTagsResponse writes into its container.
     */
    private NoDataViewHolder noDataHolder;
    private boolean hasMore = true;
    /**
     * Recomputed on every getItemCount call and read by getItemViewType, so the type of position 0
     * follows the latest count.
     */
    private boolean showingNoData = false;
    private String pageType;//0为TA的话题页面；1为我的话题页面

    public AttentionTopicAdapter(FragmentActivity activity, List<AttentionTopic.BodyBean.UserLableListBean> topics, String type) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.topics = topics;
        this.pageType = type;
    }

    /**
     * With 3 topics getItemCount is 4, so only position 3 is last and becomes the footer.
     */
    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }


    private void handleTagsResponse(String response) {
        InfoTag infoTag = JsonUtils.fromJson(response, InfoTag.class);
        // A failed parse or any missing part of the reply shows the generic network-error toast.
        // Only a complete reply reaches the success check.
        if (infoTag != null && infoTag.head != null && infoTag.body != null && infoTag.body.tags != null) {
            if (infoTag.head.success) {
                List<InfoTag.TagsEntity> tags = infoTag.body.tags;
                // Relies on noDataHolder having been set in onBindViewHolder before the request
                // started.
                bindTags(tags, noDataHolder.mTflTopicContainer, "2");
            } else {
                // On a server-side failure, shows the message the server sent.
                ToastUtils.showToast(infoTag.head.msg);
            }
        } else {
            ToastUtils.showToast("网络异常，请稍后再试");
        }
    }


    /**
     * Replaces the container's adapter with one that inflates a text tag per entry. Each tap opens
     * SearchResultActivity with that tag's name and id and search type "2", which this file uses
     * for searching by topic tag.
     */
    private void bindTags(List<InfoTag.TagsEntity> tags, TagFlowLayout tflTagContainer
            , String searchType) {
        tflTagContainer.setAdapter(new TagAdapter<InfoTag.TagsEntity>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, InfoTag.TagsEntity infoTagTag) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.item_text_tag, parent, false);
                AutoUtils.auto(layout);
                final PFLightTextView tv = (PFLightTextView) layout.findViewById(R.id.text_tag);
                tv.setText(infoTagTag.tag_name);
                // Name and id are copied into finals so each listener keeps the values of its own
                // tag.
                final String tagName = infoTagTag.tag_name;
                final String tagId = infoTagTag.tag_id;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SearchResultActivity.class);
                        intent.putExtra("search_tag", tagName);
                        intent.putExtra("search_tag_id", tagId);
                        intent.putExtra("search_type", "2");
                        activity.startActivity(intent);

                    }
                });
                return layout;
            }
        });
    }

    /**
     * 加载更多结束，强制隐藏加载图标
     */
    public void finishLoadMore(RecyclerView recyclerView) {
        // Stored first so that a footer bound later also comes up hidden through setHasMore.
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            // INVISIBLE keeps the footer's height, which the scroll below then moves out of view.
            footerHolder.loading.setVisibility(View.INVISIBLE);
            //朝反方向平滑滚动加载图标高度距离,避免结束时图标的显示消失浪费的布局
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());

        }
    }

    /**
     * 加载热门标签
     */
    public void loadHotTags() {
        // Builds the request from DeviceUtils.buildPostParams, tags it with this adapter's string
        // form and gives it a 5000 ms timeout.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/info/findHotTags.action")
                .tag(this.toString())
                .build()
                .timeout(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The parent callback's error handling runs first; this override only adds
                        // a log line, and the no-data row is left without tags.
                        super.onError(call, e);
                        LogUtils.logLong("网络异常，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        //解析返回的json
                        handleTagsResponse(response);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows at all, not even the footer.
        if (topics != null) {
            // On page "1" with no topics there is one row, the no-data prompt. On page "0" with no
            // topics there is also one row, but it is the footer, because showingNoData stays
            // false.
            if ("1".equals(pageType) && topics.size() == 0) {//是我的页面且我的话题列表为空
                showingNoData = true;
                return 1;//只有1个item(无数据提示)
            } else {
                showingNoData = false;
                return topics.size() + 1;//正常显示，比话题数多一个，多出来的模拟footer
            }

        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the last-position test because, with a single row, position 0 is also the
        // last one.
        if (position == 0 && showingNoData)
            return TYPE_NO_DATA;
        if (isLastPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_TOPIC;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof FooterViewHolder) {
            // Keeps the most recently bound footer and reapplies the current hasMore, so a
            // recycled footer shows the right state.
            footerHolder = (FooterViewHolder) holder;
            setHasMore(hasMore);
        } else if (holder instanceof TopicViewHolder) {
            final TopicViewHolder topicHolder = (TopicViewHolder) holder;
            // Index i maps straight into topics because topic rows fill positions 0 to size-1 and
            // the footer comes after them.
            final AttentionTopic.BodyBean.UserLableListBean bean = topics.get(i);
            final int position = i;
            topicHolder.mPtvTopicName.setText(bean.tag_name);
            if ("0".equals(pageType)) {
                topicHolder.mIvAttention.setVisibility(View.VISIBLE);
                // The drawable id is also stored as the icon's tag. A concernState other than "0"
                // or "1" leaves both icon and tag as they were.
                if ("0".equals(bean.concernState)) {//未关注
                    topicHolder.mIvAttention.setImageResource(R.drawable.attention2);
                    topicHolder.mIvAttention.setTag(Integer.valueOf(R.drawable.attention2));
                } else if ("1".equals(bean.concernState)) {//已关注
                    topicHolder.mIvAttention.setImageResource(R.drawable.followed2);
                    topicHolder.mIvAttention.setTag(Integer.valueOf(R.drawable.followed2));
                }
                topicHolder.mIvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//关注
                        AppActionUtils.toggleConcern(activity, "2", "1", bean.tag_id
                                , topicHolder.mIvAttention, true, false, position, "TA的话题");
                    }
                });

            } else if ("1".equals(pageType)) {//为我的话题界面
                topicHolder.mIvAttention.setVisibility(View.GONE);
            }

            topicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SearchResultActivity.class);
                    intent.putExtra("search_tag", bean.tag_name);
                    intent.putExtra("search_tag_id", bean.tag_id);
                    intent.putExtra("search_type", "2");//2表示根据话题标签搜索
                    // Only the other user's page passes the source label and row position to the
                    // search screen.
                    if ("0".equals(pageType)) {//来自"TA的话题"页面
                        intent.putExtra("from", "TA的话题");
                        intent.putExtra("itemPosition", position);
                    }
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof NoDataViewHolder) {
            noDataHolder = (NoDataViewHolder) holder;
            // Every bind of the no-data row starts a new hot-tag request.
            loadHotTags();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // A type other than the three constants falls through every branch, and null is returned.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (type == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(view);
        } else if (type == TYPE_TOPIC) {
            view = inflater.inflate(R.layout.item_attention_topic, parent, false);
            holder = new TopicViewHolder(view);
        } else if (type == TYPE_NO_DATA) {
            view = inflater.inflate(R.layout.item_my_topic_no_data, parent, false);
            holder = new NoDataViewHolder(view);
        }
        return holder;

    }

    /**
     * 设置是否有更多数据
     */
    public void setHasMore(boolean hasMore) {
        // Saved even when no footer is bound yet, so onBindViewHolder applies it later.
        this.hasMore = hasMore;
        if (footerHolder != null && footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the footer keeps its height.
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 更改当前页中关注数据
     */
    public void updateCurrentPageConcern(boolean concernState, int position, String concernId) {
        // Throws IndexOutOfBoundsException when position is outside the list.
        AttentionTopic.BodyBean.UserLableListBean item = topics.get(position);
        // Changes the item only when the tag at that position still has the given id. A mismatch
        // or a null id leaves it untouched.
        if (concernId != null && concernId.equals(item.tag_id)) {
            // true maps to "1" and false to "0", the two values onBindViewHolder reads.
            if (concernState)
                item.concernState = "1";
            else
                item.concernState = "0";
            // Only the model changes here and no notify is sent, so the row's icon is redrawn only
            // on its next bind.
            LogUtils.logLong("收到更改当前页" + pageType + "话题数据position:"
                    + position + "===concernstate:" + item.concernState);
        }
    }

    /**
     * 更改上一页关注数据并刷新该项
     */
    public void updatePreviousPageConcern(boolean concernState, int position, String concernId) {
        AttentionTopic.BodyBean.UserLableListBean item = topics.get(position);
        if (concernId != null && concernId.equals(item.tag_id)) {
            if (concernState)
                item.concernState = "1";
            else
                item.concernState = "0";
            // Unlike the current-page variant, this rebinds the row so its icon shows the new
            // state.
            notifyItemChanged(position);
            LogUtils.logLong("收到更改上一页" + pageType + "话题数据position:"
                    + position + "===concernstate:" + item.concernState);
        }
    }

    /**
     * Each holder binds its annotated fields with ButterKnife in its constructor, so the row
     * layout must contain those ids.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_topic_name)
        PFLightTextView mPtvTopicName;
        @BindView(R.id.iv_attention)
        ImageView mIvAttention;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tfl_topic_container)
        TagFlowLayout mTflTopicContainer;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 隐藏加载图标
     */
    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            // GONE collapses the footer entirely, unlike setHasMore(false), which keeps its space.
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * 设置新数据
     */
    public void setTopics(List<AttentionTopic.BodyBean.UserLableListBean> topics) {
        // A non-null list replaces the reference and resets showingNoData, which getItemCount
        // recalculates anyway.
        if (topics != null) {
            showingNoData = false;
            this.topics = topics;
        } else {
            // A null argument empties the existing list in place. On page "1" this turns the view
            // into the no-data row.
            this.topics.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 增加更多话题数据
     */
    public void addTopics(List<AttentionTopic.BodyBean.UserLableListBean> moreTopics) {
        int oldSize = this.topics.size();
        this.topics.addAll(moreTopics);
        // New rows go straight after the old topics and push the footer down. With 10 topics and 5
        // added, positions 10 to 14 are inserted and the footer moves from 10 to 15.
        notifyItemRangeInserted(oldSize, moreTopics.size());

    }


}
