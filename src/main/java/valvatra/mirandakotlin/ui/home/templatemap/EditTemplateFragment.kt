/*
 * Shows a map screen for editing a sector template, or for creating one step by step: pick a
 * point, pick a radius, enter a name, then check and confirm. User actions go to
 * EditTemplatePresenter, which answers through the EditTemplateView callbacks, while map events
 * arrive through MapInteraction. During the step-by-step flow, address, radius, name and the
 * anti-sector flag are kept in sectorStateKeeper. Every step change reassigns state and then calls
 * checkFragmentState to rebuild the layout. Each circle is built as a polygon by MapUtil, zoomed
 * to, and drawn on the child MapTemplateFragment.
 */
package valvatra.mirandakotlin.ui.home.templatemap

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLngBounds
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_edit_template.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel
import valvatra.mirandakotlin.di.components.DaggerEditTemplateComponent
import valvatra.mirandakotlin.di.components.EditTemplateComponent
import valvatra.mirandakotlin.di.modules.EditTemplateModule
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.extension.toLatLng
import valvatra.mirandakotlin.extension.toLocation
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.ui.ChooserDialog
import valvatra.mirandakotlin.ui.home.MapTemplateFragment
import valvatra.mirandakotlin.ui.home.SectorBaseFragment
import valvatra.mirandakotlin.ui.home.SharedTemplateVIewModel
import valvatra.mirandakotlin.ui.home.templatename.EnterNameDialog
import valvatra.mirandakotlin.utils.MapUtil
import valvatra.mirandakotlin.utils.toPx

class EditTemplateFragment : SectorBaseFragment(), EditTemplatePresenter.EditTemplateView, MapTemplateFragment.MapInteraction {

    /**
     * Comes from the navigation arguments; a non-null template means an existing one is being
     * edited, which starts with the map blocked and the remove row shown.
     */
    private val template by lazy {
        arguments?.let { EditTemplateFragmentArgs.fromBundle(it).template }
    }
    /**
     * While true, onCameraIdle and onCameraMoveStarted return early, so panning neither fetches an
     * address nor redraws, and the pin stays hidden.
     */
    private var isBlockedMap: Boolean = false
    private var minRadius: Int = 0
    private var maxRadius: Int = 0
    /**
     * Current radius used for every polygon and passed to onSaveClick; it starts at minRadius and
     * is then replaced by a stored or presenter-supplied value.
     */
    private var radius: Int = 0
    /**
     * Built when the fragment is constructed so that onCreate can inject storage and presenter
     * before anything reads them.
     */
    private val component: EditTemplateComponent = DaggerEditTemplateComponent.builder()
        .editTemplateModule(EditTemplateModule())
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * Read from the arguments in onCreate and then changed by the create button, the back handler
     * and the name dialog.
     */
    private lateinit var state: FragmentState
    @Inject lateinit var storage: SharedPreferences
    @Inject lateinit var presenter: EditTemplatePresenter
    private lateinit var sharedViewModel: SharedTemplateVIewModel
    private var map: MapTemplateFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of storage or presenter, since both are lateinit and would throw
        // if read uninjected.
        component.inject(this)
        isBlockedMap = template != null
        // Scoped to the activity so that an address chosen on the search screen is visible here
        // after navigating back.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedTemplateVIewModel::class.java]
        state = EditTemplateFragmentArgs.fromBundle(requireArguments()).state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the child fragment with this id is not a MapTemplateFragment.
        map = childFragmentManager.findFragmentById(R.id.mapFragment) as MapTemplateFragment
        map?.setUsedMap(storage.getString("driver_app_display_map_driver", "")!!)

