/*
 * Loads a supplier's qualification and award certificate images and lays them out as tiles in two
 * grids. Tapping a tile opens ImageActivity on the full-size images of that grid, starting at the
 * tapped tile. The lifecycle matches the company-info fragment: onViewCreated reads "supplier_id",
 * onStop2 resets the loading and no-network views, and onStart2 sends a request tagged with
 * toString(). onDestroyView cancels that tag. showLicenses parses the reply into the license field
 * and builds one tile per image entry, with the quaImg list going to mGvAptitude and awardImg to
 * mGvAward.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierLicense;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 供应商详情-资质证书
 */

public class SupplierLicenseFragment extends BaseFragment {

    @BindView(R.id.gv_aptitude)
    GridLayout mGvAptitude;
    @BindView(R.id.gv_award)
    GridLayout mGvAward;

    private String supplierId;

    /**
     * Holds the last parsed reply; written and read only inside showLicenses.
     */
    private SupplierLicense license;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments: getArguments() is dereferenced without a null check.
        supplierId = getArguments().getString("supplier_id");
        // Shows the loading view before the request starts; onStart2 or its callback hides it
        // again.
        onStop2();

        onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_license;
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

        // POSTs supplier_id with a 5000 ms connection timeout.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/supplier/findSupplierImage.action")
                .addParams("supplier_id", supplierId)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Runs the base callback's error handling before switching to the
                        // no-network view.
                        super.onError(call, e);

                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logs the whole raw reply before any parsing, so it is recorded even when
                        // it later fails to parse.
                        LogUtils.logLong(response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);

                        if (response != null)
                            showLicenses(response);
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

    private void showLicenses(String response) {
        license = JsonUtils.fromJson(response, SupplierLicense.class);

        if (license != null && license.head!= null && license.body != null) {
            // A server-side failure shows the server's msg and leaves both grids without tiles.
            if (!license.head.success) {
                ToastUtils.showToast(license.head.msg);
                return;
            }

            final List<SupplierLicense.BodyBean.LicenseImgBean> qualification_list = license.body.quaImg;
            if (qualification_list != null && !qualification_list.isEmpty()) {
                // largeImages runs parallel to the tiles: entry i is the big URL of the tile at
                // child index i. It is handed to ImageActivity together with the tapped index.
                final ArrayList<String> largeImages = new ArrayList<>(license.body.quaImg.size());
                for (SupplierLicense.BodyBean.LicenseImgBean item: qualification_list) {
                    // Each tile is inflated from item_supplier_sdv with no parent and then
                    // appended to the grid, showing the small image and the file name.
                    View view = View.inflate(getActivity(), R.layout.item_supplier_sdv, null);
                    SimpleDraweeView sdvLicense = (SimpleDraweeView) view.findViewById(R.id.sdv_license);
                    // The text_name view must be a PFLightTextView in the tile layout, or this
                    // cast throws.
                    TextView textName = (PFLightTextView) view.findViewById(R.id.text_name);

                    ImageLoader.loadImage(sdvLicense, item.small);
                    textName.setText(item.fileName);

                    mGvAptitude.addView(view);
                    largeImages.add(item.big);
                }

                // Listeners are attached only after all tiles are added, and each one captures its
                // own final index. For example, three entries give children 0, 1 and 2, and
                // tapping the second sends position 1 with all three big URLs. The index matches
                // largeImages only while the grid held no tiles before this call.
                for (int i = 0; i < mGvAptitude.getChildCount(); i++) {
                    final int position = i;
                    mGvAptitude.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ImageActivity.class);
                            // These extra keys must match the names ImageActivity reads the list
                            // and start index from.
                            intent.putStringArrayListExtra("info_large_image", largeImages);
                            intent.putExtra("image_position", position);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }

            // Builds the award grid with the same steps as above, but with its own largeImages
            // list, so positions count from 0 within mGvAward.
            final List<SupplierLicense.BodyBean.LicenseImgBean> certificate_list = license.body.awardImg;
            if (certificate_list != null && !certificate_list.isEmpty()) {
                final ArrayList<String> largeImages = new ArrayList<>(certificate_list.size());
                for (SupplierLicense.BodyBean.LicenseImgBean item: certificate_list) {
                    View view = View.inflate(getActivity(), R.layout.item_supplier_sdv, null);
                    SimpleDraweeView sdvLicense = (SimpleDraweeView) view.findViewById(R.id.sdv_license);
                    TextView textName = (PFLightTextView) view.findViewById(R.id.text_name);

                    ImageLoader.loadImage(sdvLicense, item.small);
                    textName.setText(item.fileName);

                    mGvAward.addView(view);
                    largeImages.add(item.big);
                }

                for (int i = 0; i < mGvAward.getChildCount(); i++) {
                    final int position = i;
                    mGvAward.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ImageActivity.class);
                            intent.putStringArrayListExtra("info_large_image", largeImages);
                            intent.putExtra("image_position", position);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        } else {
            // A reply that cannot be parsed, or lacks a head or body, shows a generic toast and
            // the no-network view.
            ToastUtils.showToast("网络异常，请检查网络后重试！");
            setNoNetworkVisible(true);
        }
    }

}
