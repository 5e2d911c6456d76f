/*
 * Produces a Retrofit through ApiDataModule.routingApiBuilder, fed with an OkHttpClient from a
 * provider. The path runs from get to provideInstance, which resolves the client, and then to
 * proxyRoutingApiBuilder, which calls the module and checks for null. Nothing is cached between
 * calls. The resulting Retrofit is the kind of object that ApiDataModule.routingApi consumes to
 * make a RoutingMachineApi.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#routingApiBuilder(OkHttpClient)} factory methods
 */
public final class ApiDataModule_RoutingApiBuilderFactory implements Factory<Retrofit> {

    /**
     * Owner of routingApiBuilder; not validated at construction.
     */
    private final ApiDataModule module;

    /**
     * Queried each time get runs, so the client is never held here.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Instantiate a new {@code ApiDataModule_RoutingApiBuilderFactory}.
     */
    public ApiDataModule_RoutingApiBuilderFactory(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // Forwards to the shared static path with the stored references.
        return provideInstance(module, clientProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#routingApiBuilder(OkHttpClient)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // Resolves the client first; only if that succeeds is the module method invoked.
        return proxyRoutingApiBuilder(module, clientProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_RoutingApiBuilderFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#routingApiBuilder(OkHttpClient) core function}.
     */
    public static ApiDataModule_RoutingApiBuilderFactory create(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // Wraps the module and provider; nothing is resolved yet.
        return new ApiDataModule_RoutingApiBuilderFactory(module, clientProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#routingApiBuilder(OkHttpClient)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyRoutingApiBuilder(ApiDataModule instance, OkHttpClient client) {
        // A null Retrofit from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.routingApiBuilder(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
