// Stand-in for the ads SDK's log.
package adlog;

import android.util.Log;

public final class AdLog {
    public static void error(Throwable t) {
        Log.e("Ads", "Remote call failed", t);
    }
}
