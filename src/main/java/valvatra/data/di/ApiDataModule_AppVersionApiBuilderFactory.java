package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#appVersionApiBuilder(OkHttpClient)} factory methods
 */
public final class ApiDataModule_AppVersionApiBuilderFactory implements Factory<Retrofit> {

    /**
     * The same module object is reused for every get(), so any state it holds is shared across
     * calls.
     */
    private final ApiDataModule module;

    /**
     * The client is requested from this provider on every get(), not once at construction.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Instantiate a new {@code ApiDataModule_AppVersionApiBuilderFactory}.
     *
     * @param clientProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_AppVersionApiBuilderFactory(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * Each call invokes appVersionApiBuilder again with a freshly requested client. No Retrofit is
     * cached here.
     */
    @Override
    public Retrofit get() {
        return provideInstance(module, clientProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#appVersionApiBuilder(OkHttpClient)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        return proxyAppVersionApiBuilder(module, clientProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_AppVersionApiBuilderFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#appVersionApiBuilder(OkHttpClient) core function}.
     */
    public static ApiDataModule_AppVersionApiBuilderFactory create(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        return new ApiDataModule_AppVersionApiBuilderFactory(module, clientProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#appVersionApiBuilder(OkHttpClient)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyAppVersionApiBuilder(ApiDataModule instance, OkHttpClient client) {
        // A null from the module method is rejected here with a NullPointerException carrying this
        // message, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.appVersionApiBuilder(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
