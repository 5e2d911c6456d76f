/*
 * Builds a WebsocketPacketFactory by taking the shared preferences manager from its provider and
 * handing it to LocationModule.provideWebsocketPacketFactory. A call to get() goes through
 * provideInstance to proxyProvideWebsocketPacketFactory, and nothing is kept, so each call
 * resolves the provider and calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.utils.websocketfactory.WebsocketPacketFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;

public final class LocationModule_ProvideWebsocketPacketFactoryFactory
    implements Factory<WebsocketPacketFactory> {
  private final LocationModule module;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public LocationModule_ProvideWebsocketPacketFactoryFactory(
      LocationModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public WebsocketPacketFactory get() {
    return provideInstance(module, sharedPrefManagerProvider);
  }

  public static WebsocketPacketFactory provideInstance(
      LocationModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // The provider is resolved before the module call, so if it throws, the module method never
    // runs.
    return proxyProvideWebsocketPacketFactory(module, sharedPrefManagerProvider.get());
  }

  public static LocationModule_ProvideWebsocketPacketFactoryFactory create(
      LocationModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new LocationModule_ProvideWebsocketPacketFactoryFactory(
        module, sharedPrefManagerProvider);
  }

  public static WebsocketPacketFactory proxyProvideWebsocketPacketFactory(
      LocationModule instance, SharedPrefManagerImpl sharedPrefManager) {
    // A null result throws a NullPointerException with the given message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideWebsocketPacketFactory(sharedPrefManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
