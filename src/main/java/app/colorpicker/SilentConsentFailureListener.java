/*
 * Receives consent errors and discards them: the body is empty, so nothing is logged, shown or
 * retried.
 */
package app.colorpicker;

import consent.ConsentException;
import consent.ConsentFailureListener;

/**
 * PicTint's consent failure listener: the app goes on without the form and leaves errors alone.
 */
public final class SilentConsentFailureListener implements ConsentFailureListener {
    @Override
    public final void onFailure(ConsentException error) {
    }
}
