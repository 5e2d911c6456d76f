/*
 * Base fragment that hands both constructors to BaseLeakCanaryFragment and calls the host's
 * invalidateInternet on every resume.
 */
package valvatra.mirandakotlin.ui.bases.internet

import androidx.annotation.LayoutRes

import valvatra.mirandakotlin.leakcanary.BaseLeakCanaryFragment

/**
 * Fragment counterpart of BaseNotificationActivity. The overlays live in the host activity, so a
 * fragment only asks it to check the connection again when it returns to the foreground.
 */
abstract class BaseNotificationFragment : BaseLeakCanaryFragment {

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Runs after super.onResume. If the host is not a BaseNotificationActivity, the as? cast gives
     * null and nothing is called.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseNotificationActivity)?.invalidateInternet()
    }
}
