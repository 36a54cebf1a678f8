/*
 * WebViewClient subclass that overrides nothing, so WebView's default page handling applies.
 */
package android.support;

import android.webkit.WebViewClient;

public final class PageWebViewClient extends WebViewClient {
}
