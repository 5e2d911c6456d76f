/*
 * Maps a RadiusEntity's type to the string resource id of its display name; as an expression, the
 * when must cover every RadiusType.
 */
@file:JvmName("RadiusKt")

package valvatra.mirandakotlin.utils

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusType

fun RadiusEntity.getName(): Int = when (type) {
    RadiusType.SMALL -> R.string.small_radius
    RadiusType.STANDART -> R.string.standart_radius
    RadiusType.MIDDLE -> R.string.middle_radius
    RadiusType.LARGE -> R.string.large_radius
    RadiusType.VERY_LARGE -> R.string.vety_large_radius
}
