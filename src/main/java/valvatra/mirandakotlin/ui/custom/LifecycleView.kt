/*
 * Forwards lifecycle events to a FrameLayout subclass: once bindLifecycle is called, a private
 * observer relays create, start, resume, pause, stop and destroy to matching overridable hooks
 * that do nothing by default. On destroy the observer detaches itself before running onDestroy, so
 * later events from that lifecycle no longer reach the view.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valvatra.mirandakotlin.extension.lifecycle

open class LifecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Subclasses must call this for any hook to fire. It registers with whatever lifecycle the
     * imported extension returns for this view, so calling it from a subclass init block works
     * because this class's fields are already set by then.
     */
    protected fun bindLifecycle() {
        lifecycle.addObserver(lifecycleObserver)
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            this@LifecycleView.onCreate()
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            this@LifecycleView.onStart()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            this@LifecycleView.onPause()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            this@LifecycleView.onResume()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            this@LifecycleView.onStop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Removal comes first, so a subclass's onDestroy runs with the view already
            // unsubscribed; receiving events again needs another bindLifecycle call.
            this@LifecycleView.lifecycle.removeObserver(this)
            this@LifecycleView.onDestroy()
        }
    }

    /**
     * Each hook is empty, so subclasses override only the events they care about.
     */
    protected open fun onCreate() {}
    protected open fun onStart() {}
    protected open fun onPause() {}
    protected open fun onResume() {}
    protected open fun onStop() {}
    protected open fun onDestroy() {}
}
