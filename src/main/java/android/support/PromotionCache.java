/*
 * Keeps the parsed promotion app list and the paging values sent by the server. It also persists
 * per-package records (click count, promotion version, start time) as one JSON string in storage.
 * The constructor loads and upgrades those records. parseApps rebuilds the list from a server
 * array and merges in the records. sortApps refreshes the installed flags and sorts the list with
 * AppOrderComparator.
 */
package android.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保存和管理交叉推广列表分页数据.
 */
public final class PromotionCache {

	//------------------------------------------------------------------------------------------------------------------
	/** 记录 */
	public JSONObject records = null;
	/** 交叉推广页 */
	public Activity activity = null;
	/** 应用列表 */
	public ArrayList apps = null;
	/** 总页数 */
	public int total = 0;
	/** 是否拥有多页 */
	public int hasMore = 0;
	/** 每页数量 */
	public int pageSize = 5;
	/** 点击次数 */
	public static String KEY_CLICK_COUNT = "clickCount";
	/** 推广版本号 */
	public static String KEY_PROMOTION_VER = "promotionVer";
	/** 推广开始时间戳 */
	public static String KEY_PROMOTION_START_TIME = "promotionStartTime";

	//------------------------------------------------------------------------------------------------------------------
	public PromotionCache(Activity activity) {
		this.activity = activity;
		String records = PromotionUtils.getStoredString(PromotionUtils.getStorageName());
		this.records = new JSONObject();
		// If the stored string is absent or is not valid JSON, the parse throws here and records
		// stays the empty object created above.
		try {
			this.records = new JSONObject(records);
		} catch (Exception e) {
		}
		// 允许旧版本也能兼容
		try {
			Iterator iterator = this.records.keys();
			while (iterator.hasNext()) {
				String oldKey = iterator.next().toString();
				// Only values stored as plain integers pass getInt; a value already stored as an
				// object throws and is left alone. Example: {"a.b":3} becomes
				// {"a.b":{"clickCount":3}}.
				try {
					// 旧格式直接存的是点击次数,需要转换下格式
					int oldValue = this.records.getInt(oldKey);
					JSONObject node = new JSONObject();
					node.put(KEY_CLICK_COUNT, oldValue);
					// 替换旧的值
					this.records.put(oldKey, node);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	/**
	 * 排序所有的应用.<br>
	 */
	public final void sortApps() {
		if (apps != null) {
			for (AppInfo info : (ArrayList<AppInfo>) apps) {
				// Installed flags are refreshed before sorting because the comparator reads them.
				info.installed = PromotionUtils.isAppInstalled(activity, info);
			}
			Collections.sort(apps, new AppOrderComparator(this));
		}
	}

	/**
	 * 保存应用缓存.
	 */
	public final void saveRecord(AppInfo info) {
		if (info == null) {
			return;
		}
		try {
			JSONObject node = new JSONObject();
			node.put(KEY_CLICK_COUNT, info.clickCount);
			node.put(KEY_PROMOTION_VER, info.promotionVer);
			node.put(KEY_PROMOTION_START_TIME, info.promotionStartTime);
			// Records are keyed by package name, so saving an app again replaces its previous
			// node.
			records.put(info.packageName, node);
		} catch (Exception e) {
		}
		// 保存缓存
		PromotionUtils.putStoredString(PromotionUtils.getStorageName(), records.toString());
	}

	/**
	 * 缓存数据转换为应用对象.
	 */
	public final void parseApps(JSONArray apps) {
		if (this.apps == null) {
			this.apps = new ArrayList();
		}
		// The list is cleared first so that each call replaces earlier results. A null array
		// leaves the list empty, and sortApps still runs.
		this.apps.clear();
		if (apps != null) {
			int length = apps.length();
			for (int i = 0; i < length; ++i) {
				try {
					// A failure reading any required field skips only this entry, through the
					// outer catch.
					JSONObject appInfo = (JSONObject) apps.get(i);
					String packageName = appInfo.getString("packageName");
					// 过滤掉自己
					if (packageName.equals(PromotionUtils.getAppPackage(activity))) {
						continue;
					}
					// 构造对象
					AppInfo app = new AppInfo(appInfo.getInt("order"), appInfo.getString("iconUrl"), appInfo.getJSONObject("appLocalNames"), packageName, appInfo.getString("downloadUrl"), appInfo.getBoolean("canHide"));
					// 是否需要被显示
					if (PromotionUtils.shouldShowApp(activity, app)) {
						this.apps.add(app);
						// 读取缓存
						if (records != null && records.has(packageName)) {
							try {
								JSONObject node = records.getJSONObject(packageName);
								try {
									app.clickCount = node.getInt(KEY_CLICK_COUNT);
								} catch (Exception e) {
								}
								try {
									app.promotionVer = node.getInt(KEY_PROMOTION_VER);
								} catch (Exception e) {
								}
								try {
									app.promotionStartTime = node.getLong(KEY_PROMOTION_START_TIME);
								} catch (Exception e) {
								}
							} catch (Exception e) {
							}
						}
						// 设置应用的部分属性
						try {
							// If any of these optional fields is missing, the catch skips all of
							// the assignments below, so this app keeps its defaults for all of
							// them.
							String device = appInfo.getString("device");
							// 是否是主题应用
							boolean isTheme = appInfo.getBoolean("isTheme");
							// 新的promotionVer
							int promotionVer = appInfo.getInt("promotionVer");
							// 推广时长
							int promotionTime = appInfo.getInt("promotionTime");
							// 推广类型: new, hot
							int promotionType = appInfo.getInt("promotionType");
							app.promotionTime = promotionTime;
							app.promotionType = promotionType;
							app.isTheme = isTheme;
							app.deviceType = device;
							// A changed promotionVer restarts the promotion window. Example:
							// cached version 3 and server version 4 set the start time to now and
							// save the record. A first-seen app has the default -1, so this also
							// fires unless the server sends -1.
							if (promotionVer != app.promotionVer) {
								// 如果发现版本号不一致,更新时间
								app.promotionVer = promotionVer;
								app.promotionStartTime = System.currentTimeMillis();
								saveRecord(app);
							}
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		sortApps();
	}

}
