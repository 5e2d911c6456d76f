/*
 * Defines the Dagger component for BonusActivity under the Rating scope, using BonusModule and
 * ApiDataModule together with AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.BonusModule
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.bonus.BonusActivity

@Rating
@Component(
    dependencies = [AppComponent::class],
    modules = [BonusModule::class, ApiDataModule::class]
)
interface BonusComponent {

    fun inject(activity: BonusActivity)
}
