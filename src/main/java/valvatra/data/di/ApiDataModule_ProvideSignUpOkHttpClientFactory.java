/*
 * Provides the OkHttpClient that ApiDataModule.provideSignUpOkHttpClient builds from three inputs:
 * a logging interceptor, a LocalStorageImpl and a Context. get hands the stored module and
 * providers to provideInstance. provideInstance resolves each provider in parameter order and
 * passes the values to proxyProvideSignUpOkHttpClient, which calls the module. Nothing is
 * memoized, so every get triggers fresh provider lookups and a fresh module call. A null return is
 * refused with a NullPointerException.
 */
package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideSignUpOkHttpClient(HttpLoggingInterceptor, LocalStorageImpl, Context)} factory methods
 */
public final class ApiDataModule_ProvideSignUpOkHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Target of the call; no null check at construction, so problems show up only when get runs.
     */
    private final ApiDataModule module;

    /**
     * Source of the interceptor, the first argument resolved on each get.
     */
    private final Provider<HttpLoggingInterceptor> loggerProvider;

    /**
     * Source of the LocalStorageImpl, resolved second, after the logger and before the context.
     */
    private final Provider<LocalStorageImpl> localStorageProvider;

    /**
     * Source of the Context, resolved last.
     */
    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideSignUpOkHttpClientFactory}.
     */
    public ApiDataModule_ProvideSignUpOkHttpClientFactory(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.localStorageProvider = localStorageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        // Routes through the static method so the field-based and static entry points behave the
        // same.
        return provideInstance(module, loggerProvider, localStorageProvider, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideSignUpOkHttpClient(HttpLoggingInterceptor, LocalStorageImpl, Context)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static OkHttpClient provideInstance(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<Context> contextProvider) {
        // Argument evaluation runs left to right, so with providers A, B and C an exception thrown
        // by B means C is never queried and the module is never called.
        return proxyProvideSignUpOkHttpClient(module, loggerProvider.get(), localStorageProvider.get(), contextProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideSignUpOkHttpClientFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideSignUpOkHttpClient(HttpLoggingInterceptor, LocalStorageImpl, Context) core function}.
     */
    public static ApiDataModule_ProvideSignUpOkHttpClientFactory create(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<Context> contextProvider) {
        // Stores the four references as they are; no provider is touched until get.
        return new ApiDataModule_ProvideSignUpOkHttpClientFactory(module, loggerProvider, localStorageProvider, contextProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideSignUpOkHttpClient(HttpLoggingInterceptor, LocalStorageImpl, Context)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static OkHttpClient proxyProvideSignUpOkHttpClient(ApiDataModule instance, HttpLoggingInterceptor logger, LocalStorageImpl localStorage, Context context) {
        // Ensures a non-null client: a null from the module becomes a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideSignUpOkHttpClient(logger, localStorage, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
