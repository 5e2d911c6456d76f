/*
 * Calls the messages list uses to load, bind rows and handle taps.
 */
package valvatra.mirandakotlin.ui.messages.item

interface MessagesPresenter {
    fun onLoadMessages()
    fun onDestroy()

    fun bindMessageAtPos(holder: RecyclerMessagesAdapter.MessagesViewHolder, pos: Int)
    fun onMessageClick(pos: Int)
}
