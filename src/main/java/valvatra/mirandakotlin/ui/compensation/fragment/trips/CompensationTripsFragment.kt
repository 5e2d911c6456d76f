/*
 * Screen listing trips that can be claimed for compensation; it serves as the presenter's view.
 * Injection runs in onCreate. The presenter is bound in onViewCreated and unbound in
 * onDestroyView. A row tap goes to presenter.requestCompensation, and a sent comment goes to
 * presenter.addComment. Results come back as a success dialog, a rejection dialog, or toasts.
 * closeScreen leaves for the requests screen.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_compensation_trips.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripModel
import valvatra.mirandakotlin.di.components.CompensationTripsComponent
import valvatra.mirandakotlin.ui.basenavigation.BaseNavigationFragment
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsFragment
import valvatra.mirandakotlin.ui.dialog.InfoDialog

class CompensationTripsFragment :
    BaseNavigationFragment(R.layout.fragment_compensation_trips), CompensationTripsView,
    CompensationTripsSuccessfulDialog.Callback {

    @Inject
    lateinit var presenter: CompensationTripsPresenter

    /**
     * Lazy so that presenter, injected in onCreate, exists when the adapter is first read in
     * onViewCreated.
     */
    private val adapter by lazy { CompensationTripsAdapter(presenter::requestCompensation) }

    companion object {
        const val TAG = "CompensationTripsFragment"

        fun newInstance() = CompensationTripsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads presenter for binding and listeners.
        CompensationTripsComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unbind() in onDestroyView, tying the presenter to this view hierarchy's
        // lifetime.
        presenter.bind(this)

        rvTrips.adapter = adapter
        ccvComment.setOnCommentSetListener(presenter::addComment)
        // Dismissing the comment panel without sending leaves this screen.
        ccvComment.setOnCloseListener(::closeScreen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbind()
    }

    override fun showPreload(show: Boolean) {
        lPreload.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        lLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showTrips(compensations: List<CompensationTripModel>) {
        adapter.setItems(compensations)
    }

    override fun showError() {
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showCommentExpiredError() {
        Toast.makeText(context, R.string.time_to_add_a_comment_has_expired, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onRequestSuccessful() {
        CompensationTripsSuccessfulDialog.newInstance().show(childFragmentManager, "CompensationTripsSuccessfulDialog")
    }

    /**
     * messageRes is a string resource id holding the rejection reason shown in the dialog body.
     */
    override fun onRequestFailed(messageRes: Int) {
        InfoDialog.newInstance(
            getString(R.string.compensation_request_rejected),
            getString(messageRes),
            getString(R.string.okay),
            R.drawable.ic_error,
            false,
            InfoDialog.TAG,
            R.layout.dialog_info_outiled_button
        ).show(childFragmentManager, "InfoDialog")
    }

    override fun closeScreen() {
        // Pops by the requests screen's tag, then navigates to a new instance, so that screen is
        // reopened fresh.
        popBackStack("CompensationRequestsFragment", true)
        navigate(CompensationRequestsFragment.newInstance(), null, false)
    }

    // Delayed so the comment view is shown after the current UI transition settles
    override fun addComment() {
        // Runs on the main thread 200 ms later, not immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // If the view is destroyed during the delay, the synthetic ccvComment lookup
                // yields null. The resulting exception is only logged, so the panel is simply not
                // shown.
                ccvComment.show()
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }, 200)
    }
}
