/*
 * Checks the two web screens. WebViewActivity loads the url extra as a page, and its progress bar
 * follows the chrome client's progress until it is hidden at 100; refresh reloads the page and
 * back finishes the screen. WebActivity takes its URL extra as HTML data rather than an address
 * and finishes with its close button.
 */
package com.qualalor.crosspromotion.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.qualalor.crosspromotion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void webScreens() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://example.com/help")).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        ProgressBar bar = page.findViewById(R.id.progressBar);
        assertEquals("https://example.com/help", web.getLastLoadedUrl());
        // Progress 40 of 100 sets the bar to 40 and keeps it visible; reaching 100 hides it.
        web.getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());
        page.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, web.getReloadInvocations());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());

        // The key is upper-case "URL" here, unlike "url" above.
        WebActivity html = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("URL", "<p>News</p>")).setup().get();
        assertEquals("<p>News</p>", shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadData().data);
        html.findViewById(R.id.btn_close).performClick();
        assertTrue(html.isFinishing());
    }
}
