/*
 * Lets the user type an address, asks the presenter for matching addresses and shows them in a
 * list. Choosing a street narrows later searches to that street, and choosing any other place ends
 * the search. The fragment binds itself to the presenter in onViewCreated and unbinds in
 * onDestroyView, and in between the presenter calls back through showProgress, showAddresses and
 * showError. In DEFAULT mode the chosen address is posted to the activity-scoped
 * SharedTemplateVIewModel and the fragment pops back. In CREATE_SECTOR mode the address is saved
 * in sectorStateKeeper and the fragment moves on to EditTemplateFragment in RADIUS state.
 */
package valvatra.mirandakotlin.ui.home.searchaddress

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search_address.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerSearchAddressComponent
import valvatra.mirandakotlin.di.modules.SearchAddressModule
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.models.PlaceType
import valvatra.mirandakotlin.ui.home.SectorBaseFragment
import valvatra.mirandakotlin.ui.home.SharedTemplateVIewModel
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment
import valvatra.mirandakotlin.utils.KeyboardUtil

class SearchAddressFragment : SectorBaseFragment(), SearchAddressPresenter.SearchAddressView {

    private lateinit var addressAdapter: SearchAddressAdapter
    private lateinit var sharedViewModel: SharedTemplateVIewModel
    private var streetId: String? = null
    private var streetName: String = ""

    /**
     * Read lazily from the navigation arguments, so arguments must be present by the first access,
     * which comes in onStart or when an address is chosen.
     */
    private val state: FragmentState by lazy {
        SearchAddressFragmentArgs.fromBundle(requireArguments()).state
    }

    companion object {
        const val EXTRA_ADDRESS = "extra_address"
    }

    enum class FragmentState {
        DEFAULT, CREATE_SECTOR
    }

    @Inject
    lateinit var presenter: SearchAddressPresenter

    /**
     * Built when the fragment is constructed, but nothing is injected until onCreate calls
     * component.inject.
     */
    private val component =
        DaggerSearchAddressComponent.builder()
            .searchAddressModule(SearchAddressModule())
            .appComponent(MirandaApplication.graph).build()

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        // Scoped to the activity, so other fragments of the same activity see this instance;
        // DEFAULT mode hands its result back through it.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedTemplateVIewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        initRecyclerView()
        initTextListener()
        etAddress.requestFocus()
        KeyboardUtil.openKeyboard(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so on returning here the field is refilled from the keeper's
        // saved address and the title is set again.
        checkFragmentState()
    }

    private fun checkFragmentState() {
        when (state) {
            FragmentState.CREATE_SECTOR -> {
                flSelectOnMap.visibility = View.VISIBLE
                sectorStateKeeper?.state?.address?.let {
                    etAddress.setText(it.displayName)
                    // Puts the cursor at the end of the restored text so typing continues it.
                    etAddress.setSelection(it.displayName.length)
                }
                val toolbarTitleRes =
                    if (sectorStateKeeper!!.state.antisector) {
                        R.string.anti_sector_creating
                    } else {
                        R.string.sector_creating
                    }
                toolbarProvider?.setTitle(getString(toolbarTitleRes))
                flSelectOnMap.setOnClickListener {
                    navigate(
                        SearchAddressFragmentDirections
                            .actionSearchAddressFragmentToEditTemplateFragment(null)
                            .apply { setState(EditTemplateFragment.FragmentState.SELECT_ON_MAP) }
                    )
                }
            }
            else -> {}
        }
    }

    private fun initRecyclerView() {

        // A street pick does not end the search. The text becomes the street name plus a space,
        // and streetId and streetName scope the next queries to that street.
        addressAdapter = SearchAddressAdapter {
            if (it.placeType == PlaceType.STREET_NAME) {
                streetId = it.streetId
                streetName = it.displayName
                etAddress.setText("$streetName ")
                etAddress.setSelection(etAddress.text.length)
            } else {
                setAddressResult(it)
            }
        }
        rvAddress.adapter = addressAdapter
        rvAddress.layoutManager = LinearLayoutManager(rvAddress.context)

        // Every scroll-state change hides the keyboard, so it does not cover the list.
        rvAddress.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                KeyboardUtil.hideKeyboard(etAddress)
            }
        })
    }

    private fun setAddressResult(address: Address) {
        // DEFAULT hands the address back through the shared LiveData and returns. Any other state
        // stores it with the sector keeper and opens the template editor at the radius step.
        if (state == FragmentState.DEFAULT) {
            val data = Bundle()
            data.putSerializable(EXTRA_ADDRESS, address)
            sharedViewModel.addressLD.value = address
            navController().popBackStack()
        } else {
            sectorStateKeeper?.saveAddress(address)
            navigate(
                SearchAddressFragmentDirections
                    .actionSearchAddressFragmentToEditTemplateFragment(null)
                    .apply { setState(EditTemplateFragment.FragmentState.RADIUS) }
            )
        }
    }

    override fun onDestroyView() {
        // Unbinding before super drops pending requests, so callbacks do not reach views that are
        // being destroyed.
        presenter.unbindView()
        super.onDestroyView()
    }

    private fun initTextListener() {

        // doOnNext runs on every change, before the length filter and the debounce, so the street
        // reset and the list visibility react at once, even to text of 0 or 1 character. Only
        // strings of 2 or more characters that stay unchanged for TEXT_SEARCH_DEBOUNCE ms reach
        // the presenter.
        cd.add(
            RxTextView.textChanges(etAddress)
                .doOnNext {
                    // Forget the chosen street once the text no longer contains it
                    if (it.length >= streetName.length) {
                        if (!it.contains(streetName)) {
                            streetName = ""
                            streetId = null
                        }
                    } else {
                        // Text shorter than the street name cannot still hold it.
                        streetName = ""
                        streetId = null
                    }
                    // Text made only of blanks hides the list.
                    rvAddress.visibility = if (it.trim().isNotEmpty()) View.VISIBLE else View.GONE
                }
                .map { it.toString() }
                .filter { it.length >= 2 }
                .debounce(TEXT_SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
                .map { if (streetId == null) it else it.substring(streetName.length) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // With a street chosen, the street-name prefix is removed upstream. For
                    // example, after picking "Main St", the text "Main St 5" is sent as " 5"
                    // together with that street's id.
                    presenter.onSearchAddress(it, streetId)
                }
        )
    }

    override fun showAddresses(data: List<Address>) {
        addressAdapter.setItems(data)
        // Results end the progress indicator.
        pb.visibility = View.GONE
    }

    override fun showProgress() {
        pb.visibility = View.VISIBLE
    }

    override fun showError() {
        makeToast(R.string.network_error)
        // An error also clears the progress indicator, so the spinner never stays visible.
        pb.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Keeps the keyboard from staying open after the user leaves this screen.
        KeyboardUtil.hideKeyboard(etAddress)
    }
}
