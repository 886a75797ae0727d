/*
 * Reacts to camera2 device state changes for PicTint. When the device opens, it is stored on
 * PicTint, the preview TextureView's surface is made the target of a preview capture request, and
 * a capture session is created whose callback starts the preview. On disconnect or error the
 * device is closed and PicTint's reference is cleared, and CaptureSessionCallback checks that
 * reference before keeping a session.
 */
package app.colorpicker;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import com.valrolio.pictint.PicTint;

import java.util.Arrays;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final PicTint tint;

    public CameraStateCallback(PicTint tint) {
        this.tint = tint;
    }

    public final void onDisconnected(CameraDevice cameraDevice) {
        // May be called before onOpened; clearing the stored device keeps a later session from
        // being kept on it.
        cameraDevice.close();
        this.tint.cameraDevice = null;
    }

    public final void onError(CameraDevice cameraDevice, int error) {
        // May be called before onOpened, when the stored device is still unset
        cameraDevice.close();
        this.tint.cameraDevice = null;
    }

    public final void onOpened(CameraDevice cameraDevice) {
        PicTint picTint = this.tint;
        picTint.cameraDevice = cameraDevice;
        try {
            SurfaceTexture surfaceTexture = picTint.textureView.getSurfaceTexture();
            // The buffer is set to the view's current pixel size, so preview frames arrive at that
            // size.
            surfaceTexture.setDefaultBufferSize(
                    picTint.textureView.getWidth(),
                    picTint.textureView.getHeight());
            Surface surface = new Surface(surfaceTexture);
            // The builder is kept on PicTint so that the focus and auto-mode code can change and
            // rebuild it later.
            picTint.requestBuilder =
                    picTint.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            picTint.requestBuilder.addTarget(surface);
            picTint.cameraDevice.createCaptureSession(
                    Arrays.asList(surface),
                    new CaptureSessionCallback(picTint), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
