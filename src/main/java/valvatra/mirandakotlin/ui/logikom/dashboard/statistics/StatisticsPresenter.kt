/*
 * Passes cached shift statistics to the view, and ends a shift by blanking the stored token and
 * dropping the statistics. `finishWork` calls the view first, so navigation to login starts before
 * the session data is cleared.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.statistics

import android.content.SharedPreferences
import javax.inject.Inject
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class StatisticsPresenter @Inject constructor(
    val view: StatisticsView,
    val intercator: SocketInteractor,
    val localStorage: LocalStorage,
    val sharedPreferences: SharedPreferences
) : BasePresenter() {

    fun getStatistics() {
        val statistics = localStorage.statistics
        // When no statistics are stored, the view is never called and its fields keep their layout
        // defaults.
        statistics?.let {
            view.onLoadStatistics(it)
        }

    }
    fun finishWork() {
        view.onFinishWork()
        localStorage.token = ""
        sharedPreferences.edit().putString("TOKEN", "").apply()
        localStorage.statistics = null
    }
}
