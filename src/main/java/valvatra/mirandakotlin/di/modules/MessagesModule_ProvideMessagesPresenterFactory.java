/*
 * Builds a MessagesPresenterImpl from a MessagesView and a MessagesInteractorImpl, both drawn from
 * providers, by calling provideMessagesPresenter on the held MessagesModule. Control runs through
 * get, then provideInstance, which resolves both providers, then proxyProvideMessagesPresenter,
 * which rejects a null result with a NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.messages.item.MessagesInteractorImpl;
import valvatra.mirandakotlin.ui.messages.item.MessagesPresenterImpl;
import valvatra.mirandakotlin.ui.messages.item.MessagesView;

@SuppressWarnings("all")
public final class MessagesModule_ProvideMessagesPresenterFactory
    implements Factory<MessagesPresenterImpl> {
  /**
   * Shared by every get call, so all presenters from this factory come from one module instance.
   */
  private final MessagesModule module;

  private final Provider<MessagesView> messagesViewProvider;

  private final Provider<MessagesInteractorImpl> messagesInteractorImplProvider;

  public MessagesModule_ProvideMessagesPresenterFactory(
      MessagesModule module,
      Provider<MessagesView> messagesViewProvider,
      Provider<MessagesInteractorImpl> messagesInteractorImplProvider) {
    this.module = module;
    this.messagesViewProvider = messagesViewProvider;
    this.messagesInteractorImplProvider = messagesInteractorImplProvider;
  }

  @Override
  public MessagesPresenterImpl get() {
    return provideInstance(module, messagesViewProvider, messagesInteractorImplProvider);
  }

  public static MessagesPresenterImpl provideInstance(
      MessagesModule module,
      Provider<MessagesView> messagesViewProvider,
      Provider<MessagesInteractorImpl> messagesInteractorImplProvider) {
    // The view is resolved before the interactor because Java evaluates arguments left to right.
    // If the view provider throws, the interactor provider is never called.
    return proxyProvideMessagesPresenter(
        module, messagesViewProvider.get(), messagesInteractorImplProvider.get());
  }

  public static MessagesModule_ProvideMessagesPresenterFactory create(
      MessagesModule module,
      Provider<MessagesView> messagesViewProvider,
      Provider<MessagesInteractorImpl> messagesInteractorImplProvider) {
    // Stores the providers without resolving them; null providers surface only on the first get.
    return new MessagesModule_ProvideMessagesPresenterFactory(
        module, messagesViewProvider, messagesInteractorImplProvider);
  }

  public static MessagesPresenterImpl proxyProvideMessagesPresenter(
      MessagesModule instance,
      MessagesView messagesView,
      MessagesInteractorImpl messagesInteractorImpl) {
    return Preconditions.checkNotNull(
        instance.provideMessagesPresenter(messagesView, messagesInteractorImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
