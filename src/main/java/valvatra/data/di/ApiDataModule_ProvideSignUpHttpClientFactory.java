/*
 * Supplies the OkHttpClient built by ApiDataModule.provideSignUpHttpClient from a logging
 * interceptor and a Context. get forwards to provideInstance, which pulls one value from each
 * provider. It then calls proxyProvideSignUpHttpClient, which runs the module method and checks
 * the result for null. Because nothing is cached, repeated get calls each produce whatever the
 * module returns on that call.
 */
package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideSignUpHttpClient(HttpLoggingInterceptor, Context)} factory methods
 */
public final class ApiDataModule_ProvideSignUpHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Module whose provideSignUpHttpClient does the building; stored as given, so a null only
     * fails at get.
     */
    private final ApiDataModule module;

    /**
     * Provider of the interceptor argument, consulted once per get.
     */
    private final Provider<HttpLoggingInterceptor> loggerProvider;

    /**
     * Provider of the Context argument, consulted once per get after the logger.
     */
    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideSignUpHttpClientFactory}.
     */
    public ApiDataModule_ProvideSignUpHttpClientFactory(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        // Forwards with the stored references, so this object adds no state beyond the three
        // fields.
        return provideInstance(module, loggerProvider, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideSignUpHttpClient(HttpLoggingInterceptor, Context)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static OkHttpClient provideInstance(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
        // Both providers are resolved before the module is invoked, logger first, so a failure in
        // either aborts the build.
        return proxyProvideSignUpHttpClient(module, loggerProvider.get(), contextProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideSignUpHttpClientFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideSignUpHttpClient(HttpLoggingInterceptor, Context) core function}.
     */
    public static ApiDataModule_ProvideSignUpHttpClientFactory create(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
        // Captures the module and providers; resolution is deferred to get.
        return new ApiDataModule_ProvideSignUpHttpClientFactory(module, loggerProvider, contextProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideSignUpHttpClient(HttpLoggingInterceptor, Context)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static OkHttpClient proxyProvideSignUpHttpClient(ApiDataModule instance, HttpLoggingInterceptor logger, Context context) {
        // Passes the module's client through unchanged, or throws a NullPointerException with this
        // message when it is null.
        return Preconditions.checkNotNull(instance.provideSignUpHttpClient(logger, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
