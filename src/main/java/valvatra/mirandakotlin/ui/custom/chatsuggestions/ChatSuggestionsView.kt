/*
 * Shows the same suggestion strings in two forms, a RecyclerView and five fixed TextViews split
 * over two rows, and switches between them from the keyboard-height observer. Taps in either form
 * go to the single onSuggestionClickListener. setSuggestions fills both forms at once.
 */
package valvatra.mirandakotlin.ui.custom.chatsuggestions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.observeKeyboardHeight

class ChatSuggestionsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  //region Callback
  private var onSuggestionClickListener: ((String) -> Unit)? = null
  //endregion

  private val adapter = ChatSuggestionsAdapter {
    // Read at click time, so a listener set or cleared later still applies.
    onSuggestionClickListener?.invoke(it)
  }

  init {
    bindView()
    setUpListeners()
    setUpRecyclers()
    observeKeyboardHeight()
  }

  private fun bindView() {
    addView(inflate(context, R.layout.view_chat_suggestions, null))
  }

  private fun setUpListeners() {
    getSuggestionTextViews().forEach { textView ->
      textView.setOnClickListener { onSuggestionClickListener?.invoke(textView.text?.toString().orEmpty()) }
    }
  }

  private fun setUpRecyclers() {
    findViewById<RecyclerView>(R.id.rvSuggestions).adapter = adapter
  }

  private fun observeKeyboardHeight() {
    // This resolves to the imported extension, since it takes a lambda: a true flag shows the
    // recycler and hides both rows, and false does the reverse.
    observeKeyboardHeight { isVisible: Boolean ->
      findViewById<RecyclerView>(R.id.rvSuggestions).isVisible = isVisible
      findViewById<LinearLayout>(R.id.llSuggestionsRow1).isVisible = !isVisible
      findViewById<LinearLayout>(R.id.llSuggestionsRow2).isVisible = !isVisible
    }
  }

  //region Listeners
  fun setOnSuggestionClickListener(listener: ((String) -> Unit)?) {
    onSuggestionClickListener = listener
  }
  //endregion

  //region Main methods
  fun setSuggestions(suggestions: List<String>) {
    adapter.setItems(suggestions)
    // Needs at least five entries, with index 0 going to tvSuggestion1 and so on. A shorter list
    // throws IndexOutOfBoundsException after the adapter already has it. Entries past the fifth
    // only reach the recycler.
    getSuggestionTextViews().forEachIndexed { index, it ->
      it.text = suggestions[index]
    }
  }

  private fun getSuggestionTextViews(): List<TextView> {
    return listOf(
      findViewById<TextView>(R.id.tvSuggestion1),
      findViewById<TextView>(R.id.tvSuggestion2),
      findViewById<TextView>(R.id.tvSuggestion3),
      findViewById<TextView>(R.id.tvSuggestion4),
      findViewById<TextView>(R.id.tvSuggestion5)
    )
  }
  //endregion
}
