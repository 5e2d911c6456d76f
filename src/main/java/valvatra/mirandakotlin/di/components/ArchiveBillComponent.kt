/*
 * Defines the Dagger component for ArchiveBillActivity under the ArchiveBill scope, combining
 * ArchiveBillModule with the bindings AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.ArchiveBillModule
import valvatra.mirandakotlin.di.scope.ArchiveBill
import valvatra.mirandakotlin.ui.archivebill.ArchiveBillActivity

@ArchiveBill
@Component(
    dependencies = [AppComponent::class],
    modules = [ArchiveBillModule::class]
)
interface ArchiveBillComponent {

    fun inject(activity: ArchiveBillActivity)
}
