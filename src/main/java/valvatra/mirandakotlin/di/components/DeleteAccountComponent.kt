/*
 * Defines the Dagger component for DeleteAccountActivity under the DeleteAccount scope, installing
 * DeleteAccountModule and ApiDataModule on top of AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.DeleteAccountModule
import valvatra.mirandakotlin.di.scope.DeleteAccount
import valvatra.mirandakotlin.ui.settings.DeleteAccountActivity

@DeleteAccount
@Component(
    dependencies = [AppComponent::class],
    modules = [DeleteAccountModule::class, ApiDataModule::class]
)
interface DeleteAccountComponent {

    fun inject(activity: DeleteAccountActivity)
}
