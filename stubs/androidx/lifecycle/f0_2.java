// Stand-in for AndroidX's process lifecycle owner, under the shrunk name the app uses: the app is
// in the foreground while one of its activities is started.
package androidx.lifecycle;

public final class f0_2 implements r_2 {
    /** The process's owner; a new one starts from no started activity. */
    public static f0_2 k = new f0_2();

    public final LifecycleRegistry h = new LifecycleRegistry();
    public int started;

    @Override
    public LifecycleRegistry g() {
        return h;
    }

    public void activityStarted() {
        if (started++ == 0) {
            for (d_2 observer : h.observers) {
                observer.f(this);
            }
        }
    }

    public void activityStopped() {
        started--;
    }
}
