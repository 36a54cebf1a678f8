/*
 * Callback interface with a single no-argument method, onConfigReady.
 */
package unnamed;

public interface ConfigListener {
    void onConfigReady();
}
