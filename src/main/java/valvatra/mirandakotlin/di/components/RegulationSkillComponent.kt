/*
 * Dagger component that injects RegulationSkillActivity from RegulationSkillModule, ApiDataModule
 * and AppComponent; build it only after supplying the AppComponent dependency to its builder.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.RegulationSkillModule
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillActivity

@Rating
@Component(dependencies = [AppComponent::class], modules = [RegulationSkillModule::class, ApiDataModule::class])
interface RegulationSkillComponent {
    fun inject(activity: RegulationSkillActivity)
}
