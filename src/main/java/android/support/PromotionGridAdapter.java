/*
 * Supplies the grid cells for one PromotionPage, showing up to 9 apps from the shared list
 * starting at pageIndex*9. Each cell reuses a PromotionViewHolder stored in its tag. A cell shows
 * the localized name, a download marker when the app is not installed, and a theme tag. It also
 * shows a HOT or NEW badge while the promotion is within its day count, and gets an
 * AppClickListener on its icon.
 */
package android.support;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualalor.crosspromotion.R;
import com.squareup.picasso.Picasso;

/**
 * 网格适配器.
 */
public final class PromotionGridAdapter extends BaseAdapter {

	//------------------------------------------------------------------------------------------------------------------
	/** 活动 */
	public Activity activity;
	/** UI相关，用于展示某一页推广列表的容器 */
	public final PromotionPage page;
	/** 布局填充器 */
	public LayoutInflater inflater;

	//------------------------------------------------------------------------------------------------------------------
	public PromotionGridAdapter(PromotionPage page, Activity act) {
		this.page = page;
		activity = act;
		inflater = LayoutInflater.from(act);
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final int getCount() {
		int appSize = page.apps.size();
		// 每页最多9个: 第pageIndex页显示 pageIndex*9 至 pageIndex*9+8 之间的应用
		if (appSize >= (page.pageIndex + 1) * 9) {
			return 9;
		}
		return appSize - (page.pageIndex * 9);
	}

	@Override
	public final Object getItem(int position) {
		// position is relative to the page, so it is offset by pageIndex*9 into the full list.
		return page.apps.get(page.pageIndex * 9 + position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PromotionViewHolder holder = null;
		// A cell is inflated once and its child views are cached in the holder; a recycled view
		// gets its holder back from its tag.
		if (convertView == null) {
			holder = new PromotionViewHolder(this);
			convertView = inflater.inflate(R.layout.cross_promotion_view_item, null);
			holder.iconView = convertView.findViewById(R.id.app_image_icon);
			holder.nameText = convertView.findViewById(R.id.app_text_name);
			holder.downloadView = convertView.findViewById(R.id.image_download);
			holder.themeView = convertView.findViewById(R.id.tag_theme);
			holder.hotView = convertView.findViewById(R.id.image_hot);
			holder.newBadge = convertView.findViewById(R.id.image_new);
			convertView.setTag(holder);
		}
		else {
			holder = (PromotionViewHolder) convertView.getTag();
		}
		AppInfo app = (AppInfo) getItem(position);
		if (app != null) {
			holder.nameText.setText(app.getLocalName());
			if (app.installed) {
				holder.downloadView.setVisibility(View.GONE);
			}
			else {
				holder.downloadView.setVisibility(View.VISIBLE);
			}
			// A new listener is set on every bind so that a recycled cell acts on the app it
			// currently shows.
			holder.iconView.setOnClickListener(new AppClickListener(this, app));
			if (app.iconUrl != null) {
				// Picasso shows the default drawable while loading and also when the load fails.
				Picasso.get().load(app.iconUrl).placeholder(R.drawable.cross_promotion_default).error(R.drawable.cross_promotion_default).into(holder.iconView);
			}
			// 是否是主题显示主题标签
			if (app.isTheme) {
				holder.themeView.setVisibility(View.VISIBLE);
			}
			else {
				holder.themeView.setVisibility(View.GONE);
			}
			int todayTypes = AppInfo.TYPE_NONE;
			if (app.promotionType != AppInfo.TYPE_NONE && !app.installed) {
				// Days are whole UTC days since the epoch. Example: a start on day 100 with
				// promotionTime 3 shows the badge on days 100 to 102 and hides it from day 103.
				// Installed apps never get a badge.
				long promotionDay = PromotionUtils.toDays(System.currentTimeMillis()) - PromotionUtils.toDays(app.promotionStartTime);
				if (promotionDay < app.promotionTime) {
					todayTypes = app.promotionType;
				}
			}
			// 根据被分配的状态显示相关信息
			if (todayTypes == AppInfo.TYPE_HOT) {
				holder.hotView.setVisibility(View.VISIBLE);
			}
			else {
				holder.hotView.setVisibility(View.GONE);
			}
			if (todayTypes == AppInfo.TYPE_NEW) {
				holder.newBadge.setVisibility(View.VISIBLE);
				switch (PromotionUtils.getSysLanguage()) {
					case "en": {
						holder.newBadge.setBackgroundResource(R.drawable.cross_promotion_new);
						break;
					}
					default: {
						holder.newBadge.setBackgroundResource(R.drawable.cross_promotion_new);
						break;
					}
				}
			}
			else {
				holder.newBadge.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
