/*
 * Shows a centred profile card for an expert with a head image, name, job and intro text. When
 * expertFlag is "0", the name gets an expert icon and a check link that opens
 * ProfessorDetailActivity with the expertId. Otherwise the icon is cleared and the link is hidden.
 * After the first layout pass, a posted task caps the scrolling intro area so the card fits the
 * screen and shrinks the root height by the same amount.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * 教授详情弹窗
 */
public class ProfessorDialog extends BasicPopup<View> {

    private Activity activity;

    private LinearLayout rootLayout;

    private ScrollView scrollView;

    private RelativeLayout proLayout;

    private TextView introText;

    private TextView checkText;

    /**
     * @param activity 上下文
     */
    public ProfessorDialog(final Activity activity, final String expertId, String headUrl, String name, String job, String intro, String expertFlag) {
        super(activity);

        this.activity = activity;

        setGravity(Gravity.CENTER_VERTICAL);

        rootLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.dialog_active_pro, getRootView(), false);

        SimpleDraweeView head = (SimpleDraweeView) rootLayout.findViewById(R.id.image_head);
        TextView pName = (TextView) rootLayout.findViewById(R.id.text_pro_name);
        TextView pJob = (TextView) rootLayout.findViewById(R.id.text_pro_job);
        introText = (TextView) rootLayout.findViewById(R.id.text_pro_intro);
        checkText = (TextView) rootLayout.findViewById(R.id.text_check);
        proLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_pro);
        scrollView = (ScrollView) rootLayout.findViewById(R.id.scroll_view);

        ImageLoader.loadImage(head, headUrl);
        pName.setText(name);
        pJob.setText(job);
        introText.setText(intro);
        // Putting the literal first keeps a null expertFlag on the else branch instead of
        // throwing.
        if ("0".equals(expertFlag)) {
            setExpertIcon(pName, true);
            checkText.setVisibility(View.VISIBLE);
            checkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                    intent.putExtra("expertId", expertId);
                    activity.startActivity(intent);
                }
            });
        } else {
            setExpertIcon(pName, false);
            checkText.setVisibility(View.GONE);
        }

        ((TextView) rootLayout.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Posting delays the size check until the views have been measured. Heights read directly
        // in the constructor would still be zero.
        introText.post(new Runnable() {
            @Override
            public void run() {

                int proHeight = proLayout.getHeight();
                // sco is the room left for the scroll view: the screen height minus the header
                // block minus the px value for 240dp. For example, with a 1920 px screen, a 600 px
                // header and dp2px returning 720, sco is 600. An 800 px scroll view is then set to
                // 600, and the root height drops by 200.
                int sco = DisplayUtils.getScreenHeight(activity) - proHeight - DisplayUtils.dp2px(activity, 240.0F);
                int scrollHeight = scrollView.getHeight();
                // A scroll view that is no taller than sco is left alone, and so is the root
                // layout.
                if (scrollHeight > sco) {
                    scrollView.getLayoutParams().height = sco;
                    rootLayout.getLayoutParams().height = rootLayout.getLayoutParams().height - (scrollHeight - sco);
                }
            }
        });
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    /**
     * 是否显示专家的标识
     */
    public void setExpertIcon(TextView textView, boolean isExpert) {
        // The right-hand compound drawable is either the expert icon or null, and null removes an
        // icon set earlier. setBounds sizes the icon to its minimum width and height, because
        // setCompoundDrawables draws using the bounds already set on the drawable.
        Drawable drawable = null;
        if (isExpert) {
            drawable = ContextCompat.getDrawable(a, R.drawable.zhuanjia_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
