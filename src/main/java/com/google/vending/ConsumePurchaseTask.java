/*
 * Consumes one purchase by its token, using the service of the shared BillingManager instance at
 * API version 3. Any exception is printed and otherwise ignored.
 */
package com.google.vending;

import unnamed.BillingManager;

public final class ConsumePurchaseTask implements Runnable
{
    public final String purchaseToken;

    public ConsumePurchaseTask(String purchaseToken)
    {
        this.purchaseToken = purchaseToken;
    }

    public final void run()
    {
        try
        {
            BillingManager.getService(BillingManager.getInstance()).consumePurchase(3, BillingManager.getContext(BillingManager.getInstance()).getPackageName(), purchaseToken);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
