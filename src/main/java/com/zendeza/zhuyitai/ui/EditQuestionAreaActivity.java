/*
 * Lets the user edit a free-text description of 20 to 300 characters, prefilled from the
 * "demand_describe_content" extra, and returns it to the caller under the same key with result
 * code 1. Confirm runs validateInput, which shows a toast for text that is too long or too short
 * and otherwise moves on to confirmOverLimit and saveAndFinish. Back press compares the text with
 * the original and, when it is non-empty and changed, asks whether to save. Choosing save goes
 * through the same validation, while choosing not to save closes without a result.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

public class EditQuestionAreaActivity extends BaseActivity {

    @BindView(R.id.edit_describe)
    MaterialEditText editDescribe;

    /**
     * Caller's original text, possibly null; onBackPressed compares against it to detect edits.
     */
    private String demandDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        demandDescribe = getIntent().getStringExtra("demand_describe_content");
        initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_area_question;
    }

    public void initContent() {
        editDescribe.setFloatingLabelText(null);
        if (!TextUtils.isEmpty(demandDescribe)) {
            editDescribe.setText(demandDescribe);
            // Puts the cursor after the prefilled text.
            editDescribe.setSelection(editDescribe.getText().length());
        }
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        validateInput(true);
    }

    /**
     * Accepts lengths from 20 to 300 inclusive: 19 characters gives the minimum toast, 301 the
     * maximum toast, and 150 passes. When needConfirmOverLimit is true, passing input also saves
     * and closes the screen.
     */
    private boolean validateInput(boolean needConfirmOverLimit) {
        boolean canSave = false;
        if (editDescribe.getText().length() > 300) {
            ToastUtils.showToast("最多输入300个字符");
        } else if (editDescribe.getText().length() < 20) {
            ToastUtils.showToast("请最少输入20个字符");
        } else {
            canSave = true;
            if (needConfirmOverLimit)
                confirmOverLimit();
        }
        return canSave;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Above 300 characters, a dialog offers to keep editing or to save anyway, which truncates.
     * Otherwise the whole text is saved.
     */
    private void confirmOverLimit() {
        if (editDescribe.getText().length() > 300) {
            MaterialDialog.SingleButtonCallback listener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    saveAndFinish(true);
                }
            };
            DialogUtils.showOptionalConfirmDialog(context, "提示", "字数超出限制(300个)，超出部分将无法保存", "仍然保存", "继续编辑", listener);
        } else {
            saveAndFinish(false);
        }
    }

    private void saveAndFinish(boolean truncate) {
        // subSequence(0, 300) keeps indexes 0 to 299; the truncating path is reached only from the
        // over-300 branch, so the text is long enough.
        String describe = truncate ? editDescribe.getText().subSequence(0, 300).toString() : editDescribe.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("demand_describe_content", describe);
        // Result code is 1, not RESULT_OK (-1), so the caller has to check for 1.
        setResult(1, intent);
        CommonUtils.hideSoftInput(decorView);
        // Calling super skips this class's onBackPressed override, so the save prompt is not shown
        // again after saving.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When demandDescribe is null, equals is false, so any non-empty text counts as changed.
        // Empty or unchanged text closes with no prompt and no result.
        if (editDescribe.getText().length() > 0 && !editDescribe.getText().toString().equals(demandDescribe)) {
            MaterialDialog.SingleButtonCallback saveListener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // If validation fails here, only a toast appears and the screen stays open.
                    validateInput(true);
                }
            };
            MaterialDialog.SingleButtonCallback notSaveListener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    CommonUtils.hideSoftInput(decorView);
                    // The qualified super call closes the screen without re-entering this override
                    // and its prompt.
                    EditQuestionAreaActivity.super.onBackPressed();
                }
            };
            DialogUtils.showConfirmDialog(context, "提示", "是否保存本次编辑？", "保存", "不保存", saveListener, notSaveListener);
        } else {
            CommonUtils.hideSoftInput(decorView);
            super.onBackPressed();
        }
    }
}
