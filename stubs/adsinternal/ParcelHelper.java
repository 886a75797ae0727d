// Stand-in for the ads SDK's parcel helper.
package adsinternal;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelHelper {
    public static void writeInterface(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
