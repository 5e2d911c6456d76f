/*
 * Provides the SignInFishkaPresenter, built on the discount facade, with one presenter per
 * fragment scope.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.internal.DiscountFacade
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.discounts.signinfishka.SignInFishkaPresenter

@Module
class SignInFishkaModule {
    /**
     * With no declared return type, the inferred SignInFishkaPresenter type is what Dagger binds.
     */
    @Provides
    @FragmentScope
    fun providesPresenter(discountFacade: DiscountFacade) =
        SignInFishkaPresenter(discountFacade)
}
