/*
 * Both overloads write at debug level; the two-argument form uses its own tag for that call only.
 */
package valvatra.mirandakotlin.core.utils.logger

import android.util.Log

/**
 * Writes to logcat; log(message) uses the tag given at construction.
 */
class AndroidLogger(private val tag: String) : Logger {

    override fun log(message: String) {
        Log.d(tag, message)
    }

    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
