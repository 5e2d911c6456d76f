/*
 * Wraps its children in a FrameLayout that the user can drag in the directions held in swipeTypes.
 * On release the view either snaps back or slides off and fades out. SwipeWrapperTouchListener
 * reports drag offsets, which move translationX or translationY. On release, afterScroll compares
 * the translation with a third of the view's size to pick the end position. animateScroll and
 * animateAlpha carry out the motion; the end of the fade sets the view GONE, resets it and calls
 * Callback.onSwiped. show and hide run the same animations from code, and disabledUserSwipe blocks
 * dragging while a settle animation runs.
 */
package valvatra.mirandakotlin.ui.custom.swipedwrapper

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import valvatra.mirandakotlin.R
import kotlin.math.abs

class SwipedWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onSwiped runs once the fade finishes, after the view is already GONE and its alpha and
     * translation are reset.
     */
    interface Callback {
        fun onSwiped(view: SwipedWrapperView, type: SwipeType)
    }

    companion object {
        /**
         * setUpAttrs matches the integer attribute at index 1 against these values; anything else,
         * including the default TYPE_NONE, gives no swipe directions.
         */
        private const val TYPE_LEFT_TO_RIGHT = 0x01
        private const val TYPE_RIGHT_TO_LEFT = 0x02
        private const val TYPE_TOP_TO_BOTTOM = 0x03
        private const val TYPE_BOTTOM_TO_TOP = 0x04
        private const val TYPE_HORIZONTAL = 0x05
        private const val TYPE_VERTICAL = 0x06
        private const val TYPE_ALL = 0x07
        private const val TYPE_NONE = 0x08
    }

    /**
     * A release beyond a third of the size dismisses the view. With width 900 the threshold is
     * 300, so a release at translationX 450 slides to 900 and fades, while one at 200 springs back
     * to 0.
     */
    private val deltaHorizontalOffset
        get() = width / 3f

    private val deltaVerticalOffset
        get() = height / 3f

    /**
     * The full width or height moves the view entirely off its own bounds.
     */
    private val maxHorizontalOffset
        get() = width.toFloat()

    private val maxVerticalOffset
        get() = height.toFloat()

    private var callback: Callback? = null
    /**
     * True while a settle animation runs; onScroll drops drags until animateScroll reaches its end
     * value.
     */
    private var disabledUserSwipe = false

    /**
     * The touch listener shares this set live through provideTypes, so setTypes takes effect on
     * the next scroll event.
     */
    private val swipeTypes = mutableSetOf<SwipeType>()
    private var handleClicks = false
    private var onClick: (() -> Unit)? = null

    /**
     * setUpAttrs must run before setUpListeners, because handleClicks is passed to the touch
     * listener only once, when it is created.
     */
    init {
        setUpLayout()
        setUpAttrs(attrs)
        setUpListeners()
    }

    private fun setUpLayout() {
        // A clickable view consumes ACTION_DOWN in its own onTouchEvent even when the touch
        // listener returns false, so move and up events keep arriving for swipe detection.
        isClickable = true
    }

    private fun setUpAttrs(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SwipedWrapperView
        ).apply {
            // An attribute value of 0x05 maps to both horizontal directions; an absent or unknown
            // value clears swipeTypes through setTypes with no arguments.
            val types = when (getInt(1, TYPE_NONE)) {
                TYPE_LEFT_TO_RIGHT -> setOf(SwipeType.LEFT_TO_RIGHT)
                TYPE_RIGHT_TO_LEFT -> setOf(SwipeType.RIGHT_TO_LEFT)
                TYPE_TOP_TO_BOTTOM -> setOf(SwipeType.TOP_TO_BOTTOM)
                TYPE_BOTTOM_TO_TOP -> setOf(SwipeType.BOTTOM_TO_TOP)
                TYPE_HORIZONTAL -> setOf(SwipeType.LEFT_TO_RIGHT, SwipeType.RIGHT_TO_LEFT)
                TYPE_VERTICAL -> setOf(SwipeType.TOP_TO_BOTTOM, SwipeType.BOTTOM_TO_TOP)
                TYPE_ALL -> setOf(
                    SwipeType.LEFT_TO_RIGHT,
                    SwipeType.RIGHT_TO_LEFT,
                    SwipeType.BOTTOM_TO_TOP,
                    SwipeType.TOP_TO_BOTTOM
                )
                else -> emptySet<SwipeType>()
            }
            setTypes(*types.toTypedArray())
            // Index 0 is read as the click flag, and the current value false is the default.
            handleClicks = getBoolean(0, handleClicks)
            // recycle releases the TypedArray, so it has to come after the last read.
            recycle()
        }
    }

    private fun setUpListeners() {
        val onTouchListener = SwipeWrapperTouchListener(context, object : SwipeWrapperTouchListener.Callback {
            override fun clicked() {
                onClick?.invoke()
            }

            override fun provideTypes(): MutableSet<SwipeType> {
                return swipeTypes
            }

            override fun onScroll(type: SwipeType, offset: Float) {
                if (disabledUserSwipe) {
                    return
                }
                // Horizontal types move translationX and vertical ones translationY; the offset
                // keeps its sign, so a right-to-left drag pushes the view left.
                if (type.isHorizontal) {
                    translationX += offset
                } else {
                    translationY += offset
                }
            }

            override fun afterScroll(type: SwipeType) {
                when {
                    type.isHorizontal -> {
                        when {
                            // Short of the threshold the view returns to 0. Past it, the sign of
                            // the translation, not the swipe type, chooses the side the view
                            // leaves by.
                            abs(translationX) < deltaHorizontalOffset -> {
                                // Drags are ignored until the animation reaches its target.
                                disabledUserSwipe = true
                                animateScroll(translationX, 0f, true)
                            }
                            translationX > deltaHorizontalOffset -> {
                                disabledUserSwipe = true
                                animateScroll(translationX, maxHorizontalOffset, true)
                                // The slide and the fade run together for 350 ms each; the end of
                                // the fade hides the view and reports the swipe.
                                animateAlpha(type)
                            }
                            translationX < -deltaHorizontalOffset -> {
                                disabledUserSwipe = true
                                animateScroll(translationX, -maxHorizontalOffset, true)
                                animateAlpha(type)
                            }
                        }
                    }
                    else -> {
                        when {
                            abs(translationY) < deltaVerticalOffset -> {
                                disabledUserSwipe = true
                                animateScroll(translationY, 0f, false)
                            }
                            translationY > deltaVerticalOffset -> {
                                disabledUserSwipe = true
                                animateScroll(translationY, maxVerticalOffset, false)
                                animateAlpha(type)
                            }
                            translationY < -deltaVerticalOffset -> {
                                disabledUserSwipe = true
                                animateScroll(translationY, -maxVerticalOffset, false)
                                animateAlpha(type)
                            }
                        }
                    }
                }
            }
        })
        onTouchListener.handleClick(handleClicks)
        // The listener's own click timing replaces the framework's click handling for this view.
        setOnTouchListener(onTouchListener)
    }

    private fun animateScroll(
        from: Float,
        to: Float,
        isHorizontal: Boolean
    ) {
        ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener {
                val value = animatedValue as Float
                when {
                    isHorizontal -> {
                        translationX = value
                    }
                    else -> {
                        translationY = value
                    }
                }
                // ValueAnimator's last frame delivers the end value, and that frame re-enables
                // user swipes.
                if (value == to) {
                    disabledUserSwipe = false
                }
            }
            duration = 350
            interpolator = AccelerateInterpolator(2f)
            start()
        }
    }

    private fun animateAlpha(type: SwipeType) {
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val value = animatedValue as Float
                alpha = value
                // Once the view is fully transparent it is set GONE and its alpha and translation
                // are reset, so a later show starts from an untouched state. The callback runs
                // only after this reset.
                if (value == 0f) {
                    visibility = View.GONE
                    alpha = 1f
                    translationX = 0f
                    translationY = 0f
                    callback?.onSwiped(this@SwipedWrapperView, type)
                }
            }
            duration = 350
            interpolator = AccelerateInterpolator(2f)
            start()
        }
    }

    fun setTypes(vararg types: SwipeType) {
        // This replaces the set rather than adding to it, so setTypes() with no arguments disables
        // all swiping.
        swipeTypes.clear()
        swipeTypes.addAll(types)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Makes the view visible and slides it in from the side named by the type; for example,
     * LEFT_TO_RIGHT starts at -width and moves right to 0.
     */
    fun show(type: SwipeType) {
        visibility = View.VISIBLE
        when (type) {
            SwipeType.LEFT_TO_RIGHT -> {
                animateScroll(-maxHorizontalOffset, 0f, true)
            }
            SwipeType.RIGHT_TO_LEFT -> {
                animateScroll(maxHorizontalOffset, 0f, true)
            }
            SwipeType.TOP_TO_BOTTOM -> {
                animateScroll(-maxVerticalOffset, 0f, false)
            }
            SwipeType.BOTTOM_TO_TOP -> {
                animateScroll(maxVerticalOffset, 0f, false)
            }
        }
    }

    /**
     * Plays the same exit as a dismissing user swipe, starting from 0 and without checking
     * disabledUserSwipe; the callback fires when the fade ends.
     */
    fun hide(type: SwipeType) {
        when (type) {
            SwipeType.LEFT_TO_RIGHT -> {
                animateScroll(0f, maxHorizontalOffset, true)
                animateAlpha(type)
            }
            SwipeType.RIGHT_TO_LEFT -> {
                animateScroll(0f, -maxHorizontalOffset, true)
                animateAlpha(type)
            }
            SwipeType.TOP_TO_BOTTOM -> {
                animateScroll(0f, maxVerticalOffset, false)
                animateAlpha(type)
            }
            SwipeType.BOTTOM_TO_TOP -> {
                animateScroll(0f, -maxVerticalOffset, false)
                animateAlpha(type)
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is not passed to the framework. It is stored and invoked by the touch
        // listener's click rule, so it runs only when click handling was enabled through the
        // attribute.
        onClick = l?.let { listener -> { listener.onClick(this) } }
    }
}
