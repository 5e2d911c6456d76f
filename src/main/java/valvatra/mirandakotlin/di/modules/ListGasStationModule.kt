/*
 * Provides, under FragmentScope, a ListGasStationPresenter built over the discount facade, which
 * Dagger must already be able to supply from elsewhere in the graph.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.internal.DiscountFacade
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.discounts.listgasstation.ListGasStationPresenter

@Module
class ListGasStationModule {

  @Provides
  @FragmentScope
  fun providesPresenter(discountFacade: DiscountFacade) = ListGasStationPresenter(discountFacade)
}
