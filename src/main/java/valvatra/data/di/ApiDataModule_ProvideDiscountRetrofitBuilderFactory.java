package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideDiscountRetrofitBuilder(OkHttpClient)} factory methods
 */
public final class ApiDataModule_ProvideDiscountRetrofitBuilderFactory implements Factory<Retrofit> {

    /**
     * The same module serves every call, so provideDiscountRetrofitBuilder sees shared module
     * state.
     */
    private final ApiDataModule module;

    /**
     * The client is fetched on each get(), not when this factory is created.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideDiscountRetrofitBuilderFactory}.
     *
     * @param clientProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideDiscountRetrofitBuilderFactory(ApiDataModule module,
                                                               Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * No Retrofit is memoized. Each call runs the builder method again and may produce a separate
     * instance.
     */
    @Override
    public Retrofit get() {
        return provideInstance(module, clientProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideDiscountRetrofitBuilder(OkHttpClient)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // The client is obtained before the module method is entered, and a provider failure ends
        // the call there.
        return proxyProvideDiscountRetrofitBuilder(module, clientProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideDiscountRetrofitBuilderFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideDiscountRetrofitBuilder(OkHttpClient) core function}.
     */
    public static ApiDataModule_ProvideDiscountRetrofitBuilderFactory create(ApiDataModule module,
                                                                            Provider<OkHttpClient> clientProvider) {
        // Stores the arguments only. The provider is untouched until get().
        return new ApiDataModule_ProvideDiscountRetrofitBuilderFactory(module, clientProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideDiscountRetrofitBuilder(OkHttpClient)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyProvideDiscountRetrofitBuilder(ApiDataModule instance, OkHttpClient client) {
        // A null Retrofit from the builder method is rejected with a NullPointerException and this
        // message.
        return Preconditions.checkNotNull(instance.provideDiscountRetrofitBuilder(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
