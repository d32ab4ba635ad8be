package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.BindBankCard;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * The expert's withdrawal bank card: shows the bound card, each row is edited in EditTextAreaActivity,
 * save sends all four.
 */
public class BindBankCardActivity extends BaseActivity implements View.OnClickListener {
    private static final String[] TITLES = {"开户人", "开户银行", "开户支行", "银行卡号"};
    private static final int[] LIMITS = {20, 30, 30, 19};

    TextView save;
    TextView textName;
    TextView textBank;
    TextView textBranch;
    TextView textCardId;
    FrameLayout layoutName;
    FrameLayout layoutBank;
    FrameLayout layoutBranch;
    FrameLayout layoutCardId;
    ProgressView loading;

    private TextView[] texts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        texts = new TextView[]{textName, textBank, textBranch, textCardId};
        loading.setVisibility(View.GONE);
        save.setOnClickListener(this);
        loadCard();
    }

    private void loadCard() {
        DeviceUtils.buildPostParams()
                .url("http://app2.homeportal.example/app/order/getBankCard.action")
                .addParams("user_id", PrefsUtils.getConfigString(context, "user_id", ""))
                .addParams("token", PrefsUtils.getConfigString(context, "user_token", "暂无"))
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onSuccess(String response) {
                        BindBankCard card = JsonUtils.fromJson(response, BindBankCard.class);
                        if (card != null && card.head != null && card.head.success && card.body != null
                                && card.body.rows != null && !card.body.rows.isEmpty()) {
                            BindBankCard.BodyEntity.RowsEntity row = card.body.rows.get(0);
                            textName.setText(row.card_holder);
                            textBank.setText(row.card_bank);
                            textBranch.setText(row.card_address);
                            textCardId.setText(row.card_no);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int row = view == layoutName ? 0 : view == layoutBank ? 1 : view == layoutBranch ? 2 : view == layoutCardId ? 3 : -1;
        if (row >= 0) {
            Intent intent = new Intent(context, EditTextAreaActivity.class);
            intent.putExtra("toolbar_title", TITLES[row]);
            intent.putExtra("text_count_limit", LIMITS[row]);
            intent.putExtra("demand_describe_content", texts[row].getText().toString());
            startActivityForResult(intent, row);
        } else if (view == save) {
            saveCard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1 && data != null && requestCode < texts.length) {
            texts[requestCode].setText(data.getStringExtra("demand_describe_content"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void saveCard() {
        for (int i = 0; i < texts.length; i++) {
            if (TextUtils.isEmpty(texts[i].getText())) {
                ToastUtils.showToast("请填写" + TITLES[i]);
                return;
            }
        }
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        loading.setVisibility(View.VISIBLE);
        DeviceUtils.buildPostParams()
                .url("http://app2.homeportal.example/app/order/bindBankCard.action")
                .addParams("user_id", PrefsUtils.getConfigString(context, "user_id", ""))
                .addParams("token", PrefsUtils.getConfigString(context, "user_token", "暂无"))
                .addParams("card_holder", textName.getText().toString())
                .addParams("card_bank", textBank.getText().toString())
                .addParams("card_address", textBranch.getText().toString())
                .addParams("card_no", textCardId.getText().toString())
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        Head head = JsonUtils.fromJson(response, Head.class);
                        if (head == null || head.head == null) {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        } else {
                            ToastUtils.showToast(head.head.msg);
                            if (head.head.success) {
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }
}
