/*
 * Dagger component that injects RequestWorkFragment using RequestWorkModule plus AppComponent's
 * provision methods, under the Logikom scope annotation.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.RequestWorkModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkFragment

@Logikom
@Component(dependencies = [AppComponent::class], modules = [RequestWorkModule::class])
interface RequestWorkComponent {
    fun inject(fragment: RequestWorkFragment)
}
