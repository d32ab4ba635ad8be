package cn.palmap.h5calllibpalmap;

import android.app.Activity;
import android.webkit.WebView;

/** Stand-in for the Palmap indoor-map bridge: beacon positioning is a device service not present here, so the map page gets no position and b() has nothing to release. */
public class b_2 {
    public b_2(Activity activity, WebView webView, int mode) {
    }

    public void b() {
    }
}
