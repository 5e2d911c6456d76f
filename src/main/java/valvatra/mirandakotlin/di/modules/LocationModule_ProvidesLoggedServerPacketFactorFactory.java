/*
 * Produces a LoggedServerPacketFactory by resolving a ServerPacketFactory from its provider and
 * passing it to LocationModule.providesLoggedServerPacketFactor. The call runs from get() to
 * provideInstance to proxyProvidesLoggedServerPacketFactor, and no result is kept between calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.utils.websocketfactory.LoggedServerPacketFactory;
import valvatra.data.utils.websocketfactory.ServerPacketFactory;

public final class LocationModule_ProvidesLoggedServerPacketFactorFactory
    implements Factory<LoggedServerPacketFactory> {
  private final LocationModule module;

  private final Provider<ServerPacketFactory> factoryProvider;

  public LocationModule_ProvidesLoggedServerPacketFactorFactory(
      LocationModule module, Provider<ServerPacketFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LoggedServerPacketFactory get() {
    return provideInstance(module, factoryProvider);
  }

  public static LoggedServerPacketFactory provideInstance(
      LocationModule module, Provider<ServerPacketFactory> factoryProvider) {
    // The ServerPacketFactory is requested anew on each call; any sharing comes from
    // factoryProvider, not from this class.
    return proxyProvidesLoggedServerPacketFactor(module, factoryProvider.get());
  }

  public static LocationModule_ProvidesLoggedServerPacketFactorFactory create(
      LocationModule module, Provider<ServerPacketFactory> factoryProvider) {
    return new LocationModule_ProvidesLoggedServerPacketFactorFactory(module, factoryProvider);
  }

  public static LoggedServerPacketFactory proxyProvidesLoggedServerPacketFactor(
      LocationModule instance, ServerPacketFactory factory) {
    // Turns a null return from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesLoggedServerPacketFactor(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
