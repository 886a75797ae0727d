// Stand-in for AndroidX's ListPopupWindow: only the fields the app's popup touch code reads;
// nothing in the app creates one.
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.PopupWindow;

public class ListPopupWindow {
    public PopupWindow popup;
    public Handler handler;
    public Runnable holdRunnable;
}
