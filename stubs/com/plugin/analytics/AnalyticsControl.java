// Stand-in for the AnalyticsControl plugin (ThinkingData, AppsFlyer, Firebase, Facebook): keeps and logs what it is given.
package com.plugin.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AnalyticsControl {
    public static final List<String> calls = new ArrayList<>();

    private static void keep(String call) {
        System.out.println("analytics " + call);
        calls.add(call);
    }

    public static void initAnalytics(Context context) {
        keep("initAnalytics");
    }

    public static void activeThinkingData(Activity activity, String appId, boolean debug) {
        keep("activeThinkingData " + appId);
    }

    public static void onResume() {
        keep("onResume");
    }

    public static void onPause() {
        keep("onPause");
    }

    public static void onDestroy() {
        keep("onDestroy");
    }

    public static void sendEvent(String eventName, String propertiesJson) {
        keep("sendEvent " + eventName + " " + propertiesJson);
    }

    public static void sendAppsFlyerEvent(Context context, String eventName, Map<String, Object> eventValues) {
        keep("sendAppsFlyerEvent " + eventName + " " + eventValues);
    }

    public static void sendFirebaseEvent(String eventName, Bundle params) {
        keep("sendFirebaseEvent " + eventName);
    }

    public static void sendFacebookEvent(String eventName, Bundle params) {
        keep("sendFacebookEvent " + eventName);
    }

    public static void setUserProperty(Context context, String name, String value) {
        keep("setUserProperty " + name + " " + value);
    }

    public static void setOnceProperty(Context context, String name, String value) {
        keep("setOnceProperty " + name + " " + value);
    }

    public static void setUserId(Activity activity, String userId) {
        keep("setUserId " + userId);
    }

    public static String getUserDistinctId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("thinkingdata", Context.MODE_PRIVATE);
        if (!prefs.contains("distinctId")) {
            prefs.edit().putString("distinctId", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("distinctId", null);
    }
}
