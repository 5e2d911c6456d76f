/*
 * Adapter that keeps its own sorted copy of the chat updates. setChatUpdates replaces and re-sorts
 * the whole list, reports a full change and then runs the caller's callback. getItemViewType picks
 * the layout each holder is inflated with, and bind fills in the text, an HH:mm time and the read
 * mark from the entity.
 */
package valvatra.mirandakotlin.ui.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.inflate

/**
 * Chat rows, newest first: the list sits in a reversed layout, so position 0 is at the bottom.
 * Messages of [userId] are outgoing; a chat status update is the typing row.
 */
class ChatAdapter(private val userId: Long) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    private val items = mutableListOf<ChatUpdateEntity>()

    /**
     * One formatter is reused for every bound row. Locale.US fixes the digits, and times are shown
     * in the device's default zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * The typing row stays first, as the presenter puts it. The dao orders messages by creation time
     * in whole seconds and gives those of one second oldest first, so they are sorted newest first
     * here, the later id first within a second.
     */
    fun setChatUpdates(updates: List<ChatUpdateEntity>, onUpdated: () -> Unit) {
        items.clear()
        // Worked example: a status update, plus messages created at 100 with ids 5 and 6 and one
        // created at 101, end up as status, 101, id 6, id 5. compareBy puts false before true,
        // which is what lifts the status row to the top.
        items.addAll(updates.sortedWith(compareBy<ChatUpdateEntity> { it.messageType != "chat_status_updated" }
            .thenByDescending { it.message.createdAt }.thenByDescending { it.message.id }))
        notifyDataSetChanged()
        onUpdated()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // This is tested before the sender, so a status update becomes the typing row even
            // when userId sent it.
            item.messageType == "chat_status_updated" -> TYPE_TYPING
            item.user.userId == userId -> TYPE_OUT
            else -> TYPE_IN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(when (viewType) {
            TYPE_TYPING -> R.layout.item_chat_typing
            TYPE_OUT -> R.layout.item_chat_message_out
            else -> R.layout.item_chat_message_in
        }))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ChatUpdateEntity) {
            // Each lookup goes through ?., so a layout that lacks one of these views just skips
            // it, and a null text is shown as empty.
            itemView.findViewById<TextView>(R.id.tvMessage)?.text = item.message.text ?: ""
            // A createdAt of 3600 is below the cutoff, so it is read as seconds and formatted from
            // 3600000 ms in the device zone.
            itemView.findViewById<TextView>(R.id.tvTime)?.text = timeFormat.format(Date(toMillis(item.message.createdAt)))
            itemView.findViewById<ImageView>(R.id.ivRead)?.visibility =
                if (item.message.readAt != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Times in seconds are turned into milliseconds; times already in milliseconds are kept.
     */
    private fun toMillis(time: Long): Long = if (time < 100_000_000_000L) time * 1000 else time

    companion object {
        private const val TYPE_IN = 0
        private const val TYPE_OUT = 1
        private const val TYPE_TYPING = 2
    }
}
