package valvatra.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;

/**
 * A {@link Factory} for the {@link SocketFacadeImpl} factory methods
 */
public final class SocketFacadeImpl_Factory implements Factory<SocketFacadeImpl> {

    /**
     * Kept as a provider so LocalStorage is resolved once per get(), not when the factory is
     * built.
     */
    private final Provider<LocalStorage> localStorageProvider;

    /**
     * Instantiate a new {@code SocketFacadeImpl_Factory}.
     *
     * @param localStorageProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public SocketFacadeImpl_Factory(Provider<LocalStorage> localStorageProvider) {
        this.localStorageProvider = localStorageProvider;
    }

    /**
     * Nothing is cached. Two calls give two SocketFacadeImpl objects, each with whatever
     * LocalStorage the provider hands out at that moment.
     */
    @Override
    public SocketFacadeImpl get() {
        return provideInstance(localStorageProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link SocketFacadeImpl} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static SocketFacadeImpl provideInstance(Provider<LocalStorage> localStorageProvider) {
        return new SocketFacadeImpl(localStorageProvider.get());
    }

    /**
     * Instantiate a {@code SocketFacadeImpl_Factory} with constant arguments
     * that can be passed to the {@linkplain SocketFacadeImpl core function}.
     */
    public static SocketFacadeImpl_Factory create(Provider<LocalStorage> localStorageProvider) {
        return new SocketFacadeImpl_Factory(localStorageProvider);
    }

    /**
     * Invoke the {@link SocketFacadeImpl} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static SocketFacadeImpl newSocketFacadeImpl(LocalStorage localStorage) {
        // Unlike provideInstance, this takes an already resolved LocalStorage, so the caller
        // decides which instance is used.
        return new SocketFacadeImpl(localStorage);
    }
}
