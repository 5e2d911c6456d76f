/*
 * A check box whose drawing, listener wiring and silent checking are handled by
 * CustomCompoundButtonHelper with the check_box_selector drawable.
 */
package valvatra.mirandakotlin.ui.custom.compoundbutton

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import valvatra.mirandakotlin.R

class CustomCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    /**
     * The lambdas reach AppCompatCheckBox's own onDraw and setOnCheckedChangeListener, which the
     * helper cannot call otherwise; building the helper also sets the button drawable.
     */
    private val helper = CustomCompoundButtonHelper(
        compoundButton = this,
        buttonDrawableRes = R.drawable.check_box_selector,
        superSetOnCheckedChangeListener = { listener: OnCheckedChangeListener ->
            super.setOnCheckedChangeListener(listener)
        },
        superOnDraw = { canvas: Canvas -> super.onDraw(canvas) }
    )

    override fun onDraw(canvas: Canvas) = helper.onDraw(canvas)

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) =
        helper.setOnCheckedChangeListener(listener)

    /**
     * Passing false changes the state without calling the listener set through
     * setOnCheckedChangeListener.
     */
    fun setChecked(isChecked: Boolean, isSendCheckedChangeListener: Boolean) =
        helper.setChecked(isChecked, isSendCheckedChangeListener)

}
