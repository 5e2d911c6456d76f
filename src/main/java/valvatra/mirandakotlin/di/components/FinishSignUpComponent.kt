/*
 * Dagger component that injects FinishSignUpActivity from FinishSignUpModule and AppComponent's
 * exposed bindings under the SignUp scope.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.FinishSignUpModule
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpActivity

@SignUp
@Component(
    dependencies = [AppComponent::class],
    modules = [FinishSignUpModule::class]
)
interface FinishSignUpComponent {
    /**
     * Only the activity's fields and methods marked for injection are set.
     */
    fun inject(activity: FinishSignUpActivity)
}
