// Stand-in for it.sephiroth.android.library.xtooltip (no registry serves it): a text tooltip in a
// PopupWindow placed by the given gravity next to the view it is shown on, hidden again after
// showDuration milliseconds.
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper

class Tooltip private constructor(private val builder: Builder) {

    private var onHidden: ((Tooltip) -> Unit)? = null
    private var onFailure: ((Tooltip) -> Unit)? = null
    private var onShown: ((Tooltip) -> Unit)? = null
    private var popupWindow: PopupWindow? = null
    private val handler = Handler(Looper.getMainLooper())

    fun doOnHidden(func: ((tooltip: Tooltip) -> Unit)?): Tooltip = apply { onHidden = func }

    fun doOnFailure(func: ((tooltip: Tooltip) -> Unit)?): Tooltip = apply { onFailure = func }

    fun doOnShown(func: ((tooltip: Tooltip) -> Unit)?): Tooltip = apply { onShown = func }

    /**
     * fitToScreen is ignored here, while the library keeps the tooltip inside the screen.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean = false) {
        if (popupWindow?.isShowing == true || !parent.isAttachedToWindow) {
            onFailure?.invoke(this)
            return
        }
        val context = builder.styleId?.let { ContextThemeWrapper(builder.context, it) } ?: builder.context
        val textView = TextView(context).apply {
            text = builder.text
            builder.maxWidth?.let { maxWidth = it }
        }
        val popup = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isOutsideTouchable = !builder.overlay
            setOnDismissListener {
                handler.removeCallbacksAndMessages(null)
                popupWindow = null
                onHidden?.invoke(this@Tooltip)
            }
        }
        val anchor = builder.anchorView ?: parent
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = textView.measuredWidth
        val height = textView.measuredHeight
        try {
            when (gravity) {
                Gravity.BOTTOM -> popup.showAsDropDown(anchor, (anchor.width - width) / 2, 0)
                Gravity.TOP -> popup.showAsDropDown(anchor, (anchor.width - width) / 2, -anchor.height - height)
                Gravity.LEFT -> popup.showAsDropDown(anchor, -width, -(anchor.height + height) / 2)
                Gravity.RIGHT -> popup.showAsDropDown(anchor, anchor.width, -(anchor.height + height) / 2)
                Gravity.CENTER -> popup.showAsDropDown(anchor, (anchor.width - width) / 2, -(anchor.height + height) / 2)
            }
        } catch (e: RuntimeException) {
            onFailure?.invoke(this)
            return
        }
        popupWindow = popup
        onShown?.invoke(this)
        if (builder.showDuration > 0) {
            handler.postDelayed({ dismiss() }, builder.showDuration)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    class Builder(internal val context: Context) {
        internal var overlay = true
        internal var anchorView: View? = null
        internal var text: CharSequence? = null
        internal var styleId: Int? = null
        internal var maxWidth: Int? = null
        internal var arrow = true
        internal var showDuration = 0L
        internal var fadeDuration = 0L

        fun overlay(value: Boolean) = apply { overlay = value }

        /**
         * xoff, yoff and follow are ignored, while the library offsets the tooltip by them and can
         * follow a moving anchor.
         */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false) = apply { anchorView = view }

        fun text(text: CharSequence) = apply { this.text = text }

        fun styleId(styleId: Int?) = apply { this.styleId = styleId }

        fun maxWidth(w: Int) = apply { maxWidth = w }

        /**
         * arrow and fadeDuration are only stored, never drawn or animated, while the library draws
         * an arrow and fades the tooltip in and out.
         */
        fun arrow(value: Boolean) = apply { arrow = value }

        fun showDuration(duration: Long) = apply { showDuration = duration }

        fun fadeDuration(duration: Long) = apply { fadeDuration = duration }

        fun create(): Tooltip = Tooltip(this)
    }
}
