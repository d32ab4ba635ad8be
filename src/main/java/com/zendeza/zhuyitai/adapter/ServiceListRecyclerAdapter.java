/*
 * Shows a list of wisdom services in a RecyclerView, with a header image above them and a loading
 * footer below. Adapter positions are offset by one: position 0 is the header, the last position
 * is the footer, and each position between maps to wisdoms index position - 1. The footer holder
 * is kept once bound, so setFooterVisible, hideFooterLoading and stopLoadingMore can change its
 * loading view later. Meanwhile showFooter records the wanted state for the next bind. Tapping a
 * service row sends an analytics event and opens ServiceDetailActivity with that service's id.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ServiceList;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.SpanUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ServiceListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SERVICE = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 3;
    private LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the activity reachable; clicks and analytics read
     * it through get().
     */
    private WeakReference<Activity> activityRef;
    private List<ServiceList.BodyEntity.WisdomsEntity> wisdoms;
    private String headerImageUrl;
    /**
     * Last footer holder passed to onBindViewHolder; null until the footer has been bound once.
     */
    private FooterViewHolder footerHolder;
    /**
     * Wanted footer visibility, reapplied on every footer bind so a recycled footer matches the
     * latest request.
     */
    private boolean showFooter = true;

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        SimpleDraweeView mIv;
        @BindView(R.id.ptv_title)
        PFLightTextView mPtvTitle;
        @BindView(R.id.ptv_expert)
        PFLightTextView mPtvExpert;
        @BindView(R.id.ptv_recommand)
        PFLightTextView mPtvRecommand;

        public ServiceViewHolder(View itemView) {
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

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.line)
        View line;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ServiceListRecyclerAdapter(Activity activity, List<ServiceList.BodyEntity.WisdomsEntity> wisdoms, String headerImageUrl) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.wisdoms = wisdoms;
        this.headerImageUrl = headerImageUrl;
    }

    /**
     * With 3 wisdoms the count is 5, so only position 4 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void setData(List<ServiceList.BodyEntity.WisdomsEntity> wisdoms) {
        if (wisdoms != null) {
            this.wisdoms = wisdoms;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adds to the same list object held since the constructor or setData. New rows start at count
     * + 1 because the header takes position 0. For example, 3 existing wisdoms plus 2 new ones
     * insert at positions 4 and 5, and the footer moves to 6.
     */
    public void appendData(List<ServiceList.BodyEntity.WisdomsEntity> list) {
        int count = this.wisdoms.size();
        this.wisdoms.addAll(list);
        this.notifyItemRangeInserted(count + 1, list.size());
    }

    /**
     * The flag is always stored, but the view changes now only if a footer holder exists. Hiding
     * uses INVISIBLE, so the footer keeps its height.
     */
    public void setFooterVisible(boolean show) {
        this.showFooter = show;

        if (footerHolder != null && footerHolder.loading != null) {
            if (show) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, with no header or footer. An empty list still gives 2 rows:
        // header and footer.
        return wisdoms != null ? wisdoms.size() + 2 : 0;    // 多出头部和底部加载两项
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_SERVICE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeping this holder lets later footer calls reach its view. Reapplying showFooter
            // makes a reused footer reflect the current state.
            footerHolder = (FooterViewHolder) holder;
            setFooterVisible(showFooter);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (!TextUtils.isEmpty(headerImageUrl)) {
                ImageLoader.loadImage(headerHolder.image, headerImageUrl);
            }
            // The divider in the shared header layout is always hidden in this list.
            headerHolder.line.setVisibility(View.GONE);
        } else if (holder instanceof ServiceViewHolder) {
            // Subtract one to skip the header row.
            final ServiceList.BodyEntity.WisdomsEntity wisdom = wisdoms.get(position - 1);
            ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
            ImageLoader.loadImage(serviceHolder.mIv, wisdom.wisdom_pic);
            serviceHolder.mPtvTitle.setText(wisdom.wisdom_name);
            String reasonText = "[推荐理由] " + wisdom.wisdom_sketch;
            // Colours characters 0 to 5, the bracketed label, and leaves the following space and
            // the sketch in the default colour.
            serviceHolder.mPtvRecommand.setText(SpanUtils.applyColorSpan(reasonText, 0, 6, DisplayUtils.getColor(R.color.textCyan)));

            // Names are joined with the separator, with none after the last, then the count suffix
            // is added. For example, experts A and B with expert_num 5 give "A、B" followed by the
            // suffix built around 5.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < wisdom.experts.size(); i++) {
                sb.append(wisdom.experts.get(i).expert_name);
                if (i != wisdom.experts.size() - 1) {
                    sb.append("、");
                }
            }
            sb.append("等" + wisdom.expert_num + "位行业大牛提供服务");
            serviceHolder.mPtvExpert.setText(sb.toString());

            // A new listener is set on every bind and captures this row's wisdom, so a recycled
            // row opens the service it currently shows.
            serviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 统计点击服务
                    reportWisdomClick(wisdom.wisdom_id, wisdom.wisdom_name);

                    Intent intent = new Intent(activityRef.get(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", wisdom.wisdom_id);
                    activityRef.get().startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any other view type, but getItemViewType only yields the three handled
        // ones.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_SERVICE) {
            View view = inflater.inflate(R.layout.item_service, parent, false);
            holder = new ServiceViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_image_phone_head, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    /**
     * 统计点击智库服务
     */
    public void reportWisdomClick(String wisdomId, String wisdomName) {
        // Sends the event under its fixed event id, with the id and name as attributes, then
        // writes the name to the local log.
        HashMap<String, String> map = new HashMap<>();
        map.put("WisdomId", wisdomId);
        map.put("WisdomName", wisdomName);
        MobclickAgent.onEvent(activityRef.get(), "049", map);

        LogUtils.logLong("统计 --- " + wisdomName);
    }

    /**
     * 隐藏底部加载
     */
    public void hideFooterLoading() {
        // GONE collapses the footer but leaves showFooter unchanged, so the next footer bind
        // restores visibility from the flag.
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadingMore(RecyclerView rv_invest_list) {
        // 更新标记为false，这样子底部加载动画会隐藏
        showFooter = false;

        // Without a bound footer only the flag changes, and the footer is hidden on its next bind
        // without any scroll.
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            // 滑动距离等于loading的height，刚好把footerview隐藏
            rv_invest_list.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }
}
