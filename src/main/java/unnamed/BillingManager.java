/*
 * Runs in-app purchases against the Play billing service, reached over AIDL. init binds the
 * service through BillingServiceConnection. purchase records a pending PurchaseInfo and posts
 * PurchaseFlowTask to the UI thread, which reaches launchPurchase. The store's answer comes back
 * through onActivityResult and goes into onQueried, the same path the owned-purchase query takes.
 * onQueried keeps each product's token in tokens, uploads and announces new purchases through the
 * shared static AchievementListener, and hands known ones to handleProduct for consumption. All
 * static entry points use the one static instance, so init must run first.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.google.vending.BillingServiceConnection;
import com.google.vending.ConsumePurchaseTask;
import com.google.vending.PurchaseCache;
import com.google.vending.PurchaseFlowTask;
import com.google.vending.PurchaseInfo;
import com.google.vending.QueryPurchasesTask;
import com.plugin.analytics.AnalyticsControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {
    /**
     * Request code given to startIntentSenderForResult; onActivityResult ignores results that
     * carry any other code.
     */
    public static final int REQUEST_CODE = 10001;
    public static boolean debugMode;
    private static BillingManager instance;
    /**
     * Static, so it is shared by every instance and survives init replacing the instance.
     */
    private static AchievementListener listener;

    private Activity context;
    private IInAppBillingService service;
    private boolean connected;
    private boolean subscriptionSupported;
    /**
     * The purchase in progress. purchase sets it, reportError clears it, and its subscription flag
     * chooses between subs and inapp.
     */
    private PurchaseInfo purchaseInfo;
    /**
     * Maps productId to the latest purchase token seen in onQueried. A later purchase of the same
     * product overwrites the earlier token.
     */
    private final HashMap<String, String> tokens = new HashMap<>();

    /**
     * Each call replaces the singleton. PurchaseCache is set up and its pending uploads are sent
     * before the service bind starts.
     */
    public static void init(Activity activity, boolean flag) {
        instance = new BillingManager();
        instance.context = activity;
        PurchaseCache.init(activity);
        PurchaseCache.uploadPending(activity);
        reconnect(instance);
    }

    public static void reconnect(BillingManager manager) {
        // The BIND action plus an explicit Play Store package targets the billing service;
        // BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        manager.context.bindService(intent, new BillingServiceConnection(manager), Context.BIND_AUTO_CREATE);
    }

    public static void setListener(AchievementListener achievementListener) {
        listener = achievementListener;
    }

    /**
     * Only one purchase can be pending at a time: a second call overwrites instance.purchaseInfo
     * before the first one finishes.
     */
    public static void purchase(String productId, boolean subscription, String scene, String currencyCode, float price, float priceUsd) {
        PurchaseInfo info = new PurchaseInfo();
        info.productId = productId;
        info.extra = productId;
        info.subscription = subscription;
        info.scene = scene;
        info.currencyCode = currencyCode;
        info.price = price;
        info.priceUsd = priceUsd;
        instance.purchaseInfo = info;
        // Runs on the activity's UI thread, with the empty string passed to PurchaseFlowTask as
        // its third argument.
        instance.context.runOnUiThread(new PurchaseFlowTask(instance, productId, ""));
    }

    public static void reportPurchase(String productId, boolean subscription, String scene, String currencyCode, float price, float priceUsd) {
        // Starts a full purchase flow, exactly like purchase; it does not just record one.
        purchase(productId, subscription, scene, currencyCode, price, priceUsd);
    }

    public static void launchPurchase(BillingManager manager, String productId, String payload) {
        try {
            // Needs the service bound and purchaseInfo set. If either is null the call throws and
            // the catch reports through reportError.
            Bundle bundle = manager.service.getBuyIntent(3, manager.context.getPackageName(), productId,
                    manager.purchaseInfo.subscription ? "subs" : "inapp", payload);
            PendingIntent buyIntent = bundle.getParcelable("BUY_INTENT");
            manager.context.startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
            // Cleared only after the buy screen has been started; if the start fails, extra keeps
            // the productId.
            manager.purchaseInfo.extra = null;
        } catch (Exception e) {
            // Any failure, including a missing BUY_INTENT, is reported with getErrorCode's code.
            // reportError then clears the pending purchase and calls onIdFailed.
            reportError(manager, getErrorCode(), e.toString());
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // No data means failure with getErrorCode's code. A missing RESPONSE_CODE extra counts as
        // 0, so RESULT_OK without it is treated as success.
        int response = data == null ? getErrorCode() : data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode == Activity.RESULT_OK && response == 0) {
            // The item type follows the pending purchase and falls back to inapp when none is
            // pending.
            String type = instance.purchaseInfo != null && instance.purchaseInfo.subscription ? "subs" : "inapp";
            // The single INAPP_PURCHASE_DATA string is wrapped in a one-element list, so it goes
            // through the same parsing and onQueried path as queried purchases.
            instance.onQueried(toPurchaseList(new ArrayList<>(Collections.singletonList(data.getStringExtra("INAPP_PURCHASE_DATA"))), type));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onCancelled();
            }
        } else {
            // Reached for RESULT_OK with a non-zero response, and for any result code other than
            // OK or CANCELED.
            reportError(instance, response, "purchase failed");
        }
    }

    public static void handleProduct(String productId, boolean subscription) {
        // The token is removed in every case, so each token is handled once. Subscriptions and
        // products with no recorded token are not consumed.
        String token = instance.tokens.remove(productId);
        if (!subscription && token != null) {
            new ConsumePurchaseTask(token).run();
        }
    }

    public static void onServiceReady(BillingManager manager) {
        // run is called directly on the current thread, before onReady is sent to the listener.
        new QueryPurchasesTask().run();
        if (listener != null) {
            listener.onReady();
        }
    }

    public static ArrayList queryPurchases(BillingManager manager) throws RemoteException {
        // Asks only for inapp items, so subscriptions never come back from this query, and every
        // result is tagged inapp.
        Bundle owned = manager.service.getPurchases(3, manager.context.getPackageName(), "inapp", null);
        return toPurchaseList(owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST"), "inapp");
    }

    /**
     * Each string is parsed and tagged with itemType; strings that are not valid JSON are dropped,
     * so a list of one valid object and "x" yields one object. The list itself must not be null.
     */
    public static ArrayList toPurchaseList(ArrayList list, String type) {
        ArrayList<JSONObject> purchases = new ArrayList<>();
        for (Object json : list) {
            try {
                purchases.add(new JSONObject((String) json).put("itemType", type));
            } catch (JSONException e) {
            }
        }
        return purchases;
    }

    public void onQueried(ArrayList purchases) {
        for (Object purchase : purchases) {
            try {
                JSONObject json = (JSONObject) purchase;
                // A purchase missing productId or purchaseToken throws JSONException and is
                // skipped with no callback.
                String productId = json.getString("productId");
                tokens.put(productId, json.getString("purchaseToken"));
                // The whole JSON text, including the added itemType, is passed to isPurchased. New
                // purchases are uploaded and announced; known ones go straight to consumption.
                if (!PurchaseCache.isPurchased(json.toString())) {
                    PurchaseCache.uploadOrder(context, json.getString("purchaseTime"));
                    if (listener != null) {
                        // The token stays in tokens after this, so a later handleProduct call can
                        // still consume the product.
                        listener.onAchievement(productId);
                    }
                } else {
                    // itemType decides consumption: subs is kept, and anything else is consumed.
                    handleProduct(productId, "subs".equals(json.getString("itemType")));
                }
            } catch (JSONException e) {
            }
        }
    }

    public void onMerged(ArrayList purchases) {
        onQueried(purchases);
    }

    public void onPurchased(String data) {
    }

    public void onFailed(String error) {
    }

    public void onRefreshSuccess() {
    }

    public void onRefreshFailed() {
    }

    public static void reportError(BillingManager manager, int code, String message) {
        PurchaseInfo info = manager.purchaseInfo;
        // Cleared before the listener runs. Code and message are not passed on, and when no
        // purchase is pending nothing is reported.
        manager.purchaseInfo = null;
        if (listener != null && info != null) {
            listener.onIdFailed(info.productId);
        }
    }

    public static void trackEvent(String eventName, String properties) {
        AnalyticsControl.sendEvent(eventName, properties);
    }

    public static int getErrorCode() {
        return 6;
    }

    public static BillingManager getInstance() {
        return instance;
    }

    public static BillingManager getCallback(BillingManager manager) {
        return manager;
    }

    public static BillingManager getRefreshCallback() {
        return instance;
    }

    public static Activity getContext(BillingManager manager) {
        return manager.context;
    }

    public static IInAppBillingService getService(BillingManager manager) {
        return manager.service;
    }

    public static void setService(BillingManager manager, IInAppBillingService service) {
        manager.service = service;
    }

    public static void setConnected(BillingManager manager, boolean connected) {
        manager.connected = connected;
    }

    public static boolean isReady(BillingManager manager) {
        return manager.connected;
    }

    public static void setSubscriptionSupported(BillingManager manager, boolean supported) {
        manager.subscriptionSupported = supported;
    }

    public static boolean isSubscriptionSupported(BillingManager manager) {
        return manager.subscriptionSupported;
    }

    public static PurchaseInfo getPurchaseInfo(BillingManager manager) {
        return manager.purchaseInfo;
    }
}
