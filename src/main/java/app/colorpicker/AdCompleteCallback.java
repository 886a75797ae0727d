/*
 * Callback run when an app-open ad attempt ends, whether the ad was shown, not ready, or failed to
 * show.
 */
package app.colorpicker;

public interface AdCompleteCallback {
    void onAdComplete();
}
