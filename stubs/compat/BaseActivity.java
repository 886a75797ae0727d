// Stand-in for AndroidX's activity base class: an Activity that also tells the process lifecycle
// when it has started and stopped.
package compat;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

public class BaseActivity extends Activity {
    @Override
    protected void onStart() {
        super.onStart();
        ProcessLifecycleOwner.get().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.get().activityStopped();
    }
}
