/*
 * Throttles clicks: Single runs the listener only if at least delay milliseconds of elapsed
 * realtime have passed since the last run it allowed.
 */
package valvatra.mirandakotlin.utils

import android.os.SystemClock

interface OnClickStrategy {

    fun onClick(listener: () -> Unit)

    class Single(private val delay: Long = 1000) : OnClickStrategy {

        private var lastClickedTime: Long = 0

        override fun onClick(listener: () -> Unit) {
            if (SystemClock.elapsedRealtime() - lastClickedTime < delay) return
            lastClickedTime = SystemClock.elapsedRealtime()
            listener()
        }

    }

}
