/*
 * Provides an HttpLoggingInterceptor by calling ApiDataModule.provideLoggingInterceptor, which
 * takes no arguments. With no dependencies to resolve, the factory holds only the module, and get,
 * provideInstance and proxyProvideLoggingInterceptor each forward to the next. Each get call
 * invokes the module again and turns a null result into an exception. The interceptor type it
 * returns is the one the OkHttpClient and Retrofit factories in this package take as their logger.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideLoggingInterceptor()} factory methods
 */
public final class ApiDataModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {

    /**
     * The only state; its provideLoggingInterceptor method creates the returned value.
     */
    private final ApiDataModule module;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideLoggingInterceptorFactory}.
     */
    public ApiDataModule_ProvideLoggingInterceptorFactory(ApiDataModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        // Without caching, repeated calls ask the module again each time.
        return provideInstance(module);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideLoggingInterceptor()} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static HttpLoggingInterceptor provideInstance(ApiDataModule module) {
        // There is no provider to resolve, so this forwards directly to the proxy.
        return proxyProvideLoggingInterceptor(module);
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideLoggingInterceptorFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideLoggingInterceptor() core function}.
     */
    public static ApiDataModule_ProvideLoggingInterceptorFactory create(ApiDataModule module) {
        // Stores the module without checking it; a null module fails later in
        // proxyProvideLoggingInterceptor.
        return new ApiDataModule_ProvideLoggingInterceptorFactory(module);
    }

    /**
     * Invoke the {@link ApiDataModule#provideLoggingInterceptor()} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(ApiDataModule instance) {
        // Throws a NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(instance.provideLoggingInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
