/*
 * Supplies only the fragment_service_flow layout to BaseFragment and loads no data.
 */
package com.zendeza.zhuyitai.fragment;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;

public class ServiceFlowFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_flow;
    }
}
