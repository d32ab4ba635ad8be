/*
 * Sorts links into web pages and links for other apps, and checks typed text for a web URL. Two
 * regular expressions pull a page's title or first image address out of HTML. fetchTitle loads the
 * page asynchronously and fills a text field from the response.
 */
package com.zendeza.zhuyitai.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Links met in web pages and typed by the user.
 */
public class UrlHandler {
    /**
     * Group 1 is the text between the first pair of title tags; a title containing "<" is not
     * matched.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the absolute http or https address of an img src in single or double quotes;
     * relative sources are not matched.
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]+src\\s*=\\s*[\"'](https?://[^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * A link with a scheme other than http(s) (tel:, mailto:, another app) is handed to the system
     * and true is returned; a web link returns false and stays with the caller.
     */
    public static boolean handleUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        try {
            // A link that no app can open is only logged, and true is still returned; a URI with
            // no scheme also ends up here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isUrl(String url) {
        // The whole text must match, so "see example.com" gives false.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Loads the page and puts its title into titleView; loadingView is hidden when the page answers.
     */
    public static void fetchTitle(Activity activity, String url, final EditText titleView, final View loadingView) {
        DeviceUtils.buildGetParams().url(url).tag(activity).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure, the title field keeps its text.
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                // Only the first title counts, and it is trimmed.
                Matcher matcher = TITLE.matcher(response);
                if (matcher.find()) {
                    titleView.setText(matcher.group(1).trim());
                }
            }
        });
    }

    public static String parseImageUrl(String html) {
        Matcher matcher = IMAGE.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }
}
