/*
 * Drives a Lua purchase through the StoreBinding store, from a cancelled attempt to a paid one,
 * and checks that it reaches Lua exactly once. A Lua handler id is registered with Google.achive,
 * and the test waits until BillingManager reports ready. The paid purchase stays unconsumed until
 * Google.come acknowledges it, and handing in the same paid result twice still gives one Lua call.
 * The order saved in l.dat keeps the store's purchase time, 1000.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.StoreBinding;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BillingManager;
import unnamed.FileStore;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Test
    public void luaPurchaseDeliveredOnlyWhenPaid() throws Exception {
        StoreBinding.bind();
        Cocos2dxLuaJavaBridge.calls.clear();
        Solitaire game = Robolectric.buildActivity(Solitaire.class).setup().get();
        Google.achive(7);
        // Polls for at most 200 rounds of 10 ms, about two seconds, running main-looper tasks each
        // round.
        for (int i = 0; i < 200 && !BillingManager.isReady(BillingManager.getInstance()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Google.play("coins");
        game.onActivityResult(BillingManager.REQUEST_CODE, Activity.RESULT_CANCELED, buyResult(game));
        StoreBinding.store.pay("coins", 1000);
        Google.play("coins");
        Intent paid = buyResult(game);
        game.onActivityResult(BillingManager.REQUEST_CODE, Activity.RESULT_OK, paid);
        assertEquals(0, StoreBinding.store.consumed);
        Google.come("coins");
        assertEquals(1, StoreBinding.store.consumed);
        game.onActivityResult(BillingManager.REQUEST_CODE, Activity.RESULT_OK, paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7: coins"), Cocos2dxLuaJavaBridge.calls);
        JSONObject order = new JSONArray(FileStore.read(game.getFilesDir() + "/l.dat")).getJSONObject(0);
        assertEquals("1000 1 false", order.get("purchaseTime") + " " + order.get("status") + " " + order.get("uploaded"));
    }

    /**
     * Sends the last IntentSender request and returns the activity intent it started, which the
     * test hands back as the purchase result.
     */
    static Intent buyResult(Activity game) {
        shadowOf(game).getLastIntentSenderRequest().send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
