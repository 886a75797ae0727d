/*
 * A splash screen that shows its layout and starts a SplashTimer built from this activity and
 * 5000L; what happens when the timer ends is up to the timer, and progress starts at 0.
 */
package com.valrolio.pictint;

import android.os.Bundle;
import android.widget.ProgressBar;

import compat.BaseActivity;

import app.colorpicker.SplashTimer;

public class Splash extends BaseActivity {

    public ProgressBar loadingBar;
    public final static int initialValue = 0;
    public int progress = initialValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        new SplashTimer(Splash.this, 5000L).start();
        loadingBar = findViewById(R.id.prgLoading);
    }
}
