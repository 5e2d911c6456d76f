/*
 * Shows one skill bonus item in a fixed, centred dialog whose icon, title, description, date and
 * progress depend on the item's concrete type. newInstance stores the item in the fragment
 * arguments. onCreateDialog builds a dialog that ignores the back key and runs dependency
 * injection. onResume sizes the window, reads the item back and hands it to showItem, which picks
 * a type-specific method; each of those calls showScaleList to fill the steps view and the list
 * adapter. The dialog dismisses itself on pause, so it does not outlive the screen going to the
 * background.
 */
package valvatra.mirandakotlin.ui.rating.skill.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.Commission
import valvatra.mirandakotlin.core.RegularPayments
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.SkillBonusType
import valvatra.mirandakotlin.core.TimePeriod
import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.di.components.DaggerSkillBonusComponent
import valvatra.mirandakotlin.di.components.SkillBonusComponent
import valvatra.mirandakotlin.di.modules.SkillBonusModule
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getStringValue
import valvatra.mirandakotlin.extension.toDay
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.custom.StepsProgressView
import valvatra.mirandakotlin.utils.getCurrentBonusScale
import valvatra.mirandakotlin.utils.getCurrentTripCount
import valvatra.mirandakotlin.utils.getNextBonus
import timber.log.Timber

class SkillBonusDialog : DialogFragment(), SkillBonusView {

    private lateinit var adapter: SkillBonusDialogAdapter
    /**
     * Assigned in onResume before showItem runs; showScaleList and showDate read this field
     * instead of their parameters, so they must only run after that assignment.
     */
    private lateinit var item: SkillBonusItem

    @Inject
    lateinit var presenter: SkillBonusPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var sharedPrefManager: SharedPrefManagerImpl

