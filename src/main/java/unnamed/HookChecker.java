/*
 * Returns true if the Xposed bridge class can be loaded in this process. Failing that, it returns
 * true if the Xposed installer or the Substrate package is installed.
 */
package unnamed;

import android.content.Context;

public class HookChecker {
    public static boolean isHooked(Context context) {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return AccountStore.isPackageInstalled(context, "de.robv.android.xposed.installer")
                    || AccountStore.isPackageInstalled(context, "com.saurik.substrate");
        }
    }
}
