/*
 * Marker RuntimeException carrying no data, built with no message or cause.
 */
package valvatra.data.exeption

class WrongNumberException : RuntimeException()
