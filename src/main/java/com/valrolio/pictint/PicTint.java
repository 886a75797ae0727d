/*
 * The main color-picking screen: a camera preview fills a TextureView, a MovableCircleView picks
 * colors by touch, and a VerticalColorSeekBar and a list of named colors loaded from a bundled
 * SQLite database show the result. onCreate wires the views, starts ad and consent setup, copies
 * the colors.db asset on first run and reads every name and hex pair into one map. The list
 * adapter and the seek bar's matcher both use that map. Camera work runs on a HandlerThread
 * created in onResume and ended in onPause, which also closes the camera, so every resume opens it
 * again.
 */
package com.valrolio.pictint;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.TextureView;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.colorpicker.ColorDbHelper;
import app.colorpicker.ColorListAdapter;
import app.colorpicker.CameraStateCallback;
import app.colorpicker.ConsentRequestCallback;
import app.colorpicker.IndexedRunnable;
import app.colorpicker.IntKeyHolder;
import app.colorpicker.NearestColorMatcher;
import app.colorpicker.PicTintTouchListener;
import app.colorpicker.PreviewTextureListener;
import app.colorpicker.SilentConsentFailureListener;

import adcore.AdController;
import adcore.RemoteAd;

import adlog.AdLog;

import adview.BannerAd;

import callbacks.ColorIndicatorUpdater;

import compat.BaseActivity;

import consent.ConsentComponents;
import consent.ConsentException;
import consent.ConsentForm;
import consent.ConsentFormBuilder;
import consent.ConsentFormLoader;
import consent.ConsentInfo;
import consent.FormFactoryHolder;
import consent.FormListeners;
import consent.FormSource;
import consent.FormWebView;
import consent.FormWebViewClient;
import consent.MainThread;
import consent.PermissionHelper;

import notify.NotificationHelper;
import notify.NotificationsApi24;

import params.RequestParams;

import runner.TaskRunner;

import sdk.SdkInitializer;

import tasks.ConsentUpdateTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Views and camera objects are public so that the helper listener classes built with this activity
 * can read and change them, as ColorIndicatorUpdater does with colorSeekBar.
 */
public class PicTint extends BaseActivity {

    public TextureView textureView;
    public MovableCircleView circleView;
    public VerticalColorSeekBar colorSeekBar;
    public TextView hexValueText;
    public FrameLayout adContainer;
    public RelativeLayout shareLayout, copyLayout, abbLayout, focusLayout, flashLayout;
    public RelativeLayout colorLayout;
    public TextView listTitleText;
    public ListView colorList;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;
    public Handler backgroundHandler;
    public String cameraId;
    public boolean flashOn = false;
    public HandlerThread backgroundThread;
    public ColorListAdapter colorAdapter;
    public ConsentInfo consentInfo;
    public BannerAd adLoader;
    public String defaultColorHex = "#000000";
    public static final int defaultIndex = 0;

    /**
     * Given to the TextureView so camera setup can wait until the preview surface exists; onResume
     * installs it again when the surface is not yet available.
     */
    public final PreviewTextureListener surfaceListener = new PreviewTextureListener(PicTint.this);

    public final CameraStateCallback cameraStateCallback = new CameraStateCallback(PicTint.this);

