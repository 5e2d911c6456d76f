/*
 * Draws a horizontal slider with discrete integer steps from `minValue` to `maxInactiveValue`,
 * where only steps up to `maxActiveValue` are drawn in the active colour and can be chosen. Each
 * `onDraw` computes the x position of every step and records the active ones in `points`. The
 * touch listener then snaps the thumb to one of those recorded steps. The touch code decides early
 * in each gesture whether the movement is horizontal or vertical, so a scrolling parent can take
 * over vertical drags. The limits must be set before `value`, because the setter clamps against
 * whatever limits are current.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.toPx

/**
 * The three constructors pass straight to `View`, and all setup happens in `init`.
 */
class Slider : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The setter clamps to the range from `minValue` to `maxActiveValue`; with min 2 and max 8,
     * setting 10 gives 8 and setting 0 gives 2. The upper check runs last, so it wins if the max
     * is below the min. Both limits start at 0, so any value set before the limits becomes 0.
     */
    var value: Int = 0
        set(value) {
            field = value
            if (value < minValue) {
                field = minValue
            }
            if (value > maxActiveValue) {
                field = maxActiveValue
            }
            invalidate()
        }
    /**
     * When disabled, the slider draws the gray thumb and inactive paint only, and touches are
     * consumed without effect.
     */
    var isDisabled: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    interface OnValueChangeListener {
        fun onValueChanged(value: Int)
    }

    /**
     * The listener is called only for changes made by touch, never when `value` is assigned from
     * code.
     */
    var onValueChangeListener: OnValueChangeListener? = null

    private var minValue = 0
    private var maxActiveValue = 0
    /**
     * This is the far end of the track; steps above `maxActiveValue` are drawn but can never be
     * selected.
     */
    private var maxInactiveValue = 0
    private var centerY: Float = 0.toFloat()
    private var bitmapThumb = context.getBitmap(R.drawable.ic_thump_green)
    private var bitmapDisabledThumb = context.getBitmap(R.drawable.ic_thump_gray)
    private var colorActive = context.getColorFromAttr(R.attr.driverSettingAccentColor)
    private var colorInactive = context.getColorFromAttr(R.attr.seekBarColor)
    private val paintActive = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintInactive = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pathWidth = 1.toPx(context).toFloat()

    private val path = Path()
    private var radius: Float = 1.5f.toPx(context).toFloat()
    /**
     * Each pair holds a step value and its x position. `onDraw` rebuilds the list, and the touch
     * listener reads it.
     */
    private val points = arrayListOf<Pair<Int, Float?>>()

    init {

        paintActive.strokeWidth = pathWidth
        paintActive.style = Paint.Style.FILL_AND_STROKE
        paintActive.color = colorActive

        paintInactive.strokeWidth = pathWidth
        paintInactive.style = Paint.Style.FILL_AND_STROKE
        paintInactive.color = colorInactive

        isFocusable = true
        isClickable = true
        initTouch()
    }

    /**
     * Raising the minimum pulls `value` up through its clamping setter.
     */
    fun setMinValue(minimum: Int) {
        minValue = minimum
        if (value < minValue) {
            value = minimum
        }
        invalidate()
    }

    fun setMaxActiveValue(maxActive: Int) {
        maxActiveValue = maxActive
        if (value > maxActiveValue) {
            value = maxActive
        }
        invalidate()
    }

    /**
     * This does not touch `value`; `onDraw` raises this field to `maxActiveValue` whenever it is
     * lower.
     */
    fun setMaxInactiveValue(maxInactive: Int) {
        maxInactiveValue = maxInactive
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is the thumb plus vertical padding, while the width comes from the parent's
        // measure spec.
        val height = (paddingTop + paddingBottom + bitmapThumb.height)
        setMeasuredDimension(measuredWidth, height)
        this.centerY = height.toFloat() / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This write is permanent, so a later `setMaxInactiveValue` with a smaller number is
        // raised again on the next draw.
        if (maxInactiveValue < maxActiveValue) {
            maxInactiveValue = maxActiveValue
        }

        // An empty or inverted range draws nothing and leaves `points` empty.
        if (minValue >= maxInactiveValue) {
            return
        }

        points.clear()

        // The track is inset by half the thumb width so the thumb fits inside the view at both
        // ends.
        val pathPadding = bitmapThumb.width.toFloat() / 2
        drawInactiveLine(pathPadding, canvas)

        path.reset()
        path.moveTo(pathPadding, centerY)

        var pointX = pathPadding

        // Steps are spaced evenly. With width 300, thumb width 40, min 0 and maxInactive 10, each
        // step is 26 px apart, so step 3 sits at 26·3+20 = 98.
        for (point in minValue..maxInactiveValue) {
            val x = (measuredWidth - bitmapThumb.width) / (maxInactiveValue - minValue).toFloat() *
                    (point - minValue) + pathPadding

            val active = point <= maxActiveValue
            if (active) {
                path.lineTo(x, centerY)
                // Stops appending once the list holds one entry per active step.
                if (points.size != maxActiveValue - minValue + 1) {
                    points.add(Pair(point, x))
                }
                if (!isDisabled) {
                    // The path grows by one segment per active step and is redrawn each time,
                    // which forms the active line.
                    canvas.drawPath(path, paintActive)
                }
            }
            canvas.drawCircle(x, centerY, radius, if (active && !isDisabled) paintActive else paintInactive)

            // If `value` matches no step, `pointX` keeps its start value and the thumb sits at the
            // left end.
            if (point == value) {
                pointX = x
            }
        }
        canvas.drawBitmap(if (isDisabled) bitmapDisabledThumb else bitmapThumb, pointX - (if (isDisabled) bitmapDisabledThumb else bitmapThumb).width / 2f,
                centerY - (if (isDisabled) bitmapDisabledThumb else bitmapThumb).height / 2f, null)

    }

    private fun drawInactiveLine(
            pathPadding: Float,
            canvas: Canvas
    ) {
        path.reset()

        path.moveTo(pathPadding, centerY)

        path.lineTo(measuredWidth - pathPadding, centerY)

        canvas.drawPath(path, paintInactive)
    }

    /**
     * The gesture state lives in local variables captured by the listener and shared across all
     * events of a gesture.
     */
    private fun initTouch() {
        var x = 0f
        var y = 0f
        var xScrolled = 0f
        var yScrolled = 0f
        var isHorizontalScrolling: Boolean? = null
        // The threshold is 10 converted to pixels, and movement past it fixes the direction of the
        // gesture.
        val coef = 10.toPx(context)

        setOnTouchListener(
                OnTouchListener { view, event ->
                    if (isDisabled) {
                        return@OnTouchListener true
                    }

                    if (event.action == MotionEvent.ACTION_UP ||
                            event.action == MotionEvent.ACTION_DOWN ||
                            event.action == MotionEvent.ACTION_MOVE) {
                        // A down event resets the gesture state and is consumed, so the view
                        // receives the move and up events that follow.
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            x = event.x
                            y = event.y
                            xScrolled = 0f
                            yScrolled = 0f
                            isHorizontalScrolling = null
                            return@OnTouchListener true
                        }

                        // Each event adds its distance from the down point, not from the previous
                        // event, so the totals grow quickly during a drag.
                        xScrolled += Math.abs(event.x - x)
                        yScrolled += Math.abs(event.y - y)

                        // The direction is chosen once per gesture. If both totals pass the
                        // threshold on the same event, the vertical check runs last and wins.
                        if (isHorizontalScrolling == null) {
                            if (xScrolled > coef) {
                                isHorizontalScrolling = true
                            }
                            if (yScrolled > coef) {
                                isHorizontalScrolling = false
                            }
                        }
                        // This keeps the parent from intercepting while the direction is undecided
                        // or horizontal.
                        parent.requestDisallowInterceptTouchEvent(isHorizontalScrolling != false)

                        // prevent listener update while the parent is scrolling
                        if (event.action == MotionEvent.ACTION_MOVE) {
                            // Move events change nothing until the gesture is known to be
                            // horizontal.
                            if (isHorizontalScrolling == false) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                            if (isHorizontalScrolling != true) {
                                return@OnTouchListener false
                            }
                        }

                        // prevent notify listener if screen was vertical scrolling
                        if (event.action == MotionEvent.ACTION_UP &&
                                isHorizontalScrolling == false) {
                            return@OnTouchListener true
                        }

                        // Scans the recorded steps and keeps the one with the smallest distance to
                        // the touch x seen so far. A proximity of 0f means no step has been taken
                        // yet. If `points` is empty, `newValue` stays 0 and the setter clamps it.
                        var newValue = 0
                        var proximity: Float? = 0f
                        points.forEach {
                            if (proximity == 0f) {
                                proximity = Math.abs(it.second!! - event.x)
                                newValue = it.first
                            } else {
                                val tempProximity = Math.abs(it.second!! - event.x)
                                if (tempProximity < proximity!!) {
                                    proximity = tempProximity
                                    newValue = it.first
                                }
                            }
                        }
                        // The setter may clamp `newValue`, so the listener receives the stored
                        // value.
                        if (newValue != value) {
                            value = newValue
                            invalidate()
                            onValueChangeListener?.onValueChanged(value)
                        }
                    }
                    return@OnTouchListener true
                }
        )
    }
}
