/*
 * Opens an indoor navigation web page in a WebView and prepares location and Bluetooth for it.
 * onCreate first asks for location permission through an explanation dialog. Bluetooth is turned
 * on once coarse location is granted, either immediately or later in onRequestPermissionsResult.
 * onCreate then sets up the WebView, loads the page, creates a b_2 with this activity and the
 * WebView, and shows a version notice unless the user chose not to see it again. Back presses walk
 * the WebView history before leaving, and onDestroy calls b() on that same b_2 object.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.palmap.h5calllibpalmap.b_2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.PermissionDialog;

public class H5LocationActivity extends BaseActivity {

    /**
     * Preference key. Once it is stored as true, the version notice in onCreate is skipped on
     * every later launch.
     */
    private static final String NO_TIP_KEY = "LOCATION_NO_TIP";
    private static final int REQUEST_CODE_LOCATION = 1;

    /**
     * Filled by enableBluetooth. It stays null if that method never got past its API-level or
     * manager checks.
     */
    private BluetoothAdapter bluetoothAdapter;
    private WebView webView;
    /**
     * Stays null until initWebView assigns it, which onDestroy checks before calling b().
     */
    private b_2 webBridge = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_location;
    }

    /**
     * BluetoothManager exists only from API 18, so older devices skip the whole step and Bluetooth
     * is left as it is. A null manager or adapter ends the method without turning anything on. An
     * adapter that is already on is left alone. enable() only reports whether the switch-on was
     * started, and that result is what the two logs record.
     */
    private void enableBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter == null) {
                    LogUtils.logLong("蓝牙manager 获取失败");
                    return;
                }
                if (!bluetoothAdapter.isEnabled()) {
                    if (!bluetoothAdapter.enable()) {
                        LogUtils.logLong("蓝牙打开失败");
                    } else {
                        LogUtils.logLong("蓝牙已打开");
                    }
                }
            }
        }
    }

    /**
     * Only coarse location is checked; if it is already granted, Bluetooth is enabled at once
     * without checking the Bluetooth permissions. Otherwise nothing is requested until the user
     * taps the dialog's button. That button asks for coarse location and both Bluetooth
     * permissions together under REQUEST_CODE_LOCATION.
     */
    private void requestLocationPermission() {
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            new PermissionDialog(activity, "定位、蓝牙", "进行场馆室内导航定位的功能", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN}, REQUEST_CODE_LOCATION);
                }
            }).show();
        } else {
            enableBluetooth();
        }
    }

    private void initWebView() {
        webView = findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());

        // Loading the URL in the same view and returning true keeps every link inside this WebView
        // instead of handing it to another app. This is what lets onBackPressed step back through
        // the pages.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl("https://expo.ipalmap.com/Expo/index.html#/?par=2019yijianExhibition-APP");
        // Created after loadUrl and given the same WebView; onDestroy relies on this field being
        // set here.
        webBridge = new b_2(this, webView,1);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initWebView has assigned the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permission is requested before the page loads. The page may start before Bluetooth is
        // on, because enabling waits on the user's answer.
        requestLocationPermission();
        initWebView();
        // The default of false shows the notice on first launch. Only the second button stores
        // true.
        boolean noTip = PrefsUtils.getFirstBoolean(context, NO_TIP_KEY, false);
        if (!noTip) {
            DialogUtils.showConfirmDialog(activity, "提示",
                    "会场导航目前仅支持Android7.0以上版本的用户使用，如果版本过低可能无法使用会场导航功能，请您谅解。", "确定", "不再提示", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The first button only closes the dialog, so the notice appears again
                            // on the next launch.
                            dialog.dismiss();
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            PrefsUtils.putFirstBoolean(context, NO_TIP_KEY, true);
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webBridge != null) {
            webBridge.b();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Only the first result, coarse location, decides; the Bluetooth permissions in the
            // same request are not checked. An empty result array, as from an interrupted request,
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableBluetooth();
            } else {
                Toast.makeText(this, "请打开蓝牙使用权限用于定位", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity from showing an options menu.
        return false;
    }
}
