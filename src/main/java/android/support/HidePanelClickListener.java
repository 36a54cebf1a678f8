/*
 * Closes the cross-promotion window on click through CrossPromotionActivity.requestClose.
 * ClosePanelClickListener makes the same call, so both buttons share one closing path.
 */
package android.support;

import android.view.View;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 点击时关闭窗口.
 */
public final class HidePanelClickListener implements View.OnClickListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 窗口 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public HidePanelClickListener(CrossPromotionActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		// 关闭
		CrossPromotionActivity.requestClose(activity);
	}

}
