/*
 * Produces a LoggedClientPacketFactory by resolving a ClientPacketFactory from its provider and
 * passing it to LocationModule.providesLoggedClientPacketFactory. The call runs from get() to
 * provideInstance to proxyProvidesLoggedClientPacketFactory, and each step adds only the provider
 * lookup or the null check. No result is kept between calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.utils.websocketfactory.ClientPacketFactory;
import valvatra.data.utils.websocketfactory.LoggedClientPacketFactory;

public final class LocationModule_ProvidesLoggedClientPacketFactoryFactory
    implements Factory<LoggedClientPacketFactory> {
  private final LocationModule module;

  private final Provider<ClientPacketFactory> factoryProvider;

  public LocationModule_ProvidesLoggedClientPacketFactoryFactory(
      LocationModule module, Provider<ClientPacketFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LoggedClientPacketFactory get() {
    return provideInstance(module, factoryProvider);
  }

  public static LoggedClientPacketFactory provideInstance(
      LocationModule module, Provider<ClientPacketFactory> factoryProvider) {
    // factoryProvider.get() runs on every request, so whether the wrapped ClientPacketFactory is
    // shared depends on that provider, not on this class.
    return proxyProvidesLoggedClientPacketFactory(module, factoryProvider.get());
  }

  public static LocationModule_ProvidesLoggedClientPacketFactoryFactory create(
      LocationModule module, Provider<ClientPacketFactory> factoryProvider) {
    return new LocationModule_ProvidesLoggedClientPacketFactoryFactory(module, factoryProvider);
  }

  public static LoggedClientPacketFactory proxyProvidesLoggedClientPacketFactory(
      LocationModule instance, ClientPacketFactory factory) {
    // Turns a null return from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesLoggedClientPacketFactory(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
