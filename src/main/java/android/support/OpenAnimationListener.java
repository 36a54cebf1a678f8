/*
 * Lets a CrossPromotionActivity allow closing only once its opening animation has finished. Start
 * and repeat events are ignored on purpose, so the close control stays disabled for the whole run
 * of the animation.
 */
package android.support;

import android.view.animation.Animation;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 打开动画事件.
 */
public final class OpenAnimationListener implements Animation.AnimationListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 窗口 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public OpenAnimationListener(CrossPromotionActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Runs once, when the animation ends. enableClose is a static helper on the activity
		// class, so the stored activity is passed in explicitly.
		CrossPromotionActivity.enableClose(activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
