/*
 * Marker Throwable with no fields, message or cause; only its type matters.
 */
package valvatra.data.exeption

class NetworkSocketExeption: Throwable()
