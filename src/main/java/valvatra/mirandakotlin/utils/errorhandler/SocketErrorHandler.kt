/*
 * Reports only SocketReconnectException to Sentry, as an INFO event that carries the attempt count
 * and the latest underlying error message; any other throwable is ignored.
 */
package valvatra.mirandakotlin.utils.errorhandler

import com.elvavia.taxi.util.errorhandler.ErrorHandler
import io.sentry.Sentry
import io.sentry.SentryLevel
import valvatra.mirandakotlin.utils.SentryEventBuilder
import valvatra.mirandakotlin.utils.socket.SocketReconnectException

class SocketErrorHandler : ErrorHandler {

    override fun handle(message: String, throwable: Throwable) {
        when (throwable) {
            is SocketReconnectException -> {
                val event = SentryEventBuilder()
                    .withLevel(SentryLevel.INFO)
                    .withMessage("Socket reconnection failed ${throwable.maxAttemptsCount} times")
                    .withExtra("Latest exception", throwable.latestException.message ?: "no message")
                    .withExtra("Reconnects", 10)
                    .build()

                Sentry.captureEvent(event)
            }
        }
    }
}
