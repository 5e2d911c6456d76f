/*
 * Fills the messagesPresenter field of a MessagesFragment: injectMembers asks the stored provider
 * for a presenter on each call and hands it to the static injectMessagesPresenter.
 */
package valvatra.mirandakotlin.ui.messages.item;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<MessagesPresenterImpl> messagesPresenterProvider;

  public MessagesFragment_MembersInjector(Provider<MessagesPresenterImpl> messagesPresenterProvider) {
    this.messagesPresenterProvider = messagesPresenterProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<MessagesPresenterImpl> messagesPresenterProvider) {
    return new MessagesFragment_MembersInjector(messagesPresenterProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    injectMessagesPresenter(instance, messagesPresenterProvider.get());
  }

  public static void injectMessagesPresenter(MessagesFragment instance,
      MessagesPresenterImpl messagesPresenter) {
    // The field is written directly, so messagesPresenter must stay visible in this package; a
    // null presenter is stored as is, and calling again replaces the earlier one.
    instance.messagesPresenter = messagesPresenter;
  }
}
