/*
 * Closes the given Activity when the attached view is clicked, by calling finish directly with no
 * closing animation or other step.
 */
package android.support;

import android.view.View;

import android.app.Activity;

/**
 * 关闭页面的按钮事件.
 */
public final class CloseClickListener implements View.OnClickListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final Activity activity;


	//------------------------------------------------------------------------------------------------------------------
	public CloseClickListener(Activity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		// finish only asks Android to end the activity; the teardown happens after this click
		// handler returns.
		activity.finish();
	}

}
