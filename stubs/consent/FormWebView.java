// Stand-in for the consent SDK's form web view.
package consent;

import android.webkit.WebView;

public final class FormWebView extends WebView {
    public final ConsentForm form;

    public FormWebView(ConsentForm form) {
        super(form.application);
        this.form = form;
    }

    /** Passes an event to the page. */
    public void dispatchEvent(String event, String detail) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent('" + event + "', {detail: '" + detail + "'}));", null);
    }
}
