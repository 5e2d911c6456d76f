/*
 * Error carrying the raw pocket text that had an unexpected type.
 */
package valvatra.mirandakotlin.utils.socket

class UnexpectedSocketTypeReceivedException(pocket: String) : Exception("pocket received: $pocket")
