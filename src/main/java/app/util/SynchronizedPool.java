/*
 * Makes a fixed-capacity object pool usable from several threads by running acquire and release
 * under one shared lock.
 */
package app.util;

/**
 * A simple synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
public class SynchronizedPool<T> extends androidx.core.util.Pools.SimplePool<T> {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        synchronized (lock) {
            // Returns null when the pool is empty, as the superclass does.
            return (T) super.acquire();
        }
    }
}
