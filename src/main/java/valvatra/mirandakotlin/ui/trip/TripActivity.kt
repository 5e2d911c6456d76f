package valvatra.mirandakotlin.ui.trip

/**
 * Sheet animation length; Android animation durations are in milliseconds.
 */
const val TRIP_SHEET_ANIM_DURATION = 400L
