package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.net.VersionApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#appVersionApi(Retrofit)} factory methods
 */
public final class ApiDataModule_AppVersionApiFactory implements Factory<VersionApi> {

    /**
     * Held for the factory's lifetime and passed to every call. The module method runs once per
     * get().
     */
    private final ApiDataModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_AppVersionApiFactory}.
     *
     * @param retrofitProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_AppVersionApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call asks the Retrofit provider again, so a different Retrofit may back each VersionApi
     * returned.
     */
    @Override
    public VersionApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#appVersionApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static VersionApi provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit provider is resolved before the module is called. If it throws,
        // appVersionApi never runs.
        return proxyAppVersionApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_AppVersionApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#appVersionApi(Retrofit) core function}.
     */
    public static ApiDataModule_AppVersionApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiDataModule_AppVersionApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#appVersionApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static VersionApi proxyAppVersionApi(ApiDataModule instance, Retrofit retrofit) {
        // Null from appVersionApi becomes a NullPointerException with this message instead of
        // being handed to the caller.
        return Preconditions.checkNotNull(instance.appVersionApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
