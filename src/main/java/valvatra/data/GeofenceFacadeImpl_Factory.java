package valvatra.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.net.GeozoneApi;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;

/**
 * A {@link Factory} for the {@link GeofenceFacadeImpl} factory methods
 */
public final class GeofenceFacadeImpl_Factory implements Factory<GeofenceFacadeImpl> {

    /**
     * Providers are stored rather than resolved values, so nothing is looked up until get() runs.
     * Holding the factory never forces a LocalStorage into existence.
     */
    private final Provider<LocalStorage> localStorageProvider;

    private final Provider<GeozoneApi> apiProvider;

    /**
     * Instantiate a new {@code GeofenceFacadeImpl_Factory}.
     *
     * @param localStorageProvider argument to be passed to the {@linkplain #get() core function}.
     * @param apiProvider          argument to be passed to the {@linkplain #get() core function}.
     */
    public GeofenceFacadeImpl_Factory(Provider<LocalStorage> localStorageProvider, Provider<GeozoneApi> apiProvider) {
        this.localStorageProvider = localStorageProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * No caching happens here. Every call yields a distinct GeofenceFacadeImpl, so any sharing
     * must come from whoever wraps this factory.
     */
    @Override
    public GeofenceFacadeImpl get() {
        return provideInstance(localStorageProvider, apiProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link GeofenceFacadeImpl} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static GeofenceFacadeImpl provideInstance(Provider<LocalStorage> localStorageProvider,
                                                     Provider<GeozoneApi> apiProvider) {
        // Java evaluates arguments left to right, so LocalStorage is resolved before GeozoneApi.
        // If the first provider throws, the second is never asked.
        return new GeofenceFacadeImpl(localStorageProvider.get(), apiProvider.get());
    }

    /**
     * Instantiate a {@code GeofenceFacadeImpl_Factory} with constant arguments
     * that can be passed to the {@linkplain GeofenceFacadeImpl core function}.
     */
    public static GeofenceFacadeImpl_Factory create(Provider<LocalStorage> localStorageProvider, Provider<GeozoneApi> apiProvider) {
        return new GeofenceFacadeImpl_Factory(localStorageProvider, apiProvider);
    }

    /**
     * Invoke the {@link GeofenceFacadeImpl} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static GeofenceFacadeImpl newGeofenceFacadeImpl(LocalStorage localStorage, GeozoneApi geozoneApi) {
        return new GeofenceFacadeImpl(localStorage, geozoneApi);
    }
}
