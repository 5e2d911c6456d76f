/*
 * Marker Throwable with no state; catchers tell it apart by type.
 */
package valvatra.data.exeption

class PauseWorkException : Throwable()