    /**
     * Built when the fragment is constructed, with a module that holds this fragment, but the
     * injected fields above are only filled when onCreateDialog calls inject. Any use of them
     * before that throws for an uninitialized lateinit.
     */
    val component: SkillBonusComponent = DaggerSkillBonusComponent
            .builder()
            .skillBonusModule(SkillBonusModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    /**
     * Adds the fragment with a plain commit. If the commit is attempted after the host's state is
     * saved, the IllegalStateException is logged and the dialog is simply not shown, instead of
     * crashing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            Timber.d(e, "Exception")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
         // Requires the fragment to be attached, since the activity is unwrapped with !!.
         return object : Dialog(activity!!) {
            override fun onBackPressed() {
                // Back press is ignored; the dialog is closed with its close button
            }
        }.apply {
            setContentView(R.layout.fragment_skill_bonus)
        }.also {
            // Inside also, this is the fragment, not the new Dialog, so this is the step that
            // fills the injected fields used later in onResume.
            component.inject(this)
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onResume() {
        val dialog = dialog!!
        dialog.window!!.let { w ->
            val size = Point()
            w.windowManager.defaultDisplay.getSize(size)
            // Width is 90% of the display width, for example 1080 px gives 972 px; height follows
            // the content.
            w.setLayout((size.x * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            w.setGravity(Gravity.CENTER)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()

        // Throws if the arguments lack the item, because a null result cannot be cast to the
        // non-null type; the item is read again and redrawn on every resume.
        item = arguments?.getSerializable(ARG_ITEM) as SkillBonusItem
        showItem(item)
        dialog.findViewById<AppCompatButton>(R.id.close)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means a resumed activity never shows a stale dialog.
        dismiss()
    }

    private fun showItem(item: SkillBonusItem) {
        // Item types other than the three handled here leave the inflated layout untouched.
        when (item) {
            is RegularPayments -> {
                showRegularPayments(item)
            }
            is Commission -> {
                showCommission(item)
            }
            is VehicleBranding -> {
                showVehicleBranding(item)
            }
            else -> {}
        }
    }

    private fun showVehicleBranding(item: VehicleBranding) {
        activity?.let { ctx ->
            dialog?.findViewById<ImageView>(R.id.imageBonus)?.setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.ic_vehicle_branding)
            )
        }
        dialog?.findViewById<TextView>(R.id.titleText)?.text =
            getString(R.string.bonus_branding)

        item.endDateTz?.let { showDate(it) }
        dialog?.findViewById<TextView>(R.id.titleDescription)?.setText(R.string.skill_dialog_descr)

        // The trip line is only filled when getCurrentTripCount returns non-null; the text uses
        // currentTripsCount and the next scale's target, so 7 trips toward a 10-trip step reads
        // with 7 and 10.
        item.getCurrentTripCount()?.let {
            val currentBonus = item.scales.getNextBonus(item.currentTripsCount)
            val tripsCount = currentBonus.tripsCount

            dialog?.findViewById<TextView>(R.id.countTripsText)?.text =
                    resources.getString(R.string.skill_bonus_trip_item,
                            item.currentTripsCount, tripsCount)
        }

        showScaleList(item.currentTripsCount, item.scales, SkillBonusType.VEHICLE_BRANDING,
            item.isHidden)
        // For an inactive branding bonus, the progress steps, scale list and date are hidden, and
        // a translated message is shown instead. The stored string serves as both the translation
        // key and its fallback, and ":max_value:" is replaced by maxBonus, so a max of 500 puts
        // 500 into the text.
        if (!item.isActive) {
            val defMessage = sharedPrefManager.getString("driver_notifications_branding_description")
            dialog?.findViewById<TextView>(R.id.tvBrand)?.text = translateManager
                .translate(defMessage, defMessage).replace(":max_value:", item.maxBonus.toString())
            dialog?.findViewById<TextView>(R.id.tvBrand)?.visibility = View.VISIBLE
            dialog?.findViewById<StepsProgressView>(R.id.stepsView)?.visibility = View.GONE
            dialog?.findViewById<LinearLayout>(R.id.container)?.visibility = View.GONE
            dialog?.findViewById<TextView>(R.id.dateTimeIntervalText)?.visibility = View.GONE
        }
    }

    private fun showCommission(item: Commission) {
        activity?.let { ctx ->
            dialog?.findViewById<ImageView>(R.id.imageBonus)?.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    ctx.getAttributeDrawable(R.attr.iconSkillComissionDialog)
                )
            )
        }
        // scaleValueType selects the header; any value not listed falls back to the generic
        // per-trip commission title.
        val headerResource = when (item.scaleValueType) {
            "app_request" -> R.string.commission_discount_for_app_orders
            "sending" -> R.string.magnet_trip_commision
            "base" -> R.string.ether_trip_commision
            "all" -> R.string.all_trip_commision
            else -> R.string.comission_by_trip
        }
        dialog?.findViewById<TextView>(R.id.titleText)?.text = getString(headerResource)

        // The description depends on a different field, scaleRequestType; for "sending" it also
        // checks whether the scale is hidden.
        val titleDescription = when (item.scaleRequestType) {
            "app" -> R.string.commission_discount_for_app_orders_description
            "sending" -> {
                if (item.scaleVisibilityType == "hidden") {
                    R.string.magnet_hiden_trip_commision_description
                } else {
                    R.string.magnet_trip_commision_description
                }
            }
            "all" -> R.string.all_trip_comission_describtion
            else -> R.string.skill_commission_dialog_descr
        }

        dialog?.findViewById<TextView>(R.id.titleDescription)?.setText(titleDescription)

        item.endDateTz?.let { showDate(it) }

        item.getCurrentTripCount()?.let {
            val currentBonus = item.scales.getNextBonus(item.currentTripsCount)
            val tripsCount = currentBonus.tripsCount
            dialog?.findViewById<TextView>(R.id.countTripsText)?.text =
                    resources.getString(R.string.skill_bonus_trip_item,
                            item.currentTripsCount, tripsCount)
        }

        showScaleList(item.currentTripsCount, item.scales, SkillBonusType.COMMISSION,
            item.isHidden)
        // Only the commission view reveals this extra text.
        dialog?.findViewById<TextView>(R.id.intercityCommission)?.visibility = View.VISIBLE
    }

    private fun showRegularPayments(item: RegularPayments) {
        activity?.let { ctx ->
            dialog?.findViewById<ImageView>(R.id.imageBonus)?.setImageDrawable(
                    ContextCompat.getDrawable(ctx, ctx.getAttributeDrawable(R.attr.iconSkillDialog))
            )
        }

        // Copied to a local so the null check smart-casts; locName is both the translation key and
        // its fallback.
        val locName = item.locName
        if (locName != null) {
            dialog?.findViewById<TextView?>(R.id.titleText)?.text =
                    translateManager.translate(locName, item.locName ?: "")
        } else {
            dialog?.findViewById<TextView?>(R.id.titleText)?.text = item.name
        }

        // Regular payments show a recurring time window here, not an end date.
        dialog?.findViewById<TextView?>(R.id.dateTimeIntervalText)?.text =
                calculateTime(item.timePeriod)

        dialog?.findViewById<TextView>(R.id.titleDescription)?.setText(R.string.skill_dialog_descr)

        item.getCurrentTripCount()?.let {
            val currentBonus = item.scales.getNextBonus(item.currentTripsCount)
            val tripsCount = currentBonus.tripsCount
            dialog?.findViewById<TextView>(R.id.countTripsText)?.text =
                    resources.getString(R.string.skill_bonus_trip_item,
                            item.currentTripsCount, tripsCount)
        }
        showScaleList(item.currentTripsCount, item.scales, SkillBonusType.REGULAR_PAYMENTS,
            item.isHidden)
    }

    /**
     * Turns the period type and its attributes into a label. For example, "day_range" joins the
     * start and end day as "start-end", and "day_list_with_time" adds a start-end time after the
     * day list. Unknown types produce an empty string.
     */
    private fun calculateTime(timePeriod: TimePeriod): String {
        val attributes = timePeriod.timeAttributes
        Log.d("SkillBonusesAdapter", "type $timePeriod")
        return when (timePeriod.type) {
            "day_list" -> getDayOfWeek(timePeriod)
            "day_list_with_time" -> "${getDayOfWeek(timePeriod)} ${attributes.startTime.getStringValue()}-${attributes.endTime.getStringValue()}"
            "day_range" -> "${attributes.startDayOfWeek.toDay()}-${attributes.endDayOfWeek.toDay()}"
            "day_time_range" -> "${attributes.startDayOfWeek.toDay()} ${attributes.startTime.getStringValue()} - ${attributes.endDayOfWeek.toDay()} ${
                    attributes.endTime.getStringValue()}"
            "day_range_with_time" -> "${attributes.startDayOfWeek.toDay()}-${attributes.endDayOfWeek.toDay()} ${attributes.startTime.getStringValue()}-${attributes.endTime.getStringValue()}"
            else -> ""
        }
    }

