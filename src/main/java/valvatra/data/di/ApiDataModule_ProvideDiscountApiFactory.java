package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.net.DiscountApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideDiscountApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvideDiscountApiFactory implements Factory<DiscountApi> {

    /**
     * Shared by every get(). provideDiscountApi is called on it each time.
     */
    private final ApiDataModule module;

    /**
     * Asked for a Retrofit on each call rather than once when the factory is built.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideDiscountApiFactory}.
     *
     * @param retrofitProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideDiscountApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Nothing is cached. Each call returns whatever a new provideDiscountApi call yields.
     */
    @Override
    public DiscountApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideDiscountApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static DiscountApi provideInstance(ApiDataModule module,
                                              Provider<Retrofit> retrofitProvider) {
        // Retrofit is resolved first. If its provider throws, provideDiscountApi is never reached.
        return proxyProvideDiscountApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideDiscountApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideDiscountApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvideDiscountApiFactory create(ApiDataModule module,
                                                                 Provider<Retrofit> retrofitProvider) {
        // Neither argument is used until get() runs.
        return new ApiDataModule_ProvideDiscountApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideDiscountApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static DiscountApi proxyProvideDiscountApi(ApiDataModule instance, Retrofit retrofit) {
        // A null DiscountApi is turned into a NullPointerException with this message, so callers
        // never see null from get().
        return Preconditions.checkNotNull(instance.provideDiscountApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
