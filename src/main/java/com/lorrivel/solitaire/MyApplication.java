/*
 * Initialises the interstitial and analytics libraries at process start. It then tracks how many
 * activities are started but not yet stopped. When a Solitaire activity starts while that count is
 * zero, as on launch or when returning from the background, the activity's logSeparator is called.
 * isChinaServer reads the same config asset and "server" key as Firebase.start.
 */
package com.lorrivel.solitaire;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.plugin.analytics.AnalyticsControl;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

import unnamed.AnalyticsInitializer;
import unnamed.InterstitialManager;

public class MyApplication extends MultiDexApplication {

    /**
     * Shared by the lifecycle callbacks. Each onActivityStarted adds one and each
     * onActivityStopped subtracts one.
     */
    public static int activityStartCount = 0;

    /**
     * Returns false for any read or parse error, a missing key or any value other than "cn".
     */
    public static boolean isChinaServer(Context ctx) {
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    ctx.getAssets().open("scr/config.json"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String configText = "";
            while((line = bufReader.readLine()) != null) {
                configText += line;
            }
            bufReader.close();
            JSONObject dict = new JSONObject(configText);
            String server = dict.getString("server");
            if ("cn".equals(server)) {
                return true;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        InterstitialManager.init(this);

        AnalyticsInitializer.init(this);
        AnalyticsControl.initAnalytics(this);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The check runs before the increment, so it sees 0 only when no activity was
                // visible. A class-name match guards the cast to Solitaire.
                if (activityStartCount == 0 && activity.getClass().getSimpleName().equals("Solitaire")) {
                    ((Solitaire)activity).logSeparator();
                }
                activityStartCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When the last visible activity stops, this returns the count to 0, so the next
                // Solitaire start logs again.
                activityStartCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
