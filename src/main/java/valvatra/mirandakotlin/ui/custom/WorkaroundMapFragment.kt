/*
 * Wraps the map view from SupportMapFragment in a FrameLayout. The wrapper turns off touch
 * interception by its ancestors on down and move, turns it back on at up and cancel, and then
 * dispatches the event normally.
 */
package valvatra.mirandakotlin.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * SupportMapFragment for maps placed inside scrolling containers: while a finger is on the map,
 * the parents are asked not to take the gesture, so the map pans instead of the screen scrolling.
 */
class WorkaroundMapFragment : SupportMapFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        // The wrapper is returned instead of the map view, so it sits between the map and the
        // container and sees each touch first.
        return TouchableWrapper(inflater.context).apply { addView(mapView) }
    }

    private class TouchableWrapper(context: android.content.Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // requestDisallowInterceptTouchEvent is passed up through every ancestor, so a
                // scrolling container higher up is held as well.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
            }
            return super.dispatchTouchEvent(event)
        }
    }
}
