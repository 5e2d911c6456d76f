/*
 * Fills the presenter field of a ChatActivity that already exists, taking the value from a
 * ChatPresenter provider that is stored once at construction and asked again each time
 * injectMembers runs.
 */
package valvatra.mirandakotlin.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatPresenter> presenterProvider;

  public ChatActivity_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ChatPresenter> presenterProvider) {
    return new ChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatActivity instance, ChatPresenter presenter) {
    // The field is written directly, so it must not be private and must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
