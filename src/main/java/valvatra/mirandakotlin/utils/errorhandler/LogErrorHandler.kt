/*
 * Logcat ErrorHandler whose shortMessage flag picks between one line holding the message and the
 * throwable's text, and a full entry with the stack trace.
 */
package valvatra.mirandakotlin.utils.errorhandler

import android.util.Log
import com.elvavia.taxi.util.errorhandler.ErrorHandler

/**
 * Writes errors to logcat
 */
class LogErrorHandler(
    private val tag: String,
    private val shortMessage: Boolean = false
) : ErrorHandler {

    override fun handle(message: String, throwable: Throwable) {
        when {
            shortMessage -> Log.e(tag, "$message: ${throwable.message}")
            else -> Log.e(tag, message, throwable)
        }
    }
}
