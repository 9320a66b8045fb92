package net.dalsalix.mc.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tapkey.mobile.utils.Action1;
import com.tapkey.mobile.utils.Observable;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A map whose entries drop out maxAgeMs after they were last put. A fixed entry does not expire
 * until it is unfixed; its age then counts from the unfix. Expiry runs on the main looper.
 * Observers get a copy of the map after every change, expiry and clear included.
 */
public class ExpiringMap<K, V> {
    /**
     * Mutable, and read or written only under the entries lock. touchedAt uses the uptimeMillis
     * clock, the same clock Handler.postAtTime takes.
     */
    private static class Entry<V> {
        V value;
        long touchedAt;
        int fixCount;
    }

    private final long maxAgeMs;
    /**
     * This map is also the lock. It keeps insertion order, so asMap and observers see keys in
     * first-put order, and putting an existing key again does not move it.
     */
    private final Map<K, Entry<V>> entries = new LinkedHashMap<>();
    /**
     * Copy-on-write, so observers can be added or removed, even from inside a callback, while
     * notifyObservers iterates.
     */
    private final List<Action1<Map<K, V>, ? extends RuntimeException>> observers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expire = this::expire;

    private final Observable<Map<K, V>> observable = observer -> {
        observers.add(observer);
        return () -> observers.remove(observer);
    };

    public ExpiringMap(int maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    /** Puts the value and restarts the entry's age; a fixed entry stays fixed. */
    public void put(K key, V value) {
        synchronized (entries) {
            Entry<V> entry = entries.get(key);
            if (entry == null) {
                entry = new Entry<>();
                entries.put(key, entry);
            }
            entry.value = value;
            entry.touchedAt = SystemClock.uptimeMillis();
            // A new or renewed entry may come of age before the pending run, so the run is
            // rescheduled.
            scheduleExpiry();
        }
        // Observers run after the lock is released, with a fresh copy.
        notifyObservers();
    }

    public V get(K key) {
        synchronized (entries) {
            Entry<V> entry = entries.get(key);
            return entry == null ? null : entry.value;
        }
    }

    /** A copy of the current entries. */
    public Map<K, V> asMap() {
        synchronized (entries) {
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<K, Entry<V>> entry : entries.entrySet()) {
                map.put(entry.getKey(), entry.getValue().value);
            }
            return Collections.unmodifiableMap(map);
        }
    }

    public void clear() {
        synchronized (entries) {
            // Clearing an empty map notifies no one.
            if (entries.isEmpty()) {
                return;
            }
            entries.clear();
            // Nothing is left to expire, so the pending run is dropped.
            handler.removeCallbacks(expire);
        }
        notifyObservers();
    }

    /** Stops the entry from expiring until unfixItem is called as often as this. */
    public void fixItem(K key) {
        synchronized (entries) {
            Entry<V> entry = entries.get(key);
            if (entry != null) {
                // An absent key is ignored, and a later put does not inherit the fix. The pending
                // run is not moved; when it comes it skips this entry and reschedules.
                entry.fixCount++;
            }
        }
    }

    /** Lets the entry expire again, maxAgeMs from now. */
    public void unfixItem(K key) {
        synchronized (entries) {
            Entry<V> entry = entries.get(key);
            // Unfixing more often than fixing is ignored, so the count never goes below zero. The
            // age restarts even while other fixes remain.
            if (entry != null && entry.fixCount > 0) {
                entry.fixCount--;
                entry.touchedAt = SystemClock.uptimeMillis();
                scheduleExpiry();
            }
        }
    }

    public Observable<Map<K, V>> getObservable() {
        return observable;
    }

    private void expire() {
        boolean changed = false;
        synchronized (entries) {
            long now = SystemClock.uptimeMillis();
            Iterator<Entry<V>> iterator = entries.values().iterator();
            while (iterator.hasNext()) {
                Entry<V> entry = iterator.next();
                // For example, with maxAgeMs 5000 and a put at 1000, the entry goes in any run at
                // 6000 or later.
                if (entry.fixCount == 0 && now - entry.touchedAt >= maxAgeMs) {
                    iterator.remove();
                    changed = true;
                }
            }
            scheduleExpiry();
        }
        if (changed) {
            notifyObservers();
        }
    }

    /** Runs expire when the oldest unfixed entry comes of age. Called holding the lock. */
    private void scheduleExpiry() {
        // At most one run is pending, because the old one is removed before a new time is set.
        handler.removeCallbacks(expire);
        long next = Long.MAX_VALUE;
        for (Entry<V> entry : entries.values()) {
            if (entry.fixCount == 0) {
                next = Math.min(next, entry.touchedAt + maxAgeMs);
            }
        }
        // When every entry is fixed or none is left, nothing is posted; the next put or unfix
        // schedules again.
        if (next != Long.MAX_VALUE) {
            handler.postAtTime(expire, next);
        }
    }

    private void notifyObservers() {
        Map<K, V> map = asMap();
        for (Action1<Map<K, V>, ? extends RuntimeException> observer : observers) {
            observer.invoke(map);
        }
    }
}
