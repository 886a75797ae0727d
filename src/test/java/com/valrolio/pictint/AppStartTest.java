/*
 * Robolectric test of app start: the splash runs its timer, then the main screen it opens lists
 * the named colors and shows a banner. The class also holds freshProcess, which the other test
 * classes call before each test.
 */
package com.valrolio.pictint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Each test is a new process: no activity started yet, and only this test's application observes. */
    static void freshProcess() {
        // Drops observers that earlier tests' applications left on the process-wide lifecycle
        // owner. Resetting the started count makes the next activity start count as entering the
        // foreground.
        ProcessLifecycleOwner.get().registry.observers.retainAll(List.of(RuntimeEnvironment.getApplication()));
        ProcessLifecycleOwner.get().started = 0;
    }

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void splashHandsOverToMainScreenWithNamedColours() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Advances the fake clock 5.1 s so the splash timer can finish; progress only needs to
        // exceed 90, not reach 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));

        assertTrue(splash.get().progress > 90);
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(PicTint.class.getName(), next.getComponent().getClassName());

        PicTint tint = Robolectric.buildActivity(PicTint.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(148, tint.colorList.getAdapter().getCount());
        assertEquals("Ad", tint.adLoader.getText().toString());
    }
}
