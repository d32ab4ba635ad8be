/*
 * Adds two things to WriteCommentPopup: a click listener on the view that makeContentView returns,
 * and a call that hides the soft keyboard through the comment input's window.
 */
package com.zendeza.zhuyitai.view.info;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The comment input sheet, with a handler for taps outside the input and a way to hide the
 * keyboard.
 */
public class CommentPopup extends WriteCommentPopup {

    public CommentPopup(Activity activity) {
        super(activity);
    }

    public void setOnOutsideClickListener(View.OnClickListener listener) {
        // Child views that handle their own clicks keep them, so the listener fires only for taps
        // outside those children.
        makeContentView().setOnClickListener(listener);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getCommentEdit().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was shown implicitly or explicitly. The edit's
        // window token is used, so the edit must be attached to a window.
        manager.hideSoftInputFromWindow(getCommentEdit().getWindowToken(), 0);
    }
}
