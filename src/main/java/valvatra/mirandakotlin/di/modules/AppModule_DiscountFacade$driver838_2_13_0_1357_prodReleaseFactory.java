/*
 * Supplies DiscountFacade by passing a DiscountApi and a MirandaServerApi, each taken from its own
 * provider, to AppModule's discount facade method.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DiscountFacade;
import valvatra.data.internal.MirandaServerApi;
import valvatra.data.net.DiscountApi;

public final class AppModule_DiscountFacade$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<DiscountFacade> {
  private final AppModule module;

  /**
   * Both providers are held unresolved, so neither API is created until the facade is requested.
   */
  private final Provider<DiscountApi> discountApiProvider;

  private final Provider<MirandaServerApi> mirandaApiProvider;

  public AppModule_DiscountFacade$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module,
      Provider<DiscountApi> discountApiProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    this.module = module;
    this.discountApiProvider = discountApiProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  /**
   * Each get builds the arguments again and calls the module again; nothing is cached in this
   * factory.
   */
  @Override
  public DiscountFacade get() {
    return provideInstance(module, discountApiProvider, mirandaApiProvider);
  }

  public static DiscountFacade provideInstance(
      AppModule module,
      Provider<DiscountApi> discountApiProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    // DiscountApi is resolved before MirandaServerApi; if the first provider throws, the second is
    // never asked.
    return proxyDiscountFacade$driver838_2_13_0_1357_prodRelease(
        module, discountApiProvider.get(), mirandaApiProvider.get());
  }

  /**
   * Only captures the module and the two providers; construction is deferred to get.
   */
  public static AppModule_DiscountFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module,
      Provider<DiscountApi> discountApiProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    return new AppModule_DiscountFacade$driver838_2_13_0_1357_prodReleaseFactory(
        module, discountApiProvider, mirandaApiProvider);
  }

  public static DiscountFacade proxyDiscountFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, DiscountApi discountApi, MirandaServerApi mirandaApi) {
    // For callers already holding both APIs; a null facade from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.discountFacade$driver838_2_13_0_1357_prodRelease(discountApi, mirandaApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
