/*
 * Static entry points for binding and styling text widgets, including MaterialEditText. Every
 * method body is empty, so calling any of them leaves the widget unchanged.
 */
package com.zendeza.zhuyitai.util;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

public class TextViewUtils {
    public static void bindTextView(TextView textView) {
    }

    public static void bindEditText(EditText editText) {
    }

    public static void bindMaterialEditText(MaterialEditText editText) {
    }

    public static void bindRadioButton(RadioButton radioButton) {
    }

    public static void styleEditText(EditText editText) {
    }

    public static void styleMaterialEditText(MaterialEditText editText) {
    }
}
