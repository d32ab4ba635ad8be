/*
 * Screen where the user writes a title and an optional remark, picks photos in a three-column
 * grid, and publishes them to the server. Tapping publish checks for a non-blank title and offers
 * to cut text over 150 characters. It then shows a wait dialog and starts a PublishImageUploadTask
 * on a new thread to compress the photos; that task hands the files back through
 * PublishSubmitRunnable on the UI thread to submitPublish, which sends the request and closes the
 * dialog. The hasPhotos flag is set from picker results and cleared by NoPhotoEvent, and it
 * decides whether photos are compressed and attached. Compressed copies are written to a publisher
 * folder under the public Pictures directory, which onDestroy deletes.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import image.compress.core.ImageCompressor;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.GridPhotoAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.eventbus.NoPhotoEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.FileUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishImageActivity extends BaseActivity
{
    @BindView(R.id.publish)
    TextView publish;

    @BindView(R.id.text_tip)
    TextView textTip;

    @BindView(R.id.edit_text_title)
    MaterialEditText editTextTitle;

    @BindView(R.id.edit_text_remark)
    MaterialEditText editTextRemark;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the chosen photo paths; the upload task reads them on its worker thread, and the
     * permission callback opens its picker.
     */
    GridPhotoAdapter photoAdapter;

    /**
     * Read from the launching intent in onCreate; the value onlineLook changes the tip and hint
     * text, and any non-empty value adds publishPosition to the request.
     */
    private String publishImageType;
    /*
    是否选择过图片的标志位
     */
    boolean hasPhotos = false;


    /**
     * Only checks for emptiness, so a title of spaces still counts here; the click handler does
     * the trimmed check.
     */
    private boolean hasTitle()
    {
        return !TextUtils.isEmpty(editTextTitle.getText());
    }


    /**
     * Only a visual cue: black when a title exists, grey otherwise, while the button stays
     * clickable either way.
     */
    private void updatePublishButton()
    {
        if (hasTitle())
        {
            publish.setTextColor(DisplayUtils.getColor(R.color.textBlack));
        }
        else
        {
            publish.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        }
    }

    @Override protected int getLayoutId()
    {
        return R.layout.activity_publish_image;
    }

    @Override protected boolean isHomeAsUpEnabled()
    {
        return true;
    }

    /**
     * Returning false means this screen shows no options menu.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        return false;
    }

    /**
     * If either field is over 150 characters, the user must confirm before the upload starts with
     * truncate set; otherwise the upload starts untruncated. Example: a 151-character remark
     * brings up the dialog, and choosing 提交发布 uploads the remark's first 150 characters.
     */
    public void checkTitleAndPublish()
    {
        if (editTextTitle.getText().length() > 150 || editTextRemark.getText().length() > 150)
        {
            MaterialDialog.SingleButtonCallback confirmListener = new MaterialDialog.SingleButtonCallback()
            {
                @Override public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which)
                {
                    dialog.dismiss();
                    startUpload(true);
                }
            };
            DialogUtils.showOptionalConfirmDialog(context, "提示", "内容或备注的字数超出限制(150个)，超出部分将被自动裁剪掉，确定发布？", "提交发布", "继续编辑", confirmListener);
        }
        else
        {
            startUpload(false);
        }
    }

    /**
     * Builds the request fields from the form and the saved login prefs; with truncate, each field
     * over 150 characters is cut to its first 150, so 200 characters become 150.
     */
    @Nullable
    private HashMap<String, String> buildPublishParams(boolean truncate)
    {
        HashMap<String, String> publish = new HashMap<>();

        String title = editTextTitle.getText().toString();
        String content = editTextRemark.getText().toString();
        if (truncate)
        {
            if (editTextTitle.getText().length() > 150)
            {
                title = editTextTitle.getText().subSequence(0, 150).toString();
            }
            if (editTextRemark.getText().length() > 150)
            {
                content = editTextRemark.getText().subSequence(0, 150).toString();
            }
        }
        // Missing prefs fall back to an empty user id and the placeholder token 暂无.
        publish.put("userId", PrefsUtils.getConfigString(context, "user_id", ""));
        publish.put("token", PrefsUtils.getConfigString(context, "user_token", "暂无"));
        publish.put("typeId", "1");
        publish.put("infoTitle", title);
        // remark is sent only when the remark field is non-empty.
        if (!TextUtils.isEmpty(editTextRemark.getText()))
        {
            publish.put("remark", content);
        }
        if (!TextUtils.isEmpty(publishImageType))
        {
            publish.put("publishPosition", "chcc_zxkz");
        }

        return publish;
    }

    /**
     * onCreate calls this to wire up the form: bind the edit texts, watch the title so the button
     * is recolored, set up the photo grid and attach the publish click handler.
     */
    @Override public void onHide()
    {
        TextViewUtils.bindMaterialEditText(editTextTitle);
        TextViewUtils.bindMaterialEditText(editTextRemark);

        // Only the title is watched, since only the title decides the button color.
        PublishButtonWatcher watcher = new PublishButtonWatcher();
        editTextTitle.addTextChangedListener(watcher);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created here, so onActivityResult and the permission callback rely on
        // this having run.
        photoAdapter = new GridPhotoAdapter(activity);
        recyclerView.setAdapter(photoAdapter);

        // Sets the starting color, because the watcher only fires when the text changes.
        updatePublishButton();
        publish.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The trim check rejects a title made only of spaces, which hasTitle would accept.
                if (editTextTitle.getText().length() == 0 || TextUtils.isEmpty(editTextTitle.getText().toString().trim()))
                {
                    ToastUtils.showToast("发布的内容不能为空");
                }
                else
                {
                    checkTitleAndPublish();
                }
            }
        });
    }

    /**
     * Replaces the adapter's paths with what the picker or preview returned, then recomputes
     * hasPhotos for every request code, including codes not handled here.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // 返回的是图片选取界面
            case 12:
                if (resultCode == RESULT_OK)
                {
                    photoAdapter.setPhotoPaths(BGAPhotoPickerActivity.getSelectedImages(data));
                }
                break;
            // 返回的是图片预览界面
            case 21:
                if (resultCode == RESULT_OK)
                {
                    photoAdapter.setPhotoPaths(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
                }
                break;
        }
        // hasPhotos becomes true only when the adapter reports more than one item, so a count of 1
        // leaves it false.
        if (photoAdapter.getItemCount() > 1)
        {
            hasPhotos = true;
        }
        else
        {
            hasPhotos = false;
        }
        updatePublishButton();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a compressor that writes JPEGs at most 1300 pixels wide into the publisher folder
     * that onDestroy clears; the argument is passed as the JPEG quality.
     */
    final ImageCompressor createImagePicker(int maxSize)
    {
        return new ImageCompressor.Builder(this).setMaxWidth(1300).setMaxHeight(10000).setQuality(maxSize).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath
                (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "publisher").build();
    }

    /**
     * The wait dialog is shown here on the UI thread and closed later by submitPublish's callbacks
     * or by MissingFileNotifier.
     */
    private void startUpload(boolean truncate)
    {
        MaterialDialog dialog = DialogUtils.showTitledWaitDialog(context, "正在提交");

        // Compression runs on this plain thread so the UI stays responsive; the task posts its
        // results back to the UI thread itself.
        new Thread(new PublishImageUploadTask(this, dialog, truncate)).start();
    }

    /**
     * Runs on the UI thread through PublishSubmitRunnable; files may be null, and it is used only
     * when hasPhotos is set.
     */
    final void submitPublish(boolean truncate, File[] files, MaterialDialog dialog)
    {
        HashMap<String, String> publish = buildPublishParams(truncate);
        if (publish == null)
        {
            return;
        }

        GetBuilder post = DeviceUtils.buildGetParams().url("https://app2.publisher.example/app/info/addInfo.action").params(publish);
        // The tag lets onDestroy cancel this request through cancelTag.
        post.tag(this);
        if (hasPhotos)
        {
            if (files != null && files.length > 0)
            {
                // Each file goes under a key chosen by its position: the first as pic, the second
                // as pic1, and so on up to pic8.
                String[] keys = new String[]{"pic", "pic1", "pic2", "pic3", "pic4", "pic5", "pic6", "pic7", "pic8"};
                for (int i = 0; i < files.length; i++)
                {
                    post.addFile(keys[i], files[i].getName(), files[i]);
                }
            }
        }

        // Both callbacks close the wait dialog before passing on to LoginCheckCallback.
        post.build().execute(new LoginCheckCallback()
        {
            @Override public void onError(Call call, Exception e)
            {
                dialog.dismiss();
                super.onError(call, e);
            }

            @Override public void onResponse(String response)
            {
                dialog.dismiss();
                super.onResponse(response);
                // A response that doesn't parse or has no head falls through to the busy toast; a
                // head with success false shows the server's msg instead.
                Head commentResponse = JsonUtils.fromJson(response, Head.class);
                if (commentResponse != null && commentResponse.head != null)
                {
                    if (!commentResponse.head.success)
                    {
                        ToastUtils.showToast(commentResponse.head.msg);
                    }
                    else
                    {
                        DialogUtils.showNonCancelableDialog
                                (
                                        context,
                                        "发布成功",
                                        "恭喜您，发布成功！工作人员会在24小时内进行审核上线！",
                                        "确认",
                                        null,
                                        new MaterialDialog.SingleButtonCallback()
                                        {
                                            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                                            {
                                                // Calls the base back handler directly, skipping
                                                // this class's discard prompt, since the content has
                                                // already been published.
                                                PublishImageActivity.super.onBackPressed();
                                            }
                                        }
                                );
                    }
                    return;
                }
                ToastUtils.showToast("服务器繁忙，请重试");
            }
        });
    }

    /**
     * Recolors the publish button after each title edit; the other two callbacks do nothing.
     */
    class PublishButtonWatcher implements TextWatcher
    {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override public void afterTextChanged(Editable s)
        {
            updatePublishButton();
        }
    }


    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent gets NoPhotoEvent for
        // as long as the screen exists.
        EventBus.getDefault().register(this);
        publishImageType = getIntent().getStringExtra("publish_image_type");
        if ("onlineLook".equals(publishImageType))
        {
            textTip.setText("您可以上传与展位相关的图文，对企业进行展示");
            editTextTitle.setHint("说说展位的故事...");
            // Clearing the floating label leaves only the hint for this variant.
            editTextTitle.setFloatingLabelText(null);
        }
        onHide();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        /*
        删除压缩图片时生成的副本
         */
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                File.separator +
                "publisher");
        FileUtils.deleteDir(dir);
        EventBus.getDefault().unregister(this);
        // Cancels any publish request still running that submitPublish tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 获取权限结果，可以弹出提示
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            // This request code's result opens the photo picker; if any single permission is
            // denied, the picker stays closed.
            case 202:
                // An empty permissions array leaves this true, so the picker opens.
                boolean isAllGranted = true;

                // 判断是否所有的权限都已经授予了
                for (int i = 0; i < permissions.length; i++)
                {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    {
                        isAllGranted = false;
                    }
                }

                if (isAllGranted)
                {
                    // 如果所有的权限都授予了, 就打开图片选择
                    photoAdapter.openPicker();
                }
                else
                {
                    ToastUtils.showToast("您拒绝了图片选择的相关权限，无法添加图片");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /*
    收到NoPhotoEvent时清除已选图片的标志位
     */
    @Subscribe
    public void onMessageEvent(NoPhotoEvent event)
    {
        hasPhotos = false;
    }

    @Override public void onBackPressed()
    {
        // Asks before leaving whenever a title, a remark or photos exist; confirming calls the
        // base handler directly, so the prompt isn't shown again.
        if (editTextTitle.getText().length() > 0 || editTextRemark.getText().length() > 0 || hasPhotos)
        {
            MaterialDialog.SingleButtonCallback cancelListener = new MaterialDialog.SingleButtonCallback()
            {
                @Override public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which)
                {
                    dialog.dismiss();
                    PublishImageActivity.super.onBackPressed();
                }
            };

            DialogUtils.showOptionalConfirmDialog(context, "提示", "是否放弃本次资讯的发布？", "确认退出", "继续编辑", cancelListener);
        }
        else
        {
            super.onBackPressed();
        }
    }

}
