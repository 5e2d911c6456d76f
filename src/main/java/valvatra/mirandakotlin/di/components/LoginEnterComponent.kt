/*
 * Dagger component with no modules: LoginActivity receives only what AppComponent exposes or what
 * has injectable constructors.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.LoginEnter
import valvatra.mirandakotlin.ui.login.LoginActivity

@LoginEnter
@Component(
    dependencies = [AppComponent::class],
    modules = []
)
interface LoginEnterComponent {
    fun inject(act: LoginActivity)
}
