/*
 * Shows an order's demand text on its own screen, taking the text from the "demand" extra. The
 * toolbar title changes only when a non-empty "toolbar_title" extra is present; otherwise
 * BaseActivity's title stays.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OrderDetailDemandActivity extends BaseActivity {
    @BindView(R.id.text_demand)
    PFLightTextView textDemand;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_text;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false hides the options menu here.
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("toolbar_title");
        // A null or empty title leaves the default toolbar title in place.
        if(!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        String demand = getIntent().getStringExtra("demand");
        // A missing "demand" extra gives null, which sets the text view to no text.
        textDemand.setText(demand);
    }
}
