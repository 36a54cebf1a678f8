// Stand-in for Facebook's AppEventsLogger: keeps and logs the events given, calls no server.
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        System.out.println("facebook event: " + eventName);
        events.add(eventName);
    }
}
