/*
 * Loads one service's detail by id and shows it in a RecyclerView, while also broadcasting it on
 * the default EventBus. onViewCreated reads service_id, onStop2 prepares the no-network and
 * loading views and the layout manager, and onStart2 posts the request. handleDetail parses the
 * reply: head code 405 posts an UnderShelfEvent, and a successful body posts a ServiceDetailEvent
 * before the adapter is set. The request is tagged with toString() and cancelled in onDestroyView.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ServiceInfoAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.bean.eventbus.ServiceDetailEvent;
import com.zendeza.zhuyitai.bean.eventbus.UnderShelfEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ServiceInfoFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private String serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_info;
    }


    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(false);
    }

    private void handleDetail(String response) {
        ServiceDetail serviceDetail = JsonUtils.fromJson(response, ServiceDetail.class);
        // An unparseable reply or one without a head is ignored silently, leaving the list empty.
        if (null == serviceDetail || null == serviceDetail.head) {
            return;
        }
        // Code 405 is checked before the success flag, so that reply only posts the event and
        // shows no toast.
        if (405 == serviceDetail.head.code) {
            EventBus.getDefault().post(new UnderShelfEvent());
            return;
        }

        if (!serviceDetail.head.success) {
            ToastUtils.showToast(serviceDetail.head.msg);
            return;
        }
        // A successful reply whose body lacks wisdom is ignored, so no event is posted and no
        // adapter is set.
        if (null == serviceDetail.body || null == serviceDetail.body.wisdom) {
            return;
        }
        // The event is posted before the adapter is attached; listeners receive the same body
        // object the adapter shows.
        EventBus.getDefault().post(new ServiceDetailEvent(serviceDetail.body));
        mRecyclerView.setAdapter(new ServiceInfoAdapter(getActivity(), serviceDetail.body));
    }

    @Override
    public void onStart2() {
        setLoadingVisible(true);
        // A network type of 0 is treated as no connection; the request is skipped and the
        // no-network view is shown.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        String userId = PrefsUtils.getConfigString(getActivity(), "user_id", "");
        PostFormBuilder requestBuilder = DeviceUtils.buildPostParams()
                .url("http://api.example/app/wisdom/findWisdomInfo.action")
                .addParams("wisdomId", serviceId);
        // userId is sent only when one is stored, so the request also works for a user who is not
        // logged in.
        if (!TextUtils.isEmpty(userId))
            requestBuilder.addParams("userId", userId);
        requestBuilder.tag(this.toString())
                .build().connTimeOut(5000L)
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
                        handleDetail(response);
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
        setupRecyclerView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a "service_id" argument; it is sent as wisdomId with each request.
        serviceId = getArguments().getString("service_id");
        onStop2();
        onStart2();
    }
}
