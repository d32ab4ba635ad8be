/*
 * A centred consent dialog for the user agreement and privacy policy. The dialog text has two
 * tappable spans that open the documents in H5Activity. Agreeing writes a preference, calls the
 * listener and dismisses the dialog. Declining dismisses it and ends every activity through
 * AppManager. The title constructor delegates to the base constructor first, because contentLayout
 * does not exist until that call has returned.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.PrefsUtils;

import cn.qqtheme.framework.popup.BasicPopup;

public class UserProtocolDialog extends BasicPopup<View> {

    /**
     * Called only when the user agrees, after the preference has been written and before the
     * dialog closes.
     */
    public interface AgreementListener {
        void onConfirm();
    }

    private LinearLayout contentLayout;
    private Activity activity;


    @Override
    protected View makeContentView() {
        return contentLayout;
    }

    /**
     * @param title 标题文字
     */
    public UserProtocolDialog(Activity activity, String title, AgreementListener listener) {
        // The delegated constructor must run first, because it inflates contentLayout, which the
        // title lookup needs.
        this(activity,listener);
        ((TextView) contentLayout.findViewById(R.id.ptv_title)).setText(title);
    }

    public UserProtocolDialog(Activity activity, final AgreementListener listener) {
        super(activity);
        this.activity = activity;
        setGravity(16);

        // Inflated against the popup root without attaching it. makeContentView returns it later.
        contentLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_user_protocol, getRootView(), false);
        AutoUtils.auto(contentLayout);
        TextView tvTip2 = (TextView) contentLayout.findViewById(R.id.ptv_tip2);
        FrameLayout flLeft = (FrameLayout) contentLayout.findViewById(R.id.fl_left);
        FrameLayout flRight = (FrameLayout) contentLayout.findViewById(R.id.fl_right);
        flRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters here: the flag is written, then the listener runs, then the
                // dialog closes. The listener can therefore already see the stored value.
                PrefsUtils.putFirstBoolean(UserProtocolDialog.this.activity, "is_agree_user_protocol", false);
                listener.onConfirm();
                UserProtocolDialog.this.dismiss();
            }
        });
        setupProtocolText(tvTip2);
        flLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining finishes the host activity and then every activity AppManager tracks,
                // so the app closes.
                UserProtocolDialog.this.dismiss();
                UserProtocolDialog.this.activity.finish();
                AppManager.getInstance().finishAllActivities();
            }
        });
        setAnimationStyle(R.style.Animation_FastPopup);
    }

    private void setupProtocolText(TextView textView)
    {
        //设置部分文字点击事件
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("更详细的隐私信息政策，请参见我们的《服务协议》和《隐私政策》。");

        // Both spans use the same colour value. Each one opens H5Activity with its own document
        // and toolbar title.
        ColorClickableSpan clickableSpanAgreement = new ColorClickableSpan(-14776091, new ColorClickableSpan.OnSpanClickListener<ColorClickableSpan>() {
            @Override
            public void onSpanClick(View widget, ColorClickableSpan span) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", "http://www.site.example/dynamic-pages/web/protocol.jsp");
                intent.putExtra("toolbar_title", "用户协议");
                activity.startActivity(intent);
            }
        });
        // In the sentence, index 17 is the opening 《 and index 22 is the closing 》 of 《服务协议》, so
        // the span 17..23 (end exclusive) covers that title including its brackets. If the
        // sentence is edited, these offsets must be recomputed.
        spanBuilder.setSpan(clickableSpanAgreement, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ColorClickableSpan clickableSpanPrivacy = new ColorClickableSpan(-14776091, new ColorClickableSpan.OnSpanClickListener<ColorClickableSpan>() {
            @Override
            public void onSpanClick(View widget, ColorClickableSpan span) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", "http://res.site.example/static/argument/yinsi/index_app.html");
                intent.putExtra("toolbar_title", "隐私协议");
                activity.startActivity(intent);
            }
        });
        // The span 24..30 covers 《隐私政策》, from index 24 through index 29. The closing 。 at index 30
        // is left out.
        spanBuilder.setSpan(clickableSpanPrivacy, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanBuilder);
        // Without LinkMovementMethod the clickable spans would get no taps. The transparent
        // highlight stops the span from flashing a colour when pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

    }

}
