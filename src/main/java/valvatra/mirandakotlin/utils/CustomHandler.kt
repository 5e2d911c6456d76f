/*
 * Starts its own HandlerThread and binds the Handler to that thread's Looper, so posted work runs
 * on that thread until quit stops the loop.
 */
package valvatra.mirandakotlin.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import java.util.concurrent.Semaphore

/**
 * Handler running on its own HandlerThread with the given thread priority
 */

open class CustomHandler protected constructor(handlerName: String, handlerPriority: Int) : Handler(startHandlerThread(handlerName, handlerPriority)) {
    constructor(name: String) : this(name, -8)

    fun quit() {
        looper.quit()
    }

    companion object {

        private fun startHandlerThread(name: String, priority: Int): Looper {
            val semaphore = Semaphore(0)
            val thread = object : HandlerThread(name, priority) {
                override fun onLooperPrepared() {
                    semaphore.release()
                }
            }
            thread.start()
            // Blocks the constructing thread until onLooperPrepared has run, so thread.looper is
            // read only after the loop is set up.
            semaphore.acquireUninterruptibly()
            return thread.looper
        }
    }
}
