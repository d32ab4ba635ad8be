/*
 * Fills a RecyclerView with search result procedures followed by one loading footer row. Each
 * row's content depends on reportType: "1" lists department, conditions and workflow, while "2"
 * and "3" show other fields with every literal match of highlightKeyword tinted red. Tapping
 * read-all posts the row's nodeId, parses the reply and opens the returned url in H5Activity. The
 * last bound footer holder is kept in a field so setLoadingVisible, hideFooterLoading and
 * finishLoadMore can change its loading view later, and loadingVisible carries the wanted state to
 * any footer bound afterwards.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ReportH5Detail;
import com.zendeza.zhuyitai.bean.ReportSearchResult;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.ReportSearchResultActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ReportSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types; getItemViewType gives footerType only to the last position and itemType
     * to every other one.
     */
    private final int itemType = 1;
    private final int footerType = 2;

    private ReportSearchResultActivity activity;
    private String highlightKeyword;
    private String reportType;
    private final LayoutInflater layoutInflater;
    private List<ReportSearchResult.BodyBean.ProceduresBean> procedures;
    /**
     * Wanted footer state, applied each time the footer is bound, since the footer may not exist
     * yet when setLoadingVisible is called.
     */
    private boolean loadingVisible = true;
    /**
     * Holds only the most recently bound footer holder and stays null until a footer has been
     * bound.
     */
    private FooterViewHolder footerViewHolder;


    public ReportSearchResultAdapter(ReportSearchResultActivity activity, List<ReportSearchResult.BodyBean.ProceduresBean> procedures, String reportType, String highlightKeyword) {
        this.activity = activity;
        this.reportType = reportType;
        this.highlightKeyword = highlightKeyword;
        this.layoutInflater = activity.getLayoutInflater();
        this.procedures = procedures;

    }

    /**
     * A non-empty list replaces the held one; null or empty clears the held list in place, so
     * getItemCount drops to 0 and the footer goes too.
     */
    public void setProcedures(List<ReportSearchResult.BodyBean.ProceduresBean> procedures) {
        if (procedures != null && procedures.size() > 0) {
            this.procedures = procedures;
        } else {
            this.procedures.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and reports only that range: with 10 rows held and 5 added,
     * positions 10 to 14 are inserted and the footer moves from 10 to 15.
     */
    public void addProcedures(List<ReportSearchResult.BodyBean.ProceduresBean> procedures) {
        int count = this.procedures.size();
        this.procedures.addAll(procedures);
        notifyItemRangeInserted(count, procedures.size());
    }

    /**
     * The flag is stored first so a footer bound later gets the same state; hiding uses INVISIBLE,
     * which keeps the footer's height in the layout.
     */
    public void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            if (visible) {
                footerViewHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only when there is data: 10 procedures give 11 items, while null
        // or empty gives 0, so no footer shows.
        return procedures == null || procedures.isEmpty() ? 0 : (procedures.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 items, position 10 is the footer and positions 0 to 9 are items.
        if (position == (getItemCount() - 1)) {
            return footerType;
        } else {
            return itemType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeping this holder lets later calls reach the loading view, and reapplying
            // loadingVisible restores the state on a recycled footer.
            footerViewHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
            return;
        }
        // Item positions index procedures directly, because the footer comes after all of them.
        final ReportSearchResult.BodyBean.ProceduresBean procedure = procedures.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.ptvTitle.setText(procedure.procedureName);


            // reportType picks which fields are shown; for any other value ptvContent is not set
            // here.
            if ("1".equals(reportType)) {
                StringBuilder sb = new StringBuilder();

                // Empty fields are skipped, and every line except the workflow line ends with a
                // newline.
                if (!TextUtils.isEmpty(procedure.handleDept)) {
                    sb.append("建设单位办理部门：").append(procedure.handleDept).append("\n");
                }
                if (!TextUtils.isEmpty(procedure.handleRequire)) {
                    sb.append("办理条件：").append(procedure.handleRequire).append("\n");
                }
                if (!TextUtils.isEmpty(procedure.workFlow)) {
                    sb.append("工作流程：").append(procedure.workFlow);
                }
                itemViewHolder.ptvContent.setText(sb.toString());
            } else if ("2".equals(reportType)) {
                StringBuilder sb = new StringBuilder();

                if (!TextUtils.isEmpty(procedure.acceptDept)) {
                    sb.append("受理部门：").append(procedure.acceptDept).append("\n");
                }
                if (!TextUtils.isEmpty(procedure.auditTime)) {
                    sb.append("审核时间：").append(procedure.auditTime).append("\n");
                }
                if (!TextUtils.isEmpty(procedure.chargeStandard)) {
                    sb.append("收费标准：").append(procedure.chargeStandard).append("\n");
                }
                if (!TextUtils.isEmpty(procedure.workResult)) {
                    sb.append("工作成果：").append(procedure.workResult);
                }
                SpannableString spannableString = new SpannableString(sb.toString());
                // highlightKeyword is matched literally, so regex characters in it have no regex
                // meaning.
                Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(highlightKeyword)));
                Matcher highLightMatcher = pattern.matcher(spannableString);
                // A null keyword becomes the text "null" in the pattern, but the isEmpty check
                // stops the loop before any match. With keyword "部门" and text starting "受理部门：",
                // the red span covers offsets 2 to 4.
                while (!TextUtils.isEmpty(highlightKeyword) && highLightMatcher.find()) {
                    int start = highLightMatcher.start();
                    int end = highLightMatcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemViewHolder.ptvContent.setText(spannableString);
            } else if ("3".equals(reportType)) {
                // The label and the material are split by a newline, and this whole text is
                // searched for the keyword.
                String text = "申报材料：" + '\n' + procedure.applyMaterial;
                SpannableString spannableString = new SpannableString(text);
                Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(highlightKeyword)));
                Matcher highLightMatcher = pattern.matcher(spannableString);
                while (!TextUtils.isEmpty(highlightKeyword) && highLightMatcher.find()) {
                    int start = highLightMatcher.start();
                    int end = highLightMatcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemViewHolder.ptvContent.setText(spannableString);
            }

            // procedure is captured as final, so each click loads the detail for the row bound
            // here; the listener is replaced on every bind.
            itemViewHolder.ptvReadAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadProcedureDetail(procedure.nodeId);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only item rows get AutoUtils scaling, and any other view type returns null.
        if (viewType == itemType) {
            View view = layoutInflater.inflate(R.layout.item_reportsearch_result, parent, false);
            AutoUtils.auto(view);
            return new ItemViewHolder(view);
        } else if (viewType == footerType) {
            View view = layoutInflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;
        @BindView(R.id.ptv_content)
        PFLightTextView ptvContent;
        @BindView(R.id.ptv_read_all)
        PFLightTextView ptvReadAll;

        public ItemViewHolder(View itemView) {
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
     * 加载流程的h5详情
     */
    private void loadProcedureDetail(String nodeId) {
        // A network type of 0 leads to the unavailable-network toast, and no request is sent.
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
        } else {
            OkHttpUtils
                    .post()
                    .url("http://api.example/app/aprovalProcess/getProcedure.action")
                    .addParams("nodeId", nodeId)
                    .tag(this.toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong("报审报建h5详情：" + response);
                            ReportH5Detail reportH5Detail = JsonUtils.fromJson(response, ReportH5Detail.class);
                            // A failed parse or a missing head or body shows a network error, a
                            // head without success shows the server's msg, and success with an
                            // empty url does nothing.
                            if (reportH5Detail == null || reportH5Detail.head == null || reportH5Detail.body == null) {
                                ToastUtils.showToast("网络异常，请检查网络连接后重试");
                            } else if (!reportH5Detail.head.success) {
                                ToastUtils.showToast(reportH5Detail.head.msg);
                            } else if (!TextUtils.isEmpty(reportH5Detail.body.url)) {
                                // Opens the returned url in H5Activity, with share and source
                                // extras alongside it.
                                Intent intent = new Intent(activity, H5Activity.class);
                                intent.putExtra("h5_url", reportH5Detail.body.url);
                                intent.putExtra("has_share", "share");
                                intent.putExtra("h5_from", "report");
                                activity.startActivity(intent);
                            }
                        }

                    });
        }
    }

    /**
     * GONE removes the footer's space, unlike setLoadingVisible(false); loadingVisible is left as
     * is, so a rebind shows the loader again if the flag was true.
     */
    public void hideFooterLoading() {
        if (null != footerViewHolder && null != footerViewHolder.loading) {
            footerViewHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the flag, hides the loader while keeping its space, and scrolls up by its height so
     * the blank footer leaves view; with no bound footer, only the flag changes.
     */
    public void finishLoadMore(RecyclerView recyclerView) {
        loadingVisible = false;
        if (null != footerViewHolder && null != footerViewHolder.loading) {
            footerViewHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerViewHolder.loading.getHeight());
        }
    }

}
