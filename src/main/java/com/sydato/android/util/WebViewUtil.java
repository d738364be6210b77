/*
 * Decides from a URL whether the stored JWT may be sent, and loads a WebView with or without it as
 * a Bearer Authorization header.
 */
package com.sydato.android.util;

import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;

public class WebViewUtil {

    // The app's own web host
    private static final String HOST = "sydato.com";

    // Key of the signed-in user's JWT in the default SharedPreferences
    public static final String PREF_JWT = "jwt";

    public static boolean shouldIncludeJwt(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        String host = uri.getHost();
        return "https".equals(uri.getScheme()) && host != null
                && (host.equals(HOST) || host.endsWith("." + HOST));
    }

    public static void loadWithJwt(WebView view, String url) {
        String jwt = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getString(PREF_JWT, null);
        if (TextUtils.isEmpty(jwt)) {
            view.loadUrl(url);
        } else {
            view.loadUrl(url, Collections.singletonMap("Authorization", "Bearer " + jwt));
        }
    }

}
