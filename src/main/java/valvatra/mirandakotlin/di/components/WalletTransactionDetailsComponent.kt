/*
 * Dagger component that injects WalletTransactionDetailsActivity from the bindings AppComponent
 * exposes. Its companion helper builds the component and injects in one call.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.wallet.WalletTransactionDetailsActivity

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface WalletTransactionDetailsComponent {

    companion object {
        /**
         * Builds a new component on each call from MirandaApplication.graph, which must already
         * hold the AppComponent. ActivityScope objects are therefore not shared between calls.
         */
        fun inject(activity: WalletTransactionDetailsActivity) {
            DaggerWalletTransactionDetailsComponent
                .builder()
                .appComponent(MirandaApplication.graph)
                .build()
                .inject(activity)
        }
    }

    fun inject(activity: WalletTransactionDetailsActivity)
}
