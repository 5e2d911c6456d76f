/*
 * Exposes the sign-up view given to the constructor and builds WebSignUpPresenter from that same
 * binding, so the presenter gets exactly the instance the module was created with.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.di.scope.WebSignUp
import valvatra.mirandakotlin.ui.login.signup.WebSignUpPresenter

@Module
class WebSignUpModule(val view: WebSignUpPresenter.View) {

    @Provides
    @WebSignUp
    fun provideView(): WebSignUpPresenter.View {
        return view
    }

    @Provides
    @WebSignUp
    fun providePresenter(view: WebSignUpPresenter.View): WebSignUpPresenter {
        return WebSignUpPresenter(view)
    }

}
