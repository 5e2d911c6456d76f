/*
 * Builds day, week or month date windows, reports each window to a callback and fetches statistics
 * for it from the API. loadStatistic shifts the incoming calendar back by a stored offset before
 * truncating it to midnight, while addStatistic and refreshStatistic truncate without shifting.
 * All three store fromDate and toDate, show the window shifted forward by the offset, and
 * subscribe on the io scheduler with results delivered on the main thread. onLeftClick and
 * onRightClick step away from fromDate and reuse addStatistic. callback must be assigned before
 * any load, and onDestroy disposes all pending requests.
 */
package valvatra.mirandakotlin.ui.statistics.item

import android.content.SharedPreferences
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApi

class StatisticInteractorImpl @Inject constructor(val mirandaApi: MirandaApi,
                                                  val sharedPreferences: SharedPreferences) : StatisticInteractor {

    /**
     * Start of the current window; navigation and refreshStatistic derive the next window from it,
     * so it stays null until a load sets it.
     */
    var fromDate: Date? = null
    /**
     * End of the current window, one day, one week or one calendar month after fromDate.
     */
    var toDate: Date? = null
    /**
     * Collects every API subscription so onDestroy can cancel them together; anything added after
     * disposal is disposed at once.
     */
    val disposables = CompositeDisposable()
    // Stored offset is in seconds
    var systemTimeOffset = TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0))
    /**
     * Formats both window ends as day strings for the API, using the device's default time zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Type of the latest request, read when a response arrives rather than when it was sent.
     */
    var currentType: Int = 0

    /**
     * Must be set before any load method runs; reading it earlier throws because it is lateinit.
     */
    lateinit var callback: StatisticInteractor.StatisticCallback

    // type: 0 - day, 1 - week, anything else - month
    override fun loadStatistic(type: Int, currentDate: Calendar) {
        this.currentType = type
        // Moves the calendar back by the offset before truncating, so the window is computed on
        // the shifted clock. Example: with a stored offset of 10800 seconds (3 hours), 01:00
        // becomes 22:00 of the previous day and truncates to that day's midnight.
        currentDate.time = Date(currentDate.timeInMillis - systemTimeOffset)
        currentDate.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }
        // Each branch mutates currentDate in place; getTime returns a new Date, so fromDate and
        // toDate are separate snapshots taken before and after the add.
        when (type) {
            0 -> {
                fromDate = currentDate.time
                currentDate.add(Calendar.DAY_OF_YEAR, 1)
                toDate = currentDate.time
            }

            1 -> {
                // Moves to the locale's first day of the same week, then adds seven days for the
                // end.
                currentDate.set(Calendar.DAY_OF_WEEK, currentDate.firstDayOfWeek)
                fromDate = currentDate.time
                currentDate.add(Calendar.DAY_OF_WEEK, 7)
                toDate = currentDate.time
            }

            // Type 2 and any other value produce the same calendar month window starting on day 1.
            2 -> {
                currentDate.set(Calendar.DAY_OF_MONTH, 1)
                fromDate = currentDate.time
                currentDate.add(Calendar.MONTH, 1)
                toDate = currentDate.time
            }

            else -> {
                currentDate.set(Calendar.DAY_OF_MONTH, 1)
                fromDate = currentDate.time
                currentDate.add(Calendar.MONTH, 1)
                toDate = currentDate.time
            }
        }
        Log.d("testingtest", "${dateFormat.format(fromDate)} ${dateFormat.format(toDate)}")
        // The window is shown shifted forward by the offset again; the current-time fallback only
        // applies if a date is null, which the branches above prevent.
        callback.onShowDate(Date(fromDate?.time?.plus(systemTimeOffset)
                ?: Calendar.getInstance().timeInMillis),
                Date(toDate?.time?.plus(systemTimeOffset) ?: Calendar.getInstance().timeInMillis),
                type)
        // The handler reads fromDate, toDate and currentType at delivery time, so a slower earlier
        // response is reported with the window of a later request.
        disposables.add(mirandaApi.getStatistic(dateFormat.format(fromDate?.time), dateFormat.format(toDate?.time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    callback.onStatisticLoaded(result.statisticEntity, fromDate, toDate, currentType)
                }, { error ->
                    callback.onError(error.message ?: "")
                }))
    }

    /**
     * Same windowing as loadStatistic but without subtracting the offset, because callers pass a
     * calendar built from fromDate, which is already on the shifted clock.
     */
    override fun addStatistic(type: Int, currentDate: Calendar) {
        this.currentType = type
        currentDate.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }
        when (type) {
            0 -> {
                fromDate = currentDate.time
                currentDate.add(Calendar.DAY_OF_YEAR, 1)
                toDate = currentDate.time
            }
            1 -> {
                currentDate.set(Calendar.DAY_OF_WEEK, currentDate.firstDayOfWeek)
                fromDate = currentDate.time
                currentDate.add(Calendar.DAY_OF_WEEK, 7)
                toDate = currentDate.time
            }
            2 -> {
                currentDate.set(Calendar.DAY_OF_MONTH, 1)
                fromDate = currentDate.time
                currentDate.add(Calendar.MONTH, 1)
                toDate = currentDate.time
            }
            else -> {
                currentDate.set(Calendar.DAY_OF_MONTH, 1)
                fromDate = currentDate.time
                currentDate.add(Calendar.MONTH, 1)
                toDate = currentDate.time
            }
        }
        callback.onShowDate(Date(fromDate?.time?.plus(systemTimeOffset)
                ?: Calendar.getInstance().timeInMillis),
                Date(toDate?.time?.plus(systemTimeOffset) ?: Calendar.getInstance().timeInMillis),
                type)
        disposables.add(mirandaApi.getStatistic(dateFormat.format(fromDate?.time), dateFormat.format(toDate?.time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    callback.onStatisticLoaded(result.statisticEntity, fromDate, toDate, currentType)
                }, { error ->
                    callback.onError(error.message ?: "")
                }))
    }

    /**
     * Rebuilds the window from the stored fromDate for a possibly different type; the non-null
     * assertion throws if no load has run yet.
     */
    override fun refreshStatistic(type: Int) {
        this.currentType = type
        Calendar.getInstance().apply {
            time = fromDate!!
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            // Inside apply, time, set and add act on the new calendar while fromDate and toDate
            // are the interactor's fields.
            when (type) {
                0 -> {
                    fromDate = time
                    add(Calendar.DAY_OF_YEAR, 1)
                    toDate = time
                }
                1 -> {
                    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                    fromDate = time
                    add(Calendar.DAY_OF_WEEK, 7)
                    toDate = time
                }
                2 -> {
                    set(Calendar.DAY_OF_MONTH, 1)
                    fromDate = time
                    add(Calendar.MONTH, 1)
                    toDate = time
                }
                else -> {
                    set(Calendar.DAY_OF_MONTH, 1)
                    fromDate = time
                    add(Calendar.MONTH, 1)
                    toDate = time
                }
            }

        }
        callback.onShowDate(Date(fromDate?.time?.plus(systemTimeOffset) ?:
                Calendar.getInstance().timeInMillis),
                Date(toDate?.time?.plus(systemTimeOffset) ?: Calendar.getInstance().timeInMillis),
                type)
        disposables.add(mirandaApi.getStatistic(dateFormat.format(fromDate?.time), dateFormat.format(toDate?.time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    callback.onStatisticLoaded(result.statisticEntity, fromDate, toDate, currentType)
                }, { error ->
                    callback.onError(error.message ?: "")
                }))
    }

    /**
     * Steps one unit back from fromDate and rebuilds through addStatistic; nothing happens while
     * fromDate is null.
     */
    override fun onLeftClick(type: Int) {
        when (type) {
            0 -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                // The lenient calendar normalizes day 0 of the year to the last day of the
                // previous year.
                curDate.set(Calendar.DAY_OF_YEAR, curDate.get(Calendar.DAY_OF_YEAR) - 1)
                addStatistic(type, curDate)
            }
            1 -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                // Steps back via WEEK_OF_MONTH while onRightClick uses WEEK_OF_YEAR; addStatistic
                // then realigns to the first day of the week.
                curDate.set(Calendar.WEEK_OF_MONTH, curDate.get(Calendar.WEEK_OF_MONTH) - 1)
                addStatistic(type, curDate)
            }
            2 -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                // From January (0) this sets -1, which the lenient calendar turns into December of
                // the previous year.
                curDate.set(Calendar.MONTH, curDate.get(Calendar.MONTH) - 1)
                addStatistic(type, curDate)
            }
            else -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                curDate.set(Calendar.MONTH, curDate.get(Calendar.MONTH) - 1)
                addStatistic(type, curDate)
            }
        }
    }

    /**
     * Since fromDate is already aligned, adding one unit makes the new window start at the old
     * toDate.
     */
    override fun onRightClick(type: Int) {
        when (type) {
            0 -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                curDate.add(Calendar.DAY_OF_YEAR, 1)
                addStatistic(type, curDate)
            }
            1 -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                curDate.add(Calendar.WEEK_OF_YEAR, 1)
                addStatistic(type, curDate)
            }
            2 -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                curDate.add(Calendar.MONTH, 1)
                addStatistic(type, curDate)
            }
            else -> fromDate?.let {
                val curDate = Calendar.getInstance().apply { time = it }
                curDate.add(Calendar.MONTH, 1)
                addStatistic(type, curDate)
            }
        }
    }

    /**
     * Cancels pending requests so no callback fires after teardown; loads issued afterwards on
     * this instance are disposed as soon as they are added.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
