package com.bigkoo.convenientbanner.c;

import android.content.Context;
import android.view.View;

/** Replacement of ConvenientBanner's page Holder: a() makes the page view, b() binds the item at a position. */
public interface b_2<T> {
    View a(Context context);

    void b(Context context, int position, T data);
}
