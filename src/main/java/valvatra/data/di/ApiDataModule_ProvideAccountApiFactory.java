package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.AccountApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideAccountApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvideAccountApiFactory implements Factory<AccountApi> {

    /**
     * Reused across calls. provideAccountApi runs on this same module every time get() is invoked.
     */
    private final ApiDataModule module;

    /**
     * Asked for a Retrofit on each get(), so the AccountApi built always reflects the provider's
     * current result.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideAccountApiFactory}.
     *
     * @param retrofitProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideAccountApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * No instance is cached. Each call returns whatever a fresh provideAccountApi call produces.
     */
    @Override
    public AccountApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideAccountApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static AccountApi provideInstance(ApiDataModule module,
                                             Provider<Retrofit> retrofitProvider) {
        return proxyProvideAccountApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideAccountApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideAccountApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvideAccountApiFactory create(ApiDataModule module,
                                                                Provider<Retrofit> retrofitProvider) {
        // Only stores the arguments. Neither provider is called until get().
        return new ApiDataModule_ProvideAccountApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideAccountApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static AccountApi proxyProvideAccountApi(ApiDataModule instance, Retrofit retrofit) {
        // If provideAccountApi returns null, this throws a NullPointerException with the message
        // below instead of returning null.
        return Preconditions.checkNotNull(instance.provideAccountApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
