/*
 * Supplies a confirmation dialog with its app-events object: each injectMembers call takes one
 * value from the stored provider and assigns it through injectAppEvents, which writes the dialog's
 * field directly and can be called on its own when the events object is already in hand.
 */
package valvatra.mirandakotlin.ui.funds.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.AppEvents;

public final class ConfirmDialog_MembersInjector implements MembersInjector<ConfirmDialog> {
  private final Provider<AppEvents> appEventsProvider;

  public ConfirmDialog_MembersInjector(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  public static MembersInjector<ConfirmDialog> create(Provider<AppEvents> appEventsProvider) {
    return new ConfirmDialog_MembersInjector(appEventsProvider);
  }

  @Override
  public void injectMembers(ConfirmDialog instance) {
    injectAppEvents(instance, appEventsProvider.get());
  }

  public static void injectAppEvents(ConfirmDialog instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }
}
