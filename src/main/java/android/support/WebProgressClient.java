/*
 * Mirrors a WebView's loading progress on a ProgressBar: each progress callback sets the bar's
 * value, and the bar stays visible until progress reaches 100, when it is hidden.
 */
package android.support;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.qualalor.crosspromotion.view.WebViewActivity;

/**
 * 显示进度的Chrome客户端.
 */
public final class WebProgressClient extends WebChromeClient {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final WebViewActivity activity;
	/** 进度条控件 */
	public final ProgressBar progressBar;


	//------------------------------------------------------------------------------------------------------------------
	public WebProgressClient(WebViewActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		progressBar.setProgress(newProgress);
		// Values of 100 or more hide the bar, and a later load that reports a lower value shows it
		// again.
		if (newProgress >= 100) {
			progressBar.setVisibility(View.GONE);
		}
		else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

}
