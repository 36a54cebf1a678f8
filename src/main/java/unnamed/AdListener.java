/*
 * Three-outcome callback for ad results: failure, success or another result.
 */
package unnamed;

public interface AdListener {
    void onFailure();

    void onOtherResult();

    void onSuccess();
}
