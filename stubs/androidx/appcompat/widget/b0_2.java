// Stand-in for the consent SDK's form builder, under the shrunk name the app uses: d components,
// e the form's source.
package androidx.appcompat.widget;

import consent.ConsentComponents;
import consent.FormSource;

public final class b0_2 {
    public final ConsentComponents d;
    public FormSource e;

    public b0_2(ConsentComponents components) {
        d = components;
    }
}
