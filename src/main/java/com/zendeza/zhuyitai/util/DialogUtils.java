/*
 * Wraps MaterialDialog.Builder in ready-made dialogs: confirmations, a download progress dialog,
 * wait spinners, a custom-view holder and a one-button message. Methods named build return an
 * unshown dialog that the caller must show and dismiss. Methods named show display it at once, and
 * the wait variants also return it so the caller can dismiss it when its work ends.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static MaterialDialog buildBackgroundDownloadDialog(Context context, String text) {
        // Determinate progress with a maximum of 100 and min/max shown. It cannot be cancelled by
        // back or outside touch, so the positive button, which only dismisses, is the way out
        // while the caller keeps updating progress.
        return new MaterialDialog.Builder(context).title(text).progress(false, 100, true).cancelable(false).positiveText("后台下载").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).build();
    }

    public static void showConfirmDialog(Context context, String title, String msg, String positiveName, String negativeName, MaterialDialog.SingleButtonCallback onPositive,
                                         MaterialDialog.SingleButtonCallback onNegative) {
        new MaterialDialog.Builder(context).title(title).content(msg).positiveText(positiveName).negativeText(negativeName).onPositive(onPositive).onNegative(onNegative).show();
    }

    /**
     * Like showConfirmDialog, but the negative button is added only when negativeName is
     * non-empty, and it has no negative callback, so tapping it just closes the dialog.
     */
    public static void showOptionalConfirmDialog(Context context, String title, String msg, String positiveName, String negativeName, MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(msg).positiveText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) {
            builder.negativeText(negativeName);
        }
        builder.onPositive(onPositive).show();
    }

    public static void showNonCancelableDialog(Context context, String title, String msg, String positiveName, String negativeName, MaterialDialog.SingleButtonCallback onPositive) {
        // Same as showOptionalConfirmDialog but not cancelable, so only its buttons close it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(msg).cancelable(false).positiveText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) {
            builder.negativeText(negativeName);
        }
        builder.onPositive(onPositive).show();
    }

    public static MaterialDialog buildViewDialog(Context context, View view) {
        // false keeps the custom view out of a scroll wrapper, so the view must handle its own
        // scrolling.
        return new MaterialDialog.Builder(context).customView(view, false).build();
    }

    public static MaterialDialog showWaitDialog(Context context) {
        // An indeterminate spinner the user may cancel, unlike the titled variants below, which
        // block back and outside touch.
        MaterialDialog dialog = new MaterialDialog.Builder(context).content("请稍候...").cancelable(true)
                .progress(true, 0).build();
        dialog.show();
        return dialog;
    }

    public static MaterialDialog showTitledWaitDialog(Context context, String title) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).title(title).content("请稍候...")
                .cancelable(false).progress(true, 0).build();
        dialog.show();
        return dialog;
    }


    public static MaterialDialog showTitledWaitDialogWithMessage(Context context, String title, String content) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).title(title).content(content)
                .cancelable(false).progress(true, 0).build();
        dialog.show();
        return dialog;
    }

    public static void showSimpleDialog(Context context, String title, String content, String mBtnName) {
        new MaterialDialog.Builder(context).title(title).content(content).positiveText(mBtnName)
                .show();
    }

}
