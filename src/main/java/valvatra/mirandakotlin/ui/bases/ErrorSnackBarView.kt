/*
 * Shows errors in a modal alert dialog with a title and an OK button; the Throwable overload runs
 * the optional errorAction and then delegates to the String overload, which does the display.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import valvatra.mirandakotlin.R

class ErrorSnackBarView(
        private val context: Context,
        private val message: String,
        private val errorAction: ((Throwable) -> Unit)? = null
) : ErrorView<Any> {

    /**
     * errorAction runs first, on the caller's thread; a throwable without a message shows the default message.
     */
    override fun showError(throwable: Throwable) {
        errorAction?.invoke(throwable)

        showError(throwable.message ?: message)
    }

    override fun showError(message: String) {
        // Posting to the main looper lets callers on any thread use this, since dialogs must be
        // built on the UI thread.
        Handler(Looper.getMainLooper()).post {
            AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { dialog, which ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .show()
        }
    }
}
