/*
 * Open, fieldless Throwable, so subclasses like UnknownMessageResponseException are caught as this
 * type.
 */
package valvatra.data.exeption

open class UnknownExeption : Throwable()
