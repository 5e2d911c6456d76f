/*
 * Screen that hosts the compensation flow. It passes its layout and fragment container id to
 * BaseNavigationActivity and supplies CompensationRequestsFragment, under a fixed tag, as the
 * first fragment. newIntent builds an explicit Intent to start it from any Context.
 */
package valvatra.mirandakotlin.ui.compensation

import android.content.Context
import android.content.Intent
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.basenavigation.BaseNavigationActivity
import valvatra.mirandakotlin.ui.basenavigation.BaseNavigationFragment
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsFragment

class CompensationActivity : BaseNavigationActivity(R.layout.activity_compensation, R.id.flFragmentContainer) {

    companion object {

        fun newIntent(packageContext: Context) = Intent(packageContext, CompensationActivity::class.java)
    }

    override fun provideInitialFragment(): BaseNavigationFragment {
        return CompensationRequestsFragment.newInstance()
    }

    override fun provideInitialFragmentTag(): String {
        return "CompensationRequestsFragment"
    }

}
