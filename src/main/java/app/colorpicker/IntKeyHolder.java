/*
 * Implements Key; the int passed to the constructor is not stored.
 */
package app.colorpicker;

import common.Key;

public final class IntKeyHolder implements Key {
    public IntKeyHolder(int i) {
    }
}
