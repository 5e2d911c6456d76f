/*
 * Builds the OkHttpClient that ApiDataModule.provideRoutingHttpClient makes from a logging
 * interceptor and an Android Context, each taken from its own provider. A get call goes through
 * provideInstance, which resolves both providers, and then through proxyProvideRoutingHttpClient,
 * which calls the module. No client is kept between calls, so every get yields the module's result
 * anew. A null from the module is rejected with a NullPointerException.
 */
package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideRoutingHttpClient(HttpLoggingInterceptor, Context)} factory methods
 */
public final class ApiDataModule_ProvideRoutingHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Holds provideRoutingHttpClient; assigned without a null check, so a missing module fails
     * only at get time.
     */
    private final ApiDataModule module;

    /**
     * Supplies the HttpLoggingInterceptor handed to the module; queried on every get, never
     * stored.
     */
    private final Provider<HttpLoggingInterceptor> loggerProvider;

    /**
     * Supplies the Context argument; like the logger it is resolved per call.
     */
    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideRoutingHttpClientFactory}.
     */
    public ApiDataModule_ProvideRoutingHttpClientFactory(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        // The instance path and the static path share one body, so a change to how arguments are
        // resolved belongs in provideInstance.
        return provideInstance(module, loggerProvider, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideRoutingHttpClient(HttpLoggingInterceptor, Context)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static OkHttpClient provideInstance(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
        // Java evaluates arguments left to right, so the logger provider is asked before the
        // context provider; if the logger provider throws, the context provider is never called.
        return proxyProvideRoutingHttpClient(module, loggerProvider.get(), contextProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideRoutingHttpClientFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideRoutingHttpClient(HttpLoggingInterceptor, Context) core function}.
     */
    public static ApiDataModule_ProvideRoutingHttpClientFactory create(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
        // Wraps the three references without resolving anything.
        return new ApiDataModule_ProvideRoutingHttpClientFactory(module, loggerProvider, contextProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideRoutingHttpClient(HttpLoggingInterceptor, Context)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static OkHttpClient proxyProvideRoutingHttpClient(ApiDataModule instance, HttpLoggingInterceptor logger, Context context) {
        // Rejects a null client from the module with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideRoutingHttpClient(logger, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
