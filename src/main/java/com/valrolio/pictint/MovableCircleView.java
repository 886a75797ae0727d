/*
 * A transparent overlay that draws a filled circle of radius 25 where the user touches. When a
 * camera frame has been supplied through setCameraFrame, it also reads the frame's pixel under the
 * touch point. That color becomes the circle's fill and, once a listener is set, is sent as an
 * #AARRGGBB string to the owning activity's vertical seek bar, which moves its indicator to the
 * closest gradient position. Touch coordinates are used directly as bitmap coordinates, so the
 * frame is expected to be in the view's own pixel space.
 */
package com.valrolio.pictint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.CircleColorListener;

import callbacks.ColorIndicatorUpdater;

public class MovableCircleView extends View {
    /**
     * Last touch position in view pixels; both start at 0, so the circle sits at the top-left
     * corner until the first touch.
     */
    public float touchX, touchY;
    public final Paint paint;
    public int pickedColor = Color.WHITE; // Default to white

    public CircleColorListener colorChangeListener;
    public Bitmap cameraFrame;

    public MovableCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pickedColor);
    }

    private void setPickedColor(int color) {
        this.pickedColor = color;
        paint.setColor(pickedColor); // Update paint color for visibility
        invalidate(); // Redraw view with updated color
        // Move the seek bar indicator to the picked color
        if (colorChangeListener != null) {
            // Formats all eight hex digits including alpha, so opaque 0xFF3366CC becomes
            // "#FF3366CC", a form that Color.parseColor in setColorIndicator accepts.
            String hexColor = String.format("#%08X", pickedColor);
            ((ColorIndicatorUpdater) colorChangeListener).owner.colorSeekBar.setColorIndicator(hexColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move change anything; up and cancel fall through untouched, but returning
        // true still claims the gesture so later move events keep arriving.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Update circle position
                touchX = event.getX();
                touchY = event.getY();
                invalidate();

                // Calculate color of the pixel under the circle
                if (cameraFrame != null
                        && touchX >= 0 && touchY >= 0
                        && touchX < cameraFrame.getWidth()
                        && touchY < cameraFrame.getHeight()) {
                    // The cast truncates, so 12.7 becomes pixel 12; the bounds test above keeps
                    // the index inside the bitmap, for example rejecting x = 1080.0 on a frame
                    // 1080 pixels wide.
                    int color = cameraFrame.getPixel((int) touchX, (int) touchY);
                    setPickedColor(color);
                }
                break;
        }
        return true;
    }

    public void setOnColorChangeListener(CircleColorListener listener) {
        this.colorChangeListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 25 pixels, centred on the raw touch point, so near an edge part of the
        // circle is clipped.
        canvas.drawCircle(touchX, touchY, 25, paint);
    }

    public void setCameraFrame(Bitmap frame) {
        cameraFrame = frame;
    }
}
