/*
 * Holds one promoted app as parsed from the server list, plus per-device state that other classes
 * fill in: the installed flag, the click count, and the cached promotion version and start time.
 * getLocalName picks the app's display name for the current language.
 */
package android.support;

import org.json.JSONObject;

public final class AppInfo  {
	    /** 推广项目排序 */
	    public int order = 0;
	    /** 应用图标地址 */
	    public String iconUrl = null;
	    /** 各语言的应用名称 */
	    public JSONObject localNames = null;
	    /** 包名 */
	    public String packageName = null;
	    /** 下载地址 */
	    public String downloadUrl = null;
	    /** 已安装时是否可以隐藏 */
	    public boolean canHide = false;
	    /** 应用适用设备 */
	    public String deviceType = "android";
	    /** 是否是主题 */
	    public boolean isTheme = false;
	    /** 是否已安装 */
	    public boolean installed = false;
	    /** 推广时长 */
	    public int promotionTime = 0;
	    /** 推广类型: NEW/HOT */
	    public int promotionType = 0;
	    /** 当前被点击次数 */
	    public int clickCount = 0;
	    /** 推广版本号,用于本地缓存 */
	    public int promotionVer = -1;
	    /** 推广开始时间,用于本地缓存 */
	    public long promotionStartTime = 0;
	    /** 推广类型: NEW/HOT */
	    public static int TYPE_NEW = 1;
	    /**
	     * These codes are compared against promotionType; they are plain statics, not constants,
	     * so any code can reassign them.
	     */
	    public static int TYPE_HOT = 2;
	    public static int TYPE_NONE = 0;

	    //----------------------------------------------------------------------
	    public AppInfo(int order, String iconUrl, JSONObject localNames, String packageName, String downloadUrl, boolean canHide) {
	        this.order = order;
	        this.iconUrl = iconUrl;
	        this.localNames = localNames;
	        this.packageName = packageName;
	        this.downloadUrl = downloadUrl;
	        this.canHide = canHide;
	    }

	    /**
	     * 获取本地语言名称.
	     */
	    public final String getLocalName() {
	        // Tries the system language key first, then "en". A missing key makes getString throw;
	        // that is swallowed so the next choice is tried. If both fail, or localNames is null,
	        // an empty string is returned.
	        if (localNames != null) {
	            try {
	                return localNames.getString(PromotionUtils.getSysLanguage());
	            } catch (Exception e) {
	            }
	            try {
	                return localNames.getString("en");
	            } catch (Exception e) {
	            }
	        }
	        return "";
	    }
}
