/*
 * When the interstitial page finishes loading, clears the activity's pending handler work and
 * calls doViewable; links starting with "http" load in the same web view.
 */
package com.appnext.ads.interstitial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the interstitial page.
 */
final class InterstitialWebViewClient extends WebViewClient {

    final InterstitialActivity activity;
    InterstitialWebViewClient(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null token makes the handler drop every pending callback and message, not just one.
        activity.handler.removeCallbacksAndMessages(null);
        activity.doViewable();
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // Returning false lets the web view handle a null URL itself.
            return false;
        } else if (url.startsWith("http")) {
            // web links stay inside this web view
            view.loadUrl(url);
            return true;
        } else {
            // Any other scheme gets the default WebViewClient decision.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
