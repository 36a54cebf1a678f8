/*
 * Keeps a persistent cache of orders keyed by purchase time, plus a separate cached JSON string,
 * both stored in the app files directory. init must run first, because it sets cacheDir, which
 * every save path is built from, and it loads both files. isPurchased records an unseen order with
 * status 0. uploadOrder sets status 1 and posts the order. A successful post marks the records
 * uploaded through PurchaseListCallback. Each order change is saved back to l.dat.
 */
package com.google.vending;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.NetWorkHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountStore;
import unnamed.BillingManager;
import unnamed.FileStore;

public final class PurchaseCache
{
    public static String cacheDir = "";
    public static String cachedJson="{}";
    /**
     * Keyed by purchaseTime, so a second order with the same time replaces the first.
     */
    public static Hashtable<String, OrderRecord> pendingOrders = new Hashtable<>();
    /**
     * Collects every record not yet marked uploaded and posts them in one request. Nothing is sent
     * when all records are uploaded.
     */
    public static synchronized void uploadPending(Context context){
        ArrayList notUploaded = new ArrayList();
        for (OrderRecord d : pendingOrders.values()) {
            if (!d.uploaded) {
                notUploaded.add(d);
            }
        }
        if (notUploaded.size() > 0) {
            uploadOrders(context, notUploaded);
        }
    }
    public static void init(Context context){
        cacheDir = context.getFilesDir().getPath();
        String json = FileStore.read(cacheDir + "/l.dat");
        pendingOrders.clear();
        try {
            JSONArray arr = new JSONArray(json);
            int len = arr.length();
            for (int i = 0; i < len; ++i) {
                // Each element has its own try, so a malformed entry is dropped without stopping
                // the rest of the load.
                try {
                    JSONObject js = arr.getJSONObject(i);
                    OrderRecord od = new OrderRecord().fromJson(js).setStatus(js.getInt("status")) ;
                    // A stored record without an "uploaded" flag and with status 2 becomes status
                    // 1 and counts as uploaded. Other records without the flag keep uploaded
                    // false.
                    if (js.has("uploaded")) {
                        od.setUploaded(js.getBoolean("uploaded"));
                    } else if (od.status == 2) {
                        od.setStatus(1).setUploaded(true);
                    }
                    pendingOrders.put(od.purchaseTime, od);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        cachedJson = FileStore.read(context.getFilesDir().getPath() + "/2.dat");
        // A null read result falls back to an empty JSON object.
        if (cachedJson == null) {
            cachedJson = "{}";
        }
    }
    public static boolean inspect(String time){
        // A null or empty time returns false. Otherwise the result is true only when an order with
        // that purchase time is cached.
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        return pendingOrders.containsKey(time);
    }

    public static synchronized void addOrder(String json){
        try {
            JSONObject js = new JSONObject(json);
            // A new order starts with status 0 and not uploaded, and is saved at once. Unparsable
            // JSON is dropped silently.
            OrderRecord od = new OrderRecord().fromJson(js).setStatus(0).setUploaded(false);
            pendingOrders.put(od.purchaseTime, od);
            saveOrders();
        } catch (Exception e) {
        }
    }
    /**
     * Sends the orders' JSON objects, together with analytics and account identifiers, as one
     * request. PurchaseListCallback marks these same records uploaded only on success, so a failed
     * upload leaves them for uploadPending.
     */
    public static synchronized void uploadOrders(Context context,ArrayList<OrderRecord> orders){
        if (orders.size() > 0) {
            JSONObject data = new JSONObject();
            JSONArray arr = new JSONArray();
            for (int i = 0; i < orders.size(); ++i) {
                arr.put(orders.get(i).json);
            }
            try {
                data.put("orders", arr);
                data.put("_cloudApiVersion", 4) ;
                data.put("taDistinctId", AnalyticsControl.getUserDistinctId(context));
                data.put("afUserId", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
                // accountId is sent only when it is nonempty.
                if (!TextUtils.isEmpty(AccountStore.getAccountId(context))) {
                    data.put("accountId", AccountStore.getAccountId(context));
                }
            } catch (Exception e) {
            }
            String url;
            if (BillingManager.debugMode) {
                url = NetWorkHelper.log1("");
            } else {
                url = NetWorkHelper.log1("");
            }
            NetWorkHelper.request(context, url, data, new PurchaseListCallback(orders));
        }
    }
    public static void saveOrders(){
        try {
            JSONArray arr = new JSONArray();
            for (OrderRecord order : pendingOrders.values()) {
                arr.put(order.json);
            }
            // Every save rewrites the whole map to the file.
            FileStore.write(cacheDir + "/l.dat", arr.toString());
        } catch (Exception e) {
        }
    }
    public static String getCachedJson(){
        return cachedJson;
    }
    public static void setCachedJson(String json){
        // The value is kept in memory and also written to 2.dat.
        cachedJson = json;
        FileStore.write(cacheDir + "/2.dat", cachedJson);
    }
    public static synchronized void applyUploadedList(ArrayList orders){
        for (int i = 0; i < orders.size(); ++i) {
            OrderRecord o = (OrderRecord)orders.get(i);
            if (o != null) {
                try {
                    o.setUploaded(true);
                } catch (Exception e) {
                }
            }
        }
        saveOrders();
    }
    public static synchronized void uploadOrder(Context context,String time){
        // An unknown purchase time does nothing. A known one gets status 1, is saved, and is then
        // uploaded on its own.
        OrderRecord record = pendingOrders.get(time);
        if(record != null){
            try {
                record.setStatus(1);
            } catch (Exception e) {
            }
            saveOrders();
            ArrayList orders = new ArrayList(1) ;
            orders.add(record) ;
            uploadOrders(context,orders);
        }
    }
    /**
     * Returns true only when an order with the same purchaseTime is cached with status 1. An
     * unseen order is added with status 0 and false is returned. For example, the first call for
     * time "123" adds the order and returns false; after uploadOrder(context, "123") the next call
     * returns true. Unparsable JSON also returns false.
     */
    public static synchronized boolean isPurchased(String json) {
        try {
            String time = new JSONObject(json).getString("purchaseTime");
            OrderRecord record = pendingOrders.get(time);
            if (record != null) {
                return record.status == 1;
            } else {
                addOrder(json);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void applyUploaded(ArrayList orders) {
        PurchaseCache.applyUploadedList(orders);
    }

}
