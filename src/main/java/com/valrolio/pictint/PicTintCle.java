package com.valrolio.pictint;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.d_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.r_2;

import compat.IndexedCallback;

import sdk.SdkInitializer;

import app.colorpicker.AppOpenAdManager;
import app.colorpicker.IntKeyHolder;

public class PicTintCle extends Application implements Application.ActivityLifecycleCallbacks, d_2 {
    public Activity currentActivity;
    public AppOpenAdManager adManager;
    @Override
    public void f(r_2 owner) {
        AppOpenAdManager manager = adManager;
        Activity activity = currentActivity;
        // currentActivity stays null until the first onActivityStarted, so this may pass null.
        manager.showAd(activity, new IndexedCallback(23, manager));
    }

    @Override
    public void a(r_2 owner) {
    }

    @Override
    public void e(r_2 owner) {
    }

    @Override
    public void c(r_2 owner) {
    }

    @Override
    public void b(r_2 owner) {
    }

    @Override
    public void d(r_2 owner) {
        owner.g().x(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is frozen while adManager.showing is true, so activities started during
        // a showing ad are not recorded.
        if (!adManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        IntKeyHolder intKeyHolder = new IntKeyHolder(1);
        SdkInitializer.initialize(this, intKeyHolder);

        f0_2.k.h.a(this);
        // Created last, yet the callbacks above dereference it; this works because no activity
        // starts before Application.onCreate returns.
        adManager = new AppOpenAdManager();
    }
}
