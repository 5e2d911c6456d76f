/*
 * Fills the presenter field of an already constructed LogikomSocketService. injectMembers takes
 * the value from the stored provider, while the static injectPresenter accepts a value from the
 * caller.
 */
package valvatra.mirandakotlin.services.logikom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogikomSocketService_MembersInjector implements MembersInjector<LogikomSocketService> {
  private final Provider<LogikomSocketPresenter> presenterProvider;

  public LogikomSocketService_MembersInjector(Provider<LogikomSocketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogikomSocketService> create(
      Provider<LogikomSocketPresenter> presenterProvider) {
    return new LogikomSocketService_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LogikomSocketService instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must be visible from this package; calling it again
   * replaces the earlier presenter.
   */
  public static void injectPresenter(LogikomSocketService instance,
      LogikomSocketPresenter presenter) {
    instance.presenter = presenter;
  }
}
