/*
 * Relays the result of a billing request to the owner's callback. A success first stores the
 * returned JSON through PurchaseCache.setCachedJson, which also writes it to disk, and then
 * reports it. A failure forwards only the error text. Either report is skipped when no callback is
 * set.
 */
package com.google.vending;

import unnamed.BillingManager;
import unnamed.RequestCallback;

public final class BillingResponseListener implements RequestCallback
{
    public final BillingManager owner;

    public BillingResponseListener(BillingManager owner)
    {
        this.owner = owner;
    }

    public final void onRequestFailed(int requestId, String error)
    {
        if(BillingManager.getCallback(owner)!= null)
        {
            BillingManager.getCallback(owner).onFailed(error);
        }
    }

    public final void onRequestSuccess(String data)
    {
        PurchaseCache.setCachedJson(data);
        if(BillingManager.getCallback(owner) != null)
        {
            BillingManager.getCallback(owner).onPurchased(data);
        }
    }
}
