/*
 * Shows a PDF as a RecyclerView list: a header row with the document's title, size and summary,
 * one row per page image URL, and a footer card with company details and up to four linked
 * articles. getItemCount and getItemViewType split positions by the size of pdfUrl,
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder picks its branch by
 * holder class. All rows read from one shared body, which setBody replaces before redrawing the
 * whole list. The activity is held weakly and is used to size images, build link listeners and
 * start the image viewer.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.H5Pdf;
import com.zendeza.zhuyitai.common.H5LinkClickListener;
import com.zendeza.zhuyitai.util.CacheUtil;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;

public class H5PdfRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_FOOT = 3;

    private H5Pdf.BodyBean body;

    private LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> activityRef;

    public H5PdfRecyclerAdapter(Activity activity, H5Pdf.BodyBean bean) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<Activity>(activity);
        body = bean;
    }

    @Override
    public int getItemCount() {
        // Two extra rows wrap the images: with three URLs the count is 5, and a null body or URL
        // list gives an empty list.
        return (body == null || body.pdfUrl == null) ? 0 : body.pdfUrl.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // This is only called when the count is positive, so body and pdfUrl are non-null here.
        // With three URLs, position 0 is the header, 4 (size + 1) is the footer, and 1 to 3 are
        // images.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == body.pdfUrl.size() + 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;


            topViewHolder.textName.setText(body.title);
            // file_size must hold a numeric string, since parseDouble throws on null or other
            // text.
            topViewHolder.textSize.setText("PDF文件  " + CacheUtil.formatFileSize(Double.parseDouble(body.file_size)));
            topViewHolder.textDescribe.setText(body.summary);


        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            footViewHolder.companyName.setText(body.company_name);
            footViewHolder.textSpot.setText(body.address);
            footViewHolder.textPhone.setText(body.phone);

            // All four links are hidden first because a recycled holder may still show links from
            // an earlier bind.
            footViewHolder.title1.setVisibility(View.GONE);
            footViewHolder.title2.setVisibility(View.GONE);
            footViewHolder.title3.setVisibility(View.GONE);
            footViewHolder.title4.setVisibility(View.GONE);
            // Each link is filled only after the one before it, so the chain stops at the first
            // missing or null entry; with entries [a, null, c] only title1 shows. tjList itself
            // must not be null.
            if (!body.tjList.isEmpty() && body.tjList.get(0) != null) {
                final H5Pdf.BodyBean.TjListBean bean1 = body.tjList.get(0);
                footViewHolder.title1.setText(bean1.title);
                footViewHolder.title1.setOnClickListener(new H5LinkClickListener(activityRef.get(), bean1.article_type, bean1.article_id, bean1.article_url));
                footViewHolder.title1.setVisibility(View.VISIBLE);

                if (body.tjList.size() > 1 && body.tjList.get(1) != null) {
                    final H5Pdf.BodyBean.TjListBean bean2 = body.tjList.get(1);
                    footViewHolder.title2.setText(bean2.title);
                    footViewHolder.title2.setOnClickListener(new H5LinkClickListener(activityRef.get(), bean2.article_type, bean2.article_id, bean2.article_url));
                    footViewHolder.title2.setVisibility(View.VISIBLE);

                    if (body.tjList.size() > 2 && body.tjList.get(2) != null) {
                        final H5Pdf.BodyBean.TjListBean bean3 = body.tjList.get(2);
                        footViewHolder.title3.setText(bean3.title);
                        footViewHolder.title3.setOnClickListener(new H5LinkClickListener(activityRef.get(), bean3.article_type, bean3.article_id, bean3.article_url));
                        footViewHolder.title3.setVisibility(View.VISIBLE);

                        if (body.tjList.size() > 3 && body.tjList.get(3) != null) {
                            final H5Pdf.BodyBean.TjListBean bean4 = body.tjList.get(3);
                            footViewHolder.title4.setText(bean4.title);
                            footViewHolder.title4.setOnClickListener(new H5LinkClickListener(activityRef.get(), bean4.article_type, bean4.article_id, bean4.article_url));
                            footViewHolder.title4.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Image rows start at position 1, so position 1 maps to pdfUrl index 0.
            final String imageUrl = body.pdfUrl.get(position - 1);
            if (body.width > 0 && body.height > 0) {
                // The image spans the screen width less 40dp and keeps the body's aspect ratio.
                // With a 1080px screen, 40dp as 120px, and an 800 by 1200 body, this gives 960 by
                // 1440 pixels.
                float width = DisplayUtils.getScreenWidth(activityRef.get()) - DisplayUtils.dp2px(activityRef.get(), 40.0F);
                float height = width / body.width * body.height;
                ViewGroup.LayoutParams lp = imageViewHolder.image.getLayoutParams();
                int widthPx = (int) width;
                int heightPx = (int) height;
                // Only the height is set on the layout params; the width comes from the row
                // layout.
                lp.height = heightPx;
                cn.bingoogolapple.photopicker.imageloader.BGAImage.displayImage(activityRef.get(), imageViewHolder.image, imageUrl, 0, 0, widthPx, heightPx, null);
                // Tapping opens ImageActivity with the same URL under the info_large_image extra.
                imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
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

        if (viewType == TYPE_TOP) {
            View view = inflater.inflate(R.layout.item_h5_pdf_top, parent, false);
            return new TopViewHolder(view);

        } else if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.item_h5_pdf_image, parent, false);
            return new ImageViewHolder(view);

        } else if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.item_h5_pdf_company_card, parent, false);
            return new FootViewHolder(view);

        } else {
            // Unknown type codes return null; getItemViewType only yields the three codes above.
            return null;
        }
    }

    /**
     * 刷新数据
     */
    public void setBody(H5Pdf.BodyBean bean) {
        // A null bean is ignored and the current body stays shown.
        if (bean != null) {
            body = bean;
            notifyDataSetChanged();
        }
    }

    /**
     * Header row holder; ButterKnife fills its fields through the matching _ViewBinding class.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_size)
        PFLightTextView textSize;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;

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

    class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.company_name)
        PFLightTextView companyName;
        @BindView(R.id.text_spot)
        PFLightTextView textSpot;
        @BindView(R.id.text_phone)
        PFLightTextView textPhone;
        @BindView(R.id.title_1)
        PFLightTextView title1;
        @BindView(R.id.title_2)
        PFLightTextView title2;
        @BindView(R.id.title_3)
        PFLightTextView title3;
        @BindView(R.id.title_4)
        PFLightTextView title4;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
