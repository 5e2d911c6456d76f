/*
 * Dagger component that fills PenaltyFragment from PenaltyModule, ApiDataModule and AppComponent,
 * with Penalty-scoped bindings kept per built component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.PenaltyModule
import valvatra.mirandakotlin.di.scope.Penalty
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyFragment

@Penalty
@Component(
    dependencies = [AppComponent::class],
    modules = [PenaltyModule::class, ApiDataModule::class]
)
interface PenaltyComponent {
    fun inject(penaltyFragment: PenaltyFragment)
}
