/*
 * Supplies a MapView from MapModule.provideMapView. get() passes the held module through
 * provideInstance to proxyProvideMapView, which calls the module with no arguments and throws
 * NullPointerException on a null result. No instance is cached, so each get() calls the module
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.map.MapView;

public final class MapModule_ProvideMapViewFactory implements Factory<MapView> {

  private final MapModule module;

  public MapModule_ProvideMapViewFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public MapView get() {
    return provideInstance(module);
  }

  public static MapView provideInstance(MapModule module) {
    return proxyProvideMapView(module);
  }

  public static MapModule_ProvideMapViewFactory create(MapModule module) {
    return new MapModule_ProvideMapViewFactory(module);
  }

  public static MapView proxyProvideMapView(MapModule instance) {
    return Preconditions.checkNotNull(instance.provideMapView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
