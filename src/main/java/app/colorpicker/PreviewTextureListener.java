/*
 * Connects PicTint's preview TextureView to the camera and the color circle. Once the surface
 * exists, PicTint.openCamera is called. On each new frame, the view's contents are copied into a
 * Bitmap and passed to circleView.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.valrolio.pictint.PicTint;

public final class PreviewTextureListener implements TextureView.SurfaceTextureListener {
    public final PicTint tint;

    public PreviewTextureListener(PicTint tint) {
        this.tint = tint;
    }

    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.tint.openCamera();
    }

    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView that the listener, not the view, is responsible for
        // releasing the SurfaceTexture.
        return false;
    }

    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Bitmap bitmap = this.tint.textureView.getBitmap();
        this.tint.circleView.setCameraFrame(bitmap);
    }
}
