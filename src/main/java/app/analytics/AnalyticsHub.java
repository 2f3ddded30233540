/*
 * Turns funnel steps and clicks into short event texts and appends them to one shared EventQueue.
 * The queue is guarded by a lock and wakes a waiting consumer through notEmpty. Callers reach the
 * hub through Holder.instance, so every event lands in the same queue in the order the adds take
 * the lock.
 */
package app.analytics;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Start-up funnel and client analytics events, queued in order for whoever sends them.
 */
public final class AnalyticsHub {
    public final EventQueue eventQueue = new EventQueue();

    public static final class Holder {
        /**
         * Built by the class initializer the first time Holder is touched, so creating it needs no
         * extra locking.
         */
        public static final AnalyticsHub instance = new AnalyticsHub();
    }

    /**
     * Queues the funnel step (2 agree, 3 disagree, 4 basic mode, 5 Umeng init ...).
     */
    public void track(int step) {
        // Example: track(4) queues the text "step_4".
        eventQueue.add("step_" + step);
    }

    /** A tap on a view that reports to the hub (ActionClickListener kind 7) is queued as a click. */
    public void handleClick() {
        eventQueue.add("click");
    }

    /**
     * A blocking queue of event texts; once stopped it takes no more.
     */
    public static final class EventQueue {
        /**
         * Read before the lock is taken. Once it is true, add returns without queuing anything.
         */
        public volatile boolean stopped;
        public final ReentrantLock lock = new ReentrantLock();
        public final Queue<String> queue = new LinkedList<>();
        public final Condition notEmpty = lock.newCondition();

        public void add(String event) {
            if (stopped) {
                return;
            }
            lock.lock();
            try {
                queue.add(event);
                // signal wakes one thread waiting on notEmpty. It is called while the lock is
                // held, which is why it sits inside the try.
                notEmpty.signal();
            } finally {
                lock.unlock();
            }
        }
    }
}
