/*
 * Lists the seven kinds of bonus that a SkillBonusItem can report as its type.
 */
package valvatra.mirandakotlin.core

enum class SkillBonusType { VEHICLE_BRANDING, VEHICLE_UNBRANDING, PERIODIC_BONUSES, COMMISSION, REGULAR_PAYMENTS, SCHEDULED_BONUSES, ARRIVAL_BONUS }
