/*
 * Exercises the Solitaire activity's bridge to Lua and its platform helpers. Each test starts from
 * a freshly set-up activity with cleared call logs. Lua calls are read through lua(), which first
 * runs pending main-looper tasks, so messages posted to the main thread are counted. Messages flow
 * only after setNativeCall has given a handler id, which prefixes every call as "id: json". The
 * tests cover lifecycle forwarding to ad and analytics code, orientation, theme archives, local
 * pushes, device facts and outgoing intents.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.flurry.android.FlurryAgent;
import com.plugin.analytics.AnalyticsControl;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdSdk;

@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {
    ActivityController<Solitaire> controller;
    Solitaire game;

    @Before
    public void start() {
        Cocos2dxLuaJavaBridge.calls.clear();
        AdSdk.calls.clear();
        AnalyticsControl.calls.clear();
        FlurryAgent.calls.clear();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered before setup because the orientation listener can only be
        // enabled when such a sensor exists.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(Solitaire.class).setup();
        game = controller.get();
    }

    static List<String> lua() {
        shadowOf(Looper.getMainLooper()).idle();
        return Cocos2dxLuaJavaBridge.calls;
    }

    /**
     * Counts the Lua calls that contain the text anywhere, so a fragment such as the handler
     * prefix plus the start of the JSON is enough to match.
     */
    static int count(String text) {
        int n = 0;
        for (String call : lua()) {
            if (call.contains(text)) n++;
        }
        return n;
    }

    boolean listening() {
        // mEnabled is the private flag that OrientationEventListener sets in enable() and clears
        // in disable(); it is read here by reflection.
        return ReflectionHelpers.getField(game.orientationListener, "mEnabled");
    }

    @Test
    public void screenStartsWholeAndLifecycleReachesServices() throws Exception {
        assertTrue(AnalyticsControl.calls.contains("activeThinkingData YOUR_THINKINGDATA_APP_ID"));
        assertTrue(FlurryAgent.calls.contains("onStartSession"));
        assertTrue(listening());
        Set<Float> alphas = new HashSet<>();
        // Samples the alpha every 25 ms for at most 40 rounds, about one second, and stops once
        // two different values have been seen, so the test only requires the alpha to change
        // during start-up.
        for (int i = 0; i < 40 && alphas.size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            alphas.add(Solitaire.getAlpha(game));
        }
        assertEquals(2, alphas.size());
        controller.pause().stop();
        assertFalse(listening());
        assertTrue(AnalyticsControl.calls.contains("onPause"));
        assertTrue(FlurryAgent.calls.contains("onEndSession"));
        controller.restart().resume();
        assertTrue(listening());
        controller.pause().stop().destroy();
        // Every lifecycle step is forwarded to AdSdk in order, with init called only once, so the
        // restart adds a second onStart/onResume pair.
        assertEquals(Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onStart", "onResume", "onPause", "onStop", "onDestroy"), AdSdk.calls);
        assertTrue(AnalyticsControl.calls.contains("onDestroy"));
    }

    @Test
    public void luaChannelOpensWithNativeCall() {
        // Before a handler id is set, a low-memory event sends nothing to Lua.
        game.onLowMemory();
        assertTrue(lua().isEmpty());
        // Setting the id at once sends a configConstant message on that id, and later events such
        // as memoryWarning use the same prefix.
        Solitaire.setNativeCall(7);
        assertEquals(1, count("7: {\"main\":\"configConstant\""));
        game.onLowMemory();
        assertEquals(1, count("7: {\"main\":\"memoryWarning\"}"));
    }

    @Test
    public void orientationReachesLuaAndRotationLocks() {
        Solitaire.setNativeCall(1);
        Configuration land = new Configuration(game.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change and the sensor angles 90 and 100 all point to landscape, yet
        // only one orientationChange message is expected, so a repeat of the same orientation is
        // not sent again.
        controller.configurationChange(land);
        game.orientationListener.onOrientationChanged(90);
        game.orientationListener.onOrientationChanged(100);
        assertEquals(1, count("{\"main\":\"orientationChange\",\"orientation\":\"landscape\"}"));
        // "false" locks the activity to the named orientation, while "true" unlocks it to
        // unspecified whatever orientation is passed.
        Solitaire.setScreenAutoRotation("false", "portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        Solitaire.setScreenAutoRotation("false", "landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        Solitaire.setScreenAutoRotation("true", "portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.getRequestedOrientation());
    }

    /**
     * Minimal provider that serves read-only files from the cache folder, picked by the URI's last
     * path segment; the other operations do nothing because the test only opens files.
     */
    public static class ZipProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    Intent themeIntent(String name, String... entries) throws Exception {
        // Each entry holds the bytes of an empty JSON object, and the zip is closed before the
        // intent is returned so that its central directory gets written.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(game.getCacheDir(), name + ".zip")))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write("{}".getBytes());
            }
        }
        // The URI's last segment is name.zip, the file written above, and its authority must match
        // the one registered with setupContentProvider.
        return new Intent().putExtra("themeZipUrl", "content://themes/" + name + ".zip").putExtra("themeName", name);
    }

    @Test
    public void themeIsUnpackedFromIntentAndDeleted() throws Exception {
        Robolectric.setupContentProvider(ZipProvider.class, "themes");
        Solitaire.setNativeCall(2);
        // A new intent carrying a theme archive is unpacked into the files folder and reported to
        // Lua as installedTheme.
        controller.newIntent(themeIntent("blue", "UI_Resources/theme_blue.json"));
        File json = new File(game.getFilesDir(), "UI_Resources/theme_blue.json");
        assertTrue(json.exists());
        assertEquals("blue", Solitaire.getInstalledThemeName());
        assertEquals(1, count("{\"main\":\"installedTheme\",\"themeName\":\"blue\"}"));
        Solitaire.deleteTheme("blue");
        assertFalse(json.exists());

        // An archive whose second entry climbs out of the files folder is refused whole: even the
        // plain inside.json is not written, and the installed theme name stays blue.
        controller.newIntent(themeIntent("evil", "inside.json", "../../outside.json"));
        assertFalse(new File(game.getFilesDir(), "inside.json").exists());
        assertEquals("blue", Solitaire.getInstalledThemeName());
    }

    @Test
    public void localPushReachesLuaOnceConfigIsReady() {
        controller.newIntent(new Intent());
        assertTrue(lua().isEmpty());
        Solitaire.setNativeCall(3);
        Solitaire.removeLocalPushTag();
        // A plain new intent counts as a local notification: the push tag becomes "1" and Lua
        // receives receiveLocalNotification.
        controller.newIntent(new Intent());
        assertEquals("1", Solitaire.getLocalPushTag());
        assertEquals(1, count("3: {\"main\":\"receiveLocalNotification\"}"));
        Solitaire.removeLocalPushTag();
        assertEquals("0", Solitaire.getLocalPushTag());
        // A launcher intent leaves the tag at "0", whether it is delivered to the running activity
        // or used to create a new one.
        Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        controller.newIntent(launch);
        Robolectric.buildActivity(Solitaire.class, launch).setup();
        assertEquals("0", Solitaire.getLocalPushTag());
        Solitaire.setPushStatus("true");
        assertTrue(game.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("pushEnabled", false));
    }

    @Test
    public void deviceAndAppFacts() {
        // Lists the asset names under scr filtered by suffix, where "*" matches every file; the
        // result is a JSON array string.
        assertEquals("[\"config.json\"]", Solitaire.getAssetsFilesNameList("scr", ".json"));
        assertEquals("[]", Solitaire.getAssetsFilesNameList("scr", ".png"));
        assertEquals("[\"config.json\"]", Solitaire.getAssetsFilesNameList("scr", "*"));
        // Locale and time zone defaults apply to the whole JVM, so each is restored after use to
        // leave other tests unaffected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("zhs", Solitaire.getSysLanguage());
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals("zht", Solitaire.getSysLanguage());
        Locale.setDefault(locale);
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
        // Singapore is eight hours ahead of GMT: 8 × 3600 = 28800 seconds.
        assertEquals(8 * 3600, Solitaire.getSecondsFromGMT());
        TimeZone.setDefault(zone);
        assertEquals("com.lorrivel.solitaire", Solitaire.getADPackageName());
        assertEquals("Solitaire", Solitaire.getAppName());
        assertEquals("com.lorrivel.solitaire", Solitaire.getSignPackageName());
        assertEquals("1.0", Solitaire.getStringVersionCode());
        assertFalse(Solitaire.isHook());
        assertEquals("true", Solitaire.isInstalled("com.lorrivel.solitaire"));
        assertEquals("false", Solitaire.isInstalled("com.example.none"));
        assertEquals("true", Solitaire.supportCharge());
        assertEquals("basic", Solitaire.getVersionType());
        assertEquals("{}", Solitaire.getLockScreenCfg());
        // A sticky battery broadcast with level 74 out of scale 200 gives 74 × 100 / 200 = 37
        // percent.
        game.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 74).putExtra(BatteryManager.EXTRA_SCALE, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(37, Solitaire.getBattery());
    }

    @Test
    public void handOffsStartTheRightIntent() {
        // When the package is installed, openApp starts its launch activity; otherwise it opens
        // the URL with ACTION_VIEW.
        Solitaire.openApp("https://example.com/app", "com.lorrivel.solitaire");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Solitaire.class.getName(), started.getComponent().getClassName());
        Solitaire.openApp("https://example.com/app", "com.example.none");
        started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/app", started.getDataString());
        Solitaire.sendMail("a@b.c", "subject", "body");
        // The mail intent is wrapped in another intent, so it is read back from EXTRA_INTENT.
        Intent mail = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:a@b.c", mail.getDataString());
        assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));
        Solitaire.shareToFriends("msg", "title", "share");
        // The share intent is started from a main-looper task, so the looper is run before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("msg", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
