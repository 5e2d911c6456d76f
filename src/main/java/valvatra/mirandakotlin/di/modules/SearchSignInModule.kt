/*
 * Wires the sign-up search screen. The view passed in the constructor becomes a binding and is
 * combined with a SignUpInteractor built here, SharedPreferences and local storage to make
 * SearchPresenter. All three bindings carry @SignUp, so one component of that scope reuses one
 * interactor and one presenter.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.search.SearchPresenter
import valvatra.mirandakotlin.ui.login.signup.search.SearchSignInView

@Module
class SearchSignInModule(val view: SearchSignInView) {


    /**
     * Exposes the constructor's view so the presenter's view parameter resolves to this screen's
     * instance.
     */
    @SignUp
    @Provides
    fun provideView(): SearchSignInView = view


    @SignUp
    @Provides
    fun providePresenter(
            view: SearchSignInView,
            interactor: SignUpInteractor,
            sharedPreferences: SharedPreferences,
            localStorage: LocalStorageImpl
    ): SearchPresenter =
            SearchPresenter(view, interactor, sharedPreferences, localStorage)

    /**
     * Satisfies the presenter's SignUpInteractor parameter from the sign-up facade and the same
     * LocalStorageImpl binding the presenter receives.
     */
    @SignUp
    @Provides
    fun interactor(facade: SignUpFacadeImpl, localStorage: LocalStorageImpl): SignUpInteractor =
            SignUpInteractor(facade, localStorage)
}
