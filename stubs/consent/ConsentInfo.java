// Stand-in for the consent SDK's consent information: its thread and the stored status
// ("consent_status").
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import runner.TaskRunner;

public final class ConsentInfo {
    public final TaskRunner runner = new TaskRunner();
    public final Store store;

    public ConsentInfo(Context context) {
        store = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
