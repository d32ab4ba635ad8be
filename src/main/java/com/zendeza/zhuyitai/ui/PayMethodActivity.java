/*
 * Lets the user pick a payment method from the "paywayList" extra, with the "payway" extra naming
 * the current choice. onHide inflates one row per pay type into layoutPayWay. Only the row whose
 * name matches the current choice shows its checkbox. Tapping a row goes to selectPayWay, which
 * moves the visible checkbox and returns the chosen name as "payway" with result code 1, then
 * finishes. Nothing is listed when the list is null or empty or the current choice is empty.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.refactor.library.SmoothCheckBox;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActOrderPaywayCouponLinkman;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;

public class PayMethodActivity extends BaseActivity {

    @BindView(R.id.layout_pay_way)
    LinearLayout layoutPayWay;

    /**
     * Name of the currently chosen pay type, matched by exact string against pay_type_name.
     */
    String payWay;
    /**
     * The checkbox of the row shown as chosen; null until a row matches payWay or is tapped.
     */
    SmoothCheckBox selectedCheckBox;
    /**
     * Kept in step with payTypes: index i in both lists refers to the same inflated row.
     */
    private ArrayList<SmoothCheckBox> checkBoxes;
    private ArrayList<ActOrderPaywayCouponLinkman.BodyBean.PayTypesBean> payTypes;


    /**
     * selectedCheckBox may still be null here. onHide sets it only when some pay type name
     * equals payWay.
     */
    public void selectPayWay(SmoothCheckBox checkBox, String text) {
        // Shows the tapped row's checkbox and hides the previous one, so one checkbox at most is
        // visible. Tapping the row already chosen skips the hide.
        checkBox.setVisibility(View.VISIBLE);
        if(checkBox != selectedCheckBox) {
            if(selectedCheckBox != null) {
                selectedCheckBox.setVisibility(View.INVISIBLE);
            }
            selectedCheckBox = checkBox;
        }
        // Result code 1 with the "payway" extra carries the chosen name back to the calling
        // activity before finish closes this screen.
        Intent data = new Intent();
        data.putExtra("payway", text);
        setResult(1, data);
        finish();
    }

    @Override
    public void onHide() {
        // With a null or empty list or an empty payWay, no rows are added and layoutPayWay stays
        // empty.
        if(payTypes != null && payTypes.size() > 0) {
            if(!TextUtils.isEmpty(payWay)) {
                checkBoxes = new ArrayList<>();
                for(int i=0; i<payTypes.size(); i++) {
                    View view = View.inflate(this, R.layout.item_pay_method, null);
                    final PFLightTextView textPayWay = (PFLightTextView) view.findViewById(R.id.text_pay_way);
                    final SmoothCheckBox checkboxPayWay = (SmoothCheckBox) view.findViewById(R.id.checkbox_pay_way);
                    checkBoxes.add(checkboxPayWay);
                    textPayWay.setText(payTypes.get(i).pay_type_name);
                    if(payWay.equals(payTypes.get(i).pay_type_name)) {
                        // The two-argument SmoothCheckBox call sets the checked state with its
                        // animation.
                        checkboxPayWay.setChecked(true, true);
                        selectedCheckBox = checkBoxes.get(i);
                    } else {
                        // Rows that do not match are still checked but hidden, so selectPayWay
                        // only changes visibility to show them checked.
                        checkboxPayWay.setChecked(true);
                        checkboxPayWay.setVisibility(View.INVISIBLE);
                    }
                    // A final copy of the loop index lets each row's listener find its own
                    // checkbox and pay type.
                    final int index= i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPayWay(checkBoxes.get(index), payTypes.get(index).pay_type_name);
                            selectedCheckBox = checkBoxes.get(index);
                        }
                    });
                    // The row is inflated by hand outside a layout pass, so AutoUtils applies
                    // AutoLayout's screen scaling to it before it is added.
                    AutoUtils.auto(view);
                    layoutPayWay.addView(view);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_method;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be displayed.
        return true;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be read before onHide, which builds the rows from them.
        payWay = getIntent().getStringExtra("payway");
        payTypes = getIntent().getParcelableArrayListExtra("paywayList");

        onHide();

    }
}
