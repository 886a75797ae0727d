// Stand-in for the ads SDK's background app-open load: the same loader, run on a pool thread.
package loaders;

import android.content.Context;

import adcallbacks.LoadCallback;
import adsinternal.AppOpenLoader;
import adtypes.RequestConfig;

public final class BackgroundLoadTask implements Runnable {
    public final Context context;
    public final RequestConfig request;
    public final LoadCallback callback;

    public BackgroundLoadTask(Context context, RequestConfig request, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The task is handed no unit id: it loads the app's placeholder unit.
        new AppOpenLoader(context, "YOUR_AD_UNIT_ID", request.data, 1, callback).load();
    }
}
