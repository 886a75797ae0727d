/*
 * Routes touches for PicTint's buttons and for a popup list. actionId picks the behavior, and
 * target holds either the PicTint activity or the ListPopupWindow. Button cases show a pressed
 * drawable on ACTION_DOWN. On ACTION_UP they restore it and act: run a single autofocus capture,
 * toggle the flash, copy or share the current hex color, or open PicTintAbb for a result. These
 * cases return true, while the popup case returns false so the list still receives the events.
 */
package app.colorpicker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.valrolio.pictint.PicTint;
import com.valrolio.pictint.PicTintAbb;
import com.valrolio.pictint.R;

public final class PicTintTouchListener implements View.OnTouchListener {
    public final int actionId; // 0: focus, 1: flash, 2: copy, 3: share, 4: abb
    public final Object target; // PicTint, or a ListPopupWindow for the default case

    public PicTintTouchListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Cases 0 to 4 cast target to PicTint and the default case casts it to ListPopupWindow, so
        // an instance built with a mismatched pair throws ClassCastException on its first event.
        switch (this.actionId) {
            case 0: { // Focus
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((PicTint) this.target).focusLayout.setBackgroundResource(R.drawable.fock);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    PicTint picTint = (PicTint) this.target;
                    picTint.focusLayout.setBackgroundResource(R.drawable.foc);
                    // The device, builder and session are all set only after the camera has opened
                    // and the session is configured. Before that, a release only restores the
                    // drawable.
                    if (picTint.cameraDevice != null && picTint.requestBuilder != null && picTint.captureSession != null) {
                        try {
                            // The start trigger begins a single focus scan; CaptureResultCallback
                            // resets the trigger.
                            picTint.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                            picTint.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                            // A single capture, not the repeating preview, carries the start
                            // trigger. Its completion callback runs on PicTint's background
                            // handler.
                            picTint.captureSession.capture(picTint.requestBuilder.build(), new CaptureResultCallback(picTint), picTint.backgroundHandler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
            case 1: { // Flash
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((PicTint) this.target).flashLayout.setBackgroundResource(R.drawable.flshk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    PicTint picTint = (PicTint) this.target;
                    picTint.flashLayout.setBackgroundResource(R.drawable.flsh);
                    picTint.toggleFlash();
                }
                return true;
            }
            case 2: { // Copy
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((PicTint) this.target).copyLayout.setBackgroundResource(R.drawable.copyk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    PicTint picTint = (PicTint) this.target;
                    picTint.copyLayout.setBackgroundResource(R.drawable.copy);
                    ((ClipboardManager) picTint.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Copied Text", picTint.defaultColorHex));
                }
                return true;
            }
            case 3: { // Share
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((PicTint) this.target).shareLayout.setBackgroundResource(R.drawable.clrsharek);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    PicTint picTint = (PicTint) this.target;
                    picTint.shareLayout.setBackgroundResource(R.drawable.clrshare);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", picTint.defaultColorHex);
                    intent.setType("text/plain");
                    picTint.startActivity(Intent.createChooser(intent, "Share Value"));
                }
                return true;
            }
            case 4: { // Opens PicTintAbb
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((PicTint) this.target).abbLayout.setBackgroundResource(R.drawable.abbk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    PicTint picTint = (PicTint) this.target;
                    picTint.abbLayout.setBackgroundResource(R.drawable.abb);
                    // Request code 0 identifies this launch when PicTint receives the result.
                    picTint.startActivityForResult(new Intent(picTint.instance, PicTintAbb.class), 0);
                }
                return true;
            }
            default: { // Popup list touch interceptor
                // Coordinates are relative to the touched view and are compared against the popup's
                // width and height.
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ListPopupWindow helper = (ListPopupWindow) this.target;
                    PopupWindow popup = helper.popup;
                    // Only a DOWN inside the popup's bounds while the popup is showing schedules
                    // the hold action. With a 300 by 400 popup, a touch at (299, 10) schedules it
                    // and one at (300, 10) does not.
                    if (popup != null && popup.isShowing() && x >= 0 && x < helper.popup.getWidth() && y >= 0 && y < helper.popup.getHeight()) {
                        // holdRunnable runs only if the finger stays down 250 ms; an ACTION_UP before
                        // then removes it.
                        helper.handler.postDelayed(helper.holdRunnable, 250);
                    }
                }
                // UP removes any pending hold action whether or not one was scheduled; removing a
                // runnable that is not queued has no effect.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ListPopupWindow helper = (ListPopupWindow) this.target;
                    helper.handler.removeCallbacks(helper.holdRunnable);
                }
                // Returning false lets the popup's list handle the same events as usual.
                return false;
            }
        }
    }
}
