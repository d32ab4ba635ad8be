/*
 * Collects a company name and an industry and passes them to UserUtils.updateProfile. The industry
 * list comes from the server: silently when the screen opens, and with a spinner and toasts when
 * the user taps the industry row before the list exists. The openPickerOnLoad flag lets the first
 * response to arrive open the bottom-sheet picker. Responses are also cached, and requests are
 * tagged with toString() and cancelled in onDestroy.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.IndustryAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.GetIndustry;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

public class CompleteInfoActivity extends BaseActivity {
    @BindView(R.id.text_jump)
    PFLightTextView textJump;
    @BindView(R.id.edit_company)
    MaterialEditText editCompany;
    @BindView(R.id.text_industry)
    PFLightTextView textIndustry;
    @BindView(R.id.text_ok)
    PFLightTextView textOk;
    @BindView(R.id.loading)
    ProgressView loading;

    private List<GetIndustry.BodyEntity.IndustryTypeEntity> industryList;
    private DialogPlus dialog;
    /**
     * Code of the chosen industry; null until an item in the picker is chosen.
     */
    private String industryCode;
    /**
     * silent hides the spinner and every toast; onHide uses it for the background preload.
     */
    private void loadIndustries(final boolean silent) {
        if (CommonUtils.getNetworkType(context) == 0) {
            if (!silent) {
                ToastUtils.showToast("网络不可用，请检查您的网络设置");
            }
            return;
        } else if (!silent) {
            loading.setVisibility(View.VISIBLE);
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.server.example/app/user/getUserIndustry.action")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Calls cancelled by onDestroy end here without touching any views.
                        if (call.isCanceled()) {
                            return;
                        }
                        // In silent mode the spinner was never shown, so nothing needs resetting.
                        if (!silent) {
                            loading.setVisibility(View.GONE);
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        CacheManager cacheManager = CacheManager.getInstance(context);
                        // The raw response is stored under get_industry_json unless it contains
                        // the given substring, before it is parsed or checked.
                        if (!response.contains("失败")) {
                            cacheManager.put("get_industry_json", response);
                        }
                        // On a null result the spinner stays as it was and industryList is
                        // unchanged.
                        GetIndustry industry = parseIndustryResponse(response, silent);
                        if (industry == null || industry.body == null) {
                            return;
                        }
                        industryList = industry.body.industry_type;
                        loading.setVisibility(View.GONE);
                        // Set by a tap on the industry row. If the silent preload and a
                        // tap-triggered load are both running, the first response opens the picker
                        // and clears the flag, so the second only refreshes industryList.
                        if (openPickerOnLoad) {
                            openPickerOnLoad = false;
                            showIndustryPicker();
                        }
                    }
                });
    }

    /**
     * Returns null when the JSON does not parse, lacks head or body, or the head reports failure;
     * each case shows a toast unless silent.
     */
    private GetIndustry parseIndustryResponse(String response, boolean silent) {
        GetIndustry industry = JsonUtils.fromJson(response, GetIndustry.class);
        if (industry == null || industry.head == null || industry.body == null) {
            if (!silent) {
                ToastUtils.showToast("服务器没有返回数据，请重试");
            }
            return null;
        }
        if (!industry.head.success) {
            if (!silent) {
                ToastUtils.showToast(industry.head.msg);
            }
            return null;
        }
        return industry;
    }

    /**
     * Built on first use and reused afterwards, so the adapter keeps the industryList it was given
     * at that moment. The sheet sits at the bottom, opens to half the screen height, and the
     * header's close image dismisses it.
     */
    private void showIndustryPicker() {
        if (dialog == null) {
            dialog = DialogPlus.newDialog(activity)
                    .setContentHolder(new ListHolder())
                    .setHeader(R.layout.item_industry_header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(new IndustryAdapter(activity, industryList))
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            dialog.dismiss();
                            // The item is cast back to the entity type the adapter was given; the
                            // shown name and the stored code change together.
                            GetIndustry.BodyEntity.IndustryTypeEntity entity = (GetIndustry.BodyEntity.IndustryTypeEntity) item;
                            textIndustry.setText(entity.industry_name);
                            industryCode = entity.industry_code;
                        }
                    })
                    .setExpanded(true, DisplayUtils.getScreenHeight(context) / 2)
                    .setCancelable(true)
                    .create();
            dialog.getHeaderView().findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onHide() {
        TextViewUtils.bindMaterialEditText(editCompany);
        loadIndustries(true);
        // When ConstructActivity is in AppManager's stack, the skip link is hidden but keeps its
        // space and cannot be clicked.
        if (AppManager.getInstance().hasActivity(ConstructActivity.class)) {
            textJump.setVisibility(View.INVISIBLE);
            textJump.setEnabled(false);
        }
    }

    @OnClick({R.id.text_jump, R.id.text_ok, R.id.layout_industry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_jump:
                finish();
                break;
            case R.id.text_ok:
                if (!checkCompanyName()) {
                    return;
                }
                // A chosen industry is detected by non-empty label text, not by industryCode.
                if (textIndustry.getText().length() == 0) {
                    ToastUtils.showToast("请先选择一个行业");
                    return;
                }
                UserUtils.updateProfile(activity, null, null, industryCode,
                        textIndustry.getText().toString(), editCompany.getText().toString(), true);
                break;
            case R.id.layout_industry:
                // Set on both paths; when the list already exists the picker opens at once and the
                // flag stays set.
                openPickerOnLoad = true;
                if (industryList == null) {
                    loadIndustries(false);
                } else {
                    showIndustryPicker();
                }
                break;
        }
    }

    /**
     * Accepts a trimmed name of 1 to 50 characters. A 51-character name or one made only of spaces
     * fails, and both get the same toast.
     */
    private boolean checkCompanyName() {
        String companyName = editCompany.getText().toString().trim();
        if (companyName.length() > 50 || companyName.length() == 0) {
            ToastUtils.showToast("单位名称最多可输入50个字符");
            return false;
        }
        return true;
    }

    private boolean openPickerOnLoad = false;

    /**
     * Returning false keeps the options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

}
