/*
 * Outcome of a NetRequestTask, delivered on the main thread; failure code -1 means an exception.
 */
package unnamed;

public interface RequestCallback {
    void onRequestSuccess(String data);

    void onRequestFailed(int code, String msg);
}
