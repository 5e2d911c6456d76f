/*
 * A ConstraintLayout that turns its first child TextView into the sliding thumb of an on/off
 * switch, moving it by translationX between 0 and maxTranslation. onMeasure captures that child
 * and applies the on or off colour, background and text through checkFields. After a width change,
 * it recomputes the travel bounds on a 50 ms delayed post. Taps go to a gesture detector that
 * toggles the state. Other events drag the thumb and snap it on release, and the listener hears
 * the new value before checked changes.
 */
package valvatra.mirandakotlin.ui.custom

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.MarginLayoutParamsCompat

import kotlin.math.abs

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.CustomOnGestureListener
import valvatra.mirandakotlin.utils.toPx

class CustomTextSwitcher: ConstraintLayout {

    interface OnChangeCheckedListener {
        fun onChange(checked: Boolean)
    }

    /**
     * Does not call init, so no styled attributes are read and no touch listener is installed;
     * taps and drags then do nothing.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Halfway point of the travel; a drag released past it ends checked.
     */
    private var autoCompleteDistance = 0F
    /**
     * Last measured width; bounds are recomputed only when this changes.
     */
    private var oldWidth = 0
    private lateinit var textView: TextView
    /**
     * Rightmost thumb offset: layout width minus text width minus start and end margins, e.g. 200
     * - 80 - (10 + 10) = 100, which makes autoCompleteDistance 50.
     */
    private var maxTranslation = 0F
    private val switchRect = Rect()
    private val textRect = Rect()
    private var listener: OnChangeCheckedListener? = null
    /**
     * Zero or null in these style fields means "not set": checkFields leaves the text view's own
     * value untouched.
     */
    private var textColorOn = 0
    private var textColorOff = 0
    private var drawableOn = 0
    private var drawableOff = 0
    private var textOn: String? = null
    private var textOff: String? = null


    /**
     * Writable only from inside; callers change the state through setCheck.
     */
    var checked: Boolean = false
        private set(value) {
            field = value
            // The setter can run before the first measure has captured textView.
            if (::textView.isInitialized)
                checkFields()
        }

    private fun init(attrs: AttributeSet) {
        retrieveAttrs(attrs)
        initTouch()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Without a TextView first child, textView stays uninitialized and the touch listener
        // returns false for every event.
        if (childCount == 0 || getChildAt(0) !is TextView)
            return
        textView = getChildAt(0) as TextView
        checkFields()
        getDrawingRect(switchRect)
        if (oldWidth != measuredWidth) {
            oldWidth = measuredWidth
            // Recompute the sliding bounds once the text view has its new width
            Handler(Looper.getMainLooper()).postDelayed({
                // h is the sum of the start and end margins, or 0 when the layout params carry no
                // margins.
                val h = (if (textView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = textView.layoutParams as ViewGroup.MarginLayoutParams
                    MarginLayoutParamsCompat.getMarginStart(params)
                } else {
                    0
                }) + (if (textView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = textView.layoutParams as ViewGroup.MarginLayoutParams
                    MarginLayoutParamsCompat.getMarginEnd(params)
                } else {
                    0
                })
                autoCompleteDistance = ((measuredWidth - textView.width - h) / 2).toFloat()
                val newMaxTranslation = (measuredWidth - textView.width - h).toFloat()
                // The thumb is only moved when the bound changes, and then it snaps to the end
                // matching the current state.
                if (!(newMaxTranslation == maxTranslation)) {
                    if (checked) {
                        textView.translationX = newMaxTranslation
                    } else {
                        textView.translationX = 0F
                    }
                }
                getDrawingRect(switchRect)
                maxTranslation = newMaxTranslation
            }, 50)
        }
    }

