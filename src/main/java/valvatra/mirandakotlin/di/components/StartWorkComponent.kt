/*
 * Dagger component under the Apply scope that injects StartWorkActivity from StartWorkModule and
 * the provisions exposed by AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.StartWorkModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity

@Apply
@Component(dependencies = [AppComponent::class], modules = [StartWorkModule::class])
interface StartWorkComponent {

    fun inject(startWork: StartWorkActivity)

}
