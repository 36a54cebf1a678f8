/*
 * Static helpers shared by the promotion code: language lookup with a fallback to AccountStore,
 * day arithmetic for promotion windows, network and install checks, and prefixed string storage
 * through FileStore. The storage prefix and the language are static state; the setters assign them
 * and later calls read them.
 */
package android.support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AccountStore;
import unnamed.FileStore;

/**
 * 交叉推广工具类.
 */
public final class PromotionUtils {

	//------------------------------------------------------------------------------------------------------------------
	/** 存储前缀 */
	public static String pre = "";
	/** 取值索引 */
	public static int valueIndex;
	/** 可选的值 */
	public static final String[] VALUES = { "vqHWPLhrosJgsNwxongi12JEW7UBAOHKkI4tgN21yYM1g/SBwo/Ef5HBWfyZLFmebqfIoQ==",
			"HW/BcTECWqJlbtFeqRCp5+mfFje6qe/K2w1e1Xa2sm3EFZcq1cjUuXwcBUlA+QFc9XoXmg==" };
	/** 系统语言 */
	public static String sysLanguage;

	//------------------------------------------------------------------------------------------------------------------
	/** 存储前缀 */
	public static final void setStoragePrefix(String storagePrefix) {
		pre = storagePrefix;
	}
	
	/**
	 * 设置系统语言.
	 */
	public static final void setSysLanguage(String language) {
		sysLanguage = language;
	}

	/**
	 * 获取当前索引对应的值.
	 */
	public static final String getValue() {
		String value = "";
		try {
			// An out-of-range valueIndex throws here, and the empty default is returned instead.
			value = PromotionUtils.VALUES[valueIndex];
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 获取系统语言.<br>
	 */
	public static final String getSysLanguage() {
		// The strings "null" and "nil" are treated as unset, so the language is then fetched from
		// AccountStore and kept for later calls.
		if (sysLanguage == null || sysLanguage.equals("null") || sysLanguage.equals("nil")) {
			sysLanguage = AccountStore.getLanguage();
		}
		return sysLanguage;
	}

	/**
	 * 毫秒数转换为天数.<br>
	 */
	public static long toDays(long times) {
		// Integer division rounds down: 129600000 ms, which is 1.5 days, gives 1.
		return times / 1000 / 60 / 60 / 24;
	}

	/**
	 * 是否需要显示应用.<br>
	 */
	public static boolean shouldShowApp(Activity act, AppInfo appInfo) {
		// Only apps flagged canHide are hidden, and only once they are installed; all other apps
		// are shown.
		if (appInfo.canHide && isAppInstalled(act, appInfo)) {
			return false;
		}
		return true;
	}

	/**
	 * 检查网络是否可用.
	 */
	public static boolean isNetworkAvailable(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo active = cm.getActiveNetworkInfo();
		// No active network, or an active network that is not available, counts as offline.
		return active != null && active.isAvailable();
	}

	/**
	 * 获取应用包名.
	 */
	public static String getAppPackage(Activity act) {
		return act.getPackageName();
	}

	/**
	 * 应用是否安装.
	 */
	public static boolean isAppInstalled(Activity act, AppInfo appInfo) {
		return AccountStore.isPackageInstalled(act, appInfo.packageName);
	}

	/**
	 * 获取存储字符串.
	 */
	public static String getStoredString(String key) {
		// The storage key is the prefix plus the key, so the prefix must be the same for reads and
		// writes to reach the same entry.
		return FileStore.getString(pre + key);
	}

	/**
	 * 保存存储字符串.
	 */
	public static boolean putStoredString(String key, String value) {
		return FileStore.putString(pre + key, value);
	}

	/**
	 * 获取存储的名称.
	 */
	public static String getStorageName() {
		return "system_setting";
	}

}
