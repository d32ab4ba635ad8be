/*
 * Shows a one-shot list of services recommended for the service whose id arrives in the fragment
 * arguments. onViewCreated reads that id, prepares the placeholder views through onStop2 and posts
 * the request in onStart2. A successful response goes to renderRecommands, which inflates one item
 * view per recommendation into a LinearLayout. Tapping an item opens ServiceDetailActivity for
 * that item's own service id.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ServiceOtherRecommand;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.SpanUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class ServiceOtherRecommandFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Id of the service the recommendations belong to. It is read from the arguments in
     * onViewCreated and sent as wisdomId.
     */
    private String serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_other_recommand;
    }

    /**
     * Returns without changes on a null parse, a missing head or body, or a head with success
     * false, which also shows head.msg as a toast. Items are only ever added to mLlContainer,
     * never removed, so each successful call appends a full set.
     */
    private void renderRecommands(String responseJson) {
        ServiceOtherRecommand recommandResponse = JsonUtils.fromJson(responseJson, ServiceOtherRecommand.class);
        if (recommandResponse != null) {
            ServiceOtherRecommand.HeadBean head = recommandResponse.head;
            if (head != null) {
                if (!head.success) {
                    ToastUtils.showToast(head.msg);
                    return;
                }
            } else {
                return;
            }
            if (recommandResponse.body == null){
                return;
            }
            for (int i = 0; i < recommandResponse.body.wisdoms.size(); i++) {
                View itemRoot = inflater.inflate(R.layout.item_service, mLlContainer, false);
                final ServiceOtherRecommand.BodyBean.WisdomsBean wisdom = recommandResponse.body.wisdoms.get(i);
                SimpleDraweeView sdvLogo = (SimpleDraweeView) itemRoot.findViewById(R.id.iv);
                PFLightTextView ptvTitle = (PFLightTextView) itemRoot.findViewById(R.id.ptv_title);
                PFLightTextView ptvExpert = (PFLightTextView) itemRoot.findViewById(R.id.ptv_expert);
                PFLightTextView ptvRecommand = (PFLightTextView) itemRoot.findViewById(R.id.ptv_recommand);
                ImageLoader.loadImage(sdvLogo, wisdom.wisdom_pic);
                ptvTitle.setText(wisdom.wisdom_name);
                // The colour covers characters 0 to 6, which is exactly the six-character
                // bracketed label; the space and the reason text keep the default colour.
                CharSequence spanned = SpanUtils.applyColorSpan("[推荐理由] " + wisdom.wisdom_sketch, 0, 6, DisplayUtils.getColor(R.color.textCyan));
                ptvRecommand.setText(spanned);
                StringBuilder sbThanks = new StringBuilder();
                // Joins the expert names with 、 between them and none after the last. For example,
                // names A and B with expert_num 6 give A、B等6 followed by the fixed suffix.
                for (int j = 0; j < wisdom.experts.size(); j++) {
                    String s = wisdom.experts.get(j).expert_name;
                    sbThanks.append(s);
                    if (j != wisdom.experts.size() - 1) {
                        sbThanks.append("、");
                    }
                }
                // The 等 marker is added only when expert_num exceeds 4, however many names are
                // listed.
                if (wisdom.expert_num > 4) {
                    sbThanks.append("等");
                }
                sbThanks.append(wisdom.expert_num + "位行业大牛提供服务");
                ptvExpert.setText(sbThanks.toString());
                itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // wisdom is final and captured separately for each item, so each click
                        // sends that item's own wisdom_id as service_id.
                        Intent i = new Intent(getActivity(), ServiceDetailActivity.class);
                        i.putExtra("service_id", wisdom.wisdom_id);
                        getActivity().startActivity(i);
                    }
                });
                mLlContainer.addView(itemRoot);
            }
        }
    }

    @Override
    public void onStart2() {
        super.onStart2();
        setLoadingVisible(true);
        // With no network the request is skipped and only the no-network view is shown.
        int networkType = CommonUtils.getNetworkType(getActivity());
        if (networkType == 0) {//没有网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams().
                url("http://app2.api.example/app/wisdom/findWisdomByWisdomTag.action")
                .addParams("wisdomId", serviceId)
                .tag(this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        renderRecommands(response);
                    }
                });
    }

    /**
     * Calls the base showNoNetwork and showLoading and then hides both, so the screen starts with
     * neither the no-network view nor the spinner showing.
     */
    @Override
    public void onStop2() {
        super.onStop2();
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        OkHttpUtils.getInstance().cancelTag(ServiceOtherRecommandFragment.this.toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onStart2, which sends serviceId. getArguments() must be non-null here,
        // or this line throws.
        serviceId = getArguments().getString("service_id");
        onStop2();
        onStart2();
    }
}
