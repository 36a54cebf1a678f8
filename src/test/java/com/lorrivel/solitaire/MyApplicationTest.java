/*
 * Checks that the application prints a separator line to standard output each time the app comes
 * back to the foreground, not on every activity start. Output is captured by swapping System.out,
 * and separators are counted after each lifecycle step. The count of started activities must fall
 * to zero before a restart adds a second separator.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.plugin.analytics.AnalyticsControl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.InterstitialManager;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Splitting with limit -1 keeps trailing empty pieces, so the count is pieces minus one:
     * output ending in one separator splits into two pieces, giving 1.
     */
    static int separators(ByteArrayOutputStream out) {
        return out.toString().split("=================\n", -1).length - 1;
    }

    @Test
    public void separatorOnlyWhenBackInForeground() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            assertTrue(InterstitialManager.calls.contains("init"));
            assertTrue(AnalyticsControl.calls.contains("initAnalytics"));
            MyApplication.activityStartCount = 0;
            ActivityController<Solitaire> game = Robolectric.buildActivity(Solitaire.class).setup();
            assertEquals(1, separators(out));
            ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
            // The other activity stays started, so the count never reaches zero and this restart
            // adds no separator.
            game.pause().stop();
            game.restart().resume();
            assertEquals(1, separators(out));
            other.pause().stop();
            game.pause().stop();
            assertEquals(0, MyApplication.activityStartCount);
            game.restart().resume();
            assertEquals(2, separators(out));
        } finally {
            System.setOut(stdout);
        }
    }
}
