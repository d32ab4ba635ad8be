/*
 * Collects a search term from one of three text boxes and opens the result screen for it. Each box
 * tags the query with its own type code: "1", "2" or "3" for the first, second and third box. Both
 * values are sent to ReportSearchResultActivity as intent extras named "searchType" and
 * "searchContent", which that screen reads back under the same keys.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.util.TextViewUtils;

public class ReportSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.edit_search1)
    AppCompatEditText editSearch1;
    @BindView(R.id.edit_search2)
    AppCompatEditText editSearch2;
    @BindView(R.id.edit_search3)
    AppCompatEditText editSearch3;
    /**
     * Set together with searchContent in onEditorAction just before they are sent, so both hold
     * the last submitted query.
     */
    String searchType;
    String searchContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextViewUtils.bindEditText(editSearch1);
        TextViewUtils.bindEditText(editSearch2);
        TextViewUtils.bindEditText(editSearch3);
        // One listener serves all three boxes, and onEditorAction tells them apart by view id.
        editSearch1.setOnEditorActionListener(this);
        editSearch2.setOnEditorActionListener(this);
        editSearch3.setOnEditorActionListener(this);
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_search;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The unspecified action is accepted too, so an Enter key that reports no specific action
        // also submits.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
            switch (v.getId()){
                case R.id.edit_search1:
                    searchContent = editSearch1.getText().toString().trim();
                    searchType="1";
                    break;
                case R.id.edit_search2:
                    searchContent = editSearch2.getText().toString().trim();
                    searchType="2";
                    break;
                case R.id.edit_search3:
                    searchContent = editSearch3.getText().toString().trim();
                    searchType="3";
                    break;
            }
            // 判断搜索框输入的内容是否为空，然后进行响应处理。
            if (!TextUtils.isEmpty(searchContent)) {
                Intent intent = new Intent(ReportSearchActivity.this, ReportSearchResultActivity.class);
                intent.putExtra("searchContent", searchContent);
                intent.putExtra("searchType", searchType);
                startActivity(intent);
                // All three boxes are cleared after launching, so the screen is blank when the
                // user returns.
                editSearch1.setText("");
                editSearch2.setText("");
                editSearch3.setText("");
            }
            // Both branches return true, so every editor action from these boxes counts as
            // handled.
            return true;
        }
        return true;
    }
}