        // Sets the slider range before bindView, so a showRadius call from the presenter clamps
        // against the configured bounds.
        initSeekRadius()
        checkIsEdit()
        presenter.bindView(this, template, sectorStateKeeper?.state?.address)
        initBlockView()
        addClickListeners()
        // In any state other than DEFAULT, checkFragmentState below overrides this pin visibility.
        vPin.visibility = if (!isBlockedMap) View.VISIBLE else View.GONE
        checkFragmentState()
        addOnBackClickListener()
    }

    /**
     * DEFAULT only sets the toolbar title; every other state first applies the shared read-only
     * look, then the settings for its own step, so the method can be called again after each step
     * change.
     */
    private fun checkFragmentState() {
        if (state == FragmentState.DEFAULT){
            toolbarProvider?.setTitle(getString(R.string.sector_changing))
        } else {
            tvBlockMap.visibility = View.GONE
            tvName.visibility = View.GONE
            tvCreate.visibility = View.VISIBLE
            tvName.isEnabled = false
            tvName.textSize = 16f
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            tvAddress.isEnabled = false
            tvAddress.textSize = 16f
            tvAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            tvAntiSector.textSize = 16f
            cbAntiSector.isEnabled = false
            grDividers.visibility = if (state == FragmentState.CHECK_DATA) View.VISIBLE else View.GONE
            vPin.visibility = if (state == FragmentState.SELECT_ON_MAP) View.VISIBLE else View.GONE
            mapFragment.setBottomMargin(8.toPx(requireContext()))
            tvAddress.setBottomMargin(0.toPx(requireContext()))

            // Only SELECT_ON_MAP leaves the map free to pan; RADIUS sets it blocked again below.
            isBlockedMap = state != FragmentState.SELECT_ON_MAP

            tvCheckInfo.visibility = if (state == FragmentState.CHECK_DATA || state == FragmentState.RADIUS) View.VISIBLE else View.GONE
            grRadius.visibility = View.GONE
            cnAntiSector.visibility = if (state == FragmentState.CHECK_DATA) View.VISIBLE else View.GONE

            if (state == FragmentState.SELECT_ON_MAP) {
                tvCreate.text = getString(R.string.accept)
                tvAddress.visibility = View.VISIBLE
            }

            // Draws the stored address at the current radius without animation and words the hint
            // by the stored anti-sector flag.
            if (state == FragmentState.RADIUS) {
                tvAddress.visibility = View.GONE
                tvCreate.text = getString(R.string.next)
                isBlockedMap = true
                grRadius.visibility = View.VISIBLE
                tvCreate.isEnabled = true
                tvCreate.text = getString(R.string.next)
                sectorStateKeeper?.state?.address?.location?.let {
                    drawAndZoomKring(it.toLocation(), false)
                }
                tvCheckInfo.text = if (sectorStateKeeper?.state?.antisector == true) {
                    getString(R.string.select_anti_sector_radius)
                } else {
                    getString(R.string.select_sector_radius)
                }


            }


            // Final check step: the button text follows the anti-sector flag and the name becomes
            // editable again.
            if (state == FragmentState.CHECK_DATA){
                if (sectorStateKeeper?.state?.antisector == true){
                    tvCreate.text = getString(R.string.create_antisector)
                } else {
                    tvCreate.text = getString(R.string.create_sector)
                }
                tvAddress.setBottomMargin(0.toPx(requireContext()))
                tvAddress.visibility = View.VISIBLE
                dividerThree.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                tvName.isEnabled = true
                tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_edit_green,0)


                tvCheckInfo.text = getString(R.string.check_enter_info)

                if (sectorStateKeeper?.state?.antisector == true){
                    cnAntiSector.visibility = View.VISIBLE
                    cbAntiSector.isChecked = true
                } else {
                    cnAntiSector.visibility = View.GONE
                    dividerOne.visibility = View.GONE
                }

                // Redraw once the layout changes above have been applied
                Handler(Looper.getMainLooper()).postDelayed({

                    sectorStateKeeper?.state?.address?.location?.let {
                        drawAndZoomKring(it.toLocation(), false)
                    }
                },100)
            }
        }
    }

    /**
     * Registered with viewLifecycleOwner so it is dropped with the view; disabling the callback
     * before leaving stops it from catching the navigation it starts.
     */
    private fun addOnBackClickListener() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // grSave is made visible by showSaveButton, so unsaved edits ask for confirmation
                // before leaving.
                if (grSave.visibility == View.VISIBLE){
                    isEnabled = false
                    showSaveChangingDialog()
                } else if (state == FragmentState.DEFAULT || state == FragmentState.RADIUS || state == FragmentState.SELECT_ON_MAP) {
                    isEnabled = false
                    findNavController().navigateUp()
                } else if (state == FragmentState.CHECK_DATA){
                    // Going back from the check step returns to RADIUS and reopens the name
                    // dialog, whose accept moves to CHECK_DATA again.
                    state = FragmentState.RADIUS
                    checkFragmentState()
                    showEnterNameDialog()
                }
            }

        })
    }

    /**
     * The positive button saves only when the trimmed name is not blank, otherwise it shows a
     * toast and stays; the negative button leaves without saving.
     */
    private fun showSaveChangingDialog() {
        ChooserDialog(
            context = requireContext(),
            title = getString(R.string.attention),
            body = getString(R.string.save_changing_body),
            onPositiveClick = {
                val name = tvName.text
                if (name.trim().isNotEmpty()){
                    presenter.onSaveClick(radius)
                } else {
                    makeToast(R.string.incorrect_name_sector)
                }

            },
            onNegativeClick = {
                findNavController().navigateUp()
            }
        ).show()
    }

    private fun checkIsEdit() {
        if (template != null){
            // INVISIBLE keeps the create row's space; showSaveProgress reads that visibility to
            // choose which button's progress to toggle.
            cnRemove.visibility = View.VISIBLE
            cnCreate.visibility = View.INVISIBLE
        }
    }


    private fun initBlockView() {
        tvBlockMap.text = if (isBlockedMap)
            getString(R.string.unblock_map) else getString(R.string.block_map)
    }

    /**
     * Both bounds default to 0, giving a 0..0 slider; for min 500 and max 3000 the slider spans
     * 500..3000 and starts at 500, unless a later step has already stored a radius such as 1200.
     */
    private fun initSeekRadius() {
        minRadius = storage.getInt("sending_destination_min_kring_size", 0)
        maxRadius = storage.getInt("sending_destination_max_kring_size", 0)
        sbRadius.valueFrom = minRadius.toFloat()
        sbRadius.valueTo = maxRadius.toFloat()
        sbRadius.value = minRadius.toFloat()
        radius = minRadius

        if (state != FragmentState.DEFAULT){
            sectorStateKeeper?.state?.radius?.let {
                radius = it
                sbRadius.value = it.toFloat()
            }
        }

        tvRadius.text = "${getString(R.string.radius)} $radius"

        // Fires on every value change; the work runs only when the integer part differs, so moving
        // from 1200.0 to 1200.6 does nothing while 1201.0 notifies the presenter, stores the
        // radius and redraws.
        sbRadius.addOnChangeListener { _, value, _ ->
            val roundRadius = value.toInt()
            tvRadius.text = "${getString(R.string.radius)} $roundRadius"
            if (roundRadius != radius) {
                presenter.onRadiusChanged()
                radius = roundRadius
                sectorStateKeeper?.saveRadius(roundRadius)
                presenter.location?.let {
                    drawAndZoomKring(it)
                }
            }
        }
    }

    private fun addClickListeners() {
        addAntiSectorClickListener()
        addCancelClickListener()
        addRemoveClickListener()
        addCreateClickListener()
        addAddressClickListener()
        addBlockClickListener()
        addNameCLickListener()
        addSaveClickListener()
    }

    /**
     * drawKring reads the checkbox again, so the fill is redrawn at once with the new anti-sector
     * flag and no zoom.
     */
    private fun addAntiSectorClickListener() {
        cbAntiSector.setOnClickListener {
            presenter.onAntiSectorChange(cbAntiSector.isChecked)
            presenter.location?.let {
                drawKring(it)
            }
        }
    }

    private fun addCancelClickListener() {
        tvCancel.setOnClickListener {
            navController().popBackStack()
        }
    }

    private fun addRemoveClickListener() {
        tvRemove.setOnClickListener {
            presenter.onRemoveClick()
        }
    }
    private fun addSaveClickListener() {
        tvSave.setOnClickListener {
            presenter.onSaveClick(radius)
        }
    }

    /**
     * CHECK_DATA submits the kept state, where the !! throws if the keeper is null; SELECT_ON_MAP
     * moves to RADIUS; RADIUS stores the radius and opens the name dialog, whose accept moves on
     * to CHECK_DATA.
     */
    private fun addCreateClickListener() {
        tvCreate.setOnClickListener {
            if (state == FragmentState.CHECK_DATA){
                presenter.onCreateSector(sectorStateKeeper!!.state)
                return@setOnClickListener
            } else {
                if (state == FragmentState.SELECT_ON_MAP) {
                    state = FragmentState.RADIUS
                } else if (state == FragmentState.RADIUS){
                    sectorStateKeeper?.saveRadius(radius)
                    showEnterNameDialog()
                }
            }
            checkFragmentState()

            // Every step that reaches here shows a blocked map, so map gestures are switched off
            // to match.
            map?.blockMap(true)

        }
    }

    /**
     * A new observer is registered on each click before opening the search screen; when an address
     * arrives it is applied, the map is blocked if it was free, and the LiveData is cleared so the
     * same address is not used twice.
     */
    private fun addAddressClickListener() {

        tvAddress.setOnClickListener {
            sharedViewModel.addressLD.observe(this, Observer {
                it?.let {
                    presenter.onAddress(it)
                    tvAddress.text = it.displayName
                    val location = Location(it.location.lat, it.location.lng)
                    map?.moveStartPosition(location)
                    drawAndZoomKring(location, false)
                    if (!isBlockedMap) {
                        onBlockMapClick()
                    }
                    sharedViewModel.addressLD.value = null
                }
                sharedViewModel.addressLD.removeObservers(requireActivity())
            })
            navigate(R.id.action_editTemplateFragment_to_searchAddressFragment)
        }
    }

    private fun addNameCLickListener() {
        tvName.setOnClickListener { showEnterNameDialog() }
    }

    /**
     * DEFAULT fills the dialog from the visible name and sends it to the presenter only when the
     * trimmed text changed; the other states store the name and move to CHECK_DATA.
     */
    private fun showEnterNameDialog() {
        EnterNameDialog(
            context = requireContext(),
            name = if (state == FragmentState.DEFAULT) tvName.text.trim().toString()  else  sectorStateKeeper?.state?.name ?: "",
            onAcceptClickListener = {
                if (state == FragmentState.DEFAULT) {
                    if (tvName.text.trim() != it.trim().toString()) {
                        presenter.onNameChanged(it)
                    }
                } else {
                    sectorStateKeeper?.saveName(it)
                    state = FragmentState.CHECK_DATA
                    checkFragmentState()
                }
                showName(it)

            },
            onDismissClick = {
                if (state == FragmentState.SELECT_ON_MAP) {
                    state = FragmentState.RADIUS
                    checkFragmentState()
                }

            }

        ).show()
    }

    private fun addBlockClickListener() {
        tvBlockMap.setOnClickListener {
            onBlockMapClick()
        }
    }

    /**
     * Unblocking zooms with animation to the presenter's location, and the pin reappears in the
     * zoom's end callback; blocking hides the pin at once.
     */
    private fun onBlockMapClick() {
        isBlockedMap = !isBlockedMap
        initBlockView()
        if (!isBlockedMap) {
            presenter.location?.let {
                drawAndZoomKring(it, true)
            }
        } else {
            vPin.visibility = View.GONE
        }
    }

    override fun moveStartPosition(location: Location) {
        map?.moveStartPosition(location)
    }

    /**
     * The 100 ms delay gives the map time to settle before the first circle is drawn; RADIUS also
     * turns off map gestures.
     */
    override fun onMapRealised() {
        Handler(Looper.getMainLooper()).postDelayed({
            presenter.location?.let { drawAndZoomKring(it, false) }
        }, 100)

        if (state == FragmentState.RADIUS) {
            map?.blockMap(true)
        }
    }

    /**
     * The camera centre becomes the candidate point: its address is requested and the circle is
     * redrawn there at the current radius.
     */
    override fun onCameraIdle(location: Location) {
        if (isBlockedMap) return
        presenter.onGetAddress(location)
        drawKring(location)
        vPin.hideShadow()
    }

    override fun onCameraMoveStarted() {
        if (isBlockedMap) return
        vPin.showShadow()

    }

    private fun drawKring(location: Location) {
        map?.drawKring(TemplateKring(getCalculatedMultipolygon(location, radius), cbAntiSector.isChecked))
    }

    /**
     * The resolution is stored as a string with a default of "8"; a stored value that is not a
     * number makes toInt throw NumberFormatException.
     */
    private fun getCalculatedMultipolygon(location: Location, radius: Int): List<Location> {
       return MapUtil.getKring(
           location,
           radius,
           (storage.getString("sending_round_resolution", "8") ?: "8").toInt()
       )

    }


    /**
     * DEFAULT takes its zoom box from MapUtil.getCenterZoomBox, while the other states fit the
     * polygon's bounding box, with northeast first and southwest second.
     */
    private fun drawAndZoomKring(location: Location, animated: Boolean = true) {
        val multipolygon = getCalculatedMultipolygon(location, radius)
        val (first, second) = when (state) {
            FragmentState.DEFAULT -> MapUtil.getCenterZoomBox(location, multipolygon)
            else -> {
                val boundsBuilder = LatLngBounds.builder()
                multipolygon.forEach { boundsBuilder.include(it.toLatLng())}
                val bounds = boundsBuilder.build()
                bounds.northeast.toLocation() to bounds.southwest.toLocation()
            }
        }

        map?.boundZoom(
            northeast = first,
            southwest = second,
            animated = animated,
            onAnimEnded = { vPin.visibility = if(!isBlockedMap) View.VISIBLE else View.GONE})

        // In the step-by-step states the anti-sector flag comes from the keeper, because the
        // checkbox is disabled there.
        val isAntiSector = if (state == FragmentState.DEFAULT){
            cbAntiSector.isChecked
        } else {
            sectorStateKeeper?.state?.antisector == true
        }
        map?.drawKring(TemplateKring(multipolygon, isAntiSector))
    }


    override fun showGetAddressProgress() {
        tvAddress.text = getString(R.string.loading)

    }

    /**
     * A null address shows the point-on-map placeholder; either way the create button becomes
     * enabled.
     */
    override fun showAddress(address: String?) {
        tvAddress.text = address ?: getString(R.string.point_on_map)
        tvCreate.isEnabled = true

    }

    override fun showName(name: String) {
        tvName.text = name
        if (state == FragmentState.DEFAULT){
            tvName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_edit_green,
                0
            )
        }


    }

    override fun onDestroyView() {
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun showNetworkError() {
        makeToast(R.string.network_error)
    }

    /**
     * In edit mode cnCreate is INVISIBLE, so the save row's progress is toggled instead of the
     * create row's.
     */
    override fun showSaveProgress(show: Boolean) {
        if (cnCreate.visibility == View.VISIBLE) {
            tvCreate.visibility = if (!show) View.VISIBLE else View.GONE
            pbCreate.visibility = if (!show) View.GONE else View.VISIBLE
        } else {
            tvSave.visibility = if (!show) View.VISIBLE else View.GONE
            pbSave.visibility = if (!show) View.GONE else View.VISIBLE
        }
    }

    override fun closeScreen() {
        navController().popBackStack(R.id.listTemplateFragment, false)
    }

    override fun showSaveButton() {
        grSave.visibility = View.VISIBLE
        cnRemove.visibility = View.GONE
    }

    override fun showRemoveProgress(show: Boolean) {
        tvRemove.visibility = if (!show) View.VISIBLE else View.GONE
        pbRemove.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * Example with range 500..3000: a value of 5000 sets this.radius to 5000 and the slider to
     * 3000; the slider listener then sees 3000 != 5000, so it stores 3000 and redraws. A value
     * within range makes the listener do nothing.
     */
    override fun showRadius(radius: Int) {
        val rad = radius.toFloat()
        val r = if (rad < sbRadius.valueFrom)
            sbRadius.valueFrom.toInt()
        else if (rad > sbRadius.valueTo) sbRadius.valueTo.toInt() else radius
        this.radius = radius
        sbRadius.value = r.toFloat()

    }

    override fun onError(resId: Int) {
        makeToast(resId)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_template
    }

    override fun checkAntiSector(antiSector: Boolean) {
        cbAntiSector.isChecked = antiSector
    }

    /**
     * Each template is drawn at its own location and radius with the same polygon resolution as
     * the edited one.
     */
    override fun showTemplates(list: List<TemplateDestinationModel>) {
        map?.showTemplateKrings(list.map {
            TemplateKring(getCalculatedMultipolygon(it.location, it.radius), it.antiSector)
        })
    }

    /**
     * Unlike the String overload, this one also keeps the address in sectorStateKeeper, which
     * later steps and createSector read.
     */
    override fun showAddress(address: Address) {
        sectorStateKeeper?.saveAddress(address)
        tvAddress.text = address.displayName
        tvCreate.isEnabled = true
    }

    /**
     * The step-by-step flow runs SELECT_ON_MAP, then RADIUS, then CHECK_DATA; DEFAULT is the
     * single-screen mode that checkFragmentState leaves as laid out.
     */
    enum class FragmentState{DEFAULT, SELECT_ON_MAP, RADIUS, CHECK_DATA}

}
