/*
 * Holds a time of day as separate hour and minute integers, with no range check.
 */
package valvatra.mirandakotlin.core.entities.bonus

data class IntervalTime(
  val hour: Int,
  val minute: Int
)
