/*
 * Checks where analytics calls go: ad measurement events go to Facebook's AppEventsLogger, and
 * talkingdataAnalytics calls go to Flurry, to AnalyticsControl, or to both. The last test covers
 * how event properties are parsed and what happens without a context.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.plugin.analytics.AnalyticsControl;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void adMeasurementEventsReachFacebook() {
        Robolectric.buildActivity(Solitaire.class).setup();
        // Cleared after setup, so only the three events below are compared, in call order.
        AppEventsLogger.events.clear();
        Solitaire.activatedApp();
        Solitaire.completedTutorial();
        Solitaire.rated();
        assertEquals(Arrays.asList(AppEventsConstants.EVENT_NAME_ACTIVATED_APP,
                AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, AppEventsConstants.EVENT_NAME_RATED),
                AppEventsLogger.events);
    }

    @Test
    public void analyticsCallsReachFlurryAndAnalyticsControl() {
        Robolectric.buildActivity(Solitaire.class).setup();
        FlurryAgent.calls.clear();
        AnalyticsControl.calls.clear();
        // A timed value of true is removed from the parameters and turns on Flurry's timed flag,
        // giving {n=3} true.
        talkingdataAnalytics.onEvent("level", "{\"n\":\"3\",\"timed\":\"true\"}");
        talkingdataAnalytics.endTimedEvent("level");
        // onEventThinkingData goes only to AnalyticsControl's sendEvent, never to Flurry.
        talkingdataAnalytics.onEventThinkingData("buy", "{\"p\":1}");
        // One call fans out to AppsFlyer, Firebase and Facebook sends, in that order, all through
        // AnalyticsControl.
        talkingdataAnalytics.onFirebaseData("win", "{}");
        talkingdataAnalytics.setUserProperty("k", "v");
        talkingdataAnalytics.setOnceProperty("o", "1");
        // setAccount is the only call here that reaches both Flurry and AnalyticsControl.
        talkingdataAnalytics.setAccount("u1");
        assertEquals(Arrays.asList("logEvent level {n=3} true", "endTimedEvent level", "setUserId u1"),
                FlurryAgent.calls);
        assertEquals(Arrays.asList("sendEvent buy {\"p\":1}", "sendAppsFlyerEvent win {}", "sendFirebaseEvent win",
                "sendFacebookEvent win", "setUserProperty k v", "setOnceProperty o 1", "setUserId u1"),
                AnalyticsControl.calls);
    }

    @Test
    public void onlyTimedTrueIsTheFlagBadJsonGivesNoPropertiesAndNoContextSkipsAnalytics() {
        FlurryAgent.calls.clear();
        AnalyticsControl.calls.clear();
        // No activity is set up and the context is cleared, so only calls that need no context are
        // recorded.
        talkingdataAnalytics.context = null;
        talkingdataAnalytics.onEvent("a", "{\"timed\":\"yes\"}");
        talkingdataAnalytics.onEvent("b", "not json");
        talkingdataAnalytics.setAccount("u2");
        // Any value other than true leaves timed as an ordinary parameter with the flag off. Text
        // that is not JSON logs the event with empty parameters.
        assertEquals(Arrays.asList("logEvent a {timed=yes} false", "logEvent b {} false", "setUserId u2"),
                FlurryAgent.calls);
        // Without a context nothing reaches AnalyticsControl, while Flurry still records all three
        // calls.
        assertEquals(0, AnalyticsControl.calls.size());
    }
}
