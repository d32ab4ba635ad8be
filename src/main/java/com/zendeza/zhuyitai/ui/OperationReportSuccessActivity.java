/*
 * Confirms a sent application and closes itself by finishing when the back_operation view is
 * clicked.
 */
package com.zendeza.zhuyitai.ui;

import android.view.Menu;

import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;

public class OperationReportSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_report_success;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        // Returns false for the home-as-up setting, unlike the form screens, which return true.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @OnClick(R.id.back_operation)
    public void onViewClicked() {
        finish();
    }
}
