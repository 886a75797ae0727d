// Stand-in for the ads SDK's loaded app-open ad.
package adsinternal;

public final class LoadedAppOpenAd {
    public final AppOpenAdService service = new AppOpenAdService();
    public final FullScreenCallbackRelay callbackRelay = new FullScreenCallbackRelay();
}
