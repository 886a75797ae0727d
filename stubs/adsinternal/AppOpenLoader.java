// Stand-in for the ads SDK's app-open loader: no ad server is asked; a placeholder ad (or an
// error for an empty unit id) is delivered on the main thread.
package adsinternal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.LoadCallback;
import adtypes.AdFailure;

public final class AppOpenLoader {
    public final String unitId;
    public final LoadCallback callback;

    public AppOpenLoader(Context context, String unitId, Object data, int orientation, LoadCallback callback) {
        this.unitId = unitId;
        this.callback = callback;
    }

    public void load() {
        Handler main = new Handler(Looper.getMainLooper());
        if (unitId == null || unitId.isEmpty()) {
            main.post(() -> callback.onFailedToLoad(new AdFailure("Empty ad unit id.")));
        } else {
            main.post(() -> callback.onLoaded(new LoadedAppOpenAd()));
        }
    }
}
