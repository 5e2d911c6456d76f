/*
 * Collects DestroyableHandlers so that every tracked runnable can be withdrawn at once with
 * removeCallbacks; the entries stay in the set afterwards.
 */
package valvatra.mirandakotlin.utils

import android.os.Handler
import android.os.Looper

class DestroyableHandlerSet {
    
    private val handlers: MutableSet<DestroyableHandler> = mutableSetOf()
    
    fun add(handler: DestroyableHandler) {
        handlers.add(handler)
    }
    
    /**
     * Posts the runnable straight away or after delayMills, depending on method, then tracks it.
     */
    fun add(runnable: Runnable, handler: Handler, method: RunnableMethod) {
        val destroyableHandler = DestroyableHandler(runnable, handler)
        when (method) {
            RunnableMethod.Post -> destroyableHandler.post()
            is RunnableMethod.PostDelayed -> destroyableHandler.postDelayed(method.delayMills)
        }
        add(destroyableHandler)
    }
    
    fun add(runnable: Runnable, method: RunnableMethod) {
        add(runnable, Handler(Looper.getMainLooper()), method)
    }
    
    fun removeCallbacks() {
        handlers.forEach { handler -> handler.removeCallbacks() }
    }

    /**
     * Adds to this set in place and returns Unit, the same as plusAssign, rather than building a
     * new set.
     */
    operator fun plus(other: DestroyableHandler) = add(other)

    operator fun plusAssign(other: DestroyableHandler) = add(other)
}
