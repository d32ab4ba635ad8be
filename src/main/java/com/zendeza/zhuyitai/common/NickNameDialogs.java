/*
 * Builds and shows the app's custom-layout dialogs: a nickname editor, tip and contact-supplier
 * notices, a prompt to add a first contact, and two save-image prompts. Each show method inflates
 * a layout, wraps it with DialogUtils.buildViewDialog, shows it and wires click listeners that
 * dismiss it. The nickname editor chains helpers: bindClearAndLimit drives the clear button and
 * length warning, loadNickName fills the field from a POST request, and the confirm button
 * validates the text before updateNickName posts it. On success that final request closes the
 * dialog, updates the passed label and stores the name in preferences, while the save prompts gate
 * writing behind the storage permission on API 23 and later.
 */
package com.zendeza.zhuyitai.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.NickName;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.EditContactActivity;
import com.zendeza.zhuyitai.view.PermissionDialog;

import java.io.File;

import okhttp3.Call;

/**
 * Holds only static methods and no fields; each dialog's state lives in the final locals its
 * listeners capture, so every call builds an independent dialog.
 */
public class NickNameDialogs {

    /**
     * 添加清除按钮和字数超出限制提示
     *
     * @param editText   输入框
     * @param cleanImage 清除按钮
     * @param errorText  字数超出限制提示文本
     */
    public static void bindClearAndLimit(final EditText editText, final View cleanImage, final TextView errorText) {
        // Only afterTextChanged does work, so the checks run once per edit on the final text; the
        // limit is a warning only and never truncates, so longer text can still be typed and is
        // rejected later by the confirm button in showSetNameDialog.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button but leaves errorText untouched, so a warning
                // already shown stays visible after the field is cleared.
                if (s.length() > 0) {
                    cleanImage.setVisibility(View.VISIBLE);
                    cleanImage.setClickable(true);
                    // Length counts UTF-16 chars: 24 characters hides the warning, 25 shows the
                    // 24-character limit message.
                    if (s.length() <= 24) {
                        errorText.setVisibility(View.GONE);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("最多只能设置24个字");
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout so the
                    // field does not shift; clicks are disabled as well because an invisible view
                    // can still receive them.
                    cleanImage.setVisibility(View.INVISIBLE);
                    cleanImage.setClickable(false);
                }
            }
        });

        cleanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty Editable, which is what
                // hides the clear button again.
                editText.setText(null);
            }
        });
    }

    /**
     * Fetches the current nickname and writes it into the field; loadingView is shown first and
     * hidden on every exit path (offline return, error, response), and it may be null.
     */
    private static void loadNickName(final Context context, final View loadingView, final EditText nickNameEdit) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // A network type of 0 is treated as offline: the user gets a toast and no request is sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            return;
        }
        // Sends only the common parameters from DeviceUtils.buildPostParams with a 5-second
        // connect timeout; the outcome arrives later in the callback below.
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/comm/getUserNickName.action")
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // The spinner is hidden before the base LoginCheckCallback handling of the failure
                // runs.
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                NickName nickName = JsonUtils.fromJson(response, NickName.class);
                // An empty or unparsable response only writes a log line; the field keeps whatever
                // it held.
                if (nickName == null || nickName.body == null) {
                    LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                    return;
                }
                if (nickName.head.success) {
                    NickName.BodyEntity body = nickName.body;
                    nickNameEdit.setText(body.nick_name);
                    // Moves the cursor to the end of the loaded name so typing continues after it.
                    nickNameEdit.setSelection(nickNameEdit.getText().length());
                } else {
                    ToastUtils.showToast(nickName.head.msg);
                }
            }
        });
    }


    /**
     * One-button notice whose message goes into the content view; the confirm button just
     * dismisses it.
     */
    public static void showContactSupplierDialog(final Activity activity, String message) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_supplier, null, false);
        AutoUtils.auto(rootView);

        TextView dialogContent = (TextView) rootView.findViewById(R.id.dialog_content);
        TextView confirmButton = (TextView) rootView.findViewById(R.id.confirm);

        dialogContent.setText(message);

        final MaterialDialog materialDialog = DialogUtils.buildViewDialog(activity, rootView);
        materialDialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
            }
        });
    }

    /**
     * 无联系人时提示添加联系人
     */
    public static void showNoContactDialog(final Activity activity) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_no_contact, null, false);
        AutoUtils.auto(rootView);

        FrameLayout buttonCancel = (FrameLayout) rootView.findViewById(R.id.button_cancel);
        FrameLayout buttonConfirm = (FrameLayout) rootView.findViewById(R.id.button_confirm);

        final MaterialDialog materialDialog = DialogUtils.buildViewDialog(activity, rootView);
        // Not cancelable, so back or an outside touch cannot close it; the user must choose one of
        // the two buttons.
        materialDialog.setCancelable(false);
        materialDialog.show();

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                // Cancel also finishes the host activity, not just the dialog.
                activity.finish();
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();

                Intent intent = new Intent(activity, EditContactActivity.class);
                intent.putExtra("toolbar_title", "添加联系人");
                intent.putExtra("is_first_add_contact", true);
                // EditContactActivity gets a title and the first-add flag; its result returns to
                // the calling activity's onActivityResult with request code 3, which that activity
                // must handle.
                activity.startActivityForResult(intent, 3);
            }
        });
    }


    /**
     * Tapping anywhere on the dialog's root view triggers the save; the dialog is returned already
     * shown so the caller can dismiss it.
     */
    public static MaterialDialog showSavePictureDialog(final Activity activity, final String url) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_picture, null, false);
        final MaterialDialog materialDialog = DialogUtils.buildViewDialog(activity, rootView);
        materialDialog.show();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image goes to the public DCIM folder, which is created first when it does
                // not exist.
                File pictureFolder = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // When DCIM is missing on API 23+ without permission, an explanation dialog is
                // shown and the method returns early, leaving the save dialog open; otherwise the
                // folder is created.
                if (!pictureFolder.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            new PermissionDialog(activity, "存储", "保存图片到本地的功能", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The explanation's button requests the permission with code
                                    // 203, so the result lands in the activity's
                                    // onRequestPermissionsResult; nothing here retries the save,
                                    // the user has to tap again.
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            203);
                                }
                            }).show();
                            return;
                        } else {
                            pictureFolder.mkdirs();
                        }
                    } else {
                        pictureFolder.mkdirs();
                    }
                }

                // Permission is checked again because the folder may already have existed and
                // skipped the check above; before API 23 the permission is granted at install and
                // the save runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Without permission the explanation dialog opens and this save dialog is
                        // still dismissed below.
                        new PermissionDialog(activity, "存储", "保存图片到本地的功能", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        203);
                            }
                        }).show();
                    } else {
                        // ImageLoader.saveImage does the download-and-save work for the url.
                        ImageLoader.saveImage(url);
                    }
                } else {
                    ImageLoader.saveImage(url);
                }

                // Reached on every path except the early return above.
                materialDialog.dismiss();
            }
        });

        return materialDialog;
    }

    /**
     * Same flow as showSavePictureDialog, but writes an in-memory bitmap to filePath through
     * ImageLoader.saveBitmap instead of saving from a url.
     */
    public static MaterialDialog showSaveBitmapDialog(final Activity activity, final String filePath, final Bitmap bitmap) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_picture, null, false);
        final MaterialDialog materialDialog = DialogUtils.buildViewDialog(activity, rootView);
        materialDialog.show();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pictureFolder = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // Same folder and permission gate as in showSavePictureDialog, with the same early
                // return.
                if (!pictureFolder.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            new PermissionDialog(activity, "存储", "保存图片到本地的功能", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            203);
                                }
                            }).show();
                            return;
                        } else {
                            pictureFolder.mkdirs();
                        }
                    } else {
                        pictureFolder.mkdirs();
                    }
                }

                // Second permission check, for the case where the folder already existed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionDialog(activity, "存储", "保存图片到本地的功能", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        203);
                            }
                        }).show();
                    } else {
                        ImageLoader.saveBitmap(filePath, bitmap);
                    }
                } else {
                    ImageLoader.saveBitmap(filePath, bitmap);
                }

                // Dismissed on every path except the early return, whether or not the bitmap was
                // saved.
                materialDialog.dismiss();
            }
        });

        return materialDialog;
    }

    /**
     * Nickname editor: nickNameView is the label to update after a successful save and may be
     * null.
     */
    public static void showSetNameDialog(final Activity activity, TextView nickNameView) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_name, null, false);
        AutoUtils.auto(rootView);

        TextView dialogTitle = (TextView) rootView.findViewById(R.id.dialog_title);
        final EditText nameEdit = (EditText) rootView.findViewById(R.id.edit_name);
        ImageView clearImage = (ImageView) rootView.findViewById(R.id.image_clear);
        final TextView errorTips = (TextView) rootView.findViewById(R.id.text_error);
        FrameLayout buttonCancel = (FrameLayout) rootView.findViewById(R.id.button_cancel);
        FrameLayout buttonConfirm = (FrameLayout) rootView.findViewById(R.id.button_confirm);
        final View loadingView = rootView.findViewById(R.id.loading);

        TextPaint textPaint = dialogTitle.getPaint();
        textPaint.setFakeBoldText(true);

        // Posting defers the keyboard to a later pass on the UI thread, after
        // materialDialog.show() below has run, so the field is on screen when it is focused.
        nameEdit.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(activity, nameEdit);
            }
        });

        // The watcher is bound before the load starts, so the loaded name also makes the clear
        // button visible.
        bindClearAndLimit(nameEdit, clearImage, errorTips);
        // The request is asynchronous: the field is filled when the response arrives, and anything
        // typed before then is replaced.
        loadNickName(activity, loadingView, nameEdit);
        final MaterialDialog materialDialog = DialogUtils.buildViewDialog(activity, rootView);
        materialDialog.show();

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = nameEdit.getText().toString();
                // Examples: "a" fails the minimum, 25 characters fail the maximum, and 2 to 24
                // characters go on to the RegexUtils.isValidUsername check.
                if (nickName.length() < 2) {
                    errorTips.setVisibility(View.VISIBLE);
                    errorTips.setText("昵称最少为2个字符");
                    return;
                } else if (nickName.length() > 24) {
                    errorTips.setVisibility(View.VISIBLE);
                    errorTips.setText("昵称最多为24个字符");
                    return;
                } else {
                    if (RegexUtils.isValidUsername(nickName)) {
                        // The dialog stays open here; updateNickName dismisses it only when the
                        // server reports success.
                        updateNickName(activity, loadingView, nickName, errorTips, materialDialog, nickNameView);
                    } else {
                        errorTips.setVisibility(View.VISIBLE);
                        errorTips.setText("昵称仅支持中文、英文字母、数字、“-”和“_”的组合");
                        return;
                    }
                }
            }
        });
    }


    /**
     * One-button tip whose message is put in the title view; the button only dismisses it.
     */
    public static void showTipsDialog(Activity activity, String message) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_tips, null, false);
        AutoUtils.auto(rootView);

        TextView dialogTitle = (TextView) rootView.findViewById(R.id.dialog_title);
        TextView confirmButton = (TextView) rootView.findViewById(R.id.confirm);

        dialogTitle.setText(message);

        final MaterialDialog materialDialog = DialogUtils.buildViewDialog(activity, rootView);
        materialDialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
            }
        });
    }

    /**
     * Posts the new nickname with the stored token and user id; loadingView may be null and is
     * hidden on every exit, and materialDialog stays open unless the server reports success.
     */
    private static void updateNickName(final Context context, final View loadingView, final String nickName,
                                       final TextView errorTextView, final MaterialDialog materialDialog, final TextView nickNameView) {
        // The token is read from preferences, with a fixed fallback string when none is stored.
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Offline: the user gets a toast, no request is sent and the dialog stays open.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            return;
        }

        // A missing user id is sent as an empty string.
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/user/updateUser.action")
                .addParams("token", userToken)
                .addParams("userId", userId)
                .addParams("nickName", nickName)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Unlike loadNickName, the base LoginCheckCallback handling runs on the response
                // before it is parsed here.
                super.onResponse(response);

                NickName nickNameBean = JsonUtils.fromJson(response, NickName.class);
                // This path requires head rather than body, since only head.success and head.msg
                // are read below.
                if (nickNameBean == null || nickNameBean.head == null) {
                    LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                    return;
                }
                // On success the server's message is toasted, the dialog closes, the label is
                // updated and the name is saved under "nick_name"; on failure the server's message
                // goes into the error text and the dialog stays open so the user can edit.
                if (nickNameBean.head.success) {
                    ToastUtils.showToast(nickNameBean.head.msg);
                    materialDialog.dismiss();
                    if (nickNameView != null) {
                        nickNameView.setText(nickName);
                    }
                    PrefsUtils.putConfigString(context, "nick_name", nickName);
                } else {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(nickNameBean.head.msg);
                }
            }
        });
    }

}
