/*
 * Dagger component under the SignUp scope that injects SearchDialog from SearchSignInModule and
 * the provisions exposed by AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.SearchSignInModule
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.search.SearchDialog

@SignUp
@Component(dependencies = [AppComponent::class], modules = [SearchSignInModule::class])
interface SearchSignUpComponent {
    fun inject(dialog: SearchDialog)
}
