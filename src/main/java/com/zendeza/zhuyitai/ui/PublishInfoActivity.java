/*
 * Runs the screen where a user submits a link with a title, an optional remark and an optional
 * picture as a form post. The link field is inflated from a stub during setup and filled from the
 * clipboard when it holds a URL; fetching a title also downloads the page and looks for an image
 * link, which switches the preview to the network image view. A picture can instead come from the
 * camera or the gallery, behind runtime permission dialogs whose answers resume in
 * onRequestPermissionsResult and whose chosen file arrives in onActivityResult. The fields
 * hasImage, isLocalImage, imagePath and imageUri together decide which file publish uploads.
 * Requests are tagged with the activity and canceled in onDestroy.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.FileUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.view.PermissionDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Description: 发布资讯的页面.
 *
 */
public class PublishInfoActivity extends BaseActivity {

    /**
     * URI of the image found in the fetched page; it fills the network preview and is used to find
     * the cached file when publishing.
     */
    private Uri imageUri;

    /**
     * Whether a picture goes with the post. Fetching, the camera and the gallery set it; the "删除"
     * item clears it, and publish also clears it when no cached copy of a network image can be
     * made. It also makes onBackPressed ask before leaving.
     */
    private boolean hasImage = false;

    /**
     * Public Pictures directory that camera shots are created in; prepareCapture creates it when
     * missing.
     */
    private File picDir = Environment.getExternalStoragePublicDirectory
            (Environment.DIRECTORY_PICTURES);
    /**
     * Local file uploaded when isLocalImage is true, taken from the camera path or from the
     * resolved gallery URI.
     */
    private String imagePath;
    /**
     * Set in openCamera before the capture intent starts and read back in onActivityResult,
     * because the camera writes into this file and returns no path.
     */
    private String cameraImagePath;
    private String picturePrefix = "publishPicture";
    private EditText editTextLink;
    /**
     * Request codes matched in onRequestPermissionsResult; the gallery read request uses the
     * literal 201 instead.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 2;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION_CAPTURE = 3;
    /**
     * One watcher is shared by the title and link fields, so an edit to either recolors the
     * publish button.
     */
    private PublishTextWatcher textWatcher;

    /**
     * Chosen by updateImageView: true means the upload comes from imagePath, false means from the
     * cached copy of imageUri.
     */
    private boolean isLocalImage;

    /**
     * True only when both title and link are non-empty; this only colors the button, and the
     * publish click checks the fields again itself.
     */
    private boolean isFormFilled() {
        return !TextUtils.isEmpty(editTextTitle.getText()) && !TextUtils.isEmpty(editTextLink.getText());
    }

    /**
     * Black when the form is filled, grey otherwise; the button stays clickable in both states.
     */
    private void updatePublishButton() {
        if (isFormFilled()) {
            publish.setTextColor(DisplayUtils.getColor(R.color.textBlack));
        } else {
            publish.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        }
    }

    @BindView(R.id.edit_text_title)
    MaterialEditText editTextTitle;

    @BindView(R.id.edit_text_remark)
    MaterialEditText editTextRemark;

    @BindView(R.id.image_publish_net)
    SimpleDraweeView imagePublishNet;

    @BindView(R.id.image_publish_native)
    ImageView imagePublishNative;

    @BindView(R.id.publish)
    TextView publish;

    @BindView(R.id.text_tip)
    TextView textTip;

    @BindView(R.id.stub_link)
    ViewStub stubLink;

    @BindView(R.id.loading)
    ProgressView loading;

