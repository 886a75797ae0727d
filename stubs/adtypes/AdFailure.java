// Stand-in for the ads SDK's load and show error.
package adtypes;

public final class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
