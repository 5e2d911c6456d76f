/*
 * Holds an availability flag together with a trip count and its minimum.
 */
package valvatra.mirandakotlin.core

data class WogVerify(val isAvailable: Boolean, val tripsCount: Int, val minTripsCountInt: Int)
