/*
 * Gives tests a person's view of the Robolectric screen. Every window is read from
 * WindowManagerGlobal, dialogs included. find and tap search from the newest window back, so a
 * dialog wins over the screen beneath it, while text and png walk only shown views. idle lets time
 * pass by running the main looper in 100 ms slices between short real sleeps, then waits for
 * OkHttp calls in flight. This way answers coming from network threads reach the screen before a
 * test checks it.
 */
package com.zendeza.zhuyitai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What a person sees and does: the windows on screen, their visible text, a tap, and a picture. */
public final class Screens {
    private Screens() {
    }

    public static List<View> windows() {
        // Reads WindowManagerGlobal's private mViews list. The copy lets callers reorder or remove
        // entries, as png does, without touching the real list.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return new ArrayList<>(views);
    }

    /**
     * Runs the main looper for the given time, then until the requests still on their way have
     * answered (5 s at most), so what a test sees next does not hang on the machine's speed.
     */
    public static void idle(long millis) {
        // The loop runs on wall-clock time, and a do-while always takes one step, so idle(0) still
        // moves the looper 100 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
        // Only calls on OkHttpUtils' shared client are counted; they are waited for at most 5 s
        // past the given time.
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long limit = System.currentTimeMillis() + 5000;
        while (requests.runningCallsCount() > 0 && System.currentTimeMillis() < limit) {
            step();
        }
        // A last pass runs whatever the final answers posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    private static void step() {
        // Each step moves the looper clock 100 ms and sleeps 20 ms of real time. So idle(300)
        // takes about 15 steps and moves the looper roughly 1.5 s.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    public static View find(int id) {
        List<View> windows = windows();
        // Newest window first, so a dialog's view beats one with the same id on the screen below.
        // A window whose first match is hidden is passed over.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** Taps the nearest view that answers a tap and holds the visible text. */
    public static void tap(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            // Climbs to the first ancestor with a click listener, so a label inside a clickable
            // row taps the row. If no ancestor has one, older windows are tried.
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                click(view);
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Taps a view and lets the screen answer. ButterKnife's click debounce is re-enabled by a
     * message on the main looper, which a test's end drops, so it is re-enabled first.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // 300 ms lets the click's work, and any request it starts, finish before the test looks.
        idle(300);
    }

    private static View find(View view, String text) {
        // isShown also checks the ancestors, so a hidden subtree is skipped at its root.
        if (!view.isShown()) return null;
        // Whole-text match only; a label that merely contains the text is not found.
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

    public static String text() {
        StringBuilder text = new StringBuilder();
        // Oldest window first, so dialog text follows the screen's text; each non-empty text ends
        // with a newline.
        for (View window : windows()) {
            collect(window, text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s.length() > 0) text.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** The largest window first (a dialog shown in onCreate is added before its screen), then the others. */
    public static void png(String path) throws IOException {
        List<View> windows = windows();
        View base = windows.get(0);
        for (View window : windows) {
            // Areas are compared as long so large sizes cannot overflow int; on a tie the earlier
            // window stays as base.
            if ((long) window.getWidth() * window.getHeight() > (long) base.getWidth() * base.getHeight()) base = window;
        }
        windows.remove(base);
        windows.add(0, base);
        // Math.max(1, …) keeps createBitmap from getting a zero size when a window has not been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            int[] at = new int[2];
            // Each window is drawn at its own screen offset, so a centred dialog lands on top of
            // its screen.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
