/*
 * Opens the full portrait map on a fast downward fling. The startPoint and endPoint Ref boxes are
 * read only when the fling arrives.
 */
package valvatra.mirandakotlin.ui.trip

import android.view.MotionEvent
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import valvatra.mirandakotlin.utils.CustomOnGestureListener

class BottomScrollGestureListener(
    private val startPoint: Ref.FloatRef,
    private val endPoint: Ref.FloatRef,
    private val fragment: TripFragment
) : CustomOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // The fling must end lower than it began (start y smaller than end y), and its vertical
        // speed must exceed 400 in either direction. Otherwise false lets other handling continue.
        if (startPoint.element < endPoint.element && abs(velocityY) > 400) {
            fragment.showPortraitMap(true)
            return true
        }
        return false
    }
}
