/*
 * Creates or edits an order filter. onCreate injects the Dagger fields, chooses the dark theme,
 * wires every widget and then binds the presenter with the FilterOrder from the intent. The
 * presenter drives the screen through the EditFilterView callbacks (filling the form, showing
 * sectors, loading, errors, closing). User input goes back through onSaveClick, onEditSectorClick
 * and onSelectSectors. Sector selection round-trips through HomeActivity as a list of ids under
 * "extra_sector_ids". The presenter is unbound in onDestroy.
 */
package valvatra.mirandakotlin.ui.filter.create

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_edit_filter.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterPaymentType
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.DaggerEditFilterComponent
import valvatra.mirandakotlin.di.components.EditFilterComponent
import valvatra.mirandakotlin.di.modules.EditFilterModule
import valvatra.mirandakotlin.extension.selectGreen
import valvatra.mirandakotlin.extension.toBoldSubstring
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.extension.unSelect
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.home.HomeActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.utils.AbstractTextWatcher
import valvatra.mirandakotlin.utils.KeyboardUtil

/**
 * Ties the sector picker result handled in onActivityResult to the launch in openEditScreen.
 */
private const val RC_SECTORS = 101

class EditFilterActivity : BaseActivity(), EditFilterPresenter.EditFilterView {

    @Inject lateinit var presenter: EditFilterPresenter
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var localStorage: LocalStorageImpl

    /**
     * Built when the activity object is created, so MirandaApplication.graph must already be set
     * by then.
     */
    private val component: EditFilterComponent = DaggerEditFilterComponent.builder()
            .editFilterModule(EditFilterModule())
            .appComponent(MirandaApplication.graph).build()

    /**
     * Written only by the three payment button listeners and read when Save is tapped. It stays
     * ANY until one of those buttons is clicked, either by the user or by showFilterInfo.
     */
    private var paymentType = FilterPaymentType.ANY

    companion object {

        const val EXTRA_FILTER_ORDER = "EXTRA_FILTER_ORDER"
    }

    override val layoutId: Int = R.layout.activity_edit_filter

