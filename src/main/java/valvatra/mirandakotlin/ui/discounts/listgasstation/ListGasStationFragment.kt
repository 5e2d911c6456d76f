/*
 * Shows the discount screen's list of gas station companies and sends taps on to further screens,
 * as the view half of ListGasStationPresenter. Dagger injects the presenter in onCreate.
 * onViewCreated sets up the list and then binds the presenter, which loads companies and calls
 * back into showProgress, showGasStations, showNetworkError or a navigation method. onDestroyView
 * unbinds it again.
 */
package valvatra.mirandakotlin.ui.discounts.listgasstation

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerListGasStationComponent
import valvatra.mirandakotlin.di.components.ListGasStationComponent
import valvatra.mirandakotlin.di.modules.ListGasStationModule
import valvatra.mirandakotlin.ui.bases.BaseFragment

class ListGasStationFragment : BaseFragment(), ListGasStationPresenter.ListGasStationView {

    private lateinit var gasStationAdapter: GasStationAdapter

    @Inject
    lateinit var presenter: ListGasStationPresenter

    /**
     * This is built when the fragment object is constructed, with the application-wide graph as
     * its parent component.
     */
    private val component: ListGasStationComponent = DaggerListGasStationComponent.builder()
        .listGasStationModule(ListGasStationModule())
        .appComponent(MirandaApplication.graph)
        .build()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_list_gas_station

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarProvider?.setTitle(getString(R.string.discount))

        // The adapter must exist before bindView starts the load, because showGasStations writes
        // to the lateinit gasStationAdapter.
        initRV()
        presenter.bindView(this)
    }

    private fun initRV() {
        gasStationAdapter = GasStationAdapter { presenter.onGasStationClick(it) }

        requireView().findViewById<RecyclerView>(R.id.rvGasStation)
            .apply {
                adapter = gasStationAdapter
                layoutManager = LinearLayoutManager(context)
            }
    }

    override fun showGasStations(list: List<GasStationCompany>) {
        gasStationAdapter.setItems(list)
    }

    override fun onDestroyView() {
        // Unbinding before super stops presenter callbacks while the view is torn down. Because
        // bindView runs again in onViewCreated, the list is reloaded whenever the view is
        // recreated.
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun showProgress(show: Boolean) {
        // The progress bar and the list are toggled in opposite directions, so only one of them is
        // visible at a time.
        requireView().findViewById<ProgressBar>(R.id.pb)
            .visibility = if (show) View.VISIBLE else View.GONE

        requireView().findViewById<RecyclerView>(R.id.rvGasStation)
            .visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showNetworkError() {
        Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun openDiscountsScreen(company: GasStationCompany, balance: Double) {
        val direction = ListGasStationFragmentDirections
            .actionListGasStationFragmentToListDiscountsFragment(company)
            .apply { this.balance = balance.toString() }

        navigate(direction)
    }

    override fun openFishkaScreen() {
        navigate(R.id.action_listGasStationFragment_to_fishkaFragment)
    }

}
