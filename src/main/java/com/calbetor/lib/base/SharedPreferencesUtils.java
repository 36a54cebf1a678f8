/*
 * Wraps one private preferences file chosen by name. Reads go straight to the SharedPreferences,
 * while every write, remove and clear is queued on a single editor that is created on first need
 * and kept for the object's life. Queued changes reach get only after apply(), and the fluent
 * methods return this so calls can be chained, e.g. put("k", 1).put("f", true).apply().
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtils {
    public static final String SP_AD = "w";
    public static final String SP_POLICY = "Policy";
    public static final String SP_ANALYSIS = "analysis";
    public static final String SP_USER = "user";
    public static final String SP_SQL = "sql";
    public static final String SP_BASE_DATA = "app_data";


    public SharedPreferences preferences;
    /**
     * Cached so that chained edits build up in one batch; apply() keeps it, so later edits reuse
     * the same editor.
     */
    public SharedPreferences.Editor editor =null;


    public SharedPreferencesUtils(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    private SharedPreferences.Editor getEditor(){
        if (editor ==null){
            editor = preferences.edit();
        }

        return editor;
    }

    public SharedPreferencesUtils apply(){
        getEditor().apply();
        return this;
    }

    public SharedPreferencesUtils clear(){
        // By the SharedPreferences contract the clear runs first when applied, so put("a",
        // 1).clear().apply() still leaves "a" stored.
        getEditor().clear();
        return this;
    }

    public boolean contains(String key){
        return preferences.contains(key);
    }

    public Map<String, ?> getAll(){
        return preferences.getAll();
    }

    public SharedPreferencesUtils remove(String key){
        getEditor().remove(key);
        return this;
    }

    /**
     * string
     */
    public String get(String key, String def) {
        return preferences.getString(key, def);
    }

    public SharedPreferencesUtils put(String key, String value) {
        getEditor().putString(key, value);
        return this;
    }

    /**
     * int
     */
    public int get(String key, int def) {
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning def.
        return preferences.getInt(key, def);
    }

    public SharedPreferencesUtils put(String key, int value) {
        getEditor().putInt(key, value);
        return this;
    }

    /**
     * boolean
     */
    public boolean get(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public SharedPreferencesUtils put(String key, boolean value) {
        getEditor().putBoolean(key, value);
        return this;
    }

    /**
     * long
     */
    public long get(String key, long def) {
        return preferences.getLong(key, def);
    }

    public SharedPreferencesUtils put(String key, long value) {
        getEditor().putLong(key, value);
        return this;
    }

    /**
     * float
     */
    public float get(String key, float def) {
        return preferences.getFloat(key, def);
    }

    public SharedPreferencesUtils put(String key, float value) {
        getEditor().putFloat(key, value);
        return this;
    }

}
