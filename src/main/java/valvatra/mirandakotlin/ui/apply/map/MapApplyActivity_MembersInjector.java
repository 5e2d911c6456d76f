/*
 * Sets the presenter and localStorage fields on an existing MapApplyActivity for Dagger.
 * injectMembers resolves one value from each provider and writes it through a static per-field
 * method. Callers can also use those static methods directly to set a single field without
 * providers.
 */
package valvatra.mirandakotlin.ui.apply.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.ui.map.MapPresenter;

public final class MapApplyActivity_MembersInjector implements MembersInjector<MapApplyActivity> {
  private final Provider<MapPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public MapApplyActivity_MembersInjector(Provider<MapPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<MapApplyActivity> create(Provider<MapPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new MapApplyActivity_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(MapApplyActivity instance) {
    // The presenter is fetched and stored before local storage is requested. Each injectMembers
    // call queries both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(MapApplyActivity instance, MapPresenter presenter) {
    // Direct field writes; both fields must remain non-private and reachable from this package,
    // and repeated injection overwrites them.
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(MapApplyActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
