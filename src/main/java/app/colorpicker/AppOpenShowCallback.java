/*
 * Tracks one presentation started by AppOpenAdManager.showAd. Dismissal and failure run the same
 * steps in the same order: drop the ad, clear showing, notify the caller, then start loading the
 * next ad with the stored activity as context. ad and showing must be cleared before loadAd,
 * because loadAd returns early while an ad is still available. onShown only logs.
 */
package app.colorpicker;

import android.app.Activity;
import android.util.Log;

import adtypes.AdFailure;
import fullscreen.FullScreenCallback;

public final class AppOpenShowCallback extends FullScreenCallback {
    public final AppOpenAdManager manager;
    public final AdCompleteCallback callback;
    public final Activity activity;

    public AppOpenShowCallback(Activity activity, AppOpenAdManager appOpenAdManager, AdCompleteCallback adComplete) {
        this.manager = appOpenAdManager;
        this.callback = adComplete;
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        manager.ad = null;
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        callback.onAdComplete();
        manager.loadAd(activity);
    }

    @Override
    public final void onFailedToShow(AdFailure adError) {
        manager.ad = null;
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
        callback.onAdComplete();
        manager.loadAd(activity);
    }

    @Override
    public final void onShown() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
