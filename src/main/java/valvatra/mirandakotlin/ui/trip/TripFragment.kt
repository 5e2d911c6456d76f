package valvatra.mirandakotlin.ui.trip

/**
 * Bundle key holding the trip id in the fragment arguments.
 */
private const val ARG_TRIP_ID = "arg_trip_id"

private const val TOUCH_THRESHOLD_DISTANCE = 30
