/*
 * Wraps one volatile flag, so a change made on one thread is seen on others.
 */
package app.pool;

/**
 * Holds the released flag of a pooled object; FactoryPools sets it on release and clears it on
 * acquire.
 */
public final class ReleaseChecker {

    public static final class State {
        public volatile boolean released;
    }
}
