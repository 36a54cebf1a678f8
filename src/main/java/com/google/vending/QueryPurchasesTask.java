/*
 * Queries the current purchases through the shared instance and passes them to its callback's
 * onQueried. Any exception is turned into an empty list, so a callback that is set always hears
 * back.
 */
package com.google.vending;

import java.util.ArrayList;

import unnamed.BillingManager;

public final class QueryPurchasesTask implements Runnable
{
    public final void run()
    {
        try
        {
            ArrayList result = BillingManager.queryPurchases(BillingManager.getInstance());
            if(BillingManager.getCallback(BillingManager.getInstance()) != null)
            {
                BillingManager.getCallback(BillingManager.getInstance()).onQueried(result);
            }
        }
        catch(Exception e)
        {
            if(BillingManager.getCallback(BillingManager.getInstance()) != null)
            {
                BillingManager.getCallback(BillingManager.getInstance()).onQueried(new ArrayList());
            }
        }
    }
}
