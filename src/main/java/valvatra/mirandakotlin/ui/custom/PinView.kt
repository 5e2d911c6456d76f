/*
 * Positions a pin, with an optional shadow, by giving itself a bottom margin worked out from the
 * pin size, the shadow size and bottomContentHeight. It plays a short squash of the pin whenever
 * the shadow is hidden.
 */
package valvatra.mirandakotlin.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import kotlinx.android.synthetic.main.view_pin.view.*

import valvatra.mirandakotlin.R

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    init {
        LinearLayout.inflate(context, R.layout.view_pin, this)
        // Deferred until after layout so that the heights read in setBottomMargin are measured
        // values.
        post {
            setBottomMargin()
            requestLayout()
        }
    }

    /**
     * Needs MarginLayoutParams from the parent. For example, height 80, a visible shadow of 10 and
     * bottomContentHeight 40 give a margin of 40 + 5 + 20 = 65.
     */
    private fun setBottomMargin() {
        val bottomShift = (if (ivShadow.visibility == View.VISIBLE)
            height / 2 + ivShadow.height / 2
        else
            ivPin.height / 2
                ) + bottomContentHeight / 2
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, bottomShift)
    }

    var bottomContentHeight: Int = 0
        set(value) {
            field = value
            setBottomMargin()
        }

    fun showShadow() {
        ivShadow.visibility = View.VISIBLE
        setBottomMargin()
    }

    fun hideShadow() {
        ivShadow.visibility = View.GONE
        setBottomMargin()
        // Scales the pin to 0.9 and back, taking 100 ms each way. translationY lowers the pin by
        // the height lost to scaling, which is 6px for a 60px pin.
        val animator = ValueAnimator.ofFloat(1f, .9f)
        animator.addUpdateListener { animation ->
            ivPin.post {
                ivPin.scaleY = animation.animatedValue as Float
                ivPin.translationY = ivPin.height - ivPin.height * ivPin.scaleY
                setBottomMargin()
            }
        }
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = 100
        animator.start()
    }
}
