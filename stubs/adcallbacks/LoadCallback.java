// Stand-in for the ads SDK's app-open ad load callback.
package adcallbacks;

import adtypes.AdFailure;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdFailure failure);
}
