package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DriverRegistrationApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#driverRegistrationApi(Retrofit)} factory methods
 */
public final class ApiDataModule_DriverRegistrationApiFactory implements Factory<DriverRegistrationApi> {

    /**
     * Shared by every get(). driverRegistrationApi is called on it each time rather than once.
     */
    private final ApiDataModule module;

    /**
     * Resolved on each get(), so the Retrofit used is whatever the provider returns at that
     * moment.
     */
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Instantiate a new {@code ApiDataModule_DriverRegistrationApiFactory}.
     *
     * @param retrofitProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_DriverRegistrationApiFactory(ApiDataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DriverRegistrationApi get() {
        // No result is kept, and every call produces a new lookup through the module.
        return provideInstance(module, retrofitProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#driverRegistrationApi(Retrofit)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static DriverRegistrationApi provideInstance(ApiDataModule module,
                                                        Provider<Retrofit> retrofitProvider) {
        // Retrofit is obtained before the module method is entered.
        return proxyDriverRegistrationApi(module, retrofitProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_DriverRegistrationApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#driverRegistrationApi(Retrofit) core function}.
     */
    public static ApiDataModule_DriverRegistrationApiFactory create(ApiDataModule module,
                                                                    Provider<Retrofit> retrofitProvider) {
        return new ApiDataModule_DriverRegistrationApiFactory(module, retrofitProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#driverRegistrationApi(Retrofit)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static DriverRegistrationApi proxyDriverRegistrationApi(ApiDataModule instance, Retrofit retrofit) {
        // A null DriverRegistrationApi is turned into a NullPointerException carrying this
        // message, so the failure surfaces when get() is called rather than at first use of the
        // result.
        return Preconditions.checkNotNull(instance.driverRegistrationApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
