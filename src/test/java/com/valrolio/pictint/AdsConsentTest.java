/*
 * Robolectric tests of ads and consent. The application joins the process lifecycle, and the SDK
 * starts with the main screen. The banner is placed, labelled, and passes pause, resume and
 * destroy to its remote ad. The app-open ad manager loads, shows once per return to the
 * foreground, and loads again after dismissal, expiry or a failed show. The consent form is loaded
 * into a web view, shown until answered, and failed by its timeout. Helpers drain the main looper,
 * wait for the consent executor, read the stored status and find the pending timeout in the
 * message queue.
 */
package com.valrolio.pictint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.webkit.WebViewClient;

import androidx.lifecycle.ProcessLifecycleOwner;

import adcore.RemoteAd;
import adsinternal.AppOpenAdService;
import adsinternal.LoadedAppOpenAd;
import app.colorpicker.AppOpenAdManager;
import app.colorpicker.IndexedRunnable;
import consent.ConsentException;
import consent.ConsentForm;
import consent.FormListeners;
import sdk.SdkInitializer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    @Before
    public void setUp() {
        AppStartTest.freshProcess();
    }

    static void idle() {
        // Runs every main-looper message that is due now, including ones posted while idling;
        // delayed messages stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the consent update on its thread, then runs what it handed to the main thread. */
    static void awaitConsentUpdate(PicTint tint) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued behind the update's work, so reaching it means that work has
        // run, given that the executor runs tasks in submission order.
        tint.consentInfo.runner.executor.execute(done::countDown);
        // Fails rather than hangs if the executor does not reach the countdown within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle();
    }

    static int consentStatus(PicTint tint) {
        // Gives 0 while no status has been stored.
        return tint.consentInfo.store.preferences.getInt("consent_status", 0);
    }

    /** The form whose 10 s load timeout was posted last. */
    static ConsentForm loadingForm() {
        ConsentForm form = null;
        // Walks the private mMessages list of the queue and each message's next field by
        // reflection. It gives null when no timeout is pending.
        for (Message m = (Message) ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            // Index 14 is IndexedRunnable's form timeout, whose target is the form.
            if (m.getCallback() instanceof IndexedRunnable && ((IndexedRunnable) m.getCallback()).index == 14) {
                form = (ConsentForm) ((IndexedRunnable) m.getCallback()).target;
            }
        }
        return form;
    }

    @Test
    public void startInitialisesTheSdkAndJoinsTheProcessLifecycle() {
        PicTintCle app = (PicTintCle) RuntimeEnvironment.getApplication();
        // The application registered itself when created, and freshProcess kept it.
        assertTrue(ProcessLifecycleOwner.get().registry.observers.contains(app));
        assertNotNull(app.adManager);
        // Cleared first, so the assertion below proves that starting the main screen initialises
        // the SDK.
        SdkInitializer.initialized = false;
        MainScreenTest.start();
        assertTrue(SdkInitializer.initialized);
    }

    @Test
    public void bannerIsAddedLoadedAndFollowsTheActivity() {
        ActivityController<PicTint> controller = MainScreenTest.start();
        PicTint tint = controller.get();
        assertSame(tint.adLoader, tint.adContainer.getChildAt(0));
        assertEquals("Ad", tint.adLoader.getText().toString());
        // The remote ad is held so its flags can be read after the lifecycle calls.
        RemoteAd remote = tint.adLoader.controller.remote;
        controller.pause();
        assertTrue(remote.paused);
        controller.resume();
        assertFalse(remote.paused);
        controller.pause().stop().destroy();
        assertTrue(remote.destroyed);
    }

    @Test
    public void appOpenAdLoadsShowsOnNextForegroundAndLoadsAgain() {
        PicTintCle app = (PicTintCle) RuntimeEnvironment.getApplication();
        ActivityController<PicTint> controller = MainScreenTest.start();
        AppOpenAdManager manager = app.adManager;
        // After the start and idling, the first app-open ad has already loaded.
        assertNotNull(manager.ad);
        assertFalse(manager.loading);

        // Stopping and restarting the only activity brings the process back to the foreground,
        // which shows the loaded ad.
        controller.pause().stop().start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(manager.showing);
        // A second foreground report while the ad is showing must not show another one: still one
        // dialog.
        app.onStart(ProcessLifecycleOwner.get());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        LoadedAppOpenAd shown = manager.ad;
        // Dismissal clears showing and loads a new ad, which arrives after idling.
        ad.dismiss();
        idle();
        assertFalse(manager.showing);
        assertNotNull(manager.ad);
        assertNotSame(shown, manager.ad);

        // Four hours and a minute old: not shown, replaced.
        LoadedAppOpenAd stale = manager.ad;
        // Moves loadTime back by 14,460,000 ms instead of waiting. The dialog count staying at 1
        // shows that the old ad was not shown.
        manager.loadTime -= 4 * 3600000L + 60000L;
        app.onStart(ProcessLifecycleOwner.get());
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNotSame(stale, manager.ad);
        assertTrue(manager.isAdAvailable());

        // The current activity is gone: the show fails and the next ad loads.
        LoadedAppOpenAd unshown = manager.ad;
        // With the activity destroyed, the stub service reports onFailedToShow instead of showing
        // a dialog.
        controller.pause().stop().destroy();
        app.onStart(ProcessLifecycleOwner.get());
        idle();
        assertFalse(manager.showing);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNotSame(unshown, manager.ad);
        assertNotNull(manager.ad);
    }

    /** The ads process has died: the remote show call fails. */
    @Implements(AppOpenAdService.class)
    public static class DeadAdService {
        /**
         * Replaces transact for every code, so the show call throws before any dialog is made.
         */
        @Implementation
        protected void transact(Parcel data, int code) throws RemoteException {
            throw new DeadObjectException();
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the adsinternal classes, so the
     * DeadAdService shadow applies to them.
     */
    @Test
    @Config(instrumentedPackages = "adsinternal", shadows = DeadAdService.class)
    public void appOpenAdWhoseRemoteShowFailsIsDroppedAndLoadsAgain() {
        PicTintCle app = (PicTintCle) RuntimeEnvironment.getApplication();
        ActivityController<PicTint> controller = MainScreenTest.start();
        LoadedAppOpenAd failed = app.adManager.ad;
        // The foreground show throws remotely; the manager must clear showing and load a
        // replacement.
        controller.pause().stop().start();
        idle();
        assertFalse(app.adManager.showing);
        assertNotSame(failed, app.adManager.ad);
        assertNotNull(app.adManager.ad);
    }

    @Test
    public void consentFormShowsUntilAnsweredThenNoMore() throws Exception {
        PicTint tint = MainScreenTest.start().get();
        awaitConsentUpdate(tint);
        // The update stores status 2 here, and answering changes it to 3 below.
        assertEquals(2, consentStatus(tint));
        ConsentForm form = loadingForm();
        // The form's HTML is loaded as data with a base URL, not fetched.
        assertEquals(form.source.html, shadowOf(form.webView).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(form.webView).getWebViewClient();
        // Reporting the page as finished is what makes the form show its dialog.
        client.onPageFinished(form.webView, form.source.baseUrl);
        Dialog dialog = form.dialog;
        assertTrue(dialog.isShowing());
        // The web view must sit inside the dialog's window.
        assertSame(dialog.getWindow().getDecorView(), form.webView.getRootView());

        // The answer arrives as a URL that the client intercepts; returning true keeps the web
        // view from navigating.
        assertTrue(client.shouldOverrideUrlLoading(form.webView, "consent://answer?consent=0"));
        assertEquals(3, consentStatus(tint));
        assertFalse(dialog.isShowing());
        // ConsentCheck loads the form again; with consent obtained it is not shown.
        ConsentForm again = loadingForm();
        assertNotSame(form, again);
        shadowOf(again.webView).getWebViewClient().onPageFinished(again.webView, again.source.baseUrl);
        // No dialog was created: the form loads but stays hidden once consent is stored.
        assertNull(again.dialog);

        // A new main screen reads the stored status, so the answer persists across activity
        // instances.
        PicTint next = MainScreenTest.start().get();
        awaitConsentUpdate(next);
        assertEquals(3, consentStatus(next));
        ConsentForm third = loadingForm();
        shadowOf(third.webView).getWebViewClient().onPageFinished(third.webView, third.source.baseUrl);
        assertNull(third.dialog);
    }

    @Test
    public void consentFormNotLoadedIn10sFailsToItsFailureListener() throws Exception {
        PicTint tint = MainScreenTest.start().get();
        awaitConsentUpdate(tint);
        ConsentForm form = loadingForm();
        List<ConsentException> failures = new ArrayList<>();
        // Keeps the form's success callback but swaps in a failure listener that records errors,
        // so the timeout's report can be counted.
        form.listeners.set(new FormListeners(form.listeners.get().callback, failures::add));

        // Advancing the fake clock by 10 seconds runs the timeout posted on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, failures.size());
        // A page load after the timeout finds the listeners taken, so it shows nothing.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, form.source.baseUrl);
        assertNull(form.dialog);
    }
}
