/*
 * Supplies a DriverApi by handing a Context to ApiDataModule.provideDriverApi and refusing a null
 * result. The constructor and create only store the module and the Context provider, so nothing is
 * resolved when the factory is built. Each get call runs provideInstance, which pulls a Context,
 * and then proxyProvideDriverApi, which calls the module and checks the result.
 */
package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DriverApi;

/**
 * A {@link Factory} for the {@link ApiDataModule#provideDriverApi(Context)} factory methods
 */
public final class ApiDataModule_ProvideDriverApiFactory implements Factory<DriverApi> {

    /**
     * Its provideDriverApi method produces the result; it is not checked for null here, so a null
     * module surfaces as a NullPointerException on the first get call.
     */
    private final ApiDataModule module;

    /**
     * The provider is kept rather than resolved, so a Context is requested on every get call and
     * never at construction.
     */
    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code ApiDataModule_ProvideDriverApiFactory}.
     */
    public ApiDataModule_ProvideDriverApiFactory(ApiDataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DriverApi get() {
        // Nothing is cached in this class, so every call repeats the Context lookup and the module
        // call.
        return provideInstance(module, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link ApiDataModule#provideDriverApi(Context)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static DriverApi provideInstance(ApiDataModule module, Provider<Context> contextProvider) {
        return proxyProvideDriverApi(module, contextProvider.get());
    }

    /**
     * Instantiate a {@code ApiDataModule_ProvideDriverApiFactory} with constant arguments
     * that can be passed to the {@linkplain ApiDataModule#provideDriverApi(Context) core function}.
     */
    public static ApiDataModule_ProvideDriverApiFactory create(ApiDataModule module, Provider<Context> contextProvider) {
        return new ApiDataModule_ProvideDriverApiFactory(module, contextProvider);
    }

    /**
     * Invoke the {@link ApiDataModule#provideDriverApi(Context)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static DriverApi proxyProvideDriverApi(ApiDataModule instance, Context context) {
        // A null from the module becomes a NullPointerException with the message below, so a null
        // DriverApi never reaches callers.
        return Preconditions.checkNotNull(instance.provideDriverApi(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
