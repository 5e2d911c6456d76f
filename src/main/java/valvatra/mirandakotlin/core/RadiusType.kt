/*
 * Radius size categories, each paired with a lowercase string held in str.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

enum class RadiusType(val str: String) : Serializable {
    SMALL("small"), STANDART("standard"), MIDDLE("middle"), LARGE("large"), VERY_LARGE("very_large")
}
