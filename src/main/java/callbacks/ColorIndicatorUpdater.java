/*
 * Only a holder: it keeps the given activity in a final field and declares no methods of its own.
 */
package callbacks;

import app.colorpicker.CircleColorListener;

import com.valrolio.pictint.PicTint;

/**
 * Lets MovableCircleView reach the activity whose seek bar follows the picked color.
 */
public final class ColorIndicatorUpdater implements CircleColorListener {
    public final PicTint owner;

    public ColorIndicatorUpdater(PicTint owner) {
        this.owner = owner;
    }
}
