package app.colorpicker;

/**
 * Listener of VerticalColorSeekBar's color; the bar casts it to NearestColorMatcher.
 */
public interface ColorPickListener {
}
