/*
 * Wires the balance screen. The constructor's view is exposed as a binding and combined with the
 * network facade, SharedPreferences and MirandaServerApi into BalancePresenterImpl, with each
 * provider marked @Balance.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.internal.MirandaServerApi
import valvatra.mirandakotlin.di.scope.Balance
import valvatra.mirandakotlin.ui.archive.balance.BalancePresenterImpl
import valvatra.mirandakotlin.ui.archive.balance.BalanceView

@Module
class BalanceModule(val balanceView: BalanceView) {
	@Provides
	@Balance
	fun provideBalanceView(): BalanceView {
		return balanceView
	}

	/**
	 * This presenter takes MirandaServerApi from the data layer rather than the MirandaApi type
	 * that other screens here take.
	 */
	@Provides
	@Balance
	fun provideBalancePresenter(
			balanceView: BalanceView,
			networkFacade: MirandaNetworkFacadeImpl,
			sharedPreferences: SharedPreferences,
			mirandaApi: MirandaServerApi
	): BalancePresenterImpl {
		return BalancePresenterImpl(balanceView, networkFacade, sharedPreferences, mirandaApi)
	}
}
