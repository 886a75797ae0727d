/*
 * Robolectric tests of the main screen, PicTint. They cover the named color list copied into a
 * database, and the gradient bar and sampling circle, which set the shown color and highlight the
 * nearest named one. They also cover the copy, share and about buttons, and the Camera2 preview
 * with its permission, pause and resume, focus tap and torch. Helpers build and idle the activity,
 * send synthetic touches, read the resource a background was made from, and supply a fake camera,
 * the permission and a preview surface. The camera shadow gives session callbacks a handler on the
 * current looper, so they run when the test idles it.
 */
package com.valrolio.pictint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import app.colorpicker.CaptureResultCallback;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.CurrentLooperCameraDevice.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        AppStartTest.freshProcess();
    }

    /** Robolectric's camera needs a handler for session callbacks; Android takes null as this looper. */
    @Implements(CameraDeviceImpl.class)
    public static class CurrentLooperCameraDevice extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            // Only the null case changes; on the test thread, Looper.myLooper() is the main
            // looper.
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    static ActivityController<PicTint> start() {
        // setup() runs create, start, post-create, resume and visible. Idling then runs what those
        // steps posted, such as the ad and database work.
        ActivityController<PicTint> controller = Robolectric.buildActivity(PicTint.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. Coordinates are in the view's own space,
        // since the event goes straight to that view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    static int backgroundRes(View view) {
        // Tells pressed and normal images apart by the drawable resource the background was made
        // from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void addCamera(Context context) {
        // Camera id "0" with empty characteristics. The camera test later removes this same id
        // before adding it again.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    static String highlighted(PicTint tint) {
        // The adapter's items are entries whose key is the color name, so this gives the name at
        // the selected row.
        return (String) ((Map.Entry) tint.colorAdapter.getItem(tint.colorAdapter.selectedPosition)).getKey();
    }

    /** A camera, the permission and a preview surface: the camera opens through the listener. */
    static PicTint startWithCamera(ActivityController<PicTint> controller) throws Exception {
        PicTint tint = controller.get();
        addCamera(tint);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Calling the listener by hand starts the camera open that a real surface would trigger,
        // and idling lets it finish.
        SurfaceTexture texture = new SurfaceTexture(0);
        tint.textureView.setSurfaceTexture(texture);
        tint.surfaceListener.onSurfaceTextureAvailable(texture, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        return tint;
    }

    @Test
    public void namedColoursAreCopiedOnceAndListed() {
        PicTint tint = start().get();
        assertEquals(148, tint.colorAdapter.getCount());
        View row = tint.colorAdapter.getView(0, null, tint.colorList);
        String name = ((TextView) row.findViewById(R.id.text_color_name)).getText().toString();
        String hex = ((TextView) row.findViewById(R.id.text_hex_value)).getText().toString();
        // Row 0 shows the first entry's name and hex, and its swatch is filled with that hex.
        assertEquals(tint.colorAdapter.entries.get(0), Map.entry(name, hex));
        assertEquals(Color.parseColor(hex), ((ColorDrawable) row.findViewById(R.id.color_preview).getBackground()).getColor());

        // Deleting a row from the app's database shows that the next start reads the existing file
        // rather than copying again: 148 - 1 = 147.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(tint.getDatabasePath("colors.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("colors", "color_name = ?", new String[]{"Red"});
        db.close();
        assertEquals(147, start().get().colorAdapter.getCount());
    }

    @Test
    public void gradientBarShowsColourAtTouchHeightHeldToItsEnds() {
        PicTint tint = start().get();
        VerticalColorSeekBar bar = tint.colorSeekBar;
        // At a height of 200 px, the touch at y 100 below is the bar's middle.
        assertEquals(200, bar.height);

        // The middle of the bar maps to #00FF7F, which matches the named color SpringGreen
        // exactly.
        touch(bar, MotionEvent.ACTION_DOWN, 10, 100);
        assertEquals("#00FF7F", tint.hexValueText.getText().toString());
        assertEquals(0xFF00FF7F, ((ColorDrawable) tint.colorLayout.getBackground()).getColor());
        assertEquals("R: 0 G: 255 B: 127", tint.listTitleText.getText().toString());
        assertEquals("SpringGreen", highlighted(tint));

        // y -40 is above the top and is held to it: white, with the indicator at 0.
        touch(bar, MotionEvent.ACTION_MOVE, 10, -40);
        assertEquals("#FFFFFF", tint.hexValueText.getText().toString());
        assertEquals(0f, bar.indicatorY, 0f);
        // y 900 is past the 200 px bottom and is held to it: black.
        touch(bar, MotionEvent.ACTION_MOVE, 10, 900);
        assertEquals("#000000", tint.hexValueText.getText().toString());
        assertEquals("Black", highlighted(tint));
    }

    @Test
    public void samplingCircleTakesTheFramePixelAndMovesTheBarIndicator() {
        PicTint tint = start().get();
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // An all-red 100 by 100 frame, so any pixel inside it reads red.
        tint.circleView.setCameraFrame(frame);

        touch(tint.circleView, MotionEvent.ACTION_DOWN, 20, 30);
        assertEquals(20f, tint.circleView.touchX, 0f);
        assertEquals("#FF0000", tint.hexValueText.getText().toString());
        assertEquals("R: 255 G: 0 B: 0", tint.listTitleText.getText().toString());
        assertEquals("Red", highlighted(tint));
        // Red is the gradient's second stop, 1/7 of the way up.
        assertEquals(200 * 6 / 7f, tint.colorSeekBar.indicatorY, 2f);

        // x 150 lies beyond the 100 px frame: touchX follows the finger, yet the shown color stays
        // #FF0000.
        touch(tint.circleView, MotionEvent.ACTION_MOVE, 150, 30);
        assertEquals(150f, tint.circleView.touchX, 0f);
        assertEquals("#FF0000", tint.hexValueText.getText().toString());
    }

    @Test
    public void copyShareAndAboutButtons() {
        PicTint tint = start().get();
        // Sets the current color to #00FF7F for the buttons to copy and share.
        touch(tint.colorSeekBar, MotionEvent.ACTION_DOWN, 10, 100);

        tap(tint.copyLayout);
        ClipboardManager clipboard = (ClipboardManager) tint.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#00FF7F", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share is touched step by step to see the pressed image, which tap would skip.
        touch(tint.shareLayout, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(R.drawable.clrsharek, backgroundRes(tint.shareLayout));
        touch(tint.shareLayout, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(R.drawable.clrshare, backgroundRes(tint.shareLayout));
        Intent chooser = shadowOf(tint).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("#00FF7F", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(tint.abbLayout);
        assertEquals(PicTintAbb.class.getName(), shadowOf(tint).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraOpensWithPermissionAndFollowsPauseAndResume() throws Exception {
        // No permission is granted yet, so the surface callback asks for CAMERA and no device
        // opens.
        PicTint denied = start().get();
        addCamera(denied);
        denied.surfaceListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(denied.cameraDevice);

        // Removes the camera added for the first activity so that adding id 0 again does not
        // clash.
        shadowOf((CameraManager) denied.getSystemService(Context.CAMERA_SERVICE)).removeCamera("0");
        ActivityController<PicTint> controller = start();
        PicTint tint = startWithCamera(controller);
        assertEquals("0", tint.cameraDevice.getId());
        assertNotNull(tint.captureSession);
        // The preview request uses automatic control mode.
        assertEquals(CaptureRequest.CONTROL_MODE_AUTO, (int) tint.requestBuilder.get(CaptureRequest.CONTROL_MODE));

        CameraDevice first = tint.cameraDevice;
        // Pausing must stop the background thread and close the device, which then refuses new
        // requests, and must clear the field.
        controller.pause();
        assertNull(tint.backgroundThread);
        assertNull(tint.cameraDevice);
        assertThrows(IllegalStateException.class, () -> first.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        // Resuming starts a new thread and opens a new device instance.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tint.backgroundThread.isAlive());
        assertNotSame(first, tint.cameraDevice);
        assertNotNull(tint.captureSession);

        // A disconnect clears the device, also one that comes before onOpened.
        shadowOf((CameraManager) tint.getSystemService(Context.CAMERA_SERVICE)).triggerDisconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tint.cameraDevice);
        // On a new activity whose device never opened, a disconnect for the already closed first
        // device must pass without an exception.
        start().get().cameraStateCallback.onDisconnected(first);
    }

    @Test
    public void focusTapRunsOneAutoFocusOnceTheSessionExists() throws Exception {
        ActivityController<PicTint> controller = start();
        PicTint tint = controller.get();
        touch(tint.focusLayout, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(R.drawable.fock, backgroundRes(tint.focusLayout));
        touch(tint.focusLayout, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(R.drawable.foc, backgroundRes(tint.focusLayout));
        // Before a session exists, the tap only swaps images, and requestBuilder stays null.
        assertNull(tint.requestBuilder);

        startWithCamera(controller);
        tap(tint.focusLayout);
        // Once the session exists, a tap starts one auto-focus trigger.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, (int) tint.requestBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) tint.requestBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // Sets a different mode so the check below shows that completion restores automatic mode.
        tint.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_OFF);
        // The request and result are null here, so the callback must not use them; it resets the
        // trigger to idle.
        new CaptureResultCallback(tint).onCaptureCompleted(tint.captureSession, null, null);
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) tint.requestBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertEquals(CaptureRequest.CONTROL_MODE_AUTO, (int) tint.requestBuilder.get(CaptureRequest.CONTROL_MODE));
    }

    @Test
    public void torchTogglesAndIsOffAfterPauseAndResume() throws Exception {
        ActivityController<PicTint> controller = start();
        PicTint tint = startWithCamera(controller);

        tap(tint.flashLayout);
        assertTrue(tint.flashOn);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) tint.requestBuilder.get(CaptureRequest.FLASH_MODE));
        tap(tint.flashLayout);
        assertFalse(tint.flashOn);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) tint.requestBuilder.get(CaptureRequest.FLASH_MODE));

        // Turns the torch on before pausing, to check that the pause turns it off.
        tap(tint.flashLayout);
        controller.pause();
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) tint.requestBuilder.get(CaptureRequest.FLASH_MODE));
        controller.resume();
        assertFalse(tint.flashOn);
        // After resume, the flash row shows the flshk image, matching flashOn being false.
        assertEquals(R.drawable.flshk, backgroundRes(tint.flashLayout));
    }
}
