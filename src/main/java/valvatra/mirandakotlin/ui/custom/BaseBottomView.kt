/*
 * Abstract FrameLayout overlay that dims the screen and slides one bottom panel in and out. It
 * starts out GONE and holds a full-size clickable background layer that hides the panel when
 * tapped. A subclass adds its panel through addBottomView, which also sets up drag-to-dismiss.
 * show makes the container visible and slides the panel up after a 20 ms post. hide slides the
 * panel down and, once hideSlideDuration has passed, calls the hide listener and sets the
 * container GONE. isHidden reports the requested state, not whether an animation has finished.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.toPx

abstract class BaseBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val openSlideDuration: Long = 450,
    private val hideSlideDuration: Long = openSlideDuration
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Refers to the panel passed most recently to addBottomView.
     */
    private var bottomView: View? = null
    private var onHideListener: OnHideListener? = null
    private var isHidden = true
    private val hideHandler = Handler()
    /**
     * Deferred through hideHandler so the listener call and the GONE state happen only after the
     * slide-out duration.
     */
    private val hideRunnable = Runnable {
        onHideListener?.onHide()
        visibility = GONE
    }

    init {
        if (Build.VERSION.SDK_INT >= 21) {
            // With no outline provider, the elevation set on the next line casts no shadow.
            outlineProvider = null
            elevation = 16f
        }
        visibility = GONE
        // The background is added first, so a panel added later draws above it.
        addBackgroundView(context)
    }

    fun isHidden() = isHidden

    private fun addBackgroundView(context: Context) {
        val layerBackground = View(context)
        layerBackground.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDialog))
            isClickable = true
            isFocusable = true
            setOnClickListener { hide() }
        }
        addView(layerBackground)
    }

    open fun hide() {
        isHidden = true
        val transition = Slide()
        transition.apply {
            slideEdge = Gravity.BOTTOM
            duration = hideSlideDuration
        }
        TransitionManager.beginDelayedTransition(this, transition)
        bottomView?.visibility = GONE
        // Removing the runnable first leaves only one pending hide, which fires hideSlideDuration
        // after the latest call.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, hideSlideDuration)
    }

    open fun show() {
        // Cancelling a pending hide means that a show during the slide-out keeps the container
        // visible and skips the listener.
        hideHandler.removeCallbacks(hideRunnable)
        isHidden = false
        visibility = VISIBLE
        // Clears any drag offset left over from an earlier swipe.
        bottomView?.translationY = 0f

        val transition = Slide()
        transition.apply {
            slideEdge = Gravity.BOTTOM
            duration = openSlideDuration
        }
        // The panel's slide-in starts 20 ms after the container becomes visible, as a separate
        // transition.
        Handler().postDelayed({
            TransitionManager.beginDelayedTransition(this, transition)
            bottomView?.visibility = VISIBLE
        }, 20)
    }

    fun addBottomView(view: View) {
        // A clickable panel takes its own touches, so taps on it do not reach the background
        // layer, which would hide the panel.
        view.isFocusable = true
        view.isClickable = true
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
        view.layoutParams = params

        view.visibility = View.GONE
        addView(view)
        addGestureDetector(view)
        bottomView = view
    }

    private fun addGestureDetector(view: View) {

        // Captured by both the touch listener and the fling listener. They record the y of the
        // down event and the y of the last move event.
        var startPoint = 0f
        var endPoint = 0f

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // A fling hides the panel only if the last move ended lower than the down point,
                // for example down at y 100 and last move at y 180.
                return if (startPoint < endPoint) {
                    hide()
                    true
                } else {
                    false
                }
            }
        }

        val detector = GestureDetectorCompat(context, gestureListener)
        view.setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_DOWN)
                startPoint = event.y

            Log.d("Velocity", "${view.height}  ${view.translationY}")
            if (event.action == MotionEvent.ACTION_MOVE) {
                endPoint = event.y
                // Each move adds its distance from the down point to the offset. Negative results
                // are clamped to 0, so the panel never rises above its resting place.
                view.translationY += event.y - startPoint
                if (view.translationY < 0) {
                    view.translationY = 0f
                }
                // Hides once less than 24.toPx(context) pixels of the panel stay in view. With a
                // height of 300 and a threshold of 72, that happens past an offset of 228.
                if (view.height - view.translationY < 24.toPx(context)) {
                    hide()
                }
            }
            // Every event is passed to the detector so it can recognise a fling at release.
            val handleTouch = detector.onTouchEvent(event)

            // Snap back to the open position if released without a fling
            if (event.action == MotionEvent.ACTION_UP)
                // When the finger lifts with more than the threshold still in view and the
                // detector handled nothing, such as a fling that already hid the panel, the panel
                // slides back to offset 0.
                if (((view.height - view.translationY) > 24.toPx(context)) && !handleTouch) {
                    val transition = Slide()
                    transition.apply {
                        slideEdge = Gravity.BOTTOM
                        duration = openSlideDuration
                    }
                    TransitionManager.beginDelayedTransition(this, transition)
                    bottomView?.translationY = 0f
                }

            // Returning false passes each event on to the panel's own touch handling.
            return@setOnTouchListener false
        }
    }

    fun setOnHideListener(onHideListener: OnHideListener) {
        // Only one listener is kept, and a new one replaces the last.
        this.onHideListener = onHideListener
    }

    interface OnHideListener {
        fun onHide()
    }
}
