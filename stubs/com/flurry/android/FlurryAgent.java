// Stand-in for Flurry analytics: keeps and logs what it is given.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
    public static final List<String> calls = new ArrayList<>();

    /**
     * Each call is only printed and kept in calls, whereas the real FlurryAgent sends sessions and
     * events to Flurry.
     */
    private static void keep(String call) {
        System.out.println("flurry " + call);
        calls.add(call);
    }

    public static void onStartSession(Context context) {
        keep("onStartSession");
    }

    public static void onEndSession(Context context) {
        keep("onEndSession");
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        keep("logEvent " + eventId + " " + parameters + " " + timed);
    }

    public static void endTimedEvent(String eventId) {
        keep("endTimedEvent " + eventId);
    }

    public static void setUserId(String userId) {
        keep("setUserId " + userId);
    }
}
