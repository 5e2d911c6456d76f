/*
 * Builds a MapPresenter from a MapView, SharedPreferences and RoutingFacadeImpl, each taken from
 * its provider, by calling provideMessagesPresenter on the held MapModule. get forwards the stored
 * fields to provideInstance, which resolves the three providers and passes them to
 * proxyProvideMessagesPresenter. create is the static way to build the factory. Nothing is cached,
 * so every get call resolves all three providers again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.ui.map.MapPresenter;
import valvatra.mirandakotlin.ui.map.MapView;

@SuppressWarnings("all")
public final class MapModule_ProvideMessagesPresenterFactory implements Factory<MapPresenter> {
  private final MapModule module;

  private final Provider<MapView> mapViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RoutingFacadeImpl> routingFacadeImplProvider;

  public MapModule_ProvideMessagesPresenterFactory(
      MapModule module,
      Provider<MapView> mapViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider) {
    // Only stores references; providers are not touched until get, so constructing the factory has
    // no effect on the map view or routing facade.
    this.module = module;
    this.mapViewProvider = mapViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.routingFacadeImplProvider = routingFacadeImplProvider;
  }

  @Override
  public MapPresenter get() {
    return provideInstance(
        module, mapViewProvider, sharedPreferencesProvider, routingFacadeImplProvider);
  }

  public static MapPresenter provideInstance(
      MapModule module,
      Provider<MapView> mapViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider) {
    // Arguments are evaluated left to right, so the view is resolved before the preferences and
    // the routing facade. If an earlier provider throws, the later ones are never called.
    return proxyProvideMessagesPresenter(
        module, mapViewProvider.get(), sharedPreferencesProvider.get(), routingFacadeImplProvider.get());
  }

  public static MapModule_ProvideMessagesPresenterFactory create(
      MapModule module,
      Provider<MapView> mapViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider) {
    return new MapModule_ProvideMessagesPresenterFactory(
        module, mapViewProvider, sharedPreferencesProvider, routingFacadeImplProvider);
  }

  public static MapPresenter proxyProvideMessagesPresenter(
      MapModule instance,
      MapView mapView,
      SharedPreferences sharedPreferences,
      RoutingFacadeImpl routingFacadeImpl) {
    return Preconditions.checkNotNull(
        instance.provideMessagesPresenter(mapView, sharedPreferences, routingFacadeImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
