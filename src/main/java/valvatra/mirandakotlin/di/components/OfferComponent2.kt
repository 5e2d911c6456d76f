package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.OfferModule2
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.offer.OfferActivity

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [OfferModule2::class, ApiModule::class]
)
interface OfferComponent2 {
    fun inject(offerActivity: OfferActivity)
}
