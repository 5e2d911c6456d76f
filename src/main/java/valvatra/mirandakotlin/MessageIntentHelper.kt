/*
 * Queues intents and later starts them all in order from one context, then empties the queue so
 * each starts once.
 */
package valvatra.mirandakotlin

import android.content.Context
import android.content.Intent

object MessageIntentHelper {

    private val messageQueue = arrayListOf<Intent>()

    fun addMessage(intent: Intent) {
        messageQueue.add(intent)
    }

    fun showAllMessages(context: Context) {
        for (intent in messageQueue) {
            context.startActivity(intent)
        }
        messageQueue.clear()
    }

}
