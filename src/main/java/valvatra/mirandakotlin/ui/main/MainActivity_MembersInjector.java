/*
 * Fills the four dependency fields of an existing MainActivity from providers handed in at
 * construction. injectMembers pulls one value from each provider and assigns it through a static
 * helper, in the fixed order presenter, events, local storage, location. The static helpers are
 * public, so code that already holds a value can set a single field without a provider. Because
 * they assign the fields directly, MainActivity must keep those fields non-private and visible
 * within this package.
 */
package valvatra.mirandakotlin.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.ui.AppEvents;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenterImpl> mainPresenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<LocationProvider> locationProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenterImpl> mainPresenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<LocationProvider> locationProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenterImpl> mainPresenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<LocationProvider> locationProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider, appEventsProvider, localStorageProvider, locationProvider);
  }

  /**
   * Each provider's get() is called right before its own field is set, so if one throws, the
   * fields before it are already assigned and those after it are untouched.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectLocationProvider(instance, locationProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance,
      MainPresenterImpl mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectAppEvents(MainActivity instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectLocalStorage(MainActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectLocationProvider(MainActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
