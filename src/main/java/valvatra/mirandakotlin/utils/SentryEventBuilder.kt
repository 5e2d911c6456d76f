/*
 * Fluent builder around one SentryEvent: each with* call sets a field on that same event and
 * returns the builder so calls chain, and build hands the event back.
 */
package valvatra.mirandakotlin.utils

import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message

class SentryEventBuilder {

    /**
     * build returns this instance rather than a copy, so with* calls made after build still change
     * the returned event.
     */
    private val event = SentryEvent()

    fun withMessage(message: String): SentryEventBuilder {
        val messageObject = Message()
        messageObject.message = message
        event.message = messageObject
        return this
    }

    fun withLevel(level: SentryLevel): SentryEventBuilder {
        event.level = level
        return this
    }

    fun withExtra(key: String, value: Any): SentryEventBuilder {
        event.setExtra(key, value)
        return this
    }

    fun withTag(key: String, value: Any): SentryEventBuilder {
        // Tags hold strings, so any value is stored as its toString().
        event.setTag(key, value.toString())
        return this
    }

    fun withException(throwable: Throwable): SentryEventBuilder {
        event.throwable = throwable
        return this
    }

    fun build(): SentryEvent {
        return event
    }
}
