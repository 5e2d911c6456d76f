/*
 * Stacks a radio button and a check box in one frame and shows only one, chosen by isRadioButton.
 * Checked state, listener and clicks on the frame all go to whichever child is current. Both
 * children are built from the same attributes and style. A listener is attached only to the child
 * current at the call, so isRadioButton has to be set before setOnCheckedChangeListener.
 */
package valvatra.mirandakotlin.ui.custom.compoundbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

class CompositeCompoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val radioButton = CustomRadioButton(context, attrs, defStyleAttr)
    private val checkBox = CustomCheckBox(context, attrs, defStyleAttr)

    /**
     * The setter only flips visibility and keeps both children attached; the initial true does not
     * run it, which is why init hides the check box itself.
     */
    var isRadioButton = true
        set(isRadioButton) {
            radioButton.isVisible = isRadioButton
            checkBox.isGone = isRadioButton
            field = isRadioButton
        }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        if (isRadioButton) this.radioButton.setOnCheckedChangeListener(listener)
        else this.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setChecked(isChecked: Boolean, isSendCheckedChangeListener: Boolean) {
        if (isRadioButton) radioButton.setChecked(isChecked, isSendCheckedChangeListener)
        else checkBox.setChecked(isChecked, isSendCheckedChangeListener)
    }

    fun updateChecked() {
        // A radio button is only ever driven to checked, while the check box toggles; the listener
        // fires only if the state actually changes.
        setChecked(if (isRadioButton) true else checkBox.isChecked.not(), isSendCheckedChangeListener = true)
    }

    init {
        addView(radioButton)
        addView(checkBox)
        checkBox.isVisible = false
        // A click on the frame cannot uncheck a radio button, matching updateChecked, but it flips
        // the check box.
        setOnClickListener { if (isRadioButton) radioButton.isChecked = true else checkBox.isChecked = checkBox.isChecked.not() }
    }

    var isChecked: Boolean
        get() = if (isRadioButton) radioButton.isChecked else checkBox.isChecked
        set(value) {
            if (isRadioButton) radioButton.isChecked = value else checkBox.isChecked = value
        }
}
