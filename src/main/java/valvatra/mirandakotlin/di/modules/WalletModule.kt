/*
 * Builds the wallet presenter from the WalletView captured by the module plus preferences, the
 * network facade and translations taken from the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Wallet
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.wallet.WalletPresenter
import valvatra.mirandakotlin.ui.wallet.WalletView

@Module
class WalletModule(private val view: WalletView) {

    @Provides
    @Wallet
    fun providePresenter(sharedPreferences: SharedPreferences,
                         mirandaNetworkFacade: MirandaNetworkFacadeImpl, translateManager: TranslateManagerImpl)
            : WalletPresenter {
        // The view is read straight from the module field, not resolved as a graph binding.
        return WalletPresenter(view, sharedPreferences, mirandaNetworkFacade, translateManager)
    }

}
