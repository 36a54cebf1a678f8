/*
 * Closes the cross-promotion screen on click by delegating to CrossPromotionActivity.requestClose,
 * instead of finishing the activity itself as CloseClickListener does.
 */
package android.support;

import android.view.View;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 关闭页面按钮.
 */
public final class ClosePanelClickListener implements View.OnClickListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public ClosePanelClickListener(CrossPromotionActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		// The static accessor takes the activity as an argument, so the closing logic stays inside
		// CrossPromotionActivity.
		CrossPromotionActivity.requestClose(activity);
	}

}
