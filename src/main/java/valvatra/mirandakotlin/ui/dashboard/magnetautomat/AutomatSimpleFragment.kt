/*
 * Shows an automatic-mode filter screen with a radius slider, a minimum-price field, a per-km
 * field and a sector choice, each shown or hidden by a flag read from sharedPrefManager.
 * Dependencies are injected in onCreate, the views are set up in onViewCreated, and the fragment
 * then binds to presenter, which drives it through the AutomatFilterView callbacks. User edits
 * pass through validateFields, which reads every input and hands it to presenter.checkSaving. The
 * apply button is rebound by the enable/disable callbacks to call presenter.onApplyFilter. Sector
 * editing goes out to HomeActivity and comes back through onActivityResult, and subscriptions, the
 * timer and the presenter binding are released in onDestroyView.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_automat_simple.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.asObservable
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.AutomatSimpleComponent
import valvatra.mirandakotlin.di.components.DaggerAutomatSimpleComponent
import valvatra.mirandakotlin.extension.toBoldSubstring
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.home.HomeActivity

class AutomatSimpleFragment : BaseFragment(), AutomatSimplePresenter.AutomatFilterView {

    /**
     * The component is built when the fragment is constructed, but inject runs only in onCreate,
     * so the lateinit fields below must not be read before then.
     */
    private val component: AutomatSimpleComponent = DaggerAutomatSimpleComponent.builder()
            .appComponent(MirandaApplication.graph)
            .build()

    @Inject
    lateinit var presenter: AutomatSimplePresenter

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var sharedPrefManager: SharedPrefManagerImpl

    override fun getLayoutId() = R.layout.fragment_automat_simple
    private var radiusTimer: Timer? = null
    /**
     * Holds the text-change subscriptions made in addTextListeners; onDestroyView clears it, and
     * CompositeDisposable.clear leaves the container usable for a later view.
     */
    val disposible = CompositeDisposable()

    companion object {
        // Request code for the sector editor, matched again in onActivityResult.
        const val RC_SECTORS = 101
    }

    /**
     * These three flag checks read sharedPrefManager on each call, so the check listeners in
     * showFilterInfo see the current flag rather than the value from view creation.
     */
    private fun isMinCostShow() = sharedPrefManager.isEnable("automat_simple_mode_filter_cost_per_km_enabled")
    private fun isSectorShow() = sharedPrefManager.isEnable("automat_simple_mode_filter_destinations_enabled")
    private fun isMinPriceShow() = sharedPrefManager.isEnable("automat_simple_mode_filter_base_cost_enabled")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    /**
     * The views are configured before presenter.bindView, so any callback the presenter makes
     * while binding finds the slider range, filter visibility and texts already set; click
     * listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRadius()
        initFilters()
        initTranslation()
        presenter.bindView(this)
        addClickListeners()
    }

    private fun initFilters() {
        clMinCost.isVisible = isMinCostShow()
        clSector.isVisible = isSectorShow()
        clMinPrice.isVisible = isMinPriceShow()
    }

    private fun initTranslation() {
        // The preference key doubles as its own default, and the result doubles as the fallback
        // for translate, so the key string itself is translated when nothing is stored.
        val textDefault = sharedPrefManager.getString("automat_simple_mode_automat_sending_description",
                "automat_simple_mode_automat_sending_description")
        val text = translateManager.translate(textDefault, textDefault)
        tvCreateAutomat.text = text
    }

    private fun addClickListeners() {
        flSectorFrameEdit.setOnClickListener {
            presenter.onEditSectorClick()
        }
        tvEditSector.setOnClickListener {
            presenter.onEditSectorClick()
        }
        tvSave.setOnClickListener {
            presenter.enableAutomat()
        }
    }

    /**
     * Called from showFilterInfo(Boolean, Boolean, Boolean) after the radio states are restored.
     * The touch listeners return false, so the touch still reaches the EditText after the matching
     * option is checked.
     */
    private fun addTextListeners() {
        etMinKm.setOnClickListener {
            rbMinKm.isChecked = true
        }
        etMinKm.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                rbMinKm.isChecked = true
            false
        }
        etMinPrice.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                rbMinPrice.isChecked = true
            false
        }

        // Each emission of the field's observable triggers validateFields on the main thread; an
        // error ends the stream without any message.
        disposible.add(
                etMinKm.asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            validateFields()
                        }, {
                            // errors are ignored
                        })
        )

        disposible.add(
                etMinPrice.asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            validateFields()
                        }, {
                            // errors are ignored
                        })
        )
    }

    /**
     * Skipped unless the fragment is resumed, because callbacks fire while state is being
     * restored. onActivityResult runs before onResume, so it passes isActivityResult = true to get
     * through.
     */
    private fun validateFields(isActivityResult: Boolean = false) {
        if (!isResumed && !isActivityResult) {
            return
        }
        tvSave.isEnabled = rbSector.isChecked || rbMinPrice.isChecked || rbMinKm.isChecked
        // Empty fields count as zero: for example, an empty etMinPrice gives 0, and "12.5" in
        // etMinKm gives 12.5.
        val minimalBalance = if (etMinPrice.text.isNullOrEmpty()) 0
        else etMinPrice.text.toString().toInt()
        val etFree = if (etMinKm.text.isNullOrEmpty()) 0.0 else etMinKm.text.toString().toDouble()

        // The null check covers a call that arrives when the fragment has no view, such as a
        // callback posted from the radius timer.
        slRadius?.let {
            presenter.checkSaving(slRadius.value.toInt(),
                    minimalBalance,
                    etFree,
                    rbMinPrice.isChecked,
                    rbMinKm.isChecked,
                    rbSector.isChecked)
        }
    }

    /**
     * Shows the apply row labelled enable_automat and points tvSave at onApplyFilter instead of
     * the enableAutomat listener set in addClickListeners.
     */
    override fun onAutomatDisable() {
        llApply.isVisible = true
        // minimalBalance and etFree are read now and kept by the click lambda, while the slider
        // value and check states are read at click time. If etMinPrice holds "50" here and the
        // user later types "80", the click still sends 50.
        val minimalBalance = if (etMinPrice.text.isNullOrEmpty()) 0
        else etMinPrice.text.toString().toInt()
        val etFree = if (etMinKm.text.isNullOrEmpty()) 0.0 else etMinKm.text.toString().toDouble()

        tvSave.text = getString(R.string.enable_automat)
        tvSave.setOnClickListener {
            presenter.onApplyFilter(slRadius.value.toInt(),
                    minimalBalance,
                    etFree,
                    rbMinPrice.isChecked,
                    rbMinKm.isChecked,
                    rbSector.isChecked)
        }
    }

    /**
     * Same as onAutomatDisable: same label, same captured field values.
     */
    override fun onOfflineShowAutomat() {
        llApply.isVisible = true
        val minimalBalance = if (etMinPrice.text.isNullOrEmpty()) 0
        else etMinPrice.text.toString().toInt()
        val etFree = if (etMinKm.text.isNullOrEmpty()) 0.0 else etMinKm.text.toString().toDouble()

        tvSave.text = getString(R.string.enable_automat)
        tvSave.setOnClickListener {
            presenter.onApplyFilter(slRadius.value.toInt(),
                    minimalBalance,
                    etFree,
                    rbMinPrice.isChecked,
                    rbMinKm.isChecked,
                    rbSector.isChecked)
        }
    }

    /**
     * When show is true the three options stop acting as radio buttons; the check listeners and
     * onSectorSelect clear the other options only while isRadioButton is true.
     */
    override fun showMultiParam(show: Boolean) {
        rbMinKm.isRadioButton = !show
        rbSector.isRadioButton = !show
        rbMinPrice.isRadioButton = !show
    }

    /**
     * Same as onAutomatDisable except for the enable_changes_automat label.
     */
    override fun onAutomatEnable() {
        llApply.isVisible = true
        val minimalBalance = if (etMinPrice.text.isNullOrEmpty()) 0
        else etMinPrice.text.toString().toInt()
        val etFree = if (etMinKm.text.isNullOrEmpty()) 0.0 else etMinKm.text.toString().toDouble()

        tvSave.text = getString(R.string.enable_changes_automat)
        tvSave.setOnClickListener {
            presenter.onApplyFilter(slRadius.value.toInt(),
                    minimalBalance,
                    etFree,
                    rbMinPrice.isChecked,
                    rbMinKm.isChecked,
                    rbSector.isChecked)
        }
    }

    override fun hideAutomatButton() {
        llApply.isVisible = false
    }

    /**
     * The bounds and step come from preferences and are shown divided by 1000 with the km string.
     * A stored 2500, for example, becomes 2.5 before toStringWithoutZeroAndOneSign formats it. The
     * slider starts at the minimum until showFilterInfo(filter) sets the saved radius.
     */
    private fun initRadius() {
        val min = sharedPrefManager.getInteger("automat_radius_min_value").toDouble()
        val max = sharedPrefManager.getInteger("automat_radius_max_value").toDouble()
        val step = sharedPrefManager.getInteger("automat_radius_step")

        slRadius.apply {
            value = min.toFloat()
            valueFrom = min.toFloat()
            valueTo = max.toFloat()
            stepSize = step.toFloat()
        }

        tvRadiusMinValue.text = "${(min / 1_000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        tvRadiusMaxValue.text = "${(max / 1_000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        tvRadiusValue.text = "${(slRadius.value.toDouble() / 1_000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"

        // The label updates on every change, but validation is debounced. Each change cancels the
        // pending Timer and schedules a new one for 300 ms, so only the last change in a burst
        // reaches validateFields.
        slRadius.addOnChangeListener { _, value, _ ->
            tvRadiusValue.text = "${(value.toDouble() / 1_000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            // debounce validation while the slider is being dragged
            radiusTimer?.cancel()
            radiusTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's own thread, so the call is posted to the
                        // main looper before it touches views.
                        Handler(Looper.getMainLooper()).post {
                            validateFields()
                        }
                    }
                }, 300)
            }
        }
        // The arrow buttons validate at once. Changing the value also fires the change listener
        // above, which schedules one more validation 300 ms later.
        ivRadiusDown.setOnClickListener {
            if (slRadius.value > slRadius.valueFrom) {
                slRadius.value -= step
                validateFields()
            }
        }
        ivRadiusUp.setOnClickListener {
            if (slRadius.value < slRadius.valueTo) {
                slRadius.value += step
                validateFields()
            }
        }
    }

    /**
     * An empty list switches the texts to the "add" prompt. Otherwise the names are joined as a
     * quoted, comma-separated list, and the character range of each anti-sector name is recorded
     * inside that list.
     */
    override fun showSectors(list: List<TemplateDestinationEntity>) {
        if (list.isEmpty()) {
            tvEditSector.text = getString(R.string.add_text)
            tvSectorBody.text = getString(R.string.sector_disable_prompt_automat)
        } else {
            tvEditSector.text = getString(R.string.change_text)
            val sectorName = StringBuilder()
            val antiSectors = arrayListOf<Pair<Int, Int>>()
            for (i in list.indices) {
                if (list[i].antiSector) {
                    // The +1 skips the opening quote. For ["North", anti "Port"], the builder
                    // holds "\"North\", " (9 chars) before Port, so the range is 10 to 14,
                    // covering exactly Port.
                    val start = sectorName.length + 1
                    val end = start + list[i].name.length
                    antiSectors.add(Pair(start, end))
                }
                sectorName.append("\"" + list[i].name + "\"")
                if (i != list.size - 1)
                    sectorName.append(", ")
            }
            val body = String.format(getString(R.string.sector_activated), sectorName.toString())

            // This offset is right only when the formatted sector_activated text ends with the
            // inserted list, since it is counted back from the end of body.
            val beginOffset = body.length - sectorName.length
            val endOffset = body.length
            val bodyStyled = body.toBoldSubstring(beginOffset, endOffset)

            antiSectors.forEach {
                // Each recorded range is moved by beginOffset into body coordinates and coloured
                // with red_E55D3B on top of the bold span.
                bodyStyled.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.red_E55D3B)),
                        beginOffset + it.first,
                        beginOffset + it.second,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            tvSectorBody.text = bodyStyled
        }
    }

    /**
     * Restores only the three check states, using the same two-argument setChecked(…, false) as
     * the other programmatic changes, and then attaches the text listeners.
     */
    override fun showFilterInfo(isCostPerKmEnabled: Boolean, isBaseCostEnabled: Boolean, isDestinationEnabled: Boolean) {
        rbMinPrice.setChecked(isBaseCostEnabled, false)
        rbMinKm.setChecked(isCostPerKmEnabled, false)
        rbSector.setChecked(isDestinationEnabled, false)

        addTextListeners()
    }

    override fun showFilterInfo(filter: FilterOrder) {
        slRadius.value = filter.radius.toFloat()
        // A zero or negative baseCost or costPerKm leaves its field and check as they were;
        // validateFields reads an empty field as 0 anyway.
        if (filter.baseCost > 0) {
            etMinPrice.setText(filter.baseCost.toString())
            rbMinPrice.setChecked(filter.isBaseCostEnabled, false)
        }
        if (filter.costPerKm > 0) {
            etMinKm.setText(filter.costPerKm.toString())
            rbMinKm.setChecked(filter.isCostPerKmEnabled, false)
        }
        rbSector.setChecked(filter.isDestinationEnabled, false)
        // When its preference flag is off, each check listener undoes the check and shows
        // disabled_filter. In radio mode, checking price or per-km clears the other two options
        // before validating.
        rbMinPrice.setOnCheckedChangeListener { _, b ->
            if (!isMinPriceShow()) {
                rbMinPrice.setChecked(false, false)
                onShowError(R.string.disabled_filter)
                return@setOnCheckedChangeListener
            }

            if (b && rbMinPrice.isRadioButton) {
                rbMinKm.setChecked(false, false)
                rbSector.setChecked(false, false)
            }
            validateFields()
        }
        rbMinKm.setOnCheckedChangeListener { _, b ->
            if (!isMinCostShow()) {
                rbMinKm.setChecked(false, false)
                onShowError(R.string.disabled_filter)
                return@setOnCheckedChangeListener
            }

            if (b && rbMinKm.isRadioButton) {
                rbMinPrice.setChecked(false, false)
                rbSector.setChecked(false, false)
            }
            validateFields()
        }
        // The sector toggle goes to presenter.selectSector instead of validating here;
        // onSectorSelect does the clearing and validation for the sector case.
        rbSector.setOnCheckedChangeListener { _, b ->
            if (!isSectorShow()) {
                rbSector.setChecked(false, false)
                onShowError(R.string.disabled_filter)
                return@setOnCheckedChangeListener
            }

            presenter.selectSector(b)
        }
        flSectorFrameApply.setOnClickListener { rbSector.updateChecked() }
    }

    /**
     * In radio mode this falls back to the per-km option, using setChecked(true, true) unlike the
     * other programmatic calls. The sector option is then unchecked and sector_select_error is
     * shown.
     */
    override fun onEmptySectorList() {
        if (rbSector.isRadioButton) {
            rbMinPrice.setChecked(false, false)
            rbMinKm.setChecked(true, true)
        }
        rbSector.setChecked(false, false)
        Toast.makeText(activity, R.string.sector_select_error, Toast.LENGTH_SHORT).show()
    }

    override fun onSectorSelect(isChecked: Boolean) {
        if (isChecked && rbSector.isRadioButton) {
            rbMinPrice.setChecked(false, false)
            rbMinKm.setChecked(false, false)
        }
        validateFields()
    }

    override fun closeScreen() {
        // The safe call does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    /**
     * The selected ids travel under "extra_sector_ids", the same key onActivityResult reads back.
     * Starting from the fragment routes the result to this fragment with RC_SECTORS.
     */
    override fun openEditScreen(selectedList: ArrayList<TemplateDestinationEntity>) {
        val intent = Intent(activity, HomeActivity::class.java)
        val ids = selectedList.map { it.id }.let { ArrayList(it) }
        intent.putStringArrayListExtra("extra_sector_ids", ids)
        startActivityForResult(intent, RC_SECTORS)
    }

    override fun showDriverState(state: DriverCabState) {
        Log.d("AutomatSimpleTest", state.automatSimpleMode.toString())
        // The apply row is shown for SENDING, LOCKED or a null mode and hidden for any other
        // state.
        llApply.isVisible = state.automatSimpleMode == SimpleModeState.SENDING ||
                state.automatSimpleMode == null || state.automatSimpleMode == SimpleModeState.LOCKED
    }

    override fun showLoading(show: Boolean) {
        // The save button and the progress bar swap places, so the button can't be tapped while
        // loading.
        tvSave.isVisible = !show
        pbSave.isVisible = show
    }

    override fun showNetworkError() {
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showPreload(show: Boolean) {
        preload.isVisible = show
    }

    override fun onShowError(resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onShowError(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SECTORS && resultCode == Activity.RESULT_OK) {
            // Missing data or a missing extra gives an empty list for the presenter. The sector is
            // checked only when ids are present, and otherwise it keeps its previous state before
            // selectSector is called.
            val ids = data?.getStringArrayListExtra("extra_sector_ids")
            presenter.onSelectSectors(ids ?: arrayListOf())
            if (!ids.isNullOrEmpty()) {
                rbSector.setChecked(true, true)
                validateFields(true)
            }
            presenter.selectSector(rbSector.isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer drops any pending debounce, clearing the disposables stops the text
        // subscriptions, and unbinding stops presenter callbacks into the destroyed views.
        radiusTimer?.cancel()
        disposible.clear()
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so isResumed is already true for any validateFields the
        // presenter triggers.
        presenter.onResume()
    }
}
