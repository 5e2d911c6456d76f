/*
 * Supplies a Gson from LocationModule.provideGson. get() goes through provideInstance to
 * proxyProvideGson, which calls the module with no arguments and rejects a null with
 * NullPointerException. Nothing is cached, so each get() calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideGsonFactory implements Factory<Gson> {

  private final LocationModule module;

  public LocationModule_ProvideGsonFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(LocationModule module) {
    return proxyProvideGson(module);
  }

  public static LocationModule_ProvideGsonFactory create(LocationModule module) {
    return new LocationModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(LocationModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
