/*
 * Loads one supplier's company details from the server and shows them in six text views.
 * onViewCreated reads the "supplier_id" argument, calls onStop2 to show the loading view and hide
 * the no-network view, then calls onStart2 to send the request. The request carries this
 * fragment's toString() as its tag, and onDestroyView cancels by that tag. A reply goes to
 * showSupplierInfo, which parses it into SupplierInfo and fills the views. It then posts the
 * company profile on the default EventBus as a SupplierShareEvent.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierInfo;
import com.zendeza.zhuyitai.bean.eventbus.SupplierShareEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 供应商详情-公司信息
 */

public class SupplierInfoFragment extends BaseFragment {

    @BindView(R.id.ptv_founding_time)
    PFLightTextView mPtvFoundingTime;
    @BindView(R.id.ptv_location)
    PFLightTextView mPtvLocation;
    @BindView(R.id.ptv_type)
    PFLightTextView mPtvType;
    @BindView(R.id.ptv_register_money)
    PFLightTextView mPtvRegisterMoney;
    @BindView(R.id.ptv_address)
    PFLightTextView mPtvAddress;
    @BindView(R.id.ptv_info)
    PFLightTextView mPtvInfo;

    /**
     * Set once in onViewCreated from the "supplier_id" argument and sent unchanged as the request
     * parameter; the fragment must be created with arguments, because getArguments() is used
     * without a null check.
     */
    private String supplierId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fills the @BindView fields from the view returned by the base onCreateView.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        supplierId = getArguments().getString("supplier_id");
        // onStop2 runs first so the loading view is showing while the request is in flight;
        // onStart2 then hides it, either right away when there is no network or when the callback
        // fires.
        onStop2();

        onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Passes the same toString() value that onStart2 hands to the request builder through
        // .tag(...).
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onStart2() {
        super.onStart2();

        // 0: no network available
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // POSTs supplier_id with a 5000 ms connection timeout, and the callback updates the views
        // on reply.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/supplier/findSupplierDetail.action")
                .addParams("supplier_id", supplierId)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Runs the base callback's error handling first, then swaps the loading
                        // view for the no-network view.
                        super.onError(call, e);

                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Both indicators are hidden before parsing; showSupplierInfo turns the
                        // no-network view back on if the reply cannot be used.
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);

                        // A null body skips display, so the text views keep whatever the layout
                        // gave them.
                        if (response != null)
                            showSupplierInfo(response);
                    }
                });
    }

    @Override
    public void onStop2() {
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }

    /**
     * Handles three cases. If the reply cannot be parsed, or lacks a head or body, it shows a
     * generic toast and the no-network view. If head.success is false, it shows the server's msg
     * and leaves the views untouched. Otherwise it fills every field.
     */
    private void showSupplierInfo(String response) {
        SupplierInfo result = JsonUtils.fromJson(response, SupplierInfo.class);

        if (result != null && result.head!= null && result.body != null) {
            if (!result.head.success) {
                ToastUtils.showToast(result.head.msg);
                return;
            }

            mPtvFoundingTime.setText(result.body.found_time);
            // Province and city are joined by one space, e.g. "Zhejiang" and "Hangzhou" give
            // "Zhejiang Hangzhou".
            mPtvLocation.setText(result.body.province + " " + result.body.city);
            mPtvType.setText(result.body.company_type);
            mPtvRegisterMoney.setText(result.body.registered_capital);
            mPtvAddress.setText(result.body.company_address);
            mPtvInfo.setText(result.body.company_profile);

            // Only the fourth constructor argument carries data, the company profile; the first
            // three are empty strings. Any subscriber on the default bus receives it.
            EventBus.getDefault().post(new SupplierShareEvent("", "", "",result.body.company_profile));
        } else {
            ToastUtils.showToast("网络异常，请检查网络后重试！");
            setNoNetworkVisible(true);
        }
    }

}
