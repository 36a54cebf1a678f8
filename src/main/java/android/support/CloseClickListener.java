package android.support;

import android.view.View;

import com.qualalor.crosspromotion.view.WebViewActivity;

/**
 * 关闭页面的按钮事件.
 */
public final class CloseClickListener implements View.OnClickListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final WebViewActivity activity;


	//------------------------------------------------------------------------------------------------------------------
	public CloseClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
