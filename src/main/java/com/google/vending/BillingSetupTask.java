/*
 * Finishes billing setup once the service binds. It stores the service proxy, checks in-app
 * support at API version 3, marks the owner connected, reports any purchase that was waiting, and
 * then checks subscription support. Any exception resets the service, connected and subscription
 * flags. An error is reported only when a waiting purchase with extra data exists.
 */
package com.google.vending;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import unnamed.BillingManager;

public final class BillingSetupTask implements Runnable
{
    public final BillingServiceConnection connection;
    public final IBinder binder;

    public BillingSetupTask(BillingServiceConnection connection, IBinder binder)
    {
        this.connection = connection;
        this.binder = binder;
    }

    public final void run()
    {
        BillingManager.setService(connection.owner, IInAppBillingService.Stub.asInterface(binder));
        // Subscription support starts false and becomes true only after the later "subs" check
        // returns 0, so a failure in between leaves it off.
        BillingManager.setSubscriptionSupported(connection.owner, false);
        try
        {
            int response = BillingManager.getService(connection.owner).isBillingSupported(3, BillingManager.getContext(connection.owner).getPackageName(), "inapp");
            // A nonzero response means in-app billing is unavailable. Setup then stops with the
            // owner disconnected and reports no error.
            if(response != 0)
            {
                BillingManager.setService(connection.owner, null);
                BillingManager.setConnected(connection.owner, false);
                return;
            }
            BillingManager.setConnected(connection.owner, true);
            BillingManager.onServiceReady(connection.owner);
            if(BillingManager.getPurchaseInfo(connection.owner) != null && BillingManager.getPurchaseInfo(connection.owner).extra != null)
            {
                // Reporting the waiting purchase has its own try, so a failure there neither
                // undoes the connection nor skips the subscription check.
                try
                {
                    BillingManager.reportPurchase(BillingManager.getPurchaseInfo(connection.owner).extra,
                            BillingManager.getPurchaseInfo(connection.owner).subscription,
                            BillingManager.getPurchaseInfo(connection.owner).scene,
                            BillingManager.getPurchaseInfo(connection.owner).currencyCode,
                            BillingManager.getPurchaseInfo(connection.owner).price,
                            BillingManager.getPurchaseInfo(connection.owner).priceUsd);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            int subResponse = BillingManager.getService(connection.owner).isBillingSupported(3, BillingManager.getContext(connection.owner).getPackageName(), "subs");
            if(subResponse == 0)
            {
                BillingManager.setSubscriptionSupported(connection.owner, true);
            }
        }
        catch(Exception e)
        {
            BillingManager.setService(connection.owner, null);
            BillingManager.setConnected(connection.owner, false);
            BillingManager.setSubscriptionSupported(connection.owner, false);
            if(BillingManager.getPurchaseInfo(connection.owner) != null && BillingManager.getPurchaseInfo(connection.owner).extra != null)
            {
                BillingManager.reportError(connection.owner, BillingManager.getErrorCode(), "not connect pay");
            }
        }
    }
}
