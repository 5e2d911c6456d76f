/*
 * Shows one periodic bonus in a transparent dialog whose style follows the dark-theme flag, with
 * its date range, status, progress, description, conditions and a per-day list of trip counts.
 * onCreate sets the layout, then calls initRV before setData, because setData fills
 * tripCountAdapter and casts the list's layout manager, and both are set up only in initRV.
 * setData adds zero-count entries for the days still ahead to the front of the recorded days, then
 * scrolls to the entry whose date matches currentDate.
 */
package valvatra.mirandakotlin.ui.rating.bonus

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.dialog_periodic_bonus.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BonusStatus
import valvatra.mirandakotlin.core.PeriodicBonus
import valvatra.mirandakotlin.core.TripsCount
import valvatra.mirandakotlin.core.utils.LocaleManager
import valvatra.mirandakotlin.extension.getColorFromAttr

class PeriodicBonusDialog(
		context: Context,
		val bonus: PeriodicBonus,
		isDarkTheme: Boolean
) : Dialog(
		context,
		if (isDarkTheme) R.style.DarkTheme_Transparent
		else R.style.AppTheme_Transparent
) {

	/**
	 * The same pattern parses startDate and formats each added entry's date. This keeps the added
	 * dates in the same string form that currentDate is compared against later.
	 */
	private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
	/**
	 * Weekday names use the app's supported locale rather than the fixed English one.
	 */
	private val dayOfWeekFormat = SimpleDateFormat("EEEE", LocaleManager.getSupported())

	/**
	 * This is set in initRV, and reading it before onCreate runs throws.
	 */
	lateinit var tripCountAdapter: TripCountAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_periodic_bonus)
		initRV()
		setData()

		tvClose.setOnClickListener { dismiss() }
	}

	private fun initRV() {
		tripCountAdapter = TripCountAdapter()
		rvTripCount.adapter = tripCountAdapter
		rvTripCount.layoutManager = LinearLayoutManager(rvTripCount.context)
	}

	private fun setData() {

		tvDate.text = context.getString(R.string.time_bonus_format, bonus.startDay, bonus.endDay)

		// The status label shows in any status other than IN_PROGRESS, but only FAILED sets its
		// red colour and text here.
		tvStatus.visibility = if (bonus.status != BonusStatus.IN_PROGRESS) View.VISIBLE else View.GONE

		if (bonus.status == BonusStatus.FAILED) {
			tvStatus.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
			tvStatus.text = context.getString(R.string.action_failed)
		}

		val tripList = mutableListOf<TripsCount>()

		val calendar = Calendar.getInstance()

		val currentDayCount = bonus.currentTripsCount.size

		// The calendar lands on the last recorded day: with 3 recorded days it is startDate plus
		// 2. With none, it is one day before startDate, so the first added entry gets startDate
		// itself.
		calendar.time = dateFormat.parse(bonus.startDate)!!
		calendar.add(Calendar.DAY_OF_YEAR, currentDayCount - 1)

		pbBonus.progress = bonus.progressPercent
		tripList.addAll(bonus.currentTripsCount)

		// Prepend empty entries for the days that are still ahead
		if (currentDayCount < bonus.dayAmount) {
			// This runs dayAmount - currentDayCount times. Each pass moves forward one day and
			// copies the current head (with no recorded day, an empty day 0) with dayCount one higher.
			// For example, with dayAmount 7 and 3 recorded days it adds 4 zero-count entries.
			for (i in 0..(bonus.dayAmount - (currentDayCount + 1))) {
				calendar.add(Calendar.DAY_OF_YEAR, 1)
				val startDayTrip = tripList.getOrNull(0) ?: TripsCount(0, bonus.dayAmount, 0, bonus.startTime,
						bonus.endTime, bonus.isAllDay, "", bonus.tripsCount, "")
				tripList.add(
						0,
						startDayTrip.copy(
								dayCount = startDayTrip.dayCount + 1,
								count = 0,
								dayOfWeek = dayOfWeekFormat.format(calendar.time),
								date = dateFormat.format(calendar.time)
						)
				)
			}
		}

		tripCountAdapter.setItems(tripList)
		// If no entry has currentDate, the list scrolls to its last item.
		val index = tripList.indexOfFirst { it.date == bonus.currentDate }
		val indexToScroll = if (index < 0) tripList.size - 1 else index
		val manager = rvTripCount.layoutManager as LinearLayoutManager
		// An offset of 0 puts the chosen row at the top edge of the list.
		manager.scrollToPositionWithOffset(indexToScroll, 0)

		tvDescription.text = bonus.description
		tvConditions.text = bonus.conditions
	}
}
