/*
 * Loads messages through the interactor, caches them and formats each message's read time for the
 * list rows and the detail screen. On construction the presenter registers as the interactor's
 * callback and requests a time shift in seconds, stored as milliseconds. onMessagesLoaded stores
 * the list, hides both indicators and refreshes the view, and binding and clicks then read that
 * cached list. Each readedAt is parsed with the server pattern, shifted by the offset and printed
 * as HH:mm and dd.MM.yy, so rows bound before the offset arrives show unshifted times.
 */
package valvatra.mirandakotlin.ui.messages.item

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.recycler_messages_item.view.*
import valvatra.mirandakotlin.models.messages.Messages

class MessagesPresenterImpl @Inject constructor(val messagesView: MessagesView,
                                                val messagesInteractor: MessagesInteractorImpl): MessagesPresenter, MessagesInteractor.MessagesCallback {
    /**
     * Null until onMessagesLoaded runs; the adapter's item count reads this same field.
     */
    var messages: Messages? = null
    val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    // Shift in milliseconds added to server timestamps before display
    var systemTimeOffset: Long = 0L
    var timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    var dateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)


    init {
        messagesInteractor.messagesCallback = this
        messagesInteractor.loadServerAddTime()

    }


    override fun onError(error: String) {
        messagesView.showErrorMessage(error)

    }

    override fun onLoadMessages() {
        messagesInteractor.loadMessages()
    }



    override fun onServerAddTimeLoaded(addTime: Long) {
        Log.d("testing555", "" + addTime + " " + TimeUnit.SECONDS.toHours(addTime))
        // The value arrives in seconds, so 10800 becomes 10800000 ms, a three-hour shift.
        systemTimeOffset = TimeUnit.SECONDS.toMillis(addTime)
    }

    override fun bindMessageAtPos(holder: RecyclerMessagesAdapter.MessagesViewHolder, pos: Int) {
        val messagesCount = messages?.data?.size ?: 0
        // This guard only skips a missing or empty list; pos must still index into it.
        if (messagesCount > 0) {
            val message = messages?.data?.get(pos)
            holder.itemView.messageText.text = message?.message ?: ""
            try {
                // A null readedAt is parsed as an empty string, which throws and lands in the
                // catch below.
                val messageDate = serverFormat.parse(message?.readedAt ?: "")
                // With a three-hour offset, a server time of 22:30 shows as 01:30 with the next
                // day's date.
                messageDate.time = messageDate.time + systemTimeOffset
                holder.itemView.messageTime.text = timeFormat.format(messageDate.time)
                holder.itemView.messageDate.text = dateFormat.format(messageDate.time)
            } catch (e: Throwable) {
                // An unparseable date leaves the time fields unchanged
            }
        }
    }

    override fun onMessageClick(pos: Int) {
        // Nothing opens while no list is loaded.
        val item = messages?.data?.get(pos) ?: return
        var dateStr = ""
        var timeStr = ""
        // A null or empty read time skips parsing, so the detail screen gets empty date and time
        // strings.
        if (item.readedAt != null && !item.readedAt!!.isEmpty()) {
            try {
                val messageDate = serverFormat.parse(item.readedAt)
                messageDate.time = messageDate.time + systemTimeOffset
                dateStr = dateFormat.format(messageDate.time)
                timeStr = timeFormat.format(messageDate.time)
            } catch (e: ParseException) {
                // An unparseable read time leaves the date and time strings empty
            }
        }
        messagesView.openDetailMessageActivity(item.message, dateStr, timeStr)
    }



    override fun onMessagesLoaded(messages: Messages?) {
        // Stored before updateRecyclerView so the adapter sees the new count when it redraws.
        this.messages = messages
        messagesView.hideLoading()
        messagesView.hideRefreshLoading()
        messagesView.updateRecyclerView()

    }

    override fun onDestroy() {
        messagesInteractor.onDestroy()
    }

}
