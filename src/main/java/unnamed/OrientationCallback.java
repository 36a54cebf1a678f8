/*
 * One no-argument callback, which OrientationListener calls when the landscape state flips.
 */
package unnamed;

public interface OrientationCallback {
    void onOrientationChanged();
}
