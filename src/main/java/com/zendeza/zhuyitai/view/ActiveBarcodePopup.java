/*
 * Popup that shows an order number, loads the image at barcodeUrl and closes when its close text
 * is tapped. The constructor inflates the layout, binds the views, fills them and then narrows the
 * content width. makeContentView hands that prepared view to BasicPopup.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.popup.BasicPopup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;

/**
 * 二维码
 */
public class ActiveBarcodePopup extends BasicPopup<View> {
    @BindView(R.id.text_order_no)
    PFLightTextView textOrderNo;
    @BindView(R.id.image_barcode)
    SimpleDraweeView imageBarcode;
    @BindView(R.id.text_close)
    PFLightTextView textClose;
    private final LinearLayout contentView;

    private Activity activity;
    private String orderNo;
    private String barcodeUrl;

    public ActiveBarcodePopup(Activity activity, String orderNo, String barcodeUrl) {
        super(activity);
        setGravity(16);
        this.activity = activity;
        this.orderNo = orderNo;
        this.barcodeUrl = barcodeUrl;
        contentView = (LinearLayout) LayoutInflater.from(activity).
                inflate(R.layout.popup_active_barcode, getRootView(), false);
        // Binding has to come before fillContent, which writes to the bound fields.
        ButterKnife.bind(this, contentView);
        fillContent();
        // The params exist because the view was inflated against getRootView() without being
        // attached, and the cast requires that root to be a FrameLayout. The width becomes screen
        // width minus 30dp: a 1080 px screen at density 3 gives 1080 − 90 = 990 px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth(this.activity) - DisplayUtils.dp2px(this.activity, 30F);
    }

    private void fillContent() {
        textOrderNo.setText(orderNo);
        ImageLoader.loadImage(imageBarcode, barcodeUrl);
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        // Returns the instance built in the constructor, the same one each time it is called.
        return contentView;
    }
}
