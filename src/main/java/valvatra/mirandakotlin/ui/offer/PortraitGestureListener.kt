/*
 * Opens or closes the portrait address panel on a quick vertical fling. The touch points are read
 * through shared Ref.FloatRef holders, so values written by the touch handler are current when the
 * fling arrives. A downward move collapses the panel to startAddressHeight; an upward move expands
 * it to finalAddressHeight.
 */
package valvatra.mirandakotlin.ui.offer

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.CustomOnGestureListener

class PortraitGestureListener(private val startPoint: Ref.FloatRef,
                              private val endPoint: Ref.FloatRef,
                              private val activity: OfferActivity) : CustomOnGestureListener() {

    /**
     * Needs a vertical speed above 400 pixels per second in either direction. Slower flings return
     * false and leave the event unhandled.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        // top down
        if (startPoint.element < endPoint.element && Math.abs(velocityY) > 400) {
            activity.startAddressAnim(activity.findViewById<RecyclerView>(R.id.rvAddress).measuredHeight, activity.startAddressHeight)

            return true
        } else if (endPoint.element < startPoint.element && Math.abs(velocityY) > 400) { // down top
            activity.startAddressAnim(activity.findViewById<RecyclerView>(R.id.rvAddress).measuredHeight, activity.finalAddressHeight)

            return true
        }
        return false
    }
}
