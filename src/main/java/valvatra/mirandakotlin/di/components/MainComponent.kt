/*
 * Dagger component that injects MainActivity from MainModule and ApiModule layered over
 * AppComponent, with Main-scoped bindings kept per component instance.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.MainModule
import valvatra.mirandakotlin.di.scope.Main
import valvatra.mirandakotlin.ui.main.MainActivity

@Main
@Component(dependencies = [AppComponent::class], modules = [
    MainModule::class, ApiModule::class
])
interface MainComponent {
    fun inject(mainActivity: MainActivity)
}
