package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.LogikomApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvideApiFactory implements Factory<LogikomApi> {

    /**
     * Held across calls. provideApi runs on this module for each get().
     */
    private final ApiDataModule module;

    /**
     * Resolved on each get(), never at construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideApiFactory}.
     *
     * @param retrofitProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * No LogikomApi is kept here. Every call goes through the provider and the module again.
     */
    @Override
    public LogikomApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static LogikomApi provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // Retrofit is obtained first, so if its provider fails, provideApi is never entered.
        return proxyProvideApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvideApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiDataModule_ProvideApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static LogikomApi proxyProvideApi(ApiDataModule instance, Retrofit retrofit) {
        // A null LogikomApi is rejected with a NullPointerException carrying this message, so
        // get() never returns null.
        return Preconditions.checkNotNull(instance.provideApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
