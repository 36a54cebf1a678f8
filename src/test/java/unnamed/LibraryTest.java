/*
 * Covers small library pieces one by one: a SharedPreferences wrapper, a Kotlin text-append
 * helper, region-based server URLs, the margin class's text form, and a binder round trip that
 * carries the install-referrer interface token. The preferences test shows that writes are
 * buffered until apply. The binder test uses a local Binder whose onTransact plays the service
 * side.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;

import com.calbetor.lib.base.SharedPreferencesUtils;
import com.google.android.a.a;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void preferencesAreWrittenOnApply() {
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), SharedPreferencesUtils.SP_AD);
        // put calls chain and are buffered, so nothing is visible until apply, as the next
        // assertion shows.
        prefs.put("s", "v").put("i", 3).put("b", true).put("l", 4L).put("f", 1.5f);
        assertFalse(prefs.contains("s"));
        prefs.apply();
        assertEquals("v", prefs.get("s", ""));
        assertEquals(3, prefs.get("i", 0));
        assertTrue(prefs.get("b", false));
        assertEquals(4L, prefs.get("l", 0L));
        assertEquals(1.5f, prefs.get("f", 0f), 0);
        prefs.remove("s").apply();
        assertEquals("none", prefs.get("s", "none"));
        prefs.clear().apply();
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void appendElementByKind() throws Exception {
        StringBuilder out = new StringBuilder();
        // Strings and chars are appended as they are, a number by its text and null as "null"; a
        // given transform turns 5 into "<5>".
        TextAppendKt.appendElement(out, "ab", null);
        TextAppendKt.appendElement(out, 'c', null);
        TextAppendKt.appendElement(out, 12, null);
        TextAppendKt.appendElement(out, null, null);
        TextAppendKt.appendElement(out, 5, (Function1<Integer, String>) n -> "<" + n + ">");
        assertEquals("abc12null<5>", out.toString());
        try {
            // A null builder throws NullPointerException rather than being skipped.
            TextAppendKt.appendElement(null, "x", null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void serverUrlsByRegion() {
        ServerUrls.setRegion(2);
        assertEquals("https://bds-sg.byteoversea.com", ServerUrls.getBdsBaseUrl());
        assertEquals("https://sdfp-sg.byteoversea.com", ServerUrls.getSdfpBaseUrl());
        ServerUrls.setRegion(3);
        assertEquals("https://sdfp-va.byteoversea.com", ServerUrls.getSdfpBaseUrl());
        // A region with no mapping, here 0xff, gives an empty base URL.
        ServerUrls.setRegion(0xff);
        assertEquals("", ServerUrls.getBdsBaseUrl());
    }

    @Test
    public void marginsPrintAllSides() {
        DisplayMarginSize size = new DisplayMarginSize();
        size.setTop(1);
        size.setLeft(2);
        size.setBottom(3);
        size.setRight(4);
        size.setNotchStatus(0);
        // The expected text must match toString exactly, key names included.
        assertEquals("DisplayMarginSize{top=1, left=2, bootom=3, right=4, notchStatus=0}", size.toString());
    }

    @Test
    public void referrerCallCarriesTokenAndRethrows() {
        String[] seen = new String[1];
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws SecurityException when the caller wrote a different
                // interface token, so a passing call shows the token was sent.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                seen[0] = code + ":" + data.readString();
                // substring(2) drops a one-digit code and its colon, so "1:bad" gives "bad".
                if ("bad".equals(seen[0].substring(2))) {
                    // writeException places the exception in the reply, and the catch below
                    // expects it to come back out of the call as IllegalStateException.
                    reply.writeException(new IllegalStateException("bad"));
                } else {
                    reply.writeNoException();
                    reply.writeString("referrer");
                }
                return true;
            }
        };
        a service = new a(binder);
        assertEquals(binder, service.asBinder());
        Parcel request = service.a();
        request.writeString("pkg");
        assertEquals("referrer", service.b(request).readString());
        assertEquals("1:pkg", seen[0]);
        Parcel bad = service.a();
        bad.writeString("bad");
        try {
            service.b(bad);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
