/*
 * Callback for an ad load, given a result on success or an error on failure.
 */
package app.ads;

public interface LoadCallback {
    void onSuccess(AdLoadResult result);

    void onFailure(AdLoadError error);
}
