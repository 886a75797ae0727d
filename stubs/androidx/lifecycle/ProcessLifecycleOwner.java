// Stand-in for AndroidX's process lifecycle owner (lifecycle-process comes only as an AAR): the app
// is in the foreground while one of its activities is started.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    /** The process's owner; a new one starts from no started activity. */
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int started;

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return registry;
    }

    public void activityStarted() {
        if (started++ == 0) {
            registry.state = Lifecycle.State.STARTED;
            for (LifecycleObserver observer : registry.observers) {
                if (observer instanceof DefaultLifecycleObserver) {
                    ((DefaultLifecycleObserver) observer).onStart(this);
                }
            }
        }
    }

    public void activityStopped() {
        // Observers get no onStop here; AndroidX dispatches ON_STOP, after a short delay, when the
        // last activity stops.
        if (--started == 0) {
            registry.state = Lifecycle.State.CREATED;
        }
    }
}
