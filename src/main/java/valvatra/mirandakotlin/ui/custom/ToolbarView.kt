/*
 * Provides a toolbar built from the view_toolbar layout, with a title, an optional back icon and
 * an optional action icon. Init inflates the layout first, because the XML attributes are applied
 * straight to its views. It then installs click handlers that call whichever listener is stored at
 * click time, so listeners can be replaced at any point. The back listener defaults to calling
 * onBackPressed on the activity returned by getActivity.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import kotlinx.android.synthetic.main.view_toolbar.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.getActivity
import valvatra.mirandakotlin.utils.toSp

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onIconBackClickListener: (() -> Unit)? = null
    private var onActionClickListener: (() -> Unit)? = null

    private fun bindView() {
        addView(inflate(context, R.layout.view_toolbar, null))
        setOnIconBackClickListener {
            getActivity(this).onBackPressed()
        }
    }

    /**
     * Styleable indices: 4 is the title (empty if missing), 3 shows the back icon, and 2 sets
     * title gravity (1 start, 2 centre, 3 end; other values keep the layout's gravity). 1 is the
     * background colour, 0 the action icon and 5 the title text size.
     */
    private fun setUpAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView)
        val title = typedArray.getString(4) ?: ""
        setTitle(title)
        val backVisibility = typedArray.getBoolean(3, false)
        showIconBack(backVisibility)
        val titleGravity = typedArray.getInt(2, 1)
        // The cast requires the title's layout params to be FrameLayout.LayoutParams.
        val titleParams = tvTitle.layoutParams as LayoutParams
        when(titleGravity) {
            1 -> titleParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            2 -> titleParams.gravity = Gravity.CENTER
            3 -> titleParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        tvTitle.layoutParams = titleParams
        val backgroundColor = typedArray.getColor(1, 0)
        // A colour of 0, which is the default when the attribute is absent, leaves the layout's
        // background unchanged.
        if (backgroundColor != 0) flRoot.setBackgroundColor(backgroundColor)
        val actionDrawable = typedArray.getDrawable(0)
        if (actionDrawable != null) {
            ivAction.visibility = View.VISIBLE
            ivAction.setImageDrawable(actionDrawable)
            ivAction.setOnClickListener {
                onActionClickListener?.invoke()
            }
        }
        // The text size is applied in pixels; the fallback passes 16 through toSp.
        val textSize = typedArray.getDimensionPixelSize(5, 16.toSp()).toFloat()
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        typedArray.recycle()
    }

    private fun setUpListeners() {
        ivBack.setOnClickListener { onIconBackClickListener?.invoke() }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setTitle(titleRes: Int) {
        tvTitle.setText(titleRes)
    }

    fun showIconBack(show: Boolean) {
        // INVISIBLE keeps the icon's space in the layout when it is hidden.
        ivBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setOnIconBackClickListener(listener: (() -> Unit)?) {
        onIconBackClickListener = listener
    }

    fun setOnActionClickListener(listener: (() -> Unit)?) {
        onActionClickListener = listener
    }

    init {
        bindView()
        setUpAttrs(attrs)
        setUpListeners()
    }
}
