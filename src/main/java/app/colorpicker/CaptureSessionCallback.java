/*
 * Finishes preview setup once the capture session is configured. The session is stored on PicTint
 * and applyAutoMode runs, but only while PicTint still holds a camera device, which a disconnect
 * or error clears. A failed configuration only shows a short toast.
 */
package app.colorpicker;

import android.hardware.camera2.CameraCaptureSession;
import android.widget.Toast;

import com.valrolio.pictint.PicTint;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final PicTint tint;

    public CaptureSessionCallback(PicTint tint) {
        this.tint = tint;
    }

    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Toast.makeText(this.tint, "Configuration change", Toast.LENGTH_SHORT).show();
    }

    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        PicTint picTint = this.tint;
        if (picTint.cameraDevice != null) {
            picTint.captureSession = cameraCaptureSession;
            PicTint.applyAutoMode(picTint);
        }
    }
}
