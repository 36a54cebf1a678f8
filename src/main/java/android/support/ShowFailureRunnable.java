/*
 * Reports a failed promotion load on the cross-promotion screen by hiding its progress bar and
 * showing a short toast. As a Runnable it can be posted to the UI thread, where views and toasts
 * must be touched.
 */
package android.support;

import android.view.View;
import android.widget.Toast;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 显示失败的线程事件方法.
 */
public final class ShowFailureRunnable implements Runnable {

	//------------------------------------------------------------------------------------------------------------------
	/** 拥有者 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public ShowFailureRunnable(CrossPromotionActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void run() {
		// 隐藏进度条
		CrossPromotionActivity.getProgressBar(activity).setVisibility(View.GONE);
		// 提示语言
		Toast.makeText(CrossPromotionActivity.getActivity(activity), "request data failure", Toast.LENGTH_SHORT).show();
	}

}
