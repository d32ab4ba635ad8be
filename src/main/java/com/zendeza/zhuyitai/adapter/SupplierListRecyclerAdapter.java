/*
 * Lists suppliers as cards in a RecyclerView under a StaggeredGridLayoutManager, with a loading
 * footer as the last row even when there are no rows. getItemCount and isFooterPosition fix the
 * footer at position rows.size(), or at 0 for an empty or null list. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then pick, inflate and fill a card or footer holder.
 * setRows and addRows replace or grow the rows list. setLoadingVisible, hideLoading and
 * hideLoadingAndScroll change the footer's loading view through the stored footerHolder and the
 * loadingVisible flag, which each footer bind reapplies. Tapping a card opens the supplier detail
 * screen for its supplier_id.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierPlatformList;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class SupplierListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the activity reachable by itself; each click reads
     * it with get() at the moment of the tap.
     */
    private WeakReference<Activity> activityRef;
    private List<SupplierPlatformList.BodyEntity.RowsEntity> rows;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Set each time the footer is bound. The loading setters act through it and change no view
     * while no footer has been bound yet.
     */
    private FooterViewHolder footerHolder;
    /**
     * Remembered footer state, reapplied in onBindViewHolder so a rebound footer keeps the last
     * requested visibility.
     */
    private boolean loadingVisible = true;
    public SupplierListRecyclerAdapter(Activity activity, List<SupplierPlatformList.BodyEntity.RowsEntity> rows) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.rows = rows;
    }

    /**
     * Relies on getItemCount, so the last position is the footer whether or not there are rows.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Chooses the screen to open when itemView is tapped, from type, infoId and h5Url, all
     * captured as finals when the listener is set.
     */
    private void bindItemClick(View itemView, final String type, final String infoId, final String h5Url) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both a type and an infoId the tap falls back to the H5 page, and does
                // nothing if the url is empty too. For example, type "6" with infoId "42" opens
                // InfoImagesActivity, while an empty type with a url opens H5Activity.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(infoId)) {
                    if (!TextUtils.isEmpty(h5Url)) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", h5Url);
                        intent.putExtra("toolbar_title", "");
                        intent.putExtra("has_share", "share");
                        activityRef.get().startActivity(intent);
                    }
                } else {
                    if ("5".equals(type)) {
                        Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    } else if ("6".equals(type)) {
                        Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    } else if ("7".equals(type)) {
                        Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    } else if ("8".equals(type)) {
                        Intent intent = new Intent(activityRef.get(), StandardDetailActivity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    }else if ("1".equals(type)) {
                        Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    }else {
                        Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                        intent.putExtra("infoId", infoId);
                        activityRef.get().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * A non-null list is adopted by reference, while null clears the current list in place. Either
     * way every row, footer included, is rebound.
     */
    public void setRows(List<SupplierPlatformList.BodyEntity.RowsEntity> newRows) {
        if (newRows != null) {
            this.rows = newRows;
        } else {
            this.rows.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * New rows start at the old size, which was the footer's position, so the footer moves down by
     * newRows.size(). For example, 10 rows plus 4 new notifies positions 10 to 13, and the footer
     * moves from 10 to 14.
     */
    public void addRows(List<SupplierPlatformList.BodyEntity.RowsEntity> newRows) {
        int startRow = rows.size();
        this.rows.addAll(newRows);
        notifyItemRangeInserted(startRow, newRows.size());
    }

    public void setLoadingVisible(boolean visible) {
        // Stored first so a footer bound later picks up the value even when no footer holder
        // exists yet.
        this.loadingVisible = visible;
        if (footerHolder != null && footerHolder.loading != null) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the loading view but keeps its height in the footer.
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer row always exists, so an empty or null list still reports 1, and 3 rows give
        // 4.
        return (rows != null && rows.size() > 0) ? rows.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebinding the footer stores its holder and reapplies loadingVisible to the new view.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
        } else {
            // Non-footer positions index rows directly, since cards fill positions 0 to
            // rows.size()-1.
            SupplierPlatformList.BodyEntity.RowsEntity item = rows.get(position);
            if (holder instanceof SupplierViewHolder) {
                SupplierViewHolder supplierHolder = (SupplierViewHolder) holder;
                ImageLoader.loadImage(supplierHolder.imageLogo, item.logo_file_path);
                supplierHolder.textName.setText(item.company_name);
                // Flags are compared against the string "1". The VR check comes first, and the
                // video icon is set only in its else branch.
                if ("1".equals(item.is_have_vr)) {
                    supplierHolder.imageVr.setVisibility(View.VISIBLE);
                } else {
                    supplierHolder.imageVr.setVisibility(View.GONE);
                    if ("1".equals(item.is_have_video)) {
                        supplierHolder.imageVideo.setVisibility(View.VISIBLE);
                    } else {
                        supplierHolder.imageVideo.setVisibility(View.GONE);
                    }
                }
                // Tags come from industry_names split on the "、" separator, so "A、B、C" gives three
                // tags. The tag layout is capped at two lines and hidden when the string is null
                // or blank.
                if(item.industry_names!=null&&!"".equals(item.industry_names.trim())) {
                    String[]itemArray = item.industry_names.split("、");
                    supplierHolder.layoutTags.setMaxLines(2);
                    supplierHolder.layoutTags.setAdapter(new TagAdapter<String>(itemArray) {
                        @Override
                        public View getView(FlowLayout parent, int transfer, String o) {
                            // Each tag is inflated from its own layout, and its text view is
                            // filled with the tag string.
                            LinearLayout layout_tag = (LinearLayout) inflater.inflate(R.layout.item_text_professor_tag_2, parent, false);
                            ((TextView) layout_tag.findViewById(R.id.text_pro_tag)).setText(o);
                            return layout_tag;
                        }
                    });
                    supplierHolder.layoutTags.setVisibility(View.VISIBLE);
                }else{
                    supplierHolder.layoutTags.setVisibility(View.GONE);
                }
                // The top badge row shows when is_vip or is_zytlx is "1", and each badge inside is
                // then shown or hidden by its own flag. With neither flag set, only the container
                // is hidden.
                if ("1".equals(item.is_vip) || "1".equals(item.is_zytlx)) {
                    supplierHolder.layoutTopFlag.setVisibility(View.VISIBLE);
                    if ("1".equals(item.is_vip)) {
                        supplierHolder.imageVip.setVisibility(View.VISIBLE);
                    } else {
                        supplierHolder.imageVip.setVisibility(View.GONE);
                    }
                    if ("1".equals(item.is_zytlx)) {
                        supplierHolder.imageGoodSelection.setVisibility(View.VISIBLE);
                    } else {
                        supplierHolder.imageGoodSelection.setVisibility(View.GONE);
                    }
                } else {
                    supplierHolder.layoutTopFlag.setVisibility(View.GONE);
                }


                // Same two-level pattern for is_chcc_exhibitor and is_top10: the container is
                // visible when either is "1".
                if("1".equals(item.is_chcc_exhibitor)||"1".equals(item.is_top10)){
                    supplierHolder.layoutFlag.setVisibility(View.VISIBLE);
                    if("1".equals(item.is_chcc_exhibitor)){
                        supplierHolder.flagChcc.setVisibility(View.VISIBLE);
                    }else{
                        supplierHolder.flagChcc.setVisibility(View.GONE);
                    }
                    if("1".equals(item.is_top10)){
                        supplierHolder.flagTopTen.setVisibility(View.VISIBLE);
                    }else{
                        supplierHolder.flagTopTen.setVisibility(View.GONE);
                    }
                }else{
                    supplierHolder.layoutFlag.setVisibility(View.GONE);
                }


                // Captured as a final local so each listener holds the id from the bind that set
                // it.
                final String supplierId = item.supplier_id;
                supplierHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), SupplierDetailActivity.class);
                        intent.putExtra("supplier_id", supplierId);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_supplier_list_card, parent, false);
            return new SupplierViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 解决底部loading不能占满宽度的问题
        if (isFooterPosition(holder.getLayoutPosition())) {
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; setFullSpan
            // then stretches the footer across all spans.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    /**
     * Collapses the loading view and clears loadingVisible, so the next bind of the footer keeps
     * it hidden.
     */
    public void hideLoading() {
        loadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            // GONE collapses the footer's space, unlike the INVISIBLE used by setLoadingVisible
            // and hideLoadingAndScroll.
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Like hideLoading but uses INVISIBLE, so the footer keeps its height and the list can scroll
     * it away. With no bound footer, only the flag changes.
     */
    public void hideLoadingAndScroll(RecyclerView listView) {
        loadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);

            // 滚动listView的距离使footerHolder刚好不显示出来
            listView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    static class SupplierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_vip)
        ImageView imageVip;
        @BindView(R.id.image_good_selection)
        ImageView imageGoodSelection;
        @BindView(R.id.layout_top_flag)
        LinearLayout layoutTopFlag;
        @BindView(R.id.image_logo)
        SimpleDraweeView imageLogo;
        @BindView(R.id.image_vr)
        ImageView imageVr;
        @BindView(R.id.image_video)
        ImageView imageVideo;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.layout_tags)
        TagFlowLayout layoutTags;
        @BindView(R.id.flag_chcc)
        ImageView flagChcc;
        @BindView(R.id.flag_top_ten)
        ImageView flagTopTen;
        @BindView(R.id.layout_flag)
        LinearLayout layoutFlag;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its loading field is the view that setLoadingVisible, hideLoading and hideLoadingAndScroll
     * change.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
