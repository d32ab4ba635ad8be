/*
 * Fragment that reads the report body from its arguments and builds the data provider from it,
 * handing the provider out through the abstract type.
 */
package com.zendeza.zhuyitai.expand;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zendeza.zhuyitai.bean.ReportProcess1;

public class ExpandableDataProviderFragment extends Fragment {


    private ExpandableDataProviderImpl dataProvider;

    public ExpandableDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportProcess1.BodyEntity mBean = getArguments().getParcelable("report_process");
        // The instance is not retained, so a recreated fragment builds a fresh provider from its
        // arguments.
        setRetainInstance(false);

        dataProvider = new ExpandableDataProviderImpl(mBean);
    }
}
