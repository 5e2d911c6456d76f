/*
 * Dagger component injecting LoginFragment from LoginModule, ApiDataModule and AppComponent's
 * exposed bindings, scoped by Login to one component instance.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.LoginModule
import valvatra.mirandakotlin.di.scope.Login
import valvatra.mirandakotlin.ui.login.fields.LoginFragment

@Login
@Component(
    dependencies = [AppComponent::class],
    modules = [LoginModule::class, ApiDataModule::class]
)
interface LoginComponent {
    fun inject(loginFragment: LoginFragment)
}
