package com.umeng.umverify.view;

import android.view.View;

/** Stand-in for Umeng verify's delegate for a custom view on the auth page; the page is never shown here, so it holds no views. */
public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /**
     * Always null, unlike Umeng's delegate.
     */
    public View findViewById(int id) {
        return null;
    }
}