    private fun getDayOfWeek(timePeriod: TimePeriod): String {
        val attributes = timePeriod.timeAttributes
        // Days are joined with commas and no spaces. A null daysOfWeek throws at !!, and an empty
        // list makes reduce throw.
        return attributes.daysOfWeek!!.map {
            it.toDay()
        }.reduce { acc, s -> "$acc,$s" }
    }

    /**
     * Callers pass item.isHidden as isBonusActive, and the steps view reads the same flag from the
     * item field, so both parts follow the hidden flag.
     */
    private fun showScaleList(tripsCount: Int, list: List<BonusScale>, type: SkillBonusType,
                              isBonusActive: Boolean) {
        dialog?.findViewById<StepsProgressView>(R.id.stepsView)?.let { view ->
            view.setDesignType(StepsProgressView.DesignType.FRAGMENT_DIALOG)
            view.setHidden(this.item.isHidden)
            view.showBonusProgress(list, tripsCount)
        }
        // A fresh adapter is created and attached on each call, so a redraw on resume replaces any
        // earlier list.
        adapter = SkillBonusDialogAdapter()
        dialog?.findViewById<RecyclerView>(R.id.recyclerView)?.let { recyclerView ->
            val lm = LinearLayoutManager(activity)
            recyclerView.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = lm
                adapter = this@SkillBonusDialog.adapter
                setMotionEventSplittingEnabled(false)
            }
        }
        // The adapter gets the trip count, all scales and the scale reached so far, as computed by
        // getCurrentBonusScale.
        adapter.reset(tripsCount, list,
            type, isBonusActive, list.getCurrentBonusScale(tripsCount))
    }

    private fun showDate(endDateTz: String) {
        // Expects a numeric zone offset such as +0300; input in another shape makes parse throw
        // ParseException rather than return null.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val date = sdf.parse(endDateTz)

        date?.let {
            val cal = Calendar.getInstance()
            cal.time = date

            // Commission end dates are shown one day later, so an end on day 14 of a month is
            // displayed as day 15.
            if (item.type == SkillBonusType.COMMISSION) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }

            // Formats only day and month, using the device's default locale and time zone.
            val datePattern = SimpleDateFormat("dd.MM")
            dialog?.findViewById<TextView>(R.id.dateTimeIntervalText)?.text =
                    resources.getString(R.string.date_bonus,
                            datePattern.format(Date(cal.timeInMillis)))
        }
    }

    companion object {
        const val TAG = "SkillBonusDialog"

        private const val ARG_ITEM = "skillBonusDialog_item"

        /**
         * Passing the item through arguments lets the fragment framework restore it when the
         * fragment is recreated, which a constructor parameter would not allow.
         */
        fun newInstance(item: SkillBonusItem): SkillBonusDialog =
            SkillBonusDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ITEM, item)
                }
            }
    }
}
