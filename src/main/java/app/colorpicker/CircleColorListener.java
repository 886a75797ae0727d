package app.colorpicker;

/**
 * Listener of MovableCircleView's picked color; the view casts it to reach its owner.
 */
public interface CircleColorListener {
}
