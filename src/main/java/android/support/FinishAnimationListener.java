/*
 * Waits for a closing animation on a view to end, then hides the view and posts a
 * FinishActivityRunnable to it, so the activity is finished afterwards. Start and repeat events
 * are ignored.
 */
package android.support;

import android.view.View;
import android.view.animation.Animation;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 结束动画侦听.
 */
public final class FinishAnimationListener implements Animation.AnimationListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 窗口 */
	public final CrossPromotionActivity activity;
	/** 动画视图 */
	public final View view;


	//------------------------------------------------------------------------------------------------------------------
	public FinishAnimationListener(CrossPromotionActivity activity, View v) {
		this.activity = activity;
		this.view = v;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onAnimationEnd(Animation animation) {
		// INVISIBLE hides the view while keeping its layout space.
		view.setVisibility(View.INVISIBLE);
		// Posting, rather than calling finish here, defers finish until after this animation
		// callback has returned.
		view.post(new FinishActivityRunnable(this));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
