/*
 * Renders a product description HTML string passed through the intent. onCreate reads it, and
 * onHide converts it off the main thread, downloading each embedded image and scaling it to the
 * screen width minus 30dp. The resulting text is then posted to the TextView on the UI thread.
 * Nothing is rendered when the extra is empty or absent.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.io.InputStream;
import java.net.URL;

public class SupplierDetailProductDetailActivity extends BaseActivity {

    @BindView(R.id.text_product)
    PFLightTextView textProduct;

    private String productHtml;

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void start(Activity context, String detail) {
        Intent intent = new Intent(context, SupplierDetailProductDetailActivity.class);
        intent.putExtra("supplier_product_detail", detail);
        context.startActivity(intent);
    }

    @Override
    public void onHide() {
        if (!TextUtils.isEmpty(productHtml)) {
            // Html.fromHtml calls the image getter synchronously for each image, and the getter
            // does blocking network reads, so the whole conversion runs on a background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Spanned html = Html.fromHtml(productHtml, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            try {
                                URL url = new URL(source);
                                InputStream inputStream = (InputStream) url.getContent();
                                Drawable drawable = Drawable.createFromStream(inputStream, "src");
                                // Scales each image to the available width while keeping its
                                // aspect: width 1050px and an image of 700x400 give rate 1.5 and
                                // bounds of 1050x600.
                                int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F);
                                float rate = (width * 1.0f) / drawable.getIntrinsicWidth();
                                drawable.setBounds(0, 0, width, (int) (drawable.getIntrinsicHeight() * rate));
                                inputStream.close();
                                return drawable;
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    }, null);
                    // The TextView may only be updated on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textProduct.setText(html);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productHtml = getIntent().getStringExtra("supplier_product_detail");

        // onHide serves here as the rendering entry point.
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_product_detail;
    }
}
