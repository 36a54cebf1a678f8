/*
 * Runs the checks before a purchase. If the owner is not ready, it reconnects and stops. It
 * rejects a subscription when subscriptions are unsupported, and it requires an active, available
 * network before calling launchPurchase. Each rejection goes to reportError with the shared error
 * code and a short reason. The "step" events 3 and 4 mark how far the flow got.
 */
package com.google.vending;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.BillingManager;

public final class PurchaseFlowTask implements Runnable
{
    public final BillingManager owner;
    public final String productId;
    public final String payload;

    public PurchaseFlowTask(BillingManager owner, String productId, String payload)
    {
        this.owner = owner;
        this.productId = productId;
        this.payload = payload;
    }

    public final void run()
    {
        if(!BillingManager.isReady(owner))
        {
            BillingManager.reconnect(owner);
            return;
        }
        BillingManager.trackEvent("step", "3");
        if(BillingManager.getPurchaseInfo(BillingManager.getInstance())!= null && BillingManager.getPurchaseInfo(owner).subscription && !BillingManager.isSubscriptionSupported(owner))
        {
            BillingManager.reportError(owner, BillingManager.getErrorCode(), "not support Sub");
            return;
        }
        ConnectivityManager cm = (ConnectivityManager)BillingManager.getContext(owner).getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null)
        {
            BillingManager.reportError(owner, BillingManager.getErrorCode(), "no network");
            return;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and it is treated the same as an
        // unavailable one.
        if(netInfo != null && netInfo.isAvailable())
        {
            BillingManager.trackEvent("step", "4");
            BillingManager.launchPurchase(owner, productId, payload);
        }
        else
        {
            BillingManager.reportError(owner, BillingManager.getErrorCode(), "no network");
        }
    }
}
