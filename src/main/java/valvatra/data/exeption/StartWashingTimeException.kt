/*
 * Marker Throwable with no fields; catchers distinguish it by type alone.
 */
package valvatra.data.exeption

class StartWashingTimeException : Throwable()
