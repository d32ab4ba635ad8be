/*
 * Loads the service cases of one supplier and shows them in a vertical list, with no paging.
 * onViewCreated prepares the views through onStop2 and, after the first layout, calls onRefresh,
 * which simply reruns onStart2. Each request posts the supplier_id argument. showSupplierCases
 * parses the reply and either replaces the adapter's whole list or reveals the no-info layout.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierCaseRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierCase;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class SupplierCaseListFragment extends BaseFragment
{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;

    private SupplierCaseRecyclerAdapter adapter;

    /**
     * Read from the supplier_id argument in onCreateView and posted with each request.
     */
    private String supplierId;

    private void initRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    /**
     * Shows the no-info layout for an unparsable reply, for a failed head (with its msg as a
     * toast) or for an empty body. Otherwise it hides that layout and replaces the adapter's
     * cases, creating the adapter on first use.
     */
    private void showSupplierCases(String response)
    {
        SupplierCase supplierCase = JsonUtils.fromJson(response, SupplierCase.class);
        if (supplierCase == null || supplierCase.head == null)
        {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        if (!supplierCase.head.success)
        {
            ToastUtils.showToast(supplierCase.head.msg);
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        if (supplierCase.body == null || supplierCase.body.size() == 0)
        {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        layoutNoInfo.setVisibility(View.GONE);
        if (adapter == null)
        {
            adapter = new SupplierCaseRecyclerAdapter(getActivity(), supplierCase.body);
            mRecyclerView.setAdapter(adapter);
        }
        else
        {
            adapter.setCases(supplierCase.body);
            // Puts the existing adapter back if the RecyclerView holds a different one or none.
            if (mRecyclerView.getAdapter() != adapter)
            {
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Requests the cases once. With no network it shows a toast and the no-network view and sends
     * nothing.
     */
    @Override
    public void onStart2()
    {
        super.onStart2();

        int networkType = CommonUtils.getNetworkType(getContext());
        // 0 表示网络不可用
        if (networkType == 0)
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/supplier/getServiceCase.action")
                .addParams("supplierId", supplierId)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        // A cancelled call, such as one cancelled in onDestroy, gets no toast. Any
                        // toast on screen is cancelled before the new one shows. The spinner still
                        // stops and the no-network view still shows.
                        if (!call.isCanceled())
                        {
                            ToastUtils.cancelToast();
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);

                        LogUtils.logLong(response);

                        showSupplierCases(response);
                    }
                });
    }

    /**
     * Prepares the list and the loading and no-network views, with the no-network view starting
     * hidden.
     */
    @Override
    public void onStop2()
    {
        super.onStop2();

        initRecyclerView();

        showLoading();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    /**
     * getArguments() must not be null here, and it should hold supplier_id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        supplierId = getArguments().getString("supplier_id");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_supplier_case_list;
    }

    /**
     * Cancels the requests sent under this fragment's toString() tag, the same tag that onStart2
     * sets.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Reloads the whole list; there is no page state to reset.
     */
    @Override
    public void onRefresh()
    {
        onStart2();
    }

    /**
     * The first load waits for the first global layout. The listener removes itself, so later
     * layouts do not reload.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setLoadingVisible(true);
                onRefresh();
            }
        });
    }
}
