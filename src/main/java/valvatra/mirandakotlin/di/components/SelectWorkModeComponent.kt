/*
 * Dagger component injecting SelectWorkModeDialog from SelectWorkModeModule, ApiDataModule and
 * AppComponent; the companion inject builds a new component on every call.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.SelectWorkModeModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeDialog
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeView

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [SelectWorkModeModule::class, ApiDataModule::class])
interface SelectWorkModeComponent {
    fun inject(dialog: SelectWorkModeDialog)

    companion object {
        // Passes the dialog, cast to SelectWorkModeView, into the module and uses
        // MirandaApplication.graph as the AppComponent; the cast throws ClassCastException unless
        // the dialog implements that view.
        fun inject(dialog: SelectWorkModeDialog) {
            DaggerSelectWorkModeComponent.builder()
                    .appComponent(MirandaApplication.graph)
                    .selectWorkModeModule(SelectWorkModeModule(dialog as SelectWorkModeView))
                    .build()
                    .inject(dialog)
        }
    }
}
