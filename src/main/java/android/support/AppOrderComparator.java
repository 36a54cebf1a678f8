/*
 * Orders AppInfo entries for display: installed apps come first, installed apps are ranked by
 * higher click count and then lower server order, and uninstalled apps by lower order.
 */
package android.support;

import java.util.Comparator;

/**
 * 应用比较方法.<br>
 *
 */
public final class AppOrderComparator implements Comparator {

	//------------------------------------------------------------------------------------------------------------------
	/** 缓存配置工具 */
	public final PromotionCache cache;

	//------------------------------------------------------------------------------------------------------------------
	public AppOrderComparator(PromotionCache cache) {
		this.cache = cache;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final int compare(Object o1, Object o2) {
		AppInfo t1 = (AppInfo) o1;
		AppInfo t2 = (AppInfo) o2;
		// 安装状态、点击数(已安装时)和服务器排序都相同的视为相等
		if (t1.installed == t2.installed && t1.order == t2.order && (!t1.installed || t1.clickCount == t2.clickCount)) {
			return 0;
		}
		// 已安装的排在未安装的前面
		if (t1.installed) {
			if (!t2.installed) {
				return -1;
			}
			// 两个都是已安装: 点击多的在前,点击数量相等时采用服务器约定的排序
			if (t1.clickCount >= t2.clickCount && (t1.clickCount != t2.clickCount || t1.order <= t2.order)) {
				return -1;
			}
		}
		else if (!t2.installed && t1.order <= t2.order) {
			// 都未安装的采用服务器约定的排序来进行调整
			return -1;
		}
		// Reached whenever t2 should go first, including an uninstalled t1 compared against an
		// installed t2.
		return 1;
	}

}
