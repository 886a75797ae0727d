/*
 * Receives the outcome of a load started by AppOpenAdManager.loadAd and writes it into that
 * manager. A failure only clears loading and logs, leaving the ad field untouched. Success stores
 * the ad, clears loading and records the load time from which isAdAvailable measures its four-hour
 * window.
 */
package app.colorpicker;

import android.util.Log;

import java.util.Date;

import adcallbacks.LoadCallback;
import adsinternal.LoadedAppOpenAd;
import adtypes.AdFailure;

public final class AppOpenLoadCallback extends LoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onFailedToLoad(AdFailure loadAdError) {
        manager.loading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
    }

    @Override
    public final void onLoaded(Object appOpenAd) {
        LoadedAppOpenAd loadedAd = (LoadedAppOpenAd) appOpenAd;
        manager.ad = loadedAd;
        manager.loading = false;
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
