/*
 * Callbacks through which the QR presenter reports a request's start, result and failure to the
 * screen.
 */
package valvatra.mirandakotlin.ui.discounts

import valvatra.mirandakotlin.core.entities.stock.QrCode

interface WogQrCodeView {

    fun onQrCode(code: QrCode)

    fun onGetingQrProgress()

    /**
     * resId is a string resource for the message, for example R.string.internet_error.
     */
    fun onError(resId: Int)
}
