/*
 * Turns raw touch events into directional drag updates, a release notification and optional taps
 * for a Callback. A GestureDetector passes scrolls to the inner GestureListener, which picks a
 * SwipeType allowed by provideTypes, stores it in lastSwipeType and isScrollHandled, and forwards
 * the offset. onTouch then sees the ACTION_UP, calls afterScroll with that type and clears both
 * fields. Tap detection is separate: it is active only after handleClick(true), and it times the
 * press from ACTION_DOWN.
 */
package valvatra.mirandakotlin.ui.custom.swipedwrapper

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SwipeWrapperTouchListener(
    context: Context,
    private val callback: Callback
) : View.OnTouchListener {

    /**
     * Time of the last ACTION_DOWN seen while clicks are handled, in milliseconds since the epoch.
     */
    private var clickStart: Long = 0
    private val detector = GestureDetector(context, GestureListener(callback))

    private var isScrollHandled = false
    private var handleClick = false
    private var lastSwipeType: SwipeType? = null

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // When the detector consumes the event, such as a move that GestureListener turned into a
        // scroll, nothing below runs.
        if (detector.onTouchEvent(event)) {
            return true
        }
        // This is measured before clickStart is reset, so on ACTION_UP it is the time since the
        // press began.
        val clickDuration = System.currentTimeMillis() - clickStart

        if (event.action == MotionEvent.ACTION_DOWN && handleClick) {
            clickStart = System.currentTimeMillis()
        }

        // Claiming the down event keeps the rest of the gesture coming to this listener.
        if (event.action == MotionEvent.ACTION_DOWN && handleClick) {
            return true
        }

        // A press released within 120 ms without a scroll counts as a click
        if (event.action == MotionEvent.ACTION_UP && handleClick && !isScrollHandled && clickDuration < 120) {
            // Example: a down at 1000 ms and an up at 1100 ms give 100 ms, so clicked() fires; an
            // up at 1130 ms falls through to the scroll check.
            callback.clicked()
            return true
        }

        // Only a gesture in which onScroll matched a type ends with afterScroll; the type and flag
        // are then cleared so the next gesture starts fresh.
        return if (event.action == MotionEvent.ACTION_UP && isScrollHandled) {
            callback.afterScroll(this@SwipeWrapperTouchListener.lastSwipeType!!)
            isScrollHandled = false
            lastSwipeType = null
            true
        } else false
    }

    fun handleClick(handle: Boolean) {
        this.handleClick = handle
    }

    interface Callback {
        /**
         * The empty default body lets implementers ignore taps.
         */
        fun clicked() {}
        fun provideTypes(): Set<SwipeType>
        fun onScroll(type: SwipeType, offset: Float)
        fun afterScroll(type: SwipeType)
    }

    private inner class GestureListener(private val callback: Callback) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The deltas are totals since the first down event, not the distance since the
            // previous move, and they keep their sign.
            val deltaX = e2.x - e1!!.x
            val deltaY = e2.y - e1.y
            val types = callback.provideTypes()

            // Horizontal branches are tested first: with deltaX = 5, deltaY = -40 and both
            // LEFT_TO_RIGHT and BOTTOM_TO_TOP allowed, the drag is reported as LEFT_TO_RIGHT. When
            // no allowed direction matches, false leaves the event unconsumed.
            when {
                deltaX > 0 && types.contains(SwipeType.LEFT_TO_RIGHT) -> {
                    isScrollHandled = true
                    lastSwipeType = SwipeType.LEFT_TO_RIGHT
                    callback.onScroll(SwipeType.LEFT_TO_RIGHT, deltaX)
                }
                deltaX < 0 && types.contains(SwipeType.RIGHT_TO_LEFT) -> {
                    isScrollHandled = true
                    lastSwipeType = SwipeType.RIGHT_TO_LEFT
                    callback.onScroll(SwipeType.RIGHT_TO_LEFT, deltaX)
                }
                deltaY > 0 && types.contains(SwipeType.TOP_TO_BOTTOM) -> {
                    isScrollHandled = true
                    lastSwipeType = SwipeType.TOP_TO_BOTTOM
                    callback.onScroll(SwipeType.TOP_TO_BOTTOM, deltaY)
                }
                deltaY < 0 && types.contains(SwipeType.BOTTOM_TO_TOP) -> {
                    isScrollHandled = true
                    lastSwipeType = SwipeType.BOTTOM_TO_TOP
                    callback.onScroll(SwipeType.BOTTOM_TO_TOP, deltaY)
                }
                else -> return false
            }

            return true
        }
    }
}
