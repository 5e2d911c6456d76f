/*
 * Dagger component that injects RadiusDialogFragment from RadiusModule and ApiDataModule; types
 * not bound there must be exposed by AppComponent or have @Inject constructors.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.RadiusModule
import valvatra.mirandakotlin.di.scope.Radius
import valvatra.mirandakotlin.ui.radius.RadiusDialogFragment

@Radius
@Component(dependencies = [AppComponent::class], modules = [RadiusModule::class, ApiDataModule::class])
interface RadiusComponent {
    fun inject(fragment: RadiusDialogFragment)
}
