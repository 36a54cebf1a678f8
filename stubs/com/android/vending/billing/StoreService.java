// Stands in for the Play Store's billing service: unpaid (every purchase cancelled) until a test calls pay().
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class StoreService extends IInAppBillingService.Stub {
    private final Context context;
    private String purchase;
    public int consumed;

    public StoreService(Context context) {
        this.context = context;
    }

    public void pay(String productId, long purchaseTime) {
        purchase = "{\"productId\":\"" + productId + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseToken\":\"token" + purchaseTime + "\"}";
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Any type but inapp gets 3 here, so subscriptions always read as unsupported.
        return "inapp".equals(type) ? 0 : 3;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent result = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("RESPONSE_CODE", purchase == null ? 1 : 0).putExtra("INAPP_PURCHASE_DATA", purchase);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, result, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> owned = new ArrayList<>();
        if (purchase != null) {
            owned.add(purchase);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        // Only this data list is filled, with at most the one purchase from pay(); the real
        // service also returns item and signature lists.
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
        return bundle;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (purchase == null || !purchase.contains("\"" + purchaseToken + "\"")) {
            return 8;
        }
        purchase = null;
        consumed++;
        return 0;
    }
}