    /**
     * Inflates the link stub, so editTextLink stays null until this runs; textWatcher must already
     * exist, which onHide ensures by creating it first.
     */
    private void initLinkInput() {
        stubLink.inflate();
        editTextLink = (EditText) findViewById(R.id.edit_link);
        final TextView getTitleView = (TextView) findViewById(R.id.text_get_title);
        if (editTextLink != null) {
            // Puts the cursor after any text already in the field.
            editTextLink.setSelection(editTextLink.getText().length());
            editTextLink.addTextChangedListener(textWatcher);
        }
        if (getTitleView != null) {
            getTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editTextLink == null || TextUtils.isEmpty(editTextLink.getText())) {
                        ToastUtils.showToast("请您先输入网址再获取标题");
                        return;
                    }
                    if (loading != null) {
                        loading.setVisibility(View.VISIBLE);
                    }
                    String url = editTextLink.getText().toString();
                    int firstIndex = url.indexOf("http");
                    if (firstIndex > 0) {
                        url = url.substring(firstIndex);
                        editTextLink.setText(url);
                    }
                    if (!url.startsWith("http") && !url.startsWith("Http")) {
                        url = "http://" + url;
                        editTextLink.setText(url);
                    }

                    // The spinner was shown above, so the invalid branch must hide it itself
                    // because fetchLinkTitle is not reached.
                    if (UrlHandler.isUrl(url)) {
                        fetchLinkTitle(url);
                    } else {
                        ToastUtils.showToast("请输入正确的网址");
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Prefills from the clipboard when its first item is a URL; performClick then runs the
            // same normalizing and fetching as a tap, so a copied link fills in on opening.
            ClipboardManager clipboard = (ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence clip = item.getText();
                    if (clip != null) {
                        String clipString = clip.toString();
                        if (UrlHandler.isUrl(clipString)) {
                            editTextLink.setText(clipString);
                            getTitleView.performClick();
                        }
                    }
                }
            }
        }
    }

    /**
     * Network type 0 is treated as offline. Two requests then start: UrlHandler.fetchTitle is
     * handed the title field and the spinner, and the post below downloads the page body to look
     * for an image link.
     */
    private void fetchLinkTitle(String url) {
        //网络不可用，不进行相关的操作
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            return;
        }
        //正在加载网页标题
        UrlHandler.fetchTitle(activity, url, editTextTitle, loading);
        try {
            // Tagged with the activity so onDestroy can cancel it; the connect timeout is 5000 ms.
            // An IllegalArgumentException from building the request with a bad URL is caught
            // below.
            DeviceUtils.buildPostParams().url(url).tag(this).build()
                    .connTimeOut(5000L).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    // A call canceled by onDestroy fails quietly, without a toast.
                    if (!call.isCanceled()) {
                        ToastUtils.showToast("加载超时，请在网络良好时重试；或是链接已失效");
                    }
                }

                @Override
                public void onResponse(String response) {
                    // An empty body leaves the current picture state untouched.
                    if (!TextUtils.isEmpty(response)) {
                        String imageLink = UrlHandler.parseImageUrl(response);
                        if (!TextUtils.isEmpty(imageLink)) {
                            imageUri = Uri.parse(imageLink);
                            hasImage = true;

                            // updateImageView(false) sets the network view to Uri.EMPTY when it
                            // becomes visible, so setting the real URI must come after it or the
                            // image would be wiped.
                            updateImageView(false);
                            imagePublishNet.setImageURI(imageUri);
                        } else {
                            // No image link in the page: any earlier picture is dropped and the
                            // placeholder view returns.
                            hasImage = false;
                            updateImageView(true);
                        }
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils.showToast("请输入正确的链接");
        }
    }

    /**
     * 150 characters is the limit for title and remark; if either is longer, the confirm button
     * publishes with trimming turned on, and otherwise publishing goes ahead untrimmed.
     */
    private void checkLengthAndPublish() {
        if (editTextTitle.getText().length() > 150 || editTextRemark.getText().length() > 150) {
            MaterialDialog.SingleButtonCallback confirmListener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    publish(true);
                }
            };
            DialogUtils.showOptionalConfirmDialog(context, "提示",
                    "内容或备注的字数超出限制(150个)，超出部分将被自动裁剪掉，确定发布？",
                    "提交发布", "继续编辑", confirmListener);
        } else {
            publish(false);
        }
    }

    /**
     * Resolves the file to upload, builds the form fields, then posts them with the picture
     * attached when hasImage is still true.
     */
    private void publish(boolean needCut) {


        //网络不可用，不进行相关的操作
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        File uploadFile = null;
        if (hasImage) {
            // A local picture that has been deleted since it was chosen stops the whole publish,
            // not just the image.
            if (isLocalImage) {
                uploadFile = new File(imagePath);
                if (!uploadFile.exists()) {
                    ToastUtils.showToast("发布图片不存在或已被删除，请重新选择");
                    return;
                }
            } else {
                // A network picture is copied from the image cache to cacheDir/down.jpg. The old
                // down.jpg is deleted first, so a copy left by an earlier publish is never sent;
                // if the copy fails the file is absent, hasImage becomes false and the post goes
                // on without a picture.
                File tempDownFile = ImageLoader.getCacheFile(context, imageUri);
                new File(context.getCacheDir(), "down.jpg").delete();

                if (tempDownFile != null && tempDownFile.exists()) {
                    try {
                        FileUtils.saveToFile(new FileInputStream(tempDownFile),
                                context.getCacheDir().getAbsolutePath(), "down.jpg");
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                }
                uploadFile = new File(context.getCacheDir(), "down.jpg");
                if (!uploadFile.exists()) {
                    hasImage = false;
                }
            }
        }

        HashMap<String, String> params = buildParams(needCut);
        if (params == null) {
            return;
        }

        // The wait dialog is dismissed in both callbacks below.
        final MaterialDialog waitDialog = DialogUtils.showTitledWaitDialog(context, "正在提交");

        PostFormBuilder builder = DeviceUtils.buildPostParams()
                .url("https://app2.example/app/info/addInfo.action")
                .params(params);
        builder.tag(this);
        if (hasImage) {
            // Sent under the form field "pic" with the fixed name "publish.jpg" whatever its
            // source.
            builder.addFile("pic", "publish.jpg", uploadFile);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                waitDialog.dismiss();
                if (!call.isCanceled()) {
                    ToastUtils.showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onResponse(String response) {
                waitDialog.dismiss();
                // The reply is read as a Head wrapper: success false shows the server's msg, and
                // an unparsable reply or one without a head shows a busy toast.
                Head head = JsonUtils.fromJson(response, Head.class);
                if (head != null && head.head != null) {
                    if (!head.head.success) {
                        ToastUtils.showToast(head.head.msg);
                    } else {
                        DialogUtils.showNonCancelableDialog(context, "发布成功",
                                "恭喜您，发布成功！工作人员会在24小时内进行审核上线！",
                                "确认", null, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Calls the base class directly, skipping this class's
                                        // discard dialog, which would otherwise appear because the
                                        // form still has content.
                                        PublishInfoActivity.super.onBackPressed();
                                    }
                                });
                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });

    }

    /**
     * Result arrives in onActivityResult under request code 0x0C.
     */
    private void openGallery() {
        Intent getImageIntent = new Intent(Intent.ACTION_PICK);
        getImageIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(getImageIntent, "请选择图片"), 0X0C);
    }

    /**
     * With needCut, a field over 150 characters keeps only its first 150, e.g. a 200-character
     * title becomes characters 0 to 149. The user id defaults to "" and the token to "暂无" when not
     * stored; typeId is always "2".
     */
    @Nullable
    private HashMap<String, String> buildParams(boolean needCut) {
        HashMap<String, String> params = new HashMap<>();

        String title = editTextTitle.getText().toString();
        String remark = editTextRemark.getText().toString();

        if (needCut) {
            if (editTextTitle.getText().length() > 150) {
                CharSequence titleSubSequence = editTextTitle.getText().subSequence(0, 150);
                title = titleSubSequence.toString();
            }
            if (editTextRemark.getText().length() > 150) {
                CharSequence remarkSubSequence = editTextRemark.getText().subSequence(0, 150);
                remark = remarkSubSequence.toString();
            }
        }

        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");

        //user information
        params.put("userId", userId);
        params.put("token", token);

        params.put("typeId", "2");

        //link title
        params.put("infoTitle", title);

        // Normalized again because the link may be typed or changed without pressing the title
        // button.
        String linkUri = editTextLink.getText().toString();
        if (!linkUri.startsWith("http") && !linkUri.startsWith("Http")) {
            linkUri = "http://" + linkUri;
            editTextLink.setText(linkUri);
        }
        params.put("infoUrl", linkUri);

        // The remark is sent only when the field is non-empty; the emptiness test is on the field,
        // and the value sent is the possibly trimmed one.
        if (!TextUtils.isEmpty(editTextRemark.getText())) {
            params.put("remark", remark);
        }

        return params;

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_info;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * The third item "删除" appears only when a picture is set; positions 0, 1 and 2 in the switch
     * match this item order, so the two must change together.
     */
    private void showImageSourceDialog() {
        String[] items = null;

        if (hasImage) {
            items = new String[]{"拍照", "在相册中选取", "删除"};
        } else {
            items = new String[]{"拍照", "在相册中选取"};
        }

        MaterialDialog.Builder imageSourceChooseDialog = new MaterialDialog.Builder(context).
                title("选择图片").
                items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence itemString) {
                        switch (position) {
                            case 0:
                                // Before Android M permissions are granted at install, so the
                                // runtime check is skipped.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // The explanation dialog's button makes the request; a
                                        // grant resumes in onRequestPermissionsResult, which then
                                        // calls prepareCapture.
                                        new PermissionDialog(activity, "相机", "拍摄图片的功能",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ActivityCompat.requestPermissions(PublishInfoActivity.this,
                                                                new String[]{Manifest.permission.CAMERA},
                                                                REQUEST_CAMERA_PERMISSION);
                                                    }
                                                }).show();
                                    } else {
                                        prepareCapture();
                                    }
                                } else {
                                    prepareCapture();
                                }
                                break;
                            case 1:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Request code 201 is matched in onRequestPermissionsResult,
                                    // which opens the gallery on a grant.
                                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        new PermissionDialog(activity, "存储", "选择相册图片的功能",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                                201);
                                                    }
                                                }).show();
                                    } else {
                                        openGallery();
                                    }
                                } else {
                                    openGallery();
                                }
                                break;
                            case 2:
                                // Deleting goes back to the placeholder; the files themselves are
                                // left untouched.
                                hasImage = false;
                                updateImageView(true);
                                break;
                            default:
                                break;
                        }
                    }
                });
        imageSourceChooseDialog.show();
    }

    /**
     * Creates a uniquely named file in picDir and passes its FileProvider content URI as
     * EXTRA_OUTPUT so the camera writes the full photo there; the result arrives under 0x0d. If
     * the file cannot be created, a toast is shown and no intent starts; if no app handles the
     * capture intent, nothing happens.
     */
    private void openCamera() {
        File imageFile = null;
        try {
            imageFile = File.createTempFile(picturePrefix, ".jpg", picDir);
            cameraImagePath = imageFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("创建图片保存路径失败，请重试，或者您可以从相册中选择图片");
        }

        Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePic.resolveActivity(getPackageManager()) != null) {
            if (imageFile != null) {
                takePic.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                Uri picUri = FileProvider.getUriForFile(context, "com.zendeza.zhuyitai.fileProvider", imageFile);
                takePic.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                startActivityForResult(takePic, 0x0d);
            }
        }
    }

    /**
     * Switches between the ImageView (placeholder or local file) and the SimpleDraweeView (network
     * image) and records the choice in isLocalImage, which publish reads. The local branch resets
     * to the plus icon, and callers then load the chosen file on top.
     */
    private void updateImageView(boolean toLocal) {
        this.isLocalImage = toLocal;
        if (toLocal) {
            if (imagePublishNet.getVisibility() == View.VISIBLE) {
                imagePublishNet.setImageURI(Uri.EMPTY);
                imagePublishNet.setVisibility(View.GONE);
            }

            if (imagePublishNative.getVisibility() != View.VISIBLE) {
                imagePublishNative.setVisibility(View.VISIBLE);
            }
            imagePublishNative.setImageResource(R.drawable.icon_jiahao);
        } else {
            if (imagePublishNet.getVisibility() != View.VISIBLE) {
                imagePublishNet.setImageURI(Uri.EMPTY);
                imagePublishNet.setVisibility(View.VISIBLE);
            }
            if (imagePublishNative.getVisibility() == View.VISIBLE) {
                imagePublishNative.setVisibility(View.GONE);
                imagePublishNative.setImageResource(R.drawable.icon_jiahao);
            }
        }
    }

    // 确保图片目录存在且有写存储权限后再拍照
    private void prepareCapture() {
        // Creating a missing directory needs write permission on M and later; without it the
        // request is made and this returns, and a grant later runs mkdirs and openCamera.
        if (!picDir.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    new PermissionDialog(activity, "存储", "保存拍摄图片的功能",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityCompat.requestPermissions(PublishInfoActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            REQUEST_WRITE_STORAGE_PERMISSION);
                                }
                            }).show();
                    return;
                }
                picDir.mkdirs();
            } else {
                picDir.mkdirs();
            }
        }

        // Also checked when the directory already exists; the same request code is used, so the
        // grant path's mkdirs does nothing harmful there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                new PermissionDialog(activity, "存储", "保存拍摄图片的功能",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(PublishInfoActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_WRITE_STORAGE_PERMISSION);
                            }
                        }).show();
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * Does all of the view wiring, called once from onCreate after super.onCreate. textWatcher has
     * to exist before initLinkInput attaches it to the link field.
     */
    @Override
    public void onHide() {


        TextViewUtils.bindMaterialEditText(editTextTitle);
        TextViewUtils.bindMaterialEditText(editTextRemark);

        textWatcher = new PublishTextWatcher();
        editTextTitle.addTextChangedListener(textWatcher);

        initLinkInput();

        //从相册选择或者拍照
        imagePublishNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });
        imagePublishNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });

        // Sets the initial color; a clipboard prefill above may already have triggered the
        // watcher.
        updatePublishButton();
        //publish click
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title made only of whitespace counts as empty.
                if (editTextTitle.getText().length() == 0 || TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
                    ToastUtils.showToast("发布的内容不能为空");
                    return;
                }

                if (TextUtils.isEmpty(editTextLink.getText())) {
                    ToastUtils.showToast("请先输入链接再进行发布");
                } else {
                    checkLengthAndPublish();
                }
            }
        });
    }

    /**
     * Only afterTextChanged acts, so the button color follows every edit.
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
            updatePublishButton();
        }
    }

    /**
     * On a camera result the file is handed to the media scanner and checked with isImageValid; an
     * invalid shot returns without changing state. A gallery result's URI is turned into a file
     * path by ImageLoader.getImagePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0x0d:          //拍摄一张图片
                if (resultCode == RESULT_OK) {
                    ImageLoader.scanFile(context, cameraImagePath);
                    if (!ImageLoader.isImageValid(cameraImagePath, "拍摄一张图片")) {
                        return;
                    }
                    imagePath = cameraImagePath;
                    updateImageView(true);
                    ImageLoader.loadLocalImage(imagePublishNative, imagePath);
                    hasImage = true;
                    updatePublishButton();
                }
                break;
            case 0x0c:          //从相册中选择
                if (resultCode == RESULT_OK) {
                    hasImage = true;
                    Uri backUri = data.getData();
                    imagePath = ImageLoader.getImagePath(context, backUri);
                    updateImageView(true);
                    ImageLoader.loadLocalImage(imagePublishNative, imagePath);
                    hasImage = true;
                    updatePublishButton();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only title, remark or a picture triggers the confirmation; a link on its own does not.
        if (editTextTitle.getText().length() > 0 || editTextRemark.getText().length() > 0 || hasImage) {
            MaterialDialog.SingleButtonCallback confirmListener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    PublishInfoActivity.super.onBackPressed();
                }
            };
            DialogUtils.showOptionalConfirmDialog(context, "提示", "是否放弃本次资讯的发布？",
                    "确认退出", "继续编辑", confirmListener);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fetch and publish requests tagged with this activity; their onError sees
        // isCanceled and stays silent.
        OkHttpUtils.getInstance().cancelTag(this);

    }

    /**
     * An empty grantResults, as when the request is interrupted, is handled as a denial. A camera
     * grant goes back through prepareCapture, so the storage check still runs before the camera
     * opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法从相册中选取照片");
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prepareCapture();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得拍照权限，请从相册中选取照片");
                }
                break;
            case REQUEST_WRITE_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    picDir.mkdirs();
                    openCamera();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，拍照将无法保存照片");
                }
                break;
            case REQUEST_WRITE_STORAGE_PERMISSION_CAPTURE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，拍照将无法保存照片");
                }
                break;
            default:
                // Codes this screen does not use are passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
