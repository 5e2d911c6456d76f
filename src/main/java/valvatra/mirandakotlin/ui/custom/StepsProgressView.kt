/*
 * Draws a horizontal step progress bar: a rounded background track, one circle per bonus scale
 * spaced evenly along it, and a filled track from the left edge to the current progress.
 * showBonusProgress stores the scales sorted by trip count and the progress, then requests a
 * redraw. onMeasure derives the track's vertical bounds and its right end from the measured size.
 * onDraw walks the scales to find where the filled track stops and which circles count as reached.
 * The design type picks the unreached colour, the space left at the right and whether reached
 * steps get a large halo.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.utils.getSumCount
import valvatra.mirandakotlin.utils.toPx

class StepsProgressView : View {

    /**
     * Defaults to the list design; the constructors that take attributes overwrite it from XML
     * before init() runs, because property initializers execute before a secondary constructor's
     * body.
     */
    private var designType = DesignType.RECYCLER_LIST

    enum class DesignType {
        FRAGMENT_DIALOG,
        RECYCLER_LIST
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        obtainStyledAttr(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        obtainStyledAttr(context, attrs)
        init()
    }

    /**
     * Reads the first attribute of the StepsProgressView styleable; the string "dialog" selects
     * the dialog design and any other value, or none, the list design.
     */
    private fun obtainStyledAttr(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepsProgressView)
        designType = when (typedArray.getString(0)) {
            "dialog" -> DesignType.FRAGMENT_DIALOG
            else -> DesignType.RECYCLER_LIST
        }
        typedArray.recycle()
    }

    private var progress: Int = 0
    private var maxProgress: Int = 0

    private val pathWidth = SIZE_STROKE_WIDTH.toPx(context)
    private val pathBigWidth = SIZE_STROKE_BIG_WIDTH.toPx(context).toFloat()
    private val paintSelected = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintBigSelected = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintUnselected = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colorSelected: Int = 0
    private var colorBigSelected: Int = 0
    private val path = Path()
    private val scales: MutableList<BonusScale> = mutableListOf()

    private var isHidden = false
    private var radius: Float = CIRCLE_RADIUS.toPx(context).toFloat()
    private var centerY: Float = 0f
    private var topPath: Float = 0f
    private var bottomPath: Float = 0f
    private var endPoint: Float = 0f
    private var cornerRadius = ROUNDEST_VALUE.toPx(context).toFloat()

    init {
        colorSelected = context.getColorFromAttr(R.attr.mainGreenColor)
        colorBigSelected = context.getColorFromAttr(R.attr.skillStepViewColor)
    }

    /**
     * Must run after obtainStyledAttr, since the unreached colour depends on the design type; a
     * later setDesignType call does not recolour paintUnselected.
     */
    private fun init() {
        paintSelected.style = Paint.Style.FILL
        paintSelected.color = colorSelected
        paintBigSelected.strokeWidth = pathBigWidth
        paintBigSelected.style = Paint.Style.FILL_AND_STROKE
        paintBigSelected.color = colorBigSelected
        paintUnselected.style = Paint.Style.FILL
        paintUnselected.color = when (designType) {
            DesignType.RECYCLER_LIST -> context.getColorFromAttr(R.attr.skillStepBackgroundColor)
            else -> context.getColorFromAttr(R.attr.skillStepBackgroundDarkColor)
        }

    }

    /**
     * Hiding draws reached steps and the filled track in the hidden-rating colour and suppresses
     * the dialog halos; showing restores the main green colour.
     */
    fun setHidden(hidden: Boolean) {
        isHidden = hidden
        colorSelected = if (hidden) {
            context.getColorFromAttr(R.attr.ratingHiddenTextColor)
        } else {
            context.getColorFromAttr(R.attr.mainGreenColor)
        }
        paintSelected.color = colorSelected
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The track is pathWidth thick and centred vertically. endPoint is where the last step
        // sits: it leaves 2 radii at the right in the list design and 3 in the dialog design,
        // whose reached steps carry a halo of twice the radius.
        centerY = measuredHeight.toFloat() / 2
        topPath = centerY - pathWidth / 2
        bottomPath = centerY + pathWidth / 2
        endPoint = when (designType) {
            DesignType.RECYCLER_LIST -> measuredWidth.toFloat() - radius * 2
            else -> measuredWidth.toFloat() - radius * 3
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackgroundLine(canvas)

        // Рисуем шаги от 1 до max
        var lastPoint = 0f
        var playedEnd = false
        var startPoint = 0
        // Steps are spaced equally regardless of their trip counts: with endPoint 300 and 3
        // scales, the circles sit at 100, 200 and 300.
        val gap = endPoint / scales.size
        scales.forEachIndexed { index, scale ->

            val endPoint: Float = gap * (index + 1)

            // Only the first step whose threshold exceeds progress is interpolated; a progress
            // equal to a threshold counts that step as reached, and if every threshold is reached
            // the filled track ends at the last step.
            if (!playedEnd) {
                if (scale.tripsCount > progress) {

                    // Example: thresholds 10, 20, 30 and progress 15 on a 300 px track. Step one
                    // is reached, so lastPoint is 100. For step two, startPoint is 10 and percent
                    // is 5/10 = 0.5, so the fill ends at 100 + 100 * 0.5 = 150, and steps two and
                    // three are drawn unreached.
                    startPoint = if (index > 0) scales[index - 1].tripsCount else 0

                    val tempProgress = (progress - startPoint)

                    val tempScale = scale.tripsCount - startPoint

                    val percent = tempProgress.toFloat() / tempScale

                    // Progress ends between the previous step and this one
                    val medianProgress = lastPoint + (endPoint - lastPoint) * percent

                    lastPoint = medianProgress
                    playedEnd = true
                } else {
                    lastPoint = endPoint
                }

            }

            // Reached steps get a larger highlight circle in the dialog design
            if (!playedEnd && designType == DesignType.FRAGMENT_DIALOG && !isHidden) {
                canvas.drawCircle(endPoint, centerY, radius * 2, paintBigSelected)
            }

            // Рисуем шаг
            canvas.drawCircle(endPoint, centerY, radius, if (!playedEnd) paintSelected else paintUnselected)
        }

        // Draw long begin line
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // drawRoundRect with float bounds needs API 21, so older devices get square corners.
            canvas.drawRoundRect(0f, topPath, lastPoint, bottomPath, cornerRadius, cornerRadius, paintSelected)
        } else {
            canvas.drawRect(0f, topPath, lastPoint, bottomPath, paintSelected)
        }

    }

    private fun drawBackgroundLine(canvas: Canvas) {
        // Draw long background line
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0f, topPath, endPoint, bottomPath, cornerRadius, cornerRadius, paintUnselected)
        } else {
            canvas.drawRect(0f, topPath, endPoint, bottomPath, paintUnselected)
        }
    }

    /**
     * Sorting by tripsCount matters because onDraw treats the previous scale's count as the start
     * of the current segment.
     */
    fun showBonusProgress(list: List<BonusScale>, progress: Int) {
        scales.clear()
        scales.addAll(list.sortedBy { it.tripsCount })
        this.progress = progress
        maxProgress = scales.getSumCount()
        invalidate()
    }

    fun setDesignType(type: DesignType) {
        designType = type
    }

    companion object {
        private const val CIRCLE_RADIUS = 4
        private const val SIZE_STROKE_WIDTH = 4
        private const val SIZE_STROKE_BIG_WIDTH = 8
        private const val ROUNDEST_VALUE = 4
    }
}
