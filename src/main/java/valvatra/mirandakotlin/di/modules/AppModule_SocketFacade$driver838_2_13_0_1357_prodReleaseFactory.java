/*
 * Provides SocketFacadeImpl instances by handing a LocalStorageImpl, fetched from its Provider, to
 * a method on AppModule. get() delegates to the static provideInstance, which resolves the storage
 * and calls the static proxy. The proxy runs the module method and throws if it returns null. No
 * result is stored, so repeated get() calls invoke the module each time.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;

public final class AppModule_SocketFacade$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<SocketFacadeImpl> {

  private final AppModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  public AppModule_SocketFacade$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
  }

  @Override
  public SocketFacadeImpl get() {
    return provideInstance(module, localStorageImplProvider);
  }

  public static SocketFacadeImpl provideInstance(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider) {
    // The LocalStorageImpl is requested from its provider on every call; whether it is a shared
    // object depends on how that provider is bound.
    return proxySocketFacade$driver838_2_13_0_1357_prodRelease(module, localStorageImplProvider.get());
  }

  public static AppModule_SocketFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider) {
    return new AppModule_SocketFacade$driver838_2_13_0_1357_prodReleaseFactory(module, localStorageImplProvider);
  }

  public static SocketFacadeImpl proxySocketFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, LocalStorageImpl localStorageImpl) {
    // A null from the module triggers NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.socketFacade$driver838_2_13_0_1357_prodRelease(localStorageImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
