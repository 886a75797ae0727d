// Stand-in for the ads SDK's background threads.
package adsinternal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final ExecutorService pool = Executors.newCachedThreadPool();
}
