/*
 * Shows a report as a header row followed by a tree of numbered nodes flattened into one scrolling
 * list. The constructor flattens the whole tree into nodes, which holds the visible rows in
 * display order; adapter row n maps to nodes index n - 1 because row 0 is the header. A row's type
 * comes from how many dot-separated segments its numName has. Tapping a node with children inserts
 * its direct children after it or removes the deeper rows below it, then rebinds everything;
 * tapping a leaf posts its nodeId and opens the returned page in H5Activity.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ReportDetail;
import com.zendeza.zhuyitai.bean.ReportH5Detail;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.ReportDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ReportDetailActivity activity;
    private final LayoutInflater inflater;
    /**
     * Visible rows in display order; the node objects here are the same ones held in the parents'
     * childNode lists, so an isOpen change made through either is seen by both.
     */
    private List<ReportDetail.BodyBean.NodesBean> nodes = new ArrayList<>();
    private String num;
    private String title;
    /**
     * Only the exact string "yellow" picks the yellow palette; any other value, including null,
     * picks the blue one.
     */
    private String colorScheme;
    /**
     * View type ids; a node whose numName has 2, 3 or 4 segments maps to first, second or third
     * level.
     */
    private final int typeHead = 0;
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    private final int typeThird = 3;


    /**
     * Flattens the given top-level list immediately, so the first bind already shows every
     * expanded row.
     */
    public ReportDetailAdapter(ReportDetailActivity activity, String num, String title, String colorScheme, List<ReportDetail.BodyBean.NodesBean> nodes) {
        this.num = num;
        this.title = title;
        this.colorScheme = colorScheme;
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        addNodes(nodes);
    }

    /**
     * Replaces any listener left on a recycled row, so a tap only ever loads the detail of the
     * node currently bound.
     */
    private void bindItemClick(View item, final String nodeId) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadReportH5Detail(nodeId);

            }
        });
    }

    /**
     * Fetches the detail page address for one node and opens it; a network type of 0 is treated as
     * offline and only shows a toast, with no request sent.
     */
    private void loadReportH5Detail(String nodeId) {
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Posts nodeId with a 5 second connect timeout, tagged with this adapter's toString()
        // value.
        DeviceUtils.buildPostParams().url("http://app.example/app/aprovalProcess/getProcedure.action")
                .addParams("nodeId", nodeId).tag(toString()).build().connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.logLong("报审报建h5详情：" + s);
                // A null parse result or a missing head or body shows the generic network toast; a
                // failed head shows the server's message; success with an empty url does nothing.
                ReportH5Detail reportH5Detail = JsonUtils.fromJson(s, ReportH5Detail.class);
                if (reportH5Detail != null && reportH5Detail.head != null && reportH5Detail.body != null) {
                    if (reportH5Detail.head.success) {
                        if (!TextUtils.isEmpty(reportH5Detail.body.url)) {
                            // The extras pass the page address, a has_share value of "share" and
                            // an h5_from value of "report".
                            Intent intent = new Intent(activity, H5Activity.class);
                            intent.putExtra("h5_url", reportH5Detail.body.url);
                            intent.putExtra("has_share", "share");
                            intent.putExtra("h5_from", "report");
                            activity.startActivity(intent);
                        }
                    } else {
                        ToastUtils.showToast(reportH5Detail.head.msg);
                    }

                } else {
                    ToastUtils.showToast("网络异常，请检查网络连接后重试");
                }

            }
        });
    }


    /**
     * Binds a first- or second-level node row: level decides what takes the scheme colour (title
     * text at level 1, dot at level 2), and the node's children decide whether a tap toggles the
     * row or opens the detail page. position is the node's index in nodes, not the adapter
     * position.
     */
    private void bindNodeItem(PFLightTextView ptvTitle, ImageView oritationIcon, View item, final int level, final ReportDetail.BodyBean.NodesBean node, final int position) {
        ptvTitle.setText(node.nodeName);
        // Yellow arrows are only the starting value; levels 1 and 2 both overwrite them according
        // to the scheme.
        int down_res = R.drawable.arrow_down_yellow;
        int up_res = R.drawable.arrow_up_yellow;
        if (level == 1) {
            if ("yellow".equals(colorScheme)) {
                ptvTitle.setTextColor(ContextCompat.getColor(activity, R.color.pointYellow));
                down_res = R.drawable.arrow_down_yellow;
                up_res = R.drawable.arrow_up_yellow;
            } else {
                ptvTitle.setTextColor(ContextCompat.getColor(activity, R.color.theme_primary));
                down_res = R.drawable.arrow_down_blue;
                up_res = R.drawable.arrow_up_blue;
            }
        }
        if (level == 2) {
            // Looked up by id here rather than through the holder field, since this method
            // receives only the title, icon and row views.
            View viewDot = item.findViewById(R.id.view_dot);
            if ("yellow".equals(colorScheme)) {
                viewDot.setBackgroundResource(R.drawable.shape_yellow_dot);
                down_res = R.drawable.arrow_down_yellow;
                up_res = R.drawable.arrow_up_yellow;
            } else {
                viewDot.setBackgroundResource(R.drawable.oval_1e88e5);
                down_res = R.drawable.arrow_down_blue;
                up_res = R.drawable.arrow_up_blue;
            }
        }

        List<ReportDetail.BodyBean.NodesBean> nodesBeanList = node.childNode;

        // Leaf node: the arrow is hidden and a tap loads its detail page.
        if (nodesBeanList == null || nodesBeanList.isEmpty()) {
            oritationIcon.setVisibility(View.GONE);
            bindItemClick(item, node.nodeId);
        } else {
            if (node.isOpen) {
                oritationIcon.setImageResource(up_res);
            } else {
                oritationIcon.setImageResource(down_res);
            }
            // Set visible again because a recycled holder may have hidden the icon while showing a
            // leaf.
            oritationIcon.setVisibility(View.VISIBLE);
            // The captured position stays valid because every toggle calls notifyDataSetChanged,
            // which rebinds all rows with their new indices.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapse removes the rows after this node up to the next row whose segment
                    // count is level + 1 or less, at this node's depth or shallower. For example,
                    // for "1.2" the scan stops at a row such as "1.3" or "2.".
                    if (node.isOpen) {
                        nodes.get(position).isOpen = false;
                        int count = 0;
                        List<ReportDetail.BodyBean.NodesBean> temnodes = new ArrayList<>();
                        for (int i = position + 1; i < nodes.size(); i++) {
                            if (nodes.get(i).numName.split("\\.").length <= (level + 1)) {  //跳过循环
                                break;
                            } else {
                                if (nodes.get(i).numName.split("\\.").length != (level + 1)) {
                                    count++;
                                    temnodes.add(nodes.get(i));
                                }

                                LogUtils.logLong("count:" + count);
                            }
                        }
                        // Removed descendants keep their own isOpen flags; only this node is
                        // marked closed.
                        nodes.removeAll(temnodes);
                        notifyDataSetChanged();
                    } else {
                        nodes.get(position).isOpen = true;
                        // Second-level children are reset to closed because only direct children
                        // are inserted below; a child still flagged open would show an up arrow
                        // while its own children are not in the list.
                        if (level == 1) {
                            for (int i = 0; i < node.childNode.size(); i++) {
                                node.childNode.get(i).isOpen = false;        //确保二级标题下的所有三级标题都处于关闭状态
                            }
                        }
                        // Inserts only the direct children, immediately after the node, so each
                        // subtree stays contiguous for the collapse scan.
                        nodes.addAll(position + 1, node.childNode);
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    /**
     * Walks depth-first, parent before children, so each subtree directly follows its parent as
     * the collapse scan expects. Every node whose numName does not have exactly 4 segments is
     * marked open; 4-segment nodes keep their existing flag. A null or empty childNode ends the
     * recursion; the list and each numName must be non-null.
     */
    private void addNodes(List<ReportDetail.BodyBean.NodesBean> nodesBeen) {
        for (int index = 0; index < nodesBeen.size(); index++) {
            ReportDetail.BodyBean.NodesBean node = nodesBeen.get(index);
            if(node.numName.split("\\.").length != 4){   //不是第三级才会默认展开
                node.isOpen = true;
            }
            nodes.add(node);
            List<ReportDetail.BodyBean.NodesBean> childNode = node.childNode;
            if(childNode!=null&&!childNode .isEmpty()){
                addNodes(node.childNode);        //递归展开赋值
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the header; later rows are typed by segment count, so "1.2" gives
        // typeFirst and "1.2.3" gives typeSecond, while any other count yields -1.
        if (position == 0) {
            return typeHead;
        } else {
            String array[] = nodes.get(position - 1).numName.split("\\.");
            if (array.length == 2) {
                return typeFirst;
            } else if (array.length == 3) {
                return typeSecond;
            } else if (array.length == 4) {
                return typeThird;
            } else {
                return -1;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return nodes.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are matched with instanceof; every non-header row reads its node at position -
        // 1.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.ptvNum.setText(num);
            headViewHolder.ptvTitle.setText(title);
            if ("yellow".equals(colorScheme)) {
                headViewHolder.ptvNum.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgOrange));
                headViewHolder.ptvTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.pointYellow));
            } else {
                headViewHolder.ptvNum.setBackgroundColor(ContextCompat.getColor(activity, R.color._0F8EF3));
                headViewHolder.ptvTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.theme_primary));
            }
        } else {
            final ReportDetail.BodyBean.NodesBean node = nodes.get(position - 1);
            // Third-level rows have no arrow and are always treated as leaves, whatever their
            // childNode holds.
            if (holder instanceof ThirdViewHolder) {
                ThirdViewHolder threeViewHolder = (ThirdViewHolder) holder;
                threeViewHolder.ptvTitle.setText(node.nodeName);
                bindItemClick(threeViewHolder.itemView, node.nodeId);


            }
            if (holder instanceof FirstViewHolder) {
                final FirstViewHolder oneViewHolder = (FirstViewHolder) holder;
                // Passes position - 1 so the toggle listener can index nodes directly.
                bindNodeItem(oneViewHolder.ptvTitle, oneViewHolder.oritationIcon, oneViewHolder.itemView, 1, node, position - 1);
            }
            if (holder instanceof SecondViewHolder) {
                final SecondViewHolder secondViewHolder = (SecondViewHolder) holder;
                bindNodeItem(secondViewHolder.ptvTitle, secondViewHolder.oritationIcon, secondViewHolder.itemView, 2, node, position - 1);

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated against the parent without attaching it, so RecyclerView can attach
        // it, then run through AutoLayout's size adaptation.
        if (viewType == typeHead) {
            View view = inflater.inflate(R.layout.item_reportdetail_head, parent, false);
            AutoUtils.auto(view);
            return new HeadViewHolder(view);
        } else if (viewType == typeFirst) {
            View view = inflater.inflate(R.layout.item_reportdetail_first_level, parent, false);
            AutoUtils.auto(view);
            return new FirstViewHolder(view);
        } else if (viewType == typeSecond) {
            View view = inflater.inflate(R.layout.item_reportdetail_second_level, parent, false);
            AutoUtils.auto(view);
            return new SecondViewHolder(view);
        } else if (viewType == typeThird) {
            View view = inflater.inflate(R.layout.item_reportdetail_third_level, parent, false);
            AutoUtils.auto(view);
            return new ThirdViewHolder(view);
        } else {
            return null;
        }

    }

    /**
     * Header holder; ButterKnife.bind fills its annotated fields through the matching _ViewBinding
     * class.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_num)
        PFLightTextView ptvNum;
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for first-level rows: title plus the expand or collapse arrow.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;
        @BindView(R.id.oritation_icon)
        ImageView oritationIcon;

        public FirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Second-level holder also carries the dot whose background follows the colour scheme.
     */
    class SecondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;
        @BindView(R.id.oritation_icon)
        ImageView oritationIcon;
        @BindView(R.id.view_dot)
        View viewDot;

        public SecondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Third-level holder has only a title, because these rows never toggle.
     */
    class ThirdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;

        public ThirdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
