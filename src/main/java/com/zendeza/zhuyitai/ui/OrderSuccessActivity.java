/*
 * Confirms a placed order by showing the "order_no" extra. It keeps the "order_id" extra so the
 * check button can open OrderDetailActivity. The home button returns to MainActivity. onHide only
 * reads the extras and fills the number view, and onCreate calls it once after the views are
 * bound.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OrderSuccessActivity extends BaseActivity {
    @BindView(R.id.order_num)
    PFLightTextView orderNum;

    @BindView(R.id.text_check_order)
    PFLightTextView textCheckOrder;

    @BindView(R.id.text_back_home)
    PFLightTextView textBackHome;

    /**
     * Filled in onHide and sent unchanged to the detail screen; it stays null if the extra was
     * absent.
     */
    private String orderId;

    /**
     * One handler serves both buttons, choosing the action by the clicked view's id.
     */
    @OnClick({R.id.text_back_home, R.id.text_check_order})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.text_check_order:
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // The "order_id" key is the one OrderDetailActivity reads in onCreate.
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
            case R.id.text_back_home:
                Intent homeIntent = new Intent(activity, MainActivity.class);
                // The extra carries the tab id to select. FLAG_ACTIVITY_CLEAR_TOP finishes any
                // activities above an existing MainActivity in the task, this screen among them.
                homeIntent.putExtra("main_activity_checked", R.id.tab_main);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    public void onHide() {
        orderId = getIntent().getStringExtra("order_id");
        String order_num = getIntent().getStringExtra("order_no");
        orderNum.setText(order_num);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        // No up arrow, so the screen leaves only through its buttons or the system back.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }
}
