/*
 * Error reporting that socket connection failed after the maximum attempts.
 */
package valvatra.mirandakotlin.utils.socket

class SocketReconnectException(val maxAttemptsCount: Int, val latestException: Throwable) : Exception("Socket failed to connect $maxAttemptsCount times")
