/*
 * Assembles a Retrofit by calling ApiDataModule.provideGeozoneRetrofitBuilder with four
 * dependencies: a logging interceptor, LocalStorageImpl, SharedPreferences and a Context. The
 * factory stores one provider for each of these, and none is resolved until get. get goes through
 * provideInstance, which pulls all four values, and then proxyProvideGeozoneRetrofitBuilder, which
 * calls the module and rejects null. Because nothing is cached, every get call resolves all four
 * providers again and rebuilds the Retrofit.
 */
package valvatra.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideGeozoneRetrofitBuilder(HttpLoggingInterceptor, LocalStorageImpl, SharedPreferences, Context)} factory methods
 */
public final class ApiDataModule_ProvideGeozoneRetrofitBuilderFactory implements Factory<Retrofit> {

    /**
     * Performs the construction in provideGeozoneRetrofitBuilder; it is not null-checked, so a
     * null module fails only inside get.
     */
    private final ApiDataModule module;

    /**
     * Supplies the HttpLoggingInterceptor, the first argument passed to the module.
     */
    private final Provider<HttpLoggingInterceptor> loggerProvider;

    /**
     * Supplies the LocalStorageImpl, which is resolved second.
     */
    private final Provider<LocalStorageImpl> localStorageProvider;

    /**
     * Supplies the SharedPreferences, which is resolved third.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Supplies the Context, which is resolved last.
     */
    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideGeozoneRetrofitBuilderFactory}.
     */
    public ApiDataModule_ProvideGeozoneRetrofitBuilderFactory(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.localStorageProvider = localStorageProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Every call repeats all four provider lookups and the module call.
     */
    @Override
    public Retrofit get() {
        return provideInstance(module, loggerProvider, localStorageProvider, sharedPreferencesProvider, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideGeozoneRetrofitBuilder(HttpLoggingInterceptor, LocalStorageImpl, SharedPreferences, Context)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        // Java evaluates the arguments left to right, so the providers are queried in the order
        // logger, local storage, shared preferences, context; if one throws, the later ones are
        // never called and the module is not invoked.
        return proxyProvideGeozoneRetrofitBuilder(module, loggerProvider.get(), localStorageProvider.get(), sharedPreferencesProvider.get(), contextProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideGeozoneRetrofitBuilderFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideGeozoneRetrofitBuilder(HttpLoggingInterceptor, LocalStorageImpl, SharedPreferences, Context) core function}.
     */
    public static ApiDataModule_ProvideGeozoneRetrofitBuilderFactory create(ApiDataModule module, Provider<HttpLoggingInterceptor> loggerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        // Only stores the five references; no provider is called here.
        return new ApiDataModule_ProvideGeozoneRetrofitBuilderFactory(module, loggerProvider, localStorageProvider, sharedPreferencesProvider, contextProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideGeozoneRetrofitBuilder(HttpLoggingInterceptor, LocalStorageImpl, SharedPreferences, Context)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyProvideGeozoneRetrofitBuilder(ApiDataModule instance, HttpLoggingInterceptor logger, LocalStorageImpl localStorage, SharedPreferences sharedPreferences, Context context) {
        // A null Retrofit from the module becomes a NullPointerException with the message below,
        // so callers never receive null.
        return Preconditions.checkNotNull(instance.provideGeozoneRetrofitBuilder(logger, localStorage, sharedPreferences, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