    /**
     * Sets CONTROL_MODE to AUTO and reissues the repeating preview request on the background
     * handler. It does nothing while no camera is open, and it expects requestBuilder and
     * captureSession to be set once the camera is open.
     */
    public static void applyAutoMode(PicTint instance) {
        if (instance.cameraDevice != null) {
            try {
                instance.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                instance.captureSession.setRepeatingRequest(instance.requestBuilder.build(), null, instance.backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public PicTint instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pictint);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Force portrait
        instance = this;
        // Set up the TextureView for preview
        textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(surfaceListener);

        // Set up the MovableCircleView for color picking
        circleView = findViewById(R.id.movableCircleView);

        colorSeekBar = findViewById(R.id.verticalSeekBar);
        hexValueText = findViewById(R.id.colorHexValue);

        colorLayout = findViewById(R.id.layclr);
        colorList = findViewById(R.id.lstvclrs);
        listTitleText = findViewById(R.id.txtvclst);
        abbLayout = findViewById(R.id.layabb);
        copyLayout = findViewById(R.id.laycopy);
        shareLayout = findViewById(R.id.layshare);
        flashLayout = findViewById(R.id.layflsh);
        focusLayout = findViewById(R.id.layfoc);

        // Fix thumb size
        VerticalColorSeekBar bar = colorSeekBar;
        // The size must be set before setIndicatorImage below, which scales the drawable to
        // indicatorWidth by indicatorHeight and so gives a 50 by 50 pixel thumb.
        bar.indicatorWidth = 50;
        bar.indicatorHeight = 50;
        Bitmap indicator = bar.indicatorImage;
        // Rescales any image the bar already holds to the new size; the drawable set just after
        // replaces it.
        if (indicator != null) {
            bar.indicatorImage = Bitmap.createScaledBitmap(indicator, bar.indicatorWidth, bar.indicatorHeight, true);
            bar.invalidate();
        }
        colorSeekBar.setIndicatorImage(R.drawable.curs);

        IntKeyHolder intKeyHolder = new IntKeyHolder(0);
        SdkInitializer.initialize(this, intKeyHolder);

        // Set up the banner ad container
        adContainer = findViewById(R.id.ad_view_container);
        // post queues the runnable on the UI thread, so it runs only after onCreate has returned
        // and the container is attached.
        adContainer.post(new IndexedRunnable(19, PicTint.this));

        // Set tag for underage of consent. false means users are not under age
        // of consent.
        RequestParams paramsBuilder = new RequestParams();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        RequestParams params = new RequestParams(paramsBuilder);

        // Manage consent for personalised ads
        consentInfo = ConsentComponents.get(this).infoProvider.get();
        ConsentRequestCallback consentRequestCallback = new ConsentRequestCallback(PicTint.this);
        SilentConsentFailureListener failureListener = new SilentConsentFailureListener();
        TaskRunner runner = consentInfo.runner;
        // The consent update runs on the runner's executor instead of the UI thread; results go to
        // the request callback and failures to the failure listener.
        runner.executor.execute(new ConsentUpdateTask(runner, this, params, consentRequestCallback, failureListener));

        // Open the database connection and copy the bundled database on first run
        ColorDbHelper colorDbHelper = new ColorDbHelper(this);
        // Check if the database exists
        SQLiteDatabase checkDB = null;

        // Existence is tested by opening the file read-only; any exception, including a missing
        // file, leaves checkDB null and triggers the asset copy below.
        try {
            String myPath = getDatabasePath("colors.db").getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            // database doesn't exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        boolean dbExists = checkDB != null;

        if (!dbExists) {
            try {
                // Open your local db as the input stream
                InputStream myInput = colorDbHelper.context.getAssets().open("colors.db");

                // Path of the database file
                String outFileName = getDatabasePath("colors.db").getPath();

                // Create folder if it doesn't exist
                File folder = getDatabasePath("colors.db").getParentFile();
                // On a fresh install the databases directory may not exist yet, and
                // FileOutputStream cannot create a file inside a missing folder.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Open the database file as the output stream
                OutputStream myOutput = new FileOutputStream(outFileName);

                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends
                // the loop.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (Exception e) {
                // A failed copy is only logged, and startup goes on to the query below.
                e.printStackTrace();
            }
        }

        // Open the database and retrieve the list of colors to display
        HashMap<String, String> colorMap = new HashMap<>();
        // A new helper opens the database for reading, because the probe handle above is already
        // closed.
        SQLiteDatabase db = new ColorDbHelper(this).getReadableDatabase(); // Open database

        // Define the query
        String query = "SELECT color_name, hex_value FROM colors";
        Cursor cursor = db.rawQuery(query, null);

        // Check if the cursor is not null and move to the first row
        if (cursor != null && cursor.moveToFirst()) {
            // Rows are keyed by color_name, so a name that appears twice keeps the hex of the
            // later row and shows once in the list.
            do {
                // Process the data of each row
                String colorName = cursor.getString(cursor.getColumnIndex("color_name"));
                String hexValue = cursor.getString(cursor.getColumnIndex("hex_value"));

                // Add color to maps
                colorMap.put(colorName, hexValue);

            } while (cursor.moveToNext());
            cursor.close();
        }

        db.close(); // Close the database when done

        // The same map goes to the list adapter and to NearestColorMatcher, so both work from one
        // set of database colors.
        colorAdapter = new ColorListAdapter(this, colorMap);
        colorList.setAdapter(colorAdapter);

        // Define layouts touch behavior
        focusLayout.setOnTouchListener(new PicTintTouchListener(0, this));
        flashLayout.setOnTouchListener(new PicTintTouchListener(1, this));
        copyLayout.setOnTouchListener(new PicTintTouchListener(2, this));
        shareLayout.setOnTouchListener(new PicTintTouchListener(3, this));
        abbLayout.setOnTouchListener(new PicTintTouchListener(4, this));

        colorSeekBar.setOnColorChangeListener(new NearestColorMatcher(this, colorMap));

        // Without this listener, MovableCircleView.setPickedColor never forwards picked colors to
        // the seek bar.
        circleView.setOnColorChangeListener(new ColorIndicatorUpdater(this));
    }

    /**
     * Builds and loads the consent form. It gets a form loader, takes its current form source,
     * builds a form whose web view renders that source's HTML, and registers a new callback and
     * failure-listener pair of the same kinds used in onCreate.
     */
    public void showConsentForm() {
        ConsentRequestCallback callback =
                new ConsentRequestCallback(PicTint.this);
        SilentConsentFailureListener failureListener = new SilentConsentFailureListener();
        ConsentFormLoader formLoader = ConsentComponents.get(this).formManagerProvider.get();
        // Checked before any web view is created, since views must be built on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormSource source = formLoader.formSource.get();
        if (source == null) {
            // With no form source nothing is shown, and the failure listener is told.
            failureListener.onFailure(new ConsentException("No available form can be built.", 3).toFormError());
        } else {
            ConsentFormBuilder builder = formLoader.builderFactory.get();
            builder.source = source;
            ConsentForm form = new FormFactoryHolder(builder.components, source).factory.get();
            FormWebView formWebView = form.webViewFactory.get();
            form.webView = formWebView;
            // The activity shows through until the page paints.
            formWebView.setBackgroundColor(Color.TRANSPARENT);
            formWebView.getSettings().setJavaScriptEnabled(true);
            formWebView.setWebViewClient(new FormWebViewClient(formWebView));
            form.listeners.set(new FormListeners(callback, failureListener));
            WebView webView = form.webView;
            FormSource formSource = form.source;
            // The HTML is loaded as inline data with the source's base URL, so relative references
            // in the page resolve against it.
            webView.loadDataWithBaseURL(formSource.baseUrl, formSource.html, "text/html", "UTF-8", null);
            // postDelayed counts in milliseconds, so the runnable holding the form runs on the
            // main handler ten seconds after loading starts.
            MainThread.handler.postDelayed(new IndexedRunnable(14, form), 10000L);
        }
    }

    /**
     * Teardown order: stop the camera thread, pause the banner, reset the flash icon, then close
     * the camera so the device is free while the activity is paused.
     */
    @Override
    public void onPause() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                // join waits for the looper to stop; if it is interrupted the fields stay set, and
                // onResume replaces them anyway.
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (adLoader != null) {
            AdController controller = adLoader.controller;
            try {
                RemoteAd remote = controller.remote;
                if (remote != null) {
                    remote.pause();
                }
            } catch (RemoteException e) {
                AdLog.error(e);
            }
        }
        flashLayout.setBackgroundResource(R.drawable.flshk);
        super.onPause();
        // Switch off torch
        if (flashOn) toggleFlash();
        // The camera and its session are released here; onResume opens the camera again.
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            captureSession = null;
        }
    }

    @Override
    public void onResume() {
        // A new thread is made on every resume, because onPause quits the previous one.
        backgroundThread = new HandlerThread("Camera Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        // If the surface already exists no availability callback will come, so the camera is
        // opened directly; otherwise opening is left to surfaceListener.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
        super.onResume();
        if (adLoader != null) {
            AdController controller = adLoader.controller;
            try {
                RemoteAd remote = controller.remote;
                if (remote != null) {
                    remote.resume();
                }
            } catch (RemoteException e) {
                AdLog.error(e);
            }
        }
        // The camera was closed in onPause, so the torch is off; the flag and the button icon are
        // reset to match.
        flashOn=false;
        flashLayout.setBackgroundResource(R.drawable.flshk);
        // Switch off torch
        if (flashOn) toggleFlash();
    }

    @Override
    public void onDestroy() {
        // The banner's remote is destroyed before the activity itself, and a RemoteException is
        // only logged.
        if (adLoader != null) {
            AdController controller = adLoader.controller;
            try {
                RemoteAd remote = controller.remote;
                if (remote != null) {
                    remote.destroy();
                }
            } catch (RemoteException e) {
                AdLog.error(e);
            }
        }
        super.onDestroy();
    }

    /**
     * Opens the first camera id the CameraManager reports, once the CAMERA permission is held;
     * without it the permission is requested and the method returns without opening. When opening
     * succeeds, cameraStateCallback receives the device.
     */
    public void openCamera() {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            cameraId = cameraIdList[0]; // Use the first available camera
            cameraManager.getCameraCharacteristics(cameraId);

            // Check camera permission
            int permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(android.Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)) {
                // checkPermission with this process's own pid and uid reports whether CAMERA is
                // granted to the app.
                permission = checkPermission(android.Manifest.permission.CAMERA, android.os.Process.myPid(), android.os.Process.myUid());
            } else {
                boolean areNotificationsEnabled;
                NotificationHelper compat = new NotificationHelper(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    areNotificationsEnabled = NotificationsApi24.areNotificationsEnabled(compat.notificationManager);
                } else {
                    AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
                    ApplicationInfo appInfo = getApplicationInfo();
                    String pkg = getApplicationContext().getPackageName();
                    int uid = appInfo.uid;
                    areNotificationsEnabled = true;
                    try {
                        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                        Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                        Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                        int value = (Integer) opPostNotificationValue.get(Integer.class);
                        Object invokeResult = checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);
                        areNotificationsEnabled = ((Integer) invokeResult).intValue() == AppOpsManager.MODE_ALLOWED;
                    } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException | NoSuchMethodException | NoSuchFieldException | RuntimeException e) {
                        // Something went wrong when using reflection; assume enabled
                    }
                }
                permission = areNotificationsEnabled ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Request permission from the user
                PermissionHelper.request(this, new String[]{Manifest.permission.CAMERA});
                return;
            }
            // With a null handler, Camera2 delivers the state callbacks on the calling thread's
            // looper.
            cameraManager.openCamera(cameraId, cameraStateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the torch by setting FLASH_MODE on the preview request and reissuing it as the
     * repeating request. flashOn flips only after the request succeeds, so a CameraAccessException
     * leaves the flag unchanged.
     */
    public void toggleFlash() {
        if(cameraDevice == null) return;
        try {
            if (flashOn) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            } else {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            }
            captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
            flashOn = !flashOn;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
