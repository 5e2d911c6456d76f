/*
 * A bottom panel for typing a trip comment. It inflates its layout into the base bottom view and
 * enables the send icon only while the text is not blank. It reports either the sent text or a
 * close without sending. show() clears the flag and the text, then opens the keyboard. Hiding
 * closes the keyboard and restores window insets, and calls the close listener only if nothing was
 * sent. While the keyboard is up, its height becomes the bottom margin.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.WindowCompat
import kotlinx.android.synthetic.main.view_compensation_comment.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.observeKeyboardHeight
import valvatra.mirandakotlin.extension.plainText
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.extension.window as activityWindow
import valvatra.mirandakotlin.ui.custom.BaseBottomView
import valvatra.mirandakotlin.utils.AbstractTextWatcher
import valvatra.mirandakotlin.utils.KeyboardUtil

class CompensationCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseBottomView(context, attrs, defStyle) {
    private var onCommentSetListener: ((String) -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    /**
     * Set by the send icon and cleared in show(). The hide listener reads it to tell a send apart
     * from a plain dismissal.
     */
    private var commentSet = false

    init {
        bindView()
        setUpListeners()
        observeInsets()
    }

    private fun bindView() {
        View.inflate(context, R.layout.view_compensation_comment, null).let {
            addBottomView(it)
        }

        // Starts disabled because the field starts empty. From then on, the text watcher below
        // keeps the state.
        ivSend.alpha = 0.5f
        ivSend.isEnabled = false
    }

    private fun setUpListeners() {
        ivSend.setOnClickListener {
            onCommentSetListener?.invoke(etComment.plainText)
            // Set before hide() so the hide listener, which reads this flag, sees that a comment
            // was sent.
            commentSet = true
            hide()
        }

        etComment.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                when {
                    // Blank covers whitespace-only text, so typing only spaces keeps send
                    // disabled.
                    s.isNullOrBlank() -> {
                        ivSend.alpha = 0.5f
                        ivSend.isEnabled = false
                    }

                    else -> {
                        ivSend.alpha = 1f
                        ivSend.isEnabled = true
                    }
                }
            }
        })

        setOnHideListener(object : BaseBottomView.OnHideListener {
            override fun onHide() {
                KeyboardUtil.hideKeyboard(etComment)
                // Undoes the edge-to-edge mode that observeInsets turns on while the keyboard is
                // open.
                WindowCompat.setDecorFitsSystemWindows(activityWindow, true)
                if (!commentSet) onCloseListener?.invoke()
            }
        })
    }

    // Lifts the view above the keyboard and lets the window draw edge-to-edge while it is open
    private fun observeInsets() = observeKeyboardHeight { keyBoardHeight, _ ->
        setBottomMargin(keyBoardHeight)
        // A height of 0 means no keyboard, which returns the window to fitting system windows.
        WindowCompat.setDecorFitsSystemWindows(activityWindow, keyBoardHeight == 0)
    }

    fun setOnCommentSetListener(listener: (String) -> Unit) {
        onCommentSetListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit){
        onCloseListener = listener
    }

    override fun show() {
        super.show()
        // Cleared on each opening so a send in an earlier session cannot suppress this session's
        // close callback.
        commentSet = false
        etComment.setText("")
        KeyboardUtil.openKeyboard(etComment)
    }
}
