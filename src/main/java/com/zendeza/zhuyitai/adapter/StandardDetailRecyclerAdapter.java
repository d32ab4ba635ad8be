/*
 * Lays out a standard's detail. Position 0 shows its name, number and a status badge, and each
 * later position shows one page image from pdfUrl at index position - 1. Unless expanded, the list
 * stops at five rows: the top row plus the first four images. setExpanded and setDetail rebuild
 * the whole list. Each image is sized to the screen width, keeping the detail's width-to-height
 * ratio, and tapping it opens ImageActivity with that image's URL.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.StandardDetail;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;

public class StandardDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 1;
    private static final int TYPE_IMAGE = 2;
    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    private StandardDetail.BodyBean detail;
    /**
     * While false, getItemCount caps the list at five rows.
     */
    private boolean expanded = false;

    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_number)
        PFLightTextView textNumber;
        @BindView(R.id.image_abolish)
        ImageView imageAbolish;
        @BindView(R.id.image_force)
        ImageView imageForce;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        BGAImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public StandardDetailRecyclerAdapter(Activity activity, StandardDetail.BodyBean detail, boolean expanded) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.detail = detail;
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // A null detail or null pdfUrl gives no rows at all, not even the top one. An empty pdfUrl
        // gives only the top row.
        if (detail != null && detail.pdfUrl != null) {
            itemCount = detail.pdfUrl.size() + 1;
            if (!expanded) {
                // For example, 10 images give 11 rows, cut to 5 when collapsed; 2 images give 3
                // rows either way.
                itemCount = itemCount > 5 ? 5 : itemCount;
            }
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.textName.setText(detail.info_title);
            topHolder.textNumber.setText(detail.standard_no);
            // Only an exact match with the status literal shows imageForce; any other value, null
            // included, shows imageAbolish. The other badge is set GONE, so a reused row never
            // shows both.
            if ("现行".equals(detail.carry_out_status)) {
                topHolder.imageForce.setVisibility(View.VISIBLE);
                topHolder.imageAbolish.setVisibility(View.GONE);
            } else {
                topHolder.imageAbolish.setVisibility(View.VISIBLE);
                topHolder.imageForce.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            final String imageUrl = detail.pdfUrl.get(position - 1);
            // The image is loaded and made clickable only when both stored dimensions are
            // positive. Otherwise the row keeps its current height.
            if (detail.width > 0 && detail.height > 0) {
                // 显示图片
                float widthPixels = DisplayUtils.getScreenWidth(activityRef.get());
                // For example, a 1080 px screen and an 800 x 1200 page give a scale of 1.35 and a
                // height of 1620 px. The int cast drops any fraction.
                float scale = widthPixels / detail.width;
                float imageH = scale * detail.height;
                int finalImageH = (int) imageH;
                // The height goes onto the existing layout params before loading, so the row
                // reserves the page's scaled space.
                imageHolder.image.getLayoutParams().height = finalImageH;
                BGAImage.displayImage(activityRef.get(), imageHolder.image, imageUrl, 0, 0, BGAPhotoPickerUtil.getScreenWidth(activityRef.get()), finalImageH, null);
                imageHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), ImageActivity.class);
                        intent.putExtra("info_large_image", imageUrl);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_TOP) {
            View view = inflater.inflate(R.layout.item_standard_detail_top, parent, false);
            holder = new TopViewHolder(view);
        } else if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.item_standard_detail_image, parent, false);
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    /**
     * A null detail is ignored and the current one stays.
     */
    public void setDetail(StandardDetail.BodyBean detail) {
        if (detail != null) {
            this.detail = detail;
            notifyDataSetChanged();
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is an image. getItemCount keeps positions within pdfUrl.size() +
        // 1, so position - 1 is a valid index.
        return position == 0 ? TYPE_TOP : TYPE_IMAGE;
    }
}
