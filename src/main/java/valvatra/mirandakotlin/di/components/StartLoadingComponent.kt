/*
 * Dagger component under the Logikom scope that injects StartLoadingWorkFragment from
 * StartLoadingModule together with the provisions exposed by its AppComponent dependency.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.StartLoadingModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingWorkFragment

@Logikom
@Component(dependencies = [AppComponent::class], modules = [StartLoadingModule::class])
interface StartLoadingComponent {
    fun inject(fragment: StartLoadingWorkFragment)
}
