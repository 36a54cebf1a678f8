/*
 * Hosts the Cocos2d-x game as an Android activity and acts as a static bridge that native and Lua
 * code call for device info, sharing, Play Games achievements and leaderboards, theme installs and
 * analytics events. Every static method uses the static activity field, which onCreate sets, so
 * none of them can work before onCreate. Events go back to Lua as JSON strings with a "main" key
 * through dispatchToLua. dispatchToLua queues them on the GL thread and drops them until
 * setNativeCall has stored a callback id. The lifecycle methods keep the paused flag, the blink
 * timer, the orientation listener and the Play Games client in step with the activity.
 */
package com.lorrivel.solitaire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HookChecker;
import unnamed.AccountStore;
import unnamed.ConfigListener;
import unnamed.AnalyticsInitializer;
import unnamed.OrientationCallback;
import unnamed.PromoManager;
import unnamed.OrientationListener;
import unnamed.PromoCallback;
import unnamed.ThemeUnzipper;
import unnamed.InterstitialManager;

public class Solitaire extends Cocos2dxActivity{
    /**
     * Maps achievement ids that are still locked to true. It stays null until the first load in
     * checkAchievement completes, and unlockAchievement removes each entry as it unlocks that
     * achievement.
     */
    public static Map<String, Boolean> achievements;

    /**
     * Assigned in onCreate; every static bridge method dereferences it.
     */
    public static Solitaire activity;
    /**
     * Name of the last theme that installThemeFromIntent installed successfully; it stays empty
     * until then.
     */
    public static String installedThemeName = "";

    /**
     * Set to "1" when the activity is started or re-entered with an intent that lacks the launcher
     * category, otherwise left at "0". removeLocalPushTag resets it to "0".
     */
    public static String localPushTag = "0";

    public GoogleApiClient googleApiClient;
    public OrientationListener orientationListener;

    /**
     * Battery level in percent, written by batteryReceiver; it is 0 until the first broadcast
     * arrives.
     */
    public int battery = 0;

    /**
     * Lua callback id set by setNativeCall. While it is -1, dispatchToLua drops every message, and
     * callPushNativeFun returns at once for any negative value.
     */
    public int nativeCallId = -1;
    public Timer timer = new Timer();
    /**
     * Starts true and is false only between onResume and onPause; BlinkTask posts no step while it
     * is true.
     */
    public boolean paused = true;

    /**
     * Shared with BlinkStep, which flips it between 0.004 and 0; onCreate uses its starting value
     * for the mask view.
     */
    public float alpha = 0.004f;

    /**
     * onPause saves the requested orientation here and onResume restores it, because onPause pins
     * the orientation that is currently showing.
     */
    public int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    static {
        // Loads the native game library when the class loads, before any native call can run.
        System.loadLibrary("game");
    }

    /**
     * Creates a new Facebook AppEventsLogger on every call and logs the activated-app event;
     * completedTutorial and rated do the same for their own events.
     */
    public static void activatedApp() {
        AppEventsLogger.newLogger(activity).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
    }

