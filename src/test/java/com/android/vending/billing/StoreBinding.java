/*
 * Registers a StoreService as the service Robolectric hands out when code binds the billing action
 * on the com.android.vending package. This is the same intent that BillingManager.reconnect
 * builds.
 */
package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

/** Binds the stand-in store service for the next activity start; tests set paid through store.pay. */
public class StoreBinding {
    /**
     * Static, so a test can reach the service that the next bind receives.
     */
    public static StoreService store;

    public static void bind() {
        Application app = RuntimeEnvironment.getApplication();
        store = new StoreService(app);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.android.vending", "InAppBillingService"), store);
    }
}
