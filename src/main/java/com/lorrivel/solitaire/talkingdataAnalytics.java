/*
 * A static analytics facade. init stores the context and activates AnalyticsControl, lifecycle
 * calls are forwarded, and events go to Flurry or to AnalyticsControl's senders. init must run
 * first with an Activity, because init, setAccount and the property setters use the stored
 * context. Many of the game-event and profile setters do nothing.
 */
package com.lorrivel.solitaire;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.plugin.analytics.AnalyticsControl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class talkingdataAnalytics {
    /**
     * Set by init and cast to Activity by init and setAccount; it is null until init runs.
     */
    public static Context context;
    public static void init(Context context) {
        talkingdataAnalytics.context = context;
        AnalyticsControl.activeThinkingData((Activity)context, "YOUR_THINKINGDATA_APP_ID", false);
    }

    public static void onResume() {
        AnalyticsControl.onResume();
    }

    public static void onPause() {
        AnalyticsControl.onPause();
    }

    public static void onDestroy() {
        AnalyticsControl.onDestroy();
    }

    /**
     * Parses json as a flat object and sends each key with its value as a string as a Flurry
     * property. A "timed" key with value "true" is not sent as a property but makes the event
     * timed. For example, {"level":"3","timed":"true"} logs level=3 as a timed event. On invalid
     * JSON the event is still logged with whatever properties were read before the error.
     */
    public static void onEvent(String key, String json) {
        Map<String, String> properties = new HashMap<>();
        boolean timed = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String subKey = iterator.next();
                String value = jsonObject.getString(subKey);
                if (subKey.equals("timed") && value.equals("true")) {
                    timed = true;
                } else {
                    properties.put(subKey, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FlurryAgent.logEvent(key, properties, timed);
    }

    public static void onEventThinkingData(String eventName, String properties) {
        AnalyticsControl.sendEvent(eventName, properties);
    }

    /**
     * Ends a Flurry event that onEvent started as timed.
     */
    public static void endTimedEvent(String key) {
        FlurryAgent.endTimedEvent(key);
    }
    
    /**
     * Sends the event name with an empty map and empty bundles to the AppsFlyer, Firebase and
     * Facebook senders in AnalyticsControl.
     */
    public static void onFirebaseData(String eventName, String properties) {
        Map<String, Object> eventValues = new TreeMap<String, Object>();
        AnalyticsControl.sendAppsFlyerEvent(context, eventName, eventValues);
        AnalyticsControl.sendFirebaseEvent(eventName, new Bundle());
        AnalyticsControl.sendFacebookEvent(eventName, new Bundle());
    }
    public static void onCompleted(String id) {

    }

    public static void onFailed(String id, String reason) {

    }

    public static void onUse(String itemId, int number) {

    }

    public static void onReward(int coinAmount, String reason) {

    }

    public static void onPurchase(String item, int number, int coinAmount) {

    }

    public static void onChargeRequest(String orderId, String iapid, int currencyAmount, String currencyType, int virtualCurrencyAmount, String paymentType) {

    }

    public static void onChargeSuccess(String orderId) {

    }

    public static void onBegin(String id) {
    }

    public static void setLevel(int level) {

    }

    public static void setGender(int gender) {

    }

    public static void setAge(int age) {

    }

    public static void setGameServer(String gameServer) {

    }

    /**
     * This and setOnceProperty pass the context stored by init.
     */
    public static void setUserProperty(String propertyName, String propertyValue) {
        AnalyticsControl.setUserProperty(context, propertyName, propertyValue);
    }
    public static void setOnceProperty(String propertyName, String propertyValue) {
        AnalyticsControl.setOnceProperty(context, propertyName, propertyValue);
    }

    /**
     * Always sets the Flurry user id, and sets the AnalyticsControl user id only after init has
     * stored a context.
     */
    public static void setAccount(String accountId) {
        FlurryAgent.setUserId(accountId);
        if (context != null) {
            AnalyticsControl.setUserId((Activity)context, accountId);
        }
    }
    public static void setAccountName(String accountName) {

    }

    public static void setAccountType(int accountType) {

    }
}
