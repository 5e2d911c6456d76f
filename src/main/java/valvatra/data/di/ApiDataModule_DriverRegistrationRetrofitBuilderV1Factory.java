package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#driverRegistrationRetrofitBuilderV1(OkHttpClient)} factory methods
 */
public final class ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory implements Factory<Retrofit> {

    /**
     * One module instance serves every call, so the V1 builder method sees the same module state
     * each time.
     */
    private final ApiDataModule module;

    /**
     * The OkHttpClient is not fetched at construction. It is requested anew on each get().
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Instantiate a new {@code ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory}.
     *
     * @param clientProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory(ApiDataModule module,
                                                                    Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * Nothing is memoized. Two calls run driverRegistrationRetrofitBuilderV1 twice and may return
     * two Retrofit objects.
     */
    @Override
    public Retrofit get() {
        return provideInstance(module, clientProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#driverRegistrationRetrofitBuilderV1(OkHttpClient)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // The client provider is resolved first. If it throws, the module method is never reached.
        return proxyDriverRegistrationRetrofitBuilderV1(module, clientProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#driverRegistrationRetrofitBuilderV1(OkHttpClient) core function}.
     */
    public static ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory create(ApiDataModule module,
                                                                                  Provider<OkHttpClient> clientProvider) {
        return new ApiDataModule_DriverRegistrationRetrofitBuilderV1Factory(module, clientProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#driverRegistrationRetrofitBuilderV1(OkHttpClient)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyDriverRegistrationRetrofitBuilderV1(ApiDataModule instance, OkHttpClient client) {
        // A null return is rejected with a NullPointerException and this message, so get() never
        // yields null.
        return Preconditions.checkNotNull(instance.driverRegistrationRetrofitBuilderV1(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
