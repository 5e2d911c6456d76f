/*
 * Sets the appEvents field of a MessageDialog from an AppEvents Provider, following Dagger's
 * MembersInjector contract: create wraps the provider, and injectMembers pulls one value from it
 * and hands it to injectAppEvents.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.AppEvents;

public final class MessageDialog_MembersInjector implements MembersInjector<MessageDialog> {
  private final Provider<AppEvents> appEventsProvider;

  public MessageDialog_MembersInjector(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  public static MembersInjector<MessageDialog> create(Provider<AppEvents> appEventsProvider) {
    return new MessageDialog_MembersInjector(appEventsProvider);
  }

  @Override
  public void injectMembers(MessageDialog instance) {
    injectAppEvents(instance, appEventsProvider.get());
  }

  /**
   * Writes the field directly, so callers holding an AppEvents can use it without an injector
   * instance.
   */
  public static void injectAppEvents(MessageDialog instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }
}
