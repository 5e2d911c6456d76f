package valvatra.mirandakotlin.core.utils

/**
 * Distance coordinates
 */
data class DistanceCoordinates(
    val lng1: Double,
    val lat1: Double,
    val lng2: Double,
    val lat2: Double,
    val steps: Boolean = false,
    val isGenerateHints: Boolean = false
)
