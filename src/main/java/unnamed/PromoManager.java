/*
 * Coordinates the cross-promotion app list. init wires the activity, callback, file storage and
 * PromotionCache, then schedules the first server load. loadApps marks a request in flight and
 * hands the reply to AppInfoCallback, which reaches back through finishRequest, getCache and
 * getListener. The red point callback fires once the native side is ready and the apps are loaded,
 * whichever of the two happens second. A click on an app is counted and saved through the cache
 * before the app or its download page opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.AppInfo;
import android.support.AppInfoCallback;
import android.support.PromotionCache;

import com.calbetor.lib.base.NetWorkHelper;
import com.qualalor.crosspromotion.R;
import com.qualalor.crosspromotion.view.CrossPromotionActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class PromoManager {
    /**
     * Lazily created singleton. init must be called on it before any method that uses activity,
     * cache or callback.
     */
    public static PromoManager instance;

    public Activity activity;
    public PromoCallback callback;
    public PromotionCache cache;
    public String url;
    /**
     * True from loadApps until finishRequest. openCrossPromotion reads it to avoid starting a
     * second load while one is in flight.
     */
    public boolean requesting = false;
    public boolean nativeReady = false;
    public PromoLoadListener listener = new PromoLoadListener() {
        @Override
        public void onLoadSuccess() {
            // Fires only after onNativeReady. If loading finishes first, onNativeReady sends the
            // notice instead.
            if (nativeReady) {
                callback.onRedPointChanged();
            }
        }

        @Override
        public void onLoadFailed(int code) {
        }
    };

    public static PromoManager getInstance() {
        if (instance == null) {
            instance = new PromoManager();
        }
        return instance;
    }

    public static void finishRequest(PromoManager manager) {
        manager.requesting = false;
    }

    public static PromotionCache getCache(PromoManager manager) {
        return manager.cache;
    }

    public static PromoLoadListener getListener(PromoManager manager) {
        return manager.listener;
    }

    public void init(Activity activity, PromoCallback callback) {
        this.activity = activity;
        this.callback = callback;
        FileStore.init(activity);
        cache = new PromotionCache(activity);
        url = activity.getString(R.string.promo_server);
        // Posted rather than called, so the load starts on the main thread after init returns.
        new Handler(Looper.getMainLooper()).post(this::loadApps);
    }

    public void useChinaServer() {
        // Uses activity, so it is only valid after init. Called right after init, it still changes
        // the first load, because that load has only been posted.
        url = activity.getString(R.string.promo_server_cn);
    }

    public void loadApps() {
        requesting = true;
        NetWorkHelper.request(activity, url, new JSONObject(), new AppInfoCallback(this));
    }

    public void onNativeReady(Activity activity) {
        nativeReady = true;
        // getApps sorts the list. A null list means nothing has loaded yet, so the notice waits
        // for the load listener.
        if (getApps() != null) {
            callback.onRedPointChanged();
        }
    }

    public ArrayList getApps() {
        // Sorts in place on every call and returns the cache's own list in its current order.
        cache.sortApps();
        return cache.apps;
    }

    public PromoCallback getCallback() {
        return callback;
    }

    public void openCrossPromotion(Activity activity, String packageName, String googlePlayUrl) {
        // The screen opens at once. A load starts only when there are no apps and none is in
        // flight.
        if (getApps() == null && !requesting) {
            loadApps();
        }
        activity.startActivity(new Intent(activity, CrossPromotionActivity.class));
    }

    public void openApp(AppInfo app) {
        countClick(app);
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(app.packageName));
    }

    public void downloadApp(AppInfo app) {
        countClick(app);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.downloadUrl)));
    }

    public void countClick(AppInfo app) {
        // The click is counted and saved before the launch.
        app.clickCount++;
        cache.saveRecord(app);
    }

    public int getVersion() {
        return cache.total;
    }

    public int getShowIcon() {
        return cache.hasMore;
    }

    public int getCountLimit() {
        return cache.pageSize;
    }
}
