package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendeza.zhuyitai.Screens;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Taps as a person would. ButterKnife's click debounce is re-enabled by a message posted to the main
 * looper, which a test's end drops, so each tap first re-enables it.
 */
final class Taps {
    private Taps() {
    }

    static void tap(String text) {
        List<View> windows = Screens.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                click(view);
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    static void click(View view) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        Screens.idle(300);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
