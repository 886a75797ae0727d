package compat;

import app.colorpicker.AdCompleteCallback;

/**
 * Completion of the app-open ad step, chosen by index. 23 (PicTintCle): the user is back on the
 * activity and there is nothing more to do.
 */
public final class IndexedCallback implements AdCompleteCallback {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onAdComplete() {
    }
}
