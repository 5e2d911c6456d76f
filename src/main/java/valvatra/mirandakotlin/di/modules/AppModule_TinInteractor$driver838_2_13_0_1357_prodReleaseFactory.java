/*
 * Produces TinInteractor instances by collecting four dependencies from providers and passing them
 * to an AppModule method. get() forwards to the static provideInstance, which resolves every
 * provider in a fixed order and hands the objects to the static proxy. The proxy calls the module
 * and throws on a null result. The providers are held as fields so that no dependency is built
 * until get() runs, and each get() resolves them again and calls the module anew.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;

public final class AppModule_TinInteractor$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<TinInteractor> {

  private final AppModule module;

  /**
   * Resolved first in provideInstance, so a failure here stops the other three from being
   * requested.
   */
  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Preference-manager dependency, resolved last in provideInstance.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public AppModule_TinInteractor$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.mirandaFacadeProvider = mirandaFacadeProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public TinInteractor get() {
    return provideInstance(module, paymentInteractorProvider, mirandaFacadeProvider, localStorageProvider, sharedPrefManagerProvider);
  }

  public static TinInteractor provideInstance(
      AppModule module, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Providers are queried left to right: payment interactor, network facade, local storage, then
    // preference manager. If any provider throws, the later ones are not queried and the module
    // method is not called.
    return proxyTinInteractor$driver838_2_13_0_1357_prodRelease(module, paymentInteractorProvider.get(), mirandaFacadeProvider.get(), localStorageProvider.get(), sharedPrefManagerProvider.get());
  }

  public static AppModule_TinInteractor$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Static entry point that stores the providers without querying any of them, so building the
    // factory creates no dependencies.
    return new AppModule_TinInteractor$driver838_2_13_0_1357_prodReleaseFactory(module, paymentInteractorProvider, mirandaFacadeProvider, localStorageProvider, sharedPrefManagerProvider);
  }

  public static TinInteractor proxyTinInteractor$driver838_2_13_0_1357_prodRelease(
      AppModule instance, PaymentInteractor paymentInteractor,
      MirandaNetworkFacadeImpl mirandaFacadeImpl, LocalStorageImpl localStorageImpl,
      SharedPrefManagerImpl sharedPrefManagerImpl) {
    // A null TinInteractor from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.tinInteractor$driver838_2_13_0_1357_prodRelease(paymentInteractor, mirandaFacadeImpl, localStorageImpl, sharedPrefManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
