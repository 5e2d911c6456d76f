/*
 * Builds an EstimateApi from a Retrofit instance by calling ApiDataModule.provideEstimateApi. Its
 * Retrofit input is the same type that the RetrofitBuilder factories in this package return.
 * Construction only stores references; get resolves the Retrofit provider and then invokes the
 * module through proxyProvideEstimateApi, which rejects a null result.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.net.EstimateApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideEstimateApi(Retrofit)} factory methods
 */
public final class ApiDataModule_ProvideEstimateApiFactory implements Factory<EstimateApi> {

    /**
     * Receives the provideEstimateApi call; it is not validated here, so a null module fails only
     * when get runs.
     */
    private final ApiDataModule module;

    /**
     * The provider is queried on each get call rather than once, so if it hands out a different
     * Retrofit each time, each EstimateApi is built from a different one.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideEstimateApiFactory}.
     */
    public ApiDataModule_ProvideEstimateApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EstimateApi get() {
        // There is no memoization, so two get calls run the module method twice.
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideEstimateApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static EstimateApi provideInstance(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit is fetched before the module is called, so an exception from the provider
        // stops the call before provideEstimateApi runs.
        return proxyProvideEstimateApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideEstimateApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideEstimateApi(Retrofit) core function}.
     */
    public static ApiDataModule_ProvideEstimateApiFactory create(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiDataModule_ProvideEstimateApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideEstimateApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static EstimateApi proxyProvideEstimateApi(ApiDataModule instance, Retrofit retrofit) {
        // Turns a null EstimateApi into an immediate NullPointerException carrying the fixed
        // message.
        return Preconditions.checkNotNull(instance.provideEstimateApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
