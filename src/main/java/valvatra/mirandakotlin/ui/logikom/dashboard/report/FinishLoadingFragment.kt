/*
 * Screen that shows the driver's call sign and offers a button to phone a fixed number. When its
 * view is created, it injects its dependencies from a component that has this fragment as the
 * view. It then asks the presenter for the call sign, which comes back through onCallSign.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerFinishLoadingComponent
import valvatra.mirandakotlin.di.components.FinishLoadingComponent
import valvatra.mirandakotlin.di.modules.FinishLoadingModule
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.utils.PhoneUtil

class FinishLoadingFragment : BaseFragment(), FinishLoadingView {

    override fun getLayoutId(): Int = R.layout.finish_loading_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before presenter is touched, since presenter is lateinit and reading it
        // uninjected throws.
        component.inject(this)
        presenter.getCarId()
        view.findViewById<Button>(R.id.call).setOnClickListener {
            val callIntent = PhoneUtil.getCallIntent("838")
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The chooser lets the user pick which app places the call, titled with the
            // choose_application string.
            startActivity(Intent.createChooser(callIntent, resources.getString(R.string.choose_application)))
        }
    }

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var presenter: FinishLoadingPresenter

    /**
     * Built when the fragment is constructed, so MirandaApplication.graph must already exist by
     * then.
     */
    val component: FinishLoadingComponent = DaggerFinishLoadingComponent.builder().finishLoadingModule(FinishLoadingModule(this)).appComponent(MirandaApplication.graph).build()

    override fun onCallSign(callSign: String) {
        // The view is non-null here when reached from onViewCreated, since getCarId calls back
        // synchronously.
        view!!.findViewById<TextView>(R.id.name).text = getString(R.string.driverId, callSign)
    }
}
