// Stand-in for the ads SDK's ad request builder (no options are used).
package support;

public final class RequestBuilder {
}
