/*
 * Provides a UtaxPayment by calling ApiDataModule.providePaymentApi with a Retrofit. The module
 * and the Retrofit provider are stored at construction. get then resolves the Retrofit through
 * provideInstance and calls the module through proxyProvidePaymentApi, which rejects null. The
 * Retrofit argument has the type the RetrofitBuilder factories in this package return.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.UtaxPayment;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#providePaymentApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvidePaymentApiFactory implements Factory<UtaxPayment> {

    /**
     * Its providePaymentApi method produces the UtaxPayment; a null module is reported only once
     * get runs.
     */
    private final ApiDataModule module;

    /**
     * Queried on every get call instead of at construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvidePaymentApiFactory}.
     */
    public ApiDataModule_ProvidePaymentApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * No instance is retained, so every call invokes the module again.
     */
    @Override
    public UtaxPayment get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#providePaymentApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static UtaxPayment provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit is fetched before the module call, so a failure in the provider means
        // providePaymentApi is never reached.
        return proxyProvidePaymentApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvidePaymentApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#providePaymentApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvidePaymentApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // Stores the arguments as given, with no checks and no provider calls.
        return new ApiDataModule_ProvidePaymentApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#providePaymentApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static UtaxPayment proxyProvidePaymentApi(ApiDataModule instance, Retrofit retrofit) {
        // Rejects a null UtaxPayment with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.providePaymentApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
