/*
 * Feeds a RecyclerView with a supplier list that can start with an optional ad row and always ends
 * with a loading footer while the list is not empty. Positions map as ad (0, if present), then one
 * row per supplier, then the footer, and getItemCount, getItemViewType and onBindViewHolder all
 * rely on that layout. The host activity is held weakly and is used to open the detail page or ad
 * targets on click. The last bound footer holder is kept so the loading-control methods can change
 * its visibility after binding.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.AdsInList;
import com.zendeza.zhuyitai.bean.SupplierPlatformList;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SupplierListRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Weak, so the adapter does not keep the activity alive; click handlers read it only when a
     * click happens.
     */
    private WeakReference<Activity> activityRef;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_AD = 3;
    /**
     * The list passed in is used directly, and setData with null clears this same list.
     */
    private List<SupplierPlatformList.BodyEntity.RowsEntity> supplierList;
    /**
     * Set only when the footer is bound; until then the loading methods below do nothing.
     */
    private FooterViewHolder footerHolder;
    private LayoutInflater inflater;
    /**
     * Remembered so a footer bound later still shows the last requested loading state.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Counts as an ad only when it also has an ad_id, see hasAd.
     */
    private AdsInList.BodyEntity adEntity;

    public SupplierListRecyclerAdapter2(Activity activity, List<SupplierPlatformList.BodyEntity.RowsEntity> list) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        supplierList = list;
    }

    /**
     * Only position 0 can be the ad, and only while an ad is set.
     */
    private boolean isAdPosition(int position) {
        return position == 0 && hasAd();
    }

    /**
     * The footer is always last, for example position 4 when there are 3 rows plus an ad.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    private boolean hasAd() {
        return adEntity != null && adEntity.ad_id != null;
    }

    /**
     * Takes the first ad with an ad_id and ignores any later call once one is set.
     */
    public void setAd(AdsInList.BodyEntity adEntity, RecyclerView recyclerView) {
        if (!hasAd()) {
            this.adEntity = adEntity;
            if (hasAd()) {
                // The ad row is inserted at 0, the rest is marked changed because every row shifts
                // down by one, and the list scrolls to the top so the ad can be seen.
                notifyItemInserted(0);
                notifyItemRangeChanged(0, this.getItemCount());
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Either replaces the list reference or, for null, empties the current list, and then redraws
     * everything.
     */
    public void setData(List<SupplierPlatformList.BodyEntity.RowsEntity> data) {
        if (data != null) {
            supplierList = data;
        } else {
            supplierList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends rows before the footer and notifies only the new range.
     */
    public void appendData(List<SupplierPlatformList.BodyEntity.RowsEntity> data) {
        int headNum = hasAd() ? 1 : 0;
        // The old footer position, where the new rows go; for example with an ad and 10 rows it is
        // 11, and after adding 5 rows the footer moves to 16.
        int start = supplierList.size() + headNum;
        int oldCount = getItemCount();
        supplierList.addAll(data);
        // An empty list had no footer or ad rows, so the whole new count, footer and ad included,
        // is reported as inserted.
        if (oldCount == 0) {
            notifyItemRangeInserted(0, getItemCount());
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Stores the flag for later footer binds and applies it to the current footer if there is one.
     */
    public void setShowLoading(boolean show) {
        loadMoreEnabled = show;
        if (footerHolder != null && footerHolder.loading != null) {
            if (show) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the footer's height, unlike hideLoading, which uses GONE.
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing at all, not even the ad or the footer.
        if (supplierList == null || supplierList.size() <= 0) {
            return 0;
        } else {
            int adSize = hasAd() ? 1 : 0;
            // Rows plus the footer plus the ad, for example 3 rows with an ad give 5.
            return supplierList.size() + 1 + adSize;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, but with at least one row the count is 2 or more, so the
        // footer and the ad never share a position.
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else if (isAdPosition(position)) {
            return TYPE_AD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeps the most recently bound footer holder so later loading calls reach it.
            footerHolder = (FooterViewHolder) holder;
            setShowLoading(loadMoreEnabled);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // An ad with no images gets an empty row, hidden below.
            if (hasAd() && adEntity.img_list != null && adEntity.img_list.size() > 0) {
                ImageLoader.loadImage(adHolder.imageAd, adEntity.img_list.get(0).file_path);
                // The ad values are copied into finals at bind time so the click listener uses
                // them even if adEntity changes.
                final String adId = adEntity.ad_id;
                final String jumpUrl = this.adEntity.ad_jump_url;
                final String linkLocation = this.adEntity.link_location;
                final String belongPd = this.adEntity.belong_pd;
                final String productId = this.adEntity.product_id;
                final String productType = this.adEntity.product_type;

                adHolder.imageAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visit is recorded before either target opens.
                        AppActionUtils.recordAdVisit(adId);
                        // A non-empty jump URL wins; otherwise the link location and product
                        // fields choose the target.
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            AppActionUtils.openH5Page(activityRef.get(), jumpUrl);
                        } else {
                            AppActionUtils.openAdTarget(activityRef.get(), linkLocation, belongPd, productType, productId);
                        }
                    }
                });
            } else {
                adHolder.itemView.setVisibility(View.GONE);
            }
        } else {
            // the ad header takes the first row, so shift back into the data list
            int position2 = position;
            if (hasAd()) {
                // For example, with an ad, position 1 reads supplier 0.
                position2 = position - 1;
            }

            final SupplierPlatformList.BodyEntity.RowsEntity entity = supplierList.get(position2);
            if (holder instanceof SupplierViewHolder) {
                SupplierViewHolder supplierViewHolder = (SupplierViewHolder) holder;
                ImageLoader.loadImage(supplierViewHolder.imageLogo, entity.logo_file_path);
                supplierViewHolder.textName.setText(entity.company_name);

                supplierViewHolder.textClassify.setText(entity.industry_names);
                // Blank or whitespace-only industry names hide the line so no empty gap shows.
                if (entity.industry_names == null || "".equals(entity.industry_names.trim())) {
                    supplierViewHolder.textClassify.setVisibility(View.GONE);
                } else {
                    supplierViewHolder.textClassify.setVisibility(View.VISIBLE);
                }
                supplierViewHolder.textScope.setText(entity.product_category);
                // The server flags are strings, and only exactly "1" counts as set.
                if ("1".equals(entity.is_vip)) {
                    supplierViewHolder.imageVip.setVisibility(View.VISIBLE);
                } else {
                    supplierViewHolder.imageVip.setVisibility(View.GONE);
                }

                // The flag container shows only if at least one of the three flags is "1", and
                // then each badge is shown or hidden on its own.
                if ("1".equals(entity.is_zytlx) || "1".equals(entity.is_chcc_exhibitor) || "1".equals(entity.is_top10)) {
                    supplierViewHolder.layoutFlag.setVisibility(View.VISIBLE);
                    if ("1".equals(entity.is_zytlx)) {
                        supplierViewHolder.flagGood.setVisibility(View.VISIBLE);
                    } else {
                        supplierViewHolder.flagGood.setVisibility(View.GONE);
                    }

                    if ("1".equals(entity.is_chcc_exhibitor)) {
                        supplierViewHolder.flagChcc.setVisibility(View.VISIBLE);
                    } else {
                        supplierViewHolder.flagChcc.setVisibility(View.GONE);
                    }
                    if ("1".equals(entity.is_top10)) {
                        supplierViewHolder.flagTopTen.setVisibility(View.VISIBLE);
                    } else {
                        supplierViewHolder.flagTopTen.setVisibility(View.GONE);
                    }
                } else {
                    supplierViewHolder.layoutFlag.setVisibility(View.GONE);
                }

                // The id is captured at bind time so a recycled row opens the supplier it was last
                // bound to.
                final String supplierId = entity.supplier_id;
                supplierViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen and passes the id under the key "supplier_id".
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
        // Each view type gets its own layout and holder, and the holder binds its views through
        // ButterKnife.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_supplier_platform_list, parent, false);
            return new SupplierViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_image_240px, parent, false);
            return new AdViewHolder(view);
        }

        return null;
    }

    /**
     * GONE removes the footer's space, unlike setShowLoading(false), and it leaves loadMoreEnabled
     * as it was.
     */
    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Turns loading off for later footer binds too, then hides the current footer.
     */
    public void finishLoadMore(RecyclerView recyclerView) {
        loadMoreEnabled = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            // Scrolls up by the footer's height so the now-blank footer area slides out of view.
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * Holds the views of one supplier row, filled in by ButterKnife.bind.
     */
    class SupplierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_logo)
        SimpleDraweeView imageLogo;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_classify)
        PFLightTextView textClassify;
        @BindView(R.id.text_scope)
        PFLightTextView textScope;
        @BindView(R.id.image_vip)
        ImageView imageVip;
        @BindView(R.id.layout_flag)
        LinearLayout layoutFlag;
        @BindView(R.id.flag_good)
        LinearLayout flagGood;
        @BindView(R.id.flag_chcc)
        LinearLayout flagChcc;
        @BindView(R.id.flag_top_ten)
        LinearLayout flagTopTen;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the loading layout that the adapter's loading methods show or hide.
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
     * Holds the image of the single ad row shown at position 0.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_ad)
        SimpleDraweeView imageAd;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
