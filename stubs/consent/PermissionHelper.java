// Stand-in for AndroidX's ActivityCompat permission request.
package consent;

import android.app.Activity;

public final class PermissionHelper {
    public static void request(Activity activity, String[] permissions) {
        // Fixed request code 0, where ActivityCompat takes it as an argument.
        activity.requestPermissions(permissions, 0);
    }
}
