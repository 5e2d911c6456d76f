/*
 * Supplies a ChatUpdateDao by resolving an AppDatabase and passing it to
 * DatabaseModule.providesChatUpdateDao. The flow mirrors the read-message DAO factory: get, then
 * provideInstance, which resolves the database, then proxyProvidesChatUpdateDao$data_release,
 * which calls the module and checks for null. No DAO is stored, so every get repeats the database
 * lookup and the module call. The resulting DAO feeds DatabaseModule.provideChatInteractor.
 */
package valvatra.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.storages.room.AppDatabase;
import valvatra.data.storages.room.ChatUpdateDao;

/**
 * A {@link Factory} for the {@link DatabaseModule#providesChatUpdateDao(AppDatabase)} factory methods
 */
public final class DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory implements Factory<ChatUpdateDao> {

    /**
     * Module owning providesChatUpdateDao; not validated when stored.
     */
    private final DatabaseModule module;

    /**
     * Source of the AppDatabase; called once per get.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    /**
     * Instantiate a new {@code DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory}.
     */
    public DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ChatUpdateDao get() {
        // Forwards to the static path so both entry points stay identical.
        return provideInstance(module, appDatabaseProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link DatabaseModule#providesChatUpdateDao(AppDatabase)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static ChatUpdateDao provideInstance(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
        // Resolves the database first; if that throws, providesChatUpdateDao is never invoked.
        return proxyProvidesChatUpdateDao$data_release(module, appDatabaseProvider.get());
    }

    /**
     * Instantiate a {@code DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory} with constant arguments
     * that can be passed to the {@linkplain DatabaseModule#providesChatUpdateDao(AppDatabase) core function}.
     */
    public static DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
        // Only captures the module and provider for later calls.
        return new DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory(module, appDatabaseProvider);
    }

    /**
     * Invoke the {@link DatabaseModule#providesChatUpdateDao(AppDatabase)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static ChatUpdateDao proxyProvidesChatUpdateDao$data_release(DatabaseModule instance, AppDatabase appDatabase) {
        // Throws a NullPointerException with this message when the module returns a null DAO;
        // otherwise returns that DAO unchanged.
        return Preconditions.checkNotNull(instance.providesChatUpdateDao(appDatabase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
