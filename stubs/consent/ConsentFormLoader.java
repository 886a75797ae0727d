// Stand-in for the consent SDK's form manager: a form source once an update has stored a status.
package consent;

import androidx.appcompat.widget.b0_2;

import java.util.function.Supplier;

public final class ConsentFormLoader {
    public final Supplier<Object> formSource;
    public final Supplier<Object> builderFactory;

    public ConsentFormLoader(ConsentComponents components, ConsentInfo info) {
        formSource = () -> info.store.preferences.contains("consent_status") ? new FormSource() : null;
        builderFactory = () -> new b0_2(components);
    }
}
