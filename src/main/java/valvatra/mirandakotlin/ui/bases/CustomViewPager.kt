/*
 * A ViewPager in which one flag gates swiping: both touch hooks check it before handing the event
 * to ViewPager.
 */
package valvatra.mirandakotlin.ui.bases

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be switched off; pages can still be changed from code and by the
 * tabs.
 */
class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Starts true, so a new pager swipes as usual until setPagingEnabled(false) is called.
     */
    private var isPagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = isPagingEnabled && super.onTouchEvent(ev)

    /**
     * With paging off, the && stops before super is called, so the pager neither intercepts nor
     * handles drags and its children keep their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = isPagingEnabled && super.onInterceptTouchEvent(ev)
}
