// Stand-in for the consent SDK's form page: a small page whose links give the user's answer.
package consent;

public final class FormSource {
    public final String baseUrl = "https://consent.example/";
    public final String html = "<html><body><p>May this app and its ad partners use your data?</p>"
            + "<p><a href=\"consent://answer?consent=1\">Consent</a></p>"
            + "<p><a href=\"consent://answer?consent=0\">Do not consent</a></p></body></html>";
}
