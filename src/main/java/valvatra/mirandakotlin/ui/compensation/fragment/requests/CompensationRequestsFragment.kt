/*
 * Shows the user's compensation requests as a paged list and turns presenter callbacks into
 * changes on screen. CompensationRequestsComponent fills the presenter in onCreate; the fragment
 * binds it once its view exists and unbinds it when the view is destroyed, and binding starts the
 * first page load. Scrolling asks the presenter for more pages and tapping an item goes to the
 * presenter, which answers through the view methods here with a spinner, a toast or a status
 * dialog.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.requests

import android.os.Bundle
import android.view.View
import android.widget.Toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_compensation_requests.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.compensation.CompensationModel
import valvatra.mirandakotlin.di.components.CompensationRequestsComponent
import valvatra.mirandakotlin.ui.basenavigation.BaseNavigationFragment
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsFragment
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsFragment
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.utils.PagingOnScrollListener

class CompensationRequestsFragment :
    BaseNavigationFragment(R.layout.fragment_compensation_requests),
    CompensationRequestsView {

    companion object {
        const val TAG = "CompensationRequestsFragment"

        fun newInstance() = CompensationRequestsFragment()
    }

    @Inject
    lateinit var presenter: CompensationRequestsPresenter
    /**
     * Lazy so it is built only after onCreate has injected the presenter, since reading the
     * lateinit presenter earlier would throw. Item taps go straight to
     * presenter.onCompensationClick.
     */
    private val adapter by lazy { CompensationRequestsAdapter(presenter::onCompensationClick) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches presenter or adapter, because both depend on this
        // injected field.
        CompensationRequestsComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding fires the first page request. Its response is delivered on the main thread, so
        // it lands after setUpRecycler below has attached the adapter.
        presenter.bind(this)

        setUpListeners()
        setUpRecycler()
    }

    private fun setUpListeners() {
        tvConditions.setOnClickListener {
            // Opens the conditions screen under a tag equal to its class name.
            navigate(
                CompensationConditionsFragment.newInstance(),
                "CompensationConditionsFragment"
            )
        }
        tvSendRequests.setOnClickListener {
            navigate(
                CompensationTripsFragment.newInstance(),
                "CompensationTripsFragment"
            )
        }
    }

    private fun setUpRecycler() {
        rvRequests.adapter = adapter
        // The listener reads how many items the presenter holds and asks it for the next page. The
        // presenter drops the call while a page is in flight or once the last page is loaded.
        rvRequests.addOnScrollListener(object : PagingOnScrollListener() {
            override fun getReceivedItemsCount(): Int {
                return presenter.getReceivedCompensationsCount()
            }

            override fun onReceiveNewItems() {
                presenter.getCompensations()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference and cancels the pending request, so no response reaches views
        // that no longer exist.
        presenter.unbind()
    }

    override fun showLoading(show: Boolean) {
        lPreload.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmptyCompensationsMessage() {
        // Only ever made visible, and nothing here hides it again.
        tvEmptyRequests.visibility = View.VISIBLE
    }

    override fun showCompensations(compensations: List<CompensationModel>) {
        // Appends rather than replaces, because the presenter passes only the page it just
        // fetched.
        adapter.addItems(compensations)
    }

    override fun showError() {
        // Every failed page load ends up here, whatever the cause.
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showPayoutCompensationStatusDialog(amount: Int, date: String, time: String) {
        // Amount, date and time fill the format string in that order, for example 150, "05.03" and
        // "14:30".
        val title = getString(R.string.compensation_credited_to_balance_format, amount, date, time)
        val buttonText = getString(R.string.okay)
        // The title carries all the text, and the message is left empty.
        val dialog = InfoDialog.newInstance(
            title,
            "",
            button = buttonText,
            iconRes = R.drawable.ic_success,
            layoutRes = R.layout.dialog_info_outiled_button
        )
        dialog.show(childFragmentManager, "InfoDialog")
    }

    override fun showRejectedCompensationStatusDialog() {
        val title = getString(R.string.compensation_request_rejected)
        val buttonText = getString(R.string.okay)
        val dialog = InfoDialog.newInstance(
            title,
            "",
            button = buttonText,
            iconRes = R.drawable.ic_error,
            layoutRes = R.layout.dialog_info_outiled_button
        )
        dialog.show(childFragmentManager, "InfoDialog")
    }

    override fun showNewCompensationStatusDialog() {
        val title = getString(R.string.request_accepted_and_processing)
        val message = getString(R.string.request_processing_within_5_working_days_from_date)
        val buttonText = getString(R.string.okay)
        val dialog = InfoDialog.newInstance(
            title,
            message,
            button = buttonText,
            layoutRes = R.layout.dialog_info_outiled_button_processing
        )
        dialog.show(childFragmentManager, "InfoDialog")
    }
}
