/*
 * Connects the game's Lua scripts to AdSdk through static wrappers that Lua calls by name. One Lua
 * function can wait for an ad result at a time: log8 stores its id in luaCallbackId and triggers
 * the SDK. The SDK then reports through adListener, which initAd registers. The result is queued
 * to the GL thread as "true" or "false", the Lua function is released and the id returns to -1.
 * start picks the server from the bundled config before starting the SDK, and the lifecycle
 * methods forward Activity events.
 */
package com.lorrivel.solitaire;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

import unnamed.AdSdk;
import unnamed.ConfigListener;
import unnamed.AdListener;

public class Firebase {

    /**
     * -1 means no Lua function is waiting, and invokeLuaWithString ignores any negative id.
     */
    public static int luaCallbackId = -1;

    /**
     * 将结果回传给Lua回调，然后清除回调ID
     */
    public static AdListener adListener = new AdListener() {
        @Override
        public void onFailure(){
            // Passing null makes invokeLuaWithString deliver "false".
            sendToLua(getLuaCallbackId(), null);
            // Resetting after the send drops later SDK events at the negative-id check. This is
            // safe because sendToLua has already copied the id into the queued task.
            setLuaCallbackId(-1);
        }

        // No result is sent and the id stays pending, so a later success or failure still reaches
        // the same Lua function.
        @Override
        public void onOtherResult() {

        }

        @Override
        public void onSuccess() {
            sendToLua(getLuaCallbackId(), "true");
            setLuaCallbackId(-1);
        }
    };

    public static int getLuaCallbackId()
    {
        return Firebase.luaCallbackId;
    }

    /**
     * Returns the value it just stored, not the previous one.
     */
    public static int setLuaCallbackId(int value)
    {
        luaCallbackId = value;
        return value;
    }

    /**
     * 发送值到Lua层
     */
    public static void sendToLua(final int functionId, final String value) {
        invokeLuaWithString(functionId, value);
    }

    public static void invokeLuaWithString(final int functionId, final String value) {
        // Lets the listener call this when nothing is pending without touching the Lua bridge.
        if (functionId < 0) {
            return;
        }
        // The Lua call runs from the GL surface's event queue instead of the SDK's calling thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                // A null value becomes "false", so Lua always receives a string.
                if (value !=null) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionId, value);
                } else {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionId, "false");
                }
                // Each Lua function is released after its single call, so an id can be answered
                // only once.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(functionId);
            }
        });
    }

    public static String getConfigConstant() {
        return AdSdk.getConfigConstant();
    }


    /**
     * Must run before log8 for results to reach Lua, because adListener is registered here.
     */
    public static  void initAd(Activity activity, RelativeLayout relativeLayout) {
        AdSdk.init(activity, relativeLayout, false);
        AdSdk.setAdListener(adListener);
    }

    public static void setConfigConstantListener(ConfigListener listener) {
        AdSdk.setConfigConstantListener(listener);
    }

    public static void start(Activity activity) {
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    activity.getAssets().open("scr/config.json"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String configText = "";
            // Lines are joined without separators, which JSON parsing tolerates.
            while((line = bufReader.readLine()) != null)
                configText += line;
            bufReader.close();
            // A missing file, invalid JSON or a missing "server" key all end in the empty catch
            // and keep the default server.
            JSONObject dict = new JSONObject(configText);
            String server = dict.getString("server");
            if ("cn".equals(server)) {
                AdSdk.useChinaServer();
            }
        } catch (Exception ignored){

        }

        // Runs whether or not the config could be read.
        AdSdk.start();
    }

    public static void log() {
        AdSdk.log();
    }

    public static void log1(String value) {
        AdSdk.log1(value);
    }

    public static void log2() {
        AdSdk.log2();
    }

    public static void log3(String value) {
        AdSdk.log3(value);
    }

    public static void log4() {
        AdSdk.log4();
    }

    public static void log5(float value) {
        // The cast truncates toward zero, so 3.9f is passed as 3.
        AdSdk.log5((int) value);
    }

    public static void log6() {
        AdSdk.log6();
    }

    public static void log7() {
        AdSdk.log7();
    }

    public static void log8(int callbackId) {
        // The id is stored before the SDK call so that adListener can answer it. A second call
        // before the result replaces the earlier id.
        luaCallbackId = callbackId;
        AdSdk.log8();
    }

    public static boolean log9() {
        return AdSdk.log9();
    }

    public static boolean log10() {
        return AdSdk.log10();
    }

    public static boolean log11() {
        return AdSdk.log11();
    }

    public static boolean log12() {
        return AdSdk.log12();
    }

    public static boolean log13() { return AdSdk.log13(); }
    public static void log14() {
        AdSdk.log14();
    }
    public static void log15(String value) {
        AdSdk.log15(value);
    }

    public static void log16() {
        AdSdk.log16();
    }

    public static boolean log17() {
        return AdSdk.log17();
    }

    public static void log18() {
        AdSdk.log14();
    }

    public static void log19(String value) {
        AdSdk.log19(value);
    }

    public static boolean log20() {
        return AdSdk.log13();
    }

    public static void onDestroy_() {
        AdSdk.onDestroy();
    }

    public static void onPause_() {
        AdSdk.onPause();
    }

    public static void onResume_() {
        AdSdk.onResume();
    }

    public static void onStart_() {
        AdSdk.onStart();
    }

    public static void onStop_() {
        AdSdk.onStop();
    }
}
