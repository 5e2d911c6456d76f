/*
 * Draws a history of offers as a snaking trail of small circles. The first row of up to 14 points
 * sits in the right-hand columns, later rows alternate direction, and each row end is joined to
 * the next row by a single point one step below. showOffers replaces the shared points list and
 * asks for a new measure and draw. onMeasure replays the row rules as counting loops to size the
 * view, while onDraw walks one moving PointF across the grid and colours each circle by its Point
 * value. A bold "new" label with an arrow goes left of the first point, and an "old" label with a
 * vertical bar follows the last point, beside it or lowered toward an edge when the row has no
 * room.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.toPx

/**
 * Number of columns in every full row; it sets both the measured width and where rows turn.
 */
private const val POINTS_IN_ROW = 23
/**
 * Vertical padding in dp, added above and below the grid in onMeasure and used as the first row's
 * top offset in onDraw.
 */
private const val PADDING = 8

class HistoryOffersView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private val points = mutableListOf<Point>()
    private val pointSize = 6.toPx(context)
    private val pointSpace = 6.toPx(context)
    /**
     * When the last row has fewer free columns than this, onMeasure reserves extra height for the
     * lowered "old" label.
     */
    private val pointsAmountForText = 6
    /**
     * The first row holds only this many points, leaving 23 - 14 = 9 columns on its left for the
     * "new" label and arrow.
     */
    private val firstRowAmount = 14

    private val paintPoint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var positiveColor = context.getColorFromAttr(R.attr.mainGreenColor)
    private var negativeColor = context.getColorFromAttr(R.attr.mainRedColor)
    private var neutralColor = context.getColorFromAttr(R.attr.skillOfferGrayPointColor)
    private var textColor = context.getColorFromAttr(R.attr.primaryTextSkillColor)
    /**
     * These TextViews are never attached to a parent; they are measured, laid out and drawn by
     * hand onto this view's canvas.
     */
    private val tvNew = TextView(context)
    private val tvOld = TextView(context)
    private val bitmapRightArrow: Bitmap = context.getBitmap(R.drawable.ic_double_arrow_right)
    private val path = Path()
    private val paintPath = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paintPoint.strokeWidth = 1.toPx(context).toFloat()
        paintPath.strokeWidth = 1.toPx(context).toFloat()
        paintPath.color = textColor
        paintPath.style = Paint.Style.STROKE

        tvNew.typeface = Typeface.DEFAULT_BOLD
        tvNew.setTextColor(textColor)
        tvNew.text = context.getString(R.string.new_text)
        tvOld.typeface = Typeface.DEFAULT_BOLD
        tvOld.setTextColor(textColor)
        tvOld.text = context.getString(R.string.old)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (points.isEmpty()) return

        // The width is 23 point sizes plus 22 gaps with no side padding, so the grid fills the
        // width exactly and the edge checks in onDraw compare against measuredWidth.
        val width = pointSize * POINTS_IN_ROW + pointSpace * (POINTS_IN_ROW - 1)
        val restToFill = points.size.let {
            var isFirstRow = true
            var isEven = true
            var rest = it
            // Each pass consumes one drawn row: the first row takes 14, then a one-point turn and
            // a full row of 23 alternate; for 20 points, rest goes 20 → 6 and the loop stops.
            while (rest >= POINTS_IN_ROW || (isFirstRow && rest > firstRowAmount)) {
                rest = if (isFirstRow) {
                    isFirstRow = false
                    rest.minus(firstRowAmount)
                } else if (isEven) {
                    isEven = false
                    rest.plus(-1)
                } else {
                    isEven = true
                    rest.minus(POINTS_IN_ROW)
                }
            }
            // Free columns left in the last row; for 20 points this is 23 - 6 = 17.
            POINTS_IN_ROW - rest
        }
        // The same walk, counting one row per consumed step (turn points included), plus one more
        // at the end; for 20 points this gives 3.
        val rows = points.size.let {
            var amount = 1
            var isFirstRow = true
            var isEven = true
            var rest = it
            while (rest >= POINTS_IN_ROW || (isFirstRow && rest > firstRowAmount)) {
                rest = if (isFirstRow) {
                    isFirstRow = false
                    rest.minus(firstRowAmount)
                } else if (isEven) {
                    isEven = false
                    rest.plus(-1)
                } else {
                    isEven = true
                    rest.minus(POINTS_IN_ROW)
                }
                amount++
            }
            amount + 1
        }
        // For 20 points: 3 sizes + 2 gaps + 2 × PADDING.
        var height = pointSize * rows + (rows - 1) * pointSpace
        height += PADDING.toPx(context) * 2

        Log.d("SkillFragment", rows.toString())

        // A nearly full last row may force the end label below the grid, so extra room is added;
        // for 20 points, 17 free columns means no extra height.
        if (restToFill < pointsAmountForText) {
            height += 26.toPx(context)
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // Set right after moving down at a row end, so the next point goes down once more
        var isTurning = false
        var isEvenRow = true
        // The indent covers the 9 empty gaps before the first row; together with 9 point sizes and
        // half a point, it puts the first circle's centre in column index 9.
        val firstIndent = (POINTS_IN_ROW - firstRowAmount) * pointSpace
        val currentPoint = PointF(
                firstIndent + (POINTS_IN_ROW - firstRowAmount) * pointSize + pointSize / 2f,
                PADDING.toPx(context) + pointSize / 2f
        )

        // The start label is drawn before any point moves currentPoint, so it aligns with the
        // first circle.
        drawStartText(canvas, currentPoint)

        Log.d("SkillFragment", measuredWidth.toString())

        points.forEachIndexed { i, p ->

            drawPoint(canvas, currentPoint, p)

            // The last point does not advance, so currentPoint still marks it when drawEndedText
            // runs.
            if (i == points.size - 1) return@forEachIndexed

            // The point after a turn drops one more step instead of moving sideways, which places
            // the one-point connector between rows.
            if (isTurning) {
                currentPoint.y += pointSpace + pointSize
                isTurning = false
            } else if (isEvenRow) {
                // Step right only while the next circle's right edge stays inside the view;
                // otherwise go down and reverse direction.
                if (currentPoint.x + pointSpace + pointSize + pointSize / 2 <= measuredWidth) {
                    currentPoint.x += pointSpace + pointSpace
                } else {
                    currentPoint.y += pointSize + pointSpace
                    isTurning = true
                    isEvenRow = !isEvenRow
                }
            } else {
                // Mirror of the check above for leftward rows, testing the next circle's left edge
                // against zero.
                if (currentPoint.x - pointSpace - pointSize - pointSize / 2 >= 0) {
                    currentPoint.x -= pointSpace + pointSpace
                } else {
                    currentPoint.y += pointSpace + pointSpace
                    isTurning = true
                    isEvenRow = !isEvenRow
                }
            }
        }
        drawEndedText(canvas, currentPoint, isEvenRow)
    }

    private fun drawStartText(canvas: Canvas, currentPoint: PointF) {
        canvas.save()

        // A zero spec means unspecified, so the TextView takes its natural text size.
        tvNew.measure(0, 0)
        bitmapRightArrow.width
        // Going left from the first point: a gap, the arrow bitmap, 4 dp, then the label width and
        // another 4 dp.
        var newDrawPointX = currentPoint.x - bitmapRightArrow.width - pointSpace
        newDrawPointX -= 4.toPx(context)
        canvas.drawBitmap(bitmapRightArrow, newDrawPointX,
                currentPoint.y - bitmapRightArrow.height / 2, null)
        newDrawPointX -= tvNew.measuredWidth
        newDrawPointX -= 4.toPx(context)

        val newDrawPointY = (currentPoint.y - tvNew.measuredHeight / 2) - 1.toPx(context)
        canvas.translate(newDrawPointX, newDrawPointY - 1.toPx(context) / 2)

        // The detached TextView needs bounds before draw; the translate above supplies its
        // position on the canvas.
        tvNew.layout(0, 0, tvNew.measuredWidth, tvNew.measuredHeight)
        tvNew.draw(canvas)

        canvas.restore()
    }

    private fun drawEndedText(canvas: Canvas, currentPoint: PointF, isEvenRow: Boolean) {
        // Horizontal distance from the last point's centre to the label: 17 dp plus half a circle.
        val indent = 17.toPx(context) + pointSize / 2

        canvas.save()
        tvOld.measure(0, 0)
        var newDrawPointX = 0f
        var newDrawPointY = currentPoint.y - tvOld.measuredHeight / 2 - 1.toPx(context) - 1.toPx(context) / 2

        // The label fits beside the last point only if it stays inside the view in the current
        // direction.
        val isTextInLine = if (isEvenRow)
            currentPoint.x + tvOld.measuredWidth + indent < measuredWidth
        else
            currentPoint.x - tvOld.measuredWidth - indent > 0

        // When it does not fit, the label moves 18 dp down and is pinned to the edge the row was
        // heading toward.
        if (!isTextInLine) {
            newDrawPointY += 18.toPx(context)
        }

        if (isTextInLine) {
            newDrawPointX = if (isEvenRow) {
                currentPoint.x + indent
            } else {
                currentPoint.x - tvOld.measuredWidth - indent
            }
        } else {
            newDrawPointX = if (isEvenRow) {
                measuredWidth - tvOld.measuredWidth.toFloat()
            } else {
                0f
            }
        }

        canvas.translate(newDrawPointX, newDrawPointY)

        tvOld.layout(0, 0, tvOld.measuredWidth, tvOld.measuredHeight)
        tvOld.draw(canvas)

        canvas.restore()

        path.reset()

        val indent2 = 8.toPx(context)
        val arrowHeight = 16.toPx(context)

        // A 16 dp vertical bar, centred on the label, is drawn 8 dp from the label's side that
        // faces the trail.
        if (isEvenRow) {
            path.moveTo(
                    newDrawPointX - indent2,
                    newDrawPointY + tvOld.measuredHeight / 2 - arrowHeight / 2
            )
            path.lineTo(
                    newDrawPointX - indent2,
                    newDrawPointY + tvOld.measuredHeight / 2 + arrowHeight / 2
            )
        } else {
            path.moveTo(
                    newDrawPointX + tvOld.measuredWidth + indent2,
                    newDrawPointY + tvOld.measuredHeight / 2 - arrowHeight / 2
            )
            path.lineTo(
                    newDrawPointX + tvOld.measuredWidth + indent2,
                    newDrawPointY + tvOld.measuredHeight / 2 + arrowHeight / 2
            )
        }
        canvas.drawPath(path, paintPath)
    }

    private fun drawPoint(canvas: Canvas, currentPoint: PointF, p: Point) {
        // EMPTY circles are outlined; every other value is filled.
        if (p == Point.EMPTY) {
            paintPoint.style = Paint.Style.STROKE
        } else {
            paintPoint.style = Paint.Style.FILL
        }
        // UNFILLED and EMPTY share the neutral colour.
        val color = when (p) {
            Point.POSITIVE -> positiveColor
            Point.NEGATIVE -> negativeColor
            else -> neutralColor
        }
        paintPoint.color = color
        canvas.drawCircle(
                currentPoint.x,
                currentPoint.y,
                pointSize / 2f,
                paintPoint
        )
    }

    /**
     * Height depends on the count, so a new layout is requested, and a redraw for when the size
     * stays the same.
     */
    fun showOffers(list: List<Point>) {
        // The caller's list is copied into this view's own list, so later changes to it are not
        // drawn until showOffers is called again.
        points.clear()
        points.addAll(list)
        requestLayout()
        invalidate()
    }

    enum class Point {
        POSITIVE, NEGATIVE, UNFILLED, EMPTY
    }
}
