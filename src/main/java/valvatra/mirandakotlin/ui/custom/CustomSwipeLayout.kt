/*
 * A horizontal swipe row that the user drags left to reveal up to lockOffset pixels, and that
 * snaps open or closed with a 200 ms animation. init reads two dimensions from the attributes and
 * then calls initTouch. initTouch keeps per-gesture state in local variables captured by one touch
 * listener, which also feeds every event to a fling detector. translationX stays within
 * [-lockOffset, 0] and is moved by drags, flings, release snapping or reset().
 */
package valvatra.mirandakotlin.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.CustomOnGestureListener
import valvatra.mirandakotlin.utils.toPx

class CustomSwipeLayout : FrameLayout {

	constructor(context: Context) : super(context) {
		init(null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
			: super(context, attrs, defStyleAttr) {
		init(attrs)
	}


	internal var lockOffset = 0f

	private var autoCompleteDistance = 0f

	private fun init(attrs: AttributeSet?) {
		if (attrs != null) {
			val a = context.obtainStyledAttributes(attrs, R.styleable.CustomSwipeLayout)

			// Styleable indexes 0 and 1; without attrs both stay 0, so the row cannot move left
			// and release never snaps.
			lockOffset = a.getDimension(0, 0f)
			autoCompleteDistance = a.getDimension(1, 0f)
			a.recycle()
		}

		initTouch()
	}

	private fun initTouch() {
		var startX = 0f
		var startY = 0f
		var sumX = 0f
		var sumY = 0f
		// Null until the gesture's direction is decided; true means horizontal and false means
		// vertical.
		var scrollingHorizontal: Boolean? = null
		var endX = 0f
		val minScroll = 10.toPx(context)

		val flingListener = object : CustomOnGestureListener() {
			override fun onFling(
					e1: MotionEvent,
					e2: MotionEvent,
					velocityX: Float,
					velocityY: Float): Boolean {
				// Flings slower than 200 px/s on x are ignored. The detector runs before endX is
				// updated, so endX here is the previous event's x.
				if (abs(velocityX) < 200) {
					return false
				}
				// A rightward fling closes a partly open row, and a leftward one opens it fully,
				// e.g. lockOffset 100 and translationX -40 animate -40 to -100.
				if (startX < endX && translationX < 0) {
					startAnim(translationX, 0f)
					return true
				} else if (startX > endX && translationX > -lockOffset) {
					startAnim(translationX, -lockOffset)
					return true
				}
				return false
			}
		}
		val gestureDetector = GestureDetectorCompat(context, flingListener)

		// ACTION_DOWN is always consumed so the rest of the gesture arrives here.
		setOnTouchListener { view, event ->
			var res = ((gestureDetector?.onTouchEvent(event)) ?: false)

			when (event.action) {

				MotionEvent.ACTION_DOWN -> {
					startX = event.x
					startY = event.y
					sumX = 0f
					sumY = 0f
					scrollingHorizontal = null
					return@setOnTouchListener true
				}
			}

			endX = event.x
			// Adds the distance from the down point on every event, not the step since the last
			// one, so three moves 4 px from start already give 12.
			sumX += abs(event.x - startX)
			sumY += abs(event.y - startY)

			if (scrollingHorizontal == null) {
				if (sumX > minScroll) {
					scrollingHorizontal = true
				}

				// Tested after x, so vertical wins when both sums pass on the same event.
				if (sumY > minScroll) {
					scrollingHorizontal = false
				}
			}

			if (scrollingHorizontal == true) {
				parent.requestDisallowInterceptTouchEvent(true)
			}

			if (event.action == MotionEvent.ACTION_MOVE) {
				// Adds the offset from the down point, then clamps to [-lockOffset, 0].
				translationX += event.x - startX

				if (translationX > 0) translationX = 0f
				if (translationX < -lockOffset) translationX = -lockOffset
			}

			if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
				// A release without a fling snaps: with autoCompleteDistance 50 and lockOffset
				// 100, -60 animates to -100 and -30 animates to 0.
				if (autoCompleteDistance > 0 && translationX < 0 && !res) {
					if (abs(translationX) > autoCompleteDistance)
						startAnim(translationX, -lockOffset)
					else startAnim(translationX, 0f)
					Log.d("CustomSwipeLayout", " true ")
				} else if (!res && translationX == 0f && scrollingHorizontal == null) {
					Log.d("CustomSwipeLayout", "else")
					performClick()
					parent.requestDisallowInterceptTouchEvent(false)
					return@setOnTouchListener false
				}
			}

			return@setOnTouchListener true
		}
	}

	internal fun startAnim(translation: Float, finalTranslation: Float) {
		val animator = ValueAnimator
				.ofFloat(translation, finalTranslation)
		animator.duration = 200L
		animator.addUpdateListener { valueAnimator: ValueAnimator ->
			translationX = valueAnimator.animatedValue as Float
		}
		animator.start()
	}

	/**
	 * Closes instantly, without animation.
	 */
	fun reset() {
		translationX = 0f
	}
}
