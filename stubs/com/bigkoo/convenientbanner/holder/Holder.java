package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Replacement of ConvenientBanner's Holder: createView() makes the page view, UpdateUI() binds the item at a position. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
