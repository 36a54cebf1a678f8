/*
 * Rebuilds the cross-promotion pager from the manager's current app list. It clears the old pages,
 * shows or hides the progress bar, and creates one PromotionPage per nine apps. It then recreates
 * one indicator dot per page, with the first dot marked current, and finally asks the pager
 * adapter to refresh.
 */
package android.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualalor.crosspromotion.R;
import com.qualalor.crosspromotion.view.CrossPromotionActivity;

import java.util.ArrayList;

import unnamed.PromoManager;

/**
 * 刷新推广页面的线程事件.
 */
public final class RefreshPromotionsRunnable implements Runnable {

	//------------------------------------------------------------------------------------------------------------------
	/** 更多应用页面 */
	public final CrossPromotionActivity activity;
	/** 父窗口 */
	public final Activity hostActivity;

	//------------------------------------------------------------------------------------------------------------------
	public RefreshPromotionsRunnable(CrossPromotionActivity activity, Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void run() {
		// The old views and pages are cleared only if the pager exists, so that each run builds
		// the page list afresh.
		if (CrossPromotionActivity.getViewPager(activity) != null) {
			CrossPromotionActivity.getViewPager(activity).removeAllViews();
			CrossPromotionActivity.getPages(activity).clear();
		}
		// 获取应用列表
		ArrayList apps = PromoManager.getInstance().getApps();
		int appsNum = 0;
		if (apps == null) {
			// A null list means no data yet; in that case the spinner shows only while a network
			// is available.
			if (PromotionUtils.isNetworkAvailable(hostActivity)) {
				CrossPromotionActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
			}
			else {
				CrossPromotionActivity.getProgressBar(activity).setVisibility(View.GONE);
			}
			appsNum = 0;
		}
		else {
			CrossPromotionActivity.getProgressBar(activity).setVisibility(View.GONE);
			appsNum = apps.size();
		}
		// 每页9个应用
		int count = (appsNum - 1) / 9 + 1;
		if (appsNum == 0) {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			CrossPromotionActivity.getPages(activity).add(new PromotionPage(hostActivity, i, apps));
		}
		// 创建指示点
		CrossPromotionActivity.setCurrentPoint(activity, null);
		if (CrossPromotionActivity.getPointContainer(activity) != null) {
			CrossPromotionActivity.getPointContainer(activity).removeAllViews();
			float density = activity.getResources().getDisplayMetrics().density;
			// The void dot bitmap is decoded only to size each dot, and it is recycled once all
			// dots are built.
			Bitmap b = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.cross_promotion_point_void);
			for (int i = 0, len = CrossPromotionActivity.getPages(activity).size(); i < len; ++i) {
				ImageView imageView = new ImageView(hostActivity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(b.getWidth(), b.getHeight());
				// Dots are spaced 5dp apart, converted to pixels with the screen density.
				params.rightMargin = (int) (5 * density);
				imageView.setLayoutParams(params);
				imageView.setBackgroundResource(R.drawable.cross_promotion_point_void);
				CrossPromotionActivity.getPointContainer(activity).addView(imageView);
				if (i == 0) {
					CrossPromotionActivity.setCurrentPoint(activity, imageView);
					imageView.setBackgroundResource(R.drawable.cross_promotion_point_real);
				}
			}
			b.recycle();
		}
		// Any failure while notifying the adapter is swallowed, so the refresh ends without error.
		try {
			CrossPromotionActivity.getViewPager(activity).getAdapter().notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

}
