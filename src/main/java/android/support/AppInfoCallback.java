/*
 * Receives the result of the promotion info request. On success it parses the JSON into the
 * manager's PromotionCache. On either outcome it marks the request finished, publishes
 * HTTP_GET_APPINFO_END on the EventBus with SUCCESS or FAILURE, and notifies the manager's
 * listener if one is set.
 */
package android.support;

import com.calbetor.lib.base.NetWorkHelper;

import org.json.JSONObject;

import unnamed.PromoManager;
import unnamed.RequestCallback;

/**
 * 加载推广信息事件.
 */
public final class AppInfoCallback implements RequestCallback {

	//------------------------------------------------------------------------------------------------------------------
	/** 管理器 */
	public final PromoManager manager;


	//------------------------------------------------------------------------------------------------------------------
	public AppInfoCallback(PromoManager manager) {
		this.manager = manager;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public final void onRequestSuccess(String result) {
		// finishRequest runs before any parsing, so it is reached even if the parsing below
		// throws.
		PromoManager.finishRequest(manager);
		try {
			JSONObject json = new JSONObject(result);
			JSONObject resultJson = json.getJSONObject("result");
			PromotionCache cache = PromoManager.getCache(manager);
			// 解析应用列表
			try {
				// Each field is read in its own try, so a missing key leaves that cache value
				// unchanged. The key names are whatever NetWorkHelper.log1 returns.
				cache.parseApps(resultJson.getJSONArray(NetWorkHelper.log1("")));
			} catch (Exception e) {
			}
			try {
				cache.total = resultJson.getJSONObject(NetWorkHelper.log1("")).getInt(NetWorkHelper.log1(""));
			} catch (Exception e) {
			}
			try {
				cache.hasMore = (resultJson.getBoolean(NetWorkHelper.log1("")) ? 1 : 0);
			} catch (Exception e) {
			}
			// pageSize has no try of its own; if reading it fails, the outer catch swallows the
			// error.
			cache.pageSize = resultJson.getInt(NetWorkHelper.log1(""));
		} catch (Exception e) {
		}
		// SUCCESS is published even when the body could not be parsed, because every parse error
		// is caught above.
		EventBus.getInstance().publish("HTTP_GET_APPINFO_END", new Event(RequestResult.SUCCESS));
		if (PromoManager.getListener(manager) != null) {
			PromoManager.getListener(manager).onLoadSuccess();
		}
	}

	@Override
	public final void onRequestFailed(int error, String msg) {
		PromoManager.finishRequest(manager);
		EventBus.getInstance().publish("HTTP_GET_APPINFO_END", new Event(RequestResult.FAILURE));
		if (PromoManager.getListener(manager) != null) {
			PromoManager.getListener(manager).onLoadFailed(error);
		}
	}

}