    /**
     * Injection happens first, so preferences and localStorage are usable during setup. The theme
     * is set before super.onCreate so that it applies when the activity is created. All listeners
     * are installed before bindView so that the presenter's showFilterInfo can overwrite the
     * defaults and trigger the payment listeners with performClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        }

        super.onCreate(savedInstanceState)

        initRadius()
        initPayment()
        addClickListeners()
        addTextListeners()
        initToolbar()

        // A missing extra gives null, which the presenter receives as the new-filter case.
        val filterOrder = when {
            intent.hasExtra(EXTRA_FILTER_ORDER) ->
                intent.getSerializableExtra(EXTRA_FILTER_ORDER) as FilterOrder
            else -> null
        }
        presenter.bindView(this, filterOrder)
    }

    private fun initToolbar() {

        // The skill view appears only when this preference string equals "1", and in that case
        // localStorage.skill must be non-null or the !! throws.
        if (preferences.getString("driver_skill_enabled", "0") == "1") {
            skillView.initSkill(localStorage.skill!!, localStorage.skillGroups)
            skillView.visibility = View.VISIBLE
        }
    }

    /**
     * The slider works in the stored units and the labels divide by 1000, so a preference value of
     * 1500 is formatted from 1.5 and followed by the km string. The slider starts at the minimum.
     * Missing preferences default to 0 for the minimum, maximum and step.
     */
    private fun initRadius() {
        val min = preferences.getInt("automat_radius_min_value", 0).toDouble()
        val max = preferences.getInt("automat_radius_max_value", 0).toDouble()
        val step = preferences.getInt("automat_radius_step", 0)

        slRadius.value = min.toFloat()
        slRadius.valueFrom = min.toFloat()
        slRadius.valueTo = max.toFloat()
        slRadius.stepSize = step.toFloat()
        tvRadiusMinValue.text = "${min.toDouble().div(1000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        tvRadiusMaxValue.text = "${max.toDouble().div(1000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        tvRadiusValue.text = "${slRadius.value.toDouble().div(1000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"

        slRadius.addOnChangeListener { _, value, _ ->
            tvRadiusValue.text = "${value.toDouble().div(1000).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
        }

        // Each arrow moves one step but checks only the current value against the bound. For
        // example, with valueTo 5000 and step 1000, a value of 4000 goes to 5000 and a further tap
        // is ignored.
        ivRadiusDown.setOnClickListener {
            if (slRadius.value > slRadius.valueFrom)
                slRadius.value = slRadius.value - step
        }

        ivRadiusUp.setOnClickListener {
            if (slRadius.value < slRadius.valueTo)
                slRadius.value = slRadius.value + step
        }
    }

    /**
     * Each button sets paymentType, turns itself green and clears the other two, so exactly one
     * highlight matches the stored value after any click.
     */
    private fun initPayment() {
        tvPaymentAny.setOnClickListener {
            paymentType = FilterPaymentType.ANY

            tvPaymentAny.selectGreen()
            tvPaymentCash.unSelect()
            tvPaymentCashless.unSelect()
        }

        tvPaymentCash.setOnClickListener {
            paymentType = FilterPaymentType.CASH

            tvPaymentAny.unSelect()
            tvPaymentCash.selectGreen()
            tvPaymentCashless.unSelect()
        }

        tvPaymentCashless.setOnClickListener {
            paymentType = FilterPaymentType.CASHLESS

            tvPaymentAny.unSelect()
            tvPaymentCash.unSelect()
            tvPaymentCashless.selectGreen()
        }
    }

    private fun addClickListeners() {
        ivBack.setOnClickListener {
            KeyboardUtil.hideKeyboard(container)
            finish()
        }
        ivEditSector.setOnClickListener {
            presenter.onEditSectorClick()
        }
        tvCancel.setOnClickListener {
            finish()
        }
        driverStateView.setOnClickListener {
            startActivity(Intent(this, MagnetActivity::class.java))
        }

        addCheckDoubleListener(etKmPrice)
        addCheckDoubleListener(etKmPriceIntercity)

        tvSave.setOnClickListener {
            val price = etMinPrice.text.toString().toIntOrNull() ?: 0
            val distance = etMinKm.text.toString().toIntOrNull() ?: 0

            val priceKm = etKmPrice.text.toString().toDoubleOrNull() ?: 0.0
            val priceKmIntercity = etKmPriceIntercity.text.toString().toDoubleOrNull() ?: 0.0

            presenter.onSaveClick(etName.text.trim().toString(), slRadius.value.toInt(), paymentType,
                    price, swMinPrice.isChecked, distance, swMinKm.isChecked, priceKm,
                    swKmPrice.isChecked, priceKmIntercity, swKmPriceIntercity.isChecked
            )
        }
    }

    // Allows at most one digit after the decimal separator
    private fun addCheckDoubleListener(et: EditText) {
        et.addTextChangedListener(object : AbstractTextWatcher() {

            // Splits on a comma when one is present, otherwise on a dot, and drops the last
            // character when more than one follows the separator. setText runs this watcher again,
            // so a paste of "3.456" becomes "3.45" and then "3.4" before it stops.
            override fun afterTextChanged(s: Editable) {
                if (!s.contains(",") && !s.contains(".")) return

                val delim = when {
                    s.contains(",") -> ","
                    else -> "."
                }

                val arr = s.toString().split(delim)

                if (arr.size == 2 && arr[1].length > 1) {
                    et.setText(s.subSequence(0, s.length - 1).toString())
                    et.setSelection(et.text.length)
                }
            }
        })
    }

    /**
     * Save stays enabled only while the name contains at least one non-whitespace character.
     */
    private fun addTextListeners() {
        etName.addTextChangedListener(object : AbstractTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                tvSave.isEnabled = s.trim().isNotEmpty()
            }
        })
    }

