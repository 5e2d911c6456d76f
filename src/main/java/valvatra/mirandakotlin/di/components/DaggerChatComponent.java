/*
 * Builds the object graph that supplies a ChatActivity with its presenter. The Builder collects a
 * ChatModule, an optional DatabaseModule and an AppComponent. initialize then links providers so
 * that the AppComponent gives the Context and the trip-request repositories. The database factory
 * feeds two DAO factories, those feed the chat interactor factory, and the interactor factory
 * feeds the presenter factory. Objects are produced only when inject first asks the cached
 * presenter provider, so one component instance hands the same presenter to every activity it
 * injects.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.di.DatabaseModule;
import valvatra.data.di.DatabaseModule_ProvideChatInteractorFactory;
import valvatra.data.di.DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory;
import valvatra.data.di.DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory;
import valvatra.data.di.DatabaseModule_ProvidesDatabase$data_releaseFactory;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.di.modules.ChatModule;
import valvatra.mirandakotlin.di.modules.ChatModule_ProvidesChatPresenterFactory;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.chat.ChatActivity;
import valvatra.mirandakotlin.ui.chat.ChatActivity_MembersInjector;
import valvatra.mirandakotlin.ui.chat.ChatPresenter;

@SuppressWarnings("ALL")
public final class DaggerChatComponent implements ChatComponent {
  /**
   * Shared by the database, interactor and presenter factories, so all three read the Context
   * through the same AppComponent call.
   */
  private ContextProvider contextProvider;

  private DatabaseModule_ProvidesDatabase$data_releaseFactory
      providesDatabase$data_releaseProvider;

  private DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory
      providesChatUpdateDao$data_releaseProvider;

  private DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory
      providesChatReadMessageDao$data_releaseProvider;

  private TripRequestsRepositoryProvider tripRequestsRepositoryProvider;

  private DatabaseModule_ProvideChatInteractorFactory provideChatInteractorProvider;

  /**
   * Distinct from tripRequestsRepositoryProvider: it reads the AppComponent's
   * tripRequestsRepositoryImpl() method and goes only to the presenter factory, while the other
   * one goes to the interactor factory.
   */
  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private Provider<ChatPresenter> providesChatPresenterProvider;

  private DaggerChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built before any factory that takes it, because create receives the field's
   * current value; moving a line above the one that assigns its input would hand a null provider
   * to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.providesDatabase$data_releaseProvider =
        DatabaseModule_ProvidesDatabase$data_releaseFactory.create(
            builder.databaseModule, contextProvider);
    this.providesChatUpdateDao$data_releaseProvider =
        DatabaseModule_ProvidesChatUpdateDao$data_releaseFactory.create(
            builder.databaseModule, providesDatabase$data_releaseProvider);
    this.providesChatReadMessageDao$data_releaseProvider =
        DatabaseModule_ProvidesChatReadMessageDao$data_releaseFactory.create(
            builder.databaseModule, providesDatabase$data_releaseProvider);
    this.tripRequestsRepositoryProvider = new TripRequestsRepositoryProvider(builder.appComponent);
    this.provideChatInteractorProvider =
        DatabaseModule_ProvideChatInteractorFactory.create(
            builder.databaseModule,
            contextProvider,
            providesChatUpdateDao$data_releaseProvider,
            providesChatReadMessageDao$data_releaseProvider,
            tripRequestsRepositoryProvider);
    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);
    // DoubleCheck wraps the factory so that the first get builds the presenter and later get calls
    // return that same instance instead of building another.
    this.providesChatPresenterProvider =
        DoubleCheck.provider(
            ChatModule_ProvidesChatPresenterFactory.create(
                builder.chatModule,
                contextProvider,
                provideChatInteractorProvider,
                tripRequestsRepositoryImplProvider));
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  /**
   * Returns the activity it was given; the first call here triggers construction of the whole
   * chain.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    ChatActivity_MembersInjector.injectPresenter(instance, providesChatPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatModule chatModule;

    private DatabaseModule databaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing DatabaseModule is replaced by a default instance, while a missing ChatModule or
     * AppComponent fails with IllegalStateException naming the absent type; ChatModule is checked
     * first, so if both are missing the message names ChatModule.
     */
    public ChatComponent build() {
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (chatModule == null) {
        throw new IllegalStateException(ChatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    public Builder chatModule(ChatModule chatModule) {
      // Passing null throws NullPointerException right here rather than at build time, so a null
      // argument can't slip past build's missing-value checks.
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's context() method to a Provider; each get calls that method again
   * rather than storing its result, and a null result throws NullPointerException with the message
   * below.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TripRequestsRepositoryProvider
      implements Provider<TripRequestsRepository> {
    private final AppComponent appComponent;

    TripRequestsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.tripRequestsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TripRequestsRepositoryImplProvider
      implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    TripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      return Preconditions.checkNotNull(
          appComponent.tripRequestsRepositoryImpl(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
