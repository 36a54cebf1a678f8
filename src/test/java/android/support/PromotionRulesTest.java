/*
 * Robolectric tests for the promotion rules. They cover how AppOrderComparator ranks apps, how
 * PromotionPage splits apps into pages of nine and shows the new or hot badge, and how
 * PromotionCache.parseApps filters entries and restores stored click counts.
 */
package android.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListAdapter;

import com.qualalor.crosspromotion.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import unnamed.FileStore;

@RunWith(RobolectricTestRunner.class)
public class PromotionRulesTest {
    Activity act = Robolectric.buildActivity(Activity.class).get();

    /**
     * The package is "p" plus the order, so each order gives a distinct package name; the download
     * URL is "u".
     */
    static AppInfo app(int order, boolean installed, int clicks) {
        AppInfo app = new AppInfo(order, null, null, "p" + order, "u", false);
        app.installed = installed;
        app.clickCount = clicks;
        return app;
    }

    @Test
    public void installedAndClickedAppsComeFirst() {
        AppInfo a = app(3, true, 1), b = app(1, true, 1), c = app(2, true, 5), d = app(0, false, 9), e = app(4, false, 0);
        List<AppInfo> apps = Arrays.asList(e, d, a, b, c);
        // Expected order is c, b, a, d, e. Installed apps come first, even against d's 9 clicks.
        // More clicks come next, so c with 5 leads. Lower order then breaks the tie between b and
        // a, which both have 1 click.
        Collections.sort(apps, new AppOrderComparator(null));
        assertEquals(Arrays.asList(c, b, a, d, e), apps);
        AppOrderComparator order = new AppOrderComparator(null);
        assertEquals(0, order.compare(a, a));
        // Distinct objects with equal fields compare as 0.
        assertEquals(0, order.compare(app(4, false, 0), e));
    }

    /**
     * Returns the sum of the badge constants whose views are visible on a one-app page, so 0 means
     * no badge is shown.
     */
    int badge(AppInfo app, int type, int daysAgo) {
        app.promotionType = type;
        // The start is daysAgo days before the clock; 86400000 ms is one day.
        app.promotionStartTime = ShadowSystem.currentTimeMillis() - daysAgo * 86400000L;
        View item = new PromotionPage(act, 0, new ArrayList<>(List.of(app))).grid.getAdapter().getView(0, null, null);
        return (item.findViewById(R.id.image_new).getVisibility() == View.VISIBLE ? AppInfo.TYPE_NEW : 0)
                + (item.findViewById(R.id.image_hot).getVisibility() == View.VISIBLE ? AppInfo.TYPE_HOT : 0);
    }

    @Test
    public void pagesHoldNineAndBadgesLastTheirDays() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Eleven apps give nine on page 0 and the remaining two on page 1, whose second item is
        // apps[10].
        for (int i = 0; i < 11; i++) apps.add(app(i, false, 0));
        assertEquals(9, new PromotionPage(act, 0, apps).grid.getAdapter().getCount());
        ListAdapter second = new PromotionPage(act, 1, apps).grid.getAdapter();
        assertEquals(2, second.getCount());
        assertSame(apps.get(10), second.getItem(1));

        // The clock is set to day 30, so a start up to 7 days back stays positive: 30 - 7 is day
        // 23.
        SystemClock.setCurrentTimeMillis(30 * 86400000L);
        AppInfo app = apps.get(0);
        app.promotionTime = 7;
        assertEquals(AppInfo.TYPE_NEW, badge(app, AppInfo.TYPE_NEW, 6));
        assertEquals(AppInfo.TYPE_HOT, badge(app, AppInfo.TYPE_HOT, 6));
        // With promotionTime 7, the badge shows at 6 days but not at 7, so it ends before the full
        // count of days.
        assertEquals(0, badge(app, AppInfo.TYPE_HOT, 7));
        app.installed = true;
        // An installed app shows no badge, even on its first day.
        assertEquals(0, badge(app, AppInfo.TYPE_NEW, 0));
    }

    @Test
    public void cacheTakesOldRecordsAndDropsSelfAndHiddenApps() throws Exception {
        FileStore.init(act);
        // The stored record maps the package old to 4 clicks. FileStore.init runs first so file
        // storage has a directory.
        PromotionUtils.putStoredString(PromotionUtils.getStorageName(), "{\"old\":4}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "installed";
        shadowOf(act.getPackageManager()).installPackage(installed);
        String item = "{packageName:'%s',order:%d,iconUrl:'i',appLocalNames:{},downloadUrl:'u',canHide:%b}";
        PromotionCache cache = new PromotionCache(act);
        cache.parseApps(new JSONArray("[" + String.format(item, act.getPackageName(), 0, false) + ","
                + String.format(item, "installed", 1, true) + "," + String.format(item, "new", 2, true) + ","
                + String.format(item, "old", 3, false) + "]"));
        // Of the four entries, this app's own package and the installed app that may be hidden are
        // dropped, leaving new and old.
        assertEquals(2, cache.apps.size());
        assertEquals("new", ((AppInfo) cache.apps.get(0)).packageName);
        // old gets its 4 stored clicks back but still comes after new, so parseApps keeps input
        // order rather than click order.
        assertEquals(4, ((AppInfo) cache.apps.get(1)).clickCount);
    }
}
