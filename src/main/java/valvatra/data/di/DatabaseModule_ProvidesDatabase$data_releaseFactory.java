/*
 * Produces the AppDatabase for dependency injection by calling DatabaseModule.providesDatabase
 * with a Context taken from a Provider. get() goes through provideInstance, which resolves the
 * Context, and then through the proxy, which rejects a null result. Nothing is cached here, so
 * every get() asks the module again. Any single-instance rule must come from the module or from
 * whatever wraps this factory.
 */
package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.storages.room.AppDatabase;

/**
 * A {@link Factory} for the {@link DatabaseModule#providesDatabase(Context)} factory methods
 */
public final class DatabaseModule_ProvidesDatabase$data_releaseFactory implements Factory<AppDatabase> {

    /**
     * The module whose providesDatabase builds each database on request.
     */
    private final DatabaseModule module;

    /**
     * This provider is read again on every get(), so the Context is whatever it returns at that
     * moment.
     */
    private final Provider<Context> contextProvider;

    /**
     * Instantiate a new {@code DatabaseModule_ProvidesDatabase$data_releaseFactory}.
     */
    public DatabaseModule_ProvidesDatabase$data_releaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        return provideInstance(module, contextProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link DatabaseModule#providesDatabase(Context)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static AppDatabase provideInstance(DatabaseModule module, Provider<Context> contextProvider) {
        return proxyProvidesDatabase$data_release(module, contextProvider.get());
    }

    /**
     * Instantiate a {@code DatabaseModule_ProvidesDatabase$data_releaseFactory} with constant arguments
     * that can be passed to the {@linkplain DatabaseModule#providesDatabase(Context) core function}.
     */
    public static DatabaseModule_ProvidesDatabase$data_releaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
        return new DatabaseModule_ProvidesDatabase$data_releaseFactory(module, contextProvider);
    }

    /**
     * Invoke the {@link DatabaseModule#providesDatabase(Context)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static AppDatabase proxyProvidesDatabase$data_release(DatabaseModule instance, Context context) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null, so callers never receive a null database.
        return Preconditions.checkNotNull(instance.providesDatabase(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
