/*
 * Creates a GeozoneApi from a Retrofit by calling ApiDataModule.provideGeozoneApi. The factory
 * holds the module and a Retrofit provider, and get resolves the Retrofit, calls the module
 * through proxyProvideGeozoneApi, and rejects null. Its Retrofit input is the type the
 * RetrofitBuilder factories in this package return.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.net.GeozoneApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideGeozoneApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvideGeozoneApiFactory implements Factory<GeozoneApi> {

    /**
     * Target of the provideGeozoneApi call; a null module is not caught until get runs.
     */
    private final ApiDataModule module;

    /**
     * Resolved lazily, so on every get call and never when the factory is created.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideGeozoneApiFactory}.
     */
    public ApiDataModule_ProvideGeozoneApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call creates a new request chain: provider lookup, module call and null check, with no
     * stored result.
     */
    @Override
    public GeozoneApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideGeozoneApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static GeozoneApi provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // The provider is called exactly once per invocation, before the module method runs.
        return proxyProvideGeozoneApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideGeozoneApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideGeozoneApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvideGeozoneApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // Does the same as the constructor, with no validation of either argument.
        return new ApiDataModule_ProvideGeozoneApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideGeozoneApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static GeozoneApi proxyProvideGeozoneApi(ApiDataModule instance, Retrofit retrofit) {
        // A null GeozoneApi is turned into a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideGeozoneApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