    /**
     * Sends the ids of the currently selected sectors so the picker can preselect them. The
     * picker's result is expected back under the same key with RC_SECTORS.
     */
    override fun openEditScreen(selectedList: ArrayList<TemplateDestinationEntity>) {
        val intent = Intent(this, HomeActivity::class.java)
        val ids = selectedList.map { it.id }

        intent.putStringArrayListExtra("extra_sector_ids", ArrayList(ids))
        startActivityForResult(intent, RC_SECTORS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled, so a cancelled pick leaves the selection unchanged. An OK
        // result without the extra is passed on as an empty list.
        if (requestCode == RC_SECTORS && resultCode == Activity.RESULT_OK) {
            val ids = data?.getStringArrayListExtra("extra_sector_ids")
            presenter.onSelectSectors(ids ?: arrayListOf())
        }
    }

    /**
     * Builds a comma-separated list of quoted names and records the range of each anti-sector name
     * within it. gap skips the opening quote. For example, with "ab" followed by anti-sector "cd",
     * builder holds 6 characters before "cd" is added, so the recorded range is 7 to 9, covering
     * exactly cd.
     */
    override fun showSectors(list: List<TemplateDestinationEntity>) {
        if (list.isNotEmpty()) {
            val builder = StringBuilder()
            val spanList = ArrayList<Pair<Int, Int>>()

            for (i in list.indices) {
                if (list[i].antiSector) {
                    val gap = builder.length + 1
                    spanList.add(Pair(gap, gap + list[i].name.length))
                }

                builder.append("\"" + list[i].name + "\"")
                if (i != list.size - 1) {
                    builder.append(", ")
                }
            }

            val string = String.format(getString(R.string.sector_activated), builder.toString())
            // Sector names are placed at the end of the formatted text
            val offset = string.length - builder.length

            // The names are bolded from offset to the end, and each recorded range is shifted by
            // offset and colored red.
            val spannable = string.toBoldSubstring(offset, string.length)
            spanList.forEach {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_E55D3B)),
                    offset + it.first,
                    offset + it.second,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            tvSectorBody.text = spannable
        } else {
            tvSectorBody.text = getString(R.string.sector_disable_prompt)
        }
    }

    /**
     * Payment is restored with performClick so that both paymentType and the highlights change.
     * Each number and its switch are filled only when the value is above zero, so a zero leaves
     * the field empty and the switch unchanged. The name is set last, and its watcher then enables
     * Save.
     */
    override fun showFilterInfo(filter: FilterOrder) {
        slRadius.value = filter.radius.toFloat()
        when (filter.paymentType) {
            FilterPaymentType.CASHLESS -> tvPaymentCashless.performClick()
            FilterPaymentType.CASH -> tvPaymentCash.performClick()
            FilterPaymentType.ANY -> tvPaymentAny.performClick()
        }

        if (filter.baseCost > 0) {
            etMinPrice.setText(filter.baseCost.toString())
            swMinPrice.isChecked = filter.isBaseCostEnabled
        }
        if (filter.baseDistance > 0) {
            etMinKm.setText(filter.baseDistance.toString())
            swMinKm.isChecked = filter.isBaseDistanceEnabled
        }
        if (filter.costPerKm > 0) {
            etKmPrice.setText(filter.costPerKm.toStringWithoutZeroAndOneSign())
            swKmPrice.isChecked = filter.isCostPerKmEnabled
        }
        if (filter.intercityCostPerKm > 0) {
            etKmPriceIntercity.setText(filter.intercityCostPerKm.toStringWithoutZeroAndOneSign())
            swKmPriceIntercity.isChecked = filter.isIntercityCostPerKmEnabled
        }
        etName.setText(filter.name)
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Save becomes invisible while loading, which keeps it from being tapped again.
     */
    override fun showLoading(show: Boolean) {
        pbSave.isVisible = show
        tvSave.isInvisible = show
    }

    override fun closeScreen() {
        finish()
    }

    override fun showDriverState(state: DriverCabState) {
        driverStateView.setDriverState(state)
    }

    /**
     * Detaches the presenter that bindView attached in onCreate.
     */
    override fun onDestroy() {
        presenter.unbindView()

        super.onDestroy()
    }
}
