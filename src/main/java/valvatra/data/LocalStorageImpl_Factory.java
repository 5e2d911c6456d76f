package valvatra.data;

import dagger.internal.Factory;

/**
 * A {@link Factory} for the {@link LocalStorageImpl} factory methods
 */
public final class LocalStorageImpl_Factory implements Factory<LocalStorageImpl> {
    /**
     * The factory has no state, so one shared instance serves every caller of create().
     */
    private static final LocalStorageImpl_Factory INSTANCE = new LocalStorageImpl_Factory();

    @Override
    public LocalStorageImpl get() {
        // Sharing the factory does not share the product: each get() builds a new
        // LocalStorageImpl.
        return provideInstance();
    }

    /**
     * Creates a new {@link LocalStorageImpl}.
     * Prefer using {@link #get} directly.
     */
    public static LocalStorageImpl provideInstance() {
        return new LocalStorageImpl();
    }

    /**
     * Returns the shared {@code LocalStorageImpl_Factory} instance.
     * The {@linkplain LocalStorageImpl core function} takes no arguments.
     */
    public static LocalStorageImpl_Factory create() {
        // Repeated calls return the identical factory object.
        return INSTANCE;
    }

    /**
     * Invoke the {@link LocalStorageImpl} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static LocalStorageImpl newLocalStorageImpl() {
        return new LocalStorageImpl();
    }

}
