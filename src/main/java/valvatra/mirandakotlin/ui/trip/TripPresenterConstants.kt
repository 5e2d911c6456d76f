/*
 * Three file-private constants, visible only inside this file.
 */
package valvatra.mirandakotlin.ui.trip

private const val ERROR_NETWORK_DELAY_REQUEST = 3000L
private const val DISTANCE_TO_CLIENT_TIME = 15L
private const val SECOND_PAID_WAITING_DELAY = 15_000L
