/*
 * Dagger component in the WebSignUp scope that injects WebSignUpActivity with WebSignUpModule
 * bindings plus those AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.WebSignUpModule
import valvatra.mirandakotlin.di.scope.WebSignUp
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity

@WebSignUp
@Component(dependencies = [AppComponent::class], modules = [WebSignUpModule::class])
interface WebSignUpComponent {

    fun inject(activity: WebSignUpActivity)
}
