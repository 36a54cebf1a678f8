/*
 * Handles a tap on one promotion grid icon: an app already marked installed is opened through the
 * PromoManager singleton, and any other app is sent to its download instead.
 */
package android.support;

import android.view.View;

import unnamed.PromoManager;

/**
 * 应用图标点击监听.<br>
 *
 */
public final class AppClickListener implements View.OnClickListener {

	public final PromotionGridAdapter adapter;
	/** 按钮被点击的应用对象 */
	public final AppInfo app;

	public AppClickListener(PromotionGridAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		if (app.installed) {
			PromoManager.getInstance().openApp(app);
		}
		else {
			// 未安装时下载
			PromoManager.getInstance().downloadApp(app);
		}
	}

}
