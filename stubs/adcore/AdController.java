// Stand-in for the ads SDK's banner controller: the loaded ad, if any.
package adcore;

public final class AdController {
    public RemoteAd remote;
}
