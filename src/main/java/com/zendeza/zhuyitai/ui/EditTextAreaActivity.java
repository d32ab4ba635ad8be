/*
 * A general one-field text editor whose rules, hints and submit path all depend on the
 * "toolbar_title" extra. onCreate reads the title, the character limit (default 10) and the
 * initial text, then onHide sets the hint, tip and input type. Confirm runs validateInput(true),
 * which picks the checks for the current title. Username, nickname and unit name are sent to the
 * server through updateProfile. Every other title returns its text to the caller as
 * "demand_describe_content" with result code 1. Text over the limit can be saved only after a
 * confirm dialog, which cuts it to textCountLimit characters.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

public class EditTextAreaActivity extends BaseActivity {
    @BindView(R.id.edit_text_area)
    MaterialEditText editTextArea;

    @BindView(R.id.confirm)
    TextView confirm;

    @BindView(R.id.text_tip)
    TextView textTip;

    private String toolbarTitle;

    /**
     * Maximum character count from "text_count_limit", defaulting to 10. The same value sets the
     * editor's counter, the validation limit and the cut point for long text.
     */
    private int textCountLimit;

    /**
     * Text to prefill, from "demand_describe_content", the same key finishWithText uses to return
     * the result.
     */
    private String initialContent;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_area;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    // Validates the input for the current title; when isNeededSubmit is set, shows errors and submits valid input
    private boolean validateInput(boolean isNeededSubmit) {
        // Titles are matched as exact strings; an unknown or null title goes to the final else
        // branch.
        if ("设置用户名".equals(toolbarTitle)) {
            return validateName(isNeededSubmit, "用户名");
        } else if ("修改昵称".equals(toolbarTitle)) {
            return validateName(isNeededSubmit, "昵称");
        } else if ("单位名称".equals(toolbarTitle)) {
            // Unit name has no content check; the only step is the confirm dialog when the text is
            // over the limit.
            if (isNeededSubmit) {
                confirmOverLimitThenSubmit();
            }

            return true;
        } else if ("银行卡号".equals(toolbarTitle)) {
            // For a bank card number, text over the limit is rejected outright rather than cut.
            // For example, "6222abc" passes the length checks and then fails the digits-only
            // check.
            if (editTextArea.getText().length() == 0) {
                if (isNeededSubmit) {
                    ToastUtils.showToast("银行卡号的长度不能为0");
                }

                return false;
            } else if (editTextArea.getText().length() > textCountLimit) {
                if (isNeededSubmit) {
                    ToastUtils.showToast("银行卡号的长度过长");
                }

                return false;
            } else if (!TextUtils.isDigitsOnly(editTextArea.getText())) {
                if (isNeededSubmit) {
                    ToastUtils.showToast("银行卡号仅支持数字");
                }

                return false;
            }

            if (isNeededSubmit) {
                finishWithText(false);
            }

            return true;
        } else if ("联系电话".equals(toolbarTitle)) {
            // For a phone number, only the regex decides; there is no separate empty or limit
            // check.
            if (!RegexUtils.isPhoneNumber(editTextArea.getText().toString())) {
                if (isNeededSubmit) {
                    ToastUtils.showToast("请输入正确的联系方式");
                }

                return false;
            }

            if (isNeededSubmit) {
                finishWithText(false);
            }

            return true;
        } else if ("向专家请教的问题".equals(toolbarTitle)) {
            // For the expert question, 20 is a minimum (19 characters are rejected), and the upper
            // limit is still handled by confirmOverLimitThenFinish.
            if (editTextArea.getText().length() < 20) {
                if (isNeededSubmit) {
                    ToastUtils.showToast("请最少输入20个字");
                }

                return false;
            }

            if (isNeededSubmit) {
                confirmOverLimitThenFinish();
            }

            return true;
        } else {
            // Any other title only has to be non-empty. The toast names the title when there is
            // one.
            if (editTextArea.getText().length() == 0) {
                if (isNeededSubmit) {
                    if (!TextUtils.isEmpty(toolbarTitle)) {
                        ToastUtils.showToast(toolbarTitle + "的内容不能为空");
                    } else {
                        ToastUtils.showToast("内容不能为空");
                    }
                }

                return false;
            }

            if (isNeededSubmit) {
                confirmOverLimitThenFinish();
            }

            return true;
        }
    }

    /**
     * Checks run in order: at least 2 characters, at most textCountLimit, then the username regex.
     * With limit 10, "a" fails the first check and an 11-character name fails the second. Because
     * too-long names are rejected here, this path never opens the cut-to-length dialog.
     */
    private boolean validateName(boolean isNeededSubmit, String itemString) {
        if (editTextArea.getText().length() < 2) {
            if (isNeededSubmit) {
                ToastUtils.showToast(itemString + "不能少于2个字符");
            }

            return false;
        }

        if (editTextArea.getText().length() > textCountLimit) {
            if (isNeededSubmit) {
                ToastUtils.showToast(itemString + "最多为" + textCountLimit + "个字符");
            }

            return false;
        }

        if (!RegexUtils.isValidUsername(editTextArea.getText().toString())) {
            if (isNeededSubmit) {
                ToastUtils.showToast(itemString + "仅支持中文、英文字母、数字、“-”和“_”的组合");
            }

            return false;
        }

        if (isNeededSubmit) {
            confirmOverLimitThenSubmit();
        }

        return true;
    }

    /**
     * The dialog callback cuts the text and finishes; text within the limit finishes right away
     * with no cut.
     */
    private void confirmOverLimitThenFinish() {
        if (editTextArea.getText().length() > textCountLimit) {
            MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    finishWithText(true);
                }
            };

            DialogUtils.showOptionalConfirmDialog(context,
                    "提示", "字数超出限制(" + textCountLimit + "个)，超出部分将无法保存", "仍然保存",
                    "继续编辑", callback);
        } else {
            finishWithText(false);
        }
    }

    /**
     * Same flow as confirmOverLimitThenFinish, but it ends in submitText, which updates the
     * profile on the server.
     */
    private void confirmOverLimitThenSubmit() {
        if (editTextArea.getText().length() > textCountLimit) {
            MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    submitText(true);
                }
            };

            DialogUtils.showOptionalConfirmDialog(context,
                    "提示", "字数超出限制(" + textCountLimit + "个)，超出部分将无法保存", "仍然保存",
                    "继续编辑", callback);
        } else {
            submitText(false);
        }
    }

    /**
     * subSequence(0, textCountLimit) keeps the first textCountLimit characters: with limit 10, a
     * 14-character entry returns its first 10. Finishing goes through onBackPressed so the soft
     * keyboard is hidden, and the result set just before it is still delivered.
     */
    private void finishWithText(boolean needLimitText) {
        String text = needLimitText ?
                editTextArea.getText().subSequence(0, textCountLimit).toString() :
                editTextArea.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("demand_describe_content", text);
        setResult(1, intent);
        onBackPressed();
    }

    /**
     * Only the three profile titles send anything; any other title does nothing here.
     * updateProfile takes the username in the first slot, the nickname in the second and the unit
     * name in the fifth. This method does not close the activity.
     */
    private void updateRemote(String text) {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        if ("设置用户名".equals(toolbarTitle)) {
            UserUtils.updateProfile(this, text, null, null,
                    null, null, true);
        } else if ("修改昵称".equals(toolbarTitle)) {
            UserUtils.updateProfile(this, null, text, null,
                    null, null, true);
        } else if ("单位名称".equals(toolbarTitle)) {
            UserUtils.updateProfile(this, null, null, null,
                    null, text, true);
        }
    }

    /**
     * Cuts the text the same way as finishWithText before sending it to the server.
     */
    private void submitText(boolean needLimitText) {
        updateRemote(needLimitText ?
                editTextArea.getText().subSequence(0, textCountLimit).toString() :
                editTextArea.getText().toString());
    }

    /**
     * Called from onCreate to set up the editor once. The isEmpty check comes first because a
     * switch on a null String throws.
     */
    @Override
    public void onHide() {
        setToolbarTitle(toolbarTitle);
        editTextArea.setMaxCharacters(textCountLimit);

        if (TextUtils.isEmpty(toolbarTitle)) {
            editTextArea.setHint("请在此输入内容...");
        } else {
            switch (toolbarTitle) {
                case "设置用户名":
                    editTextArea.setHint("仅作为登录使用，设置后不可修改");
                    textTip.setVisibility(View.VISIBLE);
                    break;
                case "修改昵称":
                    editTextArea.setHint("请输入昵称");
                    textTip.setVisibility(View.VISIBLE);
                    break;
                case "单位名称":
                    editTextArea.setHint("请填写单位名称");
                    break;
                case "银行卡号":
                    // A bank card number gets a numeric keyboard and keeps the default hint.
                    editTextArea.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "专业特长":
                    editTextArea.setHint("请输入专业特长");
                    textTip.setText("提示：请根据您自身的工作经历和项目经历填写您擅长的专业方向和具体业务内容。");
                    textTip.setVisibility(View.VISIBLE);
                    break;
                case "个人简介":
                    editTextArea.setHint("请输入个人简介");
                    textTip.setText("提示：示例：XXX（姓名），XXXXX（单位），XXX（职务）。\n研究员级高级工程师（职称），全国注册一级建筑师（执业资格），建筑学硕士（学历），享受国务院特殊津贴（特殊待遇）。");
                    textTip.setVisibility(View.VISIBLE);
                    break;
                case "向专家请教的问题":
                    editTextArea.setHint("详细描述您的问题可以让专家有针对性了解您的情况。");
                    break;
                default:
                    editTextArea.setHint("请输入" + toolbarTitle);
                    break;
            }
        }

        // The floating label is removed, so the hint is shown only as placeholder text.
        editTextArea.setFloatingLabelText(null);

        // The initial text is set after the hint, and the cursor is placed at its end.
        if (!TextUtils.isEmpty(initialContent)) {
            editTextArea.setText(initialContent);
            editTextArea.setSelection(editTextArea.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before leaving, for both the back button and finishWithText.
        CommonUtils.hideSoftInput(decorView);
        super.onBackPressed();
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        validateInput(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        // Defaults to 10 when the caller passes no limit.
        textCountLimit = getIntent().getIntExtra("text_count_limit", 10);
        initialContent = getIntent().getStringExtra("demand_describe_content");
        onHide();
    }
}
