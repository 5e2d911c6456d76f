/*
 * Bottom sheet for adding or changing a stored TIN. setTin records the current value and fills the
 * field, and show then titles the sheet by whether that value is empty, sets the labels and opens
 * the keyboard. Each edit re-validates, and save is enabled only for a valid value that differs
 * from the stored one; tapping it passes the text to onTinEnteredListener and hides the sheet.
 * Keyboard height drives the bottom margin and the window's decor fitting, which is set back to
 * fitting when the sheet hides.
 */
package valvatra.mirandakotlin.ui.custom.tin

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.getWindow as windowOf
import valvatra.mirandakotlin.extension.observeKeyboardHeight
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.custom.BaseBottomView
import valvatra.mirandakotlin.utils.KeyboardUtil
import valvatra.mirandakotlin.utils.TinValidation

class UpdateTinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBottomView(
    context, attrs, defStyleAttr
) {

    private val validation = TinValidation()
    var onTinEnteredListener: ((tin: String) -> Unit)? = null
    /**
     * The value last given to setTin; empty selects the add_tin title. Saving does not update it.
     */
    private var currentTin = ""

    init {
        bindView()
        setUpListeners()
        observeInsets()
    }

    private fun bindView() {
        val view = inflate(context, R.layout.view_update_tin, null)
        addBottomView(view)
    }

    private fun setUpListeners() {
        findViewById<TextView>(R.id.tvSave).setOnSingleClickListener {
            val tin = findViewById<EditText>(R.id.etTin)?.text?.toString() ?: ""
            onTinEnteredListener?.invoke(tin)
            hide()
        }
        val correctColor = context.getColorFromAttr(R.attr.textBlackColor)
        val errorColor = Color.parseColor("#F33F4D")
        findViewById<EditText>(R.id.etTin).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val tin = s?.toString() ?: ""
                val isValid = validation.validate(tin)
                // Retyping the stored value exactly leaves save disabled even when it validates,
                // so an unchanged TIN cannot be resubmitted.
                findViewById<TextView>(R.id.tvSave).isEnabled = isValid && tin != currentTin
                // This uses isVisible, so an empty field removes the icon from layout rather than
                // keeping its space.
                findViewById<ImageView>(R.id.ivClear).isVisible = !s.isNullOrEmpty()
                val showError = !isValid && tin.length == 10
                findViewById<TextView>(R.id.tvIncorrectTin).isVisible = showError
                findViewById<EditText>(R.id.etTin).setTextColor(if (showError) errorColor else correctColor)
            }
        })
        setOnHideListener(object : OnHideListener {
            override fun onHide() {
                KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.etTin))
                WindowCompat.setDecorFitsSystemWindows(this@UpdateTinView.windowOf(), true)
            }
        })
        // Closing goes through hide, so the hide listener still closes the keyboard and restores
        // fitting.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { hide() }
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            findViewById<EditText>(R.id.etTin).setText("")
        }
    }

    private fun observeInsets() {
        observeKeyboardHeight { height, keyboardStateChanged ->
            this.setBottomMargin(height)
            val fitsSystemWindows = height == 0
            WindowCompat.setDecorFitsSystemWindows(this@UpdateTinView.windowOf(), fitsSystemWindows)
        }
    }

    fun show(
        @StringRes titleRes: Int? = null,
        @StringRes saveRes: Int? = null,
        showClose: Boolean = true
    ) {
        // This is computed from currentTin at call time, so setTin must run before show for the
        // title to match; titleRes overrides it.
        val defaultTitle = if (currentTin.isEmpty()) R.string.add_tin else R.string.edit_tin
        findViewById<TextView>(R.id.tvTitle).setText(titleRes ?: defaultTitle)
        findViewById<TextView>(R.id.tvSave).setText(saveRes ?: R.string.save)
        findViewById<ImageView>(R.id.ivClose).isVisible = showClose
        // Title, save label and close icon are all set before super.show, so the sheet appears
        // already configured.
        super.show()
        KeyboardUtil.openKeyboard(findViewById<EditText>(R.id.etTin))
    }

    fun setTin(tin: String) {
        // currentTin is assigned before setText because setText fires the watcher, which compares
        // against currentTin; in this order, loading a value leaves save disabled until the user
        // changes it.
        currentTin = tin
        findViewById<EditText>(R.id.etTin).setText(tin)
        if (tin.isNotEmpty()) {
            // Moves the cursor after the loaded text so typing continues from the end.
            findViewById<EditText>(R.id.etTin).setSelection(tin.length)
        }
    }
}
