/*
 * Wraps child views in an inner SwipedWrapperView that starts hidden, and hides it again a set
 * time after each show unless it is swiped or hidden first. The inner view is added as this view's
 * own child during init. After that, addView redirects every further child, such as those inflated
 * from XML, into it. A one-shot Timer posts the hide to the main looper, and the timer is
 * cancelled on swipe, on hide, on a new show and in onDestroy.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.custom.swipedwrapper.SwipeType
import valvatra.mirandakotlin.ui.custom.swipedwrapper.SwipedWrapperView

class TimedSwipedWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleView(context, attrs, defStyleAttr) {

    private val swipedWrapperView = SwipedWrapperView(context, attrs, defStyleAttr)
    /**
     * Must be false while bindView adds the inner view, or that view would be added to itself; it
     * is declared before the init block, so it is initialised first.
     */
    private var swipedWrapperViewAdded = false
    private var timer: Timer? = null
    private var timeMillis = 5000

    private fun bindView() {
        addView(swipedWrapperView)
        bindLifecycle()
        swipedWrapperViewAdded = true
        swipedWrapperView.visibility = View.GONE
    }

    private fun setUpAttrs(attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimedSwipedWrapperView)
        // The first styleable attribute overrides the 5000 ms auto-hide delay.
        timeMillis = typedArray.getInt(0, timeMillis)
        typedArray.recycle()
    }

    private fun setUpListeners() {
        swipedWrapperView.setCallback(object : SwipedWrapperView.Callback {
            override fun onSwiped(view: SwipedWrapperView, type: SwipeType) {
                timer?.cancel()
            }
        })
    }

    init {
        bindView()
        bindLifecycle()
        setUpAttrs(attrs)
        setUpListeners()
    }

    fun show(showSwipeType: SwipeType, hideSwipeType: SwipeType) {
        timer?.cancel()
        swipedWrapperView.show(showSwipeType)
        timer = Timer()
        // Timer runs its task on a background thread, so the hide is posted to the main thread
        // before it touches the view; a NullPointerException raised there is only logged.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    try {
                        swipedWrapperView.hide(hideSwipeType)
                    } catch (exception: NullPointerException) {
                        Log.d("mainThread", exception.message.toString())
                    }
                }
            }
        }, Date(System.currentTimeMillis() + timeMillis))
    }

    fun hide(type: SwipeType) {
        timer?.cancel()
        swipedWrapperView.hide(type)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (swipedWrapperViewAdded)
            swipedWrapperView.addView(child, index, params)
        else
            super.addView(child, index, params)
    }

    override fun onDestroy() {
        timer?.cancel()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        swipedWrapperView.setOnClickListener(l)
    }
}
