/*
 * Exposes the QR code view passed to the module and builds WogQrCodePresenter from that binding
 * plus DiscountApi, both tagged @Stock like the discount list module.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.net.DiscountApi
import valvatra.mirandakotlin.di.scope.Stock
import valvatra.mirandakotlin.ui.discounts.WogQrCodePresenter
import valvatra.mirandakotlin.ui.discounts.WogQrCodeView

@Module
class WogQrCodeModule(val view: WogQrCodeView) {

    @Provides
    @Stock
    fun provideView(): WogQrCodeView {
        return view
    }

    @Provides
    @Stock
    fun providePresenter(view: WogQrCodeView, api: DiscountApi): WogQrCodePresenter {
         return WogQrCodePresenter(view, api)
    }
}
