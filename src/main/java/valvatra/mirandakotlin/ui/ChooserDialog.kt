/*
 * Full-width two-button dialog that shows a title and body; each button runs its callback and then
 * dismisses. onCreate applies the labels once, in this order: layout defaults, then the
 * remove-dialog yes/no, then text from the chainable setters. Because of that, the setters must be
 * called before the dialog is first shown.
 */
package valvatra.mirandakotlin.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import kotlinx.android.synthetic.main.dialog_choser.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.DisplayUtils

class ChooserDialog(context: Context, private val title: String, private val body: String,
                    private val onPositiveClick: () -> Unit,
                    private val onNegativeClick: () -> Unit,
                    private val isRemoveDialog: Boolean = false) : Dialog(context, R.style.FullScreenDialog) {

    private var positiveText: String? = null
    private var negativeText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choser)
        window?.setLayout(DisplayUtils.widthInPixels(context), WindowManager.LayoutParams.MATCH_PARENT)

        // Remove mode also paints the positive button red, and that background stays even if
        // custom text replaces yes.
        if (isRemoveDialog) {
            tvPositive.text = context.getString(R.string.yes)
            tvPositive.setBackgroundResource(R.drawable.bg_red_corner_12)
            tvNegative.text = context.getString(R.string.no)
        }
        negativeText?.let { tvNegative.text = it }
        positiveText?.let { tvPositive.text = it }
        tvTitle.text = title
        tvBody.text = body

        // The callback runs before dismiss, so it still sees the dialog as showing.
        tvPositive.setOnClickListener {
            onPositiveClick()
            dismiss()
        }
        tvNegative.setOnClickListener {
            onNegativeClick()
            dismiss()
        }
    }

    /**
     * Resolves the resource right away through the dialog's context. The resource overloads and
     * the String overloads share one field, so the last call wins.
     */
    fun setPositiveButtonText(res: Int): ChooserDialog {
        positiveText = context.getString(res)
        return this
    }

    fun setNegativeButtonText(res: Int): ChooserDialog {
        negativeText = context.getString(res)
        return this
    }

    fun setPositiveButtonText(text: String): ChooserDialog {
        positiveText = text
        return this
    }

    fun setNegativeButtonText(text: String): ChooserDialog {
        negativeText = text
        return this
    }
}
