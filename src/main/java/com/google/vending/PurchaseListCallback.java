/*
 * Handles the reply to an order upload. On success it marks the exact records it was built with as
 * uploaded, saves them, and then notifies the refresh callback. On failure it only notifies, which
 * leaves those records pending for a later upload. Both notifications are skipped when no refresh
 * callback is set.
 */
package com.google.vending;

import java.util.ArrayList;

import unnamed.BillingManager;
import unnamed.RequestCallback;

public final class PurchaseListCallback implements RequestCallback
{
    public final ArrayList orders;

    public PurchaseListCallback(ArrayList orders)
    {
        this.orders = orders;
    }

    public final void onRequestFailed(int loadId, String error)
    {
        if(BillingManager.getRefreshCallback() != null)
        {
            BillingManager.getRefreshCallback().onRefreshFailed();
        }
    }

    public final void onRequestSuccess(String data)
    {
        PurchaseCache.applyUploaded(orders);
        if(BillingManager.getRefreshCallback() != null)
        {
            BillingManager.getRefreshCallback().onRefreshSuccess();
        }
    }
}
