/*
 * Pools reusable objects. acquire takes an instance from a bounded androidx SimplePool, or builds
 * one with the factory when the pool is empty. release runs a resetter and then hands the instance
 * back to the pool. Instances that implement Poolable have their state's released flag set on
 * release and cleared on acquire. create wires a pool with the no-op resetter.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Does nothing; create uses it so objects return to the pool unchanged.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        ReleaseChecker.State getState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * The size is the most instances the SimplePool keeps; the SimplePool constructor rejects a
     * size of zero or less.
     */
    public static <T> FactoryPool<T> create(final int size, Factory<T> factory) {
        final Pools.SimplePool<T> pool = new Pools.SimplePool<>(size);
        final Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.SimplePool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final boolean release(T t) {
            // The released flag is set before reset and before the pool takes the instance back.
            if (t instanceof Poolable) {
                ((Poolable) t).getState().released = true;
            }
            this.resetter.reset(t);
            // SimplePool returns false when it is full, so the instance is dropped, and it throws
            // if the same instance is already pooled.
            return this.pool.release(t);
        }

        @Override
        public final T acquire() {
            T instance = this.pool.acquire();
            // An empty pool yields null, so a new instance comes from the factory.
            if (instance == null) {
                instance = this.factory.create();
                // Logs only when verbose logging is enabled for the "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringBuilder message = new StringBuilder("Created new ");
                    message.append(instance.getClass());
                    Log.v("FactoryPools", message.toString());
                }
            }
            // Clears the released flag on both reused and newly created instances.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = false;
            }
            return instance;
        }
    }
}
