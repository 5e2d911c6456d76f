/*
 * Turns an OkHttpClient into a Retrofit by calling ApiDataModule.provideMiranda RetrofitBuilder;
 * despite the name, the return type is a Retrofit. The client provider is stored at construction
 * and resolved on each get call through provideInstance. proxyProvideMirandaRetrofitBuilder then
 * calls the module and requires a non-null result. The input type matches the output of the
 * OkHttpClient factories in this package, and the output type matches the Retrofit input of the
 * Api factories.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideMirandaRetrofitBuilder(OkHttpClient)} factory methods
 */
public final class ApiDataModule_ProvideMirandaRetrofitBuilderFactory implements Factory<Retrofit> {

    /**
     * Supplies provideMirandaRetrofitBuilder; it is not checked, so a null module fails only when
     * get runs.
     */
    private final ApiDataModule module;

    /**
     * Queried once per get call; no client is held between calls.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideMirandaRetrofitBuilderFactory}.
     */
    public ApiDataModule_ProvideMirandaRetrofitBuilderFactory(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * Each invocation rebuilds through the module; earlier results are not reused.
     */
    @Override
    public Retrofit get() {
        return provideInstance(module, clientProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideMirandaRetrofitBuilder(OkHttpClient)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static Retrofit provideInstance(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // Resolves the client first, so a provider exception stops the call before the module is
        // reached.
        return proxyProvideMirandaRetrofitBuilder(module, clientProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideMirandaRetrofitBuilderFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideMirandaRetrofitBuilder(OkHttpClient) core function}.
     */
    public static ApiDataModule_ProvideMirandaRetrofitBuilderFactory create(ApiDataModule module, Provider<OkHttpClient> clientProvider) {
        // Equivalent to calling the constructor; nothing is resolved yet.
        return new ApiDataModule_ProvideMirandaRetrofitBuilderFactory(module, clientProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideMirandaRetrofitBuilder(OkHttpClient)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static Retrofit proxyProvideMirandaRetrofitBuilder(ApiDataModule instance, OkHttpClient client) {
        // A null Retrofit produces a NullPointerException with the message below rather than a
        // null return.
        return Preconditions.checkNotNull(instance.provideMirandaRetrofitBuilder(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
