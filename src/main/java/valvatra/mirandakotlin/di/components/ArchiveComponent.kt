/*
 * Defines the Dagger component for ArchiveFragment under the Archive scope, drawing on
 * ArchiveModule and on the bindings exposed by AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.ArchiveModule
import valvatra.mirandakotlin.di.scope.Archive
import valvatra.mirandakotlin.ui.archive.item.ArchiveFragment

@Archive
@Component(
    dependencies = [AppComponent::class],
    modules = [ArchiveModule::class]
)
interface ArchiveComponent {

    fun inject(archiveFragment: ArchiveFragment)
}
