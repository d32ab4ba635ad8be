/*
 * Passes a fixed message to TipsPopup, which supplies all the display behavior.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;

/**
 * Tells the user that the consultation price changed before the order went through.
 */
public class PriceChangedPopup extends TipsPopup {

    public PriceChangedPopup(Activity activity) {
        super(activity, "价格已变动，请确认新价格后重新下单");
    }
}
