/*
 * Binds one Runnable to a Handler, by default the main thread's, so it can be posted now or with a
 * delay and later withdrawn.
 */
package valvatra.mirandakotlin.utils

import android.os.Handler
import android.os.Looper

class DestroyableHandler(private val runnable: Runnable, private val handler: Handler) {
    
    constructor(runnable: Runnable) : this(runnable, Handler(Looper.getMainLooper()))
    
    fun post() = handler.post(runnable)
    
    fun postDelayed(delayMills: Long) = handler.postDelayed(runnable, delayMills)
    
    fun removeCallbacks() = handler.removeCallbacks(runnable)
}
