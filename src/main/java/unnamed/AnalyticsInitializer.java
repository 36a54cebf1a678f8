/*
 * Holds the application context so static helpers can read manifest meta-data and store the push
 * preference in the user SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calbetor.lib.base.SharedPreferencesUtils;

public class AnalyticsInitializer {
    public static Context context;

    public static void init(Context ctx) {
        // The application context is kept, not the one passed in, so no Activity is held. init
        // must run before the other two methods.
        context = ctx.getApplicationContext();
    }

    public static String getString(String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setPushEnabled(boolean enabled) {
        new SharedPreferencesUtils(context, SharedPreferencesUtils.SP_USER).put("pushEnabled", enabled).apply();
    }
}
