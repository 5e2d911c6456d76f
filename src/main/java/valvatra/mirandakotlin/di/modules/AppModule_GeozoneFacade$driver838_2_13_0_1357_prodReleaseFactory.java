/*
 * Builds the geofence facade from the module, feeding it a local storage object and a geozone API
 * taken from two providers. get() hands its stored providers to provideInstance(), which resolves
 * each one and passes both to the proxy. The module method does the construction there, and a null
 * result is rejected. Nothing is cached, so every get() resolves both providers afresh and calls
 * the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.GeofenceFacadeImpl;
import valvatra.data.LocalStorageImpl;
import valvatra.data.net.GeozoneApi;

public final class AppModule_GeozoneFacade$driver838_2_13_0_1357_prodReleaseFactory implements Factory<GeofenceFacadeImpl> {
  private final AppModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<GeozoneApi> apiProvider;

  public AppModule_GeozoneFacade$driver838_2_13_0_1357_prodReleaseFactory(AppModule module,
      Provider<LocalStorageImpl> localStorageImplProvider, Provider<GeozoneApi> apiProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GeofenceFacadeImpl get() {
    return provideInstance(module, localStorageImplProvider, apiProvider);
  }

  public static GeofenceFacadeImpl provideInstance(AppModule module,
      Provider<LocalStorageImpl> localStorageImplProvider, Provider<GeozoneApi> apiProvider) {
    // Java evaluates the arguments left to right, so local storage is resolved before the API. An
    // exception from either provider stops the call before the module method runs.
    return proxyGeozoneFacade$driver838_2_13_0_1357_prodRelease(module, localStorageImplProvider.get(), apiProvider.get());
  }

  public static AppModule_GeozoneFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<GeozoneApi> apiProvider) {
    return new AppModule_GeozoneFacade$driver838_2_13_0_1357_prodReleaseFactory(module, localStorageImplProvider, apiProvider);
  }

  public static GeofenceFacadeImpl proxyGeozoneFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, LocalStorageImpl localStorageImpl, GeozoneApi api) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.geozoneFacade$driver838_2_13_0_1357_prodRelease(localStorageImpl, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
