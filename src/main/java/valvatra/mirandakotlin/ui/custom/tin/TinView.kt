/*
 * Presents a bottom sheet that collects a TIN, hands it to onTinEnteredListener when the
 * withdrawal button is tapped, and then hides itself. Every edit re-validates the text to enable
 * the button and to toggle the error label and color. While the sheet is up, keyboard height lifts
 * it by a bottom margin and turns the window's decor fitting off whenever the keyboard is open.
 * The hide listener closes the keyboard and turns fitting back on, and each show starts from an
 * empty field with the keyboard open.
 */
package valvatra.mirandakotlin.ui.custom.tin

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.getWindow as windowOf
import valvatra.mirandakotlin.extension.observeKeyboardHeight
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.custom.BaseBottomView
import valvatra.mirandakotlin.utils.AbstractTextWatcher
import valvatra.mirandakotlin.utils.KeyboardUtil
import valvatra.mirandakotlin.utils.TinValidation

class TinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBottomView(
    context, attrs, defStyleAttr
) {

    private val validation = TinValidation()
    var onTinEnteredListener: ((tin: String) -> Unit)? = null

    init {
        bindView()
        setUpListeners()
        observeInsets()
    }

    private fun bindView() {
        val view = inflate(context, R.layout.view_tin, null)
        addBottomView(view)
    }

    private fun setUpListeners() {
        findViewById<TextView>(R.id.tvWithdrawal).setOnSingleClickListener {
            val tin = findViewById<EditText>(R.id.etTin)?.text?.toString() ?: ""
            // The text is read before hide runs; the field is only cleared on the next show.
            onTinEnteredListener?.invoke(tin)
            hide()
        }
        val correctColor = context.getColorFromAttr(R.attr.textBlackColor)
        val errorColor = Color.parseColor("#F33F4D")
        findViewById<EditText>(R.id.etTin).addTextChangedListener(object :
            AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val tin = s?.toString() ?: ""
                val isValid = validation.validate(tin)
                // The error appears only at length 10, so partial input is never marked as an
                // error, only kept from being submitted.
                val showError = !isValid && tin.length == 10
                findViewById<TextView>(R.id.tvWithdrawal).isEnabled = isValid
                findViewById<TextView>(R.id.tvError).isVisible = showError
                findViewById<EditText>(R.id.etTin).setTextColor(if (showError) errorColor else correctColor)
            }
        })
        setOnHideListener(object : OnHideListener {
            override fun onHide() {
                KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.etTin))
                WindowCompat.setDecorFitsSystemWindows(this@TinView.windowOf(), true)
            }
        })
    }

    private fun observeInsets() {
        observeKeyboardHeight { height, keyboardStateChanged ->
            this.setBottomMargin(height)
            // Example: a height of 300 gives a 300 margin and fitting false, so content extends
            // behind the system insets; a height of 0 restores a 0 margin and fitting true.
            val fitsSystemWindows = height == 0
            WindowCompat.setDecorFitsSystemWindows(this@TinView.windowOf(), fitsSystemWindows)
        }
    }

    override fun show() {
        super.show()
        // Clearing fires the watcher with empty text, which hides any error left from the previous
        // session and resets the color, since length 0 never shows the error.
        findViewById<EditText>(R.id.etTin).setText("")
        KeyboardUtil.openKeyboard(findViewById<EditText>(R.id.etTin))
    }
}
