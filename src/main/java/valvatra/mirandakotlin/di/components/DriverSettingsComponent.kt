/*
 * Defines the ActivityScope Dagger component for DriverSettingsActivity, installing ApiDataModule
 * and DriverSettingsModule on top of AppComponent. It shares its scope with other activity
 * components that are independent of it.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.DriverSettingsModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity

/** This is a component class for [DriverSettingsActivity].  */
@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, DriverSettingsModule::class]
)
interface DriverSettingsComponent {

    fun inject(activity: DriverSettingsActivity)
}
