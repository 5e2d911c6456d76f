/*
 * Creates MessagesPresenterImpl objects through constructor injection: get passes both stored
 * providers to provideInstance, which pulls one view and one interactor and hands them to the
 * constructor. newMessagesPresenterImpl does the same for callers that already hold the two
 * values.
 */
package valvatra.mirandakotlin.ui.messages.item;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesPresenterImpl_Factory implements Factory<MessagesPresenterImpl> {
  private final Provider<MessagesView> messagesViewProvider;

  private final Provider<MessagesInteractorImpl> messagesInteractorProvider;

  public MessagesPresenterImpl_Factory(Provider<MessagesView> messagesViewProvider,
      Provider<MessagesInteractorImpl> messagesInteractorProvider) {
    this.messagesViewProvider = messagesViewProvider;
    this.messagesInteractorProvider = messagesInteractorProvider;
  }

  @Override
  public MessagesPresenterImpl get() {
    // Both providers are asked again on every call, so whether two presenters share a view or an
    // interactor depends on how those providers are scoped.
    return provideInstance(messagesViewProvider, messagesInteractorProvider);
  }

  public static MessagesPresenterImpl provideInstance(Provider<MessagesView> messagesViewProvider,
      Provider<MessagesInteractorImpl> messagesInteractorProvider) {
    // Java evaluates arguments left to right, so the view provider is asked before the interactor
    // provider; if the first throws, the second is never asked and no presenter is built.
    return new MessagesPresenterImpl(messagesViewProvider.get(), messagesInteractorProvider.get());
  }

  public static MessagesPresenterImpl_Factory create(
      Provider<MessagesView> messagesViewProvider,
      Provider<MessagesInteractorImpl> messagesInteractorProvider) {
    return new MessagesPresenterImpl_Factory(messagesViewProvider, messagesInteractorProvider);
  }

  public static MessagesPresenterImpl newMessagesPresenterImpl(
      MessagesView messagesView, MessagesInteractorImpl messagesInteractor) {
    return new MessagesPresenterImpl(messagesView, messagesInteractor);
  }
}
