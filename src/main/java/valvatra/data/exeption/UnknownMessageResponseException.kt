/*
 * UnknownExeption subtype that keeps the MessageResponse for catchers to inspect.
 */
package valvatra.data.exeption

import valvatra.mirandakotlin.core.MessageResponse

class UnknownMessageResponseException(val response: MessageResponse) : UnknownExeption()
