// Stand-in for AndroidX's activity base class: an Activity that also tells the process lifecycle
// when it has started and stopped.
package compat;

import android.app.Activity;

import androidx.lifecycle.f0_2;

public class BaseActivity extends Activity {
    @Override
    protected void onStart() {
        super.onStart();
        f0_2.k.activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        f0_2.k.activityStopped();
    }
}
