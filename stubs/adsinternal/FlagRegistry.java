// Stand-in for the ads SDK's flag registry: puts the flags' defaults into the client config.
package adsinternal;

import android.content.Context;

import clientconfig.ClientConfig;

public final class FlagRegistry {
    public static final Flag backgroundLoadFlag = new Flag(false);

    public static void init(Context context) {
        ClientConfig.instance.flagStore.putIfAbsent(backgroundLoadFlag, backgroundLoadFlag.get());
    }
}
