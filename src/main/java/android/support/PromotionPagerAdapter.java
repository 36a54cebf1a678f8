/*
 * Feeds the ViewPager with the prebuilt PromotionPage views held in the activity's page list.
 * instantiateItem adds a page's view to the container and returns that view as the key,
 * isViewFromObject matches views by identity, and destroyItem removes the view again.
 */
package android.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.qualalor.crosspromotion.view.CrossPromotionActivity;

/**
 * 推广页面适配器.
 */
public final class PromotionPagerAdapter extends PagerAdapter {

	//------------------------------------------------------------------------------------------------------------------
	/** 页面 */
	public final CrossPromotionActivity activity;

	//------------------------------------------------------------------------------------------------------------------
	public PromotionPagerAdapter(CrossPromotionActivity activity) {
		this.activity = activity;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		// The count is read from the live page list, so notifyDataSetChanged after a refresh picks
		// up a new number of pages.
		return CrossPromotionActivity.getPages(activity).size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(((PromotionPage) CrossPromotionActivity.getPages(activity).get(position)).view, 0);
		return ((PromotionPage) CrossPromotionActivity.getPages(activity).get(position)).view;
	}

}
