// Stand-in for the consent SDK's error, with its code.
package consent;

public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The error as listeners get it. */
    public ConsentException toFormError() {
        return this;
    }
}
