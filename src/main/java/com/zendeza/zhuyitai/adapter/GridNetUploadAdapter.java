/*
 * Grid for proof images that shows server images (netImages) first, then locally picked file paths
 * (localPaths), then, when editable, one trailing add cell, with at most nine cells.
 * getItemViewType, onBindViewHolder and removeItem all rely on this position split. Tapping the
 * add cell checks camera and storage permissions on Android M and later. If any are missing it
 * shows PermissionDialog; otherwise it opens the BGA photo picker under request code 12. The
 * hosting activity receives picker and preview results under codes 12 and 21 and can feed paths
 * back through setLocalPaths or addLocalPaths.
 */
package com.zendeza.zhuyitai.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.UploadProve;
import com.zendeza.zhuyitai.bean.eventbus.NoPhotoEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.view.PermissionDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GridNetUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int VIEW_TYPE_UPLOAD = 1;
	private static final int VIEW_TYPE_ADD = 2;
	private static final int VIEW_TYPE_NET = 3;
	private final LayoutInflater inflater;
	private Activity activity;
	private List<UploadProve.BodyBean> netImages;
	/**
	 * Controls both the trailing add cell and the delete buttons on server images.
	 */
	private boolean editable = true;
	private ArrayList<String> localPaths = new ArrayList<>();//只显示本地路径

	public GridNetUploadAdapter(Activity activity, List<UploadProve.BodyBean> netImages, boolean editable) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.netImages = netImages;
		this.editable = editable;
		// A null or empty argument is replaced by a fresh list, so netImages is never null
		// afterwards.
		if (netImages == null || netImages.isEmpty()) {
			this.netImages = new ArrayList<>();
		}
	}

	public void removeItem(final int position) {
		if (position < netImages.size()) {//在服务器图片范围内
			netImages.remove(position);
			notifyItemRemoved(position);
			// Worked case: with nine images there is no add cell, and removing one leaves eight,
			// so the add cell reappears at index 8.
			if (editable && netImages.size() + localPaths.size() == 8) notifyItemInserted(8);//加号格重新出现
			// Every later cell is rebound so that the positions captured in its listeners shift
			// down by one.
			notifyItemRangeChanged(position, netImages.size() - position + localPaths.size());
		} else if (position < netImages.size() + localPaths.size()) {//在本地图片范围内
			localPaths.remove(position - netImages.size());
			notifyItemRemoved(position);
			if (editable && netImages.size() + localPaths.size() == 8) notifyItemInserted(8);//加号格重新出现
			notifyItemRangeChanged(position, netImages.size() + localPaths.size() - position);
		} else {
			ToastUtils.showToast("下标越界了");
		}
		// This runs after any removal, including a server-image removal, whenever no local paths
		// remain.
		if (localPaths.isEmpty()) {
			EventBus.getDefault().post(new NoPhotoEvent());
		}
	}

	@NonNull
	public ArrayList<String> getLocalPaths() {
		// Returns the live list, so a change to it shows in the grid only after a notify call.
		return localPaths;
	}

	public List<UploadProve.BodyBean> getNetImages() {
		return netImages;
	}

	public void openPhotoPicker() {
		Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(activity, Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 9 - netImages.size(), localPaths, false);
		activity.startActivityForResult(photoPickerIntent, 12);
	}

	public void setLocalPaths(ArrayList<String> localPaths) {
		if (localPaths != null) {
			this.localPaths = localPaths;
		} else {
			this.localPaths.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// For example, 5 server and 2 local images give 8 cells when editable, while 6 server and
		// 3 local give 9 cells and no add cell.
		if (netImages.size() + localPaths.size() < 9) {
			return netImages.size() + localPaths.size() + (editable ? 1 : 0);
		} else {
			return 9 + 0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// When there are no local paths, every position past the server images maps to the add
		// cell.
		if (position < netImages.size())
			return VIEW_TYPE_NET;
		else if (localPaths != null && localPaths.size() != 0
				&& position < netImages.size() + localPaths.size())
			return VIEW_TYPE_UPLOAD;
		else return VIEW_TYPE_ADD;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof NetImgHolder) {
			NetImgHolder netHolder = (NetImgHolder) holder;

			// A null server entry binds nothing, so the holder keeps whatever it showed before.
			if (netImages.get(position) != null) {
				ImageLoader.loadImage(netHolder.imageNine, netImages.get(position).fileUrl);
				netHolder.imageNine.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ArrayList<String> largeImageUrls = new ArrayList<>();
						// The viewer gets every server URL in order, so position indexes the same
						// list it was tapped in.
						for (UploadProve.BodyBean bodyBean : netImages) {
							largeImageUrls.add(bodyBean.fileUrl);
						}
						Intent intent = new Intent(activity, ImageActivity.class);
						intent.putStringArrayListExtra("info_large_image", largeImageUrls);
						intent.putExtra("image_position", position);
						activity.startActivity(intent);
					}
				});
				if (editable) {
					netHolder.delete.setVisibility(View.VISIBLE);
					netHolder.delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							removeItem(position);
						}
					});
				} else {
					netHolder.delete.setVisibility(View.GONE);
				}
			}
		} else {
			final ImageViewHolder holder1 = (ImageViewHolder) holder;
			if (getItemViewType(position) == VIEW_TYPE_UPLOAD) {
				// Local positions start right after the server images, so subtracting their count
				// gives the index into localPaths.
				final int localIndex = position - netImages.size();
				ImageLoader.loadLocalImage(holder1.imageNine, localPaths.get(localIndex));
				holder1.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int maxSize = 9 - netImages.size();
						// The preview receives localPaths as both the full and the selected list,
						// starting at the tapped local index, and returns under request code 21.
						Intent intent = BGAPhotoPickerPreviewActivity.newIntent(activity, maxSize, localPaths, localPaths, localIndex, false);
						activity.startActivityForResult(intent, 21);
					}
				});
				((ImageViewHolder) holder).delete.setVisibility(View.VISIBLE);
				((ImageViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						removeItem(position);
					}
				});
			} else {
				holder1.imageNine.setImageResource(R.drawable.place_upload);
				holder1.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runtime permissions are not requested below Android M, so the picker
						// opens directly there.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
							//权限判断
							List<String> requestPermissions = new ArrayList<>();
							String title = "";
							String text = "";
							//先判断有没有权限
							int permissionCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
							int permissionSave = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
							int permissionRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
							if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
								requestPermissions.add(Manifest.permission.CAMERA);
								title += "相机";
								text += "拍摄";
							}
							if (permissionSave != PackageManager.PERMISSION_GRANTED) {
								requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
								if (!TextUtils.isEmpty(title)) {
									title += "、";
									text += "或";
								}
								title += "存储";
								text += "选择相册";
							}
							if (permissionRead != PackageManager.PERMISSION_GRANTED) {
								requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
								// Write and read both map to the same storage label, so the check
								// keeps that label from appearing twice.
								if (!title.contains("存储")) {
									if (!TextUtils.isEmpty(title)) {
										title += "、";
										text += "或";
									}
									title += "存储";
									text += "选择相册";
								}
							}
							if (!requestPermissions.isEmpty()) {
								// The suffix is added only when at least one permission is
								// missing, which is the only case where the dialog text is shown.
								text += "图片的功能";
								new PermissionDialog(activity, title, text, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										//调用权限选择框
										ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), 202);
									}
								}).show();
							} else {
								openPhotoPicker();
							}
						} else {
							openPhotoPicker();
						}
					}
				});
				((ImageViewHolder) holder).delete.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_NET) {
			View view = inflater.inflate(R.layout.item_image_nine_net, parent, false);
			// Width is a third of the screen after 75dp is taken off; for example a 1080px screen
			// at density 3 gives (1080 - 225) / 3 = 285px.
			int picWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 75)) / 3;
			view.getLayoutParams().width = picWidth;
			return new NetImgHolder(view);
		} else {
			View view = inflater.inflate(R.layout.item_image_nine_upload, parent, false);
			view.getLayoutParams().width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 75)) / 3;
			// Upload and add cells are made square, while server cells set only their width.
			view.getLayoutParams().height = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 75)) / 3;
			return new ImageViewHolder(view);
		}
	}

	/**
	 * 添加本地图片地址
	 */
	public void addLocalPaths(ArrayList<String> imgUrls) {
		// oldLength is read before adding so that the inserted range starts right after the
		// previously shown local images.
		int oldLength = localPaths.size();
		localPaths.addAll(imgUrls);
		if (netImages.size() + localPaths.size() < 9) {
			notifyItemRangeInserted(netImages.size() + oldLength, imgUrls.size());//刷新被添加的图片
		} else {
			// At nine or more images the add cell disappears and the count is capped, so a plain
			// insertion would not match the new count, which is why the whole grid is refreshed
			// instead.
			notifyDataSetChanged();
		}
	}


	class ImageViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.image_nine)
		ImageView imageNine;
		@BindView(R.id.delete)
		ImageView delete;

		public ImageViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	class NetImgHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.image_nine)
		SimpleDraweeView imageNine;
		@BindView(R.id.delete)
		ImageView delete;

		public NetImgHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
