package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static MaterialDialog buildBackgroundDownloadDialog(Context context, String text) {
        return new MaterialDialog.Builder(context).k1(text).progress(false, 100, true).t(false).Z0("后台下载").T0(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).m();
    }

    public static void showConfirmDialog(Context context, String title, String msg, String positiveName, String negativeName, MaterialDialog.SingleButtonCallback onPositive,
                                         MaterialDialog.SingleButtonCallback onNegative) {
        new MaterialDialog.Builder(context).k1(title).A(msg).Z0(positiveName).J0(negativeName).T0(onPositive).R0(onNegative).f1();
    }

    public static void showOptionalConfirmDialog(Context context, String title, String msg, String positiveName, String negativeName, MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).k1(title).A(msg).Z0(positiveName);
        if (!TextUtils.isEmpty(negativeName)) {
            builder.J0(negativeName);
        }
        builder.T0(onPositive).f1();
    }

    public static void showNonCancelableDialog(Context context, String title, String msg, String positiveName, String negativeName, MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).k1(title).A(msg).t(false).Z0(positiveName);
        if (!TextUtils.isEmpty(negativeName)) {
            builder.J0(negativeName);
        }
        builder.T0(onPositive).f1();
    }

    public static MaterialDialog buildViewDialog(Context context, View view) {
        return new MaterialDialog.Builder(context).customView(view, false).m();
    }

    public static MaterialDialog showWaitDialog(Context context) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).A("请稍候...").t(true)
                .progress(true, 0).m();
        dialog.show();
        return dialog;
    }

    public static MaterialDialog showTitledWaitDialog(Context context, String title) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).k1(title).A("请稍候...")
                .t(false).progress(true, 0).m();
        dialog.show();
        return dialog;
    }


    public static MaterialDialog showTitledWaitDialogWithMessage(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).k1(title).A(content)
                .t(false).progress(true, 0).m();
        dialog.show();
        return dialog;
    }

    public static void showSimpleDialog(Context context, String title, String content, String mBtnName) {
        new MaterialDialog.Builder(context).k1(title).A(content).Z0(mBtnName)
                .f1();
    }

}
