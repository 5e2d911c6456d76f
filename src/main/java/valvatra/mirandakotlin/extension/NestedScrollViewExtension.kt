/*
 * Tells whether a NestedScrollView's content is taller than the view, and passes that flag to an
 * observer after every global layout while the lifecycle is started.
 */
package valvatra.mirandakotlin.extension

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun NestedScrollView.isScrollable(): Boolean {
    // Adds vertical padding to the first child's height; needs a child at index 0.
    return height < getChildAt(0).height + paddingTop + paddingBottom
}

fun NestedScrollView.observeScrollableState(lifecycle: Lifecycle, observer: (Boolean) -> Unit) {
    val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
        observer(isScrollable())
    }

    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        }

        override fun onStop(owner: LifecycleOwner) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Removing itself on destroy drops the lifecycle's reference to this observer and the
            // view it captures.
            lifecycle.removeObserver(this)
        }
    })
}
