/*
 * Static helpers that read device and app state: the saved account id, the default-locale
 * language, the package name, network availability and whether a given package is installed.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbetor.lib.base.SharedPreferencesUtils;

import java.util.Locale;

public class AccountStore {
    public static String getAccountId(Context context) {
        // Returns an empty string when no accountId has been saved.
        return new SharedPreferencesUtils(context, SharedPreferencesUtils.SP_USER).get("accountId", "");
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSignPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false when the service is missing or there is no active network.
        return info != null && info.isAvailable();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
