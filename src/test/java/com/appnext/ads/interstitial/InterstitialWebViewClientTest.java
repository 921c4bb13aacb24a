/*
 * Checks, under Robolectric, the client that InterstitialActivity gives its web view. An https
 * link is loaded in the same view and reported as handled, while a market link is not. A finished
 * page must clear the activity's pending message 7 and mark it viewable.
 */
package com.appnext.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialWebViewClientTest {

    @Test
    public void httpLinksStayInTheViewAndAFinishedPageIsViewable() {
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        // The web view is taken as the first child of the content root, so anything placed before
        // it breaks this lookup.
        WebView view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "https://ads.example/offer"));
        assertEquals("https://ads.example/offer", shadowOf(view).getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(view, "market://details?id=app"));

        // Message 7 is queued a minute ahead so the check below can see onPageFinished remove it.
        activity.handler.sendEmptyMessageDelayed(7, 60000);
        client.onPageFinished(view, "https://ads.example/offer");
        assertFalse(activity.handler.hasMessages(7));
        assertTrue(activity.viewable);
    }
}
