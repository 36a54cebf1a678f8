/*
 * Connects Lua scripts to BillingManager. achive stores a Lua function id and registers a listener
 * that forwards each achievement string to that function on the GL thread; the listener's other
 * events are ignored. The remaining methods forward init, product handling, purchases and activity
 * results.
 */
package com.lorrivel.solitaire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;

import unnamed.BillingManager;
import unnamed.AchievementListener;

public class Google {

    /**
     * Unlike the ad callback in Firebase, 0 also counts as "no function" here, because
     * onAchievement checks for a value above 0.
     */
    public static int luaAchievementId = -1; // 成就回调脚本ID

    public static int getLuaAchievementId()
    {
        return Google.luaAchievementId;
    }

    public static void achive(int callbackId) {
        luaAchievementId = callbackId;
        BillingManager.setListener(new AchievementListener() {
            @Override
            public void onClosed() {

            }

            @Override
            public void onListLoaded(ArrayList i_achievementList) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onAchievement(String achievement) {
                if (getLuaAchievementId() > 0) {
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            // The id is read again when the task runs, and the function is not
                            // released. The same Lua function therefore receives every later
                            // achievement until achive stores another id.
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(getLuaAchievementId(), achievement);
                        }
                    });
                }
            }

            @Override
            public void onListUpdated(ArrayList i_achievementList) {

            }

            @Override
            public void onIdSelected(String id) {

            }

            @Override
            public void onReady() {

            }

            @Override
            public void onIdConsumed(String id) {

            }

            @Override
            public void onIdFailed(String id) {

            }
        });
    }

    public static void come(String productId) {
        BillingManager.handleProduct(productId, false);
    }

    public static void initPaySDK(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        BillingManager.init((Activity) context, true);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        BillingManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void play(String productId) throws JSONException {
        // Every product is purchased with the same fixed trailing arguments, whatever productId
        // is.
        BillingManager.purchase(productId, false, "0", "USD", 2.99F, 2.99F);
    }

    public static String supportCharge() {
        // Returns a string rather than a boolean so Lua gets text.
        return "true";
    }
}
