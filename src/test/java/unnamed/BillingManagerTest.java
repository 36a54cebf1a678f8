/*
 * Tests BillingManager through its AchievementListener, against the StoreBinding store. start()
 * installs a recording listener, sets up the game and waits for onReady, so each test reads the
 * callbacks in the order they came. One test restores an owned purchase at connect and reads a
 * saved order file back. The other shows subscriptions and offline purchases failing before any
 * purchase screen is launched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.vending.billing.StoreBinding;
import com.google.vending.PurchaseCache;
import com.lorrivel.solitaire.Google;
import com.lorrivel.solitaire.Solitaire;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Synchronized, so the listener's writes and the test's reads go through one lock.
     */
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    Solitaire start() throws Exception {
        heard.clear();
        // A dynamic proxy records each listener call as its method name plus its first argument:
        // onAchievement("gems") becomes "onAchievement gems", and onReady with no arguments
        // becomes "onReady".
        BillingManager.setListener((AchievementListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {AchievementListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
        Solitaire game = Robolectric.buildActivity(Solitaire.class).setup().get();
        // Polls for onReady for at most 200 rounds of 10 ms.
        for (int i = 0; i < 200 && !heard.contains("onReady"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return game;
    }

    @Test
    public void ownedPurchaseRestoredOnConnectAndOrderFileReadBack() throws Exception {
        StoreBinding.bind();
        StoreBinding.store.pay("gems", 5);
        Solitaire game = start();
        // A purchase already owned at connect is delivered before onReady but stays unconsumed
        // until Google.come.
        assertEquals(List.of("onAchievement gems", "onReady"), heard);
        assertEquals(0, StoreBinding.store.consumed);
        Google.come("gems");
        assertEquals(1, StoreBinding.store.consumed);
        // After a restart an old status 2 record counts as uploaded: consumed at once, not delivered again.
        FileStore.write(game.getFilesDir() + "/l.dat", "[{\"purchaseTime\":\"6\",\"status\":2}]");
        StoreBinding.bind();
        StoreBinding.store.pay("gems", 6);
        start();
        assertEquals(List.of("onReady"), heard);
        assertEquals(1, StoreBinding.store.consumed);
        // The order record is keyed by its purchase time, "6".
        assertTrue(PurchaseCache.pendingOrders.get("6").uploaded);
    }

    @Test
    public void subscriptionUnsupportedAndNoNetworkFail() throws Exception {
        StoreBinding.bind();
        Solitaire game = start();
        BillingManager.purchase("vip", true, "0", "USD", 1, 1);
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        BillingManager.purchase("coins", false, "0", "USD", 1, 1);
        assertEquals(List.of("onReady", "onIdFailed vip", "onIdFailed coins"), heard);
        // Both failures happen before any IntentSender is launched.
        assertNull(shadowOf(game).getLastIntentSenderRequest());
    }
}
