// Stand-in for the ads SDK's start (the ad service is not rebuilt here).
package sdk;

import android.content.Context;

import common.Key;

public final class SdkInitializer {
    public static boolean initialized;

    public static void initialize(Context context, Key key) {
        initialized = true;
    }
}
