package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideAccountRetrofit(OkHttpClient)} factory methods
 */
public final class ApiDataModule_ProvideAccountRetrofitFactory implements Factory<Retrofit> {

    /**
     * The module is kept for the factory's life and used on every get().
     */
    private final ApiDataModule module;

    /**
     * Requested per call, so the Retrofit is built around whatever client the provider returns
     * then.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideAccountRetrofitFactory}.
     *
     * @param clientProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideAccountRetrofitFactory(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * No caching happens here. Each call runs provideAccountRetrofit and may return a new
     * Retrofit.
     */
    @Override
    public Retrofit get() {
        return provideInstance(module, clientProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideAccountRetrofit(OkHttpClient)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // The client is resolved before the module method runs, and a provider failure stops the
        // call there.
        return proxyProvideAccountRetrofit(module, clientProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideAccountRetrofitFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideAccountRetrofit(OkHttpClient) core function}.
     */
    public static ApiDataModule_ProvideAccountRetrofitFactory create(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        return new ApiDataModule_ProvideAccountRetrofitFactory(module, clientProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideAccountRetrofit(OkHttpClient)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyProvideAccountRetrofit(ApiDataModule instance, OkHttpClient client) {
        // Null from provideAccountRetrofit is turned into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideAccountRetrofit(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
