/*
 * Creates ListGasStationPresenter objects from a DiscountFacade provider. get calls
 * provideInstance, which resolves the provider and builds a new presenter each time. create only
 * wraps the provider, and newListGasStationPresenter builds a presenter from a facade the caller
 * already holds.
 */
package valvatra.mirandakotlin.ui.discounts.listgasstation;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.DiscountFacade;

public final class ListGasStationPresenter_Factory implements Factory<ListGasStationPresenter> {
  private final Provider<DiscountFacade> discountFacadeProvider;

  public ListGasStationPresenter_Factory(Provider<DiscountFacade> discountFacadeProvider) {
    this.discountFacadeProvider = discountFacadeProvider;
  }

  @Override
  public ListGasStationPresenter get() {
    return provideInstance(discountFacadeProvider);
  }

  public static ListGasStationPresenter provideInstance(
      Provider<DiscountFacade> discountFacadeProvider) {
    // The facade is fetched on every call, so each presenter gets whatever instance the provider
    // returns at that moment.
    return new ListGasStationPresenter(discountFacadeProvider.get());
  }

  public static ListGasStationPresenter_Factory create(
      Provider<DiscountFacade> discountFacadeProvider) {
    return new ListGasStationPresenter_Factory(discountFacadeProvider);
  }

  public static ListGasStationPresenter newListGasStationPresenter(
      DiscountFacade discountFacade) {
    return new ListGasStationPresenter(discountFacade);
  }
}
