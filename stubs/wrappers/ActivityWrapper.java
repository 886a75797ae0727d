// Stand-in for the ads SDK's binder wrapper of the activity to show over.
package wrappers;

import android.app.Activity;
import android.os.Binder;

public final class ActivityWrapper extends Binder {
    public final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
