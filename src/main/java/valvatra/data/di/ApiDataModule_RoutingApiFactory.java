/*
 * Supplies a RoutingMachineApi by taking a Retrofit from a provider and passing it to
 * ApiDataModule.routingApi. get forwards to provideInstance, which resolves the Retrofit, then to
 * proxyRoutingApi, which calls the module and refuses null. Each get repeats both steps, so any
 * single instance or caching comes from the provider or the module, not from this class.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.RoutingMachineApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#routingApi(Retrofit)} factory methods
 */
public final class ApiDataModule_RoutingApiFactory implements Factory<RoutingMachineApi> {

    /**
     * Module exposing routingApi; stored without a null check.
     */
    private final ApiDataModule module;

    /**
     * Supplies the Retrofit that routingApi receives; resolved on every get.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_RoutingApiFactory}.
     */
    public ApiDataModule_RoutingApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RoutingMachineApi get() {
        // Shares the static code path, so both entry points resolve arguments the same way.
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#routingApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static RoutingMachineApi provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit is resolved before routingApi runs, so a provider failure prevents the
        // module call.
        return proxyRoutingApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_RoutingApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#routingApi(Retrofit) core function}.
     */
    public static ApiDataModule_RoutingApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // Captures the references only; the provider is untouched until get.
        return new ApiDataModule_RoutingApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#routingApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static RoutingMachineApi proxyRoutingApi(ApiDataModule instance, Retrofit retrofit) {
        // If routingApi returns null a NullPointerException with this message is thrown; otherwise
        // the API object is returned unchanged.
        return Preconditions.checkNotNull(instance.routingApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
