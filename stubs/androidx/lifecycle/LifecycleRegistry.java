// Stand-in for AndroidX's lifecycle registry (lifecycle-runtime comes only as an AAR): the
// observers and state of one owner.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleRegistry extends Lifecycle {
    public final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
    public State state = State.CREATED;

    @Override
    public void addObserver(LifecycleObserver observer) {
        // AndroidX replays missed events to a new observer; here it is only stored.
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
