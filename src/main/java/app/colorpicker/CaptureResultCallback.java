/*
 * Runs after a single focus capture completes. It sets the autofocus trigger on PicTint's shared
 * request builder back to idle and then calls PicTint.applyAutoMode. Resetting the trigger keeps
 * requests built later from carrying the start trigger again.
 */
package app.colorpicker;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.valrolio.pictint.PicTint;

public final class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {
    public final PicTint tint;

    public CaptureResultCallback(PicTint tint) {
        this.tint = tint;
    }

    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        PicTint picTint = this.tint;
        picTint.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        PicTint.applyAutoMode(picTint);
    }
}
