/*
 * Screen that edits a base URL string kept in the private "base_url" SharedPreferences file under
 * the key "base_url_edit". onCreate loads the stored value, or a built-in default, into a text
 * area with the cursor at its end. Tapping confirm saves non-empty text and closes the screen
 * through onBackPressed, which first hides the soft keyboard.
 */
package com.zendeza.zhuyitai.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

public class EditBaseUrlActivity extends BaseActivity {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.edit_text_area)
    MaterialEditText editTextArea;
    @BindView(R.id.text_tip)
    TextView textTip;
    private SharedPreferences baseUrlPrefs;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_area;
    }

    /**
     * Returns whether the text area is non-empty; only when save is true does it toast on empty
     * input or store the value. Only length is checked, so whitespace-only text is accepted.
     */
    private boolean validateText(boolean save) {
        if (editTextArea.getText().length() == 0) {
            if (save) {
                ToastUtils.showToast("内容不能为空");
            }
            return false;
        } else {
            if (save) {
                saveBaseUrl();
            }
            return true;
        }
    }

    private void saveBaseUrl() {
        String baseUrlStr = editTextArea.getText().toString();
        // Normally already opened by onCreate; reopened here if null.
        if (baseUrlPrefs == null)
            baseUrlPrefs = context.getSharedPreferences("base_url", MODE_PRIVATE);
        // apply writes asynchronously, so the new value is in memory at once but may reach disk
        // later.
        baseUrlPrefs.edit().putString("base_url_edit", baseUrlStr).apply();
        LogUtils.logLong(baseUrlStr);
        // Closing goes through the overridden onBackPressed, so the keyboard is hidden before the
        // activity finishes.
        onBackPressed();
    }

    @Override
    public void onHide() {
        // Caps input at 500 characters and removes the floating label.
        editTextArea.setMaxCharacters(500);
        editTextArea.setFloatingLabelText(null);
    }

    @Override
    public void onBackPressed() {
        CommonUtils.hideSoftInput(decorView);
        super.onBackPressed();
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        validateText(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (baseUrlPrefs == null) {
            baseUrlPrefs = context.getSharedPreferences("base_url", MODE_PRIVATE);
        }
        String s = baseUrlPrefs.getString("base_url_edit", "http://testapp.example/app/");
        editTextArea.setText(s);
        // Puts the cursor after the loaded text.
        editTextArea.setSelection(editTextArea.getText().length());
        LogUtils.logLong(s);
        onHide();
    }
}
