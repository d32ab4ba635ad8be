/*
 * Confirmation screen shown after a demand is published. Its only interaction is the back text
 * view, which acts like the system Back button; the click listener is attached in onHide, which
 * onCreate calls, and the options menu is suppressed.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDemandPublishSuccessActivity extends BaseActivity {

    @BindView(R.id.text_back)
    PFLightTextView textBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_demand_publish_success;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Relies on textBack already being set when onCreate calls this method after super.onCreate.
     */
    @Override
    public void onHide() {
        textBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
