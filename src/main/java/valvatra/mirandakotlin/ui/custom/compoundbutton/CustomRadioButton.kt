/*
 * A radio button that hands drawing, listener wiring and silent checking to
 * CustomCompoundButtonHelper with the radio_selector drawable.
 */
package valvatra.mirandakotlin.ui.custom.compoundbutton

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import valvatra.mirandakotlin.R

class CustomRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatRadioButton(context, attrs, defStyleAttr) {
    /**
     * Constructing the helper installs radio_selector right away; the lambdas let it reach
     * AppCompatRadioButton's own onDraw and listener setter.
     */
    private val helper = CustomCompoundButtonHelper(
        compoundButton = this,
        buttonDrawableRes = R.drawable.radio_selector,
        superSetOnCheckedChangeListener = { listener: OnCheckedChangeListener ->
            super.setOnCheckedChangeListener(listener)
        },
        superOnDraw = { canvas: Canvas -> super.onDraw(canvas) }
    )

    override fun onDraw(canvas: Canvas) = helper.onDraw(canvas)

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) =
        helper.setOnCheckedChangeListener(listener)

    /**
     * When isSendCheckedChangeListener is false, the state changes without calling the listener
     * set through setOnCheckedChangeListener.
     */
    fun setChecked(isChecked: Boolean, isSendCheckedChangeListener: Boolean) =
        helper.setChecked(isChecked, isSendCheckedChangeListener)
}
