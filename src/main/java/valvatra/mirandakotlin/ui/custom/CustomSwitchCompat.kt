/*
 * A SwitchCompat that paints its own pill-shaped track and thumb and writes textOn or textOff
 * centred on the thumb. Colours live in companion fields shared by every instance, so the
 * two-argument constructor's attribute read changes TRACK_COLOR and THUMB_COLOR for all switches
 * built afterwards. Only that constructor calls init(), which installs the custom drawables.
 * Checked-change listeners are wrapped so that setChecked(checked, false) can change state without
 * notifying them.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getColorFromAttr

class CustomSwitchCompat : SwitchCompat {

	companion object {

		/**
		 * Shared by all instances and read only when a TrackDrawable is constructed.
		 */
		var TRACK_COLOR = 0xffff0000.toInt()

		val TRACK_STROKE_WIDTH = getDp2Px(1f).toInt()
		val TRACK_STROKE_COLOR = 0xff00a1ff.toInt()

		val TRACK_LABEL_COLOR = 0xff00a1ff.toInt()
		val TRACK_LABEL_SIZE = getSp2Px(16f)

		var THUMB_COLOR = 0xff00a1ff.toInt()
		val THUMB_LABEL_COLOR = 0xffffffff.toInt()

		val THUMB_LABEL_SIZE = getSp2Px(16f)

		private fun getSp2Px(
			sp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

		private fun getDp2Px(
			dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

		/**
		 * Centres text in bounds. Width comes from measureText and height from descent minus
		 * ascent; subtracting the negative ascent turns top into a baseline. Example: centre
		 * (50,20), width 30, ascent -12, descent 4 give left 35 and baseline 24.
		 */
		fun drawLabel(
			canvas: Canvas,
			bounds: Rect,
			paint: Paint,
			text: CharSequence?
		) {
			if (text == null) return
			val textBounds = RectF()
			textBounds.right = paint.measureText(
				text, 0, text.length)
			textBounds.bottom = paint.descent() - paint.ascent()
			textBounds.left += (bounds.centerX() - textBounds.centerX())
			textBounds.top += (bounds.centerY() - textBounds.centerY() - paint.ascent())
			canvas.drawText(text.toString(), textBounds.left, textBounds.top, paint)
		}
	}

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

		// Index 1 is the track colour and index 0 the thumb colour, and both default to the same
		// blue.
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchCompatView, 0, 0)

		TRACK_COLOR = typedArray.getColor(1, 0xff00a1ff.toInt())
		THUMB_COLOR = typedArray.getColor(0, 0xff00a1ff.toInt())

		init()
	}

	private val trackLabelPaint = Paint().apply {
		isAntiAlias = true
		textSize = TRACK_LABEL_SIZE
		color = TRACK_LABEL_COLOR
	}

	/**
	 * A new Paint is built per call because its colour follows isChecked at draw time.
	 */
	private fun getThumbLabelPaint() = Paint().apply {
		isAntiAlias = true
		textSize = THUMB_LABEL_SIZE
		color = if (isChecked) {
			context.getColorFromAttr(R.attr.colorBlackButton)
		} else {
			context.getColorFromAttr(R.attr.textSkillTitlelDialog)
		}
	}

	private fun getThumbLabel() = if (isChecked) textOn else textOff

	private var ignoreCheckedChange = false

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	fun init() {
		background = null
		trackDrawable = TrackDrawable()
		thumbDrawable = ThumbDrawable()
	}

	/**
	 * The track takes the full view size and the thumb takes half the width; the safe casts skip
	 * drawables that are not GradientDrawables.
	 */
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		(trackDrawable as? GradientDrawable)?.setSize(w, h)
		(thumbDrawable as? GradientDrawable)?.setSize(w / 2, h)
	}

	override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
		super.setOnCheckedChangeListener { buttonView, isChecked ->
			if (!ignoreCheckedChange) {
				listener?.onCheckedChanged(buttonView, isChecked)
			}
		}
	}

	/**
	 * CompoundButton calls the wrapped listener inside the isChecked assignment, so the flag only
	 * has to hold for that one line.
	 */
	fun setChecked(checked: Boolean, notify: Boolean) {
		ignoreCheckedChange = !notify
		isChecked = checked
		ignoreCheckedChange = false
	}

	inner class TrackDrawable : GradientDrawable() {

		private val textOffBounds = Rect()
		private val textOnBounds = Rect()

		/**
		 * A corner radius of half the height makes the track a pill. textOnBounds is placed
		 * directly to the right of textOffBounds.
		 */
		override fun onBoundsChange(bounds: Rect) {
			super.onBoundsChange(bounds)
			cornerRadius = bounds.height() / 2f
			textOffBounds.set(bounds)
			textOffBounds.right /= 1
			textOnBounds.set(textOffBounds)
			textOnBounds.offset(textOffBounds.right, 0)
		}

		init {
			setColor(TRACK_COLOR)
			setStroke(TRACK_STROKE_WIDTH, TRACK_COLOR)
		}

		override fun draw(canvas: Canvas) {
			super.draw(canvas)
			this@CustomSwitchCompat.invalidate()
			this@CustomSwitchCompat.requestLayout()
		}
	}

	inner class ThumbDrawable : GradientDrawable() {

		private val thumbLabelBounds = Rect()

		/**
		 * The padding is applied to the passed rect before it is copied, so the label centres in
		 * the inset area. The fill switches to THUMB_COLOR when checked and to the theme's
		 * backgroundHomeColor otherwise.
		 */
		override fun onBoundsChange(bounds: Rect) {
			super.onBoundsChange(bounds)
			setupPadding(bounds)
			cornerRadius = bounds.height() / 2f
			thumbLabelBounds.set(bounds)
			if (isChecked)
				setColor(THUMB_COLOR)
			else
				setColor(context.getColorFromAttr(R.attr.backgroundHomeColor))
		}

		/**
		 * Insets each side by 2 dp using system metrics, e.g. at density 2 a 100x50 rect becomes
		 * 92x42.
		 */
		fun setupPadding(bounds: Rect) {
			val mPadding = 2f
			val padding = getDp2Px(mPadding).toInt()
			bounds.top += padding
			bounds.right -= padding
			bounds.bottom -= padding
			bounds.left += padding
		}

		/**
		 * The label is drawn after the fill so it sits on top of it.
		 */
		override fun draw(canvas: Canvas) {
			super.draw(canvas)
			drawLabel(
				canvas, thumbLabelBounds, getThumbLabelPaint(), getThumbLabel())
			this@CustomSwitchCompat.invalidate()
			this@CustomSwitchCompat.requestLayout()
		}

		init {
			// This colour holds until the first bounds change picks one by checked state.
			setColor(THUMB_COLOR)
		}
	}
}
