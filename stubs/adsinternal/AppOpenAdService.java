// Stand-in for the ads SDK's remote app-open ad: code 4 shows a full-screen placeholder that says
// "Ad" over the wrapped activity; closing it reports a dismissal.
package adsinternal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.TextView;

import adtypes.AdFailure;
import wrappers.ActivityWrapper;

public final class AppOpenAdService {
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel data, int code) throws RemoteException {
        data.setDataPosition(0);
        Activity activity = ((ActivityWrapper) data.readStrongBinder()).activity;
        FullScreenCallbackRelay relay = (FullScreenCallbackRelay) data.readStrongBinder();
        data.recycle();
        if (code != 4) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            relay.callback.onFailedToShow(new AdFailure("No activity to show the ad over."));
            return;
        }
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> relay.callback.onDismissed());
        dialog.show();
        relay.callback.onShown();
    }
}
