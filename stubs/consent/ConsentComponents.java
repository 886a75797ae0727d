// Stand-in for the consent SDK's components, one set per application.
package consent;

import android.app.Application;
import android.content.Context;

import java.util.function.Supplier;

public final class ConsentComponents {
    public static ConsentComponents instance;

    public final Application application;
    public final Supplier<ConsentInfo> infoProvider;
    public final Supplier<ConsentFormLoader> formManagerProvider;

    public ConsentComponents(Application application) {
        this.application = application;
        ConsentInfo info = new ConsentInfo(application);
        ConsentFormLoader loader = new ConsentFormLoader(this, info);
        infoProvider = () -> info;
        formManagerProvider = () -> loader;
    }

    public static synchronized ConsentComponents get(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponents(application);
        }
        return instance;
    }
}
