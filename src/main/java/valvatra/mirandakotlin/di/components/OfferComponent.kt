/*
 * Declares an activity-scoped Dagger component that injects an OfferActivity, using AppComponent
 * as a dependency and OfferModule and ApiModule for its bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.OfferModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.offer.OfferActivity

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [OfferModule::class, ApiModule::class]
)
interface OfferComponent {
    fun inject(offerActivity: OfferActivity)
}
