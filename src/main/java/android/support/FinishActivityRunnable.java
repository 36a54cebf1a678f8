/*
 * Finishes the CrossPromotionActivity held by the given FinishAnimationListener. That listener
 * posts this runnable once its closing animation ends, so finish runs on a later pass of the
 * view's message queue.
 */
package android.support;

/**
 * 完结事件执行时的线程事件方法.
 */
public final class FinishActivityRunnable implements Runnable {

	//------------------------------------------------------------------------------------------------------------------
	/** 拥有者 */
	public final FinishAnimationListener owner;


	//------------------------------------------------------------------------------------------------------------------
	public FinishActivityRunnable(FinishAnimationListener listener) {
		owner = listener;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void run() {
		owner.activity.finish();
	}

}
