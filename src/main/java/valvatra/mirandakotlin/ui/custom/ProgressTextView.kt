/*
 * Draws a text view whose width is split into a filled progress part and a plain part, each with
 * its own background and its own colour for an extra label. It can animate that split from full to
 * empty over a given duration. Each draw derives progress from the elapsed time, paints both parts
 * under separate clips, lets the normal text draw on top and then asks for another frame while
 * animating.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import valvatra.mirandakotlin.R

class ProgressTextView : AppCompatTextView {

    private var textProgress = ""
    private var mIsAnim: Boolean = false
    private var startAnim: Long = 0
    private var animDuration: Long = 0
    private var isReversed = false
    private var isShowingAllProgress = false

    private var backgroundPaint = Paint()
    private var backgroundProgressPaint = Paint()
    private var progressTextPaint = Paint()
    private var textPaint = Paint()
    private val mRect = Rect()
    private val interpolator = LinearInterpolator()
    private var usuallyTextColor: Int = 0
    private var progressTextColor: Int = 0
    private var progressBackgroundColor: Int = 0
    private var usuallyBackgroundColor: Int = 0


    private var onEndAnimation: (() -> Unit)? = null

    var textX = -1.0f
    var textY = -1.0f

    /**
     * Without attributes init never runs, so the paints keep their defaults and the label stays
     * empty.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private var progress = 1f

    private fun init(attrs: AttributeSet) {

        // Attributes are read by position in the ProgressTextView styleable, so reordering that
        // styleable changes which value lands in which field.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProgressTextView)
        usuallyTextColor = array.getColor(4, 0)
        progressTextColor = array.getColor(5, 0)
        progressBackgroundColor = array.getColor(1, 0)
        usuallyBackgroundColor = array.getColor(0, 0)
        textProgress = array.getString(3) ?: ""
        isReversed = array.getBoolean(2, isReversed)
        array.recycle()

        backgroundPaint.color = usuallyBackgroundColor
        backgroundProgressPaint.color = progressBackgroundColor

        backgroundProgressPaint.style = Paint.Style.FILL_AND_STROKE
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        progressTextPaint.style = Paint.Style.FILL
        progressTextPaint.color = progressTextColor
        progressTextPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.text_progress_size).toFloat()
        progressTextPaint.typeface = Typeface.SANS_SERIF
        progressTextPaint.textAlign = Paint.Align.CENTER
        progressTextPaint.isLinearText = true
        progressTextPaint.isAntiAlias = true
        progressTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

        textPaint = Paint(progressTextPaint)
        textPaint.color = usuallyTextColor


        setTextColor(usuallyTextColor)
    }


    override fun draw(canvas: Canvas) {


        if (mIsAnim) {
            val currentTime = SystemClock.uptimeMillis() - startAnim
            // The interpolation is linear, so progress falls from 1 at the start to 0 once the
            // duration has passed. Later frames go below 0, which ends the animation and runs the
            // callback from inside draw.
            progress = 1 - interpolator.getInterpolation(currentTime.toFloat() / animDuration)
            if (progress <= 0f) {
                onEndAnimation?.invoke()
                mIsAnim = false
            }
        }


        canvas.getClipBounds(mRect)

        // The text position is computed on the first draw only, with -1 marking it as unset. textY
        // places the baseline so the text is centred vertically.
        if (textX == -1f)
            textX = width.toFloat() / 2

        if (textY == -1f)
            textY = (height / 2 - (progressTextPaint.descent() + progressTextPaint.ascent()) / 2)


        canvas.save()
        // For example, width 200 and progress 0.25 give 50, or 150 when reversed. After
        // showProgressBackground the whole width is filled whatever the progress.
        val currentWidth = if (isShowingAllProgress) width else if (isReversed) width - (width * progress).toInt() else (width * progress).toInt()
        mRect.right = currentWidth

        canvas.drawRect(mRect, backgroundProgressPaint)

        // The label is clipped to the progress part here and to the remaining part below, so its
        // colour changes where the two parts meet.
        canvas.clipRect(mRect)
        canvas.drawText(textProgress, textX, textY, progressTextPaint)
        canvas.restore()

        canvas.save()
        mRect.right = width
        mRect.left = currentWidth

        canvas.clipRect(mRect)

        canvas.drawRect(mRect, backgroundPaint)
        canvas.drawText(textProgress, textX, textY, textPaint)
        canvas.restore()
        super.draw(canvas)

        // Keeps requesting frames until progress runs out or stopAnim clears the flag, which
        // freezes the split where it stands.
        if (mIsAnim) invalidate()

    }

    fun startProgress(duration: Long, onEndAnimation: () -> Unit) {
        mIsAnim = true
        startAnim = SystemClock.uptimeMillis()
        animDuration = duration
        this.onEndAnimation = onEndAnimation
        invalidate()
    }

    fun stopAnim(){
        mIsAnim = false
    }

    fun showProgressBackground() {
        isShowingAllProgress = true
        invalidate()
    }

}
