// Stand-in for the ads SDK's app-open flags: background loading is off.
package adsinternal;

public final class AppOpenFlags {
    public static final Flag backgroundLoading = new Flag(false);
}
