/*
 * Dagger component injecting RegulationRatingActivity from RegulationRatingModule and
 * ApiDataModule; it shares the Rating scope annotation with other components, but scoped objects
 * are not shared between instances.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.RegulationRatingModule
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.RegulationRatingActivity

@Rating
@Component(dependencies = [AppComponent::class], modules = [RegulationRatingModule::class, ApiDataModule::class])
interface RegulationRatingComponent {
    fun inject(activity: RegulationRatingActivity)
}
