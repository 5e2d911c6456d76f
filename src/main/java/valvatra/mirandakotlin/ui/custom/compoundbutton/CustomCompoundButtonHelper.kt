/*
 * Gives a compound button a fixed selector drawable, centres drawable plus text horizontally when
 * they fit, and lets the checked state change without notifying the listener. The owning button
 * forwards onDraw, setOnCheckedChangeListener and setChecked here. It passes lambdas for its super
 * versions, which the helper calls for the normal draw and to install its filtering listener.
 */
package valvatra.mirandakotlin.ui.custom.compoundbutton

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.annotation.DrawableRes
import androidx.core.widget.CompoundButtonCompat

class CustomCompoundButtonHelper(
    private val compoundButton: CompoundButton,
    @DrawableRes buttonDrawableRes: Int,
    private val superSetOnCheckedChangeListener: (OnCheckedChangeListener) -> Unit,
    private val superOnDraw: (Canvas) -> Unit,
) {

    /**
     * Setting the resource on the button and reading it back gives the drawable to restore later,
     * since onDraw swaps in a transparent one; the !! throws if the button has none.
     */
    private val buttonDrawable: Drawable = compoundButton
        .apply { setButtonDrawable(buttonDrawableRes) }
        .let(CompoundButtonCompat::getButtonDrawable)!!

    private var ignoreCheckedChange = false

    fun onDraw(canvas: Canvas) {
        val button = compoundButton
        // the button's own drawable is replaced by a transparent one while drawing centered
        val drawable = buttonDrawable
        val dh = drawable.intrinsicHeight
        val dw = drawable.intrinsicWidth

        // Example: width 200, no padding, a 40px drawable, a 10px gap and 50px of text give 100,
        // so left is 50, the drawable spans 50..90 and the text starts at 100. If the content is
        // as wide as the view or wider, the default draw is used.
        val totalWidth = button.paddingLeft + button.paddingRight + dw + button.compoundDrawablePadding + button.paint.measureText(button.text.toString())
        if (totalWidth < button.width) {
            button.setButtonDrawable(android.R.color.transparent)
            val deltaWidth = button.width - totalWidth
            //calculate possible left padding in pixel
            var left = (deltaWidth / 2).toInt()
            drawable.state = button.drawableState
            // base-bottom
            var top = button.height - dh
            // With a height of 60 and a 40px drawable, centre gives top 10, bottom keeps 20 and
            // any other gravity gives 0.
            when (button.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> {
                    top = (button.height - dh) / 2
                }
                Gravity.BOTTOM -> {
                }
                else -> {
                    // top or no gravity
                    top = 0
                }
            }
            val bottom = top + dh
            drawable.setBounds(left, top, left + dw, bottom)
            drawable.draw(canvas)

            left += dw + button.compoundDrawablePadding

            //get the vertical text metrics used for centering
            val textHeight = button.paint.descent() + button.paint.ascent()
            //calculate the origin for the text
            val textX = left.toFloat()
            // ascent is negative, so ascent -12 and descent 4 sum to -8 and a 60px-tall view puts
            // the baseline at 34.
            val textY = ((button.height / 2).toFloat() - textHeight / 2)
            canvas.drawText(button.text.toString(), textX, textY, button.paint)

        } else {
            button.setButtonDrawable(drawable)
            superOnDraw(canvas)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // The listener is wrapped rather than passed through, so that setChecked can mute it
        // through ignoreCheckedChange.
        superSetOnCheckedChangeListener(OnCheckedChangeListener { view, isChecked ->
            if (!ignoreCheckedChange) {
                listener?.onCheckedChanged(view, isChecked)
            }
        })
    }

    fun setChecked(isChecked: Boolean, isSendCheckedChangeListener: Boolean) {
        // The wrapper reads this flag during the callback that isChecked triggers synchronously;
        // resetting it keeps later clicks notifying.
        ignoreCheckedChange = !isSendCheckedChangeListener
        compoundButton.isChecked = isChecked
        ignoreCheckedChange = false
    }
}
