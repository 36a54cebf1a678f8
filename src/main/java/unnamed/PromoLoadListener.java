/*
 * Load result callback; PromoManager's own listener reacts only to success.
 */
package unnamed;

public interface PromoLoadListener {
    void onLoadSuccess();

    void onLoadFailed(int code);
}
