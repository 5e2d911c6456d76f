/*
 * Marker Throwable with no message or fields, recognised only by its type.
 */
package valvatra.data.exeption

class DriverRestNotAllowedValidation : Throwable()
