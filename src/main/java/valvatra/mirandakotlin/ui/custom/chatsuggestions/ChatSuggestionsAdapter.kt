/*
 * Binds a list of strings to item_chat_suggestion rows, putting each string in tvSuggestion and
 * passing it to the constructor's callback when its row is tapped.
 */
package valvatra.mirandakotlin.ui.custom.chatsuggestions

import android.view.View
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseSimpleAdapter
import valvatra.mirandakotlin.ui.bases.BaseSimpleViewHolder

class ChatSuggestionsAdapter(
  private val onSuggestionClick: (String) -> Unit
) : BaseSimpleAdapter<String, ChatSuggestionsAdapter.ViewHolder>(R.layout.item_chat_suggestion) {

  override fun provideViewHolder(view: View): ViewHolder {
    return ViewHolder(view, onSuggestionClick)
  }

  class ViewHolder(
    view: View,
    private val onSuggestionClick: (String) -> Unit
  ) : BaseSimpleViewHolder<String>(view) {

    /**
     * The receiver is the row view, and the click listener is replaced on each bind, so a recycled
     * row reports the string it currently shows.
     */
    override fun View.bind(item: String, position: Int, isFirst: Boolean, isLast: Boolean, isSingle: Boolean) {
      findViewById<TextView>(R.id.tvSuggestion).text = item
      setOnClickListener { onSuggestionClick(item) }
    }
  }
}
