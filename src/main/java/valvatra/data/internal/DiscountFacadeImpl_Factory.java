/*
 * Builds DiscountFacadeImpl for Dagger from a DiscountApi and a MirandaServerApi, each taken from
 * its own Provider. Dagger calls create once to hold the two providers, then calls get each time
 * it needs a facade. Both get and provideInstance call each provider's get anew, so whether the
 * dependencies are shared depends on how those providers are scoped. newDiscountFacadeImpl builds
 * a facade directly from dependencies that are already at hand.
 */
package valvatra.data.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.net.DiscountApi;

public final class DiscountFacadeImpl_Factory implements Factory<DiscountFacadeImpl> {
  private final Provider<DiscountApi> discountApiProvider;

  private final Provider<MirandaServerApi> serverApiProvider;

  public DiscountFacadeImpl_Factory(Provider<DiscountApi> discountApiProvider,
      Provider<MirandaServerApi> serverApiProvider) {
    this.discountApiProvider = discountApiProvider;
    this.serverApiProvider = serverApiProvider;
  }

  @Override
  public DiscountFacadeImpl get() {
    return provideInstance(discountApiProvider, serverApiProvider);
  }

  public static DiscountFacadeImpl provideInstance(Provider<DiscountApi> discountApiProvider,
      Provider<MirandaServerApi> serverApiProvider) {
    // Argument order matches the constructor: the discount API comes first and the server API
    // second.
    return new DiscountFacadeImpl(discountApiProvider.get(), serverApiProvider.get());
  }

  public static DiscountFacadeImpl_Factory create(Provider<DiscountApi> discountApiProvider,
      Provider<MirandaServerApi> serverApiProvider) {
    return new DiscountFacadeImpl_Factory(discountApiProvider, serverApiProvider);
  }

  public static DiscountFacadeImpl newDiscountFacadeImpl(DiscountApi discountApi,
      MirandaServerApi serverApi) {
    return new DiscountFacadeImpl(discountApi, serverApi);
  }
}
