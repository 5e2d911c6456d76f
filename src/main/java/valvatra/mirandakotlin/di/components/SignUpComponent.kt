/*
 * Dagger component that injects SignUpActivity from SignUpModule and ApiModule plus AppComponent,
 * under the same SignUp scope annotation as the other sign-up components.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.SignUpModule
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity

@SignUp
@Component(dependencies = [AppComponent::class], modules = [SignUpModule::class, ApiModule::class])
interface SignUpComponent {
    fun inject(activity: SignUpActivity)
}
