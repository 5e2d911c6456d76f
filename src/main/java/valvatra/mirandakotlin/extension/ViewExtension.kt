/*
 * Extension helpers for views. They adjust margins, render a view into a bitmap, and post
 * runnables that swallow exceptions. They also route clicks through an OnClickStrategy and animate
 * height-based expand and collapse. Two overloads report soft-keyboard state: one from IME window
 * insets, one by comparing the visible display frame with the root view height.
 */
package valvatra.mirandakotlin.extension

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import valvatra.mirandakotlin.utils.OnClickStrategy

fun View.setBottomMargin(margin: Int) {
    // The view's layout params must be MarginLayoutParams, or this cast throws.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // An unchanged margin returns early, which skips a needless layout pass.
    if (params.bottomMargin == margin) return
    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin)
    requestLayout()
}

fun View.setTopMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (params.topMargin == margin) return
    params.setMargins(params.leftMargin, margin, params.rightMargin, params.bottomMargin)
    requestLayout()
}

/**
 * Sets the view margin in pixels
 *
 * @param start - to set left margin
 * @param top - to set top margin
 * @param end - to set right margin
 * @param bottom - to set bottom margin
 */
fun View.setMargin(start:Int, top:Int, end:Int, bottom:Int) {
    (layoutParams as MarginLayoutParams).setMargins(start, top, end, bottom)
    // Without a layout request the new margins only show after some later layout.
    requestLayout()
}

fun View.createBitmap(): Bitmap {
    // Unspecified specs let the view take its own desired size, which then sizes the bitmap. A
    // zero width or height makes createBitmap throw.
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    layout(0, 0, this.measuredWidth, this.measuredHeight)
    val bitmap = Bitmap.createBitmap(this.measuredWidth, this.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The background is drawn first, then the view's content on top of it.
    this.background?.draw(canvas)
    this.draw(canvas)
    return bitmap
}

/**
 * @extension for [View.post] that catches and prints exceptions thrown by [runnable]
 */
fun View.tryPost(runnable: () -> Unit): Boolean =
        post {
            // The catch runs inside the posted block, so an exception from runnable is printed
            // instead of reaching the main looper. The returned Boolean is post's result, meaning
            // whether the block was queued.
            try {
                runnable()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

fun View.setOnClickListener(
    strategy: OnClickStrategy,
    listener: View.OnClickListener
) {
    // The strategy receives a block and decides whether and when to run it. The clicked view is
    // handed to the listener only from inside that block.
    setOnClickListener {
        strategy.onClick {
            listener.onClick(it)
        }
    }
}

fun View.setOnSingleClickListener(
    delay: Long = 1000L,
    listener: View.OnClickListener
) {
    // Defaults to a 1000 ms delay for the Single strategy.
    setOnClickListener(
        OnClickStrategy.Single(delay), listener
    )
}

fun View.animateExpand(
    onAnimStart: (() -> Unit)? = null,
    onAnimEnd: (() -> Unit)? = null
) {
    // The parent must be a View. The child is measured at the parent's exact width with an
    // unbounded height, so measuredHeight is the full content height.
    val parent = parent as View
    measure(
        MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight
    // Starts at 1 px so the view appears collapsed once made visible.
    layoutParams.height = 1
    visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // For example, a target of 300 at time 0.5 gives 150. The last frame switches to
            // WRAP_CONTENT so the view can resize itself afterwards.
            layoutParams.height =
                if (interpolatedTime == 1f) WRAP_CONTENT
                else (targetHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }
    // Duration in ms equals the height in dp: 300 px at density 2 runs 150 ms.
    animation.duration = (targetHeight / context.resources.displayMetrics.density).toLong()
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {
            onAnimStart?.invoke()
        }

        override fun onAnimationEnd(p0: Animation?) {
            onAnimEnd?.invoke()
        }

        override fun onAnimationRepeat(p0: Animation?) {}
    })
    startAnimation(animation)
}

fun View.animateCollapse(
    onAnimStart: (() -> Unit)? = null,
    onAnimEnd: (() -> Unit)? = null
) {
    // Collapses from the last measured height, so the view should already have been laid out.
    val initialHeight = this.measuredHeight

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The final frame hides the view with GONE instead of setting a zero height.
            if (interpolatedTime == 1f)  visibility = View.GONE
            else {
                // For example, 200 at time 0.25 gives 200 - 50 = 150.
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }
    animation.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {
            onAnimStart?.invoke()
        }

        override fun onAnimationEnd(p0: Animation?) {
            onAnimEnd?.invoke()
        }

        override fun onAnimationRepeat(p0: Animation?) {}
    })
    startAnimation(animation)
}

@SuppressLint("RestrictedApi")
fun View.observeKeyboardHeight(
    observer: (keyboardHeightInPx: Int, isVisible: Boolean) -> Unit
) {
    // This replaces any earlier insets listener on the view. Returning the insets unchanged passes
    // them on to children.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        observer.invoke(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom, isVisible)
        insets
    }
}

fun View.observeKeyboardHeight(
    observer: (isVisible: Boolean) -> Unit
) {
    // Captured by the listener, so it survives between layout callbacks. Each call adds a new
    // listener with its own flag.
    var isKeyboardShowing = false

    viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)

        // Part of the root hidden below the visible frame. For example, root 2000 and bottom 1400
        // give 600, which exceeds 300, so the keyboard counts as shown.
        val heightDiff = rootView.height - rect.bottom

        // keyboard is considered shown when it hides more than 15% of the root view
        if (heightDiff > rootView.height * 0.15) {
            // The observer is called only when the state flips, not on every layout pass.
            if (!isKeyboardShowing) {
                isKeyboardShowing = true
                observer.invoke(true)
            }
        } else {
            if (isKeyboardShowing) {
                isKeyboardShowing = false
                observer.invoke(false)
            }
        }
    }
}
