/*
 * Shows a fixed tip layout with an up arrow in the action bar; returning false from
 * onCreateOptionsMenu leaves it without an options menu.
 */
package com.zendeza.zhuyitai.ui;

import android.view.Menu;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;

public class TipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center_tip;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
