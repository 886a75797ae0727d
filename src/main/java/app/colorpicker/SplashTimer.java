/*
 * Each tick raises the splash's progress count by one and shows it on its bar. At the end, the
 * main activity starts and the splash closes.
 */
package app.colorpicker;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valrolio.pictint.PicTint;
import com.valrolio.pictint.Splash;

/**
 * Fills the splash screen's bar in 100 steps over the given time, then opens the main screen.
 */
public final class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, long millis) {
        // The tick interval is a hundredth of the total, so 5000 ms gives a tick every 50 ms.
        super(millis, millis / 100);
        this.splash = splash;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        splash.progress++;
        splash.loadingBar.setProgress(splash.progress);
    }

    @Override
    public final void onFinish() {
        splash.startActivity(new Intent(splash, PicTint.class));
        splash.finish();
    }
}
