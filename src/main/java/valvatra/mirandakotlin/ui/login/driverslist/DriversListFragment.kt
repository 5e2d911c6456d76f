/*
 * Android screen that lists saved drivers and opens the login screen either for a tapped driver or
 * for a new one. At construction it builds its Dagger component with itself passed into the
 * module, and in onCreate it injects the presenter. Once the layout exists it asks the presenter
 * for drivers, and the presenter answers at once through onDrivers, which wires the RecyclerView.
 * Clicks travel from the adapter to the presenter and back to this fragment, which does the
 * navigation.
 */
package valvatra.mirandakotlin.ui.login.driverslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.di.components.DaggerDriversListComponent
import valvatra.mirandakotlin.di.components.DriversListComponent
import valvatra.mirandakotlin.di.modules.DriversListModule
import valvatra.mirandakotlin.extension.setOnSingleClickListener

class DriversListFragment : Fragment(), DriversListView {

    /**
     * Replaced by a fresh adapter on every onDrivers call.
     */
    private lateinit var driversAdapter: RecyclerDriversListAdapter

    /* DI component + that module we created just for it */
    private val driversListComponent: DriversListComponent = DaggerDriversListComponent.builder()
        .driversListModule(DriversListModule(this))
        .appComponent(MirandaApplication.graph)
        .build()
    /* and that's how we instantiate presenter here. This is basically what 'inject()' method is
    executing for us under the hood. */
    @Inject
    lateinit var driversListPresenter: DriversListPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, the first place the lateinit presenter is read; reading
        // it earlier throws UninitializedPropertyAccessException.
        driversListComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_drivers_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate because the presenter replies synchronously through
        // onDrivers. That method uses requireView(), which throws IllegalStateException before the
        // view exists.
        driversListPresenter.loadDriversListData()
        val newDriverBtn: FloatingActionButton = requireView().findViewById(R.id.newDriverBtn)
        newDriverBtn.setOnSingleClickListener {
            driversListPresenter.onNewDriverClick()
        }
    }

    override fun setUpDriversRecyclerView(adapter: RecyclerDriversListAdapter) {

    }

    /**
     * Uses the same navigation action as onNewDriverClick, and only the bundle differs. Here it
     * holds the driver's code and call sign under "DRIVER_CAR_INFO" and "CALLSIGN"; there it holds
     * a boolean true under "Type".
     */
    override fun onDriverChosen(driverCode: String, driverCallSign: String) {
        val bundle = Bundle()
        bundle.putString("DRIVER_CAR_INFO", driverCode)
        bundle.putString("CALLSIGN", driverCallSign)
        findNavController().navigate(R.id.action_drivers_list_fragment_to_login_fragment, bundle)
    }

    override fun onNewDriverClick() {
        val isNewDriver = Bundle()
        isNewDriver.putBoolean("Type",true)
        findNavController().navigate(R.id.action_drivers_list_fragment_to_login_fragment, isNewDriver)
    }

    /**
     * Each call builds a new adapter and attaches it with the full list. setHasFixedSize(true)
     * tells RecyclerView that changes to the items won't change the size of the list view itself.
     */
    override fun onDrivers(list: List<DriverEntity>) {
        driversAdapter = RecyclerDriversListAdapter {
                driverEntity ->
            driversListPresenter.onDriverClick(driverEntity)
        }
        val driversRecyclerView: RecyclerView = requireView().findViewById(R.id.driversRecyclerView)
        driversRecyclerView.setHasFixedSize(true)
        driversRecyclerView.layoutManager = LinearLayoutManager(driversRecyclerView.context)
        driversRecyclerView.adapter = driversAdapter
        driversAdapter.reset(list)
    }

    /**
     * Lets the presenter clear its subscriptions when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        driversListPresenter.onDestroy()
    }

}
