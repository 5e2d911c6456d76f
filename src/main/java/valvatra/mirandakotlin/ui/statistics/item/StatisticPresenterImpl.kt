/*
 * Presents statistics for a day, week or month period. The view's actions go to the injected
 * interactor, which reports back through the StatisticCallback methods this presenter registers
 * for in init. A loaded StatisticEntity is copied into statisticsList, an insertion-ordered map
 * whose entries back the recycler rows bound by onBindStatisticAtPos. The period label is
 * formatted with one of three date formats, picked by the type code. Navigation shows the loading
 * indicator, and both a finished load and an error hide it.
 */
package valvatra.mirandakotlin.ui.statistics.item

import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.statistic.StatisticEntity
import valvatra.mirandakotlin.core.utils.LocaleManager

class StatisticPresenterImpl @Inject constructor(
    val statisticView: StatisticView,
    val statisticInteractorImpl: StatisticInteractorImpl
) : StatisticPresenter, StatisticInteractor.StatisticCallback {

    /**
     * Insertion order fixes row positions: keys are first added in the order used by
     * onStatisticLoaded, and later loads overwrite values without moving them, so mileage stays at
     * position 0.
     */
    var statisticsList: LinkedHashMap<String, Int> = linkedMapOf()
    var statisticJson = StatisticEntity()

    /**
     * All three formats take their locale from LocaleManager: type 0 shows the weekday and full
     * date, type 1 shows day.month for each end of a range, type 2 shows the month name and year.
     */
    var viewDailyFormat = SimpleDateFormat("EE dd.MM.yyyy", LocaleManager.getSupported())
    var viewWeeklyFormat = SimpleDateFormat("d.MM", LocaleManager.getSupported())
    var viewMonthlyFormat = SimpleDateFormat("MMM yyyy", LocaleManager.getSupported())

    init {
        // Registration must happen before any load so that results and errors reach this
        // presenter.
        statisticInteractorImpl.callback = this
    }

    override fun onLoadStatistic(type: Int) {
        // The current moment in the device's default time zone is passed with the type code to the
        // interactor.
        statisticInteractorImpl.loadStatistic(type, Calendar.getInstance(TimeZone.getDefault()))
    }

    override fun onRefreshStatistic(type: Int) {
        // A refresh needs a period already set by an earlier load; without one there is nothing to
        // reload, so only the loading indicator is hidden.
        if (statisticInteractorImpl.fromDate != null && statisticInteractorImpl.toDate != null) {
            statisticInteractorImpl.refreshStatistic(type)
        } else {
            statisticView.onHideLoading()
        }
    }

    override fun onBindStatisticAtPos(holder: RecyclerStatisticAdapter.StatisticViewHolder, pos: Int) {
        // set value
        holder.itemView.findViewById<TextView>(R.id.statisticCount).text = statisticsList.values.toTypedArray()[pos].toString()
        // The key at the same position as the value picks the title and unit suffix; an unknown
        // key leaves the title and notice as the recycled holder last had them.
        when(statisticsList.keys.toTypedArray()[pos]) {
            "mileage_on_orders" -> {
                // The integer division below truncates, e.g. 2500 m shows as 2 km.
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text = " " +
                        holder.itemView.resources.getString(R.string.km)
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.mileage_on_orders)
                // convert from meters to km
                holder.itemView.findViewById<TextView>(R.id.statisticCount).text =
                    (statisticsList.values.toTypedArray()[pos] / 1000).toString()
            }

            "amount_of_completed" -> {
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text =
                    holder.itemView.resources.getString(R.string.hrnSymbol)
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.amount_of_completed)
            }

            "commission_for_orders" -> {
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text =
                    holder.itemView.resources.getString(R.string.hrnSymbol)
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.commissions_for_orders)
            }

            "number_of_completed" -> {
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text = ""
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.number_of_completed)
            }

            "number_of_completed_by_magnet" -> {
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text = ""
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.number_of_completed_by_magnet)
            }

            "amount_of_completed_by_magnet" -> {
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text =
                    holder.itemView.resources.getString(R.string.hrnSymbol)
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.amount_of_completed_by_magnet)

            }

            "magnet_bonuses" -> {
                holder.itemView.findViewById<TextView>(R.id.statisticNotice).text =
                    holder.itemView.resources.getString(R.string.hrnSymbol)
                holder.itemView.findViewById<TextView>(R.id.statisticTitle).text =
                    holder.itemView.resources.getString(R.string.magnet_bonuses)
            }

            else -> {}
        }
    }

    // called by the interactor on error
    override fun onError(message: String) {
        // Both indicators are cleared before the message so that neither the refresh nor the
        // loading state stays visible after a failure.
        statisticView.onHideRefreshing()
        statisticView.onHideLoading()
        statisticView.showError(message)
    }

    override fun onShowDate(fromDate: Date?, toDate: Date?, type: Int) {
        // 0: single day, 1: week range, 2: month
        when(type) {
            0 -> {
                // capitalize upper-cases only the first letter, since the weekday or month name
                // may come in lowercase in some locales.
                statisticView.onShowDate(viewDailyFormat.format(fromDate).capitalize())
            }
            1 -> {
                // For example "3.06 - 9.06"; only this case uses toDate.
                statisticView.onShowDate(viewWeeklyFormat.format(fromDate) + " - " + viewWeeklyFormat.format(toDate))
            }
            2 -> {
                statisticView.onShowDate(viewMonthlyFormat.format(fromDate).capitalize())
            }
        }
    }

    override fun onLeftClick(type: Int) {
        statisticInteractorImpl.onLeftClick(type)
        // Loading is shown after the step is handed to the interactor; onStatisticLoaded or
        // onError hides it later.
        statisticView.onShowLoading()
    }

    override fun onRightClick(type: Int) {
        statisticInteractorImpl.onRightClick(type)
        statisticView.onShowLoading()
    }

    override fun onStatisticLoaded(statistic: StatisticEntity, fromDate: Date?, toDate: Date?, type: Int) {
        statisticJson = statistic
        // The completed-orders count goes to its own view field, not to a list row.
        statisticView.onShowCompletedOrdersCount(statistic.numberOfCompleted)
        statisticsList["mileage_on_orders"] = statistic.mileageOnOrders
        statisticsList["amount_of_completed"] = statistic.amountOfCompleted
        statisticsList["commission_for_orders"] = statistic.commissionForOrders
        statisticsList["number_of_completed_by_magnet"] = statistic.numberOfCompletedByMagnet
        statisticsList["amount_of_completed_by_magnet"] = statistic.amountOfCompletedByMagnet
        statisticsList["magnet_bonuses"] = statistic.magnetBonuses

        statisticView.onHideLoading()
        statisticView.onHideRefreshing()
        // The map is fully updated before the recycler is told to rebind, since binding reads it
        // by position.
        statisticView.onUpdateRecyclerView()
        // The date label is set last, from the period reported with this result.
        onShowDate(fromDate, toDate, type)

    }

    override fun onDestroy() {
        statisticInteractorImpl.onDestroy()
    }

}
