// Stand-in for the ads SDK's remote banner ad: it only keeps the state the app gives it.
package adcore;

import android.os.RemoteException;

public final class RemoteAd {
    public boolean paused, destroyed;

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }

    public void destroy() throws RemoteException {
        destroyed = true;
    }
}
