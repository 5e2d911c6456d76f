/*
 * Dialog-style activity base that inflates the layout a subclass names and offers form helpers:
 * two String checks and a Field wrapper that pairs an input with a warning label and a validation
 * lambda. onCreate runs the superclass first and then setupContentView, so getLayoutId must be
 * answerable before the view exists.
 */
package valvatra.mirandakotlin.ui.bases

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import kotlin.text.Regex
import valvatra.mirandakotlin.leakcanary.BaseLeakCanaryDialogActivity

abstract class BaseDialogActivity : BaseLeakCanaryDialogActivity() {

    /* Liftoff */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView()
    }

    /* Setup */

    protected open fun setupContentView() {
        // A layout id of 0 skips inflation, so a subclass can return 0 and set its content some
        // other way.
        if (getLayoutId() != 0) setContentView(getLayoutId())
    }

    /* Custom forms */

    private val regexp = "^\\d+(.\\d{1,2})?\$"

    /**
     * Digits with an optional short fraction: "12.5" and "3.75" match, while "3.756" does not,
     * because the group allows at most two trailing digits.
     */
    fun String.isValueValid() = Regex(regexp).matches(this)

    /**
     * Accepts 1 to 6 characters, so an empty string fails.
     */
    fun String.isLengthValid() = length in 1..6

    /* Inner */

    @LayoutRes
    abstract fun getLayoutId(): Int

    inner class Field(
        val inputLayout: EditText,
        @StringRes val errorRes: Int,
        val warning: TextView,
        val validate: () -> Boolean
    ) {
        init {
            inputLayout.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The error is cleared only when the removed and inserted counts differ, so
                    // replacing one character with exactly one other keeps it.
                    if (before != count) {
                        inputLayout.error = null
                    }
                }
            })
        }

        fun isValid(): Boolean {
            if (!validate()) {
                warning.visibility = View.VISIBLE
                // On failure the warning is shown with the resolved text; on success the warning
                // is left as it was.
                warning.text = getString(errorRes)
                return false
            }
            return true
        }
    }
}
