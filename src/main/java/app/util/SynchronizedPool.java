package app.util;

/**
 * A simple synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
public class SynchronizedPool<T> extends j2.d_2 {

    /**
     * Both overrides hold this lock, and code synchronizing on it externally also excludes them.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    @Override
    public boolean a(Object element) {
        synchronized (lock) {
            return super.a(element);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T b() {
        synchronized (lock) {
            return (T) super.b();
        }
    }
}
