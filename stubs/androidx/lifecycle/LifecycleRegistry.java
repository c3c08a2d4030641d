// Stand-in for androidx LifecycleRegistry (lifecycle-runtime, not served): keeps a lifecycle state and moves
// each observer (wrapped by lifecycle-common's Lifecycling) through the events up or down to it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverWithState entry = new ObserverWithState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        if (observers.putIfAbsent(observer, entry) == null) {
            entry.moveTo(state);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        List<ObserverWithState> entries = new ArrayList<>(observers.values());
        // Observers added first come up first and go down last.
        if (entries.stream().anyMatch(entry -> entry.state.compareTo(state) > 0)) {
            Collections.reverse(entries);
        }
        for (ObserverWithState entry : entries) {
            entry.moveTo(state);
        }
    }

    private final class ObserverWithState {
        private final LifecycleObserver key;
        private final LifecycleEventObserver observer;
        private State state;

        ObserverWithState(LifecycleObserver key, State initial) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
            this.state = initial;
        }

        void moveTo(State target) {
            while (observers.get(key) == this && state != target) {
                Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                if (event == null) {
                    break;
                }
                state = event.getTargetState();
                observer.onStateChanged(owner, event);
            }
        }
    }
}
