// Stand-in for the ads SDK's client config: the flags' current values.
package clientconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adsinternal.Flag;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public final Map<Flag, Object> flagStore = new ConcurrentHashMap<>();
}
