// Stand-in for the ad SDK's interstitials: keeps and logs each call; no ad is ever loaded or shown.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager {
    public static final List<String> calls = new ArrayList<>();

    public static void init(Context context) {
        System.out.println("interstitials init");
        calls.add("init");
    }

    public static void show(Activity activity, boolean nativeAd) {
        System.out.println("interstitials show " + nativeAd);
        calls.add("show " + nativeAd);
    }
}
