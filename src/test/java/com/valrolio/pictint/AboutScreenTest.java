/*
 * Robolectric tests of the about screen, PicTintAbb. Each test builds the activity, presses a row
 * with a down and an up touch, and checks the pressed and normal background images and the intent
 * that the release started. The rows open a web page, a video link, a text share chooser, a mail
 * chooser and the pro store page, with a browser fallback when no store app resolves. The version
 * row and the back action are checked too.
 */
package com.valrolio.pictint;

import static com.valrolio.pictint.MainScreenTest.backgroundRes;
import static com.valrolio.pictint.MainScreenTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    @Before
    public void setUp() {
        // Resets the shared process lifecycle so that only this test's application observes it.
        AppStartTest.freshProcess();
    }

    /** Touches the row: pressed image while down, normal image after release; returns what it started. */
    static Intent press(PicTintAbb abb, View row, int pressed, int normal) {
        touch(row, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(pressed, backgroundRes(row));
        touch(row, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(normal, backgroundRes(row));
        // getNextStartedActivity removes the oldest unread started intent, so each press must be
        // read before the next one. It gives null if the release started nothing.
        return shadowOf(abb).getNextStartedActivity();
    }

    /**
     * The share and mail rows start a chooser around the real intent; this checks the wrapper and
     * unwraps it.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void versionRowShowsTheManifestVersion() {
        PicTintAbb abb = Robolectric.buildActivity(PicTintAbb.class).setup().get();
        assertEquals("V 1.0", abb.versionText.getText().toString());
    }

    @Test
    public void siteTubeShareAndMailRows() {
        PicTintAbb abb = Robolectric.buildActivity(PicTintAbb.class).setup().get();

        Intent site = press(abb, abb.webLayout, R.drawable.webk, R.drawable.web);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(abb.getString(R.string.strmweb), site.getDataString());

        Intent tube = press(abb, abb.tubeLayout, R.drawable.cttubek, R.drawable.cttube);
        assertEquals(abb.getString(R.string.strtub), tube.getDataString());

        Intent share = chosen(press(abb, abb.shareLayout, R.drawable.ctsharek, R.drawable.ctshare));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.valrolio.pictint",
                share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        Intent mail = chosen(press(abb, abb.mailLayout, R.drawable.ctmailk, R.drawable.ctmail));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only the address after the scheme is compared, with the subject checked as an extra.
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("pictint:", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void removeAdsOpensTheProStorePageOrItsWebPage() {
        PicTintAbb abb = Robolectric.buildActivity(PicTintAbb.class).setup().get();
        Intent store = press(abb, abb.adsLayout, R.drawable.adsk, R.drawable.ads);
        assertEquals("market://details?id=com.valrolio.pictintpro", store.getDataString());

        // No store app: only the web page can be opened.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valrolio.pictintpro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(abb.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the data strings are compared, since the screen builds its own intent object rather
        // than starting the registered one.
        assertEquals(web.getDataString(), press(abb, abb.adsLayout, R.drawable.adsk, R.drawable.ads).getDataString());
    }

    @Test
    public void backReturnsToTheMainScreen() {
        PicTintAbb abb = Robolectric.buildActivity(PicTintAbb.class).setup().get();
        // The about screen must finish itself on back.
        abb.onBackPressed();
        assertTrue(abb.isFinishing());
    }
}
