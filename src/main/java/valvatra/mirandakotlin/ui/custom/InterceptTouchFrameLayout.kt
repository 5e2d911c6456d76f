/*
 * A FrameLayout that claims every touch that reaches its own onTouchEvent.
 */
package valvatra.mirandakotlin.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Overlay that keeps touches from reaching the views below it. Its own children still get their
 * clicks; whatever they leave is consumed here.
 */
class InterceptTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true for ACTION_DOWN makes this view the target of the rest of the gesture, so the
     * views beneath never see it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = true
}
