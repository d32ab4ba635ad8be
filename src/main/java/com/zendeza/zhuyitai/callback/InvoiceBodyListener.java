/*
 * Single-method callback that hands a listener the chosen InvoiceMatch.BodyBean.
 */
package com.zendeza.zhuyitai.callback;

import com.zendeza.zhuyitai.bean.InvoiceMatch;

public interface InvoiceBodyListener {
    void onBodySelected(InvoiceMatch.BodyBean bodyBean);
}
