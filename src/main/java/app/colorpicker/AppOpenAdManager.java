/*
 * Loads and shows a single app-open ad, keeping its state in four public fields that the load and
 * show callbacks update directly. loadAd starts a request unless one is already in flight or a
 * fresh ad is cached. AppOpenLoadCallback then stores the ad and its load time, or only clears the
 * loading flag on failure. showAd either reports completion at once and starts a load, or attaches
 * AppOpenShowCallback and asks the ad service to present the ad. That callback clears the ad and
 * reloads once the ad closes or fails.
 */
package app.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Date;

import adsinternal.AppOpenAdService;
import adsinternal.AppOpenFlags;
import adsinternal.AppOpenLoader;
import adsinternal.BackgroundExecutors;
import adsinternal.Flag;
import adsinternal.FlagRegistry;
import adsinternal.FullScreenCallbackRelay;
import adsinternal.LoadedAppOpenAd;
import adsinternal.ParcelHelper;
import adlog.AdLog;
import adtypes.AdFailure;
import adtypes.RequestConfig;
import clientconfig.ClientConfig;
import loaders.BackgroundLoadTask;
import support.RequestBuilder;
import util.CommonUtils;
import wrappers.ActivityWrapper;

public final class AppOpenAdManager {
    public LoadedAppOpenAd ad = null;
    public boolean loading = false;
    public boolean showing = false;
    /**
     * Wall-clock milliseconds at which the current ad finished loading, set by
     * AppOpenLoadCallback.
     */
    public long loadTime = 0;

    public final boolean isAdAvailable() {
        // An ad stays available for four hours after loading: 4 * 3600000 = 14,400,000 ms. An ad
        // loaded at time T therefore counts as stale from T + 14,400,000 on.
        return ad != null
                && (new Date().getTime() - loadTime < 4 * 3600000L);
    }

    public final void loadAd(Context context) {
        // Prevents a second concurrent request and prevents replacing an ad that is still fresh.
        // The load callback clears loading on both success and failure.
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;

        RequestBuilder requestBuilder = new RequestBuilder();
        RequestConfig adRequest = new RequestConfig(requestBuilder);
        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);

        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        CommonUtils.checkMainThread();
        FlagRegistry.init(context);
        // Load on a background executor when both flags allow it
        if ((Boolean) AppOpenFlags.backgroundLoading.get()) {
            Flag backgroundFlag = FlagRegistry.backgroundLoadFlag;
            if ((Boolean) ClientConfig.instance.flagStore.get(backgroundFlag)) {
                BackgroundExecutors.pool.execute(new BackgroundLoadTask(context, adRequest, loadCallback));
                return;
            }
        }
        // Otherwise the ad loads directly on this thread, reporting to the same callback that the
        // background path uses.
        new AppOpenLoader(context, "YOUR_AD_UNIT_ID", adRequest.data, 1, loadCallback).load();
    }

    public final void showAd(Activity activity, AdCompleteCallback adComplete) {
        if (showing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        // With no fresh ad the caller is told to continue at once, and a load starts so that a
        // later call can show an ad.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            adComplete.onAdComplete();
            loadAd(activity);
            return;
        }

        Log.d("AppOpenAdManager", "Will show ad.");
        LoadedAppOpenAd currentAd = ad;

        AppOpenShowCallback showCallback =
                new AppOpenShowCallback(activity, this, adComplete);

        // The show callback is attached to the relay before the relay is written into the parcel
        // below.
        currentAd.callbackRelay.callback = showCallback;

        // showing is set before the service call, so a second showAd during presentation returns
        // early. The show callback resets it.
        showing = true;
        try {
            AppOpenAdService service = currentAd.service;
            ActivityWrapper wrappedActivity = new ActivityWrapper(activity);
            FullScreenCallbackRelay relay = currentAd.callbackRelay;
            // The wrapped activity and then the relay are written into the parcel and sent with
            // transaction code 4. A RemoteException is reported to the show callback as a failure,
            // which clears the ad and starts a reload.
            Parcel parcel = service.obtainParcel();
            ParcelHelper.writeInterface(parcel, wrappedActivity);
            ParcelHelper.writeInterface(parcel, relay);
            service.transact(parcel, 4);
        } catch (RemoteException e) {
            AdLog.error(e);
            showCallback.onFailedToShow(new AdFailure(e.getMessage()));
        }
    }
}
