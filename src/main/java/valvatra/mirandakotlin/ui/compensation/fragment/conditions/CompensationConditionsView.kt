/*
 * Callbacks the conditions presenter uses to show its texts.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.conditions

interface CompensationConditionsView {

    fun setConditionMessage(message: String)

    fun setConditions(conditions: List<String>)
}
