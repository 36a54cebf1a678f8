/*
 * Follows the cross-promotion screen from the game's call to its exit dialogs, against the local
 * PromotionServer. The game starts offline, so no app list is loaded. The network then returns,
 * one promoted package is made installed with a launcher activity, and openCrossPromotion starts
 * the screen. The screen is only created until its pages arrive and is then shown. Clicks are
 * checked against started intents and click counts, and later screens built with or without isExit
 * check the quit, cancel and close buttons.
 */
package com.qualalor.crosspromotion.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.AppInfo;
import android.support.AppInfoCallback;
import android.support.PromotionPage;
import android.view.KeyEvent;
import android.view.View;

import com.lorrivel.solitaire.Solitaire;
import com.qualalor.crosspromotion.R;
import com.qualalor.promoserver.PromotionServer;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.PromoManager;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionActivityTest {
    /**
     * Advances the main looper's clock by ms and runs everything that becomes due; idle(0) runs
     * only the tasks that are already due.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static CrossPromotionActivity open(Intent intent) {
        CrossPromotionActivity screen = Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get();
        idle(500);
        return screen;
    }

    static void tap(CrossPromotionActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle(500);
    }

    @Test
    public void crossPromotionFromTheGame() throws Exception {
        PromotionServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ComponentName freecell = new ComponentName("com.example.promo.freecell", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network when the game starts, the promotion list is never fetched, which
        // the null app list confirms.
        shadowOf(net).setActiveNetworkInfo(null);
        Solitaire game = Robolectric.buildActivity(Solitaire.class).setup().get();
        assertNull(PromoManager.getInstance().getApps());
        shadowOf(net).setActiveNetworkInfo(online);
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(freecell);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(freecell, launcher);
        Cocos2dxLuaJavaBridge.calls.clear();
        Solitaire.setNativeCall(4);
        Solitaire.openCrossPromotion("com.lorrivel.solitaire", "market://details?id=com.lorrivel.solitaire");
        ActivityController<CrossPromotionActivity> controller =
                Robolectric.buildActivity(CrossPromotionActivity.class, shadowOf(game).getNextStartedActivity()).create();
        CrossPromotionActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // Waits at most 100 rounds of 50 ms for the pages; sleeping gives other threads time to
        // work, while idle(0) runs whatever they posted.
        for (int i = 0; i < 100 && screen.pages.isEmpty(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        controller.start().resume().visible();
        idle(500);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(2, screen.pages.size());
        // One indicator dot per page.
        assertEquals(2, screen.pointContainer.getChildCount());
        assertTrue(Cocos2dxLuaJavaBridge.calls.contains("4: {\"main\":\"CPRedPoint\",\"version\":0,\"showIcon\":0,\"countLimit\":5}"));

        PromotionPage page = (PromotionPage) screen.pages.get(0);
        assertEquals(9, page.grid.getChildCount());
        // The first app is the installed freecell package, so its launch activity starts; the
        // second is not installed, so its market URL opens and its click count rises to 1.
        page.grid.getChildAt(0).findViewById(R.id.app_image_icon).performClick();
        assertEquals(freecell, shadowOf(game).getNextStartedActivity().getComponent());
        page.grid.getChildAt(1).findViewById(R.id.app_image_icon).performClick();
        assertEquals("market://details?id=com.example.promo.spider", shadowOf(game).getNextStartedActivity().getDataString());
        assertEquals(1, ((AppInfo) PromoManager.getInstance().getApps().get(1)).clickCount);

        // A failed request, here with code 404, shows a toast.
        new AppInfoCallback(PromoManager.getInstance()).onRequestFailed(404, "Not Found");
        assertEquals("request data failure", ShadowToast.getTextOfLatestToast());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        idle(500);
        assertTrue(screen.isFinishing());

        // With isExit the close button is hidden; quit sends exitGame to Lua and finishes the
        // screen, and cancel finishes it too.
        CrossPromotionActivity exit = open(new Intent().putExtra("isExit", true));
        assertEquals(View.GONE, exit.findViewById(R.id.btn_close).getVisibility());
        tap(exit, R.id.btn_quit);
        assertTrue(exit.isFinishing());
        assertTrue(Cocos2dxLuaJavaBridge.calls.contains("4: {\"main\":\"exitGame\"}"));
        CrossPromotionActivity cancel = open(new Intent().putExtra("isExit", true));
        tap(cancel, R.id.btn_cancel);
        assertTrue(cancel.isFinishing());
        // A null intent opens the normal screen, which its close button finishes.
        CrossPromotionActivity close = open(null);
        tap(close, R.id.btn_close);
        assertTrue(close.isFinishing());
    }
}
