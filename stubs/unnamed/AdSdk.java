// Stand-in for the ad SDK: keeps and logs each call; no ad is ever loaded.
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AdSdk {
    public static final List<String> calls = new ArrayList<>();
    private static AdListener adListener;
    private static String config;

    private static void keep(String call) {
        System.out.println("ads " + call);
        calls.add(call);
    }

    public static void init(Activity activity, RelativeLayout layout, boolean debug) {
        keep("init");
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public static void useChinaServer() {
        keep("useChinaServer");
    }

    public static void start() {
        keep("start");
        config = "{}";
    }

    public static String getConfigConstant() {
        return config;
    }

    public static void setConfigConstantListener(ConfigListener listener) {
        if (config != null) {
            listener.onConfigReady();
        }
    }

    public static void log() {
        keep("log");
    }

    public static void log1(String value) {
        keep("log1 " + value);
    }

    public static void log2() {
        keep("log2");
    }

    public static void log3(String value) {
        keep("log3 " + value);
    }

    public static void log4() {
        keep("log4");
    }

    public static void log5(int value) {
        keep("log5 " + value);
    }

    public static void log6() {
        keep("log6");
    }

    public static void log7() {
        keep("log7");
    }

    public static void log8() {
        keep("log8");
        adListener.onFailure();
    }

    public static boolean log9() {
        keep("log9");
        return false;
    }

    public static boolean log10() {
        keep("log10");
        return false;
    }

    public static boolean log11() {
        keep("log11");
        return false;
    }

    public static boolean log12() {
        keep("log12");
        return false;
    }

    public static boolean log13() {
        keep("log13");
        return false;
    }

    public static void log14() {
        keep("log14");
    }

    public static void log15(String value) {
        keep("log15 " + value);
    }

    public static void log16() {
        keep("log16");
    }

    public static boolean log17() {
        keep("log17");
        return false;
    }

    public static void log19(String value) {
        keep("log19 " + value);
    }

    public static void onDestroy() {
        keep("onDestroy");
    }

    public static void onPause() {
        keep("onPause");
    }

    public static void onResume() {
        keep("onResume");
    }

    public static void onStart() {
        keep("onStart");
    }

    public static void onStop() {
        keep("onStop");
    }
}
