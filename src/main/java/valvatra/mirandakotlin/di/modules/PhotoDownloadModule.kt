/*
 * Assembles the sign-up photo download screen under @SignUp. SignUpInteractor is built here from
 * the sign-up facade and local storage, then handed to PhotoDownloadPresenter together with the
 * view supplied to the constructor, shared preferences and local storage.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadPresenter
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadView

@Module
class PhotoDownloadModule(val view: PhotoDownloadView) {

    @Provides
    @SignUp
    fun provideView(): PhotoDownloadView = view

    @Provides
    @SignUp
    fun providePresenter(view: PhotoDownloadView,
                         interactor: SignUpInteractor,
                         sharedPreferences: SharedPreferences,
                         localStorage: LocalStorageImpl): PhotoDownloadPresenter =
            PhotoDownloadPresenter(view, interactor, sharedPreferences, localStorage)

    /**
     * Both this interactor and the presenter take LocalStorageImpl, and they get the same instance
     * only if the component scopes that binding.
     */
    @Provides
    @SignUp
    fun interactor(facade: SignUpFacadeImpl, localStorage: LocalStorageImpl): SignUpInteractor =
            SignUpInteractor(facade, localStorage)

}
