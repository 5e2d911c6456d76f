/*
 * Builds a ChatPresenter from a Context, a ChatInteractor and a TripRequestsRepositoryImpl via
 * ChatModule.providesChatPresenter. get() forwards the three providers to provideInstance, which
 * resolves them in declaration order. proxyProvidesChatPresenter then runs the module method and
 * rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.utils.chat.interactor.ChatInteractor;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.chat.ChatPresenter;

public final class ChatModule_ProvidesChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule module;

  /**
   * Which Context arrives here is decided wherever this provider is bound; the factory only
   * forwards it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  /**
   * Uses the concrete TripRequestsRepositoryImpl type, so the module receives that implementation
   * and not an interface.
   */
  private final Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider;

  public ChatModule_ProvidesChatPresenterFactory(ChatModule module,
      Provider<Context> contextProvider, Provider<ChatInteractor> chatInteractorProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.tripRequestsRepositoryProvider = tripRequestsRepositoryProvider;
  }

  @Override
  public ChatPresenter get() {
    // Each call resolves all three providers again and makes a new module call, since nothing is
    // stored.
    return provideInstance(module, contextProvider, chatInteractorProvider, tripRequestsRepositoryProvider);
  }

  public static ChatPresenter provideInstance(ChatModule module,
      Provider<Context> contextProvider, Provider<ChatInteractor> chatInteractorProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    // Arguments evaluate left to right: context, then chat interactor, then repository, all before
    // the module method runs.
    return proxyProvidesChatPresenter(module, contextProvider.get(), chatInteractorProvider.get(), tripRequestsRepositoryProvider.get());
  }

  public static ChatModule_ProvidesChatPresenterFactory create(ChatModule module,
      Provider<Context> contextProvider, Provider<ChatInteractor> chatInteractorProvider,
      Provider<TripRequestsRepositoryImpl> tripRequestsRepositoryProvider) {
    return new ChatModule_ProvidesChatPresenterFactory(module, contextProvider, chatInteractorProvider, tripRequestsRepositoryProvider);
  }

  public static ChatPresenter proxyProvidesChatPresenter(ChatModule instance, Context context,
      ChatInteractor chatInteractor, TripRequestsRepositoryImpl tripRequestsRepository) {
    // A null from providesChatPresenter throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.providesChatPresenter(context, chatInteractor, tripRequestsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