    private fun retrieveAttrs(attrs: AttributeSet) {
        // Attributes are read by positional index, so these indices must follow the order of the
        // CustomTextSwitcher styleable.
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.CustomTextSwitcher)
        textColorOn = ta.getColor(3, 0)
        textColorOff = ta.getColor(2, 0)
        drawableOn = ta.getResourceId(1, 0)
        drawableOff = ta.getResourceId(0, 0)
        textOn = ta.getString(5)
        textOff = ta.getString(4)
        ta.recycle()
    }

    private fun checkFields() {
        if (checked) {
            if (textColorOn != 0)
                textView.setTextColor(textColorOn)
            if (drawableOn != 0)
                textView.setBackgroundResource(drawableOn)
            if (textOn != null)
                textView.text = textOn
        } else {
            if (textColorOff != 0)
                textView.setTextColor(textColorOff)
            if (drawableOff != 0)
                textView.setBackgroundResource(drawableOff)
            if (textOff != null)
                textView.text = textOff
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        var startX = 0F
        var startY = 0F
        var dx = 0F
        var dy = 0F
        var horizontal: Boolean? = null
        var startTranslation = 0F
        var isTextTouch = false
        // Movement threshold that must be passed before the gesture direction is fixed.
        val radius = 10.toPx(context)
        val detector = object : CustomOnGestureListener() {
            // A tap anywhere toggles the switch; the setter then restyles the text.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (checked.not()) {
                    startAnim(textView.translationX, maxTranslation)
                } else {
                    startAnim(textView.translationX, 0F)
                }
                listener?.onChange(!checked)
                checked = !checked
                return true
            }
        }
        val detectorCompat = GestureDetectorCompat(context, detector)
        setOnTouchListener { _, event ->
            if (!::textView.isInitialized) return@setOnTouchListener false
            // A consumed tap skips the drag logic below, so the release branch does not also run
            // for it.
            if (detectorCompat.onTouchEvent(event)) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    dx = 0F
                    dy = 0F
                    horizontal = null
                    textView.getDrawingRect(textRect)
                    startTranslation = textView.translationX
                    // The translation is subtracted to map the touch into the thumb's untranslated
                    // rect, so only drags starting on the thumb move it.
                    isTextTouch = textRect.contains(
                        event.x.toInt() - textView.translationX.toInt(),
                        event.y.toInt()
                    )
                    return@setOnTouchListener true
                }
                else -> {
                    // Decide the gesture direction once enough movement has accumulated
                    dx += abs(event.x - startX)
                    // Each event adds its full offset from the start point, not the step since the
                    // last event; moves at 4, 8 and 12 px give dx = 24.
                    dy += abs(event.y - startY)
                    if (horizontal == null) {
                        if (dx > radius) {
                            horizontal = true
                        }
                        if (dy > radius) {
                            // If both totals pass the radius on the same event, vertical wins
                            // because it is checked second.
                            horizontal = false
                        }
                    }
                    if (horizontal == true)
                        // Once the gesture is horizontal, the parent is kept from intercepting the
                        // rest of it.
                        parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        if (isTextTouch) {
                            // The thumb follows the finger from where it started, clamped to [0,
                            // maxTranslation].
                            textView.translationX = startTranslation + event.x - startX
                            if (textView.translationX < 0) textView.translationX = 0F
                            if (textView.translationX > maxTranslation)
                                textView.translationX = maxTranslation
                        }
                    }
                    if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isTextTouch) {
                        // With maxTranslation 100, a release at 60 ends checked and a release at
                        // 40 ends unchecked.
                        val newChecked = textView.translationX > autoCompleteDistance
                        if (checked != newChecked)
                            listener?.onChange(newChecked)
                        checked = newChecked
                        // Finishes the slide from the release point to the end for the new state.
                        checkAnim()
                    }
                    return@setOnTouchListener true
                }
            }
        }
    }

    private fun checkAnim() {
        // Before the first measure there is no thumb to animate.
        if (!::textView.isInitialized) return
        when {
            checked -> {
                startAnim(textView.translationX, maxTranslation)
            }
            else -> {
                startAnim(textView.translationX, 0F)
            }
        }
    }

    private fun startAnim(x1: Float, x2: Float) {
        // Animates translationX linearly in time from x1 to x2 over 200 ms.
        ValueAnimator.ofFloat(x1, x2).also { animator ->
            animator.duration = 200L
            animator.addUpdateListener { valueAnim ->
                textView.translationX = valueAnim.animatedValue as Float
            }
            animator.start()
        }
    }

    fun setOnChangeCheckedListener(listener: OnChangeCheckedListener) {
        // Only one listener is kept; a later call replaces it.
        this.listener = listener
    }

    /**
     * Jumps to the end position without animation and without notifying the listener. Before the
     * first layout, maxTranslation is still 0, and the delayed recompute in onMeasure snaps the
     * thumb once real bounds exist.
     */
    fun setCheck(checked: Boolean) {
        this.checked = checked
        if (!::textView.isInitialized)
            return
        if (checked)
            textView.translationX = maxTranslation
        else
            textView.translationX = 0F
    }


}
