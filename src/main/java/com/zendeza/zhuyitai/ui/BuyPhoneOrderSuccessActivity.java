/*
 * Shows the confirmation screen after an order payment, reading the order id, order number and a
 * success flag from the launching Intent. When the flag is 1 it sets the title and shows the order
 * number. Each of the two buttons logs an analytics event, then either opens the order detail for
 * the stored order id or returns to the main screen's home tab, and finishes this screen either
 * way.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BuyPhoneOrderSuccessActivity extends BaseActivity {
    /**
     * Read from the "phone_order_success" extra, defaulting to 0 when absent.
     */
    private int phoneOrderSuccess;
    private String orderId;
    private String orderNo;

    @BindView(R.id.text_title)
    PFLightTextView textTitle;
    @BindView(R.id.text_tip)
    PFLightTextView textTip;
    @BindView(R.id.text_check_order)
    PFLightTextView textCheckOrder;
    @BindView(R.id.text_back_home)
    PFLightTextView textBackHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initContent, which needs orderNo and the flag.
        orderId = getIntent().getStringExtra("order_id");
        orderNo = getIntent().getStringExtra("order_no");
        phoneOrderSuccess = getIntent().getIntExtra("phone_order_success", 0);
        initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_order_success;
    }

    public void initContent() {
        // Any other value, including the default 0, leaves the layout's own texts and toolbar
        // title as they are.
        if (phoneOrderSuccess == 1) {
            setToolbarTitle("订单成功");
            textTitle.setText("恭喜您订单支付成功！");
            textTip.setText("订单编号：" + orderNo);
        }
    }

    @OnClick({R.id.text_check_order, R.id.text_back_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_check_order:
                MobclickAgent.onEvent(context, "016");
                Intent phoneIntent = new Intent(context, PhoneOrderDetailActivity.class);
                phoneIntent.putExtra("order_id", orderId);
                // Only the stored order id is passed on, with "is_professor" always false from
                // this screen.
                phoneIntent.putExtra("is_professor", false);
                startActivity(phoneIntent);
                // Finishing here keeps this success page out of the back stack behind the detail
                // screen.
                finish();
                break;
            case R.id.text_back_home:
                MobclickAgent.onEvent(context, "017");
                Intent intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // cleared instead of a new copy being stacked; the extra picks the home tab.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_activity_checked", R.id.tab_main);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
}
