/*
 * Handles the quit button of the cross-promotion screen. It ends the screen first, through the
 * activity's static helper, and then tells the app-level PromoCallback held by the PromoManager
 * singleton that the user exited.
 */
package android.support;

import android.view.View;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

import unnamed.PromoCallback;
import unnamed.PromoManager;

/**
 * 退出按钮的点击事件.
 */
public final class QuitClickListener implements View.OnClickListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public QuitClickListener(CrossPromotionActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		// The screen is unsubscribed and finished before the app is told, so the callback runs
		// with the screen already closing.
		CrossPromotionActivity.unsubscribeAndFinish(activity);
		PromoCallback promoCallback = PromoManager.getInstance().getCallback();
		// callback is set only by PromoManager.init, so before init the exit notice is skipped.
		if (promoCallback != null) {
			promoCallback.onExit();
		}
	}

}
