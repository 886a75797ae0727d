// Stand-in for the consent SDK's form load listeners.
package consent;

import consentform.FormLoadedListener;

public final class FormListeners {
    public final FormLoadedListener callback;
    public final ConsentFailureListener failureListener;

    public FormListeners(FormLoadedListener callback, ConsentFailureListener failureListener) {
        this.callback = callback;
        this.failureListener = failureListener;
    }
}
