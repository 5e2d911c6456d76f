/*
 * Start-loading screen that shows the driver's call sign and a button that starts a phone call.
 * When a message arrives, the button becomes "back to start", which cancels the shift through the
 * presenter. The presenter receives this fragment as its StartLoadingView and calls back into it.
 * Injection runs in onViewCreated, before the presenter is first used.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerStartLoadingComponent
import valvatra.mirandakotlin.di.components.StartLoadingComponent
import valvatra.mirandakotlin.di.modules.StartLoadingModule
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.utils.PhoneUtil

class StartLoadingWorkFragment : BaseFragment(), StartLoadingView {

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var presenter: StartLoadingPresenter

    /**
     * Built at construction, and the module receives this fragment, which the presenter later uses
     * as its StartLoadingView.
     */
    val component: StartLoadingComponent = DaggerStartLoadingComponent.builder()
        .startLoadingModule(StartLoadingModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    override fun getLayoutId() = layoutId

    private val layoutId = R.layout.start_loading_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before presenter.getCarId() because the lateinit presenter is unset until
        // injected.
        component.inject(this)
        presenter.getCarId()
        requireView().findViewById<Button>(R.id.call).setOnClickListener {
            // The chooser lets the user pick which app places the call.
            val intent = PhoneUtil.getCallIntent("555")
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.choose_application)
                )
            )
        }
    }

    override fun onMessage(message: MessageInfo) {
        // A message replaces both the button's text and its click action, so the call option is no
        // longer offered.
        requireView().findViewById<Button>(R.id.call).text = getString(R.string.back_to_start)
        requireView().findViewById<Button>(R.id.call).setOnClickListener {
            presenter.backToStart()
        }
        // INVISIBLE hides the spinner but keeps its space in the layout.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.description).visibility = View.VISIBLE
        // The message supplies a string resource, which is resolved here.
        requireView().findViewById<TextView>(R.id.description).text = getString(message.stringRes)
    }

    override fun onCallSign(callSign: String) {
        // driverId is a format string, and callSign fills its argument.
        requireView().findViewById<TextView>(R.id.name).text =
            getString(R.string.driverId, callSign)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's event registration along with the fragment.
        presenter.onDestroy()
    }
}
