/*
 * Dagger component under FragmentScope that injects RatingFragment from RatingModule,
 * ApiDataModule and AppComponent's exposed provisions; each built instance holds its own scoped
 * objects.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.RatingModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.rating.RatingFragment

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [RatingModule::class, ApiDataModule::class])
interface RatingComponent {
    fun inject(fragment: RatingFragment)
}
