/*
 * Fills four fields of an already built DashboardActivity: the presenter, app events, local
 * storage and location provider. Each value comes from its own stored provider. injectMembers
 * resolves them in a fixed order, and every static inject method can also be used alone to set a
 * single field. The constructor does not null-check the providers, so a null provider only
 * surfaces as a NullPointerException when injectMembers reaches it.
 */
package valvatra.mirandakotlin.ui.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.ui.AppEvents;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<DashboardPresenter> presenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<LocationProvider> locationProvider;

  public DashboardActivity_MembersInjector(Provider<DashboardPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<LocationProvider> locationProvider) {
    this.presenterProvider = presenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<DashboardPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<LocationProvider> locationProvider) {
    return new DashboardActivity_MembersInjector(presenterProvider, appEventsProvider, localStorageProvider, locationProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // Each provider is asked just before its field is set. If a later get() throws, the fields set
    // before it stay set and the rest keep their old values; for example, a failing
    // appEventsProvider leaves only the presenter assigned.
    injectPresenter(instance, presenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectLocationProvider(instance, locationProvider.get());
  }

  /**
   * This and the other static setters perform only the assignment, so a caller that already holds
   * the values can set fields without going through the providers.
   */
  public static void injectPresenter(DashboardActivity instance, DashboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppEvents(DashboardActivity instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectLocalStorage(DashboardActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectLocationProvider(DashboardActivity instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