    /**
     * Does nothing until setNativeCall has stored a callback id. Otherwise it starts Firebase and,
     * once the config is ready, sends a receiveLocalNotification event to Lua; JSON errors are
     * swallowed.
     */
    public static void callPushNativeFun() {
        if (activity.nativeCallId < 0) return;
        Firebase.start(activity);
        Firebase.setConfigConstantListener(new ConfigListener() {
            @Override
            public void onConfigReady() {
                Firebase.getConfigConstant();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("main", "receiveLocalNotification");
                    dispatchEvent(activity, jsonObject.toString());
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Loads achievement states at most once: it returns at once when the map already exists, and
     * getGoogleApiClient may start a connection first. The callback clears the map, or creates a
     * synchronized one, and stores only the ids that are not unlocked. unlockAchievement can then
     * tell which ids still need an unlock call.
     */
    public static void checkAchievement() {
        if (achievements != null) return;

        final GoogleApiClient client = activity.getGoogleApiClient();
        PendingResult<Achievements.LoadAchievementsResult> pendingResult =
                Games.Achievements.load(client, false);
        pendingResult.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
            @Override
            public void onResult(@NonNull Achievements.LoadAchievementsResult loadAchievementsResult) {
                if (getAchievements() == null) {
                    setAchievements(Collections.synchronizedMap(new HashMap<String, Boolean>()));
                } else {
                    getAchievements().clear();
                }
                for (Achievement achievement : loadAchievementsResult.getAchievements()) {
                    boolean locked = achievement.getState() != Achievement.STATE_UNLOCKED;
                    if (locked) {
                        String id = achievement.getAchievementId();
                        getAchievements().put(id, true);
                    }
                }
            }
        });
    }

    public static void completedTutorial() {
        AppEventsLogger.newLogger(activity).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL);
    }

    /**
     * Deletes filesDir/UI_Resources/theme_<name>.json. Empty or null names and files that do not
     * exist are skipped, and any exception is swallowed.
     */
    public static void deleteTheme(String themeName) {
        if (TextUtils.isEmpty(themeName)) return;
        try {
            String filePath = activity.getFilesDir().getPath() + "/UI_Resources/"+ "theme_"+ themeName + ".json";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the value it stores so the connection callbacks can assign the field in one
     * expression.
     */
    public static GoogleApiClient setGoogleApiClient(Solitaire solitaire, GoogleApiClient value) {
        solitaire.googleApiClient = value;
        return value;
    }

    public static int getNativeCall(Solitaire solitaire) {
        return solitaire.nativeCallId;
    }

    /**
     * Returns the asset names under path as a JSON array string. An empty suffix or "*" keeps
     * every name; any other suffix keeps only names that end with it. For example, suffix ".png"
     * with a.png and b.json gives ["a.png"]. Any exception gives "[]".
     */
    public static String getAssetsFilesNameList(String path, String suffix) {
        try {
            AssetManager assetManager = activity.getAssets();
            String[] strings = assetManager.list(path);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < strings.length; i++) {
                String filename = strings[i];
                boolean add = suffix.equals("") || suffix.equals("*") || filename.endsWith(suffix);
                if (add) {
                    jsonArray.put(filename);
                }
            }
            return jsonArray.toString();
        } catch (Exception ex) {
            return new JSONArray().toString();
        }
    }

    /**
     * Returns the default locale's language code, with Chinese split by country. For example, zh
     * with CN gives "zhs", zh with any other country gives "zht", and other languages such as "en"
     * pass through unchanged.
     */
    public static String getSysLanguage() {
        String sysLanguage = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if (sysLanguage.equals("zh")) {
            if (country.equals("CN")) {
                sysLanguage += "s";
            } else {
                sysLanguage += "t";
            }
        }
        return sysLanguage;
    }

    /**
     * Static entry point so the orientation callback can reach the instance method.
     */
    public static void handleOrientationChange(Solitaire solitaire) {
        solitaire.sendOrientationChange();
    }

    /**
     * Static wrapper used by the anonymous callbacks to send JSON to Lua through dispatchToLua.
     */
    public static void dispatchEvent(Solitaire solitaire, String jsonStr) {
        solitaire.dispatchToLua(jsonStr);
    }

    public static int getBattery() {
        return activity.battery;
    }

    /**
     * Read by BlinkTask on the timer thread to decide whether to post a blink step.
     */
    public static boolean isPaused(Solitaire solitaire) {
        return solitaire.paused;
    }

    public static float setAlpha(Solitaire solitaire, float value) {
        solitaire.alpha = value;
        return value;
    }

    public static float getAlpha(Solitaire solitaire) {
        return solitaire.alpha;
    }

    /**
     * Offset of the default time zone from GMT at the current instant, in seconds, so daylight
     * saving is included. For example, UTC+8 gives 28800. Any exception gives 0.
     */
    public static int getSecondsFromGMT() {
        try {
            TimeZone tz = Calendar.getInstance().getTimeZone();
            return tz.getOffset(System.currentTimeMillis()) / 1000;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Uses the Ad_Pn string from AnalyticsInitializer and falls back to this app's package name
     * when that string is null or empty.
     */
    public static String getADPackageName() {
        String adPackage = AnalyticsInitializer.getString("Ad_Pn");
        adPackage = TextUtils.isEmpty(adPackage) ? getAppPackageName() : adPackage;
        return adPackage;
    }

    /**
     * Returns the application label, or an empty string if loading it throws.
     */
    public static String getAppName() {
        try {
            ApplicationInfo info = activity.getApplicationInfo();
            return info.loadLabel(activity.getPackageManager()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * When the client is connected, it first starts an achievement load if none has been done,
     * then opens the achievements screen with request code 1001. Otherwise it only starts a
     * connection if none is in progress, so the screen appears only on a later call.
     */
    public static void openAchievement() {
        final GoogleApiClient client = activity.getGoogleApiClient();
        Boolean connected = client.isConnected();
        if (client != null && connected) {
            if (achievements == null) {
                checkAchievement();
            }
            Intent intent = Games.Achievements.getAchievementsIntent(client);
            activity.startActivityForResult(intent, 1001);
        } else if (client != null && !client.isConnecting()) {
            client.connect();
        }
    }

    /**
     * Launches the installed app through its launch intent. If the package is not installed or has
     * no launch intent, it opens url with ACTION_VIEW instead.
     */
    public static void openApp(String url, String packageName) {
        if (isInstalled(packageName).equals("true")) {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    public static String getAppPackageName() {
        return activity.getPackageName();
    }

    public static String getSignPackageName() {
        return AccountStore.getSignPackageName(activity);
    }

    /**
     * Returns the versionName string of this package, not the numeric code, or an empty string if
     * the package lookup fails.
     */
    public static String getStringVersionCode() {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isHook() {
        return HookChecker.isHooked(activity);
    }

    public static Map getAchievements() {
        return achievements;
    }

    public static Map setAchievements(Map value) {
        achievements = value;
        return value;
    }

    public static String getInstalledThemeName() {
        return installedThemeName;
    }

    public static String getLocalPushTag() {
        return localPushTag;
    }

    /**
     * This and the following lock-screen, push-language, notification, installation and first-open
     * methods return fixed values or do nothing: "basic", false, "{}", "false" and "0".
     */
    public static String getVersionType() {
        return "basic";
    }

    public static boolean isLockScreenExist() {
        return false;
    }

    public static boolean canShowLockScreen() {
        return false;
    }

    public static void setShowLockScreen(boolean value) {

    }

    public static String getLockScreenCfg() {
        return "{}";
    }

    public static void setPushLanguage(String lan) {
    }

    /**
     * Stores the Lua callback id that dispatchToLua needs, so no event reaches Lua before this
     * call. It then registers a config listener that sends the config constant as a configConstant
     * event. Finally it tells PromoManager on the UI thread that native code is ready.
     */
    public static void setNativeCall(int callId) {
        activity.nativeCallId = callId;
        Firebase.start(activity);
        Firebase.setConfigConstantListener(new ConfigListener() {
            @Override
            public void onConfigReady() {
                String constant = Firebase.getConfigConstant();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("main", "configConstant");
                    jsonObject.put("config", constant);
                    dispatchEvent(activity, jsonObject.toString());
                } catch (Exception ex) {

                }
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PromoManager.getInstance().onNativeReady(activity);
            }
        });
    }

    /**
     * Hands the cross-promotion request to PromoManager on the UI thread, because callers from
     * native code may be on another thread.
     */
    public static void openCrossPromotion(String packageName, String googlePlayUrl) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PromoManager.getInstance().openCrossPromotion(activity, packageName, googlePlayUrl);
            }
        };
        activity.runOnUiThread(runnable);
    }

    public static void openMoreGame(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Follows the same connect-or-show flow as openAchievement, but opens the screen for all
     * leaderboards with request code 9527.
     */
    public static void openRankBoard(String value) {
        final GoogleApiClient googleApiClient = activity.getGoogleApiClient();
        Boolean connected = googleApiClient.isConnected();
        Boolean connecting = googleApiClient.isConnecting();
        if (googleApiClient != null && connected) {
            Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(googleApiClient);
            activity.startActivityForResult(intent, 9527);
        } else if (googleApiClient != null && !connecting) {
            googleApiClient.connect();
        }
    }

    public static void removeLocalPushTag() {
        localPushTag = "0";
    }

    public static void rated() {
        AppEventsLogger.newLogger(activity).logEvent(AppEventsConstants.EVENT_NAME_RATED);
    }

    /**
     * Opens a chooser for a mailto: intent to the given address with the subject and body; any
     * exception is swallowed.
     */
    public static void sendMail(String to, String subject, String content) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("mailto:" + to);
            intent.setData(data);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            activity.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception ex) {

        }
    }

    /**
     * On the UI thread, builds a plain-text ACTION_SEND intent with the message and subject and
     * shows a chooser titled btTitle; exceptions are ignored.
     */
    public static void shareToFriends(final String msg, final String title, final String btTitle) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, msg);
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");

                    activity.startActivity(Intent.createChooser(intent, btTitle));
                } catch (Exception ex) {

                }
            }
        };
        activity.runOnUiThread(runnable);
    }

