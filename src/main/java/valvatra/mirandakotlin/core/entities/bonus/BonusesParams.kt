/*
 * Groups extra bonuses and an arrival bonus, disabled by default.
 */
package valvatra.mirandakotlin.core.entities.bonus

data class BonusesParams(
  var extraBonuses: List<ExtraBonusItem>? = emptyList(),
    var arrivalBonus: ArrivalBonuses = ArrivalBonuses(false, "", 0.0, 0.0, 0f, 0f),
)
