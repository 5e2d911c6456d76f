/*
 * Defines the ActivityScope Dagger component for EditFilterActivity, installing ApiDataModule and
 * EditFilterModule. Anything else it injects must come from AppComponent's provision methods.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.EditFilterModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.filter.create.EditFilterActivity

/** This is a component class for [EditFilterActivity].  */
@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, EditFilterModule::class]
)
interface EditFilterComponent {

    fun inject(filterActivity: EditFilterActivity)
}
