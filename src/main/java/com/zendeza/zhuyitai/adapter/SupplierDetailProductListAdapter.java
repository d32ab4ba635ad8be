/*
 * Shows a supplier's products in a RecyclerView, with one card per BodyBean followed by one footer
 * spacer row. getItemCount adds the footer only when the list is non-empty, getItemViewType treats
 * the last position as the footer, and onCreateViewHolder and onBindViewHolder inflate and fill a
 * holder for each type. The items list is held by reference and grown in place by addItems, which
 * notifies the RecyclerView of the new rows. Tapping a product opens the product detail screen
 * with that product's introduction text.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierDetailProductList;
import com.zendeza.zhuyitai.ui.SupplierDetailProductDetailActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class SupplierDetailProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int viewTypeFoot = 0;
    private int viewTypeProduct = 1;
    private boolean loadingVisible = true;

    private Activity activity;
    private FootSpaceHolder footHolder;
    private final LayoutInflater inflater;
    private List<SupplierDetailProductList.BodyBean> items;

    public SupplierDetailProductListAdapter(Activity activity, List<SupplierDetailProductList.BodyBean> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // With no items the footer is dropped too, so an empty list shows nothing. Otherwise, for
        // example, 3 items give a count of 4: positions 0 to 2 are products and 3 is the footer.
        if (this.items == null || this.items.isEmpty()) {
            return 0;
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return viewTypeFoot;
        } else {
            return viewTypeProduct;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootSpaceHolder) {
            footHolder = (FootSpaceHolder) holder;
        } else if (holder instanceof ProductHolder) {
            ProductHolder productHolder = (ProductHolder) holder;
            // Position maps straight to the item index, since products fill positions 0 to size-1
            // ahead of the footer.
            SupplierDetailProductList.BodyBean item = items.get(position);
            ImageLoader.loadImage(productHolder.imageProduct, item.productImg);
            productHolder.textName.setText(item.productTitle);
            // Copied into a final local so the click listener captures this row's text instead of
            // reading items at click time.
            final String introduction = item.productIntroduction;
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SupplierDetailProductDetailActivity.start(activity, introduction);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeFoot) {
            View view = inflater.inflate(R.layout.foot_space, parent, false);
            return new FootSpaceHolder(view);
        } else if (viewType == viewTypeProduct) {
            View view = inflater.inflate(R.layout.item_supplier_detail_product, parent, false);
            return new ProductHolder(view);
        }
        return null;
    }

    public void addItems(List<SupplierDetailProductList.BodyBean> items) {
        // startRow is the old item count, which was also the footer's position, so the new
        // products are reported as inserted ahead of it.
        int startRow = this.items.size();
        this.items.addAll(items);
        int insertedRows = items.size();
        // Going from empty to non-empty also makes the footer appear, so it is counted as an
        // inserted row. Adding 5 items to an empty list notifies rows 0 to 5, six rows, matching
        // getItemCount going from 0 to 6.
        if (startRow == 0 && insertedRows > 0) {
            insertedRows++;
        }
        notifyItemRangeInserted(startRow, insertedRows);
    }

    class RoomScreenHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_label)
        PFLightTextView mPtvLabel;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        public RoomScreenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FootSpaceHolder extends RecyclerView.ViewHolder {

        public FootSpaceHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class SearchTotalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_num)
        PFLightTextView mPtvNum;

        public SearchTotalHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_product)
        SimpleDraweeView imageProduct;
        @BindView(R.id.text_name)
        PFLightTextView textName;

        public ProductHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
