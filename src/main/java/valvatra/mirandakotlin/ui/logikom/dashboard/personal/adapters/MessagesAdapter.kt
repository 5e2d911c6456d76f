/*
 * Shows MessageInfo items in a RecyclerView, one row per message, with the text coloured by its
 * message type. reset swaps in a whole new list, and add swaps in a single message keyed by topic.
 * Both redraw every row through notifyDataSetChanged instead of reporting which rows changed. Each
 * row's text comes from the string resource id carried by the message.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType

class MessagesAdapter(private val itemClick: (MessageInfo) -> Unit) : RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>() {
    protected var items: MutableList<MessageInfo> = mutableListOf()

    override fun onBindViewHolder(holder: MessageViewHolder, pos: Int) {
        holder.bind(items[pos])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun reset(items: List<MessageInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    // Replaces any existing message with the same topic
    fun add(item: MessageInfo) {
        // Filtering builds a new list, so a replaced message moves to the end instead of keeping
        // its slot; for example [A, B, C] plus a new B' gives [A, C, B'].
        this.items = items.filter { it.topic != item.topic }.toMutableList()
        this.items.add(item)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_type_item, parent, false)
        return MessageViewHolder(view, itemClick)
    }

    open class MessageViewHolder(view: View, private val itemClick: (MessageInfo) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(message: MessageInfo) {

            // The when is used as a value without an else, so it must cover every MessageType and
            // will not compile until a new type gets a colour here; ERROR and CANCELED share red.
            val color = when (message.messageType) {
                MessageType.ERROR -> R.color.redColor
                MessageType.ACCEPTED -> R.color.greenColor
                MessageType.REQUEST -> R.color.orange_b6bd01
                MessageType.CANCELED -> R.color.redColor
            }

            itemView.findViewById<TextView>(R.id.message).setTextColor(itemView.context.resources.getColor(color))
            itemView.findViewById<TextView>(R.id.message).text = itemView.context.getString(message.stringRes)
        }
    }
}
