// Stand-in for the consent SDK's form manager: a form source once an update has stored a status.
package consent;

import java.util.function.Supplier;

public final class ConsentFormLoader {
    public final Supplier<FormSource> formSource;
    public final Supplier<ConsentFormBuilder> builderFactory;

    public ConsentFormLoader(ConsentComponents components, ConsentInfo info) {
        formSource = () -> info.store.preferences.contains("consent_status") ? new FormSource() : null;
        builderFactory = () -> new ConsentFormBuilder(components);
    }
}
