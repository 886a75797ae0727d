// Stand-in for the consent SDK's web view factory.
package consent;

public final class WebViewFactory {
    public final ConsentForm form;

    public WebViewFactory(ConsentForm form) {
        this.form = form;
    }

    public FormWebView get() {
        return new FormWebView(form);
    }
}
