/*
 * Supplies a MirandaServerApi by passing a Retrofit to ApiDataModule.provideMirandaApi. The
 * factory keeps the module and a Retrofit provider. get resolves the Retrofit through
 * provideInstance and then calls the module through proxyProvideMirandaApi, which rejects a null
 * result. The Retrofit it consumes has the type that the RetrofitBuilder factories in this package
 * produce.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaServerApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideMirandaApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvideMirandaApiFactory implements Factory<MirandaServerApi> {

    /**
     * Holds provideMirandaApi; a null module goes undetected until get runs.
     */
    private final ApiDataModule module;

    /**
     * Asked for a Retrofit on each get call, so the factory never holds one of its own.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideMirandaApiFactory}.
     */
    public ApiDataModule_ProvideMirandaApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Every call runs the lookup and the module method again; this class stores no result.
     */
    @Override
    public MirandaServerApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideMirandaApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static MirandaServerApi provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit is obtained before the module runs, so a provider failure prevents the
        // module call.
        return proxyProvideMirandaApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideMirandaApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideMirandaApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvideMirandaApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // Same effect as the constructor; no provider is called during creation.
        return new ApiDataModule_ProvideMirandaApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideMirandaApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static MirandaServerApi proxyProvideMirandaApi(ApiDataModule instance, Retrofit retrofit) {
        // A null MirandaServerApi is rejected with a NullPointerException carrying the message
        // below.
        return Preconditions.checkNotNull(instance.provideMirandaApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
