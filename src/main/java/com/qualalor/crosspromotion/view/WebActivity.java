/*
 * Shows a full-screen WebView with JavaScript enabled, whose content is the HTML string passed in
 * the "URL" extra, plus a close button handled by CloseClickListener. Immersive mode is set in
 * onCreate and set again whenever the window regains focus.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.CloseClickListener;
import android.support.PageWebViewClient;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qualalor.crosspromotion.R;

public class WebActivity extends Activity {

    public WebView webView;

    public final void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideSystemUi();

        //初始化布局
        setContentView(R.layout.cross_promotion_full_webview);

        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled( true);

        webView.setWebViewClient(new PageWebViewClient());

        Intent intent = this.getIntent();

        // loadData renders the extra's text as HTML markup; it is not fetched as an address.
        String html = intent.getStringExtra("URL");
        webView.loadData(html, "text/html", "utf-8");

        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only on gaining focus, because the bars may have been shown while another window had it.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
