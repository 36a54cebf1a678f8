/*
 * Loads the address from the "url" extra into a WebView with JavaScript enabled. A progress bar is
 * driven by WebProgressClient, the back button closes through CloseClickListener, and the refresh
 * button reloads through ReloadClickListener.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.CloseClickListener;
import android.support.PageWebViewClient;
import android.support.ReloadClickListener;
import android.support.WebProgressClient;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.qualalor.crosspromotion.R;

public class WebViewActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cross_promotion_webview);

        WebView web_view = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        web_view.setWebChromeClient(new WebProgressClient(this, progressBar));

        web_view.getSettings().setJavaScriptEnabled( true);
        web_view.setWebViewClient(new PageWebViewClient());

        Intent intent = this.getIntent();
        String inputUrl = intent.getStringExtra("url");
        web_view.loadUrl(inputUrl);

        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_refresh).setOnClickListener(new ReloadClickListener(this, web_view));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and ignored, so it neither moves back in web history
        // nor closes the screen; leaving goes through the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
