/*
 * Builds the compensation condition texts from stored settings and pushes them to a bound view.
 * bind stores the view and runs showConditions right away, so every bind rereads the settings.
 * After unbind the view is null and nothing is shown.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.conditions

import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.ui.TranslateManager

class CompensationConditionsPresenter(
    private val sharedPrefManager: SharedPrefManager,
    private val translateManager: TranslateManager
) {

    private var view: CompensationConditionsView? = null

    fun bind(view: CompensationConditionsView) {
        this.view = view
        showConditions()
    }

    fun unbind() {
        this.view = null
    }

    private fun showConditions() {
        val conditionMessageKey = sharedPrefManager.getString("driver_compensation_request_payout_info")
        // The stored string is used as a translation key and passed as both arguments to
        // translate. Placeholders in the result are then filled with integers from the same
        // storage.
        val conditionMessage =
            translateManager.translate(conditionMessageKey, conditionMessageKey)
                .replace(
                    ":payout_count:",
                    sharedPrefManager.getInteger(
                        "driver_compensation_payout_max_count_per_day"
                    ).toString()
                )
                .replace(
                    ":amount:",
                    sharedPrefManager.getInteger("driver_compensation_request_amount")
                        .toString()
                )
        view?.setConditionMessage(conditionMessage)

        val conditionsKey = sharedPrefManager.getString("driver_compensation_request_conditions_text")
        // The distance setting is divided by 1000 before formatting, so a stored 1500 becomes 1.5
        // and then goes through toStringWithoutZeroAndOneSign.
        val conditions: String =
            translateManager.translate(conditionsKey, conditionsKey)
                .replace(
                    ":distance:",
                    (sharedPrefManager.getInteger(
                        "driver_compensation_request_min_distance"
                    ).toDouble() / 1000).toStringWithoutZeroAndOneSign()
                )
                .replace(
                    ":waiting_time:",
                    sharedPrefManager.getInteger("driver_compensation_request_time_delay")
                        .toString()
                )
        // Each part between semicolons becomes one row, so "a;b;c" gives three rows and a trailing
        // semicolon adds an empty last row.
        val conditionsList = conditions.split(";")
        view?.setConditions(conditionsList)
    }

}
