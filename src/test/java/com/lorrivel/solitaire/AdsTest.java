/*
 * Checks that ad calls made through Firebase and Solitaire reach AdSdk and InterstitialManager,
 * and that a rewarded show answers its Lua function only once.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSdk;
import unnamed.InterstitialManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void adCallsReachTheSdkAndRewardedShowAnswersLuaOnce() {
        // Cleared before setup, so the init recorded while the activity starts is kept for the
        // final check.
        AdSdk.calls.clear();
        Robolectric.buildActivity(Solitaire.class).setup();
        // Cleared after setup, so only calls made by this test are compared.
        Cocos2dxLuaJavaBridge.calls.clear();
        Firebase.log1("a");
        Firebase.log5(2.9f);
        // Floats are recorded truncated toward zero: 2.9 gives 2 and -2.9 gives -2.
        Firebase.log5(-2.9f);
        Firebase.log18();
        assertFalse(Firebase.log9() || Firebase.log13() || Firebase.log17() || Firebase.log20());
        Solitaire.showNativeInterstitial();
        Firebase.log8(5);
        // The id is cleared after the answer, so a later result reaches no Lua function.
        Firebase.adListener.onSuccess();
        // Runs the work posted to the main looper before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The only Lua answer is false, sent to function 5. That function is then released and the
        // stored id resets to -1.
        assertEquals(Arrays.asList("5: false"), Cocos2dxLuaJavaBridge.calls);
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(5));
        assertEquals(-1, Firebase.luaCallbackId);
        assertTrue(AdSdk.calls.containsAll(Arrays.asList("init", "log1 a", "log5 2", "log5 -2", "log14", "log8")));
        assertTrue(InterstitialManager.calls.contains("show true"));
    }
}
