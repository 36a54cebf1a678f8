/*
 * App-side promotion hooks: QuitClickListener calls onExit and PromoManager calls
 * onRedPointChanged.
 */
package unnamed;

public interface PromoCallback {
    void onPromoClosed(int id);

    void onExit();

    void onRedPointChanged();
}
