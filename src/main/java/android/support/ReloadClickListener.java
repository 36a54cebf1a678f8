/*
 * Reloads the current page of the WebView it holds whenever the attached view is clicked, so the
 * same address is loaded again.
 */
package android.support;

import android.view.View;
import android.webkit.WebView;

import com.qualalor.crosspromotion.view.WebViewActivity;

/**
 * 刷新页面的点击事件.
 */
public final class ReloadClickListener implements View.OnClickListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final WebViewActivity activity;
	/** 浏览器 */
	public final WebView webView;


	//------------------------------------------------------------------------------------------------------------------
	public ReloadClickListener(WebViewActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		webView.reload();
	}

}
