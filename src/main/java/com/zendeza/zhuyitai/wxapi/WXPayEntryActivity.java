/*
 * Receives results that the WeChat SDK delivers to this activity through its launching intent and
 * reports payment outcomes. onCreate and onNewIntent both pass the intent to IWXAPI.handleIntent,
 * which calls back onReq or onResp. onResp acts only on responses of type 5: it posts a WxPayEvent
 * on success, shows a toast otherwise, and then finishes.
 */
package com.zendeza.zhuyitai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendeza.zhuyitai.bean.eventbus.WxPayEvent;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this,"",true);
        wxApi.handleIntent(getIntent(), this); // 处理微信请求
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this activity instance is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        //回调结果：resp.errCode == 0 支付成功
        LogUtils.logLong(resp.errStr + "");
        // Responses of any other type are ignored and the activity stays open.
        if (resp.getType() == 5){
            // Only errCode 0 posts an event; -2 and every other code show a toast and finish
            // without posting, so subscribers hear only about successful payments.
            switch (resp.errCode){
                case 0:
                    EventBus.getDefault().post(new WxPayEvent(true));
                    WXPayEntryActivity.this.finish();
                    break;
                default:
                    LogUtils.logLong(resp.errCode + "");
                    ToastUtils.showToast("");
                    WXPayEntryActivity.this.finish();
                    break;
                case -2:
                    ToastUtils.showToast("");
                    WXPayEntryActivity.this.finish();
                    break;
            }
        }
    }
}
