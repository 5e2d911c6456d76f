/*
 * Gives Dagger a DeleteAccountPresenter, pairing the view handed to the module with the account
 * API and storage bindings from the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.AccountApi
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.mirandakotlin.di.scope.DeleteAccount
import valvatra.mirandakotlin.ui.settings.DeleteAccountPresenter

@Module
class DeleteAccountModule(val view: DeleteAccountPresenter.View) {

    /**
     * The view is read straight from the module property rather than injected, so no View binding
     * is declared here.
     */
    @Provides
    @DeleteAccount
    fun providePresenter(
        accountApi: AccountApi,
        sharedPreferences: SharedPreferences,
        localStorage: LocalStorageImpl,
        driversLocalStorage: DriversLocalStorageImpl
    ) = DeleteAccountPresenter(view, accountApi, sharedPreferences, localStorage, driversLocalStorage)
}
