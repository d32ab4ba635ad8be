/*
 * Screen for publishing an article with a title, content, an optional remark, four contact fields,
 * a photo grid and one optional video. Text watchers re-run validation on each edit to recolor the
 * publish button. A valid tap opens PublishTipsDialog. submitArticle starts ImageCompressTask on a
 * new thread, whose result comes back through PostArticleRunnable to postArticle. postArticle
 * sends the form parameters and compressed photos in one request. A picked video is uploaded right
 * away, and its returned id is stored in videoFileId, which buildPublishParams includes. onCreate
 * prefills the contact fields from user info; onDestroy deletes the compression folder,
 * unregisters from EventBus and cancels every request tagged with toString().
 */
package com.zendeza.zhuyitai.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import image.compress.core.ImageCompressor;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.GridPhotoAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.MeInfo;
import com.zendeza.zhuyitai.bean.PublishVideo;
import com.zendeza.zhuyitai.bean.eventbus.NoPhotoEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.ApiUrls;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.FileUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.PermissionDialog;
import com.zendeza.zhuyitai.view.PublishTipsDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class PublishNewActivity extends BaseActivity {

    /**
     * refreshPublishButton only changes this button's background and never disables it, so the
     * click handler must validate again.
     */
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.edit_title)
    MaterialEditText editTitle;
    @BindView(R.id.edit_text_content)
    MaterialEditText editTextContent;
    @BindView(R.id.edit_text_remark)
    MaterialEditText editTextRemark;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_post)
    EditText editPost;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image_video)
    ImageView imageVideo;
    @BindView(R.id.delete_video)
    ImageView deleteVideo;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.progress)
    ProgressView progressView;
    /**
     * Video tile; initView makes it square at runtime to match the photo grid's columns.
     */
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    /**
     * Its text doubles as the upload state, which its own click handler reads.
     */
    @BindView(R.id.text_video_state)
    PFLightTextView textVideoState;
    /**
     * Package-visible so ImageCompressTask can read the photo paths from its worker thread.
     */
    GridPhotoAdapter photoAdapter;
    /**
     * Local path of the picked video. Every reset sets it to "", and onBackPressed checks whether
     * it is empty.
     */
    private String videoPath;
    /**
     * Recomputed after each activity result and cleared by NoPhotoEvent. It decides whether
     * ImageCompressTask compresses photos and whether postArticle attaches them.
     */
    boolean hasPhotoAttachments = false;
    /**
     * Server id from a successful video upload. Every reset sets it to "", and buildPublishParams
     * sends it only when it is non-empty.
     */
    private String videoFileId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_new;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * One instance is shared by the title, content and four contact fields. The remark field is
     * not watched because isFormValid never checks it.
     */
    class PublishTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshPublishButton();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so at most one toast is shown
     * per call. With toast=false, refreshPublishButton reuses the same rules silently.
     */
    private boolean isFormValid(boolean toast) {

        // The first test catches empty text and the second catches whitespace-only text such as "
        // ".
        if (TextUtils.isEmpty(editTitle.getText()) || TextUtils.isEmpty(editTitle.getText().toString().trim())) {
            if (toast) {
                ToastUtils.showToast("请输入标题");
            }
            return false;
        }

        // Counts untrimmed characters, so a title of " a" has length 2 and passes this check.
        if (editTitle.getText().length() < 2) {
            if (toast) {
                ToastUtils.showToast("标题最少为2个字");
            }
            return false;
        }

        if (TextUtils.isEmpty(editTextContent.getText()) || TextUtils.isEmpty(editTextContent.getText().toString().trim())) {
            if (toast) {
                ToastUtils.showToast("请输入正文内容");
            }
            return false;
        }

        //姓名手机号单位职务
        if (TextUtils.isEmpty(editName.getText()) || TextUtils.isEmpty(editName.getText().toString().trim())) {
            if (toast) {
                ToastUtils.showToast("请输入您的姓名");
            }
            return false;
        }

        // The phone field is checked for emptiness and a minimum length only; it is not trimmed.
        if (TextUtils.isEmpty(editPhone.getText())) {
            if (toast) {
                ToastUtils.showToast("请输入您的手机号");
            }
            return false;
        }

        // Only a minimum of 11 characters is enforced, so longer input also passes.
        if (editPhone.getText().length() < 11) {
            if (toast) {
                ToastUtils.showToast("请输入正确的手机号");
            }
            return false;
        }

        if (TextUtils.isEmpty(editCompany.getText()) || TextUtils.isEmpty(editCompany.getText().toString().trim())) {
            if (toast) {
                ToastUtils.showToast("请输入您的单位");
            }
            return false;
        }

        if (TextUtils.isEmpty(editPost.getText()) || TextUtils.isEmpty(editPost.getText().toString().trim())) {
            if (toast) {
                ToastUtils.showToast("请输入您的职务");
            }
            return false;
        }

        // The remark field is optional and is never checked.
        return true;
    }

    /**
     * Called on every watched edit, on every activity result and once from initView.
     */
    private void refreshPublishButton() {
        if (isFormValid(false)) {
            publish.setBackgroundResource(R.drawable.button_cyan_background_radius_selector);
        } else {
            publish.setBackgroundResource(R.drawable.button_grey_radius);
        }
    }

    /**
     * Called from the worker thread once per photo, so each photo can get its own quality. The
     * output is JPEG with max width 1300 and max height 10000, written under a subfolder of the
     * public Pictures directory that onDestroy deletes.
     */
    final ImageCompressor buildImageCompressor(int quality) {
        return new ImageCompressor.Builder(this)
                .setMaxWidth(1300)
                .setMaxHeight(10000)
                .setQuality(quality)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "example_app")
                .build();
    }

    /**
     * 获取视频的帧图片
     *
     * @param videoPath 视频地址
     * @return 帧图片
     */
    public static Bitmap getVideoFrame(String videoPath) {
        // setDataSource throws IllegalArgumentException for an unreadable path. onActivityResult
        // catches it to reset the video tile.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        return retriever.getFrameAtTime();
    }

    /**
     * Runs on the UI thread via PostArticleRunnable. The wait dialog from submitArticle is
     * dismissed in both request callbacks.
     */
    final void postArticle(File[] file, MaterialDialog dialog) {
        HashMap<String, String> params = buildPublishParams();
        if (params == null) {
            return;
        }
        // The toString() tag lets onDestroy cancel this request with cancelTag.
        GetBuilder builder = DeviceUtils.buildGetParams()
                .url(ApiUrls.publishSaveUrl)
                .tag(toString())
                .params(params);
        // Each compressed photo is added under the same pic4x3File key. Nothing is attached unless
        // the photo flag is set, even if the array holds entries.
        if (hasPhotoAttachments && file != null && file.length > 0) {
            for (int i = 0; i < file.length; i++) {
                builder.addFile("pic4x3File", file[i].getName(), file[i]);
            }
        }

        builder.build()
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // The wait dialog is closed first, then LoginCheckCallback handles the
                        // error.
                        dialog.dismiss();
                        super.onError(call, e);
                    }


                    @Override
                    public void onResponse(String response) {

                        dialog.dismiss();

                        // The base callback sees the raw response before it is parsed here.
                        super.onResponse(response);
                        Head publishResponse = JsonUtils.fromJson(response, Head.class);
                        // A response that fails to parse, or has no head, is reported as a busy
                        // server.
                        if (publishResponse == null || publishResponse.head == null) {
                            ToastUtils.showToast("服务器繁忙，请重试");
                            return;
                        }
                        // When the head reports failure, the server's own message is shown and the
                        // form stays open for another try.
                        if (!publishResponse.head.success) {
                            ToastUtils.showToast(publishResponse.head.msg);
                            return;
                        }

                        //发布成功
                        DialogUtils.showNonCancelableDialog(context, "发布成功", "恭喜您，发布成功！工作人员会在24小时内进行审核上线！", "确认", null, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Calls super.onBackPressed() directly, so this class's discard
                                // prompt is skipped and the screen closes.
                                PublishNewActivity.super.onBackPressed();
                            }
                        });
                    }
                });

    }

    /**
     * Reads the current field values as typed, without trimming. It relies on isFormValid having
     * already passed.
     */
    @Nullable
    private HashMap<String, String> buildPublishParams() {

        HashMap<String, String> params = new HashMap<>();

        //资讯标题
        String title = editTitle.getText().toString();
        //备注
        String remark = editTextRemark.getText().toString();

        // When the preferences have no values, the user id falls back to "" and the token to a
        // placeholder string.
        params.put("userId", PrefsUtils.getConfigString(context, "user_id", ""));
        params.put("token", PrefsUtils.getConfigString(context, "user_token", "暂无"));
        // typeId is fixed at "1" for every publish from this screen.
        params.put("typeId", "1");
        params.put("infoTitle", title);

        String abstractStr = editTextContent.getText().toString();
        params.put("infoAbstract", abstractStr);

        // Set only by a successful upload; the "" stored by every reset is skipped here.
        if (!TextUtils.isEmpty(videoFileId)) {
            params.put("videoFileId", videoFileId);
        }

        // The remark is left out when empty rather than sent blank.
        if (!TextUtils.isEmpty(editTextRemark.getText())) {
            params.put("remark", remark);
        }

        params.put("userName", editName.getText().toString());
        params.put("telphone", editPhone.getText().toString());
        params.put("companyName", editCompany.getText().toString());
        params.put("post", editPost.getText().toString());

        return params;
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {

        // A network type of 0 is handled as offline. The video selection is fully reset before any
        // upload starts, so no stale path remains. The same reset block appears in each failure
        // path here and in onActivityResult; keep them in step if the empty state changes.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置后重新选择");
            imageVideo.setImageResource(R.drawable.upload_video);
            videoPath = "";
            videoFileId = "";
            textVideoState.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            deleteVideo.setVisibility(View.GONE);
            return;
        }

        // Shows the uploading label and sets the progress bar to zero, so a previous upload's
        // progress does not show.
        textVideoState.setVisibility(View.VISIBLE);
        textVideoState.setText("上传中...");
        progressView.setVisibility(View.VISIBLE);
        progressView.setProgress(0);

        // Uses the same token fallback as buildPublishParams when the preference is missing.
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");

        // videoPath is set by onActivityResult just before it calls this method, and
        // onActivityResult is the only caller.
        File file = new File(videoPath);

        // Sent as a multipart POST with the token. It uses the same tag as the other requests, so
        // onDestroy cancels it too.
        DeviceUtils.buildPostParams()
                .url(ApiUrls.uploadVideoUrl)
                .tag(toString())
                .addParams("token", token)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onProgress(float progress) {
                        super.onProgress(progress);
                        progressView.setProgress(progress);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Any transport error resets the video tile to the empty picker state.
                        super.onError(call, e);

                        imageVideo.setImageResource(R.drawable.upload_video);
                        videoPath = "";
                        videoFileId = "";
                        textVideoState.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        deleteVideo.setVisibility(View.GONE);

                        ToastUtils.showToast("视频上传失败，请重新选择");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("上传视频：==== " + response);

                        // The label switches to the re-select text before parsing. Each failure
                        // path below hides it, so it stays visible only after success.
                        progressView.setVisibility(View.GONE);
                        textVideoState.setText("重新选择");


                        PublishVideo video = JsonUtils.fromJson(response, PublishVideo.class);
                        if (video == null || video.head == null || video.body == null) {
                            imageVideo.setImageResource(R.drawable.upload_video);
                            videoPath = "";
                            videoFileId = "";
                            textVideoState.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            deleteVideo.setVisibility(View.GONE);

                            ToastUtils.showToast("视频上传失败，请重新选择");
                            return;
                        }
                        if (!video.head.success) {
                            ToastUtils.showToast(video.head.msg);

                            imageVideo.setImageResource(R.drawable.upload_video);
                            videoPath = "";
                            videoFileId = "";
                            textVideoState.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            deleteVideo.setVisibility(View.GONE);
                            return;
                        }

                        // With fileId stored, buildPublishParams can attach the video to the
                        // publish request.
                        videoFileId = video.body.fileId;

                        deleteVideo.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Called from onCreate. It wires the field helpers, watchers, photo grid and click handlers,
     * then colors the button for the starting form.
     */
    public void initView() {

        TextViewUtils.bindMaterialEditText(editTitle);
        TextViewUtils.bindMaterialEditText(editTextContent);
        TextViewUtils.bindMaterialEditText(editTextRemark);
        TextViewUtils.bindEditText(editName);
        TextViewUtils.bindEditText(editPhone);
        TextViewUtils.bindEditText(editCompany);
        TextViewUtils.bindEditText(editPost);

        // A single watcher serves all six fields because it only triggers a full recheck.
        PublishTextWatcher textWatcher = new PublishTextWatcher();
        editTitle.addTextChangedListener(textWatcher);
        editTextContent.addTextChangedListener(textWatcher);
        editName.addTextChangedListener(textWatcher);
        editPhone.addTextChangedListener(textWatcher);
        editCompany.addTextChangedListener(textWatcher);
        editPost.addTextChangedListener(textWatcher);

        // Three-column photo grid. Nested scrolling is off, so the grid scrolls with the page
        // instead of by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        photoAdapter = new GridPhotoAdapter(activity);
        recyclerView.setAdapter(photoAdapter);

        // Sets the starting color before any text change has fired the watcher.
        refreshPublishButton();

        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates again, with toasts, because the grey button is still clickable.
                if (!isFormValid(true)) {
                    return;
                }
                new PublishTipsDialog(PublishNewActivity.this).show();
            }
        });

        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply only from Android M; older versions open the
                // picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int check = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

                    if (check != PackageManager.PERMISSION_GRANTED) {
                        // The explanation dialog comes first. Its button requests the permission
                        // with code 204, and onRequestPermissionsResult answers that code by
                        // opening the picker.
                        new PermissionDialog(activity, "存储", "选择相册视频的功能", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(activity, new String[]{
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                }, 204);
                            }
                        }).show();
                        // Returns without picking; the picker opens later, from the permission
                        // result.
                        return;
                    }
                    pickVideo();

                } else {
                    pickVideo();
                }
            }
        });

        // Square tile a third of the screen width minus 75dp. For example, a 1080px screen at 3x
        // density gives (1080 − 225) / 3 = 285px.
        int width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 75)) / 3;
        layoutVideo.getLayoutParams().width = width;
        layoutVideo.getLayoutParams().height = width;

        // Deleting clears only the local state and the stored id, after confirmation; no server
        // call is made.
        deleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MaterialDialog.SingleButtonCallback onPositiveCallback = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        imageVideo.setImageResource(R.drawable.upload_video);
                        videoPath = "";
                        videoFileId = "";
                        textVideoState.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        deleteVideo.setVisibility(View.GONE);
                    }
                };
                DialogUtils.showOptionalConfirmDialog(context, "提示", "确认删除此视频？",
                        "删除", "取消",
                        onPositiveCallback);
            }
        });

        textVideoState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label reads the re-select text only after a successful upload, so taps while
                // "uploading" is shown do nothing.
                if ("重新选择".equals(textVideoState.getText().toString())) {
                    MaterialDialog.SingleButtonCallback onPositiveCallback = new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();

                            imageVideo.setImageResource(R.drawable.upload_video);
                            videoPath = "";
                            videoFileId = "";
                            textVideoState.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            deleteVideo.setVisibility(View.GONE);

                            // The state is reset before the picker opens, so cancelling the picker
                            // leaves no video selected.
                            pickVideo();
                        }
                    };
                    DialogUtils.showOptionalConfirmDialog(context, "提示", "确认删除此视频并重新选择吗？",
                            "重新选择", "取消",
                            onPositiveCallback);
                }
            }
        });
    }

    /**
     * The picked result comes back to onActivityResult under code 28.
     */
    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 28);
    }

    /**
     * Creates the wait dialog on the UI thread and passes it through ImageCompressTask, so later
     * UI-thread steps can dismiss it. Compression runs off the UI thread.
     */
    public void submitArticle() {
        MaterialDialog dialog = DialogUtils.showTitledWaitDialog(context, "正在提交");
        new Thread(new ImageCompressTask(PublishNewActivity.this, dialog)).start();
    }

    /**
     * Codes 12 and 21 return photo lists from the picker and its preview; code 28 returns a picked
     * video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    photoAdapter.setPhotoPaths(BGAPhotoPickerActivity.getSelectedImages(data));
                }
                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    photoAdapter.setPhotoPaths(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
                }
                break;
            case 28:
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    ContentResolver cr = getContentResolver();

                    // A null cursor leaves the video state unchanged.
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        //扫描到了
                        if (cursor.moveToFirst()) {

                            long videoSize;

                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                            cursor.getInt(columnIndex);

                            // The DATA column gives the file path that getVideoFrame and the
                            // upload's File both use.
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            String videoPath = cursor.getString(columnIndex);

                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                            videoSize = cursor.getLong(columnIndex);

                            String selectedVideoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails._ID)), MediaStore.Video.Thumbnails.MINI_KIND, null);

                            ThumbnailUtils.createVideoThumbnail(selectedVideoPath, MediaStore.Video.Thumbnails.MINI_KIND);

                            LogUtils.logLong("video size:" + videoSize);

                            // SIZE is in bytes. For example, 600,000,000 / 1024 / 1024 ≈ 572.2,
                            // which is over the 500 MB limit and resets the tile.
                            if ((videoSize / 1024.0 / 1024.0) > 500) {
                                //视频大小超过500大小了
                                ToastUtils.showToast("该视频大小超过500MB，请选择其他视频");
                                imageVideo.setImageResource(R.drawable.upload_video);
                                this.videoPath = "";
                                videoFileId = "";
                                textVideoState.setVisibility(View.GONE);
                                progressView.setVisibility(View.GONE);
                                deleteVideo.setVisibility(View.GONE);
                            } else {
                                // The field is set before uploadVideo runs, because uploadVideo
                                // builds its File from it.
                                this.videoPath = videoPath;

                                try {
                                    // If getVideoFrame throws, uploadVideo is never reached, so an
                                    // unreadable file is never uploaded.
                                    imageVideo.setImageBitmap(getVideoFrame(videoPath));

                                    uploadVideo();
                                } catch (IllegalArgumentException e) {
                                    ToastUtils.showToast("无法读取该视频，请选择其他视频");
                                    imageVideo.setImageResource(R.drawable.upload_video);
                                    this.videoPath = "";
                                    videoFileId = "";
                                    textVideoState.setVisibility(View.GONE);
                                    progressView.setVisibility(View.GONE);
                                    deleteVideo.setVisibility(View.GONE);
                                }
                            }

                        }

                        // Closed whether or not a row was found.
                        cursor.close();
                    }

                }
                break;
        }

        // Runs for every request code and result, including cancelled ones. The flag is set only
        // when the adapter reports more than one item.
        if (photoAdapter.getItemCount() > 1) {
            hasPhotoAttachments = true;
        } else {
            hasPhotoAttachments = false;
        }
        refreshPublishButton();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Contact fields are not checked, so prefilled contact data alone never triggers the
        // discard prompt.
        if (TextUtils.isEmpty(editTitle.getText()) &&
                TextUtils.isEmpty(editTextContent.getText()) &&
                TextUtils.isEmpty(editTextRemark.getText()) &&
                !hasPhotoAttachments &&
                TextUtils.isEmpty(videoPath)
                ) {
            super.onBackPressed();
        } else {

            MaterialDialog.SingleButtonCallback onPositiveCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // super.onBackPressed() skips this override, so the prompt does not open
                    // again.
                    PublishNewActivity.super.onBackPressed();
                }
            };

            DialogUtils.showOptionalConfirmDialog(context, "提示", "是否放弃本次资讯的发布？",
                    "确认退出", "继续编辑",
                    onPositiveCallback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unregistered in onDestroy. While registered, each NoPhotoEvent clears the photo flag.
        EventBus.getDefault().register(this);

        initView();

        // Runs after initView has attached the watchers, so prefilled text also recolors the
        // publish button.
        loadUserInfo();
    }

    @Subscribe
    public void onMessageEvent(NoPhotoEvent event){
        hasPhotoAttachments = false;
    }

    /**
     * Prefills the contact fields. When offline it only shows a toast and leaves the fields for
     * manual entry.
     */
    private void loadUserInfo() {

        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");

        DeviceUtils.buildGetParams()
                .url("https://app2.example/app/user/getUserInfo.action")
                .tag(toString())
                .addParams("userId", userId)
                .addParams("token", token)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {

                        LogUtils.logLong("个人信息：====" + response);

                        MeInfo meInfo = JsonUtils.fromJson(response, MeInfo.class);
                        // The head and the body must both parse; anything else falls through to
                        // the network-error state below.
                        if (meInfo != null && meInfo.head != null && meInfo.body != null) {
                            if (!meInfo.head.success) {
                                ToastUtils.showToast(meInfo.head.msg);
                                return;
                            }

                            // The name is copied only when it differs from the phone number, so an
                            // account whose name equals its phone leaves the name field blank.
                            if (!TextUtils.isEmpty(meInfo.body.user_name) && !meInfo.body.user_name.equals(meInfo.body.telphone)) {
                                editName.setText(meInfo.body.user_name);
                            }
                            // The phone is copied on every successful response, but it is locked
                            // from editing only when a user name exists.
                            editPhone.setText(meInfo.body.telphone);
                            if (!TextUtils.isEmpty(meInfo.body.user_name)) {
                                editPhone.setEnabled(false);
                                editPhone.setBackgroundResource(R.drawable.edit_text_solid_radius_e0e0e0);
                            }
                            editCompany.setText(meInfo.body.company_name);
                            editPost.setText(meInfo.body.post);
                            return;
                        }

                        setNoNetworkVisible(true);
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //删除图片压缩后的缓存目录
        File cacheDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "example_app");

        FileUtils.deleteDir(cacheDir);

        EventBus.getDefault().unregister(this);

        // Cancels the publish, video upload and user-info requests, which all use this tag.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // For code 202, every permission must return 0 (PERMISSION_GRANTED) before the
            // adapter's photo picker opens.
            case 202:

                boolean allGranted = true;
                for (int i = 0; i < permissions.length; i++) {

                    if (grantResults[i] != 0) {
                        allGranted = false;
                    }
                }

                if (allGranted) {
                    photoAdapter.openPicker();
                } else {
                    ToastUtils.showToast("您拒绝了图片选择的相关权限，无法添加图片");
                }
                break;

            case 204:
                // An empty result array, which Android returns when the request is interrupted, is
                // handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickVideo();
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法从相册中选取视频");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
