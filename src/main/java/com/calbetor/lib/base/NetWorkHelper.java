/*
 * Validates a request, lazily builds one shared HTTP client with proxies disabled, and hands the
 * work to a NetRequestTask on a new thread. Failures found before the thread starts go straight to
 * the callback with code -1. A static initializer loads the native library "base" when the class
 * is first used, before either native method can be called.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.text.TextUtils;

import java.net.Proxy;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import unnamed.NetRequestTask;
import unnamed.RequestCallback;
import unnamed.AccountStore;

public class NetWorkHelper {
    static {
        System.loadLibrary("base");
    }

    public static native String log(String s);

    public static native String log1(String s1);


    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all callers, and null until the first request that passes the parameter and
     * network checks, so getClient can return null before then.
     */
    public static OkHttpClient client = null;

    public static MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static void request(Context ctx, String url, JSONObject value, RequestCallback callback) {
        requestWithOptions(ctx, true, url, value, callback);
    }

    public static void requestWithOptions(Context ctx, boolean async, String url, JSONObject value, RequestCallback callback) {
        if (ctx != null && !TextUtils.isEmpty(url)) {
            if (!AccountStore.isNetworkAvailable(ctx)){
                if (callback != null) {
                    callback.onRequestFailed(-1, "no network!");
                }
                return;
            }

            if (client == null) {
                client = new OkHttpClient().newBuilder().proxy(Proxy.NO_PROXY).build();
            }

            // A new thread is started even when async is false; the flag is only handed on to
            // NetRequestTask.
            new Thread(new NetRequestTask(ctx, value, url, callback, async)).start();

        } else if (callback != null) {
            callback.onRequestFailed(-1, "unavailable params!");
        }
    }

}
