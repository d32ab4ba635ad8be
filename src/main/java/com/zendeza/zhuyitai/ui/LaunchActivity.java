/*
 * Launch screen that, on creation, shows a user protocol dialog or goes straight on, then after a
 * short delay opens MainActivity with values copied from the launch intent. Extras with known keys
 * are read into the five String fields, query parameters of a data link are read in the delayed
 * task, and both are passed on as MainActivity extras before this screen finishes.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.UserProtocolDialog;

import java.util.Set;

public class LaunchActivity extends AutoLayoutActivity {
    private Activity activity = this;
    /**
     * Filled in startMainActivity from launch extras; each stays null when its key is absent.
     */
    private String serviceId = null;
    private String pageId = null;
    private String typeId = null;
    private String infoId = null;
    private String newsType = null;


    /**
     * Returning false keeps the options menu from being shown on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From Android 5.0 the status bar is made transparent and the layout extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Registered before super.onCreate, and removed again in onDestroy.
        AppManager.getInstance().push(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        checkUserProtocol();
    }

    private void checkUserProtocol() {
        // A missing preference reads as true, so the dialog appears on any run where the flag was
        // never stored; only a stored false skips it.
        boolean agree = PrefsUtils.getFirstBoolean(this,
                "is_agree_user_protocol", true);
        if (agree) {
            UserProtocolDialog.AgreementListener listener = new UserProtocolDialog.AgreementListener() {

                @Override
                public void onConfirm() {
                    // Third party services are started only after the user confirms, and only on
                    // this path.
                    BaseApplication.initThirdParty();
                    startMainActivity();
                }
            };
            new UserProtocolDialog(this, listener).show();
        } else {
            startMainActivity();
        }
    }

    /**
     * Back presses are ignored so the launch flow cannot be cut short.
     */
    @Override
    public void onBackPressed() {
        //不做任何响应
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void startMainActivity() {

        PushAgent.getInstance(activity).onAppStart();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // getString gives null for an extra that is not a String, so such a key leaves its
                // field null.
                String value = bundle.getString(key);
                // Keys are trimmed before comparing, so an extra named with surrounding spaces
                // still matches.
                if ("service_id".equals(key.trim())) {
                    serviceId = value;
                } else if ("page_id".equals(key.trim())) {
                    pageId = value;
                } else if ("info_id".equals(key.trim())) {
                    infoId = value;
                } else if ("type_id".equals(key.trim())) {
                    typeId = value;
                }else if ("news_type".equals(key.trim())) {
                    newsType = value;
                }
                LogUtils.logLong("launchActivity:" + key + "---"+  value);
            }
        }

        //延迟跳转到主页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1500 ms after startMainActivity; some outgoing extra names differ from the
                // incoming keys, e.g. info_id is passed on as infoId and news_type as newsType.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("infoId", infoId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("service_id", serviceId);
                intent.putExtra("page_id", pageId);
                intent.putExtra("newsType", newsType);

                //网页打开app的参数获取
                try {
                    // With no data URI, getData returns null and the next line throws; the catch
                    // turns that into a log entry and MainActivity starts without product extras.
                    Uri uri = getIntent().getData();
                    String productType = uri.getQueryParameter("product_type");
                    String productId = uri.getQueryParameter("product_id");

                    intent.putExtra("product_type", productType);
                    intent.putExtra("product_id", productId);
                    // The data is replaced with Uri.EMPTY so a later read of this intent no longer
                    // finds the product parameters.
                    getIntent().setData(Uri.EMPTY);
                } catch (Exception e) {
                    LogUtils.logLong("网页打开app时获取参数出现异常");
                }

                startActivity(intent);
                // Finishing removes the launch screen so back from MainActivity does not return
                // here.
                finish();
            }
        }, 1500);
    }


}
