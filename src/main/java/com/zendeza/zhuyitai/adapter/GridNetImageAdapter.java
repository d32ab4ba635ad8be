/*
 * Shows up to nine image URLs in a RecyclerView grid and, when a list of large images is supplied,
 * opens ImageActivity at the tapped index. The item count is capped at nine even if more URLs are
 * held. spanCount picks the view type, and onCreateViewHolder uses that type to decide whether to
 * widen the cell. appendImages and removeImage change the stored imageUrls list in place, which is
 * the same list object the caller passed in.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.eventbus.InfoDetailImageEvent;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ImageActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class GridNetImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int VIEW_TYPE_WIDE = 1;
	private static final int VIEW_TYPE_NORMAL = 2;
	private final LayoutInflater inflater;
	/**
	 * Default ratio given to setAspectRatio when the four-argument constructor is used; the
	 * five-argument constructor overrides it.
	 */
	private float aspectRatio = 1.33f;
	private Activity activity;
	private ArrayList<String> imageUrls;
	private ArrayList<String> largeImageUrls;
	private int spanCount;

	public GridNetImageAdapter(Activity activity, ArrayList<String> imageUrls,
							   ArrayList<String> largeImageUrls, int spanCount) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.largeImageUrls = largeImageUrls;
		this.spanCount = spanCount;
		inflater = LayoutInflater.from(activity);
	}

	public GridNetImageAdapter(Activity activity, ArrayList<String> imageUrls,
							   ArrayList<String> largeImageUrls, int spanCount, float aspectRatio) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.largeImageUrls = largeImageUrls;
		this.spanCount = spanCount;
		inflater = LayoutInflater.from(activity);
		this.aspectRatio = aspectRatio;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		if (imageUrls != null) {
			this.imageUrls = imageUrls;
		} else {
			// A null argument clears the held list instead of storing null, so getItemCount never
			// sees a null list.
			this.imageUrls.clear();
		}
		notifyDataSetChanged();
	}


	@Override
	public int getItemCount() {
		// For example, 12 URLs still show only 9 cells; the extra URLs are kept but never bound.
		if (imageUrls.size() < 9) {
			return imageUrls.size();
		} else {
			return 9 +
					0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// spanCount 3 keeps the layout width, and any other span count makes onCreateViewHolder
		// widen each cell.
		if (spanCount == 3)
			return VIEW_TYPE_WIDE;
		else
			return VIEW_TYPE_NORMAL;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ImageViewHolder holder1 = (ImageViewHolder) holder;

		ImageLoader.loadImage(holder1.imageNine, imageUrls.get(position));

		((ImageViewHolder) holder).imageNine.setAspectRatio(aspectRatio);

		// Without large URLs no click listener is attached here.
		if (largeImageUrls != null) {
			((ImageViewHolder) holder).imageNine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped index is posted as a string before the viewer starts, and the
					// same index is passed as image_position.
					EventBus.getDefault().post(new InfoDetailImageEvent(String.valueOf(position)));
					Intent intent = new Intent(activity, ImageActivity.class);
					intent.putStringArrayListExtra("info_large_image", largeImageUrls);
					intent.putExtra("image_position", position);
					activity.startActivity(intent);
				}
			});
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_image_nine, parent, false);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		com.zhy.autolayout.utils.AutoUtils.auto(view);
		if (viewType == VIEW_TYPE_NORMAL) {
			// The width grows by half in integer math, for example 200 becomes 300, after
			// AutoUtils has scaled the view.
			params.width = params.width * 3 / 2;
		}
		return new ImageViewHolder(view);
	}

	/**
	 * 添加图片
	 */
	public void appendImages(ArrayList<String> imgUrls) {
		// oldLength comes from the capped count, so with 7 shown and 5 appended the count becomes
		// 9 and only 2 insertions (positions 7 and 8) are reported.
		int oldLength = getItemCount();
		imageUrls.addAll(imgUrls);
		notifyItemRangeInserted(oldLength, getItemCount() - oldLength);//刷新被添加的图片
	}

	/**
	 * 移除图片
	 */
	public void removeImage(final int position) {
		if (position < imageUrls.size()) {
			int oldCount = getItemCount();
			imageUrls.remove(position);
			// When more than nine URLs were held, the shown count stays at nine after removal, so
			// no removal is reported and only the range change below applies.
			if (getItemCount() < oldCount) {
				notifyItemRemoved(position);
			}
			// Rebinding the following cells refreshes the positions captured by their click
			// listeners.
			notifyItemRangeChanged(position, getItemCount() - position);
		} else {
			ToastUtils.showToast("下标越界了");
		}
	}

	class ImageViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.image_nine)
		SimpleDraweeView imageNine;

		public ImageViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
