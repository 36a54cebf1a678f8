// Stand-in for the AppsFlyer SDK: its UID is one id kept per install.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        if (!prefs.contains("uid")) {
            prefs.edit().putString("uid", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("uid", null);
    }
}
