/*
 * Sets the appEvents and presenter fields of a RadiusDialogFragment. injectMembers pulls one value
 * from each stored Dagger Provider and passes it to the matching static setter.
 */
package valvatra.mirandakotlin.ui.radius;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.AppEvents;

public final class RadiusDialogFragment_MembersInjector implements MembersInjector<RadiusDialogFragment> {
  private final Provider<AppEvents> appEventsProvider;

  private final Provider<RadiusPresenter> presenterProvider;

  public RadiusDialogFragment_MembersInjector(Provider<AppEvents> appEventsProvider,
      Provider<RadiusPresenter> presenterProvider) {
    this.appEventsProvider = appEventsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RadiusDialogFragment> create(Provider<AppEvents> appEventsProvider,
      Provider<RadiusPresenter> presenterProvider) {
    return new RadiusDialogFragment_MembersInjector(appEventsProvider, presenterProvider);
  }

  /**
   * Events are assigned before the presenter. Each call fetches new values through get(), so
   * calling it again replaces both fields.
   */
  @Override
  public void injectMembers(RadiusDialogFragment instance) {
    injectAppEvents(instance, appEventsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAppEvents(RadiusDialogFragment instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectPresenter(RadiusDialogFragment instance, RadiusPresenter presenter) {
    instance.presenter = presenter;
  }
}
