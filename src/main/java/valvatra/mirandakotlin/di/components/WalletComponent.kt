/*
 * Dagger component injecting WalletActivity from ApiDataModule, ApiModule and WalletModule plus
 * AppComponent; the companion inject assembles and uses a fresh component in one call.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.WalletModule
import valvatra.mirandakotlin.di.scope.Wallet
import valvatra.mirandakotlin.ui.wallet.WalletActivity
import valvatra.mirandakotlin.ui.wallet.WalletView

@Wallet
@Component(dependencies = [AppComponent::class], modules = [(ApiDataModule::class),
    (ApiModule::class), (WalletModule::class)])
interface WalletComponent {
    fun inject(activity: WalletActivity)

    companion object {
        // Hands explicit ApiDataModule and ApiModule instances, plus a WalletModule wrapping the
        // activity as WalletView, to the builder; the cast throws ClassCastException unless
        // WalletActivity implements WalletView.
        fun inject(activity: WalletActivity) {
            DaggerWalletComponent.builder()
                    .appComponent(MirandaApplication.graph)
                    .apiDataModule(ApiDataModule())
                    .apiModule(ApiModule())
                    .walletModule(WalletModule(activity as WalletView))
                    .build()
                    .inject(activity)
        }
    }
}
