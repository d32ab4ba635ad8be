package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** Replacement of ShowHidePasswordEditText: a password field with an eye icon at its end; tapping the icon shows or hides the text. */
public class ShowHidePasswordEditText extends EditText {
    private boolean visible;

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One fixed platform icon serves both states; the library swaps between a show and a hide
        // drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_view, 0);
        show(false);
    }

    private void show(boolean visible) {
        this.visible = visible;
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        setSelection(Math.max(0, selection));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            show(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
