// Stand-in for the ads SDK's full-screen content callback.
package fullscreen;

import adtypes.AdFailure;

public abstract class FullScreenCallback {
    public abstract void onShown();

    public abstract void onDismissed();

    public abstract void onFailedToShow(AdFailure failure);
}