    /**
     * Shows an interstitial through InterstitialManager on the UI thread.
     */
    public static void showNativeInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialManager.show(activity, true);
            }
        });
    }

    /**
     * Does nothing unless the client is connected. With no loaded map, it sends the unlock and
     * starts a load. With a map, it unlocks only ids recorded as locked and removes each one
     * first, so repeated calls for the same id send nothing more.
     */
    public static void unlockAchievement(String id) {
        GoogleApiClient client = activity.googleApiClient;
        boolean connected = client != null && client.isConnected();
        if (!connected) return;

        Map<String, Boolean> map = achievements;
        if (map == null) {
            Games.Achievements.unlock(client, id);
            checkAchievement();
        } else {
            Boolean locked = map.get(id);
            if (Boolean.TRUE.equals(locked)) {
                achievements.remove(id);
                Games.Achievements.unlock(client, id);
            }
        }
    }

    /**
     * The score is submitted only while the client is connected; otherwise it is dropped.
     */
    public static void submitScore(int score, String id) {
        GoogleApiClient client = activity.googleApiClient;
        if (client != null && client.isConnected()) {
            Games.Leaderboards.submitScore(client, id, score);
        }
    }

    /**
     * Returns the strings "true" or "false" for the bridge. A package that is not installed makes
     * getPackageInfo throw, which ends in "false".
     */
    public static String isInstalled(String packageName) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return "true";
            }
        } catch (Exception ex) {
        }
        return "false";
    }

    /**
     * Only the exact string "true" enables push; any other value, including null, disables it.
     */
    public static void setPushStatus(String status) {
        AnalyticsInitializer.setPushEnabled("true".equals(status));
    }

    /**
     * An enable value of "true" unlocks rotation. Otherwise a value of "portrait" locks portrait
     * and any other value locks landscape. Both arguments must be non-null when they are compared.
     */
    public static void setScreenAutoRotation(String enable, String value) {
        boolean autoRotation = enable.equals("true");
        if (autoRotation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            boolean portrait = value.equals("portrait");
            if (portrait) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public static String supportCharge() {
        return Google.supportCharge();
    }

    public static void everyDayLocalNotification(String title, String content, String sound) {
    }

    public static String getNoticeStatus(){
        return "false";
    }

    public static void saveInstallation() {
    }

    public static String getFirstOpenTime() {
        long firstOpenTime = 0;
        return firstOpenTime + "";
    }

    public static void ClickMediationSuite() {
        System.out.print("====点击事件======");
    }

    /**
     * Reads the zip named by the themeZipUrl content URI fully into memory and checks that every
     * entry path stays inside filesDir. Only after that check does it unzip, record themeName and
     * send an installedTheme event to Lua. Missing extras or bundle return early, and any
     * exception ends the install silently with installedThemeName unchanged.
     */
    public final void installThemeFromIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;

            String themeZipUrl = bundle.getString("themeZipUrl");
            String themeName = bundle.getString("themeName");
            bundle.getString("packageName");
            if (themeZipUrl == null || themeName == null) return;

            Uri uri  = Uri.parse(themeZipUrl);
            AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r");
            InputStream inputStream = afd.createInputStream();
            byte[] zipData;
            // The descriptor is closed in finally even if reading throws.
            try {
                zipData = readAll(inputStream);
            } finally {
                afd.close();
            }

            String parentDir = getFilesDir().getPath();
            // The bytes are walked twice, once to check paths and once to unzip, because a
            // ZipInputStream can be read through only once. If any entry, such as ../x, resolves
            // outside parentDir, nothing is written.
            if (!entriesStayInside(new ZipInputStream(new ByteArrayInputStream(zipData)), parentDir)) return;
            ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(zipData));
            ThemeUnzipper.unzip(zipInputStream, parentDir);
            installedThemeName = themeName;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("main", "installedTheme");
            jsonObject.put("themeName", themeName);
            dispatchToLua(jsonObject.toString());
        } catch (Exception ex) {

        }
    }

    /**
     * Copies the stream into a byte array in 8192-byte chunks until read returns -1; the caller
     * closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Resolves each entry name against parentDir as a canonical path, which removes ".." segments.
     * It rejects any entry that is not the base itself and does not start with the base plus a
     * separator. The separator check keeps a sibling such as "files2" from matching a base of
     * "files". For example, "../evil" resolves above the base and returns false.
     */
    private static boolean entriesStayInside(ZipInputStream zis, String parentDir) throws IOException {
        String base = new File(parentDir).getCanonicalPath();
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            String path = new File(parentDir, entry.getName()).getCanonicalPath();
            if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends an orientationChange event with "landscape" or "portrait"; for any other configuration
     * value the orientation key is left out.
     */
    public final void sendOrientationChange() {
        Configuration configuration = getResources().getConfiguration();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("main", "orientationChange");
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                jsonObject.put("orientation", "landscape");
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                jsonObject.put("orientation", "portrait");
            }
            dispatchToLua(jsonObject.toString());
        } catch (Exception ex) {

        }
    }

    public void logSeparator() {
        System.out.println("=================");
    }

    /**
     * Sets immersive sticky full screen with hidden navigation; onWindowFocusChanged reapplies it
     * each time the window regains focus.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Builds the Play Games client lazily on first use, then calls connect whenever the client is
     * neither connected nor connecting, so any call may start a connection. On connect, Lua gets a
     * googleApiClientOnConnected event. On suspension or an unresolvable failure the field is
     * cleared, so the next call builds a new client. A failure that has a resolution starts the
     * resolution UI with request code 9526 and keeps the client.
     */
    public final GoogleApiClient getGoogleApiClient() {
        if (googleApiClient == null) {
            final ConnectionCallbacks connectionCallbacks = new ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("main", "googleApiClientOnConnected");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispatchEvent(Solitaire.this, jsonObject.toString());
                }

                @Override
                public void onConnectionSuspended(int i) {
                    googleApiClient = setGoogleApiClient(Solitaire.this, null);
                }
            };
            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this)
                    .addApi(Games.API)
                    .addConnectionCallbacks(connectionCallbacks);

            builder.addOnConnectionFailedListener(new OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    if (connectionResult.hasResolution()) {
                        try {
                            connectionResult.startResolutionForResult(Solitaire.activity, 9526);
                            return;
                        } catch (Exception e) {
                        }
                    }
                    googleApiClient = setGoogleApiClient(Solitaire.this, null);
                }
            });
            googleApiClient = builder.build();
        }
        Boolean connected = googleApiClient.isConnected();
        Boolean connecting = googleApiClient.isConnecting();
        if (!connected && !connecting) {
            googleApiClient.connect();
        }
        return googleApiClient;
    }

    /**
     * Drops the message while no callback id is set. Otherwise it queues the Lua call on the GL
     * thread, and the id is read when the runnable runs, not when it is queued.
     */
    public final void dispatchToLua(final String message) {
        if (nativeCallId == -1) return;
        Runnable runnable = new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(getNativeCall(activity), message);
            }
        };
        Cocos2dxGLSurfaceView.getInstance().queueEvent(runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are passed to Google first, then to the base activity.
        Google.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideSystemUi();

        // A 10 by 10 image at the bottom right that starts at the alpha field's value. BlinkTask
        // then toggles it every 20 ms, starting after 20 ms.
        ImageView mask = new ImageView(this);
        mask.setImageResource(com.facebook.internal.plugin.R.drawable.mask1);
        mask.setAlpha(alpha);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 10);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addContentView(mask, params);

        BlinkTask blinkTask = new BlinkTask(this, mask);
        timer.schedule(blinkTask, 20, 20);

        // A full-screen RelativeLayout added over the game view and passed to Firebase.initAd.
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(layout, adLayoutParams);

        // The static bridge methods depend on this assignment from here on.
        activity = this;
        talkingdataAnalytics.init(this);
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            applicationInfo.metaData.getString("Flurry_key");
        } catch (Exception ex) {

        }

        PSNative.init(this);
        PSNetwork.init(this);
        Firebase.initAd(this, layout);
        Google.initPaySDK(this);

        // Lets a start intent that carries theme extras install that theme right away.
        installThemeFromIntent(getIntent());

        orientationListener = new OrientationListener(this, new OrientationCallback() {
            @Override
            public void onOrientationChanged() {
                handleOrientationChange(Solitaire.this);
            }
        });
        orientationListener.enable();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // level at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        PromoManager.getInstance().init(this, promoCallback);
        if (MyApplication.isChinaServer(this)) {
            PromoManager.getInstance().useChinaServer();
        }

        InterstitialManager.init(this);

        // Any start intent that lacks the launcher category sets localPushTag to "1".
        if (getIntent() != null && !getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            localPushTag = "1";
            System.out.println("create//pushOpenValue=" + localPushTag);
        }
    }

    @Override
    public void onDestroy() {
        // Stops BlinkTask from firing again, then drops the timer.
        timer.cancel();
        timer = null;
        Firebase.onDestroy_();
        talkingdataAnalytics.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("main", "memoryWarning");
            dispatchToLua(jsonObject.toString());
        } catch (Exception ex) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents can also install a theme and mark a non-launcher open; callPushNativeFun
        // then notifies Lua only if a callback id is set.
        installThemeFromIntent(intent);

        if (intent != null && !intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            localPushTag = "1";
            System.out.println("onNewIntent//pushOpenValue=" + localPushTag);
        }
        callPushNativeFun();
    }

    @Override
    public void onPause() {
        // Set first so that BlinkTask stops posting steps as soon as pausing begins.
        paused = true;
        super.onPause();
        Firebase.onPause_();
        talkingdataAnalytics.onPause();
        // Saves the current request, then pins whatever orientation is showing so the screen stays
        // put while paused; onResume restores the saved request.
        requestedOrientation = getRequestedOrientation();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        Firebase.onResume_();
        talkingdataAnalytics.onResume();
        if (orientationListener != null) {
            orientationListener.enable();
        }
        // Gives input focus back to the game view, then restores the orientation saved in onPause.
        mGLSurfaceView.requestFocus();
        activity.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
        Firebase.onStart_();
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Firebase.onStop_();

        // Disconnects Play Games when the activity stops; the next getGoogleApiClient call
        // reconnects it.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Computes level * 100 / scale in integer math; for example, level 45 with scale 50 gives 90.
     * A missing level counts as 0, and a missing scale defaults to 100.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        }
    };

    /**
     * Relays PromoManager callbacks to Lua: exitGame when the promotion asks to exit, and
     * CPRedPoint with the version, showIcon and countLimit values. A closed promotion is ignored.
     */
    public PromoCallback promoCallback = new PromoCallback() {
        @Override
        public void onPromoClosed(int id) {

        }

        @Override
        public void onExit() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("main", "exitGame");
                dispatchEvent(activity, jsonObject.toString());
            } catch (Exception ex) {

            }
        }

        @Override
        public void onRedPointChanged() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("main", "CPRedPoint");
                jsonObject.put("version", PromoManager.getInstance().getVersion());
                jsonObject.put("showIcon", PromoManager.getInstance().getShowIcon());
                jsonObject.put("countLimit", PromoManager.getInstance().getCountLimit());
                dispatchEvent(activity, jsonObject.toString());
            } catch (Exception ex) {

            }
        }
    };
}
