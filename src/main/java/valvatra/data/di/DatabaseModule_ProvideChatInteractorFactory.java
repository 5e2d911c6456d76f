/*
 * Supplies a ChatInteractor from DatabaseModule.provideChatInteractor, which takes four inputs
 * from separate providers: a Context, a ChatUpdateDao, a ChatReadMessageDao and a
 * TripRequestsRepository. get forwards to provideInstance, which resolves all four providers and
 * passes the values to proxyProvideChatInteractor. That method invokes the module and refuses a
 * null result. No interceptor instance is kept, so every get resolves the four dependencies again
 * and calls the module again. The two DAO providers are typically backed by the DAO factories in
 * this package, which read from an AppDatabase.
 */
package valvatra.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.storages.room.ChatReadMessageDao;
import valvatra.data.storages.room.ChatUpdateDao;
import valvatra.data.utils.chat.interactor.ChatInteractor;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;

/**
 * A {@link Factory} for the {@link DatabaseModule#provideChatInteractor(Context, ChatUpdateDao, ChatReadMessageDao, TripRequestsRepository)} factory methods
 */
public final class DatabaseModule_ProvideChatInteractorFactory implements Factory<ChatInteractor> {

    /**
     * Module whose provideChatInteractor assembles the result; stored unchecked, so a null module
     * fails only at get.
     */
    private final DatabaseModule module;

    /**
     * Provider of the Context, the first argument resolved.
     */
    private final Provider<Context> contextProvider;

    /**
     * Provider of the ChatUpdateDao, resolved second on each get.
     */
    private final Provider<ChatUpdateDao> chatUpdateDaoProvider;

    /**
     * Provider of the ChatReadMessageDao, resolved third.
     */
    private final Provider<ChatReadMessageDao> chatReadMessageDaoProvider;

    /**
     * Provider of the TripRequestsRepository, resolved last, just before the module call.
     */
    private final Provider<TripRequestsRepository> tripRequestsRepositoryProvider;

    /**
     * Instantiate a new {@code DatabaseModule_ProvideChatInteractorFactory}.
     */
    public DatabaseModule_ProvideChatInteractorFactory(DatabaseModule module, Provider<Context> contextProvider, Provider<ChatUpdateDao> chatUpdateDaoProvider, Provider<ChatReadMessageDao> chatReadMessageDaoProvider, Provider<TripRequestsRepository> tripRequestsRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.chatUpdateDaoProvider = chatUpdateDaoProvider;
        this.chatReadMessageDaoProvider = chatReadMessageDaoProvider;
        this.tripRequestsRepositoryProvider = tripRequestsRepositoryProvider;
    }

    @Override
    public ChatInteractor get() {
        // Passes all stored references through; the static method holds the actual logic.
        return provideInstance(module, contextProvider, chatUpdateDaoProvider, chatReadMessageDaoProvider, tripRequestsRepositoryProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link DatabaseModule#provideChatInteractor(Context, ChatUpdateDao, ChatReadMessageDao, TripRequestsRepository)} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static ChatInteractor provideInstance(DatabaseModule module, Provider<Context> contextProvider, Provider<ChatUpdateDao> chatUpdateDaoProvider, Provider<ChatReadMessageDao> chatReadMessageDaoProvider, Provider<TripRequestsRepository> tripRequestsRepositoryProvider) {
        // Arguments are evaluated left to right: context, update DAO, read-message DAO,
        // repository. If, for example, the update DAO provider throws, the later two providers are
        // never called and no interactor is built.
        return proxyProvideChatInteractor(module, contextProvider.get(), chatUpdateDaoProvider.get(), chatReadMessageDaoProvider.get(), tripRequestsRepositoryProvider.get());
    }

    /**
     * Instantiate a {@code DatabaseModule_ProvideChatInteractorFactory} with constant arguments
     * that can be passed to the {@linkplain DatabaseModule#provideChatInteractor(Context, ChatUpdateDao, ChatReadMessageDao, TripRequestsRepository) core function}.
     */
    public static DatabaseModule_ProvideChatInteractorFactory create(DatabaseModule module, Provider<Context> contextProvider, Provider<ChatUpdateDao> chatUpdateDaoProvider, Provider<ChatReadMessageDao> chatReadMessageDaoProvider, Provider<TripRequestsRepository> tripRequestsRepositoryProvider) {
        // Captures the module and the four providers; none is resolved until get.
        return new DatabaseModule_ProvideChatInteractorFactory(module, contextProvider, chatUpdateDaoProvider, chatReadMessageDaoProvider, tripRequestsRepositoryProvider);
    }

    /**
     * Invoke the {@link DatabaseModule#provideChatInteractor(Context, ChatUpdateDao, ChatReadMessageDao, TripRequestsRepository)} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static ChatInteractor proxyProvideChatInteractor(DatabaseModule instance, Context context, ChatUpdateDao chatUpdateDao, ChatReadMessageDao chatReadMessageDao, TripRequestsRepository tripRequestsRepository) {
        // A null ChatInteractor from the module raises a NullPointerException with this message;
        // otherwise the module's object is returned as is.
        return Preconditions.checkNotNull(instance.provideChatInteractor(context, chatUpdateDao, chatReadMessageDao, tripRequestsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
