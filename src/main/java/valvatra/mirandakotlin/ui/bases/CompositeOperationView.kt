/*
 * Operation view that forwards each call to an optional progress, success or error view; any of
 * them may be null to ignore that channel. A Throwable becomes text first: connection, timeout and
 * unknown-host exceptions map to one fixed user message, and anything else to its toString.
 */
package valvatra.mirandakotlin.ui.bases

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CompositeOperationView<T>(
    private val progressView: ProgressView<T>?,
    private val successView: SuccessView?,
    private val errorView: ErrorView<T>?
) : OperationView<T> {

    override fun showError(message: String) {
        errorView?.showError(message)
    }

    override fun showSuccess(message: String) {
        successView?.showSuccess(message)
    }

    override fun showProgress() {
        progressView?.showProgress()
    }

    override fun hideProgress() {
        progressView?.hideProgress()
    }

    override fun showSuccess(event: Event) {
        successView?.showSuccess(event)
    }

    override fun showError(e: Throwable) {
        val message = when {
            e is ConnectException || e is SocketTimeoutException || e is UnknownHostException -> "Проверьте подключение к интернету"
            else -> e.toString()
        }
        errorView?.showError(message)
    }

}
