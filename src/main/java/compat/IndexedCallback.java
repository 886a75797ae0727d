/*
 * Both constructor arguments are dropped, so every instance acts alike and completion is ignored
 * whatever index is passed.
 */
package compat;

import app.colorpicker.AdCompleteCallback;

/**
 * Completion of the app-open ad step, chosen by index. 23 (PicTintCle): the user is back on the
 * activity and there is nothing more to do.
 */
public final class IndexedCallback implements AdCompleteCallback {
    /**
     * Only index 23 is used, and it needs no state.
     */
    public IndexedCallback(int index, Object target) {
    }

    @Override
    public final void onAdComplete() {
    }
}
