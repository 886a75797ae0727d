// Stand-in for the consent SDK's request parameters (Google's consent service is not rebuilt).
package params;

public final class RequestParams {
    public boolean tagForUnderAgeOfConsent;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
