/*
 * A form for creating a custom standard: the user enters a name and content, chooses whether it
 * applies to all categories or to one category picked from a dialog, and posts it to the server.
 * The checkbox taps go through setCheckMode. Single mode opens the classify dialog over a blurred
 * window, and onClassifySelected receives the choice, storing itemId and the dialog positions or
 * falling back to all mode. submit validates the fields and connectivity, then sends the request
 * tagged with this.toString(), so onDestroy can cancel it. On success it opens
 * RoomPlanSuccessActivity and closes this screen.
 */
package com.zendeza.zhuyitai.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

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
import com.zendeza.zhuyitai.fragment.RoomPlanClassifyFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;

import app.blur.Blur;

import okhttp3.Call;

public class RoomPlanAddStandardActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    MaterialEditText editName;
    @BindView(R.id.checkbox_all)
    SmoothCheckBox checkboxAll;
    @BindView(R.id.checkbox_single)
    SmoothCheckBox checkboxSingle;
    @BindView(R.id.ptv_label)
    PFLightTextView ptvLabel;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.edit_content)
    MaterialEditText editContent;
    @BindView(R.id.ptv_char_num)
    PFLightTextView ptvCharNum;

    /**
     * Created on first use and then reused, so each later opening shows the same dialog instance.
     */
    private RoomPlanClassifyFragment classifyFragment;
    /**
     * Set only by onClassifySelected with a non-empty id. It is sent with every submit whatever
     * the mode, and stays null until a category is chosen.
     */
    private String itemId;
    /**
     * Passed back into the dialog on each opening so it reopens on the previous selection; both
     * start at 0.
     */
    private int classifyPosition = 0, subclassPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_add_standard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and works on the bound view fields.
        hideInputs();
        // Starting in all mode hides the category row and does not open the dialog.
        setCheckMode(true); //初始化默认全部类标
        initTextWatcher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submit request still pending, matched by the tag set in submit.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    private void initTextWatcher() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed text, so 25 typed characters show "25/1000". The counter
                // only displays the length and does not limit input.
                ptvCharNum.setText(editable.length() + "/1000");
            }
        });
    }

    /**
     * The generated binding class routes clicks on these four ids here through debounced
     * listeners.
     */
    @OnClick({R.id.checkbox_all, R.id.checkbox_single, R.id.ptv_select, R.id.ptv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_all:
                setCheckMode(true);
                break;
            case R.id.checkbox_single:
                setCheckMode(false);
                break;
            case R.id.ptv_select:
                showClassifyDialog();
                break;
            case R.id.ptv_submit:
                submit();
                break;
        }
    }

    /**
     * Keeps the two checkboxes mutually exclusive. All mode hides the category row but keeps any
     * itemId already chosen. Single mode opens the dialog, and the row becomes visible only once
     * onClassifySelected gets a non-empty id.
     */
    private void setCheckMode(boolean isAll) {
        if (isAll) {    //全部类标
            checkboxAll.setChecked(true);   //全部类标选中
            checkboxSingle.setChecked(false);   //单品未选中
            llClassify.setVisibility(View.GONE);    //隐藏分类选择区域
        } else {    //单品
            checkboxSingle.setChecked(true);   //单品选中
            checkboxAll.setChecked(false);   //全部类标未选中
            showClassifyDialog();
        }
    }

    private void hideInputs() {
        TextViewUtils.bindMaterialEditText(editContent);
        TextViewUtils.bindMaterialEditText(editName);
    }

    /**
     * The isAdded check stops a second show while the dialog is already attached. The blur is
     * applied just before showing and is removed 100 ms after onClassifySelected runs.
     */
    private void showClassifyDialog() {
        if (classifyFragment == null) {
            classifyFragment = new RoomPlanClassifyFragment();
        }
        if (!classifyFragment.isAdded()) {
            //显示分类对话框前对decorView应用背景效果
            Blur.create(context)
                    .radius(12)
                    .downSampling(3)
                    .color(Color.argb(66, 33, 33, 33))
                    .async()
                    .duration(0)
                    .into(((ViewGroup) decorView));
            // Restores the last confirmed category and subclass so the dialog opens on them.
            classifyFragment.setSelectedPositions(classifyPosition, subclassPosition);
            classifyFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Checks run in order: empty name, then empty content, then no network. Each stops the submit
     * with a toast, and only the network check also switches the loading and no-network views.
     */
    private void submit() {
        String name = editName.getText().toString().trim();
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入规范名称");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入规范内容");
            return;
        }
        // A network type of 0 is treated as offline.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        ToastUtils.showToast("正在提交...");
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(this, "user_token", "暂无");
        // type is "0" when the all checkbox is checked and "1" otherwise. The tag ties the call to
        // onDestroy's cancel, and the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams()
                .url("https://app2.roomplan.example/app/designtool/standard/addCustom.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("type", checkboxAll.isChecked() ? "0" : "1")
                .addParams("itemId", itemId)
                .addParams("name", name)
                .addParams("content", content)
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
                        // Handling stops here whenever checkLoginAndRedirect returns false.
                        if (!checkLoginAndRedirect(response))
                            return;
                        final RoomPlanSuccess roomPlanSuccess = JsonUtils.fromJson(response, RoomPlanSuccess.class);
                        // A response that fails to parse or has no head counts as a network error.
                        // body is not checked before use on success.
                        if (roomPlanSuccess == null || roomPlanSuccess.head == null) {
                            ToastUtils.showToast("网络异常，请检查您的网络后重试");
                            return;
                        }
                        if (roomPlanSuccess.head.success) {
                            // finish() follows, so backing out of the success screen does not
                            // return to this filled-in form.
                            RoomPlanSuccessActivity.start6(RoomPlanAddStandardActivity.this,
                                    3,
                                    roomPlanSuccess.body.msg, null, null);
                            finish();
                        } else {
                            ToastUtils.showToast(roomPlanSuccess.head.msg);
                        }
                    }
                });
    }

    /**
     * Note the argument order: subPosition comes before classifyPosition. The blur removal is
     * posted 100 ms later on a Handler for the calling thread. An empty itemId resets the screen
     * to all mode, unchecking single and hiding the category row.
     */
    public void onClassifySelected(String itemId, String itemName, int subPosition, int classifyPosition) {
        //延时移除decorView上的背景效果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Blur.remove(((ViewGroup) decorView));
            }
        }, 100);
        if (!TextUtils.isEmpty(itemId)) {
            this.itemId = itemId;
            ptvLabel.setText(itemName);
            llClassify.setVisibility(View.VISIBLE);
            this.classifyPosition = classifyPosition;
            this.subclassPosition = subPosition;
        } else {
            setCheckMode(true);
        }
    }
}
