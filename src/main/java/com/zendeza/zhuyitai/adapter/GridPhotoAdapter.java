/*
 * Shows up to nine local photos in a RecyclerView grid, followed by an add cell while fewer than
 * nine are chosen. photoPaths is the only state. getItemCount and getItemViewType derive the cells
 * from it, onBindViewHolder wires each cell, and addPhotos, removePhoto and setPhotoPaths change
 * the list and send the matching notifications. Tapping the add cell checks camera and storage
 * permissions before opening the picker under request code 12. Tapping a photo opens the preview
 * under request code 21, and both results go to the host activity.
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

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.eventbus.NoPhotoEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PermissionDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PHOTO = 1;
    private static final int VIEW_TYPE_ADD = 2;
    /**
     * setPhotoPaths may replace this with the caller's own list, so later edits here change that
     * list too.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private final LayoutInflater inflater;
    private Activity activity;

    public GridPhotoAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * Request code 12 identifies the picker result; the limit of 9 matches the grid's cap, and the
     * current paths are passed along.
     */
    public void openPicker() {
        Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(
                activity,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                9, photoPaths, false);
        activity.startActivityForResult(photoPickerIntent, 12);
    }

    /**
     * A non-null list is kept by reference, not copied. A null argument empties the current list
     * instead of being stored, so photoPaths itself never becomes null.
     */
    public void setPhotoPaths(ArrayList<String> photoPaths) {
        if (photoPaths != null) {
            this.photoPaths = photoPaths;
        } else {
            this.photoPaths.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // For example, 4 photos give 5 cells; from 9 photos on, the count stays 9 and the add cell
        // is gone.
        if (photoPaths.size() < 9) {
            return photoPaths.size() + 1;
        } else {
            return 9;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the last photo are the add cell; with fewer than nine photos that
        // is always the final position.
        if (photoPaths == null || photoPaths.size() == 0 || position >= photoPaths.size()) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        if (getItemViewType(position) == VIEW_TYPE_PHOTO) {
            ImageLoader.loadLocalImage(imageViewHolder.imageNine, photoPaths.get(position));//加载img
            // The listener captures position at bind time; removePhoto rebinds the later cells so
            // their captured positions stay current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the preview at the tapped photo, passing the path list for both list
                    // arguments.
                    activity.startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(activity, 9,
                            photoPaths, photoPaths, position, false), 21);
                }
            });
            imageViewHolder.delete.setVisibility(View.VISIBLE);
            imageViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhoto(position);
                }
            });

        } else {
            imageViewHolder.imageNine.setImageResource(R.drawable.upload_photo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before Android 6.0, permissions are granted at install time, so the else
                    // branch opens the picker directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        List<String> permissions = new ArrayList<>();
                        int REQUEST_CODE_PERMISSION_CAMERA = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                        int REQUEST_CODE_PERMISSION_WRITE = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int REQUEST_CODE_PERMISSION_READ = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                        // msg collects the names of the missing permissions and msg2 the actions
                        // they block; both are joined for the dialog text.
                        String msg = "";String msg2 = "";
                        if (REQUEST_CODE_PERMISSION_CAMERA != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.CAMERA);
                            msg = msg + "相机";
                            msg2 = msg2 + "拍摄";
                        }
                        if (REQUEST_CODE_PERMISSION_WRITE != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if(!TextUtils.isEmpty(msg)){
                                msg = msg+"、";
                                msg2 = msg2 + "或";
                            }
                            msg = msg + "存储";
                            msg2 = msg2 + "选择相册";
                        }
                        if (REQUEST_CODE_PERMISSION_READ != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            // Read and write share one storage label, which is added here only if
                            // the write check has not added it. Example: with camera and read
                            // missing and write granted, permissions holds CAMERA and
                            // READ_EXTERNAL_STORAGE, and msg is "相机、存储".
                            if(!msg.contains("存储")){
                                if(!TextUtils.isEmpty(msg)){
                                    msg = msg+"、";
                                    msg2 = msg2 + "或";
                                }
                                msg = msg + "存储";
                                msg2 = msg2 + "选择相册";
                            }

                        }
                        if (permissions.isEmpty()) {
                            // 所有权限均已通过
                            openPicker();
                        } else {
                            // 需要获取权限
                            msg2 = msg2 + "图片的功能";
                            // The dialog button only requests the missing permissions under code
                            // 202, and the activity's permission callback receives the answer;
                            // nothing in this listener opens the picker afterwards.
                            PermissionDialog dialog = new PermissionDialog(activity, msg, msg2, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 202);
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        openPicker();
                    }
                }
            });
            imageViewHolder.delete.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_nine_publish, parent, false);
        // Cells are square, each a third of the screen width less 75 dp. If dp2px returns 225 on a
        // 1080-pixel screen, w is (1080 - 225) / 3 = 285.
        int w=(DisplayUtils.getScreenWidth(activity)-DisplayUtils.dp2px(activity,75))/3;
        view.getLayoutParams().width = w;
        view.getLayoutParams().height = w;
        return new ImageViewHolder(view);
    }

    /**
     * photos must not be null. While the total stays below nine, the new items are inserted ahead
     * of the add cell. At nine or more the add cell vanishes and the count is capped, so
     * everything is refreshed. Example: 6 photos plus 2 inserts at positions 6 and 7, while 6 plus
     * 3 refreshes all cells.
     */
    public void addPhotos(ArrayList<String> photos) {
        int oldSize = photoPaths.size();
        photoPaths.addAll(photos);
        if (photoPaths.size() < 9) {
            notifyItemRangeInserted(oldSize, photos.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Positions at or past the list size only show a toast. Removing from a full grid keeps the
     * count at 9 because the add cell comes back, so notifyItemRemoved is skipped. The range
     * change then rebinds from position to the end. Example: with 5 photos, removing position 2
     * drops the count from 6 to 5, removes item 2 and rebinds cells 2 to 4.
     */
    public void removePhoto(int position) {
        if (position < photoPaths.size()) {
            int oldCount = getItemCount();
            photoPaths.remove(position);
            if (getItemCount() < oldCount) {
                notifyItemRemoved(position);
            }
            notifyItemRangeChanged(position, getItemCount() - position);
        } else {
            ToastUtils.showToast("下标越界了");
        }
        // This check runs after either branch, so the event also fires on the toast path when the
        // list is empty.
        if(photoPaths.isEmpty()){
            //发射事件给界面
            EventBus.getDefault().post(new NoPhotoEvent());
        }

    }

    /**
     * ButterKnife.bind fills both fields from the item view in the constructor.
     */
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
}
