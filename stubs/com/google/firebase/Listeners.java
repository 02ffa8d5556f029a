// Part of the Firestore and Realtime Database stand-ins: their snapshot listeners. Each is first called
// later on the main looper (never inside the call that adds it), then after every write until removed.
package com.google.firebase;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Listeners {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * @param owner what removeAll(owner) removes it by
     * @param refresh compares the listened data with what it last delivered and delivers any change
     * @return stops it
     */
    public Runnable add(Object owner, Runnable refresh) {
        Listener listener = new Listener(owner, refresh);
        listeners.add(listener);
        TaskExecutors.MAIN_THREAD.execute(() -> {
            listener.started = true;
            listener.run();
        });
        return () -> listeners.remove(listener);
    }

    public void removeAll(Object owner) {
        for (Listener listener : listeners) {
            if (listener.owner == owner) {
                listeners.remove(listener);
            }
        }
    }

    /** Called on the main looper after a write. */
    public void refresh() {
        for (Listener listener : listeners) {
            listener.run();
        }
    }

    private final class Listener implements Runnable {
        private final Object owner;
        private final Runnable refresh;
        private boolean started;

        Listener(Object owner, Runnable refresh) {
            this.owner = owner;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            if (started && listeners.contains(this)) {
                refresh.run();
            }
        }
    }
}
