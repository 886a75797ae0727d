package androidx.lifecycle;

import consent.ConsentException;
import consent.ConsentFailureListener;

/**
 * PicTint's consent failure listener: the app goes on without the form and leaves errors alone.
 */
public final class j0_2 implements ConsentFailureListener {
    @Override
    public final void onFailure(ConsentException error) {
    }
}
