// Stand-in for the consent SDK's consent form: its page, dialog and listeners.
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentForm {
    public final Application application;
    public final ConsentInfo info;
    public final FormSource source;
    public final WebViewFactory webViewFactory = new WebViewFactory(this);
    public final Host host = new Host();
    public final AtomicBoolean showCalled = new AtomicBoolean();
    public final AtomicReference<FormListeners> listeners = new AtomicReference<>();
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final AtomicReference<ConsentChecker> dismissListener = new AtomicReference<>();
    public FormWebView webView;
    public Dialog dialog;

    public ConsentForm(ConsentComponents components, FormSource source) {
        this.application = components.application;
        this.info = components.infoProvider.get();
        this.source = source;
    }

    /** Closes the dialog and stops watching its activity. */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        FormLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public static final class Host {
        public Activity activity;
    }
}
