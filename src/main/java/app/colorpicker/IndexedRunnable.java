/*
 * Runs one of two deferred tasks, picked by the index, on whatever thread posts it. The target is
 * the object that task acts on and must be of the type the index expects, or the cast throws
 * ClassCastException.
 */
package app.colorpicker;

import com.valrolio.pictint.PicTint;

import adview.BannerAd;

import consent.ConsentException;
import consent.ConsentForm;
import consent.FormListeners;

/**
 * Runnable chosen by index. 19: PicTint's banner is created, added and loaded. 14: a consent form
 * that has not loaded by now fails to its failure listener.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other index does nothing.
        switch (index) {
            case 19: {
                PicTint tint = (PicTint) target;
                tint.adLoader = new BannerAd(tint);
                tint.adContainer.addView(tint.adLoader);
                tint.adLoader.loadAd();
                break;
            }
            case 14: {
                ConsentForm form = (ConsentForm) target;
                // Whichever of page load and timeout takes the listeners first reports.
                FormListeners listeners = form.listeners.getAndSet(null);
                if (listeners != null) {
                    listeners.failureListener.onFailure(new ConsentException("The consent form did not load in time.", 2));
                }
                break;
            }
        }
    }
}
