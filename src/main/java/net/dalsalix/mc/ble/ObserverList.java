package net.dalsalix.mc.ble;

import com.tapkey.mobile.utils.Action1;
import com.tapkey.mobile.utils.Observable;
import com.tapkey.mobile.utils.ObserverRegistration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of one event: each added observer gets every value raised until its registration
 * is closed.
 */
class ObserverList<T> implements Observable<T> {
    /**
     * Copy-on-write, so an observer may add or close registrations while raise iterates; the loop
     * keeps working on its own snapshot.
     */
    private final List<Action1<T, ? extends RuntimeException>> observers = new CopyOnWriteArrayList<>();

    @Override
    public ObserverRegistration addObserver(Action1<T, ? extends RuntimeException> observer) {
        observers.add(observer);
        // Closing removes one entry only, so an observer added twice needs both of its
        // registrations closed.
        return () -> observers.remove(observer);
    }

    void raise(T value) {
        for (Action1<T, ? extends RuntimeException> observer : observers) {
            observer.invoke(value);
        }
    }
}
