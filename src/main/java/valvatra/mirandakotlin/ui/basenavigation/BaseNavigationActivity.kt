/*
 * Runs fragment navigation in one container. The optional initial fragment is placed at creation,
 * and navigate and popBackStack calls from fragments below end here as fragment manager
 * transactions.
 */
package valvatra.mirandakotlin.ui.basenavigation

import android.os.Bundle
import valvatra.mirandakotlin.ui.bases.BaseActivity

abstract class BaseNavigationActivity(
    override val layoutId: Int,
    private val fragmentContainerId: Int
) : BaseActivity(), NavigationCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores fragments itself, so the initial fragment
        // is added only on a fresh start and is never put on the back stack.
        provideInitialFragment()?.let { fragment ->
            if (savedInstanceState == null) navigate(fragment, provideInitialFragmentTag(), false)
        }
    }

    protected open fun provideInitialFragment(): BaseNavigationFragment? = null

    protected open fun provideInitialFragmentTag(): String? = null

    override fun navigate(fragment: BaseNavigationFragment, tag: String?, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, fragment, tag)
            .apply {
                if (addToBackStack) addToBackStack(tag)
            }.commit()
    }

    /**
     * Pops down to the entry named tag and keeps it; inclusive then pops once more, which removes
     * that entry too.
     */
    override fun popBackStack(tag: String, inclusive: Boolean) {
        supportFragmentManager.popBackStack(tag, 0)
        if (inclusive) supportFragmentManager.popBackStack()
    }
}
