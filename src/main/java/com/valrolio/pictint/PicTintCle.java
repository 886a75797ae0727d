/*
 * Application class that registers itself for the lifecycle callbacks of the app's activities and
 * as an observer of the process lifecycle, then creates the app-open ad manager. Each activity
 * that starts while no ad is showing is remembered as currentActivity. When the whole process
 * comes to the foreground, onStart asks the manager to show an ad on that remembered activity.
 * Most of the other callbacks are empty.
 */
package com.valrolio.pictint;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import compat.IndexedCallback;

import sdk.SdkInitializer;

import app.colorpicker.AppOpenAdManager;
import app.colorpicker.IntKeyHolder;

public class PicTintCle extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Activity currentActivity;
    public AppOpenAdManager adManager;
    @Override
    public void onStart(LifecycleOwner owner) {
        AppOpenAdManager manager = adManager;
        Activity activity = currentActivity;
        // Runs each time the app as a whole returns to the foreground, not on every activity
        // start; currentActivity is the activity that last started while no ad was showing.
        manager.showAd(activity, new IndexedCallback(23, manager));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Detaches this observer once the owner's lifecycle is destroyed.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts are ignored while an ad is showing, so currentActivity keeps the activity
        // recorded before the ad.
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

        // adManager is assigned only after this call, so a callback delivered while the observer
        // is being added would still see it null; onCreate(owner) is empty.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }
}
