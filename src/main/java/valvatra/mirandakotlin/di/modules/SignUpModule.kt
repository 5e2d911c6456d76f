/*
 * Wires the sign-up screen. The view from the constructor is exposed as a binding and joined with
 * a SignUpInteractor built here, SharedPreferences and local storage to make SignUpPresenter, all
 * under @SignUp.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.SignUpPresenter
import valvatra.mirandakotlin.ui.login.signup.SignUpView

@Module
class SignUpModule(val view: SignUpView) {


    /**
     * Exposes the constructor's view so the presenter's signUpView parameter resolves to it.
     */
    @SignUp
    @Provides
    fun provideSignUpView(): SignUpView = view


    @SignUp
    @Provides
    fun providePresenter(
            signUpView: SignUpView,
            interactor: SignUpInteractor,
            sharedPreferences: SharedPreferences,
            localStorage: LocalStorageImpl
    ): SignUpPresenter =
            SignUpPresenter(signUpView, interactor, sharedPreferences, localStorage)

    /**
     * Satisfies the presenter's interactor parameter from SignUpFacadeImpl and the same
     * LocalStorageImpl binding the presenter receives.
     */
    @SignUp
    @Provides
    fun interactor(facade: SignUpFacadeImpl, localStorage: LocalStorageImpl): SignUpInteractor =
            SignUpInteractor(facade, localStorage)
}
