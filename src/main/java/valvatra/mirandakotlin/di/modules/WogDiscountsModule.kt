/*
 * Binds the discount list view and builds ListDiscountsPresenter from the discount facade,
 * translation manager and preferences, with both provisions tagged @Stock.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.internal.DiscountFacade
import valvatra.mirandakotlin.di.scope.Stock
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsPresenter
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsView

@Module
class WogDiscountsModule(val view: ListDiscountsView) {

    @Provides
    @Stock
    fun provideView(): ListDiscountsView {
        return view
    }

    @Provides
    @Stock
    fun providePresenter(translateManager: TranslateManagerImpl,
                         sharedPreferences: SharedPreferences, discountFacade: DiscountFacade): ListDiscountsPresenter {
        // The constructor takes the facade first, then translations, then preferences, which
        // differs from the provider's parameter order.
        return ListDiscountsPresenter(discountFacade, translateManager, sharedPreferences)
    }

}
