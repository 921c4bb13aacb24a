// Stand-in for the ad library's interstitial screen (an ad service, not rebuilt): a web view run by
// InterstitialWebViewClient, the handler it clears and the doViewable it calls.
package com.appnext.ads.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class InterstitialActivity extends Activity {
    protected Handler handler = new Handler(Looper.getMainLooper());
    boolean viewable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new InterstitialWebViewClient(this));
        setContentView(webView);
    }

    /** The page is shown: the ad counts as viewed. */
    void doViewable() {
        viewable = true;
    }
}
