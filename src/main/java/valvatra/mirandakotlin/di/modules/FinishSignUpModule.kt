/*
 * Supplies the objects for the sign-up completion screen to Dagger: the view given at
 * construction, a SignUpInteractor built over the sign-up facade and local storage, and a
 * FinishSignUpPresenter wired from these plus shared preferences.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpPresenter
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpView

@Module
class FinishSignUpModule(val view: FinishSignUpView) {

  @Provides
  @SignUp
  fun provideView() = view

  @Provides
  @SignUp
  fun providePresenter(view: FinishSignUpView, interactor: SignUpInteractor, sharedPreferences: SharedPreferences, localStorage: LocalStorageImpl) =
      FinishSignUpPresenter(view, interactor, sharedPreferences, localStorage)

  @Provides
  @SignUp
  fun interactor(facade: SignUpFacadeImpl, localStorage: LocalStorageImpl): SignUpInteractor {
    return SignUpInteractor(facade, localStorage)
  }
}
