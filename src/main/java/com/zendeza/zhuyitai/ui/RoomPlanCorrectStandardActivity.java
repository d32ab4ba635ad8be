/*
 * A form for submitting a correction to one existing standard item. start() passes the item's name
 * and id as extras. onCreate shows the name, sets up the character counter and wires the submit
 * button. submit validates the text and connectivity, then posts correctContent with itemId. On
 * success it opens RoomPlanSuccessActivity and finishes; otherwise it shows the server message.
 * The request is tagged with this.toString() and cancelled in onDestroy.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.RoomPlanSuccess;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class RoomPlanCorrectStandardActivity extends BaseActivity {

    @BindView(R.id.ptv_submit)
    PFLightTextView ptvSubmit;
    @BindView(R.id.ptv_name)
    PFLightTextView ptvName;
    @BindView(R.id.edit_describe)
    MaterialEditText editDescribe;
    @BindView(R.id.ptv_char_num)
    PFLightTextView ptvCharNum;

    /**
     * Read once in onCreate from the "name" and "id" extras; either is null if the caller did not
     * supply it.
     */
    private String itemId, itemName;

    /**
     * The extra keys "name" and "id" must match those read in onCreate.
     */
    public static void start(Context context, String itemName, String itemId) {
        Intent intent = new Intent(context, RoomPlanCorrectStandardActivity.class);
        intent.putExtra("name", itemName);
        intent.putExtra("id", itemId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_correct_standard;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemName = getIntent().getStringExtra("name");
        itemId = getIntent().getStringExtra("id");
        // Shows the item being corrected; the name is not sent with the request.
        ptvName.setText(itemName);
        initTextWatcher();
        // The click is wired here rather than by the binding class, and without debouncing.
        ptvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending correction request carrying the tag set in submit.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    private void initTextWatcher() {
        // Binds the field before adding the counter watcher.
        TextViewUtils.bindMaterialEditText(editDescribe);
        editDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Displays the untrimmed length, for example "120/1000", without limiting input.
                ptvCharNum.setText(editable.length() + "/1000");
            }
        });
    }

    /**
     * Only the description is required. An empty or whitespace-only text stops with a toast before
     * any network check.
     */
    private void submit() {
        String content = editDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入规范内容");
            return;
        }
        // A network type of 0 is treated as offline and shows the no-network view.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        ToastUtils.showToast("正在提交...");
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(this, "user_token", "暂无");
        // Sends the item id from the intent plus the trimmed text, with a 5000 ms connect timeout
        // and the tag used by onDestroy.
        DeviceUtils.buildPostParams()
                .url("https://app2.roomplan.example/app/designtool/standard/addCorrect.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("itemId", itemId)
                .addParams("correctContent", content)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Keeps LoginCheckCallback's own error handling, then shows the no-network
                        // state.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // Handling stops whenever checkLoginAndRedirect returns false.
                        if (!checkLoginAndRedirect(response))
                            return;
                        final RoomPlanSuccess roomPlanSuccess = JsonUtils.fromJson(response, RoomPlanSuccess.class);
                        // A response that fails to parse or has no head counts as a network error.
                        if (roomPlanSuccess == null || roomPlanSuccess.head == null) {
                            ToastUtils.showToast("网络异常，请检查您的网络后重试");
                            return;
                        }
                        if (roomPlanSuccess.head.success) {
                            // finish() follows, so backing out of the success screen skips this
                            // form.
                            RoomPlanSuccessActivity.start6(RoomPlanCorrectStandardActivity.this,
                                    3,
                                    roomPlanSuccess.body.msg, null, null);
                            finish();
                        } else {
                            // On failure the form stays open with its text, showing the server's
                            // head message.
                            ToastUtils.showToast(roomPlanSuccess.head.msg);
                        }
                    }

                });
    }

}
