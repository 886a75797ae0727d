// Stand-in for the consent SDK's background thread.
package runner;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskRunner {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
