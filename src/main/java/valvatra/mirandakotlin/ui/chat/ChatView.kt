/*
 * Callbacks ChatPresenter uses to drive the chat screen.
 */
package valvatra.mirandakotlin.ui.chat

import valvatra.data.utils.chat.entity.ChatUpdateEntity

interface ChatView {

    fun updateChat(updates: List<ChatUpdateEntity>)

    fun showEmptyChatMessage(show: Boolean)

    fun closeChat()

}
