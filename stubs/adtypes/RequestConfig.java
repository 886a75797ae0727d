// Stand-in for the ads SDK's ad request: data is what the loader is handed.
package adtypes;

import support.RequestBuilder;

public final class RequestConfig {
    public final RequestBuilder data;

    public RequestConfig(RequestBuilder builder) {
        data = builder;
    }
}
