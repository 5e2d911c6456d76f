/*
 * Shows an inline panel where the user types a TIN and then either saves it or takes the balance
 * action, reporting both through Callback. The constructor inflates the layout and wires the
 * listeners. After that, each edit re-runs TinValidation to drive the save button, the clear icon
 * and the error state. Callers reveal the panel with show, which also picks the balance button
 * label, and remove it with hide, which first closes the keyboard.
 */
package valvatra.mirandakotlin.ui.custom.tin

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.utils.KeyboardUtil
import valvatra.mirandakotlin.utils.TinValidation

class TinRequiredView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tinValidation = TinValidation()
    /**
     * Both actions pass this view back, so one handler can serve several panels; with no callback
     * set, taps do nothing.
     */
    var callback: Callback? = null

    interface Callback {
        fun saveTin(view: TinRequiredView, tin: String)
        fun selectBalance(view: TinRequiredView)
    }

    init {
        bindView()
        setUpListeners()
    }

    private fun bindView() {
        addView(FrameLayout.inflate(context, R.layout.view_tin_required, null))
    }

    private fun setUpListeners() {
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // The panel stays visible after saving; hiding it is left to the callback.
            callback?.saveTin(this, findViewById<EditText>(R.id.etTin).text?.toString() ?: "")
        }
        findViewById<TextView>(R.id.tvBalance).setOnClickListener {
            callback?.selectBalance(this)
        }
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            findViewById<EditText>(R.id.etTin).setText("")
        }
        val correctColor = context.getColorFromAttr(R.attr.textBlackColor)
        val errorColor = Color.parseColor("#F33F4D")
        findViewById<EditText>(R.id.etTin).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The error waits for exactly 10 characters: an invalid 9-character entry only
            // disables save, while an invalid 10-character entry also shows tvIncorrectTin and
            // switches the text to errorColor.
            override fun afterTextChanged(s: Editable?) {
                val tin = s?.toString() ?: ""
                val isValid = tinValidation.validate(tin)
                // isInvisible keeps the icon's layout space, so the field does not shift as the
                // icon appears and disappears.
                findViewById<ImageView>(R.id.ivClear).isInvisible = s.isNullOrEmpty()
                findViewById<TextView>(R.id.tvSave).isEnabled = isValid
                val showError = !isValid && s?.length == 10
                findViewById<TextView>(R.id.tvIncorrectTin).isVisible = showError
                findViewById<EditText>(R.id.etTin).setTextColor(if (showError) errorColor else correctColor)
            }
        })
    }

    fun show(transitTinEnabled: Boolean, balanceButtonRes: Int? = null) {
        val textRes = if (transitTinEnabled) {
            R.string.get_money_to_balance
        } else {
            R.string.skip_card
        }
        // An explicit balanceButtonRes wins; otherwise transitTinEnabled picks
        // get_money_to_balance over skip_card.
        findViewById<TextView>(R.id.tvBalance).setText(balanceButtonRes ?: textRes)
        isVisible = true
    }

    fun hide() {
        KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.etTin))
        isVisible = false
    }
}
