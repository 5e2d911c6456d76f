package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideAccountHttpClient(Context, LocalStorageImpl)} factory methods
 */
public final class ApiDataModule_ProvideAccountHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * The same module is used for every call. provideAccountHttpClient is invoked on it each time
     * get() runs.
     */
    private final ApiDataModule module;

    private final Provider<Context> contextProvider;

    /**
     * Typed to the concrete LocalStorageImpl, not the LocalStorage interface used by other
     * factories, so the binding feeding it must supply that class.
     */
    private final Provider<LocalStorageImpl> localStorageProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideAccountHttpClientFactory}.
     *
     * @param contextProvider      argument to be passed to the {@linkplain #get() core function}.
     * @param localStorageProvider argument to be passed to the {@linkplain #get() core function}.
     */
    public ApiDataModule_ProvideAccountHttpClientFactory(ApiDataModule module,
                                                         Provider<Context> contextProvider,
                                                         Provider<LocalStorageImpl> localStorageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localStorageProvider = localStorageProvider;
    }

    /**
     * Every call runs provideAccountHttpClient again. This factory keeps no OkHttpClient between
     * calls.
     */
    @Override
    public OkHttpClient get() {
        return provideInstance(module, contextProvider, localStorageProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideAccountHttpClient(Context, LocalStorageImpl)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static OkHttpClient provideInstance(ApiDataModule module,
                                               Provider<Context> contextProvider,
                                               Provider<LocalStorageImpl> localStorageProvider) {
        // Context is resolved before LocalStorageImpl, following Java's left-to-right argument
        // order. If the context provider throws, local storage is never requested.
        return proxyProvideAccountHttpClient(module, contextProvider.get(), localStorageProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideAccountHttpClientFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideAccountHttpClient(Context, LocalStorageImpl) core function}.
     */
    public static ApiDataModule_ProvideAccountHttpClientFactory create(ApiDataModule module,
                                                                       Provider<Context> contextProvider,
                                                                       Provider<LocalStorageImpl> localStorageProvider) {
        // Storing the providers does not touch them. Neither is called until get().
        return new ApiDataModule_ProvideAccountHttpClientFactory(module, contextProvider, localStorageProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideAccountHttpClient(Context, LocalStorageImpl)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static OkHttpClient proxyProvideAccountHttpClient(ApiDataModule instance,
                                                             Context context,
                                                             LocalStorageImpl localStorage) {
        // A null client becomes a NullPointerException with this message, so nothing downstream
        // receives a null OkHttpClient.
        return Preconditions.checkNotNull(instance.provideAccountHttpClient(context, localStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
