/*
 * Builds a ListGasStationPresenter by calling ListGasStationModule's providesPresenter with a
 * single DiscountFacade. The facade is fetched from its Provider only when get() runs, through
 * provideInstance and then proxyProvidesPresenter.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.ui.discounts.listgasstation.ListGasStationPresenter;

public final class ListGasStationModule_ProvidesPresenterFactory implements Factory<ListGasStationPresenter> {
  private final ListGasStationModule module;

  private final Provider<DiscountFacade> discountFacadeProvider;

  public ListGasStationModule_ProvidesPresenterFactory(ListGasStationModule module,
      Provider<DiscountFacade> discountFacadeProvider) {
    this.module = module;
    this.discountFacadeProvider = discountFacadeProvider;
  }

  @Override
  public ListGasStationPresenter get() {
    return provideInstance(module, discountFacadeProvider);
  }

  public static ListGasStationPresenter provideInstance(ListGasStationModule module,
      Provider<DiscountFacade> discountFacadeProvider) {
    // The DiscountFacade provider is asked on every call. Whether the presenters share one facade
    // depends on that provider, not on this class.
    return proxyProvidesPresenter(module, discountFacadeProvider.get());
  }

  public static ListGasStationModule_ProvidesPresenterFactory create(
      ListGasStationModule module, Provider<DiscountFacade> discountFacadeProvider) {
    return new ListGasStationModule_ProvidesPresenterFactory(module, discountFacadeProvider);
  }

  public static ListGasStationPresenter proxyProvidesPresenter(ListGasStationModule instance,
      DiscountFacade discountFacade) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPresenter(discountFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
