/*
 * Keeps the page indicator dots in step with the ViewPager. When a page is selected, the
 * previously current dot is reset to void, the dot at the same index is marked real, and that dot
 * is recorded as current in the activity. Scroll callbacks are ignored.
 */
package android.support;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.qualalor.crosspromotion.R;
import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 页面转换事件.
 */
public final class PromotionPageChangeListener implements ViewPager.OnPageChangeListener {

	//------------------------------------------------------------------------------------------------------------------
	/** 拥有者 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public PromotionPageChangeListener(CrossPromotionActivity act) {
		activity = act;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// The current dot is null when none is set, as after a refresh that built no pages.
		if (CrossPromotionActivity.getCurrentPoint(activity) != null) {
			CrossPromotionActivity.getCurrentPoint(activity).setBackgroundResource(R.drawable.cross_promotion_point_void);
		}
		// Relies on one dot per page in the same order, as RefreshPromotionsRunnable creates them.
		ImageView point = (ImageView) CrossPromotionActivity.getPointContainer(activity).getChildAt(position);
		point.setBackgroundResource(R.drawable.cross_promotion_point_real);
		CrossPromotionActivity.setCurrentPoint(activity, point);
	}

}
