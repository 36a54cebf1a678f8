/*
 * Picks one of two base addresses for each of two services from a static region code that all
 * callers share.
 */
package unnamed;

public class ServerUrls {
    public static int region = 0xff;

    public static String getBdsBaseUrl(){
        switch (region){
            case 2:
                return "https://bds-sg.byteoversea.com";
            case 3:
                return "https://bds-va.byteoversea.com";
            // Only region 2 or 3 gives an address; any other value, including the starting value
            // 0xff, gives an empty string.
            default:
                return "";
        }
    }

    public static String getSdfpBaseUrl(){
        switch (region){
            case 2:
                return "https://sdfp-sg.byteoversea.com";
            case 3:
                return "https://sdfp-va.byteoversea.com";
            default:
                return "";
        }
    }

    public synchronized static void setRegion(int r) {
        region = r;
    }
}
