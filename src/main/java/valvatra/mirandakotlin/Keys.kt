/*
 * Holds static constants and two height animations for LinearLayout panels, all in a companion
 * object. expand measures the panel's natural height, then grows it from one pixel over DURATION.
 * collapse shrinks the panel from its current measured height and, on the final frame, swaps it
 * for a RecyclerView. Both rewrite layoutParams.height and request layout on every frame.
 */
package valvatra.mirandakotlin

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class Keys {
    companion object {

        const val ENDPOINT = "https://balanced.cloud.example/1604/driver/"
        const val SOCKET_ENDPOINT_PROTO = "wss://balanced.cloud.example/1604/driver/ws"

        /**
         * Package names of other taxi apps that the analytics event reports when installed.
         */
        val TAXIS: List<String> = listOf()

        /**
         * Set once when the application starts (AppLifecycleManager.init); 0 until then.
         */
        @JvmStatic
        var APP_OPENNING_TIME: Long = 0L

        /**
         * Grows the view from zero to its measured height.
         */
        fun expand(view: LinearLayout) {
            // Width is pinned to the parent's current width and height is left unspecified, so
            // measuredHeight becomes the full content height. The parent must be a View, or the
            // cast throws ClassCastException. A parent not yet laid out gives a width of 0.
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // On the last frame the height becomes WRAP_CONTENT, so later content changes
                    // still resize the panel. Before that, a 400 px target at frame 0.5 gives 200
                    // px.
                    view.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }

                override fun willChangeBounds() = true
            }
            animation.duration = DURATION
            view.startAnimation(animation)
        }

        /**
         * Shrinks the view to nothing, then hides it and shows the list in its place again.
         */
        fun collapse(view: LinearLayout, list: RecyclerView) {
            // Starts from the last measured height, so a panel that was never measured collapses
            // from 0.
            val initialHeight = view.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // Only the final frame hides the panel and shows the list; earlier frames
                    // shrink it. For example, 300 px at frame 0.25 gives 300 - 75 = 225.
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                        list.visibility = View.VISIBLE
                    } else {
                        view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }

                override fun willChangeBounds() = true
            }
            animation.duration = DURATION
            view.startAnimation(animation)
        }

        /**
         * Shared by expand and collapse, in milliseconds as Animation.duration takes it.
         */
        private const val DURATION = 200L
    }
}
