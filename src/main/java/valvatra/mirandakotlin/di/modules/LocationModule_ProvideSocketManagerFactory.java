/*
 * Supplies a SocketManager on demand by pulling five dependencies from their providers and passing
 * them, with the module, to LocationModule.provideSocketManager. A call to get() runs through
 * provideInstance, which resolves every provider, and then through proxyProvideSocketManager,
 * which makes the module call and rejects a null result. The constructor and create build the same
 * object, and the static helpers give the same result without an instance. Nothing is stored
 * between calls, so each get() asks the providers and the module again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DriverApi;
import valvatra.data.utils.chat.interactor.ChatInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.utils.PassengerLocationManager;
import valvatra.mirandakotlin.utils.socket.SocketManager;

/**
 * Holds only the module and the providers it is given; no dependency is resolved until get() is
 * called.
 */
public final class LocationModule_ProvideSocketManagerFactory implements Factory<SocketManager> {
  /**
   * Receiver of provideSocketManager; a null module is not caught here and only fails, with a
   * NullPointerException, at the first get().
   */
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DriverApi> driverApiProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  private final Provider<PassengerLocationManager> passengerLocationManagerProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public LocationModule_ProvideSocketManagerFactory(LocationModule module,
      Provider<Context> contextProvider, Provider<DriverApi> driverApiProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.driverApiProvider = driverApiProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.passengerLocationManagerProvider = passengerLocationManagerProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public SocketManager get() {
    return provideInstance(
        module,
        contextProvider,
        driverApiProvider,
        chatInteractorProvider,
        passengerLocationManagerProvider,
        sharedPrefManagerProvider);
  }

  public static SocketManager provideInstance(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in order from
    // context to the shared preferences manager. If, say, chatInteractorProvider throws, context
    // and driverApi are already resolved, the last two providers are never asked, and the module
    // method is not called.
    return proxyProvideSocketManager(
        module,
        contextProvider.get(),
        driverApiProvider.get(),
        chatInteractorProvider.get(),
        passengerLocationManagerProvider.get(),
        sharedPrefManagerProvider.get());
  }

  public static LocationModule_ProvideSocketManagerFactory create(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<DriverApi> driverApiProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<PassengerLocationManager> passengerLocationManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Does the same as calling the constructor with these arguments.
    return new LocationModule_ProvideSocketManagerFactory(
        module,
        contextProvider,
        driverApiProvider,
        chatInteractorProvider,
        passengerLocationManagerProvider,
        sharedPrefManagerProvider);
  }

  /**
   * Takes values that are already resolved, so a caller can pass plain objects without wrapping
   * them in providers.
   */
  public static SocketManager proxyProvideSocketManager(
      LocationModule instance,
      Context context,
      DriverApi driverApi,
      ChatInteractor chatInteractor,
      PassengerLocationManager passengerLocationManager,
      SharedPrefManagerImpl sharedPrefManager) {
    // A null from the module method becomes a NullPointerException with this message, so null
    // never reaches the caller.
    return Preconditions.checkNotNull(
        instance.provideSocketManager(
            context, driverApi, chatInteractor, passengerLocationManager, sharedPrefManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
