/*
 * Text view that applies TextViewUtils.bindTextView to itself on construction and draws its text
 * in fake bold when the first PFLight_TextView attribute is true in XML. The shorter constructors
 * chain to the three-argument one, using textViewStyle as the default style.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.TextViewUtils;

public class PFLightTextView extends AppCompatTextView {

    public PFLightTextView(Context context) {
        this(context, (AttributeSet)null);
    }

    public PFLightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PFLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextViewUtils.bindTextView(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PFLight_TextView);
        // Index 0 is the styleable's first attribute; when it is absent the value defaults to
        // false.
        boolean bold = ta.getBoolean(0, false);
        if (bold) {
            this.getPaint().setFakeBoldText(true);
        }
        // Recycling returns the TypedArray to the shared pool, so it must not be read afterwards.
        ta.recycle();
    }
}
