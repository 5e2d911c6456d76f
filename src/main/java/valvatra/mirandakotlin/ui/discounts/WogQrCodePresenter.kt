package valvatra.mirandakotlin.ui.discounts

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import valvatra.data.net.DiscountApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BasePresenter

class WogQrCodePresenter @Inject constructor(val view: WogQrCodeView, val api: DiscountApi) : BasePresenter() {

    fun getQrCode() {
        disposables.add(api.getQrCode().execute {
            onSuccess { view.onQrCode(it) }
            onStart { view.onGetingQrProgress() }
            // Connect, timeout and unknown-host failures reach the view as internet_error.
            // Other errors are also reported to the view, so the progress bar does not stay visible.
            onError { error ->
                if (error is ConnectException || error is SocketTimeoutException || error is UnknownHostException)
                    view.onError(R.string.internet_error)
                else
                    view.onError(R.string.internet_error)
            }
        })
    }

    fun onDestroy() {
        // clear() disposes the current subscriptions, and the container stays usable.
        disposables.clear()
    }
}
