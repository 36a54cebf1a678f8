/*
 * Combines the in-app and subscription purchase lists into one list, in-app entries first. Each
 * list is converted with BillingManager.toPurchaseList and its own type tag. The result goes to
 * onMerged on the shared instance's callback, when a callback is set.
 */
package com.google.vending;

import java.util.ArrayList;

import unnamed.BillingManager;

public final class MergePurchaseListsTask implements Runnable
{
    public final ArrayList subsList;
    public final ArrayList inAppList;

    public MergePurchaseListsTask(ArrayList inAppList, ArrayList subsList)
    {
        this.inAppList = inAppList;
        this.subsList = subsList;
    }

    public final void run()
    {
        ArrayList combined = new ArrayList();
        combined.addAll(BillingManager.toPurchaseList(inAppList, "inapp"));
        combined.addAll(BillingManager.toPurchaseList(subsList, "subs"));
        if(BillingManager.getCallback(BillingManager.getInstance()) != null)
        {
            BillingManager.getCallback(BillingManager.getInstance()).onMerged(combined);
        }
    }
}
