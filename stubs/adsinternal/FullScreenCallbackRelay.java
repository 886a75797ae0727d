// Stand-in for the ads SDK's binder that carries full-screen events back to the app's callback.
package adsinternal;

import android.os.Binder;

import fullscreen.FullScreenCallback;

public final class FullScreenCallbackRelay extends Binder {
    public FullScreenCallback callback;
}
