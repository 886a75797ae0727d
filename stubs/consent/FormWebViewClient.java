// Stand-in for the consent SDK's form page client: a finished page is a loaded form; a
// consent:// link is the user's answer.
package consent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FormWebViewClient extends WebViewClient {
    public final ConsentForm form;

    public FormWebViewClient(FormWebView webView) {
        this.form = webView.form;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        FormListeners listeners = form.listeners.getAndSet(null);
        if (listeners != null) {
            listeners.callback.onFormLoaded(form);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("consent://")) {
            return false;
        }
        form.info.store.preferences.edit().putInt("consent_status", 3).commit();
        form.close();
        ConsentChecker dismissListener = form.dismissListener.getAndSet(null);
        if (dismissListener != null) {
            dismissListener.checkConsent();
        }
        return true;
    }
}
