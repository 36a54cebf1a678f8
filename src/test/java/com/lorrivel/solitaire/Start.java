/*
 * Launches the app by resolving the manifest's launcher intent rather than naming an activity,
 * after starting PromotionServer and binding StoreBinding. It prints the application and launcher
 * class names, then opens the Lua channel with handler id 1. It keeps running the main looper
 * until at least two Lua calls have arrived or about ten seconds have passed.
 */
package com.lorrivel.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.StoreBinding;
import com.qualalor.promoserver.PromotionServer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric (README: `mvn -q test -Dtest=Start`); not one of the tests. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        PromotionServer.start();
        StoreBinding.bind();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launcher activity: " + main.getName());
        Robolectric.buildActivity(main, launcher).setup();
        Solitaire.setNativeCall(1);
        // 100 rounds of 100 ms give the ten-second limit.
        for (int i = 0; i < 100 && Cocos2dxLuaJavaBridge.calls.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
