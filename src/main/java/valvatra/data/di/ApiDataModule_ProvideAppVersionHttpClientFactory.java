package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideAppVersionHttpClient(HttpLoggingInterceptor, Context)}
 * factory methods
 */
public final class ApiDataModule_ProvideAppVersionHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * One module instance backs every call to provideAppVersionHttpClient made through this
     * factory.
     */
    private final ApiDataModule module;

    /**
     * The logging interceptor is resolved per get(), not held. Each client may receive a different
     * interceptor if the provider hands out new ones.
     */
    private final Provider<HttpLoggingInterceptor> loggerProvider;

    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideAppVersionHttpClientFactory}.
     *
     * @param loggerProvider  argument to be passed to the {@linkplain #get() core function}.
     * @param contextProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideAppVersionHttpClientFactory(ApiDataModule module,
                                                            Provider<HttpLoggingInterceptor> loggerProvider,
                                                            Provider<Context> contextProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Every call runs provideAppVersionHttpClient again. No OkHttpClient is retained between
     * calls.
     */
    @Override
    public OkHttpClient get() {
        return provideInstance(module, loggerProvider, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideAppVersionHttpClient(HttpLoggingInterceptor, Context)}
     * core function. Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static OkHttpClient provideInstance(ApiDataModule module,
                                               Provider<HttpLoggingInterceptor> loggerProvider,
                                               Provider<Context> contextProvider) {
        // The interceptor is resolved before the Context, following the left-to-right argument
        // order. If the logger provider throws, the context is never requested.
        return proxyProvideAppVersionHttpClient(module, loggerProvider.get(), contextProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideAppVersionHttpClientFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideAppVersionHttpClient(HttpLoggingInterceptor, Context) core function}.
     */
    public static ApiDataModule_ProvideAppVersionHttpClientFactory create(
            ApiDataModule module,
            Provider<HttpLoggingInterceptor> loggerProvider,
            Provider<Context> contextProvider) {
        // Only records its arguments. None of the providers is called here.
        return new ApiDataModule_ProvideAppVersionHttpClientFactory(module, loggerProvider,
                contextProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideAppVersionHttpClient(HttpLoggingInterceptor, Context)}
     * factory method directly. There is no {@link #create} overload for
     * this method since the arguments must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static OkHttpClient proxyProvideAppVersionHttpClient(ApiDataModule instance,
                                                                HttpLoggingInterceptor logger, Context context) {
        // A null client is rejected with a NullPointerException and this message rather than
        // passed on.
        return Preconditions.checkNotNull(instance.provideAppVersionHttpClient(logger, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
