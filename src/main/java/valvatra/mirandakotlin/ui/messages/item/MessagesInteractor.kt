/*
 * Contract for loading messages and the server time offset, with results delivered through
 * MessagesCallback.
 */
package valvatra.mirandakotlin.ui.messages.item

import valvatra.mirandakotlin.models.messages.Messages

interface MessagesInteractor {
    fun loadServerAddTime()
    fun loadMessages()
    fun onDestroy()

    interface MessagesCallback {
        fun onServerAddTimeLoaded(addTime: Long)
        fun onMessagesLoaded(messages: Messages?)
        fun onError(error: String)
    }
}
