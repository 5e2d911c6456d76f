/*
 * Forwards navigation to the parent fragment when nested, otherwise to the host. Requests from
 * nested fragments therefore climb up until the host runs them.
 */
package valvatra.mirandakotlin.ui.basenavigation

import android.content.Context
import valvatra.mirandakotlin.ui.bases.BaseFragment

abstract class BaseNavigationFragment(
    private val layoutId: Int
) : BaseFragment(), NavigationCallback {

    override fun getLayoutId() = layoutId

    private var callback: NavigationCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val currentCallback = parentFragment ?: context

        // Attaching under a host that is not a NavigationCallback fails at once. After onDetach
        // the callback is null, so calls do nothing.
        callback = currentCallback as? NavigationCallback
            ?: throw IllegalStateException("parent must implement NavigationCallback")
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun navigate(fragment: BaseNavigationFragment, tag: String?, addToBackStack: Boolean) {
        callback?.navigate(fragment, tag, addToBackStack)
    }

    override fun popBackStack(tag: String, inclusive: Boolean) {
        callback?.popBackStack(tag, inclusive)
    }
}
