/*
 * Shows the presenter's cached messages as one rounded card, taking the item count from the
 * presenter's list and delegating the text and time of each row to bindMessageAtPos. After
 * binding, each row gets a background and bottom margin chosen by its position, and taps on the
 * text or the container go back to the presenter as a click at the row's current position.
 */
package valvatra.mirandakotlin.ui.messages.item

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.recycler_messages_item.view.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.utils.toPx

class RecyclerMessagesAdapter(val messagesPresenter: MessagesPresenterImpl): RecyclerView.Adapter<RecyclerMessagesAdapter.MessagesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_messages_item, parent, false)
        return MessagesViewHolder(view)
    }

    inner class MessagesViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Runs on every bind, so recycled views get links, listeners, background and margin
         * reapplied.
         */
        fun initParse(bgRes: Int, bottomMargin: Int) {
            // Must follow bindMessageAtPos, since it links the text that call has just set.
            Linkify.addLinks(itemView.messageText, Linkify.ALL)
            itemView.messageText.setOnClickListener {
                // The position is read at tap time, not bind time, so it follows later moves in
                // the list.
                messagesPresenter.onMessageClick(this.adapterPosition)
            }
            itemView.container.setOnClickListener {
                messagesPresenter.onMessageClick(this.adapterPosition)
            }
            itemView.container.setBackgroundResource(bgRes)
            itemView.container.setBottomMargin(bottomMargin)

        }


    }

    override fun getItemCount(): Int {
        return messagesPresenter.messages?.data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        messagesPresenter.bindMessageAtPos(holder, position)
        holder.initParse(
                when {
                    // Case order decides: with one row, position 0 equals itemCount - 1, so the
                    // bottom-corner background wins; with three rows, positions 0, 1 and 2 get
                    // top, plain and bottom.
                    position == itemCount - 1 -> R.drawable.bg_white_bottom_corner_16
                    position == 0 && itemCount > 1 -> R.drawable.bg_white_top_corner_16
                    itemCount == 1 -> R.drawable.bg_white_corner_16
                    else -> R.drawable.bg_white
                },
                (if (position == itemCount - 1) 12 else 0).toPx(MirandaApplication.instance))
    }


}
