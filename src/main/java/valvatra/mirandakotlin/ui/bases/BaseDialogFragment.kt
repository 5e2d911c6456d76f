/*
 * Dialog fragment base that takes its Callback from the parent fragment, or from the host context
 * when there is none, on attach. It drops the reference on detach so the host is not held
 * afterwards.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseDialogFragment<Callback>
    : BaseAlertDialogFragment {

    protected var callback: Callback? = null

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment ?: context
        callback = parent as Callback? ?: throw IllegalStateException("parent must implement callback")
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}
