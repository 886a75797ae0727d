package com.valrolio.pictint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.ColorPickListener;
import app.colorpicker.NearestColorMatcher;

/**
 * Vertical gradient bar. Position 0 is the bottom and 1 the top, with y = (1 - position) * height.
 */
public class VerticalColorSeekBar extends View {
    public Paint paint;
    public int width, height;
    public float indicatorY;
    public ColorPickListener colorChangeListener;
    public Bitmap indicatorImage; // Image used as the indicator
    public final int[] gradientColors = new int[]{
            // Gradient colors from bottom (black) to top (white)
            Color.BLACK,
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.MAGENTA,
            Color.WHITE,
    };

    // Indicator dimensions
    public int indicatorWidth = 50;
    public int indicatorHeight = 50;

    public VerticalColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    /**
     * Linear interpolation across 7 equal segments between the 8 stops. Example: 0.5 gives 0.5*7 =
     * 3.5, so idx 3 and factor 0.5, halfway from GREEN (0,255,0) to CYAN (0,255,255), giving
     * (0,255,127) after truncation.
     */
    public int colorAt(float position) {
        // Ensure position is within bounds [0, 1]
        position = Math.min(1, Math.max(0, position));

        // Calculate the color interpolation based on the gradientColors array
        int length = gradientColors.length - 1;
        int idx = (int) (position * length);

        // Ensure index does not exceed array bounds
        if (idx >= length) {
            return gradientColors[length];
        }

        float factor = position * length - idx;

        int startColor = gradientColors[idx];
        int endColor = gradientColors[idx + 1];

        // All stops are opaque, so alpha stays 255.
        int alpha = (int) (Color.alpha(startColor) + factor * (Color.alpha(endColor) - Color.alpha(startColor)));
        int red = (int) (Color.red(startColor) + factor * (Color.red(endColor) - Color.red(startColor)));
        int green = (int) (Color.green(startColor) + factor * (Color.green(endColor) - Color.green(startColor)));
        int blue = (int) (Color.blue(startColor) + factor * (Color.blue(endColor) - Color.blue(startColor)));

        return Color.argb(alpha, red, green, blue);
    }

    public void setColorIndicator(String hexColor) {
        try {
            int targetColor = Color.parseColor(hexColor);

            float closestPosition = 0.0f;
            float minDifference = Float.MAX_VALUE;

            // Iterate from bottom (0.0) to top (1.0) every 0.01 for accurate matching
            for (float pos = 0.0f; pos <= 1.0f; pos += 0.01f) {
                int positionColor = colorAt(pos);
                // Calculate the difference from the target color
                float differenceTot = (float) Math.sqrt(Math.pow(Color.red(targetColor) - Color.red(positionColor), 2) +
                        Math.pow(Color.green(targetColor) - Color.green(positionColor), 2) +
                        Math.pow(Color.blue(targetColor) - Color.blue(positionColor), 2));

                // Check if this color is closer to the target color
                if (differenceTot < minDifference) {
                    minDifference = differenceTot;
                    closestPosition = pos;
                }
            }

            // Calculate and set the indicator position
            indicatorY = (1.0f - closestPosition) * height;

            // Update the listener and redraw the SeekBar
            if (colorChangeListener != null) {
                ((NearestColorMatcher) colorChangeListener).showColor(targetColor);
            }
            invalidate();
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws IllegalArgumentException for unparseable strings; the
            // indicator then stays where it was.
            Log.e("VerticalColorSeekBar", "Invalid hex color value: " + hexColor);
        }
    }

    public void setIndicatorImage(int resId) {
        // Decode the resource into a Bitmap
        Resources resources = getResources();
        Bitmap originalBitmap = BitmapFactory.decodeResource(resources, resId);
        // Scales to the current indicatorWidth/indicatorHeight, so set those before calling.
        indicatorImage = Bitmap.createScaledBitmap(originalBitmap, indicatorWidth, indicatorHeight, true);
        invalidate(); // Redraw the view to update the indicator image
    }

    // Set listener for color changes
    public void setOnColorChangeListener(ColorPickListener listener) {
        this.colorChangeListener = listener;
    }

    public void setIndicatorImage(Bitmap bitmap) {
        // Create a scaled version of the bitmap with the specified width and height
        indicatorImage = Bitmap.createScaledBitmap(bitmap, indicatorWidth, indicatorHeight, true);
        invalidate(); // Redraw the view to update the indicator image
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader comes from onSizeChanged; before the first size change width and height are
        // 0.
        canvas.drawRect(0, 0, width, height, paint);

        // Draw the indicator image if set
        if (indicatorImage != null) {
            // Calculate the position to center the indicator image on the indicator Y position
            float left = (width - indicatorImage.getWidth()) / 2f;
            float top = indicatorY - indicatorImage.getHeight() / 2f;

            // Draw the bitmap on the canvas
            canvas.drawBitmap(indicatorImage, left, top, null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Runs from (0,height) to (0,0), putting gradientColors[0] (BLACK) at the bottom as
        // colorAt expects. Null positions space the stops evenly, matching colorAt's equal
        // segments.
        LinearGradient gradient = new LinearGradient(0, height, 0, 0,
                gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // Every resize moves the indicator back to the bottom, dropping any earlier position.
        indicatorY = height; // Initialize at bottom
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            indicatorY = event.getY();
            // Clamp the indicator within the view bounds
            if (indicatorY < 0) {
                indicatorY = 0;
            }
            if (indicatorY > height) {
                indicatorY = height;
            }
            // Calculate the normalized position from the indicator's Y coordinate
            // Adjusting the calculation to consider the position 0.0 at the bottom and 1.0 at the top
            float normalizedPosition = 1.0f - (indicatorY / height);
            // Get the color at the indicator's position from the bottom to the top
            int color = colorAt(normalizedPosition);
            // Update listener and UI
            if (colorChangeListener != null) {
                ((NearestColorMatcher) colorChangeListener).showColor(color);
            }
            invalidate();
            return true;
        }

        // UP, CANCEL and other actions get View's default handling; returning true on DOWN above
        // keeps MOVE events coming.
        return super.onTouchEvent(event);
    }
}
